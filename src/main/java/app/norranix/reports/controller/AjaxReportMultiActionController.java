/*
 * Serves society report data to Ajax grids. Most handlers follow one path: read the current
 * society ID from the session attribute sessionCommonModelMap, pass it and the raw request
 * parameters to the report service or web-service handler, and then write the JSON string that
 * call leaves under jsonObj in requestMap straight to the response body. Those handlers return
 * void, so no view is rendered. The ledger grid also records its fiscal year and dimension filter
 * in the page-state map. The outstanding-ledger handler instead returns a partial view rendered
 * from requestMap.
 */
package app.norranix.reports.controller;

import app.norranix.bill.api.service.BillServiceAPI;
import app.norranix.common.controller.ParentAjaxMultiActionController;
import app.norranix.reports.api.service.ReportServiceAPI;
import app.norranix.reports.api.webservicehandler.ReportWebServiceHandlerAPI;
import app.norranix.society.api.service.SocietyServiceAPI;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("ajaxreports")
public class AjaxReportMultiActionController extends ParentAjaxMultiActionController {

	@Autowired
	private SocietyServiceAPI societyServiceAPI;
	@Autowired
	private ReportServiceAPI reportServiceAPI;
	@Autowired
	private BillServiceAPI billServiceAPI;
	@Autowired
	private ReportWebServiceHandlerAPI reportWebServiceHandlerAPI;

	@RequestMapping(value = "showSocietyMonthlySummaryBillsReportGrid.htm", method = RequestMethod.GET)
	public void showSocietyMonthlySummaryBillsReportGrid(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {

		// A missing or non-numeric periodYear throws NumberFormatException before the session is
		// touched.
		Integer periodYear = Integer.parseInt(request.getParameter("periodYear"));

		// The session must already hold sessionCommonModelMap with societyID stored as a Long; a
		// missing map throws NullPointerException and another type fails the cast.
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		reportServiceAPI.showSocietyMonthlySummaryBillsReportGrid(societyId, periodYear, requestParameterMap, requestMap);
		// The JSON is read only after the service call, because that call is what puts the jsonObj
		// string into requestMap.
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());

	}

	@RequestMapping(value = { "getSocietyLedgerReportGrid.htm" }, method = { RequestMethod.GET })
	public void getSocietyLedgerReportGrid(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map) session.getAttribute("sessionCommonModelMap");
		Long societyId = ((Long) sessionCommonModelMap.get("societyID"));
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Uses the first fiscalYear value; a missing parameter throws NullPointerException on the
		// [0] index.
		Integer fiscalYear = Integer.parseInt(requestParameterMap.get("fiscalYear")[0]);
		// The key includes the literal brackets. It is null when no types are sent, and the loop
		// below treats that case as an empty array.
		String[] accountDimentionTypeIdArray = requestParameterMap.get("accountDimentionType[]");

		reportWebServiceHandlerAPI.getSocietyLedgerReportGrid(societyId, requestParameterMap, requestMap);
		// Joins the type IDs with commas: for ["3","7"] the loop builds ",3,7" and deleteCharAt(0)
		// trims it to "3,7".
		StringBuffer accountDimentionTypeIdStrBuffer = new StringBuffer("");
		for (String accountDimentionTypeId : accountDimentionTypeIdArray == null ? new String[0] : accountDimentionTypeIdArray) {
			accountDimentionTypeIdStrBuffer.append("," + accountDimentionTypeId);
		}

		// The length check keeps deleteCharAt from throwing StringIndexOutOfBoundsException when
		// no types were sent, and it leaves an empty string.
		if (accountDimentionTypeIdStrBuffer.length() > 0) {
			accountDimentionTypeIdStrBuffer.deleteCharAt(0);
		}

		// Stores the fiscal year and the joined type list as strings in the page-state map from
		// the inherited getPageStateRequestMapFromSession. This happens after the grid call, so
		// that call sees the request values rather than these entries.
		Map pageStateRequestParam = getPageStateRequestMapFromSession(session, request);
		pageStateRequestParam.put("fiscalYear", fiscalYear.toString());
		pageStateRequestParam.put("accountDimentionType", accountDimentionTypeIdStrBuffer.toString());

		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	@RequestMapping(value = { "getSocietyMemberIRegisterFormGrid.htm" }, method = { RequestMethod.GET })
	public void getSocietyMemberIRegisterFormGrid(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map) session.getAttribute("sessionCommonModelMap");
		Long societyId = ((Long) sessionCommonModelMap.get("societyID"));
		Map<String, String[]> requestParameterMap = request.getParameterMap();

		// Same contract as the other grid handlers: the handler call must leave a String under
		// jsonObj before it is written out.
		reportWebServiceHandlerAPI.getSocietyMemberIRegisterFormGrid(societyId, requestParameterMap, requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	@RequestMapping(value = { "getFinancialStatmentGridDetails.htm" }, method = { RequestMethod.GET })
	public void getFinancialStatmentGridDetails(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map) session.getAttribute("sessionCommonModelMap");
		Long societyId = ((Long) sessionCommonModelMap.get("societyID"));
		Map<String, String[]> requestParameterMap = request.getParameterMap();

		// This grid goes through reportServiceAPI rather than the web-service handler, but it
		// still reads its JSON from jsonObj.
		reportServiceAPI.getFinancialStatmentGridDetails(societyId, requestParameterMap, requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}
	
	@RequestMapping(value = { "getSocietyTrailBalanceGridDetails.htm" }, method = { RequestMethod.GET })
	public void getSocietyTrailBalanceGridDetails(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map) session.getAttribute("sessionCommonModelMap");
		Long societyId = ((Long) sessionCommonModelMap.get("societyID"));
		Map<String, String[]> requestParameterMap = request.getParameterMap();

		// The trial balance data comes from the web-service handler and is written verbatim as the
		// response body.
		reportWebServiceHandlerAPI.getSocietyTrailBalanceGridDetails(societyId, requestParameterMap, requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}
	
	
	
	@RequestMapping(value = { "getLedgerOutstandingReportAsOn.htm" }, method = { RequestMethod.GET })
	public String getLedgerOutstandingReportAsOn(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map) session.getAttribute("sessionCommonModelMap");
		Long societyId = ((Long) sessionCommonModelMap.get("societyID"));
		Map<String, String[]> requestParameterMap = request.getParameterMap();

		// Nothing is written to the response here; the handler fills requestMap, and the returned
		// partial view renders it.
		reportWebServiceHandlerAPI.getLedgerOutstandingReportAsOn(societyId, requestParameterMap, requestMap);
		return "reports/_ledgerOutstandingReportPage";
	}
}
