/*
 * MockMvc tests that post a receipt and a journal voucher in a session from treasurer(). They
 * follow the amounts through the balance sheet, the income and expenditure page, the ledger group,
 * monthly and voucher summaries, and the duty and tax details. Each page call asserts the rendered
 * view name and returns the model for the amount checks.
 */
package app.norranix.account;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import app.norranix.account.bo.LedgerOpeningClosingAmountBO;
import app.norranix.account.bo.SocietyLedgerAccountBO;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** ACC-16 and ACC-17: a receipt in the balance sheet, its income and expenditure, and the drill-down to the voucher. */
public class AccountBalanceSheetTest extends AccountTestBase {

	/**
	 * Fails the test if any other view renders; the model comes from the returned ModelAndView.
	 */
	private Map<String, Object> page(MockHttpServletRequestBuilder request, String viewName) throws Exception {
		return mockMvc.perform(request).andExpect(view().name(viewName)).andReturn().getModelAndView().getModel();
	}

	/**
	 * Finds the first head whose accountLedgerHeadId equals the id. The boxed long equals only a
	 * Long, and if no head matches, get throws NoSuchElementException.
	 */
	private double headAmount(Object headList, long headId) {
		return (Double) ((List<Map<String, Object>>) headList).stream().filter(head -> head.get("accountLedgerHeadId").equals(headId))
				.findFirst().get().get("amount");
	}

	@Test
	public void receiptShowsInTheBalanceSheetAndItsDrillDown() throws Exception {
		MockHttpSession session = treasurer();
		Long receiptId = receipt(session, "1200");
		Map<String, Object> balanceSheet = page(get("/account/viewBalanceSheetPage.htm").session(session), "account/viewBalanceSheetPage");
		// The 1200 receipt must appear as 1200 under asset head 1 and as the liability total, and
		// as 1200 under income head 4 when dimension type 1 is requested.
		assertEquals(1200, headAmount(balanceSheet.get("assetsHeadList"), 1), 0.001);
		assertEquals(1200, (Double) balanceSheet.get("liabilityTotal"), 0.001);
		Map<String, Object> incomeExpense = page(post("/account/legderBalanceSheetHeadChildGroups.htm").session(session)
				.param("accountDimentionTypeId", "1"), "account/viewProfitLossBalanceSheetPage");
		assertEquals(1200, headAmount(incomeExpense.get("incomeHeadList"), 4), 0.001);

		// The drill-down goes from head 1 to the first group line, then to the first month of the
		// BANK sub head, then to that month's first posting, whose journal entity id must be the
		// receipt.
		LedgerOpeningClosingAmountBO bank = ((List<LedgerOpeningClosingAmountBO>) page(post("/account/legderBalanceSheetGroupSummary.htm")
				.session(session).param("accountLedgerHeadId", "1"), "account/legderBalanceSheetGroupSummary").get("ledgerOpeningClosingAmountBOList")).get(0);
		assertEquals(1200, bank.getDebitAmount(), 0.001);
		Map<String, Object> january = ((List<Map<String, Object>>) page(post("/account/legderMonthlySummary.htm").session(session)
				.param("accountLedgerSubHeadId", BANK), "account/legderMonthlySummary").get("monthlySummaryList")).get(0);
		assertEquals(1200, (Double) january.get("debit"), 0.001);
		SocietyLedgerAccountBO posting = ((List<SocietyLedgerAccountBO>) page(post("/account/legderVoucherSummary.htm").session(session)
				.param("accountLedgerSubHeadId", BANK).param("monthId", january.get("monthId").toString()), "account/legderVoucherSummary")
				.get("societyLedgerAccountBOList")).get(0);
		assertEquals(receiptId, posting.getSocietyJournalAccountBO().getJournalEntityId());
		// The voucher is opened by the posting's journal entity type and the receipt id.
		MockHttpServletRequestBuilder showVoucher = post("/account/showVoucher.htm").session(session)
				.param("voucherElementTypeId", posting.getSocietyJournalAccountBO().getJournalEntityType().toString())
				.param("voucherElementId", receiptId.toString());
		// The same request must render receiptEntryVoucherPage before the receipt entry page is
		// visited and incomeReceiptPage after it, so the GET has to stay between the two checks.
		page(showVoucher, "account/receiptEntryVoucherPage");
		mockMvc.perform(get("/account/viewReceiptEntryPage.htm").session(session).param("voucherId", receiptId.toString()));
		page(showVoucher, "account/incomeReceiptPage");
	}

	@Test
	public void memberAndTaxBalances() throws Exception {
		MockHttpSession session = treasurer();
		// These two pages are checked only for their view names.
		page(post("/account/legderBalanceSheetHeadChildGroups.htm").session(session).param("accountDimentionTypeId", "2"),
				"account/viewBalanceSheetPage");
		page(post("/account/getBalanceSheetMemberSundryDetails.htm").session(session).param("sundryAssetsOrLiabilityType", "2"),
				"account/viewBalanceSheetMemberSundryDetails");
		// A two-line journal entry of 90 each, detail type 1 on ELECTRICITY and type 2 on sub type
		// 13, must leave -90 as the first closing amount in the duty and tax details of type 3.
		saveVoucher(session, "JournalEntry", "detailsLedgerSubTypeId", ELECTRICITY, "detailsAmount", "90", "detailsJournalEntryDetailsTypeId", "1",
				"detailsLedgerSubTypeId", "13", "detailsAmount", "90", "detailsJournalEntryDetailsTypeId", "2");
		List<LedgerOpeningClosingAmountBO> taxes = (List<LedgerOpeningClosingAmountBO>) page(post("/account/getBalanceSheetDutyAndTaxDetails.htm")
				.session(session).param("dutyTaxAssetsOrLiabilityType", "3"), "account/viewBalanceSheetDutyAndTaxDetails").get("ledgerOpeningClosingAmountBOList");
		assertEquals(-90, taxes.get(0).getClosingAmount(), 0.001);
	}
}
