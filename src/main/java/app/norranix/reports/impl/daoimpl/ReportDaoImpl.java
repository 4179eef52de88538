/*
 * Implements the society report queries by binding arguments onto Hibernate named queries and
 * returning what they yield. No method opens its own session; each uses the one bound to the
 * current context, so callers need an active session such as a Spring transaction. Each userId
 * overload runs a separate named query with one extra parameter and binds the rest the same way.
 * Only the charge totals method reshapes its result, turning rows of totals into a map keyed by
 * charge name; every other method returns the query rows unchanged.
 */
package app.norranix.reports.impl.daoimpl;

import app.norranix.bill.bo.PropertyPaymentDetailsBO;
import app.norranix.bill.bo.SocietyPropertyPaymentBO;
import app.norranix.reports.api.dao.ReportDaoAPI;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ReportDaoImpl implements ReportDaoAPI {

	/**
	 * The only field, so the DAO keeps no data between calls.
	 */
	@Autowired
    private SessionFactory sessionFactory;
   
	/**
	 * Binds society, bill type and a date range. setDate binds a date-only value, so any time of
	 * day on startFYDate or endFYDate does not reach the query.
	 */
	@SuppressWarnings("rawtypes")
	public List getSocietyMonthlySummaryBillsReportData(Long societyId, Integer billType, Date startFYDate, Date endFYDate){
		Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("bill.report.get.society.monthly.bill.summary.from.bill.year");
        // setLong and setInteger take primitives, so a null societyId or billType throws
        // NullPointerException on unboxing; the same holds in every method below.
        query.setLong("societyId", societyId);
        query.setInteger("billType", billType);
        query.setDate("startFYDate", startFYDate);
        query.setDate("endFYDate", endFYDate);
		List resultList = query.list();
		return resultList;
	}
	
	/**
	 * The same report narrowed to one user through its own named query. Parameters bind by name,
	 * so the order of the set calls does not matter.
	 */
	@SuppressWarnings("rawtypes")
	public List getSocietyMonthlySummaryBillsReportData(Long societyId, Integer billType, Long userId, Date startFYDate, Date endFYDate){
		Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("bill.report.get.society.user.property.monthly.bill.summary.from.bill.year.and.userId");
        query.setLong("societyId", societyId);
        query.setInteger("billType", billType);
        query.setLong("userId", userId);
        query.setDate("startFYDate", startFYDate);
        query.setDate("endFYDate", endFYDate);
		List resultList = query.list();
		return resultList;
	}

	/**
	 * Takes one billPeriod instead of a year range. The field value method below binds the same
	 * three parameters to its own query.
	 */
	@SuppressWarnings("rawtypes")
	public List getSocietyMonthlySummaryBillsReportBillFieldHeader(Long societyId, Integer billType, Date period){
		Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("bill.report.get.society.monthly.bill.summary.field.header.from.bill.year");
        query.setLong("societyId", societyId);
        query.setDate("billPeriod", period);
        query.setInteger("billType", billType);
		List resultList = query.list();
		return resultList;
	}
	
	/**
	 * userId form of the header query, with userId as the one extra bound parameter.
	 */
	@SuppressWarnings("rawtypes")
	public List getSocietyMonthlySummaryBillsReportBillFieldHeader(Long societyId, Integer billType, Long userId, Date period){
		Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("bill.report.get.society.user.property.monthly.bill.summary.field.header.from.bill.year.and.userId");
        query.setLong("societyId", societyId);
        query.setLong("userId", userId);
        query.setDate("billPeriod", period);
        query.setInteger("billType", billType);
		List resultList = query.list();
		return resultList;
	}

	/**
	 * Same parameters as the header query, run against the field value named query.
	 */
	@SuppressWarnings("rawtypes")
	public List getSocietyMonthlySummaryBillsReportBillFieldValue(Long societyId, Integer billType, Date period){
		Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("bill.report.get.society.monthly.bill.summary.field.value.from.bill.year");
        query.setLong("societyId", societyId);
        query.setDate("billPeriod", period);
        query.setInteger("billType", billType);
		List resultList = query.list();
		return resultList;
		
	}
	
	/**
	 * userId form of the field value query.
	 */
	@SuppressWarnings("rawtypes")
	public List getSocietyMonthlySummaryBillsReportBillFieldValue(Long societyId, Integer billType, Long userId, Date period){
		Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("bill.report.get.society.user.property.monthly.bill.summary.field.value.from.bill.year.and.userId");
        query.setLong("societyId", societyId);
        query.setLong("userId", userId);
        query.setDate("billPeriod", period);
        query.setInteger("billType", billType);
		List resultList = query.list();
		return resultList;
	}

	/**
	 * Expects each row as an Object array whose positions 1 to 4 hold Double totals; position 0 is
	 * not read. For example, a row [x, 12.5, 90.0, 1.8, 0.9] gives INTEREST_ON_BILL_DUE 12.5,
	 * SERVICE_TAX 90.0, SERVICE_TAX_EDUCATION_CESS 1.8 and SERVICE_TAX_SEC_EDUCATION_CESS 0.9.
	 */
	@SuppressWarnings("rawtypes")
	public Map<String, Double> getSocietyMonthlySummaryOtherBillDetailsCountMap(Long societyId, Integer billType, Date period){
		Map<String, Double> countMap = new HashMap<String, Double>();
		List monthlyBillSummarayOtherBillDetailsCountList;
		Iterator monthlyBillSummarayOtherBillDetailsCountListIterator;
		Object[] row;
		
		Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("bill.report.get.society.monthly.bill.summary.count.group.by.billPeriod");
        query.setLong("societyId", societyId);
        query.setDate("billPeriod", period);
        query.setInteger("billType", billType);
        monthlyBillSummarayOtherBillDetailsCountList = query.list();
        monthlyBillSummarayOtherBillDetailsCountListIterator = monthlyBillSummarayOtherBillDetailsCountList.iterator();
       while (monthlyBillSummarayOtherBillDetailsCountListIterator.hasNext()) {
    	   // The Object[] cast needs the query to select several columns. A total returned as
    	   // another numeric type, such as BigDecimal, throws ClassCastException at the Double
    	   // casts, while a SQL NULL goes into the map as a null value.
    	   row = (Object[])monthlyBillSummarayOtherBillDetailsCountListIterator.next();
    	   // Each row overwrites the same four keys, so when the query yields several rows only
    	   // the last row's totals remain.
    	   countMap.put("INTEREST_ON_BILL_DUE", (Double) row[1]);
    	   countMap.put("SERVICE_TAX",(Double) row[2]);
    	   countMap.put("SERVICE_TAX_EDUCATION_CESS", (Double) row[3]);
    	   countMap.put("SERVICE_TAX_SEC_EDUCATION_CESS", (Double) row[4]);
        }
        // With no rows the map is empty, not filled with zeros, so callers that read a key get
        // null.
        return countMap;
	}
	
	/**
	 * Binds the society and a date range with no bill type, unlike the bill summary query.
	 */
	@SuppressWarnings("rawtypes")
	public List getSocietyMonthlyMemberBillsReceiptTotal(Long societyId, Date startFYDate, Date endFYDate){
		Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("bill.report.get.society.monthly.bill.receipt.total.from.bill.year");
        query.setLong("societyId", societyId);
        query.setDate("startFYDate", startFYDate);
        query.setDate("endFYDate", endFYDate);
		List resultList = query.list();
		return resultList;
	}
	
	/**
	 * userId form of the receipt total query.
	 */
	@SuppressWarnings("rawtypes")
	public List getSocietyMonthlyMemberBillsReceiptTotal(Long societyId, Long userId, Date startFYDate, Date endFYDate){
		Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("bill.report.get.society.user.property.monthly.bill.receipt.total.from.bill.year.and.userId");
        query.setLong("societyId", societyId);
        query.setLong("userId", userId);
        query.setDate("startFYDate", startFYDate);
        query.setDate("endFYDate", endFYDate);
		List resultList = query.list();
		return resultList;
	}

    /**
     * Unlike the raw-list methods, returns rows as SocietyPropertyPaymentBO. The cast is
     * unchecked, so a different element type shows up only when a caller reads an element.
     */
    @SuppressWarnings({"unchecked"})
    public List<SocietyPropertyPaymentBO> getSocietyMonthlySummaryMemberBillReceiptReportData(Long societyId, Date billPeriod) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("bill.report.get.society.monthly.member.bill.receipt.summary.from.billPeriod");
        query.setLong("societyId", societyId);
        query.setDate("billPeriod", billPeriod);
        List<SocietyPropertyPaymentBO> paymentBOList = (List<SocietyPropertyPaymentBO>) query.list();
        return paymentBOList;
    }

    /**
     * userId form, whose rows are typed as PropertyPaymentDetailsBO.
     */
    @SuppressWarnings({"unchecked"})
    public List<PropertyPaymentDetailsBO> getSocietyMonthlySummaryMemberBillReceiptReportData(Long societyId,Long userId, Date billPeriod) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("bill.report.get.society.user.property.monthly.member.bill.receipt.summary.from.billPeriod.and.userId");
        query.setLong("societyId", societyId);
        query.setLong("userId", userId);
        query.setDate("billPeriod", billPeriod);
        List<PropertyPaymentDetailsBO> paymentBODetailsList = (List<PropertyPaymentDetailsBO>) query.list();
        return paymentBODetailsList;
    }
    
    /**
     * Binds only societyId; no period is passed in, so the query's own text decides which dates
     * the trial balance covers.
     */
    @SuppressWarnings("rawtypes")
    public List getSocietyTrailBalanceGridDetails(Long societyId) {
    	Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("report.get.society.trailbalance.grid.summary");
        query.setLong("societyId", societyId);
		List resultList = query.list();
		return resultList;
    }
    
    /**
     * Same single-parameter pattern as the trial balance, run against the transaction statement
     * named query.
     */
    @SuppressWarnings("rawtypes")
    public List getFinancialStatmentGridDetails(Long societyId) {
    	Session session = this.sessionFactory.getCurrentSession();
        Query query = session.getNamedQuery("report.get.transaction.statement.grid.summary");
        query.setLong("societyId", societyId);
		List resultList = query.list();
		return resultList;
    }

}
