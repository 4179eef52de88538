package app.norranix.account;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.society.SocietyTestBase;

import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** A treasurer with a new society (current fiscal year 2026: April 2025 to March 2026) who enters vouchers through their forms. */
public abstract class AccountTestBase extends SocietyTestBase {

	/**
	 * Sub-ledger ids every new society has, as the tests use them. They are strings because they
	 * are sent as request parameters.
	 */
	protected static final String BANK = "1", CASH = "2", MAINTENANCE = "3", ELECTRICITY = "8";

	/**
	 * Each call makes a new user and a uniquely named society, so tests never share ledgers or
	 * vouchers.
	 */
	protected MockHttpSession treasurer() throws Exception {
		MockHttpSession session = login(registerUser("Treasurer"), "secret");
		createSociety(session, "Accounts " + unique());
		return session;
	}

	/** Opens the voucher's create form, posts it dated 15/01/2026 with the given name/value pairs and returns the saved voucher's id. */
	protected Long saveVoucher(MockHttpSession session, String voucher, String... nameValues) throws Exception {
		// The create form is requested in the same session before the save is posted.
		mockMvc.perform(get("/account/create" + voucher + "Page.htm").session(session));
		// 15/01/2026 lies inside fiscal year 2026. Repeated names like detailsLedgerSubTypeId form
		// parallel lists: the n-th of each name makes up the n-th detail line, so the order of the
		// pairs matters.
		MockHttpServletRequestBuilder save = post("/account/save" + voucher + "Page.htm").session(session).param("voucherDate", "15/01/2026");
		for (int i = 0; i < nameValues.length; i += 2) {
			save.param(nameValues[i], nameValues[i + 1]);
		}
		// Only a successful save redirects to the edit page. Any other outcome fails here.
		mockMvc.perform(save).andExpect(redirectedUrl("/account/edit" + voucher + "Page.htm?isSaveSuccess=true"));
		// The saved id is read from the session model map, not from the response.
		return (Long) ((Map<?, ?>) session.getAttribute("sessionCommonModelMap")).get("voucherId");
	}

	/** Maintenance received into the bank. */
	protected Long receipt(MockHttpSession session, String amount) throws Exception {
		// Bank is the voucher's ledger; MAINTENANCE is the one detail line, with detail type 2.
		return saveVoucher(session, "ReceiptEntry", "accountLedgerSubTypeBO", BANK, "paymentModeBO", "1", "narration", "Maintenance", "detailsLedgerSubTypeId", MAINTENANCE, "detailsAmount", amount, "detailsJournalEntryDetailsTypeId", "2");
	}

	/** The sub-ledgers of a head as the voucher form's picker offers them. */
	protected JSONArray ledgerOptions(MockHttpSession session, String headId) throws Exception {
		return json(get("/ajaxaccount/getAccountSubTypeOptionsByHeadMasterId.htm").session(session).param("accountTypeHeadMasterId", headId))
				.getJSONArray("ledgerSubTypeJson");
	}

	/**
	 * Returns the optionValue of the first option with that title. If none matches, it fails with
	 * the full option list.
	 */
	protected String optionId(JSONArray options, String title) {
		for (Object option : options) {
			if (((JSONObject) option).getString("optionTitle").equals(title)) {
				return ((JSONObject) option).getString("optionValue");
			}
		}
		throw new AssertionError(title + " not in " + options);
	}
}
