/*
 * Drives the bank side of collections through the web layer: clearing a cheque, returning one, and
 * reading the members' dues for the balance sheet. Each test starts from the April and May bills
 * that CollectionTestBase generates for two flats, with May's bills at 4623 each. Payments go
 * through its pay helper, and results are read back from its dues and uncleared grids.
 */
package app.norranix.collection;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import app.norranix.common.impl.utilimpl.CommonUtilImpl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.junit.Test;

/** COL-5 and COL-6: the bank clears a cheque or returns it; bills and collections in the balance sheet. */
public class CollectionBankTest extends CollectionTestBase {

	/**
	 * The clearance page and the cheque-return page both forward to this one view.
	 */
	private static final String CLEARANCE_VIEW = "/WEB-INF/views/collection/manageBillPaymentClearancePage.jsp";

	@Test
	public void aClearedChequeLeavesTheClearanceList() throws Exception {
		mockMvc.perform(get("/collection/manageBillPaymentClearancePage.htm").session(session)).andExpect(forwardedUrl(CLEARANCE_VIEW));
		// Three payments are made with different modes and target ledgers, and exactly one of them
		// is expected to wait for clearance. JUnit makes a new instance for each test, so setting
		// receivedInto to "2" affects only the later pay calls in this test.
		pay("2", billA.toString(), "100");
		pay("1", billB.toString(), "100");
		receivedInto = "2";
		pay("2", billB.toString(), "100");
		JSONArray rows = uncleared();
		assertEquals(1, rows.size());
		// The grid's "records" count has to agree with the number of rows returned.
		assertEquals(1, json(get("/ajaxcollection/getBankTransactionClearaceGrid.htm").session(session)).getInt("records"));
		// The posting id comes from the uncleared row, and the clearance date is left blank.
		// Afterwards the list must be empty.
		mockMvc.perform(post("/ajaxcollection/updateBankTransactionStatusDetails.htm").session(session).param("journalAccountId", rows.getJSONObject(0).getString("id"))
				.param("clearanceDate", ""));
		assertEquals(0, uncleared().size());
	}

	@Test
	public void aReturnedChequePaysNothingAndItsChargeIsPaidFirst() throws Exception {
		mockMvc.perform(get("/collection/manageChequeReturnPage.htm").session(session)).andExpect(forwardedUrl(CLEARANCE_VIEW));
		Long paymentId = pay("2", billA.toString(), "1000");
		// Returning the only uncleared cheque undoes its payment, so May's due goes back to the
		// full 4623.
		mockMvc.perform(post("/ajaxcollection/updateChequeReturnDetails.htm").session(session).param("journalAccountId", uncleared().getJSONObject(0).getString("id")));
		assertEquals(4623.0, dues().getJSONObject(0).getJSONArray("cell").getDouble(7), 0);
		mockMvc.perform(get("/ajaxcollection/getBouncePenaltyChargesPopup.htm").session(session).param("societyPropertyPaymentId", paymentId.toString()))
				.andExpect(forwardedUrl("/WEB-INF/views/collection/_bouncePenaltyChargesDetails.jsp"));
		mockMvc.perform(post("/ajaxcollection/saveBouncePenaltyChargesDetails.htm").session(session).param("societyPropertyPaymentId", paymentId.toString())
				.param("penaltyAmount", "250").param("narration", ""));
		// The 260 first covers the 250 bounce charge. The remaining 10 goes to interest (23 - 10 =
		// 13), and principal stays at 4600.
		pay("1", billA.toString(), "260");
		JSONArray cells = dues().getJSONObject(0).getJSONArray("cell");
		assertEquals(4600.0, cells.getDouble(5), 0);
		assertEquals(13.0, cells.getDouble(6), 0);
	}

	@Test
	public void theBalanceSheetHoldsTheFlatsBillsLessTheirPayments() throws Exception {
		pay("1", billA.toString(), "1000");
		// Both flats owe 4623, which is 9246 in all, and 1000 has been paid, giving 8246.
		assertEquals(2 * 4623 - 1000, membersDues(), 0.001);
	}
}
