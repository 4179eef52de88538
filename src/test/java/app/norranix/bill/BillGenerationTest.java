/*
 * Runs a treasurer through generating a period's bills and then checking the results. It asserts
 * bill numbers, line amounts, the billing cycle, arrears interest, undoing the last period,
 * supplementary bills, the printed report and line-by-line correction. Each test builds the
 * regular template from BillTestBase on the two 650 sq ft flats, so a plain bill is 1000 + 2 × 650
 * = 2300. Grid cells are read by index in the order BillTestBase.bills lists them.
 */
package app.norranix.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.bill.bo.BillPolicyType;
import app.norranix.bill.bo.PropertyBillBO;
import app.norranix.bill.bo.PropertyBillDetailBO;
import app.norranix.bill.bo.SocietyTemplateFieldBO;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

/** BIL-8 to BIL-12: generating, undoing, browsing, printing and correcting a period's bills. */
public class BillGenerationTest extends BillTestBase {

	/**
	 * The page that regular bill generation redirects back to, with either isSaveSuccess or an
	 * errorMessage.
	 */
	private static final String REGULAR_PAGE = "/bill/generateSocietyBillPage.htm";

	@Test
	public void periodBillsAreGeneratedNumberedAndListedByMonth() throws Exception {
		regularTemplate();
		setPolicy(BillPolicyType.BILL_NUMBER_PREFIX, 1, "SOC");
		setPolicy(BillPolicyType.BILL_NUMBER_SUFFIX, 1, "FY_DATE");
		mockMvc.perform(get(REGULAR_PAGE).session(session)).andExpect(forwardedUrl("/WEB-INF/views/bill/generateSocietyBillPage.jsp"));
		assertEquals(REGULAR_PAGE + "?isSaveSuccess=true", generate(1, "01/04/2030"));
		// A second generation of the same period is refused, and no bills are added; the next
		// assertion still finds two rows.
		assertEquals(REGULAR_PAGE + "?errorMessage=The+bills+of+this+period+are+generated+already", generate(1, "01/04/2030"));
		JSONArray rows = bills(1, "01/04/2030");
		assertEquals(2, rows.size());
		// With prefix SOC and suffix FY_DATE, the first April 2030 bill is expected as SOC/1/2031:
		// prefix, sequence number, then the year 2031 for that period.
		assertEquals("SOC/1/2031", cell(rows, 0, 0));
		assertEquals("SOC/2/2031", cell(rows, 1, 0));
		// Paging with one row per page, page 2 holds just the second bill, while "records" still
		// counts both bills.
		JSONObject page = json(get("/ajaxbill/showPropertyBillDetailsGrid.htm").session(session).param("period", "01/04/2030")
				.param("page", "2").param("rows", "1"));
		assertEquals(2, page.getInt("records"));
		assertEquals("SOC/2/2031", cell(page.getJSONArray("rows"), 0, 0));
		// Reopens the generation page before the month query.
		mockMvc.perform(get(REGULAR_PAGE).session(session));
		List<Map<String, Object>> months = (List<Map<String, Object>>) model(get("/ajaxbill/getBillGeneratedMonthFromYear.htm").session(session)
				.param("periodYear", "2031").param("billType", "1")).get("billMonthList");
		// For periodYear 2031, the list starts at the April 2030 period. Only that month has been
		// generated, so the next entry is flagged false.
		assertEquals("01/04/2030", months.get(0).get("period"));
		assertEquals(true, months.get(0).get("generated"));
		assertEquals(false, months.get(1).get("generated"));
	}

