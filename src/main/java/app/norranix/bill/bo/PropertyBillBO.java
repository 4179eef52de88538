/*
 * Maps one flat's bill for one period and bill type: its amounts, its generation run
 * (PropertyBillInfoBO), and a read-only paid total worked out in SQL from received payments. The
 * named queries find a flat's latest or previous bill, a society's bills for a period (optionally
 * narrowed to the flats linked to one user), and per-period report totals. The report strings are
 * built from shared fragments in a fixed order: REPORT_SUMMARY, then optionally
 * REPORT_USER_PROPERTIES, then REPORT_SUMMARY_GROUP.
 */
package app.norranix.bill.bo;

import app.norranix.society.bo.SocietyPropertyBO;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Formula;

// a flat's bill: its lines (PropertyBillDetailBO) add up to billAmount; the total adds the unpaid previous bill and its interest
@Entity
@Table(name = "SOCIETY_PROPERTY_BILL_TBL")
@NamedQueries({
	// The latest-bill query sorts newest period first and breaks ties by the higher id, so its
	// first row is the flat's last bill of that type. The ledger query returns one
	// {accountSubDimentionId, highest bill id} pair per ledger, choosing by id, not by period. The
	// previous-bill query lists the flat's ids below :currentBillId, newest first, with no bill
	// type filter. Each count query counts the same rows as its list twin. Every path through
	// propertyBillInfoBO.societyBO is an implicit inner join, so a bill without a generation row
	// never matches.
	@NamedQuery(name = "bill.fetch.society.property.last.bill.generaion.propertyBillBO", query = "from PropertyBillBO b where b.propertyBO.societyPropertyId = :propertyId"
			+ " and b.memberBillType = :memberBillType order by b.billForPeriod desc, b.propertybillId desc"),
	@NamedQuery(name = "bill.fetch.society.property.last.bill.generaion.bill.id.with.property.ledger.id", query = "select b.propertyBO.accountSubDimentionId, max(b.propertybillId)"
			+ " from PropertyBillBO b where b.propertyBO.accountSubDimentionId in (:accountLedgerSubTypeIds) and b.memberBillType = :memberBillType"
			+ " group by b.propertyBO.accountSubDimentionId"),
	@NamedQuery(name = "bill.fetch.previous.bill.id", query = "select b.propertybillId from PropertyBillBO b where b.propertyBO.societyPropertyId = :societyPropertyId"
			+ " and b.propertyBillInfoBO.societyBO.societyId = :societyId and b.propertybillId < :currentBillId order by b.propertybillId desc"),
	@NamedQuery(name = "bill.get.property.bill.by.period", query = "from PropertyBillBO b where b.propertyBillInfoBO.societyBO.societyId = :societyId"
			+ " and b.billForPeriod = :billPeriod and b.memberBillType = :billType"),
	@NamedQuery(name = "bill.get.count.property.bill.by.period", query = "select count(b) from PropertyBillBO b where b.propertyBillInfoBO.societyBO.societyId = :societyId"
			+ " and b.billForPeriod = :billPeriod and b.memberBillType = :billType"),
	@NamedQuery(name = "bill.get.property.bill.by.period.and.userId", query = "from PropertyBillBO b where b.propertyBillInfoBO.societyBO.societyId = :societyId"
			+ " and b.billForPeriod = :billPeriod and b.memberBillType = :billType and b.propertyBO.societyPropertyId in"
			+ " (select up.societyPropertyBO.societyPropertyId from UserPropertyBO up where up.userBO.userId = :userId)"),
	@NamedQuery(name = "bill.count.property.bill.by.period.and.userId", query = "select count(b) from PropertyBillBO b where b.propertyBillInfoBO.societyBO.societyId = :societyId"
			+ " and b.billForPeriod = :billPeriod and b.memberBillType = :billType and b.propertyBO.societyPropertyId in"
			+ " (select up.societyPropertyBO.societyPropertyId from UserPropertyBO up where up.userBO.userId = :userId)"),
	@NamedQuery(name = "bill.get.property.bill.by.period.and.scietyidlist", query = "from PropertyBillBO b where b.propertyBillInfoBO.societyBO.societyId in (:societyIdList)"
			+ " and b.billForPeriod = :billPeriod and b.memberBillType = :billType"),
	@NamedQuery(name = "bill.get.property.bill.by.bill.id.list", query = "from PropertyBillBO b where b.propertybillId in (:billIdList) order by b.propertybillId"),
	// reports: raw rows {billForPeriod, number of bills, billAmount, interestAmount, totalBillAmount} a period
	@NamedQuery(name = "bill.report.get.society.monthly.bill.summary.from.bill.year", query = PropertyBillBO.REPORT_SUMMARY + PropertyBillBO.REPORT_SUMMARY_GROUP),
	@NamedQuery(name = "bill.report.get.society.user.property.monthly.bill.summary.from.bill.year.and.userId", query = PropertyBillBO.REPORT_SUMMARY + PropertyBillBO.REPORT_USER_PROPERTIES
			+ PropertyBillBO.REPORT_SUMMARY_GROUP),
	// {billForPeriod, interest, service tax, its two cesses}: bills carry no service tax
	@NamedQuery(name = "bill.report.get.society.monthly.bill.summary.count.group.by.billPeriod", query = "select b.billForPeriod, sum(b.interestAmount), 0.0, 0.0, 0.0 from PropertyBillBO b"
			+ " where b.propertyBillInfoBO.societyBO.societyId = :societyId and b.billForPeriod = :billPeriod and b.memberBillType = :billType group by b.billForPeriod")
})
public class PropertyBillBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Ends inside the where clause, so REPORT_USER_PROPERTIES can be appended before the group by.
	// The between test includes both ends, so a bill dated exactly :endFYDate is counted. A sum
	// comes back null, not zero, when every value of that column in a period is null.
	static final String REPORT_SUMMARY = "select b.billForPeriod, count(b), sum(b.billAmount), sum(b.interestAmount), sum(b.totalBillAmount) from PropertyBillBO b"
			+ " where b.propertyBillInfoBO.societyBO.societyId = :societyId and b.memberBillType = :billType and b.billForPeriod between :startFYDate and :endFYDate";
	// Goes last: the group by closes the where clause, and the order by puts the periods oldest
	// first.
	static final String REPORT_SUMMARY_GROUP = " group by b.billForPeriod order by b.billForPeriod";
	// the properties of :userId, for a report narrowed to one member (b: the bill)
	static final String REPORT_USER_PROPERTIES = " and b.propertyBO.societyPropertyId in (select up.societyPropertyBO.societyPropertyId from UserPropertyBO up where up.userBO.userId = :userId)";

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PROPERTY_BILL_ID")
	private Long propertybillId;

	// The flat being billed; the queries read its societyPropertyId and accountSubDimentionId.
	@ManyToOne
	@JoinColumn(name = "PROPERTY_ID")
	private SocietyPropertyBO propertyBO;

	// The generation run, which is also the only path from a bill to its society in these queries.
	@ManyToOne
	@JoinColumn(name = "PROPERTY_BILL_INFO_ID")
	private PropertyBillInfoBO propertyBillInfoBO;

	// The latest-bill and per-period queries all filter on this bill type.
	@Column(name = "MEMBER_BILL_TYPE")
	private Integer memberBillType;

	// The period queries compare this value for equality, so a period is found only by the exact
	// date stored.
	@Temporal(TemporalType.DATE)
	@Column(name = "BILL_FOR_PERIOD")
	private Date billForPeriod;

	@Column(name = "BILL_NUMBER")
	private String billNumber;

	@Temporal(TemporalType.DATE)
	@Column(name = "BILL_DATE")
	private Date billDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "BILL_DUE_DATE")
	private Date billDueDate;

	@Column(name = "BILL_AMOUNT")
	private Double billAmount;

	@Column(name = "PREVIOUS_DUE_AMOUNT")
	private Double previousDueAmount;

	// Summed per period by the report queries, including the interest-only summary.
	@Column(name = "INTEREST_AMOUNT")
	private Double interestAmount;

	@Column(name = "TOTAL_BILL_AMOUNT")
	private Double totalBillAmount;

	// received payments only (a returned cheque or a pending online payment pays nothing)
	@Formula("(select coalesce(sum(d.PRINCIPAL_AMOUNT + d.INTEREST_AMOUNT), 0) from PROPERTY_PAYMENT_DETAILS_TBL d join SOCIETY_PROPERTY_PAYMENT_TBL p"
			+ " on p.SOCIETY_PROPERTY_PAYMENT_ID = d.SOCIETY_PROPERTY_PAYMENT_ID where d.PROPERTY_BILL_ID = PROPERTY_BILL_ID and p.PAYMENT_STATUS = 1)")
	private Double paidAmount;

	public Long getPropertybillId() {
		return propertybillId;
	}

	public void setPropertybillId(Long propertybillId) {
		this.propertybillId = propertybillId;
	}

	public SocietyPropertyBO getPropertyBO() {
		return propertyBO;
	}

	public void setPropertyBO(SocietyPropertyBO propertyBO) {
		this.propertyBO = propertyBO;
	}

	public PropertyBillInfoBO getPropertyBillInfoBO() {
		return propertyBillInfoBO;
	}

	public void setPropertyBillInfoBO(PropertyBillInfoBO propertyBillInfoBO) {
		this.propertyBillInfoBO = propertyBillInfoBO;
	}

	public Integer getMemberBillType() {
		return memberBillType;
	}

	public void setMemberBillType(Integer memberBillType) {
		this.memberBillType = memberBillType;
	}

	public Date getBillForPeriod() {
		return billForPeriod;
	}

	public void setBillForPeriod(Date billForPeriod) {
		this.billForPeriod = billForPeriod;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public Date getBillDate() {
		return billDate;
	}

	public void setBillDate(Date billDate) {
		this.billDate = billDate;
	}

	public Date getBillDueDate() {
		return billDueDate;
	}

	public void setBillDueDate(Date billDueDate) {
		this.billDueDate = billDueDate;
	}

	public Double getBillAmount() {
		return billAmount;
	}

	public void setBillAmount(Double billAmount) {
		this.billAmount = billAmount;
	}

	public Double getPreviousDueAmount() {
		return previousDueAmount;
	}

	public void setPreviousDueAmount(Double previousDueAmount) {
		this.previousDueAmount = previousDueAmount;
	}

	public Double getInterestAmount() {
		return interestAmount;
	}

	public void setInterestAmount(Double interestAmount) {
		this.interestAmount = interestAmount;
	}

	public Double getTotalBillAmount() {
		return totalBillAmount;
	}

	public void setTotalBillAmount(Double totalBillAmount) {
		this.totalBillAmount = totalBillAmount;
	}

	// paidAmount comes from the @Formula subquery, which runs when the bill is loaded. It adds the
	// principal and interest of the payment lines on this bill whose payment has PAYMENT_STATUS 1,
	// so other and penalty amounts are not included, and it is 0 when there are no such lines. It
	// has no setter and is never written back, so it changes only when the bill is loaded again.
	public Double getPaidAmount() {
		return paidAmount;
	}
}
