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
@Table(name = "JOURNAL_ENTRY_DETAILS_TBL")
@NamedQueries({
	@NamedQuery(name = "account.fetch.society.journal.entry.parents.details.bo.list.by.type.id", query = "from JournalEntryDetailsBO where journalEntryId = :journalEntryBOID and journalEntryDetailsTypeId = :journalEntryDetailsTypeId order by journalEntryDetailsId")
})
public class JournalEntryDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "JOURNAL_ENTRY_DETAILS_ID")
	private Long journalEntryDetailsId;

	@Column(name = "JOURNAL_ENTRY_ID")
	private Long journalEntryId;

	@Column(name = "JOURNAL_ENTRY_DETAILS_TYPE_ID")
	private Integer journalEntryDetailsTypeId;

	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	@Column(name = "AMOUNT")
	private Double amount;

	public Long getJournalEntryDetailsId() {
		return journalEntryDetailsId;
	}

	public void setJournalEntryDetailsId(Long journalEntryDetailsId) {
		this.journalEntryDetailsId = journalEntryDetailsId;
	}

	public Long getJournalEntryId() {
		return journalEntryId;
	}

	public void setJournalEntryId(Long journalEntryId) {
		this.journalEntryId = journalEntryId;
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