	@Test
	public void linesAreTheFixedPerSquareFootAndPerBuildingAmounts() throws Exception {
		regularTemplate();
		Long fieldId = timeSpecificField("Lift Repair", "01/04/2030");
		// Sets 500 of the April-only field for flat A alone.
		mockMvc.perform(post("/ajaxbill/saveIndividualDynamicBillFieldValueConfigurationPage.htm").session(session)
				.param("societyTemplateFieldId", fieldId.toString()).param("societyPropertyId", flatA.toString()).param("fieldMappingValue", "500"));
		generate(1, "01/04/2030");
		generate(1, "01/05/2030");
		// Flat A's April amount is 2300 + 500 = 2800. Flat B stays at 2300, and May drops the
		// time-specific amount because the field covers April only.
		assertEquals("2800.0", cell(bills(1, "01/04/2030"), 0, 3));
		assertEquals("2300.0", cell(bills(1, "01/04/2030"), 1, 3));
		assertEquals("2300.0", cell(bills(1, "01/05/2030"), 0, 3));
	}

	@Test
	public void quarterlyCycleSkipsTheMonthsBetween() throws Exception {
		regularTemplate();
		// A cycle value of 3 makes the months between bill months generate nothing.
		setPolicy(BillPolicyType.BILL_GENERATION_CYCLE, 1, "3");
		// May falls between April and July, so generation is refused with this message and no rows
		// are created.
		assertEquals(REGULAR_PAGE + "?errorMessage=The+billing+cycle+generates+no+bills+in+this+month", generate(1, "01/05/2030"));
		assertEquals(0, bills(1, "01/05/2030").size());
		generate(1, "01/04/2030");
		generate(1, "01/07/2030");
		// The July total (cell 6) is its own 2300 plus the unpaid April 2300. No bills exist for
		// May or June.
		assertEquals("4600.0", cell(bills(1, "01/07/2030"), 0, 6));
	}

	@Test
	public void unpaidBillBearsThePolicyInterest() throws Exception {
		regularTemplate();
		generate(1, "01/04/2030");
		generate(1, "01/05/2030");
		// Cell 5 is interest; it stays zero while no interest policy is set, even though April is
		// unpaid.
		assertEquals("0.0", cell(bills(1, "01/05/2030"), 0, 5));
		setPolicy(BillPolicyType.INTEREST_ON_ARREARS, 1, "12");
		generate(1, "01/06/2030");
		JSONArray rows = bills(1, "01/06/2030");
		// Previous dues (cell 4) are April plus May: 2 × 2300 = 4600.
		assertEquals("4600.0", cell(rows, 0, 4));
		// 46 is 4600 × 12% ÷ 12, one month of the 12 policy rate on the previous dues.
		assertEquals("46.0", cell(rows, 0, 5));
		// The total is 2300 + 4600 + 46 = 6946.
		assertEquals("6946.0", cell(rows, 0, 6));
	}

	@Test
	public void undoRemovesOnlyTheLastPeriodAndReusesItsNumbers() throws Exception {
		regularTemplate();
		generate(1, "01/04/2030");
		generate(1, "01/05/2030");
		// Undo takes no period; it removes the latest generated period of the given bill type.
		mockMvc.perform(get("/bill/deleteLastPeriodBillGeneration.htm").session(session).param("memberBillType", "1"))
				.andExpect(redirectedUrl(REGULAR_PAGE + "?isSaveSuccess=true"));
		assertEquals(0, bills(1, "01/05/2030").size());
		assertEquals(2, bills(1, "01/04/2030").size());
		generate(1, "01/05/2030");
		// Without a prefix policy the bill number is a plain counter. April used 1 and 2, so
		// regenerated May starts again at 3.
		assertEquals("3", cell(bills(1, "01/05/2030"), 0, 0));
	}

	@Test
	public void supplementaryBillsAreGeneratedAndUndoneApart() throws Exception {
		regularTemplate();
		Long templateId = createTemplate(2, "Repairs");
		addField(templateId, "Painting", "300", "1");
		// Only flat B gets the supplementary template, so its period holds a single 300 bill.
		assign(templateId, 2, flatB.toString());
		generate(1, "01/04/2030");
		// Supplementary generation redirects to its own page, not REGULAR_PAGE.
		assertEquals("/bill/generateSocietySupplementaryBillPage.htm?isSaveSuccess=true", generate(2, "01/04/2030"));
		assertEquals("300.0", cell(bills(2, "01/04/2030"), 0, 6));
		// Undoing type 2 leaves the regular bills of the same period untouched.
		mockMvc.perform(get("/bill/deleteLastPeriodBillGeneration.htm").session(session).param("memberBillType", "2"));
		assertEquals(0, bills(2, "01/04/2030").size());
		assertEquals(2, bills(1, "01/04/2030").size());
	}

