/*
 * Builds and reads back a society's audit snapshot through the Hibernate session bound to the
 * current context. A caller first stores the SocietyAuditBO header with saveSocietyAuditBO, so it
 * has an id. The save methods then copy current data into the audit detail tables. They do this
 * with native INSERT ... SELECT statements, writing that id into every row. The asset step reads
 * the arrears rows that an earlier member-arrears call stored under the same id. The read methods
 * run named queries, most of them comparing a current quarter and fiscal year with a previous
 * pair.
 */
package app.norranix.audit.impl.daoimpl;

import app.norranix.audit.api.dao.AuditDaoAPI;
import app.norranix.audit.bo.AuditConstants;
import app.norranix.audit.bo.SocietyAuditBO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class AuditDaoImpl implements AuditDaoAPI {

	/**
	 * Injected by Spring, and shared by every method here. getCurrentSession throws unless a
	 * session is bound to the calling context, which usually means an active transaction, so all
	 * these calls must run inside one.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * saveOrUpdate inserts a transient header and updates one that already has an identifier. Its
	 * id must exist before the detail inserts below can use it as SOCIETY_AUDIT_ID.
	 */
	@Override
	public void saveSocietyAuditBO(SocietyAuditBO societyAuditBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyAuditBO);
	}

	/**
	 * The date parameters take no part in either statement, so the arrears reflect each property's
	 * running due amount at the moment of the call. Each property whose due is not zero gets
	 * exactly one row, and a property with a due of exactly zero gets none.
	 */
	@Override
	public void saveSocietyAuditMemberArrearsList(Date startDate, Date endDate, Long societyId, Long societyAuditId) {
		Session session = sessionFactory.getCurrentSession();
		SQLQuery query;
		// Positive dues become debit rows, flagged 1, with the due copied unchanged into
		// DEBIT_AMOUNT. Properties are tied to the society through the level and building joins,
		// so a property without a matching level or building is skipped.
		query = session
				.createSQLQuery(" INSERT INTO SOCIETY_AUDIT_PROPERTY_ARREARS_TBL (SOCIETY_AUDIT_ID , SOCIETY_PROPERTY_ID , PROPERTY_NAME_PLATE_DETAIL , IS_DEBIT_OR_CREDIT , DEBIT_AMOUNT) "
						+ " select " + societyAuditId + " AS SOCIETY_AUDIT_ID , SPT.SOCIETY_PROPERTY_ID , "
						+ "SPT.PROPERTY_NAME_PLATE_DETAIL , 1 , " + "SPT.PROPERTY_BILL_DUE_AMOUNT "
						+ " from SOCIETY_PROPERTY_TBL SPT inner join " + "SOCITY_BUILDING_LEVEL_TBL SBLTBL "
						+ " on SPT.BUILDING_LEVEL_ID = SBLTBL.BUILDING_LEVEL_ID "
						+ " inner join SOCITY_BUILDING_TBL SBTBL on SBLTBL.SOCIETY_BUILDING_ID = SBTBL.SOCIETY_BUILDING_ID "
						+ " where SBTBL.SOCIETY_ID = " + societyId + " AND SPT.PROPERTY_BILL_DUE_AMOUNT > 0 ");
		query.executeUpdate();

		// Negative dues become credit rows flagged 0, with the sign removed by abs. For example, a
		// due of -250 is stored as CREDIT_AMOUNT 250 and leaves DEBIT_AMOUNT unset.
		query = session
				.createSQLQuery(" INSERT INTO SOCIETY_AUDIT_PROPERTY_ARREARS_TBL (SOCIETY_AUDIT_ID , SOCIETY_PROPERTY_ID , PROPERTY_NAME_PLATE_DETAIL , IS_DEBIT_OR_CREDIT , CREDIT_AMOUNT) "
						+ " select " + societyAuditId + " AS SOCIETY_AUDIT_ID , SPT.SOCIETY_PROPERTY_ID , "
						+ "SPT.PROPERTY_NAME_PLATE_DETAIL , 0 , " + "abs(SPT.PROPERTY_BILL_DUE_AMOUNT) "
						+ " from SOCIETY_PROPERTY_TBL SPT inner join " + "SOCITY_BUILDING_LEVEL_TBL SBLTBL "
						+ " on SPT.BUILDING_LEVEL_ID = SBLTBL.BUILDING_LEVEL_ID "
						+ " inner join SOCITY_BUILDING_TBL SBTBL on SBLTBL.SOCIETY_BUILDING_ID = SBTBL.SOCIETY_BUILDING_ID "
						+ " where SBTBL.SOCIETY_ID = " + societyId + " AND SPT.PROPERTY_BILL_DUE_AMOUNT < 0 ");

		query.executeUpdate();

	}

	/**
	 * Writes liability rows from two sources. The first is income receipts whose head is marked as
	 * liability. The second is bill template fields, where the template field id is stored in the
	 * sub type column and the head is left null.
	 */
	@Override
	public void saveSocietyAuditLiabilityIncomeList(Date startDate, Date endDate, Long societyId, Long societyAuditId) {
		Session session = sessionFactory.getCurrentSession();
		// Dates are rendered as yyyy-MM-dd text and embedded as quoted literals. BETWEEN includes
		// both ends, so receipts dated on the start or end day are counted. The formatter is
		// created per call because SimpleDateFormat keeps internal state.
		SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String strStartDate = dbDateFormat.format(startDate);
		String strEndDate = dbDateFormat.format(endDate);
		SQLQuery query;
		// Sums receipt amounts per income sub type. The head id comes from the sub type master
		// table, and ITHMTBL filters to heads whose AUDIT_TYPE_FIELD equals the liability
		// constant. The income method below uses the income constant for the same filter, so those
		// two receipt sums draw on separate heads.
		query = session.createSQLQuery(
				" INSERT INTO SOCIETY_AUDIT_LIABILITY_TBL (SOCIETY_AUDIT_ID , INCOME_HEAD_TYPE_ID , INCOME_SUB_TYPE_ID , TOTAL_AMOUNT ) "
						+ " select " + societyAuditId + " AS SOCIETY_AUDIT_ID , " + "ISTMTBL.INCOME_HEAD_MASTER_ID , "
						+ "SITBL.INCOME_SUB_TYPE_ID , sum(SITBL.AMOUNT) as TOTAL_AMOUNT "
						+ " from SOCIETY_INCOME_TBL SITBL inner join " + "INCOME_SUB_TYPE_MASTER_TBL ISTMTBL "
						+ " on SITBL.INCOME_SUB_TYPE_ID = ISTMTBL.INCOME_SUB_TYPE_MASTER_ID "
						+ " inner join INCOME_TYPE_HEAD_MASTER_TBL ITHMTBL on "
						+ " ISTMTBL.INCOME_HEAD_MASTER_ID = ITHMTBL.INCOME_TYPE_HEAD_MASTER_ID "
						+ " where  ITHMTBL.AUDIT_TYPE_FIELD = " + AuditConstants.AUDIT_INCOME_AS_LIABILITY_TYPE
						+ " AND SITBL.SOCIETY_ID =  " + societyId + " AND SITBL.INCOME_RECIEVED_DATE BETWEEN '"
						+ strStartDate + "' AND '" + strEndDate + "' " + " group by SITBL.INCOME_SUB_TYPE_ID");

		query.executeUpdate();

		// Bill fields as liability, summed per template field (kept as the sub type).
		query = session.createSQLQuery(
				" INSERT INTO SOCIETY_AUDIT_LIABILITY_TBL (SOCIETY_AUDIT_ID , INCOME_HEAD_TYPE_ID , INCOME_SUB_TYPE_ID , TOTAL_AMOUNT ) "
						+ " select " + societyAuditId + " AS SOCIETY_AUDIT_ID , null , STFT.TEMPLATE_FIELD_ID , sum(PBDTBL.FIELD_AMOUNT) AS TOTAL_AMOUNT "
						+ " from SOCIETY_TEMPLATE_FIELD_TBL STFT " + " inner join PROPERTY_BILL_DETAIL_TBL PBDTBL "
						+ "on STFT.SOCIETY_TEMPLATE_FIELD_ID = PBDTBL.SOCIETY_TEMPLATE_FIELD_ID "
						+ " inner join SOCIETY_PROPERTY_BILL_TBL SPBTBL on PBDTBL.PROPERTY_BILL_ID = SPBTBL.PROPERTY_BILL_ID "
						+ " inner join SOCIETY_PROPERTY_TBL SPT on SPBTBL.PROPERTY_ID = SPT.SOCIETY_PROPERTY_ID "
						+ " inner join SOCITY_BUILDING_LEVEL_TBL SBLTBL on SPT.BUILDING_LEVEL_ID = SBLTBL.BUILDING_LEVEL_ID "
						+ " inner join SOCITY_BUILDING_TBL SBTBL on SBLTBL.SOCIETY_BUILDING_ID = SBTBL.SOCIETY_BUILDING_ID "
						+ " where SPBTBL.BILL_FOR_PERIOD BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' "
						+ " AND SBTBL.SOCIETY_ID = " + societyId + " group by STFT.TEMPLATE_FIELD_ID ");
		query.executeUpdate();

	}

	/**
	 * Neither date is used here. Asset rows are a copy of the society's current asset records, not
	 * a sum over the period.
	 */
	@Override
	public void saveSocietyAuditAssetsList(Date startDate, Date endDate, Long societyId, Long societyAuditId) {
		Session session = sessionFactory.getCurrentSession();
		SQLQuery query;
		// Writes one audit row per SOCIETY_ASSETS_TBL record, keeping both its lookup type and its
		// own id, with the amount copied as is.
		query = session.createSQLQuery(" INSERT INTO SOCIEY_AUDIT_ASSETS (SOCIETY_AUDIT_ID , ASSET_TYPE_ID , ASSETS_ID , FINAL_TOTAL) "
				+ " select "+ societyAuditId +" AS SOCIETY_AUDIT_ID , " 
				+ "SATBL.ASSETS_LOOKUP_ID , SATBL.SOCIETY_ASSETS_ID , SATBL.ASSETS_AMOUNT "
				+ " from SOCIETY_ASSETS_TBL SATBL " + " where SATBL.SOCIETY_ID = " + societyId);

		query.executeUpdate();
		
		// Adds a single row that totals the debit arrears for this audit id, with ASSET_TYPE_ID
		// and ASSETS_ID left unset. SUM skips the null DEBIT_AMOUNT of credit rows, so only
		// positive dues count. For example, dues of 100 and 300 and a credit of 50 give 400. If
		// saveSocietyAuditMemberArrearsList has not run for this id yet, the group is empty and no
		// row is inserted.
		query = session.createSQLQuery(" INSERT INTO SOCIEY_AUDIT_ASSETS (SOCIETY_AUDIT_ID , ASSET_TYPE_ID , FINAL_TOTAL)"
				+ " select SAPATBL.SOCIETY_AUDIT_ID , null , sum(SAPATBL.DEBIT_AMOUNT) "
				+ " from SOCIETY_AUDIT_PROPERTY_ARREARS_TBL SAPATBL "
				+ " group by SAPATBL.SOCIETY_AUDIT_ID "
				+ " having SAPATBL.SOCIETY_AUDIT_ID =  "+ societyAuditId);

		query.executeUpdate();
	}

	/**
	 * Sums voucher amounts for the period per pair of expense head and sub type. Each row is
	 * tagged with the EXPENDITURE mode constant, which getSocietyAuditExpenseBOList later filters
	 * on through its expenseAuditMode parameter.
	 */
	@Override
	public void saveSocietyAuditExpencesInformation(Date startDate, Date endDate, Long societyId, Long societyAuditId) {
		Session session = sessionFactory.getCurrentSession();
		SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String strStartDate = dbDateFormat.format(startDate);
		String strEndDate = dbDateFormat.format(endDate);
		SQLQuery query;
		// Vouchers missing either the head or the sub type are excluded, so they never reach the
		// audit totals. VOUCHER_DATE is compared inclusively against the formatted bounds.
		query = session.createSQLQuery(
				" INSERT INTO SOCIETY_AUDIT_EXPENSE_TBL (SOCIETY_AUDIT_ID , EXPENSE_HEAD_TYPE_ID , EXPENSE_SUB_TYPE_ID , EXPENSE_AUDIT_MODE , TOTAL_AMOUNT) "
						+ " SELECT " + societyAuditId + " AS SOCIETY_AUDIT_ID , " + "SVTBL.EXPENSE_HEAD_MASTER_ID , "
						+ "SVTBL.EXPENSE_SUB_TYPE_MASTER_ID , " + AuditConstants.EXPENDITURE
						+ " AS AUDIT_MODE , sum(SVTBL.AMOUNT) AS AMOUNT " + " FROM SOCIETY_VOUCHER_TBL SVTBL "
						+ " WHERE SVTBL.SOCIETY_ID =  " + societyId + " AND SVTBL.EXPENSE_HEAD_MASTER_ID IS NOT null "
						+ "AND SVTBL.EXPENSE_SUB_TYPE_MASTER_ID IS NOT null "
						+ " AND SVTBL.VOUCHER_DATE BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' "
						+ " GROUP BY SVTBL.EXPENSE_HEAD_MASTER_ID , SVTBL.EXPENSE_SUB_TYPE_MASTER_ID ");

		query.executeUpdate();
	}

	/**
	 * Writes up to three kinds of income rows, each tagged with a source constant: per bill
	 * template field, one whole-society bill total, and per receipt sub type. The read methods
	 * later select rows by these tags.
	 */
	@Override
	public void saveSocietyAuditIncomeInformation(Date startDate, Date endDate, Long societyId, Long societyAuditId) {
		Session session = sessionFactory.getCurrentSession();
		SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String strStartDate = dbDateFormat.format(startDate);
		String strEndDate = dbDateFormat.format(endDate);
		SQLQuery query;
		// Totals FIELD_AMOUNT per template field over bills whose BILL_FOR_PERIOD falls inside the
		// period. The SELECT matches the second statement of saveSocietyAuditLiabilityIncomeList,
		// so running both methods stores the same sums in both tables.
		query = session.createSQLQuery(
				" INSERT INTO SOCIETY_AUDIT_INCOME_TBL (SOCIETY_AUDIT_ID , INCOME_GENERATED_SOURCE_TYPE_ID , INCOME_HEAD_TYPE_ID , BILL_TEMPLATE_FIELD_ID , TOTAL_AMOUNT ) "
						+ " select " + societyAuditId + " AS SOCIETY_AUDIT_ID , " + AuditConstants.INCOME_FROM_BILL_FIELD
						+ " , null , STFT.TEMPLATE_FIELD_ID , sum(PBDTBL.FIELD_AMOUNT) AS TOTAL_AMOUNT "
						+ " from SOCIETY_TEMPLATE_FIELD_TBL STFT " + " inner join PROPERTY_BILL_DETAIL_TBL PBDTBL "
						+ "on STFT.SOCIETY_TEMPLATE_FIELD_ID = PBDTBL.SOCIETY_TEMPLATE_FIELD_ID "
						+ " inner join SOCIETY_PROPERTY_BILL_TBL SPBTBL on PBDTBL.PROPERTY_BILL_ID = SPBTBL.PROPERTY_BILL_ID "
						+ " inner join SOCIETY_PROPERTY_TBL SPT on SPBTBL.PROPERTY_ID = SPT.SOCIETY_PROPERTY_ID "
						+ " inner join SOCITY_BUILDING_LEVEL_TBL SBLTBL on SPT.BUILDING_LEVEL_ID = SBLTBL.BUILDING_LEVEL_ID "
						+ " inner join SOCITY_BUILDING_TBL SBTBL on SBLTBL.SOCIETY_BUILDING_ID = SBTBL.SOCIETY_BUILDING_ID "
						+ " where SPBTBL.BILL_FOR_PERIOD BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' "
						+ " AND SBTBL.SOCIETY_ID = " + societyId + " group by STFT.TEMPLATE_FIELD_ID ");
		query.executeUpdate();
		
		// Grouping by the society id, which the WHERE clause already fixes, collapses all matching
		// bills into one row holding their BILL_AMOUNT total. When no bill falls in the period, no
		// row is written rather than a zero.
		query = session.createSQLQuery(" INSERT INTO SOCIETY_AUDIT_INCOME_TBL (SOCIETY_AUDIT_ID ,  INCOME_GENERATED_SOURCE_TYPE_ID , INCOME_HEAD_TYPE_ID , INCOME_SUB_TYPE_ID , TOTAL_AMOUNT ) " 
				+ " select " + societyAuditId + " AS SOCIETY_AUDIT_ID , " + AuditConstants.INCOME_FROM_BILL + " , null , null , sum(SPBTBL.BILL_AMOUNT) AS TOTAL_AMOUNT "
				+ " from SOCIETY_PROPERTY_BILL_TBL SPBTBL " 
				+ " inner join SOCIETY_PROPERTY_TBL SPT on SPBTBL.PROPERTY_ID = SPT.SOCIETY_PROPERTY_ID "
				+ " inner join SOCITY_BUILDING_LEVEL_TBL SBLTBL on SPT.BUILDING_LEVEL_ID = SBLTBL.BUILDING_LEVEL_ID "
				+ " inner join SOCITY_BUILDING_TBL SBTBL on SBLTBL.SOCIETY_BUILDING_ID = SBTBL.SOCIETY_BUILDING_ID "
				+ " where SPBTBL.BILL_FOR_PERIOD BETWEEN '" + strStartDate+ "' AND '" + strEndDate + "' "
				+ " AND SBTBL.SOCIETY_ID = " + societyId + " group by SBTBL.SOCIETY_ID ");
		query.executeUpdate();

		// Same receipt aggregation as the liability method, but restricted to heads marked with
		// the income audit type. Rows are tagged as receipt income and keep both head and sub type
		// ids.
		query = session.createSQLQuery(
				" INSERT INTO SOCIETY_AUDIT_INCOME_TBL (SOCIETY_AUDIT_ID , INCOME_GENERATED_SOURCE_TYPE_ID , INCOME_HEAD_TYPE_ID , INCOME_SUB_TYPE_ID , TOTAL_AMOUNT ) "
						+ " select " + societyAuditId + " AS SOCIETY_AUDIT_ID , " + AuditConstants.INCOME_FROM_RECEIPT + " , "
						+ "ISTMTBL.INCOME_HEAD_MASTER_ID , SITBL.INCOME_SUB_TYPE_ID , sum(SITBL.AMOUNT) as TOTAL_AMOUNT "
						+ " from SOCIETY_INCOME_TBL SITBL inner join " + "INCOME_SUB_TYPE_MASTER_TBL ISTMTBL "
						+ " on SITBL.INCOME_SUB_TYPE_ID = ISTMTBL.INCOME_SUB_TYPE_MASTER_ID "
						+ " inner join INCOME_TYPE_HEAD_MASTER_TBL ITHMTBL on "
						+ " ISTMTBL.INCOME_HEAD_MASTER_ID = ITHMTBL.INCOME_TYPE_HEAD_MASTER_ID "
						+ " where  ITHMTBL.AUDIT_TYPE_FIELD = " + AuditConstants.AUDIT_INCOME_AS_INCOME_TYPE
						+ " AND SITBL.SOCIETY_ID =  " + societyId + " AND SITBL.INCOME_RECIEVED_DATE BETWEEN '"
						+ strStartDate + "' AND '" + strEndDate + "' " + " group by SITBL.INCOME_SUB_TYPE_ID");

		query.executeUpdate();
	}

	/**
	 * Returns whatever string values the named query yields for the society. The cast to
	 * List<String> is unchecked, so the query must select a single text column.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<String> getSocietyAuditGeneratedPeriodYearList(Long societyId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("audit.get.society.audit.generation.periods.year.list");
		query.setLong("societyId", societyId);
		List<String> auditGenerationPeriodYearList = query.list();
		return auditGenerationPeriodYearList;

	}

	/**
	 * Returns the audit headers the named query finds for the society and fiscal year, typed as
	 * SocietyAuditBO without a runtime check.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SocietyAuditBO> getSocietyAuditBOListForPeriod(Long societyId, Integer fiscalYear) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("audit.fetch.society.auditlist.for.period");
		query.setLong("societyId", societyId);
		// Callers must pass a fiscal year value, not a quarter.
		query.setInteger("fiscalYear", fiscalYear);
		List<SocietyAuditBO> societyAuditBOList = query.list();
		return societyAuditBOList;
	}

	/**
	 * session.get returns null when no header has this id, so callers must handle a missing audit.
	 */
	@Override
	public SocietyAuditBO getSocietyAuditBO(Long societyAuditId) {
		Session session = sessionFactory.getCurrentSession();
		SocietyAuditBO societyAuditBO = (SocietyAuditBO) session.get(SocietyAuditBO.class, societyAuditId);
		return societyAuditBO;

	}

	/**
	 * The next four methods bind the same five parameters and differ only in the named query used.
	 * Row shape comes from each query's definition, hence the raw List. The parameter names here
	 * must match those declared in the queries, or Hibernate rejects the binding.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List getSocietyAuditIncomeReceiptBOList(Long societyId, Integer currentQuaterId, Integer currentFiscalYear,
			Integer previousQuaterId, Integer previousFiscalYear) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("audit.fetch.society.income.auditlist.for.receipt.for.two.quater.and.year");
		query.setLong("societyId", societyId);
		query.setInteger("currentQuaterId", currentQuaterId);
		query.setInteger("currentFiscalYear", currentFiscalYear);
		query.setInteger("previousQuaterId", previousQuaterId);
		query.setInteger("previousFiscalYear", previousFiscalYear);
		List societyAuditIncomeBOList = query.list();
		return societyAuditIncomeBOList;
	}

	/**
	 * Reads back the income rows tied to bill template fields, for the current and previous
	 * quarter-year pairs.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List getSocietyAuditIncomeBillFieldBOList(Long societyId, Integer currentQuaterId, Integer currentFiscalYear,
			Integer previousQuaterId, Integer previousFiscalYear) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("audit.fetch.society.income.auditlist.for.bill.field.for.two.quater.and.year");
		query.setLong("societyId", societyId);
		query.setInteger("currentQuaterId", currentQuaterId);
		query.setInteger("currentFiscalYear", currentFiscalYear);
		query.setInteger("previousQuaterId", previousQuaterId);
		query.setInteger("previousFiscalYear", previousFiscalYear);
		List societyAuditIncomeBOList = query.list();
		return societyAuditIncomeBOList;
	}

	/**
	 * Reads the liability rows written by saveSocietyAuditLiabilityIncomeList, for the two
	 * quarter-year pairs.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List getSocietyAuditLiabilitiesBOList(Long societyId, Integer currentQuaterId, Integer currentFiscalYear,
			Integer previousQuaterId, Integer previousFiscalYear) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("audit.fetch.society.liability.auditlist.for.two.quater.and.year");
		query.setLong("societyId", societyId);
		query.setInteger("currentQuaterId", currentQuaterId);
		query.setInteger("currentFiscalYear", currentFiscalYear);
		query.setInteger("previousQuaterId", previousQuaterId);
		query.setInteger("previousFiscalYear", previousFiscalYear);
		List societyAuditLiabilityBOList = query.list();
		return societyAuditLiabilityBOList;
	}

	/**
	 * Adds expenseAuditMode to the usual five bindings. Passing the EXPENDITURE constant selects
	 * the rows that saveSocietyAuditExpencesInformation wrote.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List getSocietyAuditExpenseBOList(Long societyId, Integer expenseAuditMode, Integer currentQuaterId,
			Integer currentFiscalYear, Integer previousQuaterId, Integer previousFiscalYear) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("audit.fetch.society.expense.auditlist.for.two.quater.and.year");
		query.setLong("societyId", societyId);
		query.setInteger("expenseAuditMode", expenseAuditMode);
		query.setInteger("currentQuaterId", currentQuaterId);
		query.setInteger("currentFiscalYear", currentFiscalYear);
		query.setInteger("previousQuaterId", previousQuaterId);
		query.setInteger("previousFiscalYear", previousFiscalYear);
		List societyAuditIncomeBOList = query.list();
		return societyAuditIncomeBOList;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List getSocietyAuditAssetsBOList(Long societyId, Integer currentQuaterId, Integer currentFiscalYear,
			Integer previousQuaterId, Integer previousFiscalYear) {
		// Reads the asset rows, including the arrears total row, whose null asset type and id the
		// caller must allow for.
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("audit.fetch.society.assets.auditlist.for.two.quater.and.year");
		query.setLong("societyId", societyId);
		query.setInteger("currentQuaterId", currentQuaterId);
		query.setInteger("currentFiscalYear", currentFiscalYear);
		query.setInteger("previousQuaterId", previousQuaterId);
		query.setInteger("previousFiscalYear", previousFiscalYear);
		List societyAuditLiabilityBOList = query.list();
		return societyAuditLiabilityBOList;
	}

	/**
	 * Unlike the other readers, this one binds a single quarter and fiscal year, so there is no
	 * previous period to compare against.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List getSocietyAuditMemberArrearsBOList(Long societyId, Integer currentQuaterId, Integer currentFiscalYear) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("audit.fetch.society.member.arrears.auditlist.for.quater.and.year");
		query.setLong("societyId", societyId);
		query.setInteger("currentQuaterId", currentQuaterId);
		query.setInteger("currentFiscalYear", currentFiscalYear);
		List societyAuditMemberArrearsBOList = query.list();
		return societyAuditMemberArrearsBOList;
	}

}
