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
@Table(name = "CONTRA_ENTRY_DETAILS_TBL")
@NamedQueries({
	@NamedQuery(name = "account.fetch.society.contra.entry.details.bo.list.by.type.id", query = "from ContraEntryDetailsBO where contraEntryId = :contraBOID and journalEntryDetailsTypeId = :journalEntryDetailsTypeId order by contraEntryDetailsId")
})
public class ContraEntryDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CONTRA_ENTRY_DETAILS_ID")
	private Long contraEntryDetailsId;

	@Column(name = "CONTRA_ENTRY_ID")
	private Long contraEntryId;

	@Column(name = "JOURNAL_ENTRY_DETAILS_TYPE_ID")
	private Integer journalEntryDetailsTypeId;

	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	@Column(name = "AMOUNT")
	private Double amount;

	public Long getContraEntryDetailsId() {
		return contraEntryDetailsId;
	}

	public void setContraEntryDetailsId(Long contraEntryDetailsId) {
		this.contraEntryDetailsId = contraEntryDetailsId;
	}

	public Long getContraEntryId() {
		return contraEntryId;
	}

	public void setContraEntryId(Long contraEntryId) {
		this.contraEntryId = contraEntryId;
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
