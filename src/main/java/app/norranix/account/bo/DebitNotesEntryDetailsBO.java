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
@Table(name = "DEBIT_NOTES_ENTRY_DETAILS_TBL")
@NamedQueries({
	@NamedQuery(name = "account.fetch.society.debit.notes.entry.details.bo.list.by.type.id", query = "from DebitNotesEntryDetailsBO where debitNotesEntryId = :debitNotesBOID and journalEntryDetailsTypeId = :journalEntryDetailsTypeId order by debitNotesEntryDetailsId")
})
public class DebitNotesEntryDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "DEBIT_NOTES_ENTRY_DETAILS_ID")
	private Long debitNotesEntryDetailsId;

	@Column(name = "DEBIT_NOTES_ENTRY_ID")
	private Long debitNotesEntryId;

	@Column(name = "JOURNAL_ENTRY_DETAILS_TYPE_ID")
	private Integer journalEntryDetailsTypeId;

	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	@Column(name = "AMOUNT")
	private Double amount;

	public Long getDebitNotesEntryDetailsId() {
		return debitNotesEntryDetailsId;
	}

	public void setDebitNotesEntryDetailsId(Long debitNotesEntryDetailsId) {
		this.debitNotesEntryDetailsId = debitNotesEntryDetailsId;
	}

	public Long getDebitNotesEntryId() {
		return debitNotesEntryId;
	}

	public void setDebitNotesEntryId(Long debitNotesEntryId) {
		this.debitNotesEntryId = debitNotesEntryId;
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
