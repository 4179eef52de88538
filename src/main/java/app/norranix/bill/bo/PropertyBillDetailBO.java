/*
 * Maps one line of a bill, tying a PropertyBillBO to a SocietyTemplateFieldBO with an amount. One
 * query lists a bill's lines in ascending id order. The report queries name the fields used by a
 * society's bills of one period and sum their amounts per field name, each with a variant limited
 * to one user's flats through PropertyBillBO.REPORT_USER_PROPERTIES.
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

// one line of a bill: the amount of one template field
@Entity
@Table(name = "PROPERTY_BILL_DETAIL_TBL")
@NamedQueries({
	// The report queries group by fieldName, not by field id, so two template fields with the same
	// name are summed as one. The header and value queries share filters and sort key, so their
	// rows line up name by name.
	@NamedQuery(name = "bill.get.property.bill.detail.list.by.property.bill.id", query = "from PropertyBillDetailBO d where d.propertyBillBO.propertybillId = :propertyBillBOId"
			+ " order by d.propertyBillDetailId"),
	// reports: the field names of a period's bills, and {fieldName, sum of its amounts}
	@NamedQuery(name = "bill.report.get.society.monthly.bill.summary.field.header.from.bill.year", query = "select distinct f.fieldName" + PropertyBillDetailBO.REPORT_FIELDS
			+ " order by f.fieldName"),
	@NamedQuery(name = "bill.report.get.society.user.property.monthly.bill.summary.field.header.from.bill.year.and.userId", query = "select distinct f.fieldName" + PropertyBillDetailBO.REPORT_FIELDS
			+ PropertyBillBO.REPORT_USER_PROPERTIES + " order by f.fieldName"),
	@NamedQuery(name = "bill.report.get.society.monthly.bill.summary.field.value.from.bill.year", query = "select f.fieldName, sum(d.fieldAmount)" + PropertyBillDetailBO.REPORT_FIELDS
			+ " group by f.fieldName order by f.fieldName"),
	@NamedQuery(name = "bill.report.get.society.user.property.monthly.bill.summary.field.value.from.bill.year.and.userId", query = "select f.fieldName, sum(d.fieldAmount)" + PropertyBillDetailBO.REPORT_FIELDS
			+ PropertyBillBO.REPORT_USER_PROPERTIES + " group by f.fieldName order by f.fieldName")
})
public class PropertyBillDetailBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Inner-joins both the field and the bill, so a line without a field is left out. It names the
	// bill b so that REPORT_USER_PROPERTIES can follow it. Unlike PropertyBillBO's report
	// fragment, it takes a single :billPeriod, not a year range.
	static final String REPORT_FIELDS = " from PropertyBillDetailBO d join d.societyTemplateFieldBO f join d.propertyBillBO b where b.propertyBillInfoBO.societyBO.societyId = :societyId"
			+ " and b.billForPeriod = :billPeriod and b.memberBillType = :billType";

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PROPERTY_BILL_DETAIL_ID")
	private Long propertyBillDetailId;

	@ManyToOne
	@JoinColumn(name = "PROPERTY_BILL_ID")
	private PropertyBillBO propertyBillBO;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_TEMPLATE_FIELD_ID")
	private SocietyTemplateFieldBO societyTemplateFieldBO;

	// Summed per field name in the reports; a null amount adds nothing to the sum.
	@Column(name = "FIELD_AMOUNT")
	private Double fieldAmount;

	public Long getPropertyBillDetailId() {
		return propertyBillDetailId;
	}

	public void setPropertyBillDetailId(Long propertyBillDetailId) {
		this.propertyBillDetailId = propertyBillDetailId;
	}

	public PropertyBillBO getPropertyBillBO() {
		return propertyBillBO;
	}

	public void setPropertyBillBO(PropertyBillBO propertyBillBO) {
		this.propertyBillBO = propertyBillBO;
	}

	public SocietyTemplateFieldBO getSocietyTemplateFieldBO() {
		return societyTemplateFieldBO;
	}

	public void setSocietyTemplateFieldBO(SocietyTemplateFieldBO societyTemplateFieldBO) {
		this.societyTemplateFieldBO = societyTemplateFieldBO;
	}

	public Double getFieldAmount() {
		return fieldAmount;
	}

	public void setFieldAmount(Double fieldAmount) {
		this.fieldAmount = fieldAmount;
	}
}
