/*
 * Builds two society report grids and stores each as JSON under the jsonObj key of requestMap. The
 * monthly bill summary first uses the user's society roles to choose between society-wide queries
 * and queries limited to the user. It then joins three DAO results for each bill period: the bill
 * totals, receipt totals matched by formatted period date, and the bill field amounts fetched for
 * that period. The financial statement pages the society's postings and maps each posting's type
 * code to a label through ENTRY_TYPE_TEXT. Paging and JSON output go through the shared
 * getGridJSON, getPageList and GridJSON helpers.
 */
package app.norranix.reports.impl.service;

import static app.norranix.collection.impl.service.CollectionServiceImpl.formatDate;
import static app.norranix.society.impl.service.SocietyServiceImpl.getGridJSON;
import static app.norranix.society.impl.service.SocietyServiceImpl.getPageList;
import static app.norranix.society.impl.service.SocietyServiceImpl.getParameter;

import app.norranix.common.bo.GridJSON;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.common.threadLocal.UserThreadLocal;
import app.norranix.reports.api.dao.ReportDaoAPI;
import app.norranix.reports.api.service.ReportServiceAPI;
import app.norranix.society.api.webservicehandler.SocietyWebServiceHandlerAPI;
import app.norranix.user.bo.UserRoleType;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ReportServiceImpl implements ReportServiceAPI {

	// journalEntityType codes of the postings
	private static final String[] ENTRY_TYPE_TEXT = { "", "Payment", "Receipt", "Bill", "Collection", "Contra", "Journal", "Credit note", "Debit note", "", "",
			"Supplementary bill" };
	/**
	 * Holding any one of these four roles in the society gives society-wide figures; a user with
	 * none of them is treated as a member.
	 */
	private static final List<Long> MANAGING_ROLES = Arrays.asList(UserRoleType.CHAIR_MAN, UserRoleType.SECRETARY, UserRoleType.TRESURER, UserRoleType.SOCIETY_ADMIN);

	@Autowired
	private ReportDaoAPI reportDaoAPI;
	@Autowired
	private SocietyWebServiceHandlerAPI societyWebServiceHandlerAPI;

	/**
	 * One row a bill period of the fiscal year periodYear (param billType, default regular): period, bills, billed, interest, total, received,
	 * the amount of each bill field. A member who manages nothing sees only the bills of his own flats.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void showSocietyMonthlySummaryBillsReportGrid(Long societyId, Integer periodYear, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		String billTypeText = getParameter(requestParameterMap, "billType");
		// A missing billType defaults to 1; text that is not an integer makes Integer.valueOf
		// throw.
		Integer billType = billTypeText == null ? 1 : Integer.valueOf(billTypeText);
		Date startFYDate = CommonUtilImpl.returnFiscalStartDate(periodYear);
		Date endFYDate = CommonUtilImpl.returnFiscalEndDate(periodYear);
		// The user id comes from the per-thread user map, which must already be filled for the
		// current request.
		Long userId = (Long) UserThreadLocal.get().get("userId");
		// disjoint is true only when the user's role list has none of the four managing roles. A
		// list holding just SECRETARY gives false, so that user sees every bill.
		boolean isMember = Collections.disjoint(societyWebServiceHandlerAPI.getUserSocietyRoleIdList(userId, societyId), MANAGING_ROLES);
		List<Object[]> billRows = isMember ? reportDaoAPI.getSocietyMonthlySummaryBillsReportData(societyId, billType, userId, startFYDate, endFYDate)
				: reportDaoAPI.getSocietyMonthlySummaryBillsReportData(societyId, billType, startFYDate, endFYDate);
		List<Object[]> receiptRows = isMember ? reportDaoAPI.getSocietyMonthlyMemberBillsReceiptTotal(societyId, userId, startFYDate, endFYDate)
				: reportDaoAPI.getSocietyMonthlyMemberBillsReceiptTotal(societyId, startFYDate, endFYDate);
		// Receipts are keyed by the same formatDate string later used for each bill period. If two
		// receipt rows format to the same string, the later one replaces the earlier.
		Map<String, Object> receivedMap = new HashMap<String, Object>();
		for (Object[] receipt : receiptRows) {
			receivedMap.put(formatDate(receipt[0]), receipt[1]);
		}
		JSONArray rows = new JSONArray();
		for (Object[] bill : billRows) {
			Date period = (Date) bill[0];
			StringBuilder fields = new StringBuilder();
			// Runs one field query per bill period, on the same member-or-society branch as the
			// totals.
			for (Object[] field : (List<Object[]>) (isMember ? reportDaoAPI.getSocietyMonthlySummaryBillsReportBillFieldValue(societyId, billType, userId, period)
					: reportDaoAPI.getSocietyMonthlySummaryBillsReportBillFieldValue(societyId, billType, period))) {
				// A separator goes only before the second and later fields, so (Water, 100) then
				// (Repairs, 50) gives "Water 100, Repairs 50".
				fields.append(fields.length() == 0 ? "" : ", ").append(field[0]).append(' ').append(field[1]);
			}
			// A period with no matching receipt shows 0.0 received.
			Object received = receivedMap.get(formatDate(period));
			// The row id is the formatted period date; the label shows the abbreviated month and
			// the four-digit year.
			rows.add(GridJSON.gridRow(formatDate(period), new SimpleDateFormat("MMM-yyyy").format(period), bill[1], bill[2], bill[3], bill[4],
					received == null ? 0.0 : received, fields));
		}
		// This grid is not paged, so the total count is simply the number of rows built.
		requestMap.put("jsonObj", getGridJSON(requestParameterMap).toGridString((long) rows.size(), rows));
	}

	/** The society's postings, one row an entry: date, kind, narration, amount. */
	@SuppressWarnings("unchecked")
	@Override
	public void getFinancialStatmentGridDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		List<Object[]> entries = reportDaoAPI.getFinancialStatmentGridDetails(societyId);
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		JSONArray rows = new JSONArray();
		// Only the current page becomes rows; the total passed below is the full entry count, so
		// the grid can page.
		for (Object[] entry : getPageList(entries, gridJSON)) {
			// entry[2] indexes ENTRY_TYPE_TEXT directly, so code 3 gives "Bill" and code 11 gives
			// "Supplementary bill"; codes 0, 9 and 10 give an empty label.
			rows.add(GridJSON.gridRow(entry[0], formatDate(entry[1]), ENTRY_TYPE_TEXT[(Integer) entry[2]], entry[3], entry[4]));
		}
		requestMap.put("jsonObj", gridJSON.toGridString((long) entries.size(), rows));
	}
}
