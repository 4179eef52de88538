/*
 * Takes each voucher type through its form, list grid, view page and PDF print, using saveVoucher
 * from AccountTestBase. It also covers the receipt form's net-banking dues lookup for a flat and
 * the TDS rate lookup of a payment ledger. listedViewedAndPrinted and journalTypeVoucher build
 * their URLs from the voucher name, so one pair of helpers serves all six types.
 */
package app.norranix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import app.norranix.account.bo.AccountVoucherBO;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** ACC-8 to ACC-15: the six vouchers through their forms, lists, view pages and prints; dues and TDS lookups of the forms. */
public class AccountVoucherTest extends AccountTestBase {

	/** The voucher is in its list with its amount, its view page shows it and its print is a PDF. */
	private void listedViewedAndPrinted(MockHttpSession session, String voucher, String viewName, Long voucherId, double amount) throws Exception {
		// The society is new and holds one voucher of the type, so row 0 is the one just saved;
		// cell 3 holds its amount.
		JSONObject row = gridRows(get("/ajaxaccount/getSociety" + voucher + "Grid.htm").session(session).param("page", "1").param("rows", "10"))
				.getJSONObject(0);
		assertEquals(voucherId.toString(), row.getString("id"));
		assertEquals(amount, row.getJSONArray("cell").getDouble(3), 0.001);
		Map<String, Object> model = mockMvc.perform(get("/account/view" + voucher + "Page.htm").session(session).param("voucherId", voucherId.toString()))
				.andExpect(view().name(viewName)).andReturn().getModelAndView().getModel();
		assertEquals(amount, ((AccountVoucherBO) model.get("societyJournalEntryBO")).getTotalAmount(), 0.001);
		// The print is checked only by its content type.
		mockMvc.perform(get("/account/print" + voucher + "Page.htm").session(session).param("voucherId", voucherId.toString()))
				.andExpect(content().contentType("application/pdf"));
	}

	/**
	 * Two detail lines of 300, a debit of type 1 and a credit of type 2, so the voucher balances
	 * and totals 300.
	 */
	private Long journalTypeVoucher(MockHttpSession session, String voucher, String debitLedger, String creditLedger) throws Exception {
		return saveVoucher(session, voucher, "narration", voucher,
				"detailsLedgerSubTypeId", debitLedger, "detailsAmount", "300", "detailsJournalEntryDetailsTypeId", "1",
				"detailsLedgerSubTypeId", creditLedger, "detailsAmount", "300", "detailsJournalEntryDetailsTypeId", "2");
	}

	@Test
	public void receiptIsEnteredEditedAndListed() throws Exception {
		MockHttpSession session = treasurer();
		mockMvc.perform(get("/account/manageReceiptEntryPage.htm").session(session)).andExpect(view().name("account/manageAllReciptPage"));
		Long receiptId = receipt(session, "1500");
		// With no id, the edit page loads the receipt that was just saved.
		Map<String, Object> form = model(get("/account/editReceiptEntryPage.htm").session(session));
		assertEquals(receiptId, ((AccountVoucherBO) form.get("societyJournalEntryBO")).getVoucherId());
		assertEquals(1, ((List<?>) form.get("voucherDetailsBOList")).size());
		// Save-and-print rewrites the same receipt to 1800 and redirects with
		// isSaveAndPrintSuccess; the list then shows 1800, not 1500.
		mockMvc.perform(post("/account/savePrintReceiptEntryPage.htm").session(session).param("receiptEntryId", receiptId.toString())
				.param("voucherDate", "16/01/2026").param("accountLedgerSubTypeBO", BANK)
				.param("detailsLedgerSubTypeId", MAINTENANCE).param("detailsAmount", "1800").param("detailsJournalEntryDetailsTypeId", "2"))
				.andExpect(redirectedUrl("/account/editReceiptEntryPage.htm?isSaveAndPrintSuccess=true"));
		listedViewedAndPrinted(session, "ReceiptEntry", "account/incomeReceiptPage", receiptId, 1800);
	}

