package app.norranix.account.bo;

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

@Entity
@Table(name = "PAYMENT_ENTRY_DETAILS_TBL")
@NamedQueries({
	@NamedQuery(name = "account.fetch.society.payment.entry.details.bo.list.by.type.id", query = "from PaymentEntryDetailsBO where paymentEntryId = :paymentBOID and journalEntryDetailsTypeId = :journalEntryDetailsTypeId order by paymentEntryDetailsId")
})
public class PaymentEntryDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PAYMENT_ENTRY_DETAILS_ID")
	private Long paymentEntryDetailsId;

	@Column(name = "PAYMENT_ENTRY_ID")
	private Long paymentEntryId;

	@Column(name = "JOURNAL_ENTRY_DETAILS_TYPE_ID")
	private Integer journalEntryDetailsTypeId;

	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	@Column(name = "AMOUNT")
	private Double amount;

	public Long getPaymentEntryDetailsId() {
		return paymentEntryDetailsId;
	}

	public void setPaymentEntryDetailsId(Long paymentEntryDetailsId) {
		this.paymentEntryDetailsId = paymentEntryDetailsId;
	}

	public Long getPaymentEntryId() {
		return paymentEntryId;
	}

	public void setPaymentEntryId(Long paymentEntryId) {
		this.paymentEntryId = paymentEntryId;
	}

	public Integer getJournalEntryDetailsTypeId() {
		return journalEntryDetailsTypeId;
	}

	public void setJournalEntryDetailsTypeId(Integer journalEntryDetailsTypeId) {
		this.journalEntryDetailsTypeId = journalEntryDetailsTypeId;
	}

	public AccountLedgerSubTypeBO getAccountLedgerSubTypeBO() {
		return accountLedgerSubTypeBO;
	}

	public void setAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO) {
		this.accountLedgerSubTypeBO = accountLedgerSubTypeBO;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}
}
