/*
 * Serves the society accounting screens under the "account" URL prefix: ledger and balance-sheet
 * drill-downs, a dispatcher that opens any voucher by its type, and create, edit, save, view and
 * print pages for receipt, payment, contra, journal, credit-note and debit-note vouchers. Each
 * handler fills the Spring model map requestMap through an account, bill or collection service or
 * web-service handler. It then returns a view name or a redirect, or for printing writes a PDF
 * body. State shared across requests lives in the session attribute sessionCommonModelMap:
 * handlers read societyID from it and write pageRandorMode, ajaxPageRandorMode, isAdminFlow and
 * the voucherId of the last saved voucher. A voucher save must come before the redirected edit
 * request, because that request carries no voucherId and the edit handler falls back to the id the
 * save left in the session.
 */
package app.norranix.account.controller;

import app.norranix.account.api.service.AccountServiceAPI;
import app.norranix.account.api.webservicehandler.AccountWebServiceHandlerAPI;
import app.norranix.account.bo.AccountDimentionType;
import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.bo.AccountLedgerTypeHeadBO;
import app.norranix.account.bo.SocietyContraEntryBO;
import app.norranix.account.bo.SocietyCreditNotesEntryBO;
import app.norranix.account.bo.SocietyDebitNotesEntryBO;
import app.norranix.account.bo.SocietyJournalEntryBO;
import app.norranix.account.bo.SocietyPaymentEntryBO;
import app.norranix.account.bo.SocietyReceiptEntryBO;
import app.norranix.account.editor.AccountLedgerSubTypeBOEditor;
import app.norranix.account.editor.AccountLedgerTypeHeadBOEditor;
import app.norranix.bill.api.service.BillServiceAPI;
import app.norranix.bill.api.webservicehandler.BillWebServiceHandlerAPI;
import app.norranix.collection.api.service.CollectionServiceAPI;
import app.norranix.collection.api.webservicehandler.CollectionWebServiceHandlerAPI;
import app.norranix.common.bo.PaymentModeBO;
import app.norranix.common.controller.ParentMultiActionController;
import app.norranix.common.editor.PaymentModeBOEditor;
import app.norranix.expense.api.webservicehandler.ExpenseWebServiceHandlerAPI;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPdfExporterParameter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The class-level mapping prefixes every handler path, so manageAccount.htm is reached as
 * account/manageAccount.htm. Handlers with no method attribute accept any HTTP method, while those
 * marked GET or POST reject the others. Most handlers cast the session attribute
 * sessionCommonModelMap without a null check, so they need a session in which that map already
 * exists. Those that unbox societyID into a primitive long also need that entry to be set.
 */
@Controller
@RequestMapping(value = "account")
public class AccountMultiActionController extends ParentMultiActionController
{
	/**
	 * Supplies the ledger and balance-sheet data: the society ledger page, the full balance sheet,
	 * the profit-and-loss details, and the group, monthly and per-month voucher summaries.
	 */
	@Autowired
	private AccountServiceAPI accountServiceAPI;
	
	/**
	 * Used only by showVoucher, to load a type 3 or 11 voucher into the editable bill page when
	 * the session mode is not viewMode.
	 */
	@Autowired
	private BillServiceAPI billServiceAPI;
	
	@Autowired
	private CollectionServiceAPI collectionServiceAPI;	
	
	/**
	 * Backs create, edit, save, view and print for all six voucher kinds here, plus the sundry and
	 * duty-and-tax balance-sheet drill-downs. After each print call the print handlers read a
	 * report back from the model entry "jp".
	 */
	@Autowired
	private AccountWebServiceHandlerAPI accountWebServiceHandlerAPI;
	
	@Autowired
	private ExpenseWebServiceHandlerAPI expenseWebServiceHandlerAPI;
	
	/**
	 * Used only by showVoucher, for type 4 vouchers in viewMode.
	 */
	@Autowired
	private CollectionWebServiceHandlerAPI collectionWebServiceHandlerAPI;
	
	/**
	 * Used only by showVoucher, for type 3 and 11 vouchers in viewMode, where it receives the id
	 * wrapped in a one-element list.
	 */
	@Autowired
	private BillWebServiceHandlerAPI billWebServiceHandlerAPI;

	/**
	 * Renders the dashboard with no model or session work, and only for GET.
	 */
	@RequestMapping(value = "manageAccount.htm", method = RequestMethod.GET)
	public String manageAccountDashboard(final Map<String, Object> requestMap, final HttpSession session)
	{
		return "account/manageAccountDashboard";
	}
	
