/*
 * Works through the ledger screens over MockMvc as the treasurer of a new society. It lists ledger
 * heads by dimension type, creates a head and then renames it, and adds a bank sub-ledger with an
 * opening balance and extra fields, which is edited, closed and then deleted. It also covers the
 * ledger pickers of the voucher forms, paging of the head grid, and refusing to delete a system
 * ledger. The helpers heads and row find grid rows by the title in their first cell.
 */
package app.norranix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import app.norranix.account.bo.AccountLedgerTypeHeadBO;

import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** ACC-1 to ACC-7: the dashboard, ledger heads, sub-ledgers with opening balances, and the ledger pickers of the voucher forms. */
public class AccountLedgerTest extends AccountTestBase {

	/**
	 * Reads only page 1 with 50 rows, so it expects all heads of the type to fit on that page.
	 */
	private JSONArray heads(MockHttpSession session, String accountDimentionType) throws Exception {
		return gridRows(get("/ajaxaccount/getSocietyLedgerGrid.htm").session(session).param("accountDimentionType", accountDimentionType)
				.param("page", "1").param("rows", "50"));
	}

	/**
	 * Matches the first cell exactly and fails with the whole grid in the message when the title
	 * is missing.
	 */
	private JSONObject row(JSONArray rows, String title) {
		for (Object row : rows) {
			if (((JSONObject) row).getJSONArray("cell").getString(0).equals(title)) {
				return (JSONObject) row;
			}
		}
		throw new AssertionError(title + " not in " + rows);
	}

	@Test
	public void dashboardAndLedgerHeads() throws Exception {
		MockHttpSession session = treasurer();
		mockMvc.perform(get("/account/manageAccount.htm").session(session)).andExpect(view().name("account/manageAccountDashboard"));
		mockMvc.perform(get("/account/manageLedgerPage.htm").session(session)).andExpect(view().name("account/manageLedgerPage"));
		// row throws when the title is absent, so this call alone checks that Bank Accounts is
		// listed under type 2.
		row(heads(session, "2"), "Bank Accounts");

		// The add form comes back with the dimension type that was asked for already filled in.
		assertEquals(2, ((AccountLedgerTypeHeadBO) model(get("/ajaxaccount/addLedgerHeadDetailsPage.htm").session(session)
				.param("accountDimentionType", "2")).get("accountLedgerTypeHeadBO")).getAccountDimentionTypeId().intValue());
		// An empty accountLedgerTypeHeadId makes a new head; its id is then read back from the
		// grid by title.
		mockMvc.perform(post("/ajaxaccount/saveLedgerHeadDetailsPage.htm").session(session).param("accountLedgerTypeHeadId", "")
				.param("societyId", societyId(session).toString()).param("accountDimentionTypeId", "2").param("ledgerHeadTitle", "Fixed Deposits").param("accountTypeId", "1").param("isDebitNature", "true"));
		String headId = row(heads(session, "2"), "Fixed Deposits").getString("id");
		// Posting the existing id renames that head to Term Deposits rather than adding another,
		// which the edit form below confirms.
		mockMvc.perform(post("/ajaxaccount/saveLedgerHeadDetailsPage.htm").session(session).param("accountLedgerTypeHeadId", headId)
				.param("accountDimentionTypeId", "2").param("ledgerHeadTitle", "Term Deposits").param("accountTypeId", "1").param("isDebitNature", "true"));
		assertEquals("Term Deposits", ((AccountLedgerTypeHeadBO) model(get("/ajaxaccount/editLedgerHeadDetailsPage.htm").session(session)
				.param("accountLedgerTypeHeadId", headId)).get("accountLedgerTypeHeadBO")).getLedgerHeadTitle());
		// The head was saved under type 2, so type 1's grid must not hold its id.
		assertEquals(0, heads(session, "1").stream().filter(row -> ((JSONObject) row).getString("id").equals(headId)).count());
	}