	@Test
	public void billIsViewedAndPrintedWithItsLinesAndTotal() throws Exception {
		regularTemplate();
		generate(1, "01/04/2030");
		JSONArray rows = bills(1, "01/04/2030");
		String billId = rows.getJSONObject(0).getString("id");
		// The view page's model carries the filled report that reportText flattens.
		Map<String, Object> model = model(get("/bill/showSocietyPropertyDetailBillPage.htm").session(session).param("voucherId", billId));
		String text = reportText(model);
		// Opening the same bill as a voucher element forwards to the same bill view.
		mockMvc.perform(post("/account/showVoucher.htm").session(session).param("voucherElementTypeId", "3").param("voucherElementId", billId))
				.andExpect(forwardedUrl("/WEB-INF/views/bill/societyPropertyDetailBillPage.jsp"));
		// 1300 is 2 × 650 sq ft, shown with a grouping comma in the report.
		assertTrue(text, text.contains("A Wing A-101|" + monthDetail("01/04/2030") + "|Sinking Fund|1,300|"));
		assertTrue(text, text.contains("|Total|2,300|"));
		// Two comma-separated bill ids print both bills into a single PDF response.
		MockHttpServletResponse response = mockMvc.perform(post("/bill/printSocietyPropertyDetailBillPage.htm").session(session)
				.param("voucherId", billId + "," + rows.getJSONObject(1).getString("id"))).andReturn().getResponse();
		assertEquals("application/pdf", response.getContentType());
		assertTrue(response.getContentAsString().startsWith("%PDF"));
	}

	@Test
	public void billIsCorrectedLineByLine() throws Exception {
		regularTemplate();
		generate(1, "01/04/2030");
		String billId = bills(1, "01/04/2030").getJSONObject(0).getString("id");
		Map<String, Object> model = model(get("/bill/editSocietyPropertyDetailBillPage.htm").session(session).param("voucherId", billId));
		// The generated lines are Maintenance and Sinking Fund, in that order.
		List<PropertyBillDetailBO> lines = (List<PropertyBillDetailBO>) model.get("propertyBillDetailBOList");
		Long maintenanceId = ((List<SocietyTemplateFieldBO>) model.get("societyTemplateFieldBOList")).get(0).getSocietyTemplateFiledId();
		// The dues before the correction, less this bill's original total, so the later check can
		// add the corrected total instead.
		double membersDues = membersDues() - ((PropertyBillBO) model.get("propertyBillBO")).getTotalBillAmount();
		mockMvc.perform(post("/bill/saveSocietyPropertyDetailBillPage.htm").session(session).param("propertyBillBOID", billId)
				.param("propertyBillDetailId", lines.get(0).getPropertyBillDetailId().toString(), lines.get(1).getPropertyBillDetailId().toString(), "")
				.param("societyTemplateFieldId", "", "", maintenanceId.toString()).param("fieldAmount", "1100", "", "50"))
				.andExpect(redirectedUrl("/bill/editSocietyPropertyDetailBillPage.htm?isSaveSuccess=true"));
		// This request has no voucherId, so it depends on the bill that the earlier requests left
		// in the session.
		model = model(get("/bill/editSocietyPropertyDetailBillPage.htm").session(session));
		// The line sent without an amount is gone, so 1100 + 50 = 1150 over two lines.
		assertEquals(2, ((List<?>) model.get("propertyBillDetailBOList")).size());
		assertEquals(Double.valueOf(1150), ((PropertyBillBO) model.get("propertyBillBO")).getTotalBillAmount());
		// The members' dues ledger must follow the corrected total, not the original 2300.
		assertEquals(membersDues + 1150, membersDues(), 0.001);
	}
}
