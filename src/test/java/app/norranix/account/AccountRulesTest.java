/*
 * Checks two rules through the voucher forms. Saving a receipt again with its id replaces its old
 * posting. A sub-ledger that has a payment posted against it refuses deletion, and its balance
 * reflects the payment. bankCells reads a sub-ledger's row from head 1's grid, where cell 2 is
 * compared as the balance.
 */
package app.norranix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Rules the account handler decides: an edited voucher's posting replaces the old one; a ledger with postings is not deleted. */
public class AccountRulesTest extends AccountTestBase {

	/**
	 * Returns the whole cell array of the row whose first cell equals title, and fails naming the
	 * title when there is none.
	 */
	private JSONArray bankCells(MockHttpSession session, String title) throws Exception {
		for (Object row : gridRows(get("/ajaxaccount/getSocietySubledgerDetailsGridForMemberProperty.htm").session(session)
				.param("accountLedgerHeadId", "1"))) {
			if (((JSONObject) row).getJSONArray("cell").getString(0).equals(title)) {
				return ((JSONObject) row).getJSONArray("cell");
			}
		}
		throw new AssertionError(title);
	}

	@Test
	public void editedReceiptReplacesItsPosting() throws Exception {
		MockHttpSession session = treasurer();
		// The first save posts 1500 to BANK.
		Long receiptId = receipt(session, "1500");
		// Saving again with receiptEntryId edits the same receipt. Repeated detail parameter names
		// build one entry per detail line, here 1000 and 800.
		saveVoucher(session, "ReceiptEntry", "receiptEntryId", receiptId.toString(), "accountLedgerSubTypeBO", BANK, "detailsLedgerSubTypeId",
				MAINTENANCE, "detailsAmount", "1000", "detailsJournalEntryDetailsTypeId", "2", "detailsLedgerSubTypeId", MAINTENANCE,
				"detailsAmount", "800", "detailsJournalEntryDetailsTypeId", "2");
		// 1000 + 800 = 1800; had the old 1500 posting stayed, the figure would be 3300.
		assertEquals("1800.0", bankCells(session, "Bank Account").getString(2));
	}

	@Test
	public void ledgerWithPostingsIsClosedNotDeleted() throws Exception {
		MockHttpSession session = treasurer();
		mockMvc.perform(post("/ajaxaccount/saveSocietySubledgerDetails.htm").session(session).param("assetsLookupId", "1")
				.param("accountLedgerSubTypeId", "").param("ledgerTypeTitle", "Own Bank").param("openingAmount", "100"));
		String ledgerId = optionId(ledgerOptions(session, "1"), "Own Bank");
		// Pays 40 from the new ledger against ELECTRICITY, with detail type 1, whereas receipts
		// use 2.
		saveVoucher(session, "PaymentEntry", "accountLedgerSubTypeBO", ledgerId, "detailsLedgerSubTypeId", ELECTRICITY, "detailsAmount", "40",
				"detailsJournalEntryDetailsTypeId", "1");
		assertFalse(json(post("/ajaxaccount/deleteSocietySubLedgerDetails.htm").session(session).param("accountLedgerSubTypeId", ledgerId))
				.getBoolean("success"));
		// The opening 100 less the 40 payment gives 60; the refused delete left the ledger and its
		// posting in place.
		assertEquals("60.0", bankCells(session, "Own Bank").getString(2));
	}
}
