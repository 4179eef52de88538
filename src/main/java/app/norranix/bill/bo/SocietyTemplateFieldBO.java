/*
 * Maps one bill column of SOCIETY_TEMPLATE_FIELD_TBL to a JPA entity and declares the named
 * queries that select columns by template, society, element, income field or billed month.
 * Every-bill columns hang off a BillTemplateBO. Time-specific ones carry only the society; their
 * months come from TemplateFieldMonthMappingBO rows and their per-property amounts from
 * SocietyTemplateFieldMappingBO rows, both pointing back here. Retired columns stay in the table
 * under another status, so the queries by template, by society and by period filter on status and
 * repetition rule lists passed in.
 */
package app.norranix.bill.bo;

import app.norranix.society.bo.SocietyBO;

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

/**
 * A bill column: a field of a template, charged on every bill, or a time-specific (dynamic) field of the society,
 * charged in the months of its month mappings to the properties it is mapped to, at the mapping's amount.
 */
@Entity
@Table(name = "SOCIETY_TEMPLATE_FIELD_TBL")
@NamedQueries({
	// Months are matched by text. concat builds, for example, 'Apr-2024' from monthName 'Apr' and
	// year '2024', and that must equal a stored monthDetail exactly, case included.
	@NamedQuery(name = "bill.fetch.template.fields.bo.by.income.field.id.and.month.year", query = "from SocietyTemplateFieldBO f where f.societyBO.societyId = :societyId"
			+ " and f.templateFieldId = :incomeFieldId and f.elementTypeId = :elementTypeId and exists (from TemplateFieldMonthMappingBO m"
			+ " where m.societyTemplateFieldBO = f and m.monthDetail = concat(:monthName, '-', :year)) order by f.societyTemplateFiledId"),
	@NamedQuery(name = "fetch.society.bill.template.fields.by.templateId", query = "from SocietyTemplateFieldBO f where f.billTemplateBO.billTemplateId = :billTemplateId"
			+ " and f.templateFieldStatus in (:templateFieldStatusList) and f.repetationRuleId in (:repetationRuleIdList) order by f.societyTemplateFiledId"),
	@NamedQuery(name = "fetch.society.bill.template.fields.by.fieldtemplateId", query = "from SocietyTemplateFieldBO f where f.societyTemplateFiledId = :societyTemplateFiledId"),
	@NamedQuery(name = "fetch.society.bill.template.fields.by.elementid.and.elementType", query = "from SocietyTemplateFieldBO f where f.elementTypeId = :elementTypeId"
			+ " and f.elementId = :elementId order by f.societyTemplateFiledId"),
	@NamedQuery(name = "fetch.society.bill.template.fields.by.societyId", query = "from SocietyTemplateFieldBO f where f.societyBO.societyId = :societyId"
			+ " and f.templateFieldStatus in (:templateFieldStatusList) and f.repetationRuleId in (:repetationRuleIdList) order by f.societyTemplateFiledId"),
	@NamedQuery(name = "fetch.count.society.bill.template.fields.by.societyId", query = "select count(f) from SocietyTemplateFieldBO f where f.societyBO.societyId = :societyId"
			+ " and f.templateFieldStatus in (:templateFieldStatusList) and f.repetationRuleId in (:repetationRuleIdList)"),
	// a field mapped to the first or the last month of the period
	@NamedQuery(name = "fetch.society.dynamic.field.for.bill.template.for.period", query = "select distinct f from SocietyTemplateFieldBO f, TemplateFieldMonthMappingBO m"
			+ " where m.societyTemplateFieldBO = f and f.societyBO.societyId = :societyId and (m.monthDetail = concat(:startmonthDetail, '-', :startYearDetail)"
			+ " or m.monthDetail = concat(:endmonthDetail, '-', :endYearDetail)) and f.templateFieldStatus in (:templateFieldStatusList)"
			+ " and f.repetationRuleId in (:repetationRuleIdList) and f.memberBillType in (:memberBillTypeList)")
})
public class SocietyTemplateFieldBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// These are the values of repetationRuleId: EVERY_BILL columns belong to a template, and
	// TIME_SPECIFIC ones to the society's chosen months.
	public static final Integer EVERY_BILL = 1;
	public static final Integer TIME_SPECIFIC = 2;
	// These are the values of fieldCalculationType. They reuse 1 and 2 from the rule codes above,
	// so check which field a bare 1 was read from.
	public static final Integer PER_PROPERTY = 1;
	public static final Integer PER_SQUARE_FOOT = 2;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_TEMPLATE_FIELD_ID")
	private Long societyTemplateFiledId;

	// Queries by society go through this association's id, for template columns as well.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	// null for a time-specific field
	@ManyToOne
	@JoinColumn(name = "BILL_TEMPLATE_ID")
	private BillTemplateBO billTemplateBO;

	// the income field (ledger) the amounts belong to
	@Column(name = "TEMPLATE_FIELD_ID")
	private Long templateFieldId;

	@Column(name = "FIELD_NAME")
	private String fieldName;

	// the amount, or the rate per square foot
	@Column(name = "FIELD_VALUE")
	private Double fieldValue;

	@Column(name = "FIELD_CALCULATION_TYPE")
	private Integer fieldCalculationType;

	// Holds EVERY_BILL or TIME_SPECIFIC, as BillServiceImpl sets them when it creates a column.
	@Column(name = "REPETATION_RULE_ID")
	private Integer repetationRuleId;

	// BillServiceImpl writes 1 for active or 2 for retired. Retiring keeps the row, so bill lines
	// that reference the column keep their target.
	@Column(name = "TEMPLATE_FIELD_STATUS")
	private Integer templateFieldStatus;

	// 1 is a regular bill and 2 a supplementary one. The create page defaults a new time-specific
	// field to 1.
	@Column(name = "MEMBER_BILL_TYPE")
	private Integer memberBillType;

	@Column(name = "ELEMENT_TYPE_ID")
	private Integer elementTypeId;

	@Column(name = "ELEMENT_ID")
	private Long elementId;

	public Long getSocietyTemplateFiledId() {
		return societyTemplateFiledId;
	}

	public void setSocietyTemplateFiledId(Long societyTemplateFiledId) {
		this.societyTemplateFiledId = societyTemplateFiledId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public BillTemplateBO getBillTemplateBO() {
		return billTemplateBO;
	}

	public void setBillTemplateBO(BillTemplateBO billTemplateBO) {
		this.billTemplateBO = billTemplateBO;
	}

	public Long getTemplateFieldId() {
		return templateFieldId;
	}

	public void setTemplateFieldId(Long templateFieldId) {
		this.templateFieldId = templateFieldId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public Double getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(Double fieldValue) {
		this.fieldValue = fieldValue;
	}

	public Integer getFieldCalculationType() {
		return fieldCalculationType;
	}

	public void setFieldCalculationType(Integer fieldCalculationType) {
		this.fieldCalculationType = fieldCalculationType;
	}

	public Integer getRepetationRuleId() {
		return repetationRuleId;
	}

	public void setRepetationRuleId(Integer repetationRuleId) {
		this.repetationRuleId = repetationRuleId;
	}

	public Integer getTemplateFieldStatus() {
		return templateFieldStatus;
	}

	public void setTemplateFieldStatus(Integer templateFieldStatus) {
		this.templateFieldStatus = templateFieldStatus;
	}

	public Integer getMemberBillType() {
		return memberBillType;
	}

	public void setMemberBillType(Integer memberBillType) {
		this.memberBillType = memberBillType;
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
}
