/*
 * Covers paying bills through the web layer: the interest-then-principal split, one payment spread
 * over two flats' bills, receipts, online payments that wait on a gateway callback, isolation from
 * another society's user, and the dues figures offered to the accounts receipt form. Every test
 * relies on CollectionTestBase: May's bills of 4623 per flat (4600 principal and 23 interest), the
 * pay helper, and the dues grid with paid, principal due, interest due, due and flat id in cells 4
 * to 8.
 */
package app.norranix.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.bill.bo.PropertyPaymentDetailsBO;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** COL-1 to COL-4 and ACC-14: paying bills, receipts, paying online, the flat's dues for the accounts. */
public class CollectionPaymentTest extends CollectionTestBase {

	@Test
	public void aPaymentPaysTheInterestFirstThenThePrincipal() throws Exception {
		// Before any payment, the bill's 4623 splits into 4600 of principal and 23 of interest.
		Map<String, Object> model = model(get("/ajaxcollection/billPaymentPage.htm").session(session).param("propertyBillId", billA.toString()));
		assertEquals(4600.0, model.get("propertyPrincipalDueAmt"));
		assertEquals(23.0, model.get("propertyInterestDueAmt"));
		// Of the 1000 paid, 23 clears the interest and the other 977 lowers principal from 4600 to
		// 3623.
		pay("1", billA.toString(), "1000");
		JSONArray cells = dues().getJSONObject(0).getJSONArray("cell");
		assertEquals(1000.0, cells.getDouble(4), 0);
		assertEquals(3623.0, cells.getDouble(5), 0);
		assertEquals(0.0, cells.getDouble(6), 0);
		JSONArray payments = gridRows(get("/ajaxcollection/showPropertyBillPaymentDetailsGrid.htm").session(session).param("propertyBillId", billA.toString()));
		// Cell 6 of the payments grid holds the status. A mode 1 payment shows "Received" at once,
		// while the online payment tested below shows "Pending".
		assertEquals("Received", payments.getJSONObject(0).getJSONArray("cell").getString(6));
	}

	@Test
	public void oneEntryPaysTheBillsOfTwoFlats() throws Exception {
		mockMvc.perform(get("/collection/manageMultipleMemberBillPaymentPage.htm").session(session))
				.andExpect(forwardedUrl("/WEB-INF/views/collection/manageMultipleMemberBillPaymentPage.jsp"));
		// The multiple-member page offers one bill per flat, which is two here.
		assertEquals(2, ((List<?>) model(get("/ajaxcollection/createMultipleMemberBillPaymentPage.htm").session(session)).get("propertyBillBOList")).size());
		// This single payment has two lines: 4623 settles billA in full and 100 goes to billB. The
		// year grid therefore lists both flats and a total of 4723.
		Long paymentId = pay("2", billA.toString(), "4623", billB.toString(), "100");
		// The year filter is the current fiscal year, taken from the model of the same management
		// page.
		JSONArray cells = gridRows(get("/ajaxcollection/showPropertyBillPaymentDetailsGridByYear.htm").session(session).param("periodYear",
				model(get("/collection/manageMultipleMemberBillPaymentPage.htm").session(session)).get("currentFiscalYear").toString()))
				.getJSONObject(0).getJSONArray("cell");
		assertEquals("A-101, B-101", cells.getString(4));
		assertEquals(4723.0, cells.getDouble(5), 0);
		List<?> lines = (List<?>) model(get("/ajaxcollection/editMultipleMemberBillPaymentPage.htm").session(session)
				.param("propertyBillPaymentId", paymentId.toString())).get("propertyPaymentDetailsBOList");
		assertEquals(2, lines.size());
		// billA is the first dues row and has been paid in full, so its due is 0.
		assertEquals(0.0, dues().getJSONObject(0).getJSONArray("cell").getDouble(7), 0);
	}

	@Test
	public void receiptsAreShownPrintedListedAndOpenedFromTheLedger() throws Exception {
		// Of the 500 paid, 23 goes to interest, which leaves 477 as the principal line on the
		// receipt.
		Long paymentId = pay("1", billA.toString(), "500");
		Map<String, Object> model = model(get("/collection/viewBillPaymentReceiptPage.htm").session(session));
		List<PropertyPaymentDetailsBO> lines = (List<PropertyPaymentDetailsBO>) model.get("propertyPaymentDetailsBOList");
		assertTrue(reportText(model).contains("Five Hundred Rupees Only|500|"));
		assertEquals(477.0, lines.get(0).getPrincipalAmount(), 0);
		assertNotNull(lines.get(0).getSocietyPropertyPaymentBO().getReceiptNumber());
		// The ledger's voucher link uses element type 4 and the payment id, and it must open the
		// receipt page.
		mockMvc.perform(post("/account/showVoucher.htm").session(session).param("voucherElementTypeId", "4").param("voucherElementId", paymentId.toString()))
				.andExpect(forwardedUrl("/WEB-INF/views/collection/propertyBillPaymentReceipt.jsp"));
		mockMvc.perform(get("/collection/printBillPaymentReceiptPage.htm").session(session).param("paymentReceiptId", paymentId.toString()))
				.andExpect(content().contentType("application/pdf"));
		// Cell 8 of the dues row is the flat id, which is used to list every receipt of that flat.
		Long propertyId = dues().getJSONObject(0).getJSONArray("cell").getLong(8);
		assertEquals(paymentId.longValue(), gridRows(get("/ajaxcollection/viewPropertyAllPaymentReceiptGrid.htm").session(session)
				.param("propertyId", propertyId.toString())).getJSONObject(0).getLong("id"));
	}

