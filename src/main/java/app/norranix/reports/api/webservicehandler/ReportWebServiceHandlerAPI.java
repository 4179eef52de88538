/*
 * Society report handlers. Each takes the society id, reads its options from the raw request
 * parameters whose values are String arrays, and writes either grid JSON or plain report values
 * into requestMap.
 */
package app.norranix.reports.api.webservicehandler;

import java.util.Map;

public interface ReportWebServiceHandlerAPI {

	void getSocietyLedgerReportGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getSocietyMemberIRegisterFormGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getSocietyTrailBalanceGridDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getLedgerOutstandingReportAsOn(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
}
