/*
 * Keeps one balance row per ledger mapping per fiscal year, holding the opening amount, the debit
 * and credit totals, and the closing amount. The update queries keep closing equal to opening plus
 * debit minus credit. The named queries read rows by mapping, head, sub type, dimension type or
 * year for ledgers and balance sheets. A group of bulk statements rolls balances into a following
 * year: insert zeroed rows, copy the prior closing into the opening, and recompute closings. The
 * last named query updates SocietyBO, not this entity.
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

@Entity
@Table(name = "LEDGER_OPENING_CLOSING_AMOUNT_TBL")
@NamedQueries({
	// Expects at most one row per mapping and year; the carry-forward insert keeps to this by
	// skipping mappings that already have a next-year row.
	@NamedQuery(name = "account.fetch.ledger.opening.closing.amount.bo.from.id.and.fiscalyear", query = "from LedgerOpeningClosingAmountBO o where o.societyLedgerAccountMappingBO.societyLedgerAccountMappingId = :societyLedgerAccountMappingId and o.fiscalYear = :fiscalYear"),
	@NamedQuery(name = "account.fetch.all.next.exists.fiscalyear.list.from.fiscalYear", query = "select o.fiscalYear from LedgerOpeningClosingAmountBO o where o.societyLedgerAccountMappingBO.societyLedgerAccountMappingId = :societyLedgerAccountMappingId and o.fiscalYear > :fiscalYear order by o.fiscalYear"),
	@NamedQuery(name = "account.fetch.ledger.opening.closing.FY.list", query = "select distinct o.fiscalYear from LedgerOpeningClosingAmountBO o where o.societyLedgerAccountMappingBO.societyId = :societyId order by o.fiscalYear"),
	@NamedQuery(name = "account.fetch.ledger.opening.closing.amount.bo.from.accountHeadId.and.accountSubHeadId.and.fiscalyear", query = "select o from LedgerOpeningClosingAmountBO o join  o.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountLedgerTypeHeadBO.accountLedgerTypeHeadId = :accountHeadId and m.accountLedgerSubTypeBO.accountLedgerSubTypeId = :accountSubHeadId and o.fiscalYear = :fiscalYear"),
	@NamedQuery(name = "account.fetch.ledger.opening.closing.amount.bo.from.accountSubHeadIdList.and.fiscalyear", query = "select o from LedgerOpeningClosingAmountBO o join  o.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountLedgerSubTypeBO.accountLedgerSubTypeId in (:accountDimentionSubTypeIdList) and o.fiscalYear = :fiscalYear"),
	@NamedQuery(name = "account.fetch.ledger.opening.closing.amount.bo.list.with.ledgeraccountmapping.from.account.head.and.subhead.id.and.fiscalyear", query = "select o from LedgerOpeningClosingAmountBO o join fetch o.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountLedgerTypeHeadBO.accountLedgerTypeHeadId in (:accountHeadIdList) and m.accountLedgerSubTypeBO.accountLedgerSubTypeId in (:accountSubHeadIdList) and o.fiscalYear = :fiscalYear"),
	@NamedQuery(name = "account.fetch.ledger.opening.closing.amount.bo.list.withount.ledgeraccountmapping.from.account.head.and.subhead.id.and.fiscalyear", query = "select o from LedgerOpeningClosingAmountBO o join  o.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountLedgerTypeHeadBO.accountLedgerTypeHeadId in (:accountHeadIdList) and m.accountLedgerSubTypeBO.accountLedgerSubTypeId in (:accountSubHeadIdList) and o.fiscalYear = :fiscalYear"),
	@NamedQuery(name = "account.fetch.ledger.opening.closing.amount.exists.bo.list.with.ledgeraccountmapping.from.account.dimentiontype.id.and.fiscalyear", query = "select o from LedgerOpeningClosingAmountBO o join fetch o.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountDimentionTypeId in (:accountDimentionTypeId) and o.fiscalYear = :fiscalYear"),
	@NamedQuery(name = "account.fetch.ledger.opening.closing.amount.exists.bo.list.without.ledgeraccountmapping.from.account.dimentiontype.id.and.fiscalyear", query = "select o from LedgerOpeningClosingAmountBO o join  o.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountDimentionTypeId in (:accountDimentionTypeId) and o.fiscalYear = :fiscalYear"),
	@NamedQuery(name = "account.fetch.ledger.opening.closing.amount.bo.list.from.ledgerAccountMappingId", query = "from LedgerOpeningClosingAmountBO o where o.societyLedgerAccountMappingBO.societyLedgerAccountMappingId = :ledgerAccountMappingId order by o.fiscalYear"),
	@NamedQuery(name = "account.fetch.society.subledger.opening.closing.amount.bo.list.from.ledgerheadid", query = "select o from LedgerOpeningClosingAmountBO o join fetch o.societyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountLedgerTypeHeadBO.accountLedgerTypeHeadId = :ledgerHeadId and o.fiscalYear = :fiscalYear"),
	@NamedQuery(name = "account.fetch.balancesheet.details", query = "select o from LedgerOpeningClosingAmountBO o join  o.societyLedgerAccountMappingBO m where m.societyId = :societyId and o.fiscalYear in (:fiscalYearList) and m.accountDimentionTypeId in (:accountDimentionTypeIdList)"),
	@NamedQuery(name = "account.fetch.balancesheet.details.with.lazyfield", query = "select o from LedgerOpeningClosingAmountBO o join fetch o.societyLedgerAccountMappingBO m join fetch m.accountLedgerTypeHeadBO h join fetch m.accountLedgerSubTypeBO s where m.societyId = :societyId and o.fiscalYear in (:fiscalYearList) and m.accountDimentionTypeId in (:accountDimentionTypeIdList) order by h.ledgerHeadTitle, s.ledgerTypeTitle, o.fiscalYear"),
	@NamedQuery(name = "account.fetch.balancesheet.member.sundry.debitor.details.with.lazyfield", query = "select o from LedgerOpeningClosingAmountBO o join fetch o.societyLedgerAccountMappingBO m join fetch m.accountLedgerTypeHeadBO h join fetch m.accountLedgerSubTypeBO s where m.societyId = :societyId and o.fiscalYear in (:fiscalYearList) and m.accountDimentionTypeId in (:accountDimentionTypeIdList) and h.accountLedgerTypeHeadId in (:accountDimentionHeadTypeIdList) and o.closingAmount > 0 order by h.ledgerHeadTitle, s.ledgerTypeTitle, o.fiscalYear"),
	@NamedQuery(name = "account.fetch.balancesheet.member.sundry.creditor.details.with.lazyfield", query = "select o from LedgerOpeningClosingAmountBO o join fetch o.societyLedgerAccountMappingBO m join fetch m.accountLedgerTypeHeadBO h join fetch m.accountLedgerSubTypeBO s where m.societyId = :societyId and o.fiscalYear in (:fiscalYearList) and m.accountDimentionTypeId in (:accountDimentionTypeIdList) and h.accountLedgerTypeHeadId in (:accountDimentionHeadTypeIdList) and o.closingAmount < 0 order by h.ledgerHeadTitle, s.ledgerTypeTitle, o.fiscalYear"),
	@NamedQuery(name = "account.carryforward.next.year.insert", query = "insert into LedgerOpeningClosingAmountBO (societyLedgerAccountMappingBO, fiscalYear, fiscalStartDate, openingAmount, debitAmount, creditAmount, closingAmount) select o.societyLedgerAccountMappingBO, :nextFiscalYear, :newFiscalStartDate, 0.0, 0.0, 0.0, 0.0 from LedgerOpeningClosingAmountBO o where o.fiscalYear = :fromFiscalYear and o.societyLedgerAccountMappingBO.societyLedgerAccountMappingId in (select c.societyLedgerAccountMappingId from SocietyLedgerAccountMappingBO c where c.accountTypeId in (:accountTypeIDList) and c.societyId in (:societyIdList)) and not exists (select n.ledgerOpeningClosingAmountId from LedgerOpeningClosingAmountBO n where n.societyLedgerAccountMappingBO = o.societyLedgerAccountMappingBO and n.fiscalYear = :nextFiscalYear)"),
	@NamedQuery(name = "account.carryforward.next.year.update.opening", query = "update LedgerOpeningClosingAmountBO o set o.closingAmount = (select p.closingAmount from LedgerOpeningClosingAmountBO p where p.societyLedgerAccountMappingBO = o.societyLedgerAccountMappingBO and p.fiscalYear = :fromFiscalYear) + o.debitAmount - o.creditAmount, o.openingAmount = (select p.closingAmount from LedgerOpeningClosingAmountBO p where p.societyLedgerAccountMappingBO = o.societyLedgerAccountMappingBO and p.fiscalYear = :fromFiscalYear) where o.fiscalYear = :nextFiscalYear and o.societyLedgerAccountMappingBO.societyLedgerAccountMappingId in (select c.societyLedgerAccountMappingId from SocietyLedgerAccountMappingBO c where c.accountTypeId in (:accountTypeIDList) and c.societyId in (:societyIdList))"),
	@NamedQuery(name = "account.carryforward.next.year.update.lastyear.opening.closing", query = "update LedgerOpeningClosingAmountBO o set o.closingAmount = o.openingAmount + o.debitAmount - o.creditAmount where (o.fiscalYear = :fromFiscalYear or o.fiscalYear = :nextFiscalYear) and o.societyLedgerAccountMappingBO.societyLedgerAccountMappingId in (select c.societyLedgerAccountMappingId from SocietyLedgerAccountMappingBO c where c.accountTypeId in (:accountTypeIDList) and c.societyId in (:societyIdList))"),
	@NamedQuery(name = "account.carryforward.next.year.update.opening.closing.object.currnet.sequence", query = "update LedgerOpeningClosingAmountBO set closingAmount = openingAmount + debitAmount - creditAmount where closingAmount is null"),
	@NamedQuery(name = "account.update.society.current.fiscal.period", query = "update SocietyBO set currentAccountFiscalYear = :currentFiscalYear where societyId = :societyId")
})
public class LedgerOpeningClosingAmountBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "LEDGER_OPENING_CLOSING_AMOUNT_ID")
	private Long ledgerOpeningClosingAmountId;

	// Eager by the many-to-one default, so each balance row loads its mapping unless a query has
	// already fetched it.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_LEDGER_ACCOUNT_MAPPING_ID")
	private SocietyLedgerAccountMappingBO societyLedgerAccountMappingBO;

	@Column(name = "FISCAL_YEAR")
	private Integer fiscalYear;

	// Stored as a DATE; the carry-forward insert fills it from :newFiscalStartDate.
	@Temporal(TemporalType.DATE)
	@Column(name = "FISCAL_START_DATE")
	private Date fiscalStartDate;

	@Column(name = "OPENING_AMOUNT")
	private Double openingAmount;

	@Column(name = "DEBIT_AMOUNT")
	private Double debitAmount;

	@Column(name = "CREDIT_AMOUNT")
	private Double creditAmount;

	// The sign shows the balance side: positive when opening plus debit exceeds credit. The sundry
	// debitor and creditor queries split rows on this sign.
	@Column(name = "CLOSING_AMOUNT")
	private Double closingAmount;

	public Long getLedgerOpeningClosingAmountId() {
		return ledgerOpeningClosingAmountId;
	}

	public void setLedgerOpeningClosingAmountId(Long ledgerOpeningClosingAmountId) {
		this.ledgerOpeningClosingAmountId = ledgerOpeningClosingAmountId;
	}

	public SocietyLedgerAccountMappingBO getSocietyLedgerAccountMappingBO() {
		return societyLedgerAccountMappingBO;
	}

	public void setSocietyLedgerAccountMappingBO(SocietyLedgerAccountMappingBO societyLedgerAccountMappingBO) {
		this.societyLedgerAccountMappingBO = societyLedgerAccountMappingBO;
	}

	public Integer getFiscalYear() {
		return fiscalYear;
	}

	public void setFiscalYear(Integer fiscalYear) {
		this.fiscalYear = fiscalYear;
	}

	public Date getFiscalStartDate() {
		return fiscalStartDate;
	}

	public void setFiscalStartDate(Date fiscalStartDate) {
		this.fiscalStartDate = fiscalStartDate;
	}

	public Double getOpeningAmount() {
		return openingAmount;
	}

	public void setOpeningAmount(Double openingAmount) {
		this.openingAmount = openingAmount;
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

	public Double getClosingAmount() {
		return closingAmount;
	}

	public void setClosingAmount(Double closingAmount) {
		this.closingAmount = closingAmount;
	}
}
