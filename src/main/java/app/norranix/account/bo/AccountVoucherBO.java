/*
 * Holds the header columns every concrete voucher entity inherits as a JPA mapped superclass, so
 * each subclass stores them in its own table rather than in a shared one. Subclasses supply the
 * primary key through getVoucherId. The matching detail lines read that key when they are linked
 * to their voucher, so the header and its lines are joined only by a copied id value.
 */
package app.norranix.account.bo;

import app.norranix.common.bo.PaymentModeBO;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Header fields shared by the six voucher types; the bank/cash ledger, payment mode and cheque fields serve receipt, payment and contra.
 */
@MappedSuperclass
public abstract class AccountVoucherBO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a raw id rather than an association, so loading a voucher never pulls in the society
	 * row.
	 */
	@Column(name = "SOCIETY_ID")
	private Long societyId;

	@Column(name = "FISCAL_YEAR")
	private Integer fiscalYear;

	@Column(name = "VOUCHER_NUMBER")
	private String voucherNumber;

	/**
	 * Mapped as a SQL DATE, so any time of day held in the Date is dropped when it is persisted.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "VOUCHER_DATE")
	private Date voucherDate;

	@Column(name = "NARRATION")
	private String narration;

	@Column(name = "TOTAL_AMOUNT")
	private Double totalAmount;

	/**
	 * With no fetch attribute, JPA loads a many-to-one eagerly, so this ledger sub type is read
	 * together with every voucher.
	 */
	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	/**
	 * Also eager by the JPA default for many-to-one, so the payment mode is loaded with the
	 * voucher.
	 */
	@ManyToOne
	@JoinColumn(name = "PAYMENT_MODE_ID")
	private PaymentModeBO paymentModeBO;

	@Column(name = "CHEQUE_NUMBER")
	private String chequeNumber;

	/**
	 * Mapped as a DATE like the voucher date, so only the calendar day is kept.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "CHEQUE_DATE")
	private Date chequeDate;

	@Column(name = "BANK_NAME")
	private String bankName;

	/**
	 * Each AccountVoucherDetailsBO subclass copies this value in setVoucherBO, so it must already
	 * be assigned before lines are linked; an unsaved voucher returning null leaves its lines with
	 * a null foreign key.
	 */
	public abstract Long getVoucherId();

	public Long getSocietyId() {
		return societyId;
	}

	public void setSocietyId(Long societyId) {
		this.societyId = societyId;
	}

	public Integer getFiscalYear() {
		return fiscalYear;
	}

	public void setFiscalYear(Integer fiscalYear) {
		this.fiscalYear = fiscalYear;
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

	public AccountLedgerSubTypeBO getAccountLedgerSubTypeBO() {
		return accountLedgerSubTypeBO;
	}

	public void setAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO) {
		this.accountLedgerSubTypeBO = accountLedgerSubTypeBO;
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

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
}
