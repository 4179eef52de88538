/*
 * Declares the society bill and receipt report queries, most in pairs: a society-wide form and an
 * overload that adds a userId to narrow the same report. Most return raw lists of query rows. The
 * charge totals method returns a map, and the member receipt methods return typed lists.
 */
package app.norranix.reports.api.dao;

import app.norranix.bill.bo.PropertyPaymentDetailsBO;
import app.norranix.bill.bo.SocietyPropertyPaymentBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ReportDaoAPI {

    /**
     * The summary and receipt total methods take a start and end date; the header, value, count
     * and member receipt methods take a single period date.
     */
    public List getSocietyMonthlySummaryBillsReportData(Long societyId, Integer billType, Date startFYDate, Date endFYDate);
    
    public List getSocietyMonthlySummaryBillsReportData(Long societyId, Integer billType, Long userId, Date startFYDate, Date endFYDate);

	public List getSocietyMonthlySummaryBillsReportBillFieldHeader(Long societyId, Integer billType, Date period);
	
	public List getSocietyMonthlySummaryBillsReportBillFieldHeader(Long societyId, Integer billType, Long userId, Date period);

	public List getSocietyMonthlySummaryBillsReportBillFieldValue(Long societyId, Integer billType, Date period);
	
	public List getSocietyMonthlySummaryBillsReportBillFieldValue(Long societyId, Integer billType, Long userId, Date period);

	/**
	 * Has no userId overload; the implementation keys the map by fixed charge names.
	 */
	public Map<String, Double> getSocietyMonthlySummaryOtherBillDetailsCountMap(Long societyId, Integer billType, Date period);

	public List getSocietyMonthlyMemberBillsReceiptTotal(Long societyId, Date startFYDate, Date endFYDate);
	
	public List getSocietyMonthlyMemberBillsReceiptTotal(Long societyId, Long userId, Date startFYDate, Date endFYDate);

	public List<SocietyPropertyPaymentBO> getSocietyMonthlySummaryMemberBillReceiptReportData(Long societyId, Date billPeriod);

    /**
     * Returns PropertyPaymentDetailsBO, not the SocietyPropertyPaymentBO of the society-wide form,
     * so callers handle the two overloads differently.
     */
    public List<PropertyPaymentDetailsBO> getSocietyMonthlySummaryMemberBillReceiptReportData(Long societyId,Long userId, Date billPeriod);

    public List getSocietyTrailBalanceGridDetails(Long societyId);
	
    public List getFinancialStatmentGridDetails(Long societyId);

}
