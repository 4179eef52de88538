package app.norranix.account.bo;

import app.norranix.common.bo.PaymentModeBO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
import javax.persistence.Transient;

@Entity
@Table(name = "SOCIETY_PAYMENT_ENTRY_TBL")
@NamedQueries({
	@NamedQuery(name = "account.fetch.society.payment.entry.bo.list.by.society.id", query = "from SocietyPaymentEntryBO where societyId = :societyId order by voucherDate desc, paymentEntryId desc")
})
public class SocietyPaymentEntryBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PAYMENT_ENTRY_ID")
	private Long paymentEntryId;

	@Column(name = "SOCIETY_ID")
	private Long societyId;

	@Column(name = "VOUCHER_NUMBER")
	private String voucherNumber;

	@Temporal(TemporalType.DATE)
	@Column(name = "VOUCHER_DATE")
	private Date voucherDate;

	@Column(name = "NARRATION")
	private String narration;

	@Column(name = "TOTAL_AMOUNT")
	private Double totalAmount;

	@ManyToOne
	@JoinColumn(name = "PAYMENT_MODE_ID")
	private PaymentModeBO paymentModeBO;

	@Column(name = "CHEQUE_NUMBER")
	private String chequeNumber;

	@Temporal(TemporalType.DATE)
	@Column(name = "CHEQUE_DATE")
	private Date chequeDate;

	@Transient
	private List<PaymentEntryDetailsBO> detailsList = new ArrayList<PaymentEntryDetailsBO>();

	public Long getPaymentEntryId() {
		return paymentEntryId;
	}

	public void setPaymentEntryId(Long paymentEntryId) {
		this.paymentEntryId = paymentEntryId;
	}

	public Long getSocietyId() {
		return societyId;
	}

	public void setSocietyId(Long societyId) {
		this.societyId = societyId;
	}

	public String getVoucherNumber() {
		return voucherNumber;
	}

	public void setVoucherNumber(String voucherNumber) {
		this.voucherNumber = voucherNumber;
	}

	public Date getVoucherDate() {
		return voucherDate;
	}

	public void setVoucherDate(Date voucherDate) {
		this.voucherDate = voucherDate;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public PaymentModeBO getPaymentModeBO() {
		return paymentModeBO;
	}

	public void setPaymentModeBO(PaymentModeBO paymentModeBO) {
		this.paymentModeBO = paymentModeBO;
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

	public List<PaymentEntryDetailsBO> getDetailsList() {
		return detailsList;
	}

	public void setDetailsList(List<PaymentEntryDetailsBO> detailsList) {
		this.detailsList = detailsList;
	}
}
