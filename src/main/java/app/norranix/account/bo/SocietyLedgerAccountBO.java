/*
 * Stores one ledger line: a debit or credit amount on a transaction date, linked to the journal
 * header it came from and to the society's sub-ledger mapping it hits. AccountLedgerPosting.post
 * writes one line per non-zero sub-ledger amount, with at most one side non-zero, and remove
 * deletes them again before a source is re-posted. The named queries read lines back by header or
 * by sub-ledger and date range. They also sum them by mapping, account type, head or month to give
 * closing amounts and report totals.
 */
package app.norranix.account.bo;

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

/**
 * Date filters use BETWEEN, which includes both the start and end dates. Sum queries return null
 * rather than zero when no line matches, and grouped forms simply omit groups without lines, so
 * callers must treat missing rows and nulls as zero. The opening/closing query starts from
 * LedgerOpeningClosingAmountBO, so a sub-ledger without a row for that fiscal year is absent even
 * if it has lines. The monthly summary likewise lists only months that have lines.
 */
@Entity
@Table(name = "SOCIETY_LEDGER_ACCOUNT_TBL")
@NamedQueries({
	// The first query binds a list of header entities, not ids. The sub-ledger listings sort by
	// transaction date and then by id as tie-breaker; the fetch variant loads header and mapping
	// in the same select. The count query has no date range and covers all dates.
	@NamedQuery(name = "account.fetch.ledger.account.bo.list.from.journal.id", query = "from SocietyLedgerAccountBO l where l.societyJournalAccountBO in (:societyJournalAccountBOList)"),
	@NamedQuery(name = "account.fetch.ledger.account.bo.list.from.ledgerSubHeadId", query = "select l from SocietyLedgerAccountBO l join l.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountLedgerSubTypeBO.accountLedgerSubTypeId = :accountDimentionSubTypeId and l.transactionDate between :startDate and :endDate order by l.transactionDate, l.societyLedgerAccountId"),
	@NamedQuery(name = "account.fetch.ledger.account.bo.list.with.lazyobject.from.ledgerSubHeadId", query = "select l from SocietyLedgerAccountBO l join fetch l.societyJournalAccountBO join fetch l.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountLedgerSubTypeBO.accountLedgerSubTypeId = :accountDimentionSubTypeId and l.transactionDate between :startDate and :endDate order by l.transactionDate, l.societyLedgerAccountId"),
	@NamedQuery(name = "account.fetch.count.ledger.account.bo.list.from.ledgerSubHeadId", query = "select count(l) from SocietyLedgerAccountBO l join l.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountLedgerSubTypeBO.accountLedgerSubTypeId = :accountDimentionSubTypeId"),
	@NamedQuery(name = "account.fetch.ledger.current.closing.amount.from.mappingid.and.fiscalyear", query = "select sum(l.debitAmount), sum(l.creditAmount) from SocietyLedgerAccountBO l where l.societyLedgerAccountMappingBO.societyLedgerAccountMappingId = :societyLedgerAccountMappingId and l.transactionDate between :startDate and :endDate"),
	@NamedQuery(name = "account.fetch.ledger.current.closing.amount.from.societyid.accountTypeId.and.fiscalyear", query = "select m.accountTypeId, m.accountDimentionTypeId, sum(l.debitAmount), sum(l.creditAmount) from SocietyLedgerAccountBO l join l.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountTypeId in (:accountTypeIdList) and m.accountDimentionTypeId in (:accountDimentionTypeId) and l.transactionDate between :startDate and :endDate group by m.accountTypeId, m.accountDimentionTypeId"),
	@NamedQuery(name = "account.fetch.ledger.current.closing.amount.from.societyid.accountTypeId.accountheadid.and.fiscalyear", query = "select m.accountLedgerTypeHeadBO.accountLedgerTypeHeadId, sum(l.debitAmount), sum(l.creditAmount) from SocietyLedgerAccountBO l join l.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountTypeId = :accountTypeId and m.accountDimentionTypeId in (:accountDimentionTypeId) and m.accountLedgerTypeHeadBO.accountLedgerTypeHeadId in (:accountHeadIdList) and l.transactionDate between :startDate and :endDate group by m.accountLedgerTypeHeadBO.accountLedgerTypeHeadId"),
	@NamedQuery(name = "account.fetch.ledger.current.closing.amount.from.societyid.accountDimentionTypeId.and.date", query = "select m.accountLedgerSubTypeBO.accountLedgerSubTypeId, o.openingAmount, (select sum(l.debitAmount) from SocietyLedgerAccountBO l where l.societyLedgerAccountMappingBO = m and l.transactionDate between :startDate and :endDate), (select sum(l.creditAmount) from SocietyLedgerAccountBO l where l.societyLedgerAccountMappingBO = m and l.transactionDate between :startDate and :endDate) from LedgerOpeningClosingAmountBO o join o.societyLedgerAccountMappingBO m where m.societyId = :societyId and o.fiscalYear = :fiscalYear and m.accountDimentionTypeId in (:accountDimentionTypeId)"),
	@NamedQuery(name = "account.fetch.ledger.monthly.summary.details", query = "select year(l.transactionDate), month(l.transactionDate), sum(l.debitAmount), sum(l.creditAmount) from SocietyLedgerAccountBO l join l.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountTypeId = :accountTypeId and m.accountDimentionTypeId = :accountDimentionTypeId and m.accountLedgerTypeHeadBO.accountLedgerTypeHeadId = :accountDimentionHeadTypeId and m.accountLedgerSubTypeBO.accountLedgerSubTypeId = :accountDimentionSubTypeId and l.transactionDate between :startDate and :endDate group by year(l.transactionDate), month(l.transactionDate) order by year(l.transactionDate), month(l.transactionDate)"),
	// report rows {accountLedgerSubTypeId, ledgerTypeTitle, debit, credit} of all postings
	@NamedQuery(name = "report.get.society.trailbalance.grid.summary", query = "select s.accountLedgerSubTypeId, s.ledgerTypeTitle, sum(l.debitAmount), sum(l.creditAmount)"
			+ " from SocietyLedgerAccountBO l join l.societyLedgerAccountMappingBO m join m.accountLedgerSubTypeBO s where m.societyId = :societyId"
			+ " group by s.accountLedgerSubTypeId, s.ledgerTypeTitle order by s.ledgerTypeTitle")
})
public class SocietyLedgerAccountBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_LEDGER_ACCOUNT_ID")
	private Long societyLedgerAccountId;

	// The header this line was posted under; remove looks lines up through it before deleting
	// headers.
	@ManyToOne
	@JoinColumn(name = "JOURNAL_ACCOUNT_ID")
	private SocietyJournalAccountBO societyJournalAccountBO;

	// The line is tied to the society-specific mapping, not the bare sub-ledger, so queries can
	// filter by society, type, head and sub-ledger through one join.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_LEDGER_ACCOUNT_MAPPING_ID")
	private SocietyLedgerAccountMappingBO societyLedgerAccountMappingBO;

	// Decides which fiscal year's opening/closing row the line is counted in when posted and when
	// reversed.
	@Temporal(TemporalType.DATE)
	@Column(name = "TRANSACTION_DATE")
	private Date transactionDate;

	// Non-negative as written by post; a negative voucher amount is stored as a credit instead.
	@Column(name = "DEBIT_AMOUNT")
	private Double debitAmount;

	// Non-negative as written by post; holds the absolute value of a negative amount.
	@Column(name = "CREDIT_AMOUNT")
	private Double creditAmount;

	public Long getSocietyLedgerAccountId() {
		return societyLedgerAccountId;
	}

	public void setSocietyLedgerAccountId(Long societyLedgerAccountId) {
		this.societyLedgerAccountId = societyLedgerAccountId;
	}

	public SocietyJournalAccountBO getSocietyJournalAccountBO() {
		return societyJournalAccountBO;
	}

	public void setSocietyJournalAccountBO(SocietyJournalAccountBO societyJournalAccountBO) {
		this.societyJournalAccountBO = societyJournalAccountBO;
	}

	public SocietyLedgerAccountMappingBO getSocietyLedgerAccountMappingBO() {
		return societyLedgerAccountMappingBO;
	}

	public void setSocietyLedgerAccountMappingBO(SocietyLedgerAccountMappingBO societyLedgerAccountMappingBO) {
		this.societyLedgerAccountMappingBO = societyLedgerAccountMappingBO;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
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
