package app.norranix.collection;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import app.norranix.bill.BillTestBase;
import app.norranix.bill.bo.BillPolicyType;

import net.sf.json.JSONArray;

import org.junit.Before;

/**
 * Bills of April and May 2030 for both flats (2300 a month; May carries April's 2300 and 23 of interest at 12% a year: 4623).
 */
public abstract class CollectionTestBase extends BillTestBase {

	protected static final String MAY = "01/05/2030";
	protected Long billA;
	protected Long billB;

	@Before
	public void generateBills() throws Exception {
		regularTemplate();
		// This sets interest on arrears at 12 a year. April's unpaid 2300 gives May 2300 * 12% /
		// 12 = 23 of interest.
		setPolicy(BillPolicyType.INTEREST_ON_ARREARS, 1, "12");
		// April must be generated before May so that May carries April's arrears.
		generate(1, "01/04/2030");
		generate(1, MAY);
		JSONArray rows = dues();
		// Rows 0 and 1 of May's grid are the two flats, and billA and billB are their May bills.
		billA = rows.getJSONObject(0).getLong("id");
		billB = rows.getJSONObject(1).getLong("id");
	}

	/** May's bills grid: cells number, building, flat, total, paid, principal due, interest due, due, flat id. */
	protected JSONArray dues() throws Exception {
		// The manage page is opened first and its grid read after it, in the order a browser would
		// request them.
		mockMvc.perform(get("/collection/manageBillPaymentPage.htm").session(session));
		return gridRows(get("/ajaxcollection/showPropertyBillDetailsGrid.htm").session(session).param("period", MAY).param("page", "1").param("rows", "20"));
	}

	/** The ledger a payment goes into; blank for the one its mode takes. */
	protected String receivedInto = "";

	/** Records a payment of one line per bill and amount (pairs); returns its id (the receipt id). */
	protected Long pay(String paymentModeId, String... billAndAmount) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = post("/ajaxcollection/savePropertyBillPaymentDetails.htm")
				.session(session).param("societyPropertyPaymentId", "").param("paymentDate", "").param("paymentModeId", paymentModeId)
				.param("accountLedgerSubTypeId", receivedInto).param("chequeNumber", "123456").param("chequeDate", "").param("bankName", "City Bank").param("narration", "");
		// Arguments come in pairs of bill id and amount. An odd count throws
		// ArrayIndexOutOfBoundsException at billAndAmount[i + 1].
		for (int i = 0; i < billAndAmount.length; i += 2) {
			request.param("propertyBillId", billAndAmount[i]).param("amount", billAndAmount[i + 1]);
		}
		mockMvc.perform(request);
		// The id is read from the session's model map, which the save fills. If the save left no
		// id there, null is returned.
		return (Long) ((java.util.Map<?, ?>) session.getAttribute("sessionCommonModelMap")).get("paymentReceiptId");
	}

	/** The uncleared cheques: id posting, cells date, receipt number, mode, cheque number, cheque date, bank, amount, payment id. */
	protected JSONArray uncleared() throws Exception {
		return gridRows(get("/ajaxcollection/getBankTransactionClearaceGrid.htm").session(session));
	}
}
