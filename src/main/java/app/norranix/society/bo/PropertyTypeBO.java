/*
 * Maps PROPERTY_TYPE_TBL, a lookup of property types linked from SocietyPropertyBO through
 * PROPERTY_TYPE_ID. It has one query for all types and one for the types a given society's
 * properties use.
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
@Table(name = "PROPERTY_TYPE_TBL")
@NamedQueries({
	// Lists every type in id order.
	@NamedQuery(name = "society.fetch.all.property.types", query = "from PropertyTypeBO t order by t.propertyTypeId"),
	@NamedQuery(name = "society.fetch.all.society.property.types", query = "from PropertyTypeBO t"
			+ " where t.propertyTypeId in (select p.propertyTypeBO.propertyTypeId from SocietyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where b.societyBO.societyId = :societyId and p.propertyStatus in (:propertyStatusList))"
			+ " order by t.propertyTypeId")
})
public class PropertyTypeBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Ids are not generated, so inserts must supply them.
	@Id
	@Column(name = "PROPERTY_TYPE_ID")
	private Long propertyTypeId;

	@Column(name = "PROPERTY_TYPE_NAME")
	private String propertyTypeName;

	public Long getPropertyTypeId() {
		return propertyTypeId;
	}

	public void setPropertyTypeId(Long propertyTypeId) {
		this.propertyTypeId = propertyTypeId;
	}

	public String getPropertyTypeName() {
		return propertyTypeName;
	}

	public void setPropertyTypeName(String propertyTypeName) {
		this.propertyTypeName = propertyTypeName;
	}

}
