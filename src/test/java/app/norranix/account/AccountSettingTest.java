/*
 * Covers the account settings through their endpoints. It sets the current fiscal year and reads
 * it back from the session, sets the voucher number sequence and sees it on the next receipt, and
 * carries 2026 forward so the bank's 2027 opening equals the 2026 receipt. The helper setting
 * posts name/value pairs and requires the exact body {"success":true}.
 */
package app.norranix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import app.norranix.account.bo.AccountVoucherBO;
import app.norranix.account.bo.LedgerOpeningClosingAmountBO;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** ACC-18 to ACC-20: the current fiscal year, voucher numbering and carrying balances forward. */
public class AccountSettingTest extends AccountTestBase {

	/**
	 * nameValues alternate name then value; an odd count runs past the array end at nameValues[i +
	 * 1].
	 */
	private void setting(MockHttpSession session, String url, String... nameValues) throws Exception {
		MockHttpServletRequestBuilder request = post("/ajaxaccount/" + url).session(session);
		for (int i = 0; i < nameValues.length; i += 2) {
			request.param(nameValues[i], nameValues[i + 1]);
		}
		mockMvc.perform(request).andExpect(content().string("{\"success\":true}"));
	}

	@Test
	public void currentFiscalYearIsSet() throws Exception {
		MockHttpSession session = treasurer();
		mockMvc.perform(get("/account/manageAccountSettingPage.htm").session(session)).andExpect(view().name("account/manageAccountSettingPage"));
		// The list offers 2027, the year after the society's starting year 2026.
		assertTrue(((List<?>) model(get("/ajaxaccount/getAccountSettingCurrentYearPage.htm").session(session)).get("fiscalYearList")).contains(2027));
		setting(session, "updateAccountSettingSocietyCurrentPeriod.htm", "currentFiscalYear", "2027");
		// The session holds the year as an Integer; a Long 2027 would not equal the boxed int.
		assertEquals(2027, session.getAttribute("SESSION_SELECTED_SOCIETY_CURRENT_FY"));
	}

	@Test
	public void voucherNumberingIsSet() throws Exception {
		MockHttpSession session = treasurer();
		model(get("/ajaxaccount/getAccountSettingModuleSequencePage.htm").session(session));
		// With nextNumber 7 set for module 2, the receipt saved next carries voucher number 7.
		setting(session, "updateAccountSettingModuleSequence.htm", "moduleId", "2", "nextNumber", "7");
		receipt(session, "100");
		// With no id, the edit page shows the voucher that was just saved in this session.
		assertEquals("7", ((AccountVoucherBO) model(get("/account/editReceiptEntryPage.htm").session(session)).get("societyJournalEntryBO"))
				.getVoucherNumber());
	}

	@Test
	public void balancesAreCarriedForward() throws Exception {
		MockHttpSession session = treasurer();
		receipt(session, "1200");
		assertEquals(false, model(get("/ajaxaccount/getAccountSettingCarryForwardPage.htm").session(session)).get("isCarriedForward"));
		// The carry forward runs from 2026, and the current year is then switched to 2027, so the
		// summary below reads 2027 figures.
		setting(session, "doSocietyAccountCarryForwad.htm", "fromFiscalYear", "2026");
		setting(session, "updateAccountSettingSocietyCurrentPeriod.htm", "currentFiscalYear", "2027");
		LedgerOpeningClosingAmountBO bank = ((List<LedgerOpeningClosingAmountBO>) model(post("/account/legderBalanceSheetGroupSummary.htm")
				.session(session).param("accountLedgerHeadId", "1")).get("ledgerOpeningClosingAmountBOList")).get(0);
		// The receipt is dated 15/01/2026 and so lies in fiscal year 2026; its 1200 becomes the
		// bank's 2027 opening.
		assertEquals(1200, bank.getOpeningAmount(), 0.001);
	}
}
