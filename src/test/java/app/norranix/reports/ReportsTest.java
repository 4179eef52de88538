/*
 * Checks the society report grids and models against one fixed set of data. Before each test,
 * bills for April 2030 are generated and a receipt of 1000 dated today is paid against the first
 * bill. Each test then reads a report through the grid helper or a model and compares totals. Most
 * expected numbers come from 2 bills of 2300 and that one receipt.
 */
package app.norranix.reports;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import app.norranix.bill.BillTestBase;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.user.bo.UserBO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** REP-1 to REP-6: bills of 2300 for each of two flats (April 2030) and a cash receipt of 1000 from A-101 today. */
public class ReportsTest extends BillTestBase {

	/**
	 * The date is formatted once, when the class loads, in dd/MM/yyyy. It is used both as the
	 * payment date and as the as-on date, so the receipt always falls on or before the outstanding
	 * cutoff.
	 */
	private static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

	@Before
	public void billsAndReceipt() throws Exception {
		regularTemplate();
		generate(1, "01/04/2030");
		// The receipt goes against whichever bill comes first in the returned list. Its outcome is
		// never asserted here; the report totals are what reveal it.
		String billId = bills(1, "01/04/2030").getJSONObject(0).getString("id");
		mockMvc.perform(post("/ajaxcollection/savePropertyBillPaymentDetails.htm").session(session).param("societyPropertyPaymentId", "")
				.param("paymentDate", TODAY).param("paymentModeId", "1").param("accountLedgerSubTypeId", "").param("propertyBillId", billId).param("amount", "1000"));
	}

	/**
	 * The name/value pairs are taken two at a time. For example, ("fiscalYear", "2026",
	 * "accountDimentionType[]", "2") adds two parameters. An odd count throws
	 * ArrayIndexOutOfBoundsException on the missing value.
	 */
	private JSONArray grid(String url, String... nameValues) throws Exception {
		// Asking for 50 rows on page 1 keeps every row of these small reports on one page, so sums
		// cover all of them.
		MockHttpServletRequestBuilder request = report(url).param("page", "1").param("rows", "50");
		for (int i = 0; i < nameValues.length; i += 2) {
			request.param(nameValues[i], nameValues[i + 1]);
		}
		return gridRows(request);
	}

	private MockHttpServletRequestBuilder report(String url) {
		// The request reads the session field at the moment it is built. Reassigning that field,
		// as the member test does, switches every later report call to the new user.
		return get("/ajaxreports/" + url + ".htm").session(session);
	}

	/**
	 * Parses the value cell(...) gives for each row as a double and adds them up. No rows give 0,
	 * and a non-numeric cell throws NumberFormatException.
	 */
	private double sum(JSONArray rows, int cell) {
		double sum = 0;
		for (int row = 0; row < rows.size(); row++) {
			sum += Double.parseDouble(cell(rows, row, cell));
		}
		return sum;
	}

	@Test
	public void monthlyBillSummary() throws Exception {
		// Asking for periodYear 2031 is expected to return the single Apr-2030 row. The row shows
		// 2 bills, 2 × 2300 = 4600 billed, and 1000 received.
		JSONArray rows = gridRows(report("showSocietyMonthlySummaryBillsReportGrid").param("periodYear", "2031"));
		assertEquals(1, rows.size());
		assertEquals("[\"Apr-2030\",\"2\",\"4600.0\",\"0.0\",\"4600.0\",\"1000.0\",\"Maintenance 2000.0, Sinking Fund 2600.0\"]",
				rows.getJSONObject(0).getString("cell"));
	}

	@Test
	public void aMemberSeesOnlyHisFlat() throws Exception {
		mockMvc.perform(get("/ajaxsociety/getAssignMemberToPropertyPage.htm").session(session).param("buildingLevelPropertyId", flatA.toString()));
		String memberMobile = registerUser("Flat Owner");
		Long memberId = ((UserBO) model(get("/ajaxsociety/getUserByName.htm").session(session).param("userSearchName", memberMobile)).get("userBO")).getUserId();
		mockMvc.perform(post("/ajaxsociety/assignMemberToPropery.htm").session(session).param("buildingLevelPropertyId", flatA.toString())
				.param("userId", memberId.toString()).param("memberTypeId", "7"));
		// The society id has to be read from the admin's session before the field is replaced by
		// the member's login.
		String societyId = societyId(session).toString();
		session = login(memberMobile, "secret");
		mockMvc.perform(post("/society/changeSociety.htm").session(session).param("societySelectedId", societyId));
		JSONArray rows = gridRows(report("showSocietyMonthlySummaryBillsReportGrid").param("periodYear", "2031"));
		// The member sees only his flat. That is 1 bill of 2300, and the charges halve to 1000 and
		// 1300, while the 1000 receipt against A-101 stays.
		assertEquals("[\"Apr-2030\",\"1\",\"2300.0\",\"0.0\",\"2300.0\",\"1000.0\",\"Maintenance 1000.0, Sinking Fund 1300.0\"]",
				rows.getJSONObject(0).getString("cell"));
	}

	@Test
	public void ledgerReport() throws Exception {
		String fiscalYear = CommonUtilImpl.returnFiscalYear(new Date()).toString();
		JSONArray assets = grid("getSocietyLedgerReportGrid", "fiscalYear", fiscalYear, "accountDimentionType[]", "2");
		// Dimension 2 closes at 4600, the full amount billed to both flats.
		assertEquals(4600.0, sum(assets, 5), 0.001);
		// without accountDimentionType[] every dimension: the closings balance
		assertEquals(0.0, sum(grid("getSocietyLedgerReportGrid", "fiscalYear", fiscalYear), 5), 0.001);
	}

	@Test
	public void memberIRegisterForm() throws Exception {
		mockMvc.perform(get("/ajaxsociety/getIRegisterDetailsPage.htm").session(session).param("buildingLevelPropertyId", flatA.toString()));
		// The grid request names no flat itself. The page request for flatA is made first in the
		// same session.
		JSONArray rows = grid("getSocietyMemberIRegisterFormGrid");
		assertEquals(1, rows.size());
		assertEquals("A-101", cell(rows, 0, 1));
	}

	@Test
	public void financialStatement() throws Exception {
		JSONArray rows = grid("getFinancialStatmentGridDetails");
		assertEquals(3, rows.size());
		// The expected 5600 equals the 4600 billed plus the 1000 received, summed over the three
		// rows.
		assertEquals(5600.0, sum(rows, 3), 0.001);
	}

	@Test
	public void trialBalance() throws Exception {
		JSONArray rows = grid("getSocietyTrailBalanceGridDetails");
		// Columns 1 and 2 must each add up to 4600, so the two sides of the trial balance match.
		assertEquals(4600.0, sum(rows, 1), 0.001);
		assertEquals(4600.0, sum(rows, 2), 0.001);
	}

	@Test
	public void ledgerOutstanding() throws Exception {
		Map<String, Object> model = model(report("getLedgerOutstandingReportAsOn").param("asOnDate", TODAY));
		assertEquals(2, ((List<?>) model.get("ledgerOutstandingList")).size());
		// 3600 is the 4600 billed less the 1000 receipt dated TODAY, spread over the 2 ledgers
		// listed.
		assertEquals(3600.0, (Double) model.get("totalOutstanding"), 0.001);
	}
}
