/*
 * Maps one row of SOCIETY_AUDIT_TBL: an audit of one society for one quarter of one fiscal year.
 * It also carries the queries that read audits and the snapshot tables hanging off them. The two
 * JPQL queries list a society's audit years and its audits within one year. Five of the six native
 * queries append TWO_PERIODS, so the current and the previous quarter come back in one result set,
 * and callers tell the rows apart by the leading QUARTER_ID and FISCAL_YEAR columns; the arrears
 * query reads the current quarter only.
 */
package app.norranix.audit.bo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/** One audit of a society for a quarter of a fiscal year; its snapshot rows (native SQL tables) carry its id. */
@Entity
@Table(name = "SOCIETY_AUDIT_TBL")
@NamedQueries({
	// str() turns the year into text, so the distinct years come back as strings sorted as text;
	// for four-digit years that order matches the numeric one, for example 2023 before 2024. The
	// second query returns every audit of one society and year, ordered by quarterId, and an empty
	// list when there are none.
	@NamedQuery(name = "audit.get.society.audit.generation.periods.year.list", query = "select distinct str(a.fiscalYear) from SocietyAuditBO a"
			+ " where a.societyId = :societyId order by str(a.fiscalYear)"),
	@NamedQuery(name = "audit.fetch.society.auditlist.for.period", query = "from SocietyAuditBO a where a.societyId = :societyId and a.fiscalYear = :fiscalYear"
			+ " order by a.quarterId")
})
// raw rows: the audit's quarter and fiscal year, then the snapshot table's columns
@NamedNativeQueries({
	// Each native query returns Object[] rows in its select order, not entities. The two income
	// queries read the same table and pick rows by which column is filled: INCOME_SUB_TYPE_ID for
	// receipt income, BILL_TEMPLATE_FIELD_ID for bill field income. The expense query needs
	// :expenseAuditMode bound besides the five TWO_PERIODS parameters, while the arrears query
	// takes only :societyId, :currentQuaterId and :currentFiscalYear. The assets query reads
	// FINAL_TOTAL, not TOTAL_AMOUNT.
	@NamedNativeQuery(name = "audit.fetch.society.income.auditlist.for.receipt.for.two.quater.and.year", query = "select a.QUARTER_ID, a.FISCAL_YEAR, t.INCOME_HEAD_TYPE_ID,"
			+ " t.INCOME_SUB_TYPE_ID, t.TOTAL_AMOUNT from SOCIETY_AUDIT_INCOME_TBL t" + SocietyAuditBO.TWO_PERIODS + " and t.INCOME_SUB_TYPE_ID is not null"),
	@NamedNativeQuery(name = "audit.fetch.society.income.auditlist.for.bill.field.for.two.quater.and.year", query = "select a.QUARTER_ID, a.FISCAL_YEAR,"
			+ " t.BILL_TEMPLATE_FIELD_ID, t.TOTAL_AMOUNT from SOCIETY_AUDIT_INCOME_TBL t" + SocietyAuditBO.TWO_PERIODS + " and t.BILL_TEMPLATE_FIELD_ID is not null"),
	@NamedNativeQuery(name = "audit.fetch.society.liability.auditlist.for.two.quater.and.year", query = "select a.QUARTER_ID, a.FISCAL_YEAR, t.INCOME_HEAD_TYPE_ID,"
			+ " t.INCOME_SUB_TYPE_ID, t.TOTAL_AMOUNT from SOCIETY_AUDIT_LIABILITY_TBL t" + SocietyAuditBO.TWO_PERIODS),
	@NamedNativeQuery(name = "audit.fetch.society.assets.auditlist.for.two.quater.and.year", query = "select a.QUARTER_ID, a.FISCAL_YEAR, t.ASSET_TYPE_ID, t.ASSETS_ID,"
			+ " t.FINAL_TOTAL from SOCIEY_AUDIT_ASSETS t" + SocietyAuditBO.TWO_PERIODS),
	@NamedNativeQuery(name = "audit.fetch.society.expense.auditlist.for.two.quater.and.year", query = "select a.QUARTER_ID, a.FISCAL_YEAR, t.EXPENSE_HEAD_TYPE_ID,"
			+ " t.EXPENSE_SUB_TYPE_ID, t.TOTAL_AMOUNT from SOCIETY_AUDIT_EXPENSE_TBL t" + SocietyAuditBO.TWO_PERIODS + " and t.EXPENSE_AUDIT_MODE = :expenseAuditMode"),
	@NamedNativeQuery(name = "audit.fetch.society.member.arrears.auditlist.for.quater.and.year", query = "select t.SOCIETY_PROPERTY_ID, t.PROPERTY_NAME_PLATE_DETAIL,"
			+ " t.IS_DEBIT_OR_CREDIT, t.DEBIT_AMOUNT, t.CREDIT_AMOUNT from SOCIETY_AUDIT_PROPERTY_ARREARS_TBL t join SOCIETY_AUDIT_TBL a on a.SOCIETY_AUDIT_ID = t.SOCIETY_AUDIT_ID"
			+ " where a.SOCIETY_ID = :societyId and a.QUARTER_ID = :currentQuaterId and a.FISCAL_YEAR = :currentFiscalYear")
})
public class SocietyAuditBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Joins the snapshot alias t to its audit a and keeps the audits of :societyId in either of
	// two periods. It opens with a space so it can follow the table alias, and it ends inside the
	// where clause so a query may append further " and ..." filters. With current quarter 1 of
	// 2024 and previous quarter 4 of 2023, rows of both audits match; if both pairs name the same
	// period, that audit's rows come back once each. It must be a compile-time constant to be used
	// in the annotations above.
	static final String TWO_PERIODS = " join SOCIETY_AUDIT_TBL a on a.SOCIETY_AUDIT_ID = t.SOCIETY_AUDIT_ID where a.SOCIETY_ID = :societyId"
			+ " and ((a.QUARTER_ID = :currentQuaterId and a.FISCAL_YEAR = :currentFiscalYear) or (a.QUARTER_ID = :previousQuaterId and a.FISCAL_YEAR = :previousFiscalYear))";

	// Filled by the database identity column on insert and null before the entity is persisted; it
	// is the SOCIETY_AUDIT_ID that the snapshot tables join on.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_AUDIT_ID")
	private Long societyAuditId;

	// A plain id, not a relation, so the queries filter on it directly.
	@Column(name = "SOCIETY_ID")
	private Long societyId;

	@Column(name = "FISCAL_YEAR")
	private Integer fiscalYear;

	@Column(name = "QUARTER_ID")
	private Integer quarterId;

	// Stored as DATE, so any time of day is dropped; the same holds for auditEndDate.
	@Temporal(TemporalType.DATE)
	@Column(name = "AUDIT_START_DATE")
	private Date auditStartDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "AUDIT_END_DATE")
	private Date auditEndDate;

	public Long getSocietyAuditId() {
		return societyAuditId;
	}

	public void setSocietyAuditId(Long societyAuditId) {
		this.societyAuditId = societyAuditId;
	}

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

	public Integer getQuarterId() {
		return quarterId;
	}

	public void setQuarterId(Integer quarterId) {
		this.quarterId = quarterId;
	}

	public Date getAuditStartDate() {
		return auditStartDate;
	}

	public void setAuditStartDate(Date auditStartDate) {
		this.auditStartDate = auditStartDate;
	}

	public Date getAuditEndDate() {
		return auditEndDate;
	}

	public void setAuditEndDate(Date auditEndDate) {
		this.auditEndDate = auditEndDate;
	}
}
