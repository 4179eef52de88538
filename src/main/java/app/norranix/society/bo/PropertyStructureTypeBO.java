/*
 * Maps PROPERTY_STRUCTURE_TYPE_TBL, a lookup of structure types that SocietyPropertyBO links to.
 * One named query lists every type. The others narrow the list to the types actually used by a
 * society's properties, reaching the society through property, building level and building. Every
 * query orders its results by type id.
 */
package app.norranix.society.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "PROPERTY_STRUCTURE_TYPE_TBL")
@NamedQueries({
	// Lists all types, whether or not any property uses them.
	@NamedQuery(name = "society.fetch.all.property.structure.types", query = "from PropertyStructureTypeBO t order by t.propertyStructureTypeId"),
	@NamedQuery(name = "society.fetch.all.society.property.structure.types", query = "from PropertyStructureTypeBO t"
			+ " where t.propertyStructureTypeId in (select p.propertyStructureTypeBO.propertyStructureTypeId from SocietyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where b.societyBO.societyId = :societyId and p.propertyStatus in (:propertyStatusList))"
			+ " order by t.propertyStructureTypeId"),
	@NamedQuery(name = "society.fetch.all.society.property.structure.types.from.property.type", query = "from PropertyStructureTypeBO t"
			+ " where t.propertyStructureTypeId in (select p.propertyStructureTypeBO.propertyStructureTypeId from SocietyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where b.societyBO.societyId = :societyId and p.propertyStatus in (:propertyStatusList)"
			+ " and p.propertyTypeBO.propertyTypeId in (:propertyTypeIdList)) order by t.propertyStructureTypeId"),
	@NamedQuery(name = "society.fetch.all.society.property.structure.types.from.structure.type.ids", query = "from PropertyStructureTypeBO t where t.propertyStructureTypeId in (:propertyStructureTypeIdList)"
			+ " order by t.propertyStructureTypeId")
})
public class PropertyStructureTypeBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "PROPERTY_STRUCTURE_TYPE_ID")
	private Long propertyStructureTypeId;

	@Column(name = "PROPERTY_STRUCTURE_TYPE_NAME")
	private String propertyStructureTypeName;

	public Long getPropertyStructureTypeId() {
		return propertyStructureTypeId;
	}

	public void setPropertyStructureTypeId(Long propertyStructureTypeId) {
		this.propertyStructureTypeId = propertyStructureTypeId;
	}

	public String getPropertyStructureTypeName() {
		return propertyStructureTypeName;
	}

	public void setPropertyStructureTypeName(String propertyStructureTypeName) {
		this.propertyStructureTypeName = propertyStructureTypeName;
	}

}
