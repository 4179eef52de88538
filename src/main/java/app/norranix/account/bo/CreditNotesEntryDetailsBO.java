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
@Table(name = "CREDIT_NOTES_ENTRY_DETAILS_TBL")
@NamedQueries({
	@NamedQuery(name = "account.fetch.society.credit.notes.entry.details.bo.list.by.type.id", query = "from CreditNotesEntryDetailsBO where creditNotesEntryId = :creditNotesBOID and journalEntryDetailsTypeId = :journalEntryDetailsTypeId order by creditNotesEntryDetailsId")
})
public class CreditNotesEntryDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CREDIT_NOTES_ENTRY_DETAILS_ID")
	private Long creditNotesEntryDetailsId;

	@Column(name = "CREDIT_NOTES_ENTRY_ID")
	private Long creditNotesEntryId;

	@Column(name = "JOURNAL_ENTRY_DETAILS_TYPE_ID")
	private Integer journalEntryDetailsTypeId;

	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	@Column(name = "AMOUNT")
	private Double amount;

	public Long getCreditNotesEntryDetailsId() {
		return creditNotesEntryDetailsId;
	}

	public void setCreditNotesEntryDetailsId(Long creditNotesEntryDetailsId) {
		this.creditNotesEntryDetailsId = creditNotesEntryDetailsId;
	}

	public Long getCreditNotesEntryId() {
		return creditNotesEntryId;
	}

	public void setCreditNotesEntryId(Long creditNotesEntryId) {
		this.creditNotesEntryId = creditNotesEntryId;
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
