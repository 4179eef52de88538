/*
 * Report service contract: each method builds one society report from request parameters and
 * writes the result into requestMap.
 */
package app.norranix.reports.api.service;

import java.util.Map;

public interface ReportServiceAPI {

	void showSocietyMonthlySummaryBillsReportGrid(Long societyId, Integer periodYear, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getFinancialStatmentGridDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
}
