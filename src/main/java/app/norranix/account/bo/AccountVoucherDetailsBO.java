/*
 * Carries the columns common to every voucher line (side, ledger and amount) as a mapped
 * superclass. Each concrete line entity adds its own generated id and the foreign-key column
 * pointing to its voucher, which it fills through setVoucherBO.
 */
package app.norranix.account.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * One ledger line of a voucher: journalEntryDetailsTypeId 1 = debit, 2 = credit.
 */
@MappedSuperclass
public abstract class AccountVoucherDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "JOURNAL_ENTRY_DETAILS_TYPE_ID")
	private Integer journalEntryDetailsTypeId;

	/**
	 * Eager by the JPA many-to-one default, so each line loads its ledger sub type when it is
	 * read.
	 */
	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	@Column(name = "AMOUNT")
	private Double amount;

	/**
	 * Implementations store only the voucher's id, not a reference, so a change to the voucher's
	 * id after this call is not seen by the line.
	 */
	public abstract void setVoucherBO(AccountVoucherBO accountVoucherBO);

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