	/**
	 * Calls the inherited updateSessionPageMode before rendering. The balance-sheet page and the
	 * receipt, payment, contra, journal, credit-note and debit-note list pages make the same call.
	 */
	@RequestMapping(value = "manageAccountSettingPage.htm")
	public String manageAccountSettingPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		this.updateSessionPageMode(session);
		return "account/manageAccountSettingPage";
	}
	
	/**
	 * Hands the request parameters to the inherited setSocietyDetailsInSession, then marks the
	 * session as not being in the admin flow.
	 */
	@RequestMapping(value = "manageLedgerPage.htm")
	public String manageLedgerPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		this.setSocietyDetailsInSession(requestParameterMap,session);
		// The map is looked up only after setSocietyDetailsInSession has run, so the flag lands in
		// whatever map the session holds at that point. With no map stored, the put on the next
		// statement throws NullPointerException.
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("isAdminFlow", false);
		return "account/manageLedgerPage";
	}
	
	/**
	 * Shows the ledger of one lookup head for the session's society. Whatever head id is
	 * requested, the same manageSocietyAssetsPage view renders the model the service filled.
	 */
	@RequestMapping(value = "manageSocietyLedger.htm")
	public String manageSocietyLedger(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Long societyId = (Long) sessionCommonModelMap.get("societyID");
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		// ledgerLookupHeadId is mandatory and has no default. With no entry, the array lookup
		// throws NullPointerException, and a value such as "abc" throws NumberFormatException.
		final Long ledgerHeadLookupId = Long.parseLong(requestParameterMap.get("ledgerLookupHeadId")[0]);
		this.accountServiceAPI.manageSocietyAccountLedger(societyId,ledgerHeadLookupId,requestMap);
		return "account/manageSocietyAssetsPage";
	}

	
	/**
	 * Runs the inherited page-mode update, then lets the service load the balance sheet of the
	 * session's society into the model.
	 */
	@RequestMapping("viewBalanceSheetPage.htm")
	public String viewBalanceSheetPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		this.updateSessionPageMode(session);
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		// This cast is to Long rather than long, so a missing societyID reaches the service as
		// null instead of failing here.
		final Long societyId = (Long) sessionCommonModelMap.get("societyID");
		this.accountServiceAPI.viewBalanceSheetPage(societyId,requestMap);
		return "account/viewBalanceSheetPage";
	}
	
	/**
	 * POST-only switch on accountDimentionTypeId. The P_AND_L id loads the income and expense
	 * details into the profit-and-loss view. Every other id, assets and liability included,
	 * reloads the full balance sheet into viewBalanceSheetPage, without the page-mode update that
	 * viewBalanceSheetPage.htm performs.
	 */
	@RequestMapping(value = "legderBalanceSheetHeadChildGroups.htm", method = RequestMethod.POST)
	public String legderBalanceSheetHeadChildGroups(final Map<String, Object> requestMap,
			final HttpServletRequest request,final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		// Integer.parseInt needs a plain decimal such as "2"; a blank or missing value fails
		// before any service call.
		final Integer accountDimetionTypeId = Integer.parseInt(requestParameterMap.get("accountDimentionTypeId")[0]);
		final Long societyId = (Long) sessionCommonModelMap.get("societyID");
		String returnPage = null;
		if (accountDimetionTypeId.equals(AccountDimentionType.P_AND_L))
		{
			this.accountServiceAPI.getBalanceSheetIncomeExpenseDetails(societyId,requestMap);
			returnPage = "account/viewProfitLossBalanceSheetPage";
		}
		else
		{
			this.accountServiceAPI.viewBalanceSheetPage(societyId,requestMap);
			returnPage = "account/viewBalanceSheetPage";
		}
		return returnPage;
	}
	
	/**
	 * Picks the member list by sundryAssetsOrLiabilityType. ASSETS calls
	 * getBalanceSheetMemberSundryDebitor and LIABILITY calls getBalanceSheetMemberSundryCreditor,
	 * and both also receive the raw parameter map. Any other value calls neither, yet the same
	 * view is still returned with only what the model already holds.
	 */
	@RequestMapping(value = "getBalanceSheetMemberSundryDetails.htm", method = RequestMethod.POST)
	public String getBalanceSheetMemberSundryDetails(final Map<String, Object> requestMap,final HttpServletRequest request,final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		final Long societyId = (Long) sessionCommonModelMap.get("societyID");
		final Integer sundryAssetsOrLiabilityType = Integer.parseInt(requestParameterMap.get("sundryAssetsOrLiabilityType")[0]);		
		if(sundryAssetsOrLiabilityType.equals(AccountDimentionType.ASSETS))
		{
			this.accountWebServiceHandlerAPI.getBalanceSheetMemberSundryDebitor(societyId,requestParameterMap,requestMap);
		}else if(sundryAssetsOrLiabilityType.equals(AccountDimentionType.LIABILITY))
		{
			this.accountWebServiceHandlerAPI.getBalanceSheetMemberSundryCreditor(societyId,requestParameterMap,requestMap);
		}		
		return "account/viewBalanceSheetMemberSundryDetails";
	}
	
	/**
	 * Makes the same two-way choice as the sundry drill-down, keyed on
	 * dutyTaxAssetsOrLiabilityType, but it is not limited to POST. Values other than ASSETS and
	 * LIABILITY leave the model unfilled and still render viewBalanceSheetDutyAndTaxDetails.
	 */
	@RequestMapping(value = "getBalanceSheetDutyAndTaxDetails.htm")
	public String getBalanceSheetDutyAndTaxDetails(final Map<String, Object> requestMap,final HttpServletRequest request,final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		final Long societyId = (Long) sessionCommonModelMap.get("societyID");
		final Integer dutyTaxAssetsOrLiabilityType = Integer.parseInt(requestParameterMap.get("dutyTaxAssetsOrLiabilityType")[0]);					
		if(dutyTaxAssetsOrLiabilityType.equals(AccountDimentionType.ASSETS))
		{
			this.accountWebServiceHandlerAPI.getBalanceSheetDutyAndTaxAssetsDetails(societyId,requestParameterMap,requestMap);
		}else if(dutyTaxAssetsOrLiabilityType.equals(AccountDimentionType.LIABILITY))
		{
			this.accountWebServiceHandlerAPI.getBalanceSheetDutyAndTaxLiabilityDetails(societyId,requestParameterMap,requestMap);
		}
		return "account/viewBalanceSheetDutyAndTaxDetails";
	}
	
	/**
	 * Next drill-down level below the balance sheet: one ledger head broken into its groups, keyed
	 * by the mandatory accountLedgerHeadId.
	 */
	@RequestMapping(value = "legderBalanceSheetGroupSummary.htm", method = RequestMethod.POST)
	public String legderBalanceSheetGroupSummary(final Map<String, Object> requestMap,final HttpServletRequest request,final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		final Long accountLedgerHeadId = Long.parseLong(requestParameterMap.get("accountLedgerHeadId")[0]);
		final Long societyId = (Long) sessionCommonModelMap.get("societyID");
		this.accountServiceAPI.legderBalanceSheetGroupSummary(societyId,accountLedgerHeadId,requestMap);
		return "account/legderBalanceSheetGroupSummary";
	}
	
	/**
	 * Summarises one sub-head month by month. The request parameter is named
	 * accountLedgerSubHeadId, and that same value is passed to the service as the dimension
	 * sub-type id.
	 */
	@RequestMapping(value = "legderMonthlySummary.htm", method = RequestMethod.POST)
	public String legderMonthlySummary(final Map<String, Object> requestMap,final HttpServletRequest request,final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		final Long accountDimentionSubTypeId = Long.parseLong(requestParameterMap.get("accountLedgerSubHeadId")[0]);
		final Long societyId = (Long) sessionCommonModelMap.get("societyID");
		this.accountServiceAPI.legderMonthlySummary(societyId,accountDimentionSubTypeId,requestMap);
		return "account/legderMonthlySummary";
	}
	
	/**
	 * Lowest drill-down level: the vouchers of one sub-head within one month. Both
	 * accountLedgerSubHeadId and monthId are mandatory, and monthId is passed on without any range
	 * check here.
	 */
	@RequestMapping(value = "legderVoucherSummary.htm", method = RequestMethod.POST)
	public String legderVoucherSummary(final Map<String, Object> requestMap,final HttpServletRequest request,final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		final Long accountDimentionSubTypeId = Long.parseLong(requestParameterMap.get("accountLedgerSubHeadId")[0]);
		final Integer monthId = Integer.parseInt(requestParameterMap.get("monthId")[0]);
		final Long societyId = (Long) sessionCommonModelMap.get("societyID");
		this.accountServiceAPI.legderVoucherSummaryForMonth(societyId,accountDimentionSubTypeId,monthId,requestMap);
		return "account/legderVoucherSummary";
	}
	
	/**
	 * Opens a single voucher from voucherElementTypeId and voucherElementId. For each type, the
	 * session's current page mode decides between a read-only receipt page and an editable voucher
	 * page. For example, type 6 in editMode calls editJournalEntryPage and returns
	 * journalEntryVoucherPage, while the same voucher in viewMode calls
	 * viewJournalEntryDetailsPage and returns journalEntryReceiptPage.
	 */
	@RequestMapping(value = "showVoucher.htm", method = RequestMethod.POST)
	public String showVoucher(final Map<String, Object> requestMap,final HttpServletRequest request,final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Long societyId = (Long) sessionCommonModelMap.get("societyID");
		// The mode is whatever was last stored under pageRandorMode, for example by the create,
		// edit, view and print handlers below. createMode and editMode both count as not viewMode.
		// Each branch calls equals on this value, so a session with no mode throws
		// NullPointerException as soon as a type matches.
		final String pageRenderMode =(String) sessionCommonModelMap.get("pageRandorMode"); 
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		final Integer voucherElementTypeId = Integer.parseInt(requestParameterMap.get("voucherElementTypeId")[0]);
		final Long voucherElementId = Long.parseLong(requestParameterMap.get("voucherElementId")[0]);
		// Handlers that accept several ids get this one-element list: the bill view, the payment
		// view and the bill-payment receipt. The other handlers take the single id.
		final List<Long>	voucherElementIdList = new ArrayList<Long>(); voucherElementIdList.add(voucherElementId);
		// The current mode is copied into ajaxPageRandorMode before the type switch. Only the type
		// 4 edit branch overwrites it, with editMode.
		sessionCommonModelMap.put("ajaxPageRandorMode", pageRenderMode);
		String returnPage = null;
		// Voucher types 3 and 11 are shown through the bill pages
		if (voucherElementTypeId.equals(3)
				|| voucherElementTypeId.equals(11))
		{
			if (pageRenderMode.equals("viewMode")) {
				this.billWebServiceHandlerAPI.societyPropertyDetailBillPage(voucherElementIdList,societyId,requestMap);
				returnPage = "bill/propertyBillReceiptPage";
			} else {
				this.billServiceAPI.societyPropertyDetailBillPage(voucherElementId, requestMap);
				returnPage = "bill/societyPropertyDetailBillPage";
			}
		}else if (voucherElementTypeId.equals(2)) {
			if (pageRenderMode.equals("viewMode")) {
				this.accountWebServiceHandlerAPI.viewReceiptEntryDetailsPage(voucherElementId, requestMap);
				returnPage = "account/incomeReceiptPage";
			} else {
				this.accountWebServiceHandlerAPI.editReceiptEntryPage(voucherElementId, requestMap);
				returnPage = "account/receiptEntryVoucherPage";
			}
		}else if (voucherElementTypeId.equals(1)) {
			if (pageRenderMode.equals("viewMode")) {
				this.accountWebServiceHandlerAPI.paymentEntryDetailsPage(societyId,voucherElementIdList,requestMap);
				returnPage = "account/expenseReceiptPage";
			} else {
				this.accountWebServiceHandlerAPI.editPaymentEntryPage(voucherElementId, requestMap);
				returnPage = "account/paymentEntryVoucherPage";
			}
		}else if (voucherElementTypeId.equals(5)) {
			if (pageRenderMode.equals("viewMode")) {
				this.accountWebServiceHandlerAPI.viewContraEntryDetailsPage(voucherElementId, requestMap);
				returnPage = "account/contraReceiptPage";
			} else {
				this.accountWebServiceHandlerAPI.editContraEntryPage(voucherElementId, requestMap);
				returnPage = "account/contraEntryVoucherPage";
			}
		}else if (voucherElementTypeId.equals(6)) {
			if (pageRenderMode.equals("viewMode")) {
				this.accountWebServiceHandlerAPI.viewJournalEntryDetailsPage(voucherElementId, requestMap);
				returnPage = "account/journalEntryReceiptPage";
			} else {
				this.accountWebServiceHandlerAPI.editJournalEntryPage(voucherElementId, requestMap);
				returnPage = "account/journalEntryVoucherPage";
			}
		}else if (voucherElementTypeId.equals(7)) {
			if (pageRenderMode.equals("viewMode")) {
				this.accountWebServiceHandlerAPI.viewCreditNotesEntryDetailsPage(voucherElementId, requestMap);
				returnPage = "account/creditNotesEntryReceiptPage";
			} else {
				this.accountWebServiceHandlerAPI.editCreditNotesEntryPage(voucherElementId, requestMap);
				returnPage = "account/creditNotesEntryVoucherPage";
			}
		}else if (voucherElementTypeId.equals(8)) {
			if (pageRenderMode.equals("viewMode")) {
				this.accountWebServiceHandlerAPI.viewDebitNotesEntryDetailsPage(voucherElementId, requestMap);
				returnPage = "account/debitNotesEntryReceiptPage";
			} else {
				this.accountWebServiceHandlerAPI.editDebitNotesEntryPage(voucherElementId, requestMap);
				returnPage = "account/debitNotesEntryVoucherPage";
			}
		}else if (voucherElementTypeId.equals(4)) {
			if(!pageRenderMode.equals("viewMode"))
			{
				sessionCommonModelMap.put("ajaxPageRandorMode", "editMode");
				requestMap.put("propertyBillPaymentId",voucherElementId);
				return "collection/multipleMemberBillPaymentPage";
			}else
			{
				this.collectionWebServiceHandlerAPI.viewBillPaymentReceiptPage(societyId, voucherElementIdList, requestParameterMap, requestMap);
				returnPage = "collection/propertyBillPaymentReceipt";	
			}
		}		
		// A type id that matches no branch leaves returnPage null, and nothing beyond
		// ajaxPageRandorMode has been written.
		return returnPage;
	}
	
	/**
	 * Opens the receipt list page after the inherited page-mode update.
	 */
	@RequestMapping("manageReceiptEntryPage.htm")
	public String manageReceiptEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		this.updateSessionPageMode(session);
		this.getRequestMapFromSession(session, request);		
		return "account/manageAllReciptPage";
	}
	
	/**
	 * GET-only entry into a blank receipt form. createMode is stored before the handler prepares
	 * the form for the session's society, so a showVoucher call afterwards picks the editable
	 * pages.
	 */
	@RequestMapping(value = "createReceiptEntryPage.htm", method = RequestMethod.GET)
	public String createReceiptEntryPage(final Map<String, Object> requestMap, final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "createMode");
		// This unboxing cast throws NullPointerException when societyID is missing and
		// ClassCastException when it holds a non-Long value.
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.createReceiptEntryPage(societyId, requestMap);
		return "account/receiptEntryVoucherPage";
	}
	
	/**
	 * Reopens a receipt for editing. An explicit voucherId parameter takes priority; without one,
	 * the id that the last save stored in the session is used. Example: saving receipt 42 stores
	 * 42, the redirect arrives with no parameter, and editReceiptEntryPage(42) runs. With neither
	 * present, null is passed to the handler.
	 */
	@RequestMapping("editReceiptEntryPage.htm")
	public String editReceiptEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "editMode");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);
		Long voucherId = null;
		if(requestParametMap.get("voucherId") != null)
		{
			voucherId = Long.parseLong(requestParametMap.get("voucherId")[0]);
		}else
		{
			voucherId = (Long) sessionCommonModelMap.get("voucherId");
		}
		this.accountWebServiceHandlerAPI.editReceiptEntryPage(voucherId,requestMap);
		return "account/receiptEntryVoucherPage";
	}
	
	/**
	 * The posted form is bound to a SocietyReceiptEntryBO under the model name
	 * societyJournalEntryBO, the name that every save handler here uses whatever its entry type.
	 * Because BindingResult directly follows it, Spring still invokes the method when a field
	 * fails conversion, such as a date not in dd/MM/yyyy, instead of rejecting the request.
	 */
	@RequestMapping(value = "saveReceiptEntryPage.htm", method = RequestMethod.POST)
	public String saveReceiptEntryPage(@ModelAttribute("societyJournalEntryBO") final SocietyReceiptEntryBO societyReceiptEntryBO,
			final BindingResult result, final Map<String, Object> requestMap,final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);		
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.saveReceiptEntryPage(societyId, societyReceiptEntryBO, requestParametMap, requestMap);
		requestMap.put("isSaveSuccess", true);
		// The id is read only after the save call returns and is stored in the session, because
		// the redirected edit request carries no voucherId and falls back to this value.
		sessionCommonModelMap.put("voucherId", societyReceiptEntryBO.getReceiptEntryId());		
		// Post-redirect-get: the browser then loads the edit page with a new request, so reloading
		// that page does not resubmit the save.
		return "redirect:/account/editReceiptEntryPage.htm";
	}
	
	/**
	 * Identical to the receipt save except that it sets isSaveAndPrintSuccess instead of
	 * isSaveSuccess; both end on the same edit page.
	 */
	@RequestMapping(value = "savePrintReceiptEntryPage.htm", method = RequestMethod.POST)
	public String savePrintReceiptEntryPage(@ModelAttribute("societyJournalEntryBO") final SocietyReceiptEntryBO societyReceiptEntryBO,
			final BindingResult result, final Map<String, Object> requestMap,final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);		
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.saveReceiptEntryPage(societyId, societyReceiptEntryBO, requestParametMap, requestMap);
		requestMap.put("isSaveAndPrintSuccess", true);
		sessionCommonModelMap.put("voucherId", societyReceiptEntryBO.getReceiptEntryId());					
		return "redirect:/account/editReceiptEntryPage.htm";
	}
	
	/**
	 * Read-only receipt page. Unlike the edit handler there is no session fallback: without a
	 * voucherId parameter, null goes to viewReceiptEntryDetailsPage.
	 */
	@RequestMapping(value = "viewReceiptEntryPage.htm")
	public String viewReceiptEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");		
		sessionCommonModelMap.put("pageRandorMode", "viewMode");
		Long voucherId = null;
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		if(requestParameterMap.get("voucherId")!=null)
		{
			voucherId = Long.parseLong(requestParameterMap.get("voucherId")[0]);
		}				
		this.accountWebServiceHandlerAPI.viewReceiptEntryDetailsPage(voucherId, requestMap);
		return "account/incomeReceiptPage";
	}
	
	/**
	 * Streams one PDF holding a printed receipt for each id in the comma-separated voucherId
	 * parameter, with embedded script that opens the print dialog. The method returns void and
	 * takes the response, so Spring resolves no view and the bytes written here are the whole
	 * reply. Storing viewMode first means a later showVoucher opens vouchers read-only.
	 */
	@RequestMapping(value = "printReceiptEntryPage.htm")
	public void printReceiptEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,final HttpServletResponse response,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");		
		sessionCommonModelMap.put("pageRandorMode", "viewMode");
		String voucherIdArr[] = null;
		Long voucherId = null;
		final List<JasperPrint> jpList = new ArrayList<JasperPrint>();
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		if(requestParameterMap.get("voucherId")!=null)
		{
			// Only the first value of voucherId is split. For example, "12,15" gives two ids and
			// "12," gives one, because split drops trailing empty strings. "12, 15" fails in
			// parseLong on the leading space.
			voucherIdArr = requestParameterMap.get("voucherId")[0].split(",");
		}
		if(voucherIdArr!=null)
		{
			for(String voucherIdStr : voucherIdArr)
			{
				voucherId = Long.parseLong(voucherIdStr);
				this.accountWebServiceHandlerAPI.printReceiptEntryDetailsPage(voucherId, requestMap);			
				// Each report is taken from the model entry jp right after its own print call,
				// before the next id's call can replace it, so jpList keeps the same order as the
				// ids.
				final JasperPrint jp = (JasperPrint) requestMap.get("jp");			
				jpList.add(jp);
			}				
		}	
		// JASPER_PRINT_LIST joins every collected report into one document. Without a voucherId
		// parameter the list is empty and is still handed to the exporter.
		final JRExporter exporter = new JRPdfExporter();
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		exporter.setParameter(JRExporterParameter.JASPER_PRINT_LIST, jpList);
		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);
		// Document JavaScript that runs when the PDF opens: bUI true shows the print dialog and
		// bShrinkToFit scales pages to the paper.
		exporter.setParameter(JRPdfExporterParameter.PDF_JAVASCRIPT,"this.print({bUI: true,bSilent: false,bShrinkToFit: true});");
		exporter.exportReport();
		// The file name carries the current time as day, abbreviated month, year, 12-hour clock
		// and AM/PM marker, in the JVM's default locale and time zone, so it contains spaces and a
		// colon.
		final SimpleDateFormat dateFormatWithTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		final Date timeStamp = new Date();
		final String fileName ="SocietyReceiptDetails" + dateFormatWithTime.format(timeStamp)+".pdf";
		// inline asks the browser to display the PDF rather than save it, and the quotes keep the
		// spaces and colon inside the filename value.
		response.setHeader("Content-Disposition","inline; filename=\"" + fileName + "\"");
		response.setContentType("application/pdf");
		// The length is known only because the whole PDF was rendered into memory before anything
		// is written. The headers are set before the output stream is fetched and written.
		response.setContentLength(baos.size());
		final ServletOutputStream outputStream = response.getOutputStream();
		baos.writeTo(outputStream);
		outputStream.flush();
	}
	
	/**
	 * Opens the payment list page after the inherited page-mode update.
	 */
	@RequestMapping(value = "managePaymentEntryPage.htm")
	public String managePaymentEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		this.updateSessionPageMode(session);
		return "account/managePaymentEntryPage";
	}
	
	/**
	 * Follows the same create sequence as the receipt form: createMode first, then the handler
	 * fills the blank payment form for the session's society.
	 */
	@RequestMapping(value = "createPaymentEntryPage.htm", method = RequestMethod.GET)
	public String createPaymentEntryPage(final Map<String, Object> requestMap, final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "createMode");
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.createPaymentEntryPage(societyId, requestMap);
		return "account/paymentEntryVoucherPage";
	}
	
	/**
	 * Resolves the id the same way as the receipt edit: the request parameter first, then the id
	 * left in the session by the last payment save.
	 */
	@RequestMapping(value = "editPaymentEntryPage.htm")
	public String editPaymentEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "editMode");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);
		Long voucherId = null;
		if(requestParametMap.get("voucherId") != null)
		{
			voucherId = Long.parseLong(requestParametMap.get("voucherId")[0]);
		}else
		{
			voucherId = (Long) sessionCommonModelMap.get("voucherId");
		}
		this.accountWebServiceHandlerAPI.editPaymentEntryPage(voucherId,requestMap);
		return "account/paymentEntryVoucherPage";
	}
	
	/**
	 * Binds a SocietyPaymentEntryBO under the shared model name and saves it for the session's
	 * society. It then stores getPaymentEntryId in the session for the redirected edit page.
	 */
	@RequestMapping(value = "savePaymentEntryPage.htm", method = RequestMethod.POST)
	public String savePaymentEntryPage(@ModelAttribute("societyJournalEntryBO") final SocietyPaymentEntryBO societyPaymentEntryBO,
			final BindingResult result, final Map<String, Object> requestMap,final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);		
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.savePaymentEntryPage(societyId, societyPaymentEntryBO, requestParametMap, requestMap);
		requestMap.put("isSaveSuccess", true);
		sessionCommonModelMap.put("voucherId", societyPaymentEntryBO.getPaymentEntryId());
		return "redirect:/account/editPaymentEntryPage.htm";
	}
	
	/**
	 * Save-and-print counterpart of the payment save; it sets isSaveAndPrintSuccess and redirects
	 * to the same edit page.
	 */
	@RequestMapping(value = "savePrintPaymentEntryPage.htm", method = RequestMethod.POST)
	public String savePrintPaymentEntryPage(@ModelAttribute("societyJournalEntryBO") final SocietyPaymentEntryBO societyPaymentEntryBO,
			final BindingResult result, final Map<String, Object> requestMap,final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);		
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.savePaymentEntryPage(societyId, societyPaymentEntryBO, requestParametMap, requestMap);
		requestMap.put("isSaveAndPrintSuccess", true);
		sessionCommonModelMap.put("voucherId", societyPaymentEntryBO.getPaymentEntryId());
		return "redirect:/account/editPaymentEntryPage.htm";
	}
	
	/**
	 * Read-only payment page. The handler takes a list, so a missing voucherId gives an empty list
	 * rather than null, and a present one gives a list of one.
	 */
	@RequestMapping(value ="viewPaymentEntryPage.htm")
	public String viewPaymentEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final long societyId = (long)sessionCommonModelMap.get("societyID");
		sessionCommonModelMap.put("pageRandorMode", "viewMode");
		List<Long> voucherIdList = new ArrayList<Long>();
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		if(requestParameterMap.get("voucherId")!=null)
		{
			voucherIdList.add(Long.parseLong(requestParameterMap.get("voucherId")[0]));
		}		
		this.accountWebServiceHandlerAPI.paymentEntryDetailsPage(societyId, voucherIdList, requestMap);
		return "account/expenseReceiptPage";
	}
	
	/**
	 * Prints payments differently from the other kinds. All ids from the comma-separated parameter
	 * go to paymentEntryDetailsPage in one call, and a single report is read back from jp and
	 * exported as JASPER_PRINT rather than a list. Example: "7,9" builds the list 7, 9 and makes
	 * one handler call.
	 */
	@RequestMapping(value ="printPaymentEntryPage.htm")
	public void printPaymentEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpServletResponse response,final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final long societyId = (long)sessionCommonModelMap.get("societyID");
		sessionCommonModelMap.put("pageRandorMode", "viewMode");
		String voucherIdArr[] = null;
		List<Long> voucherIdList = null;
		JasperPrint jp  = null;
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		if(requestParameterMap.get("voucherId")!=null)
		{
			voucherIdArr = requestParameterMap.get("voucherId")[0].split(",");
		}	
		if(voucherIdArr!=null)
		{
			voucherIdList = new ArrayList<Long>();
			for(String voucherIdStr : voucherIdArr)
			{
				voucherIdList.add(Long.parseLong(voucherIdStr));				
			}			
			// The list-taking handler that the view page uses is reused here, and the report is
			// read from the model only after it returns.
			this.accountWebServiceHandlerAPI.paymentEntryDetailsPage(societyId, voucherIdList, requestMap);
			jp = (JasperPrint) requestMap.get("jp");				
		}	
		final JRExporter exporter = new JRPdfExporter();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jp);
		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);
		exporter.setParameter(JRPdfExporterParameter.PDF_JAVASCRIPT,"this.print({bUI: true,bSilent: false,bShrinkToFit: true});");
		exporter.exportReport();
		final SimpleDateFormat dateFormatWithTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		final Date timeStamp = new Date();
		// Uses the same timestamped naming and inline delivery as the receipt print, with the
		// prefix SocietyPaymentDetails.
		final String fileName ="SocietyPaymentDetails" + dateFormatWithTime.format(timeStamp)+".pdf";
		response.setHeader("Content-Disposition","inline; filename=\"" + fileName + "\"");
		response.setContentType("application/pdf");
		response.setContentLength(baos.size());
		final ServletOutputStream outputStream = response.getOutputStream();
		baos.writeTo(outputStream);
		outputStream.flush();
	}
	
	
	/**
	 * Opens the contra list page after the inherited page-mode update.
	 */
	@RequestMapping(value = "manageContraEntryPage.htm")
	public String manageContraEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		this.updateSessionPageMode(session);
		this.getRequestMapFromSession(session, request);		
		return "account/manageContraEntryPage";
	}
	
	/**
	 * Stores createMode, then has the handler prepare a blank contra form for the session's
	 * society.
	 */
	@RequestMapping(value = "createContraEntryPage.htm", method = RequestMethod.GET)
	public String createContraEntryPage(final Map<String, Object> requestMap, final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "createMode");
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.createContraEntryPage(societyId, requestMap);
		return "account/contraEntryVoucherPage";
	}
	
	/**
	 * Resolves the contra id from the request parameter first, then from the id that the last
	 * contra save left in the session.
	 */
	@RequestMapping(value = "editContraEntryPage.htm")
	public String editContraEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "editMode");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);
		Long voucherId = null;
		if(requestParametMap.get("voucherId") != null)
		{
			voucherId = Long.parseLong(requestParametMap.get("voucherId")[0]);
		}else
		{
			voucherId = (Long) sessionCommonModelMap.get("voucherId");
		}
		this.accountWebServiceHandlerAPI.editContraEntryPage(voucherId,requestMap);
		return "account/contraEntryVoucherPage";
	}
	
	/**
	 * Binds a SocietyContraEntryBO under the shared model name, saves it, and stores
	 * getContraEntryId in the session before redirecting to the contra edit page.
	 */
	@RequestMapping(value = "saveContraEntryPage.htm", method = RequestMethod.POST)
	public String saveContraEntryPage(@ModelAttribute("societyJournalEntryBO") final SocietyContraEntryBO societyContraEntryBO,
			final BindingResult result, final Map<String, Object> requestMap,final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);		
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.saveContraEntryPage(societyId, societyContraEntryBO, requestParametMap, requestMap);
		requestMap.put("isSaveSuccess", true);	
		sessionCommonModelMap.put("voucherId", societyContraEntryBO.getContraEntryId());
		return "redirect:/account/editContraEntryPage.htm";
	}
	
	/**
	 * Save-and-print counterpart of the contra save; only the success flag differs.
	 */
	@RequestMapping(value = "savePrintContraEntryPage.htm", method = RequestMethod.POST)
	public String savePrintContraEntryPage(@ModelAttribute("societyJournalEntryBO") final SocietyContraEntryBO societyContraEntryBO,
			final BindingResult result, final Map<String, Object> requestMap,final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);		
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.saveContraEntryPage(societyId, societyContraEntryBO, requestParametMap, requestMap);
		requestMap.put("isSaveAndPrintSuccess", true);
		sessionCommonModelMap.put("voucherId", societyContraEntryBO.getContraEntryId());
		return "redirect:/account/editContraEntryPage.htm";
	}
	
	/**
	 * Read-only contra page; without a voucherId parameter, null reaches
	 * viewContraEntryDetailsPage.
	 */
	@RequestMapping(value = "viewContraEntryPage.htm")
	public String viewContraEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");		
		sessionCommonModelMap.put("pageRandorMode", "viewMode");		
		Long voucherId = null;
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		if(requestParameterMap.get("voucherId")!=null)
		{
			voucherId = Long.parseLong(requestParameterMap.get("voucherId")[0]);	
		}
		this.accountWebServiceHandlerAPI.viewContraEntryDetailsPage(voucherId, requestMap);
		return "account/contraReceiptPage";
	}

	/**
	 * Uses the same per-id loop as the receipt print. It calls printContraEntryDetailsPage for
	 * each id and merges one report per id, in id order, into a single PDF named
	 * SocietyContraDetails plus the timestamp.
	 */
	@RequestMapping(value = "printContraEntryPage.htm")
	public void printContraEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpServletResponse response,final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");		
		sessionCommonModelMap.put("pageRandorMode", "viewMode");
		String voucherIdArr[] = null;
		Long voucherId = null;
		final List<JasperPrint> jpList = new ArrayList<JasperPrint>();
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		if(requestParameterMap.get("voucherId")!=null)
		{
			voucherIdArr = requestParameterMap.get("voucherId")[0].split(",");
		}
		if(voucherIdArr!=null)
		{
			for(String voucherIdStr : voucherIdArr)
			{
				voucherId = Long.parseLong(voucherIdStr);
				this.accountWebServiceHandlerAPI.printContraEntryDetailsPage(voucherId, requestMap);			
				final JasperPrint jp = (JasperPrint) requestMap.get("jp");			
				jpList.add(jp);	
			}				
		}	
		final JRExporter exporter = new JRPdfExporter();
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		exporter.setParameter(JRExporterParameter.JASPER_PRINT_LIST, jpList);
		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);
		exporter.setParameter(JRPdfExporterParameter.PDF_JAVASCRIPT,"this.print({bUI: true,bSilent: false,bShrinkToFit: true});");
		exporter.exportReport();
		final SimpleDateFormat dateFormatWithTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		final Date timeStamp = new Date();
		final String fileName ="SocietyContraDetails" + dateFormatWithTime.format(timeStamp)+".pdf";
		response.setHeader("Content-Disposition","inline; filename=\"" + fileName + "\"");
		response.setContentType("application/pdf");
		response.setContentLength(baos.size());
		final ServletOutputStream outputStream = response.getOutputStream();
		baos.writeTo(outputStream);
		outputStream.flush();
	}
	
	
	/**
	 * Opens the journal list page after the inherited page-mode update.
	 */
	@RequestMapping("manageJournalEntryPage.htm")
	public String manageJournalEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		this.updateSessionPageMode(session);
		return "account/manageJournalEntryPage";
	}
	
	/**
	 * Stores createMode, then has the handler prepare a blank journal form for the session's
	 * society.
	 */
	@RequestMapping(value = "createJournalEntryPage.htm", method = RequestMethod.GET)
	public String createJournalEntryPage(final Map<String, Object> requestMap, final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "createMode");
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.createJournalEntryPage(societyId, requestMap);
		return "account/journalEntryVoucherPage";
	}
	
	/**
	 * Resolves the journal id from the request parameter, falling back to the id left in the
	 * session by the last journal save.
	 */
	@RequestMapping(value = "editJournalEntryPage.htm")
	public String editJournalEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "editMode");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);
		Long voucherId = null;
		if(requestParametMap.get("voucherId") != null)
		{
			voucherId = Long.parseLong(requestParametMap.get("voucherId")[0]);
		}else
		{
			voucherId = (Long) sessionCommonModelMap.get("voucherId");
		}
		this.accountWebServiceHandlerAPI.editJournalEntryPage(voucherId,requestMap);		
		return "account/journalEntryVoucherPage";
	}
	
	/**
	 * Here the bound type matches its model name societyJournalEntryBO. The saved id from
	 * getJournalEntryId goes into the session for the redirected edit page.
	 */
	@RequestMapping(value = "saveJournalEntryPage.htm", method = RequestMethod.POST)
	public String saveJournalEntryPage(@ModelAttribute("societyJournalEntryBO") final SocietyJournalEntryBO societyJournalEntryBO, 
			final BindingResult result, final Map<String, Object> requestMap,final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);		
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.saveJournalEntryPage(societyId, societyJournalEntryBO, requestParametMap, requestMap);
		requestMap.put("isSaveSuccess", true);	
		sessionCommonModelMap.put("voucherId", societyJournalEntryBO.getJournalEntryId());
		return "redirect:/account/editJournalEntryPage.htm";
	}
	
	/**
	 * Save-and-print counterpart of the journal save; only the success flag differs.
	 */
	@RequestMapping(value = "savePrintJournalEntryPage.htm", method = RequestMethod.POST)
	public String savePrintJournalEntryPage(@ModelAttribute("societyJournalEntryBO") final SocietyJournalEntryBO societyJournalEntryBO,
			final BindingResult result, final Map<String, Object> requestMap,final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);		
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.saveJournalEntryPage(societyId, societyJournalEntryBO, requestParametMap, requestMap);
		requestMap.put("isSaveAndPrintSuccess", true);
		sessionCommonModelMap.put("voucherId", societyJournalEntryBO.getJournalEntryId());
		return "redirect:/account/editJournalEntryPage.htm";
	}
	
	/**
	 * Read-only journal page; without a voucherId parameter, null reaches
	 * viewJournalEntryDetailsPage.
	 */
	@RequestMapping("viewJournalEntryPage.htm")
	public String viewJournalEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");		
		sessionCommonModelMap.put("pageRandorMode", "viewMode");		
		Long voucherId = null;
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		if(requestParameterMap.get("voucherId")!=null)
		{
			voucherId = Long.parseLong(requestParameterMap.get("voucherId")[0]);	
		}		
		this.accountWebServiceHandlerAPI.viewJournalEntryDetailsPage(voucherId, requestMap);
		return "account/journalEntryReceiptPage";
	}
	
	/**
	 * Prints journals with the per-id loop: printJournalEntryDetailsPage for each id, then one
	 * merged PDF named SocietyJournalDetails plus the timestamp.
	 */
	@RequestMapping(value = "printJournalEntryPage.htm")
	public void printJournalEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,final HttpServletResponse response,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");		
		sessionCommonModelMap.put("pageRandorMode", "viewMode");
		String voucherIdArr[] = null;
		Long voucherId = null;
		final List<JasperPrint> jpList = new ArrayList<JasperPrint>();
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		if(requestParameterMap.get("voucherId")!=null)
		{
			voucherIdArr = requestParameterMap.get("voucherId")[0].split(",");
		}
		if(voucherIdArr!=null)
		{
			for(String voucherIdStr : voucherIdArr)
			{
				voucherId = Long.parseLong(voucherIdStr);
				this.accountWebServiceHandlerAPI.printJournalEntryDetailsPage(voucherId, requestMap);			
				final JasperPrint jp = (JasperPrint) requestMap.get("jp");			
				jpList.add(jp);
			}				
		}	
		final JRExporter exporter = new JRPdfExporter();
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		exporter.setParameter(JRExporterParameter.JASPER_PRINT_LIST, jpList);
		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);
		exporter.setParameter(JRPdfExporterParameter.PDF_JAVASCRIPT,"this.print({bUI: true,bSilent: false,bShrinkToFit: true});");
		exporter.exportReport();
		final SimpleDateFormat dateFormatWithTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		final Date timeStamp = new Date();
		final String fileName ="SocietyJournalDetails" + dateFormatWithTime.format(timeStamp)+".pdf";
		response.setHeader("Content-Disposition","inline; filename=\"" + fileName + "\"");
		response.setContentType("application/pdf");
		response.setContentLength(baos.size());
		final ServletOutputStream outputStream = response.getOutputStream();
		baos.writeTo(outputStream);
		outputStream.flush();
	}

	/**
	 * Opens the credit-note list page after the inherited page-mode update.
	 */
	@RequestMapping(value = "manageCreditNotesEntryPage.htm")
	public String manageCreditNotesEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		this.updateSessionPageMode(session);
		this.getRequestMapFromSession(session, request);		
		return "account/manageCreditNotesEntryPage";
	}
	
	/**
	 * Stores createMode, then has the handler prepare a blank credit-note form for the session's
	 * society.
	 */
	@RequestMapping(value = "createCreditNotesEntryPage.htm", method = RequestMethod.GET)
	public String createCreditNotesEntryPage(final Map<String, Object> requestMap, final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "createMode");
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.createCreditNotesEntryPage(societyId, requestMap);
		return "account/creditNotesEntryVoucherPage";
	}
	
	/**
	 * Resolves the credit-note id from the request parameter, falling back to the id left in the
	 * session by the last credit-note save.
	 */
	@RequestMapping(value = "editCreditNotesEntryPage.htm")
	public String editCreditNotesEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "editMode");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);
		Long voucherId = null;
		if(requestParametMap.get("voucherId") != null)
		{
			voucherId = Long.parseLong(requestParametMap.get("voucherId")[0]);
		}else
		{
			voucherId = (Long) sessionCommonModelMap.get("voucherId");
		}
		this.accountWebServiceHandlerAPI.editCreditNotesEntryPage(voucherId,requestMap);
		return "account/creditNotesEntryVoucherPage";
	}
	
	/**
	 * Binds a SocietyCreditNotesEntryBO under the shared model name and saves it. It stores
	 * getCreditNotesEntryId in the session so the redirected edit page reopens the same note.
	 */
	@RequestMapping(value = "saveCreditNotesEntryPage.htm", method = RequestMethod.POST)
	public String saveCreditNotesEntryPage(@ModelAttribute("societyJournalEntryBO") final SocietyCreditNotesEntryBO societyCreditNotesEntryBO,
			final BindingResult result, final Map<String, Object> requestMap,final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.saveCreditNotesEntryPage(societyId, societyCreditNotesEntryBO, requestParametMap, requestMap);
		requestMap.put("isSaveSuccess", true);
		sessionCommonModelMap.put("voucherId", societyCreditNotesEntryBO.getCreditNotesEntryId());
		return "redirect:/account/editCreditNotesEntryPage.htm";
	}
	
	/**
	 * Save-and-print counterpart of the credit-note save; only the success flag differs.
	 */
	@RequestMapping(value = "savePrintCreditNotesEntryPage.htm", method = RequestMethod.POST)
	public String savePrintCreditNotesEntryPage(@ModelAttribute("societyJournalEntryBO") final SocietyCreditNotesEntryBO societyCreditNotesEntryBO,
			final BindingResult result, final Map<String, Object> requestMap,final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);		
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.saveCreditNotesEntryPage(societyId, societyCreditNotesEntryBO, requestParametMap, requestMap);
		requestMap.put("isSaveAndPrintSuccess", true);
		sessionCommonModelMap.put("voucherId", societyCreditNotesEntryBO.getCreditNotesEntryId());
		return "redirect:/account/editCreditNotesEntryPage.htm";
	}
	
	/**
	 * Read-only credit-note page; without a voucherId parameter, null reaches
	 * viewCreditNotesEntryDetailsPage.
	 */
	@RequestMapping("viewCreditNotesEntryPage.htm")
	public String viewCreditNotesEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");		
		sessionCommonModelMap.put("pageRandorMode", "viewMode");		
		Long voucherId = null;
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		if(requestParameterMap.get("voucherId") != null)
		{
			voucherId = Long.parseLong(requestParameterMap.get("voucherId")[0]);	
		}
		this.accountWebServiceHandlerAPI.viewCreditNotesEntryDetailsPage(voucherId, requestMap);
		return "account/creditNotesEntryReceiptPage";
	}
	
	/**
	 * Prints credit notes with the per-id loop: printCreditNotesEntryDetailsPage for each id, then
	 * one merged PDF named SocietyCreditNotesDetails plus the timestamp.
	 */
	@RequestMapping(value = "printCreditNotesEntryPage.htm")
	public void printCreditNotesEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,final HttpServletResponse response,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");		
		sessionCommonModelMap.put("pageRandorMode", "viewMode");
		String voucherIdArr[] = null;
		Long voucherId = null;
		final List<JasperPrint> jpList = new ArrayList<JasperPrint>();
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		if(requestParameterMap.get("voucherId") != null)
		{
			voucherIdArr = requestParameterMap.get("voucherId")[0].split(",");
		}
		if(voucherIdArr != null)
		{
			for(String voucherIdStr : voucherIdArr)
			{
				voucherId = Long.parseLong(voucherIdStr);
				this.accountWebServiceHandlerAPI.printCreditNotesEntryDetailsPage(voucherId, requestMap);	
				final JasperPrint jp = (JasperPrint) requestMap.get("jp");			
				jpList.add(jp);
			}				
		}	
		final JRExporter exporter = new JRPdfExporter();
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		exporter.setParameter(JRExporterParameter.JASPER_PRINT_LIST, jpList);
		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);
		exporter.setParameter(JRPdfExporterParameter.PDF_JAVASCRIPT,"this.print({bUI: true,bSilent: false,bShrinkToFit: true});");
		exporter.exportReport();
		final SimpleDateFormat dateFormatWithTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		final Date timeStamp = new Date();
		final String fileName ="SocietyCreditNotesDetails" + dateFormatWithTime.format(timeStamp)+".pdf";
		response.setHeader("Content-Disposition","inline; filename=\"" + fileName + "\"");
		response.setContentType("application/pdf");
		response.setContentLength(baos.size());
		final ServletOutputStream outputStream = response.getOutputStream();
		baos.writeTo(outputStream);
		outputStream.flush();
	}
	
	/**
	 * Opens the debit-note list page after the inherited page-mode update.
	 */
	@RequestMapping(value = "manageDebitNotesEntryPage.htm")
	public String manageDebitNotesEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		this.updateSessionPageMode(session);
		this.getRequestMapFromSession(session, request);		
		return "account/manageDebitNotesEntryPage";
	}
	
	/**
	 * Stores createMode, then has the handler prepare a blank debit-note form for the session's
	 * society.
	 */
	@RequestMapping(value = "createDebitNotesEntryPage.htm", method = RequestMethod.GET)
	public String createDebitNotesEntryPage(final Map<String, Object> requestMap, final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "createMode");
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.createDebitNotesEntryPage(societyId, requestMap);
		return "account/debitNotesEntryVoucherPage";
	}
	
	/**
	 * Resolves the debit-note id from the request parameter, falling back to the id left in the
	 * session by the last debit-note save.
	 */
	@RequestMapping(value = "editDebitNotesEntryPage.htm")
	public String editDebitNotesEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session)
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "editMode");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);
		Long voucherId = null;
		if(requestParametMap.get("voucherId") != null)
		{
			voucherId = Long.parseLong(requestParametMap.get("voucherId")[0]);
		}else
		{
			voucherId = (Long) sessionCommonModelMap.get("voucherId");
		}
		this.accountWebServiceHandlerAPI.editDebitNotesEntryPage(voucherId,requestMap);
		return "account/debitNotesEntryVoucherPage";
	}
	
	/**
	 * Binds a SocietyDebitNotesEntryBO under the shared model name and saves it. It stores
	 * getDebitNotesEntryId in the session before redirecting to the debit-note edit page.
	 */
	@RequestMapping(value = "saveDebitNotesEntryPage.htm", method = RequestMethod.POST)
	public String saveDebitNotesEntryPage(@ModelAttribute("societyJournalEntryBO") final SocietyDebitNotesEntryBO societyDebitNotesEntryBO, 
			final BindingResult result, final Map<String, Object> requestMap,final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);		
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.saveDebitNotesEntryPage(societyId, societyDebitNotesEntryBO, requestParametMap, requestMap);
		requestMap.put("isSaveSuccess", true);	
		sessionCommonModelMap.put("voucherId", societyDebitNotesEntryBO.getDebitNotesEntryId());
		return "redirect:/account/editDebitNotesEntryPage.htm";
	}
	
	/**
	 * Save-and-print counterpart of the debit-note save; only the success flag differs.
	 */
	@RequestMapping(value = "savePrintDebitNotesEntryPage.htm", method = RequestMethod.POST)
	public String savePrintDebitNotesEntryPage(@ModelAttribute("societyJournalEntryBO") final SocietyDebitNotesEntryBO societyDebitNotesEntryBO,
			final BindingResult result, final Map<String, Object> requestMap,final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		final Map<String, String[]> requestParametMap = this.getRequestMapFromSession(session, request);		
		final long societyId = (long) sessionCommonModelMap.get("societyID");
		this.accountWebServiceHandlerAPI.saveDebitNotesEntryPage(societyId, societyDebitNotesEntryBO, requestParametMap, requestMap);
		requestMap.put("isSaveAndPrintSuccess", true);
		sessionCommonModelMap.put("voucherId", societyDebitNotesEntryBO.getDebitNotesEntryId());
		return "redirect:/account/editDebitNotesEntryPage.htm";
	}
	
	/**
	 * Read-only debit-note page; without a voucherId parameter, null reaches
	 * viewDebitNotesEntryDetailsPage.
	 */
	@RequestMapping(value = "viewDebitNotesEntryPage.htm")
	public String viewDebitNotesEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");		
		sessionCommonModelMap.put("pageRandorMode", "viewMode");		
		Long voucherId = null;
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		if(requestParameterMap.get("voucherId") != null)
		{
			voucherId = Long.parseLong(requestParameterMap.get("voucherId")[0]);	
		}
		this.accountWebServiceHandlerAPI.viewDebitNotesEntryDetailsPage(voucherId, requestMap);
		return "account/debitNotesEntryReceiptPage";
	}

	/**
	 * Prints debit notes with the per-id loop, using printDebitNotesEntryDetailsPage and the name
	 * SocietyDebitNotesDetails. Every id is parsed inside the loop before any export or response
	 * header, so one malformed id ends the request before any PDF byte is written.
	 */
	@RequestMapping(value = "printDebitNotesEntryPage.htm")
	public void printDebitNotesEntryPage(final Map<String, Object> requestMap, final HttpServletRequest request,final HttpServletResponse response,
			final HttpSession session) throws Exception
	{
		@SuppressWarnings("unchecked")
		final Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");		
		sessionCommonModelMap.put("pageRandorMode", "viewMode");
		String voucherIdArr[] = null;
		Long voucherId = null;
		final List<JasperPrint> jpList = new ArrayList<JasperPrint>();
		final Map<String, String[]> requestParameterMap = this.getRequestMapFromSession(session, request);
		if(requestParameterMap.get("voucherId") != null)
		{
			voucherIdArr = requestParameterMap.get("voucherId")[0].split(",");
		}
		if(voucherIdArr!=null)
		{
			for(String voucherIdStr : voucherIdArr)
			{
				voucherId = Long.parseLong(voucherIdStr);
				this.accountWebServiceHandlerAPI.printDebitNotesEntryDetailsPage(voucherId, requestMap);			
				final JasperPrint jp = (JasperPrint) requestMap.get("jp");			
				jpList.add(jp);
			}				
		}	
		final JRExporter exporter = new JRPdfExporter();
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		exporter.setParameter(JRExporterParameter.JASPER_PRINT_LIST, jpList);
		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);
		exporter.setParameter(JRPdfExporterParameter.PDF_JAVASCRIPT,"this.print({bUI: true,bSilent: false,bShrinkToFit: true});");
		exporter.exportReport();
		final SimpleDateFormat dateFormatWithTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		final Date timeStamp = new Date();
		final String fileName ="SocietyDebitNotesDetails" + dateFormatWithTime.format(timeStamp)+".pdf";
		response.setHeader("Content-Disposition","inline; filename=\"" + fileName + "\"");
		response.setContentType("application/pdf");
		response.setContentLength(baos.size());
		final ServletOutputStream outputStream = response.getOutputStream();
		baos.writeTo(outputStream);
		outputStream.flush();
	}
	
	/**
	 * Runs for every request this controller binds. Ledger head, ledger sub-type and payment-mode
	 * fields arrive as request strings and are turned into BO instances by the registered editors.
	 * Date fields must follow dd/MM/yyyy.
	 */
	@InitBinder
	public void initBinder(final HttpServletRequest request, final ServletRequestDataBinder binder)
	{
		binder.registerCustomEditor(AccountLedgerTypeHeadBO.class, new AccountLedgerTypeHeadBOEditor());
		binder.registerCustomEditor(AccountLedgerSubTypeBO.class, new AccountLedgerSubTypeBOEditor());
		binder.registerCustomEditor(PaymentModeBO.class, new PaymentModeBOEditor());
		final DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// Non-lenient parsing rejects values such as a month of 13 instead of rolling them over
		// into the next year.
		df.setLenient(false);
		// allowEmpty true makes a blank date field bind as null instead of failing.
		binder.registerCustomEditor(Date.class, new CustomDateEditor(df, true));
	}
}