	@Test
	public void receiptFormAsksTheDuesOfAFlat() throws Exception {
		MockHttpSession session = login(registerUser("Treasurer"), "secret");
		Long propertyId = societyWithFlat(session);
		// With no net-banking configuration, the reply still carries the property and society ids,
		// a principal due of 0, and an error message.
		JSONObject dues = json(get("/ajaxaccount/getPropertyNetBankingDueAmountDetails.htm").session(session).param("propertyId", propertyId.toString()));
		assertEquals(propertyId.longValue(), dues.getLong("propertyId"));
		assertEquals(societyId(session).longValue(), dues.getLong("societyId"));
		assertEquals(0, dues.getDouble("propertyPrincipalDueAmt"), 0.001);
		assertEquals("The society has no net-banking configuration", dues.getString("errorMessage"));
		// A treasurer of another society asks for the first flat's dues and gets an error, with no
		// society id or amounts.
		MockHttpSession otherTreasurer = login(registerUser("Other Treasurer"), "secret");
		societyWithFlat(otherTreasurer);
		JSONObject otherDues = json(get("/ajaxaccount/getPropertyNetBankingDueAmountDetails.htm").session(otherTreasurer).param("propertyId", propertyId.toString()));
		assertEquals("The flat is not of this society", otherDues.getString("errorMessage"));
		assertFalse(otherDues.has("societyId") || otherDues.has("propertyPrincipalDueAmt"));
	}

	@Test
	public void paymentWithTdsRateOfItsLedger() throws Exception {
		MockHttpSession session = treasurer();
		// A sub-ledger under lookup 6 with a TDS nature of payment and a deductee type; the rate
		// lookup then gives 2 for the voucher date.
		mockMvc.perform(post("/ajaxaccount/saveSocietySubledgerDetails.htm").session(session).param("assetsLookupId", "6")
				.param("ledgerTypeTitle", "Plumbing Contractor").param("tdsNatureOfPaymentId", "1").param("tdsDeducteeTypeId", "2"));
		String contractorId = optionId(ledgerOptions(session, "6"), "Plumbing Contractor");
		assertEquals(2, json(get("/ajaxaccount/getTdsPaymentTaxRateDetailsBO.htm").session(session).param("accountLedgerSubTypeId", contractorId)
				.param("voucherDate", "15/01/2026")).getDouble("rate"), 0.001);
		// A cheque payment with one debit line of 5000 to the contractor; the bank side comes from
		// accountLedgerSubTypeBO.
		Long paymentId = saveVoucher(session, "PaymentEntry", "accountLedgerSubTypeBO", BANK, "paymentModeBO", "2", "chequeNumber", "000123",
				"detailsLedgerSubTypeId", contractorId, "detailsAmount", "5000", "detailsJournalEntryDetailsTypeId", "1");
		listedViewedAndPrinted(session, "PaymentEntry", "account/expenseReceiptPage", paymentId, 5000);
		// showVoucher with element type 1 and the payment's id renders the same view as the
		// payment's view page.
		mockMvc.perform(post("/account/showVoucher.htm").session(session).param("voucherElementTypeId", "1").param("voucherElementId",
				paymentId.toString())).andExpect(view().name("account/expenseReceiptPage"));
	}

	@Test
	public void contraFromBankToCash() throws Exception {
		MockHttpSession session = treasurer();
		// A contra with one debit line of 2000 to CASH; the bank side comes from the header field.
		Long contraId = saveVoucher(session, "ContraEntry", "accountLedgerSubTypeBO", BANK,
				"detailsLedgerSubTypeId", CASH, "detailsAmount", "2000", "detailsJournalEntryDetailsTypeId", "1");
		listedViewedAndPrinted(session, "ContraEntry", "account/contraReceiptPage", contraId, 2000);
	}

	@Test
	public void journalVoucher() throws Exception {
		MockHttpSession session = treasurer();
		listedViewedAndPrinted(session, "JournalEntry", "account/journalEntryReceiptPage",
				journalTypeVoucher(session, "JournalEntry", ELECTRICITY, CASH), 300);
	}

	@Test
	public void creditNote() throws Exception {
		MockHttpSession session = treasurer();
		listedViewedAndPrinted(session, "CreditNotesEntry", "account/creditNotesEntryReceiptPage",
				journalTypeVoucher(session, "CreditNotesEntry", MAINTENANCE, CASH), 300);
	}

	@Test
	public void debitNote() throws Exception {
		MockHttpSession session = treasurer();
		// The reverse of the credit note above: CASH is debited and MAINTENANCE credited.
		listedViewedAndPrinted(session, "DebitNotesEntry", "account/debitNotesEntryReceiptPage",
				journalTypeVoucher(session, "DebitNotesEntry", CASH, MAINTENANCE), 300);
	}
}
