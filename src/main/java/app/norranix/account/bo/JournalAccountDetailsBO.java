/*
 * Stores one ledger row of a posted journal account, linked by real many-to-one associations to
 * its SocietyJournalAccountBO header and to a ledger sub type. Unlike voucher lines, each row
 * keeps separate debit and credit amount columns instead of a side type id. Its queries fetch
 * every row for a set of journal headers and build a per-journal transaction summary for one
 * society.
 */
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
@Table(name = "JOURNAL_ACCOUNT_DETAILS_TBL")
@NamedQueries({
	// Binds a list of SocietyJournalAccountBO entities rather than ids; the match is made on the
	// JOURNAL_ACCOUNT_ID foreign key.
	@NamedQuery(name = "account.fetch.journal.to.account.bo.list.from.journal.id", query = "from JournalAccountDetailsBO d where d.societyJournalAccountBO in (:societyJournalAccountBOList)"),
	// report rows {journalAccountId, entryDate, journalEntityType, narration, amount}
	@NamedQuery(name = "report.get.transaction.statement.grid.summary", query = "select j.journalAccountId, j.entryDate, j.journalEntityType, j.narration, sum(d.debitAmount)"
			+ " from JournalAccountDetailsBO d join d.societyJournalAccountBO j where j.societyId = :societyId"
			+ " group by j.journalAccountId, j.entryDate, j.journalEntityType, j.narration order by j.entryDate, j.journalAccountId")
})
public class JournalAccountDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "JOURNAL_ACCOUNT_DETAILS_ID")
	private Long journalAccountDetailsId;

	// Eager by the JPA default, so every detail row loads its journal header.
	@ManyToOne
	@JoinColumn(name = "JOURNAL_ACCOUNT_ID")
	private SocietyJournalAccountBO societyJournalAccountBO;

	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	// May be null. In the summary query SUM skips nulls and gives null when every debit in a group
	// is null.
	@Column(name = "DEBIT_AMOUNT")
	private Double debitAmount;

	// Not read by the summary query, so credit-only rows add nothing to its amount.
	@Column(name = "CREDIT_AMOUNT")
	private Double creditAmount;

	public Long getJournalAccountDetailsId() {
		return journalAccountDetailsId;
	}

	public void setJournalAccountDetailsId(Long journalAccountDetailsId) {
		this.journalAccountDetailsId = journalAccountDetailsId;
	}

	public SocietyJournalAccountBO getSocietyJournalAccountBO() {
		return societyJournalAccountBO;
	}

	public void setSocietyJournalAccountBO(SocietyJournalAccountBO societyJournalAccountBO) {
		this.societyJournalAccountBO = societyJournalAccountBO;
	}

	public AccountLedgerSubTypeBO getAccountLedgerSubTypeBO() {
		return accountLedgerSubTypeBO;
	}

	public void setAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO) {
		this.accountLedgerSubTypeBO = accountLedgerSubTypeBO;
	}

	public Double getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(Double debitAmount) {
		this.debitAmount = debitAmount;
	}

	public Double getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(Double creditAmount) {
		this.creditAmount = creditAmount;
	}
}
