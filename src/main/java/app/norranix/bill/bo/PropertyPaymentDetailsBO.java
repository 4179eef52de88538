/*
 * Maps one line of a member's payment, tying a SocietyPropertyPaymentBO to the bill it settles,
 * with the amount and its split. The queries list lines by payment, by flat or by bill, and feed
 * the receipt reports per bill period. The bill's paidAmount formula and the receipt totals both
 * read only payments whose status is 1, but the formula adds principal and interest while the
 * reports sum amount.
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

// one line of a payment: the amount paid against one bill, split into the flat's other dues (penalties), the bill's interest and its principal
@Entity
@Table(name = "PROPERTY_PAYMENT_DETAILS_TBL")
@NamedQueries({
	// The by-flat query reaches the flat through the bill, so a line is found under the flat of
	// the bill it was applied to. All three lists come back in ascending id order.
	@NamedQuery(name = "collection.fetch.property.payments.details.bo.from.paymentid", query = "from PropertyPaymentDetailsBO d"
			+ " where d.societyPropertyPaymentBO.societyPropertyPaymentId = :societyPropertyPaymentId order by d.propertyPaymentDetailsId"),
	@NamedQuery(name = "collection.fetch.all.property.bill.paymnet.list.by.propertyid", query = "from PropertyPaymentDetailsBO d"
			+ " where d.propertyBillBO.propertyBO.societyPropertyId = :propertyId order by d.propertyPaymentDetailsId"),
	@NamedQuery(name = "collection.fetch.all.property.bill.paymnet.list.by.propertyBillId", query = "from PropertyPaymentDetailsBO d"
			+ " where d.propertyBillBO.propertybillId = :propertyBillId order by d.propertyPaymentDetailsId"),
	// reports: {billForPeriod, amount received} for the bills of a fiscal year, and a period's payment lines of one member
	@NamedQuery(name = "bill.report.get.society.monthly.bill.receipt.total.from.bill.year", query = PropertyPaymentDetailsBO.REPORT_RECEIPTS + PropertyPaymentDetailsBO.REPORT_RECEIPTS_GROUP),
	@NamedQuery(name = "bill.report.get.society.user.property.monthly.bill.receipt.total.from.bill.year.and.userId", query = PropertyPaymentDetailsBO.REPORT_RECEIPTS + PropertyBillBO.REPORT_USER_PROPERTIES
			+ PropertyPaymentDetailsBO.REPORT_RECEIPTS_GROUP),
	@NamedQuery(name = "bill.report.get.society.user.property.monthly.member.bill.receipt.summary.from.billPeriod.and.userId", query = "select d from PropertyPaymentDetailsBO d join d.propertyBillBO b"
			+ " where d.societyPropertyPaymentBO.societyId = :societyId and b.billForPeriod = :billPeriod" + PropertyBillBO.REPORT_USER_PROPERTIES)
})
public class PropertyPaymentDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Takes the society from the payment, not from the bill, and counts only payments with status
	// 1; REPORT_USER_PROPERTIES may be inserted before the group by. The member query further down
	// applies neither the status filter nor a year range, and returns whole detail entities for
	// one period.
	static final String REPORT_RECEIPTS = "select b.billForPeriod, sum(d.amount) from PropertyPaymentDetailsBO d join d.propertyBillBO b where d.societyPropertyPaymentBO.societyId = :societyId"
			+ " and d.societyPropertyPaymentBO.paymentStatus = 1 and b.billForPeriod between :startFYDate and :endFYDate";
	// Unlike PropertyBillBO's group suffix, no order by follows, so the periods come back in
	// whatever order the database returns them.
	static final String REPORT_RECEIPTS_GROUP = " group by b.billForPeriod";

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PROPERTY_PAYMENT_DETAILS_ID")
	private Long propertyPaymentDetailsId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_PAYMENT_ID")
	private SocietyPropertyPaymentBO societyPropertyPaymentBO;

	@ManyToOne
	@JoinColumn(name = "PROPERTY_BILL_ID")
	private PropertyBillBO propertyBillBO;

	// The figure the receipt reports sum per bill period.
	@Column(name = "AMOUNT")
	private Double amount;

	// Principal and interest are the two parts the bill's paidAmount formula adds up.
	@Column(name = "PRINCIPAL_AMOUNT")
	private Double principalAmount;

	@Column(name = "INTEREST_AMOUNT")
	private Double interestAmount;

	@Column(name = "OTHER_AMOUNT")
	private Double otherAmount;

	// the charge for a returned cheque, owed by the line's flat
	@Column(name = "PENALTY_AMOUNT")
	private Double penaltyAmount;

	public Long getPropertyPaymentDetailsId() {
		return propertyPaymentDetailsId;
	}

	public void setPropertyPaymentDetailsId(Long propertyPaymentDetailsId) {
		this.propertyPaymentDetailsId = propertyPaymentDetailsId;
	}

	public SocietyPropertyPaymentBO getSocietyPropertyPaymentBO() {
		return societyPropertyPaymentBO;
	}

	public void setSocietyPropertyPaymentBO(SocietyPropertyPaymentBO societyPropertyPaymentBO) {
		this.societyPropertyPaymentBO = societyPropertyPaymentBO;
	}

	public PropertyBillBO getPropertyBillBO() {
		return propertyBillBO;
	}

	public void setPropertyBillBO(PropertyBillBO propertyBillBO) {
		this.propertyBillBO = propertyBillBO;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Double getPrincipalAmount() {
		return principalAmount;
	}

	public void setPrincipalAmount(Double principalAmount) {
		this.principalAmount = principalAmount;
	}

	public Double getInterestAmount() {
		return interestAmount;
	}

	public void setInterestAmount(Double interestAmount) {
		this.interestAmount = interestAmount;
	}

	public Double getOtherAmount() {
		return otherAmount;
	}

	public void setOtherAmount(Double otherAmount) {
		this.otherAmount = otherAmount;
	}

	public Double getPenaltyAmount() {
		return penaltyAmount;
	}

	public void setPenaltyAmount(Double penaltyAmount) {
		this.penaltyAmount = penaltyAmount;
	}
}
