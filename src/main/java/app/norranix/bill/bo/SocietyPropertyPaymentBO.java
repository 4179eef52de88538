/*
 * Maps one row of SOCIETY_PROPERTY_PAYMENT_TBL to a JPA entity: the amount, date, mode, receiving
 * ledger, cheque details, narration and status of money a society received. It also declares the
 * named JPQL queries over payments. Payments reach bills only through PropertyPaymentDetailsBO
 * rows, so the queries tied to bills go through those rows, as an exists subquery, a join with
 * distinct, or a count of the rows themselves. The clearance queries pair a payment with its
 * SocietyJournalAccountBO row by id. The class holds only accessors, and the society is a plain id
 * column, so queries compare p.societyId directly.
 */
package app.norranix.bill.bo;

import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.common.bo.PaymentModeBO;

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

// one payment entry (one receipt, one cheque, one posting); its lines (PropertyPaymentDetailsBO) pay bills of one or more flats
@Entity
@Table(name = "SOCIETY_PROPERTY_PAYMENT_TBL")
@NamedQueries({
	// Counts detail lines, not payments, so a payment whose lines pay two bills of the period adds
	// two. billFromPeriod is only a lower bound, so every later period is included too.
	@NamedQuery(name = "bill.fetch.count.of.society.member.bill.payment.for.period", query = "select count(d) from PropertyPaymentDetailsBO d"
			+ " where d.propertyBillBO.propertyBillInfoBO.societyBO.societyId = :societyId and d.propertyBillBO.billForPeriod >= :billFromPeriod"
			+ " and d.propertyBillBO.memberBillType = :memberBillType"),
	@NamedQuery(name = "collection.fetch.property.payments.bo.from.billid", query = "from SocietyPropertyPaymentBO p where exists (from PropertyPaymentDetailsBO d"
			+ " where d.societyPropertyPaymentBO = p and d.propertyBillBO.propertybillId = :propertyBillId) order by p.societyPropertyPaymentId"),
	@NamedQuery(name = "collection.fetch.count.property.payments.bo.from.billid", query = "select count(p) from SocietyPropertyPaymentBO p where exists"
			+ " (from PropertyPaymentDetailsBO d where d.societyPropertyPaymentBO = p and d.propertyBillBO.propertybillId = :propertyBillId)"),
	@NamedQuery(name = "collection.fetch.property.payments.bo.from.fiscal.start.date.and.end.date", query = "from SocietyPropertyPaymentBO p where p.societyId = :societyId"
			+ " and p.paymentDate between :startDate and :endDate order by p.paymentDate desc, p.societyPropertyPaymentId desc"),
	// rows: journalAccountId, paymentDate, receiptNumber, paymentModeName, chequeNumber, chequeDate, bankName, paymentAmount, clearanceStatus, societyPropertyPaymentId
	@NamedQuery(name = "collection.fetch.all.society.property.clearance.list", query = "select j.journalAccountId, p.paymentDate, p.receiptNumber, p.paymentModeBO.paymentModeName,"
			+ " p.chequeNumber, p.chequeDate, p.bankName, p.paymentAmount, j.clearanceStatus, p.societyPropertyPaymentId from SocietyJournalAccountBO j, SocietyPropertyPaymentBO p"
			+ " where j.journalEntityType = 4 and j.journalEntityId = p.societyPropertyPaymentId and j.societyId = :societyId and j.clearanceStatus in (:clearanceStatusTypeList)"
			+ " and p.paymentDate between :startYearDate and :endYearDate and p.accountLedgerSubTypeBO.accountLedgerSubTypeId in (:accountDimentionSubTypeId)"
			+ " order by p.paymentDate, p.societyPropertyPaymentId"),
	@NamedQuery(name = "collection.fetch.count.of.all.society.property.clearance.list", query = "select count(p) from SocietyJournalAccountBO j, SocietyPropertyPaymentBO p"
			+ " where j.journalEntityType = 4 and j.journalEntityId = p.societyPropertyPaymentId and j.societyId = :societyId and j.clearanceStatus in (:clearanceStatusTypeList)"
			+ " and p.paymentDate between :startYearDate and :endYearDate"),
	@NamedQuery(name = "bill.report.get.society.monthly.member.bill.receipt.summary.from.billPeriod", query = "select distinct p from SocietyPropertyPaymentBO p, PropertyPaymentDetailsBO d"
			+ " where d.societyPropertyPaymentBO = p and p.societyId = :societyId and d.propertyBillBO.billForPeriod = :billPeriod")
})
public class SocietyPropertyPaymentBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// These are boxed Integer constants, so compare stored values with equals, not ==, which tests
	// identity.
	public static final Integer RECEIVED = 1;
	public static final Integer CHEQUE_RETURNED = 2;
	public static final Integer ONLINE_PENDING = 3;

	// With IDENTITY generation the database assigns the id on insert, so it stays null on a new
	// object until it is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_PROPERTY_PAYMENT_ID")
	private Long societyPropertyPaymentId;

	// This is a plain id, not an association, so no society is loaded with a payment; the fiscal
	// range and receipt summary queries filter on it.
	@Column(name = "SOCIETY_ID")
	private Long societyId;

	@Column(name = "RECEIPT_NUMBER")
	private String receiptNumber;

	@Column(name = "PAYMENT_AMOUNT")
	private Double paymentAmount;

	// TemporalType.DATE keeps only the calendar date, so between ranges compare whole days and a
	// time of day set here is not stored.
	@Temporal(TemporalType.DATE)
	@Column(name = "PAYMENT_DATE")
	private Date paymentDate;

	@ManyToOne
	@JoinColumn(name = "PAYMENT_MODE_ID")
	private PaymentModeBO paymentModeBO;

	// the bank or cash ledger the money came into
	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	@Column(name = "CHEQUE_NUMBER")
	private String chequeNumber;

	@Temporal(TemporalType.DATE)
	@Column(name = "CHEQUE_DATE")
	private Date chequeDate;

	@Column(name = "BANK_NAME")
	private String bankName;

	@Column(name = "NARRATION")
	private String narration;

	@Column(name = "PAYMENT_STATUS")
	private Integer paymentStatus;

	@Temporal(TemporalType.DATE)
	@Column(name = "CHEQUE_RETURN_DATE")
	private Date chequeReturnDate;

	public Long getSocietyPropertyPaymentId() {
		return societyPropertyPaymentId;
	}

	public void setSocietyPropertyPaymentId(Long societyPropertyPaymentId) {
		this.societyPropertyPaymentId = societyPropertyPaymentId;
	}

	public Long getSocietyId() {
		return societyId;
	}

	public void setSocietyId(Long societyId) {
		this.societyId = societyId;
	}

	public String getReceiptNumber() {
		return receiptNumber;
	}

	public void setReceiptNumber(String receiptNumber) {
		this.receiptNumber = receiptNumber;
	}

	public Double getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(Double paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	public PaymentModeBO getPaymentModeBO() {
		return paymentModeBO;
	}

	public void setPaymentModeBO(PaymentModeBO paymentModeBO) {
		this.paymentModeBO = paymentModeBO;
	}

	public AccountLedgerSubTypeBO getAccountLedgerSubTypeBO() {
		return accountLedgerSubTypeBO;
	}

	public void setAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO) {
		this.accountLedgerSubTypeBO = accountLedgerSubTypeBO;
	}

	public String getChequeNumber() {
		return chequeNumber;
	}

	public void setChequeNumber(String chequeNumber) {
		this.chequeNumber = chequeNumber;
	}

	public Date getChequeDate() {
		return chequeDate;
	}

	public void setChequeDate(Date chequeDate) {
		this.chequeDate = chequeDate;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public Integer getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(Integer paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public Date getChequeReturnDate() {
		return chequeReturnDate;
	}

	public void setChequeReturnDate(Date chequeReturnDate) {
		this.chequeReturnDate = chequeReturnDate;
	}
}
