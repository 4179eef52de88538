/*
 * Maps a JPA entity that pairs a bill column with one element and an amount, and declares the
 * named queries that read, bulk-update and bulk-delete these pairs. The queries that join
 * SocietyPropertyBO match elementId to a property id only where elementTypeId is 1, the value of
 * PROPERTY, and then narrow by the property's structure type or building. The bulk update and
 * delete statements run directly in the database and skip loaded entities. A mapping already in
 * the persistence context therefore keeps its old values until it is reloaded.
 */
package app.norranix.bill.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

// the amount of a field for one element; elementTypeId PROPERTY maps it to the property with id elementId
@Entity
@Table(name = "SOCIETY_TEMPLATE_FIELD_MAPPING_TBL")
@NamedQueries({
	// Removes every element mapping of one column, whatever its element type; the next query
	// removes only the listed elements of one type.
	@NamedQuery(name = "delete.bill.template.fields.mapping.element.id.by.template.field.id", query = "delete from SocietyTemplateFieldMappingBO"
			+ " where societyTemplateFieldBo.societyTemplateFiledId = :societyTemplateFieldId"),
	@NamedQuery(name = "delete.bill.template.fields.mapping.element.id", query = "delete from SocietyTemplateFieldMappingBO"
			+ " where societyTemplateFieldBo.societyTemplateFiledId = :societyTemplateFieldId and elementId in (:elementId) and elementTypeId = :billTemplateMappingFieldType"),
	@NamedQuery(name = "fetch.bill.template.fields.mapping.element.id", query = "select m.elementId from SocietyTemplateFieldMappingBO m"
			+ " where m.societyTemplateFieldBo.societyTemplateFiledId = :societyTemplateFieldId and m.elementTypeId = :billTemplateMappingFieldType"),
	@NamedQuery(name = "fetch.society.dynamic.field.mapping.details.from.template.field.id.and.structure.type.id.list", query = "select m from SocietyTemplateFieldMappingBO m,"
			+ " SocietyPropertyBO p where m.elementTypeId = 1 and m.elementId = p.societyPropertyId and m.societyTemplateFieldBo.societyTemplateFiledId = :societyTemplateFieldId"
			+ " and p.propertyStructureTypeBO.propertyStructureTypeId in (:propertyStructureTypeIdList)"),
	@NamedQuery(name = "fetch.society.dynamic.field.mapping.details.from.template.field.id.and.building.id.list", query = "select m from SocietyTemplateFieldMappingBO m,"
			+ " SocietyPropertyBO p where m.elementTypeId = 1 and m.elementId = p.societyPropertyId and m.societyTemplateFieldBo.societyTemplateFiledId = :societyTemplateFieldId"
			+ " and p.societyBuildingLevelBO.societyBuildingBO.societyBuildingId in (:buildingIdList)"),
	@NamedQuery(name = "fetch.society.dynamic.field.mapping.details.from.template.field.id.list", query = "from SocietyTemplateFieldMappingBO m"
			+ " where m.societyTemplateFieldBo.societyTemplateFiledId in (:templateFieldIdList)"),
	@NamedQuery(name = "fetch.society.dynamic.field.mapping.details.from.element.id", query = "from SocietyTemplateFieldMappingBO m"
			+ " where m.elementTypeId = :elementTypeId and m.elementId = :elementId"),
	@NamedQuery(name = "fetch.society.field.mapping.details.from.template.field.id.and.element.id", query = "from SocietyTemplateFieldMappingBO m"
			+ " where m.societyTemplateFieldBo.societyTemplateFiledId = :societyTemplateFieldId and m.elementId = :elementId"),
	@NamedQuery(name = "fetch.society.dynamic.field.mapping.details.for.bill.template.for.period", query = "from SocietyTemplateFieldMappingBO m"
			+ " where m.societyTemplateFieldBo.societyTemplateFiledId in (:societyTemplateFieldIds)"),
	@NamedQuery(name = "update.society.dynamic.field.all.mapping.amount.value.from.template.field.id", query = "update SocietyTemplateFieldMappingBO"
			+ " set fieldMappingValue = :fieldMappingValue where societyTemplateFieldBo.societyTemplateFiledId = :templateFieldId"),
	@NamedQuery(name = "update.society.dynamic.field.mapping.amount.value", query = "update SocietyTemplateFieldMappingBO"
			+ " set fieldMappingValue = :fieldMappingValue where societyTemplateFieldMappingId = :fieldMappingId")
})
public class SocietyTemplateFieldMappingBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Stored in elementTypeId; the queries above write it as the literal 1.
	public static final Integer PROPERTY = 1;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_TEMPLATE_FIELD_MAPPING_ID")
	private Long societyTemplateFieldMappingId;

	// Queries name this property societyTemplateFieldBo, with this exact casing.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_TEMPLATE_FIELD_ID")
	private SocietyTemplateFieldBO societyTemplateFieldBo;

	@Column(name = "ELEMENT_TYPE_ID")
	private Integer elementTypeId;

	@Column(name = "ELEMENT_ID")
	private Long elementId;

	// The amount for this element, which a time-specific field charges its mapped properties.
	@Column(name = "FIELD_MAPPING_VALUE")
	private Double fieldMappingValue;

	public Long getSocietyTemplateFieldMappingId() {
		return societyTemplateFieldMappingId;
	}

	public void setSocietyTemplateFieldMappingId(Long societyTemplateFieldMappingId) {
		this.societyTemplateFieldMappingId = societyTemplateFieldMappingId;
	}

	public SocietyTemplateFieldBO getSocietyTemplateFieldBo() {
		return societyTemplateFieldBo;
	}

	public void setSocietyTemplateFieldBo(SocietyTemplateFieldBO societyTemplateFieldBo) {
		this.societyTemplateFieldBo = societyTemplateFieldBo;
	}

	public Integer getElementTypeId() {
		return elementTypeId;
	}

	public void setElementTypeId(Integer elementTypeId) {
		this.elementTypeId = elementTypeId;
	}

	public Long getElementId() {
		return elementId;
	}

	public void setElementId(Long elementId) {
		this.elementId = elementId;
	}

	public Double getFieldMappingValue() {
		return fieldMappingValue;
	}

	public void setFieldMappingValue(Double fieldMappingValue) {
		this.fieldMappingValue = fieldMappingValue;
	}
}