	@Test
	public void anOnlinePaymentPaysOnlyWhenTheGatewayConfirmsIt() throws Exception {
		// Saving an online payment returns the details for the gateway: the amount formatted to
		// two decimals and a 128-character hash.
		JSONObject gateway = json(post("/ajaxcollection/saveNetBankingPropertyBillPaymentDetails.htm").session(session).param("propertyBillId", billA.toString())
				.param("amount", "2000"));
		assertEquals("2000.00", gateway.getString("amount"));
		assertEquals(128, gateway.getString("hash").length());
		// The failure callback redirects to the dashboard with isSaveSuccess=false. The payment
		// stays "Pending" and the due stays at 4623.
		mockMvc.perform(get("/collection/payUMemberNetBankingFailurePayment.htm").session(session)).andExpect(redirectedUrl("/common/myDashboard.htm?isSaveSuccess=false"));
		JSONArray cells = gridRows(get("/ajaxcollection/showPropertyBillPaymentDetailsGrid.htm").session(session).param("propertyBillId", billA.toString()))
				.getJSONObject(0).getJSONArray("cell");
		assertEquals("Pending", cells.getString(6));
		assertEquals(4623.0, dues().getJSONObject(0).getJSONArray("cell").getDouble(7), 0);
		// The success callback carries no parameters of its own. It still lowers the due by the
		// 2000, from 4623 to 2623.
		mockMvc.perform(get("/collection/payUMemberNetBankingSuccessPayment.htm").session(session));
		assertEquals(2623.0, dues().getJSONObject(0).getJSONArray("cell").getDouble(7), 0);
	}

	@Test
	public void anotherSocietysUserSeesNoPaymentsAndCannotNameThisSociety() throws Exception {
		pay("1", billA.toString(), "500");
		Long propertyId = dues().getJSONObject(0).getJSONArray("cell").getLong(8);
		// The stranger is a freshly registered user with no society of their own yet.
		MockHttpSession stranger = login(registerUser("Stranger"), "secret");
		// Naming this society's id in an online payment request fails, and it leaves no society in
		// the stranger's session map.
		assertFalse(json(post("/ajaxcollection/saveNetBankingPropertyBillPaymentDetails.htm").session(stranger).param("societyId", societyId(session).toString())
				.param("propertyBillId", billA.toString()).param("amount", "2000")).getBoolean("success"));
		assertNull(((Map<?, ?>) stranger.getAttribute("sessionCommonModelMap")).get("societyID"));
		// Even once the stranger has a society with a flat, the grids for this society's bill and
		// flat come back empty.
		societyWithFlat(stranger);
		assertEquals(0, gridRows(get("/ajaxcollection/showPropertyBillPaymentDetailsGrid.htm").session(stranger).param("propertyBillId", billA.toString())).size());
		assertEquals(0, gridRows(get("/ajaxcollection/viewPropertyAllPaymentReceiptGrid.htm").session(stranger).param("propertyId", propertyId.toString())).size());
	}

	@Test
	public void aPaymentOnAnOlderBillLowersTheFlatsLatestDues() throws Exception {
		double due = dues().getJSONObject(0).getJSONArray("cell").getDouble(7);
		// The 100 is paid on an April bill. May's bill carries April's arrears, so May's due falls
		// by the same 100.
		pay("1", bills(1, "01/04/2030").getJSONObject(0).getString("id"), "100");
		assertEquals(due - 100, dues().getJSONObject(0).getJSONArray("cell").getDouble(7), 0.001);
	}

	@Test
	public void theAccountsReceiptFormGetsTheFlatsDues() throws Exception {
		// Paying 10 takes interest from 23 down to 13 and leaves the principal of 4600 untouched.
		// The endpoint must report both figures and name May's bill (billA) as the latest.
		pay("1", billA.toString(), "10");
		Long propertyId = dues().getJSONObject(0).getJSONArray("cell").getLong(8);
		JSONObject dues = json(get("/ajaxaccount/getPropertyNetBankingDueAmountDetails.htm").session(session).param("propertyId", propertyId.toString()));
		assertEquals(4600.0, dues.getDouble("propertyPrincipalDueAmt"), 0);
		assertEquals(13.0, dues.getDouble("propertyInterestDueAmt"), 0);
		assertEquals(billA.longValue(), dues.getLong("latestPropertyBillId"));
	}
}