	@Test
	public void subLedgerWithOpeningBalanceIsEditedClosedAndDeleted() throws Exception {
		MockHttpSession session = treasurer();
		mockMvc.perform(get("/account/manageSocietyLedger.htm").session(session).param("ledgerLookupHeadId", "1"))
				.andExpect(view().name("account/manageSocietyAssetsPage"));
		// The add form is requested before the save, following the screen order; its model is not
		// checked.
		model(get("/ajaxaccount/addNewSubLedgerDetailsPage.htm").session(session).param("assetsLookupId", "1"));
		// Each otherFieldValue_N parameter is stored under field N; the edit form returns it in a
		// map keyed by the Long N (1L below).
		mockMvc.perform(post("/ajaxaccount/saveSocietySubledgerDetails.htm").session(session).param("assetsLookupId", "1")
				.param("accountLedgerSubTypeId", "").param("ledgerTypeTitle", "HDFC Savings").param("openingAmount", "2500")
				.param("otherFieldValue_1", "50100").param("otherFieldValue_3", "Savings"));
		// The new sub-ledger's id is found through the picker of head 1, by its title.
		String ledgerId = optionId(ledgerOptions(session, "1"), "HDFC Savings");
		mockMvc.perform(get("/ajaxaccount/getSocietySubledgerDetailsByLookupPage.htm").session(session).param("assetsLookupId", "1"))
				.andExpect(view().name("account/_SocietyAssetsDetailsByAssetsLookup"));
		// With no postings, the opening 2500 and the third cell are equal; AccountRulesTest shows
		// that third cell moving with postings.
		assertEquals("[\"HDFC Savings\",\"2500.0\",\"2500.0\"]", row(gridRows(get("/ajaxaccount/getSocietySubledgerDetailsGridForMemberProperty.htm")
				.session(session).param("accountLedgerHeadId", "1")), "HDFC Savings").getString("cell"));

		Map<String, Object> form = model(get("/ajaxaccount/editSubledgerDetailsPage.htm").session(session).param("accountLedgerSubTypeId", ledgerId));
		assertEquals(2500d, (Double) form.get("openingAmount"), 0.001);
		assertEquals("50100", ((Map<?, ?>) form.get("otherFieldValueMap")).get(1L));

		// Closing removes the ledger from the picker. Delete still succeeds afterwards, because
		// the ledger has no postings.
		JSONObject closed = json(post("/ajaxaccount/closeSocietySubLedgerDetails.htm").session(session).param("accountLedgerSubTypeId", ledgerId));
		assertTrue(closed.getBoolean("success"));
		assertEquals(0, ledgerOptions(session, "1").stream().filter(o -> ((JSONObject) o).getString("optionValue").equals(ledgerId)).count());
		assertTrue(json(post("/ajaxaccount/deleteSocietySubLedgerDetails.htm").session(session).param("accountLedgerSubTypeId", ledgerId))
				.getBoolean("success"));
	}

	@Test
	public void voucherFormLedgerPickers() throws Exception {
		MockHttpSession session = treasurer();
		assertEquals(1, model(get("/ajaxaccount/getAddJournalDetailFieldPopup.htm").session(session).param("journalDetailsType", "1"))
				.get("jornalEntryDetailsTypeId"));
		// Type 2 lists the heads offered on the receipt form; the picked head's options must
		// include Maintenance Charges with the id MAINTENANCE.
		JSONArray receiptHeads = json(get("/ajaxaccount/getLedgerMasterFieldByFieldNameForJournalEntityType.htm").session(session)
				.param("journalEntityType", "2").param("journalDetailsType", "2")).getJSONArray("templateFields");
		assertEquals(MAINTENANCE, optionId(ledgerOptions(session, optionId(receiptHeads, "Maintenance and Service Charges")), "Maintenance Charges"));
	}

	@Test
	public void headGridCountsEveryPageAndSystemLedgersAreNotDeleted() throws Exception {
		MockHttpSession session = treasurer();
		// The total count of heads, taken from page 1 of 50 rows.
		int records = heads(session, "2").size();
		// Page 2 of 2 rows: records still counts every head. For example, with 5 heads page 2
		// holds heads 3 and 4, and with 3 heads it holds one row.
		JSONObject secondPage = json(get("/ajaxaccount/getSocietyLedgerGrid.htm").session(session).param("accountDimentionType", "2")
				.param("page", "2").param("rows", "2"));
		assertEquals(records, secondPage.getInt("records"));
		assertEquals(Math.min(2, records - 2), secondPage.getJSONArray("rows").size());
		// CASH is a system ledger, so its delete reports success false.
		assertFalse(json(post("/ajaxaccount/deleteSocietySubLedgerDetails.htm").session(session).param("accountLedgerSubTypeId", CASH))
				.getBoolean("success"));
	}
}
