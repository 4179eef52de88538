/*
 * Spring MVC controller under the "ajaxaccount" path that answers the account screens' AJAX calls
 * for ledger heads, sub ledgers, voucher grids, receipt due amounts and account settings. Nearly
 * every handler reads the society id from the session map "sessionCommonModelMap" and hands it,
 * along with the request parameters and the Spring model map requestMap, to either
 * accountServiceAPI or accountWebServiceHandlerAPI. The callee fills requestMap. The handler then
 * either returns a partial view name rendered from that model, or writes JSON to the response
 * body. JSON handlers rely on agreed model keys such as "jsonObj", and some expect a String there
 * while others expect a JSONObject.
 */
package app.norranix.account.controller;

import app.norranix.account.api.service.AccountServiceAPI;
import app.norranix.account.api.webservicehandler.AccountWebServiceHandlerAPI;
import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.controller.ParentAjaxMultiActionController;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * All mappings below resolve relative to "ajaxaccount", so a handler is reached as
 * ajaxaccount/<value>.
 */
@Controller
@RequestMapping("ajaxaccount")
public class AjaxAccountMultiActionController extends
		ParentAjaxMultiActionController {

	/**
	 * Spring injects this service; handlers here call it for the ledger head grid, sub ledger
	 * pages and saves, and sub type lists.
	 */
	@Autowired
	private AccountServiceAPI accountServiceAPI;

	/**
	 * Spring injects this handler; it receives the raw parameter map for page building, saves,
	 * deletes, voucher grids and settings.
	 */
	@Autowired
	private AccountWebServiceHandlerAPI accountWebServiceHandlerAPI;

	/**
	 * Writes the ledger head grid JSON and keeps the requested
	 * accountDimentionType in the page state.
	 */
	@RequestMapping(value = "getSocietyLedgerGrid.htm", method = RequestMethod.GET)
	public void getSocietyLedgerGrid(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {
		// The session must already hold "sessionCommonModelMap" with a Long under "societyID". If
		// the map is absent, the next line throws NullPointerException.
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		// This is parsed before any data is loaded, so a missing or non-numeric
		// accountDimentionType fails with NumberFormatException and no grid is produced.
		Integer accountDimnesionType = Integer.parseInt(request
				.getParameter("accountDimentionType"));

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		GridJSON gridJSON = new GridJSON();
		// The service writes the grid result into requestMap under "jsonObj" as a String, and this
		// method reads it back below.
		accountServiceAPI.getSocietyLedgerHeadGrid(societyId,
				requestParameterMap, requestMap, gridJSON);

		// The map comes from the inherited helper. Storing the dimension type there as a string,
		// for example "2", keeps it with the page state for later requests.
		Map pageStateRequestParam = getPageStateRequestMapFromSession(session,
				request);
		pageStateRequestParam.put("accountDimentionType",
				accountDimnesionType.toString());

		// This cast requires the service to have stored a String. A JSONObject under this key
		// would throw ClassCastException.
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());

	}

	/** for adding ledger head details */
	@RequestMapping(value = "addLedgerHeadDetailsPage.htm", method = RequestMethod.GET)
	public String addLedgerHeadDetailsPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) {

		/*
		 * ajaxPageRandorMode marks the page state (create, edit etc.).
		 */

		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		// The mode flag lives in the shared session map, not in the model, so it persists after
		// this request. The create and edit pages share one view and this flag is what tells them
		// apart.
		sessionCommonModelMap.put("ajaxPageRandorMode", "createMode");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		accountWebServiceHandlerAPI.addLedgerHeadDetailsPage(
				requestParameterMap, requestMap);

		// This is the same view as the edit handler; only ajaxPageRandorMode differs between the
		// two.
		return "account/_ledgerHeadDetailsPage";
	}

	/** for editing ledger head details */
	@RequestMapping(value = "editLedgerHeadDetailsPage.htm", method = RequestMethod.GET)
	public String editLedgerHeadDetailsPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		// This overwrites any earlier "createMode" in the session, so the view rendered next
		// treats the form as an edit of existing data.
		sessionCommonModelMap.put("ajaxPageRandorMode", "editMode");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		accountWebServiceHandlerAPI.editLedgerHeadDetailsPage(
				requestParameterMap, requestMap);
		return "account/_ledgerHeadDetailsPage";
	}

	/** for saving ledger head details */
	@RequestMapping(value = "saveLedgerHeadDetailsPage.htm", method = RequestMethod.POST)
	public void saveLedgerHeadDetailsPage(HttpServletRequest request,
			Map<String, Object> requestMap, HttpServletResponse response,
			HttpSession session) throws Exception {

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Any exception from the save propagates out of the method, so the success JSON below is
		// written only when the save call returns normally.
		accountWebServiceHandlerAPI.saveLedgerHeadDetailsPage(
				requestParameterMap, requestMap);

		JSONObject returnObject = new JSONObject();
		// The response is always {"success":true}, and nothing from requestMap is returned to the
		// client.
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/*
	 * for Add Sub ledger (by Assets Find look up)
	 */
	@RequestMapping(value = "addNewSubLedgerDetailsPage.htm", method = RequestMethod.GET)
	public String addNewSubLedgerDetailsPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		// The society id comes only from the session, never from request parameters.
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		// This is passed on as stored and is null if the session map has no "isAdminFlow" entry.
		Boolean isAdminFlow = (Boolean) sessionCommonModelMap
				.get("isAdminFlow");

		// The request's "assetsLookupId" is used as the ledger head id; a missing value throws
		// NumberFormatException before the service is called.
		Long accountLedgerHeadId = Long.parseLong(request
				.getParameter("assetsLookupId"));

		accountServiceAPI.addSocietySubLedgerPage(societyId,
				accountLedgerHeadId, isAdminFlow, requestMap);

		// Sub ledger create and edit both render this form view.
		return "account/_AssetsDetailForm";
	}

	@RequestMapping(value = "editSubledgerDetailsPage.htm", method = RequestMethod.GET)
	public String editSubledgerDetailsPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Unlike the create handler, this one parses no id itself; the web service handler reads
		// what it needs from the parameter map.
		accountWebServiceHandlerAPI.editSubledgerDetailsPage(societyId,
				requestParameterMap, requestMap);

		return "account/_AssetsDetailForm";
	}

	@RequestMapping(value = "saveSocietySubledgerDetails.htm", method = RequestMethod.POST)
	public void saveSocietySubledgerDetails(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		// The ledger head id is parsed first, so a bad "assetsLookupId" stops the request before
		// any save is attempted.
		Long accountLedgerHeadId = Long.parseLong(request
				.getParameter("assetsLookupId"));
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Only the parameter map is passed here, not requestMap, so this save reports nothing back
		// through the model.
		accountServiceAPI.saveSocietyLedgerDetails(societyId,
				accountLedgerHeadId, requestParameterMap);

		// Success is reported whenever saveSocietyLedgerDetails returns without an exception.
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());

	}

	@RequestMapping(value = "deleteSocietySubLedgerDetails.htm", method = RequestMethod.POST)
	public void deleteSocietySubLedgerDetails(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {

		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		// The handler decides what to delete from the parameters and puts its reply under
		// "jsonObj".
		accountWebServiceHandlerAPI.deleteSocietySubLedgerDetails(societyId,
				requestParameterMap, requestMap);

		// Here "jsonObj" must hold a JSONObject, unlike the grid handlers that cast it to String;
		// that object is written back to the client unchanged.
		JSONObject returnJsonObj = (JSONObject) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	/* close subledger Assets/Liability */
	@RequestMapping(value = "closeSocietySubLedgerDetails.htm", method = RequestMethod.POST)
	public void closeSocietySubLedgerDetails(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// The close call follows the same contract as delete and stores a JSONObject reply under
		// "jsonObj".
		accountWebServiceHandlerAPI.closeSocietySubLedgerAccount(societyId,
				requestParameterMap, requestMap);
		// This is cast to JSONObject, so the handler must not store a String under this key.
		JSONObject returnJsonObj = (JSONObject) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	/**
	 * No method attribute is set, so this mapping accepts any HTTP method.
	 */
	@RequestMapping(value = "getSocietySubledgerDetailsByLookupPage.htm")
	public String getSocietySubledgerDetailsByLookupPage(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpSession session) {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		// The ledger head id is read from "assetsLookupId", as in the other lookup-driven sub
		// ledger handlers.
		Long accountLedgerHeadId = Long.parseLong(request
				.getParameter("assetsLookupId"));

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// The service fills the model for the view returned below, and the same call also serves
		// the JSON handler further down.
		accountServiceAPI.getSocietySubLedgerDetailsByLedgerHead(societyId,
				accountLedgerHeadId, requestParameterMap, requestMap);
		return "account/_SocietyAssetsDetailsByAssetsLookup";

	}

	/**
	 * No method attribute is set, so any HTTP method reaches this handler.
	 */
	@RequestMapping(value = "getSocietySubledgerDetailsGridForMemberProperty.htm")
	public void getSocietySubledgerDetailsGridForMemberProperty(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session)
			throws Exception {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		// This handler reads the id from "accountLedgerHeadId" rather than "assetsLookupId", so
		// callers must use that parameter name.
		Long accountLedgerHeadId = Long.parseLong(request
				.getParameter("accountLedgerHeadId"));

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// This is the same service call as the lookup page, but here the result is taken from
		// "jsonObj" as a String and written directly instead of rendering a view.
		accountServiceAPI.getSocietySubLedgerDetailsByLedgerHead(societyId,
				accountLedgerHeadId, requestParameterMap, requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());

	}

	/** get Account sub type bo list by id */
	@RequestMapping(value = "getAccountSubTypeOptionsByHeadMasterId.htm", method = RequestMethod.GET)
	public void getAccountSubTypeOptionsByHeadMasterId(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session) throws Exception {

		// A missing or non-numeric "accountTypeHeadMasterId" throws NumberFormatException before
		// the session is read.
		Long accountTypeHeadMasterId = Long.parseLong(request
				.getParameter("accountTypeHeadMasterId"));

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		// The service stores the matching sub types in requestMap under
		// "accountSubTypeMasterBOList".
		accountServiceAPI.getAccountSubTypeMasterListByHeadMasterId(societyId,
				accountTypeHeadMasterId, requestMap);

		// This is an unchecked raw cast. If the service stored null under this key, the loop below
		// throws NullPointerException.
		List<AccountLedgerSubTypeBO> accountSubTypeMasterBOList = (List) requestMap
				.get("accountSubTypeMasterBOList");
		
		JSONArray ledgerSubTypeJsonArray = new JSONArray();
		// Each sub type becomes one dropdown option. Two sub types with ids 4 and 9 give two
		// objects, each with optionValue set to the id and optionTitle set to the title. An empty
		// list gives an empty array.
		for(AccountLedgerSubTypeBO accountSubTypeMasterBO : accountSubTypeMasterBOList){
			JSONObject ledgerSubTypeOption = new JSONObject();
			ledgerSubTypeOption.put("optionValue", accountSubTypeMasterBO.getAccountLedgerSubTypeId());
			ledgerSubTypeOption.put("optionTitle", accountSubTypeMasterBO.getLedgerTypeTitle());
			
			ledgerSubTypeJsonArray.add(ledgerSubTypeOption);
		}
		
		JSONObject returnJsonObj = new JSONObject();
		returnJsonObj.put("success", true);
		// The reply shape is {"success":true,"ledgerSubTypeJson":[...]}, and the client reads the
		// options from "ledgerSubTypeJson".
		returnJsonObj.put("ledgerSubTypeJson",ledgerSubTypeJsonArray);
		
		response.getWriter().write(returnJsonObj.toString());

	}

	/* Assets liability page */

	/* Start Receipt Entry Ajax Request */
	@RequestMapping(value = "getSocietyReceiptEntryGrid.htm", method = RequestMethod.GET)
	public void getSocietyReceiptEntryGrid(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// The handler builds the receipt grid from the paging and filter parameters and stores it
		// as a String under "jsonObj".
		accountWebServiceHandlerAPI.getSocietyReceiptEntryGrid(societyId,
				requestParameterMap, requestMap);

		// A String is required here; writing it sends the grid JSON unchanged.
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	/* End Receipt Entry Ajax Request */

	/* Start Payment Entry Ajax Request */
	@RequestMapping(value = "getSocietyPaymentEntryGrid.htm", method = RequestMethod.GET)
	public void getSocietyPaymentEntryGrid(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// This follows the same contract as the receipt grid, but for payment entries.
		accountWebServiceHandlerAPI.getSocietyPaymentEntryGrid(societyId,
				requestParameterMap, requestMap);

		// This cast to String fails if the handler stores anything else under "jsonObj".
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	/* Ends Payment Entry Ajax Request */

	/* Start Contra Entry Ajax Request */
	@RequestMapping(value = "getSocietyContraEntryGrid.htm", method = RequestMethod.GET)
	public void getSocietyContraEntryGrid(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Contra entries follow the same grid contract, returning a String under "jsonObj".
		accountWebServiceHandlerAPI.getSocietyContraEntryGrid(societyId,
				requestParameterMap, requestMap);
		// The grid JSON is written exactly as the handler produced it.
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	/* Ends Contra Entry Ajax Request */

	/* Start Jornal Entry Ajax Request */
	@RequestMapping(value = "getSocietyJournalEntryGrid.htm", method = RequestMethod.GET)
	public void getSocietyJournalEntryGrid(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// The handler method is named getSocietyJornalEntryGrid, while the URL uses "Journal";
		// both spellings must stay as they are.
		accountWebServiceHandlerAPI.getSocietyJornalEntryGrid(societyId,
				requestParameterMap, requestMap);

		// The journal grid result is read as a String from "jsonObj".
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	/* Ends Jornal Entry Ajax Request */

	/* Start Credit Note Entry Ajax Request */

	@RequestMapping(value = "getSocietyCreditNotesEntryGrid.htm", method = RequestMethod.GET)
	public void getSocietyCreditNotesEntryGrid(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session)
			throws Exception {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Credit notes follow the same grid contract, returning a String under "jsonObj".
		accountWebServiceHandlerAPI.getSocietyCreditNotesEntryGrid(societyId,
				requestParameterMap, requestMap);

		// The credit note grid JSON is written directly to the response.
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	/* Ends Credit Note Entry Ajax Request */

	/* Start Debit Note Entry Ajax Request */

	@RequestMapping(value = "getSocietyDebitNotesEntryGrid.htm", method = RequestMethod.GET)
	public void getSocietyDebitNotesEntryGrid(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Debit notes follow the same grid contract as the other voucher types.
		accountWebServiceHandlerAPI.getSocietyDebitNotesEntryGrid(societyId,
				requestParameterMap, requestMap);
		// The debit note grid JSON is read as a String from "jsonObj".
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	/* Ends Debit Note Entry Ajax Request */

	/* Start Special Methods */

	/** for the Journal Detail Form Section */
	@RequestMapping(value = "getAddJournalDetailFieldPopup.htm", method = RequestMethod.GET)
	public String getAddJournalDetailFieldPopup(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) {

		// The detail type comes only from "journalDetailsType"; a missing value throws
		// NumberFormatException and no popup is rendered.
		Integer jornalEntryDetailsTypeId = Integer.parseInt(request
				.getParameter("journalDetailsType"));

		// The view reads the parsed number from the model under "jornalEntryDetailsTypeId", so the
		// key spelling must match the template.
		requestMap.put("jornalEntryDetailsTypeId", jornalEntryDetailsTypeId);

		// No service is called; the popup view depends only on the detail type placed in the
		// model.
		return "account/_addJournalDetailFieldPopup";
	}

	@RequestMapping(value = "getLedgerMasterFieldByFieldNameForJournalEntityType.htm", method = RequestMethod.GET)
	public void getLedgerMasterFieldByFieldNameForJournalEntityType(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session)
			throws Exception {
		// The cast to HashMap throws ClassCastException if the session map is stored as another
		// Map type.
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// The handler puts the matching template fields in requestMap as a JSONArray under
		// "templateFieldJsonArray".
		accountWebServiceHandlerAPI
				.getLedgerMasterFieldByFieldNameForJournalEntityType(societyId,
						requestParameterMap, requestMap);

		JSONArray jsonArray = (JSONArray) requestMap.get("templateFieldJsonArray");
		JSONObject returnJsonMap = new JSONObject();
		// The client reads the fields from "templateFields" in a reply of the form
		// {"templateFields":[...]}.
		returnJsonMap.put("templateFields",jsonArray);
		response.getWriter().write(returnJsonMap.toString());

	}

	/** Receipt Entry Method */
	@RequestMapping(value = "getPropertyNetBankingDueAmountDetails.htm", method = RequestMethod.GET)
	public void getPropertyNetBankingDueAmountDetails(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session)
			throws Exception {
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		request.getParameterMap();
		// The property id comes from "propertyId"; a missing or non-numeric value throws
		// NumberFormatException before the due amounts are looked up.
		Long propertyId = Long.parseLong(request.getParameter("propertyId"));
		// The handler stores the due amounts, bill ids, payment date and any error text as
		// separate model keys, which are copied into the reply below.
		accountWebServiceHandlerAPI.getPropertyNetBankingDueAmountDetails(
				societyId, propertyId, requestMap);

		JSONObject returnJsonObj = new JSONObject();

		// "success" is always true in this reply; a failure is reported to the client through
		// "errorMessage" instead.
		returnJsonObj.put("success", true);
		// Other dues, supplementary interest, principal and interest are copied separately so the
		// receipt form can fill each amount field.
		returnJsonObj.put("propertyOtherDueAmt",
				requestMap.get("propertyOtherDueAmt"));
		returnJsonObj.put("propertySuppleInterestDueAmt",
				requestMap.get("propertySuppleInterestDueAmt"));
		returnJsonObj.put("propertyPrincipalDueAmt",
				requestMap.get("propertyPrincipalDueAmt"));
		returnJsonObj.put("propertyInterestDueAmt",
				requestMap.get("propertyInterestDueAmt"));
		returnJsonObj.put("propertyId", requestMap.get("propertyId"));
		// The latest bill and supplementary bill ids are passed back, letting the client tie the
		// receipt to those bills.
		returnJsonObj.put("latestPropertyBillId",
				requestMap.get("latestPropertyBillId"));
		returnJsonObj.put("latestPropertySupplBillId",
				requestMap.get("latestPropertySupplBillId"));
		returnJsonObj.put("societyId", requestMap.get("societyId"));
		returnJsonObj.put("paymentDate",
				requestMap.get("paymentDate"));
		returnJsonObj.put("incomeToSocietyAssetsBO",
				requestMap.get("incomeToSocietyAssetsBO"));

		// Any error text the handler stored is returned next to the amounts, so the client must
		// check it even when "success" is true.
		returnJsonObj.put("errorMessage",
				requestMap.get("errorMessage"));

		response.getWriter().write(returnJsonObj.toString());
	}

	/** Receipt Entry Method */
	@RequestMapping(value = "getPropertyPrincipalInterestDueAmount.htm", method = RequestMethod.GET)
	public void getPropertyPrincipalInterestDueAmount(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session)
			throws Exception {
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");

		request.getParameterMap();
		// This variant looks up dues by sub ledger id rather than property id, so it needs
		// "propertySubLedgerId".
		Long propertySubLedgerId = Long.parseLong(request
				.getParameter("propertySubLedgerId"));
		// This fills the same amount and bill keys as the net banking lookup, plus the member
		// cheque number and bank name.
		accountWebServiceHandlerAPI.getPropertyPrincipalInterestDueAmount(
				societyId, propertySubLedgerId, requestMap);

		JSONObject returnJsonObj = new JSONObject();
		// send member account details as well

		returnJsonObj.put("success", true);
		// The amount keys and their names match the net banking reply, so both replies can fill
		// the same receipt fields.
		returnJsonObj.put("propertyOtherDueAmt",
				requestMap.get("propertyOtherDueAmt"));
		returnJsonObj.put("propertySuppleInterestDueAmt",
				requestMap.get("propertySuppleInterestDueAmt"));
		returnJsonObj.put("propertyPrincipalDueAmt",
				requestMap.get("propertyPrincipalDueAmt"));
		returnJsonObj.put("propertyInterestDueAmt",
				requestMap.get("propertyInterestDueAmt"));
		returnJsonObj.put("propertyId", requestMap.get("propertyId"));
		returnJsonObj.put("latestPropertyBillId",
				requestMap.get("latestPropertyBillId"));
		returnJsonObj.put("latestPropertySupplBillId",
				requestMap.get("latestPropertySupplBillId"));
		// The member's cheque number and bank name are returned so the receipt form can prefill
		// payment details; this reply has no "errorMessage".
		returnJsonObj.put("memberChequeNumber",
				requestMap.get("memberChequeNumber"));
		returnJsonObj.put("memberBankName",
				requestMap.get("memberBankName"));

		response.getWriter().write(returnJsonObj.toString());
	}

	/* Common Action */

	/* Account Setting Detail(current year(create, update)) */
	@RequestMapping(value = "getAccountSettingCurrentYearPage.htm", method = RequestMethod.GET)
	public String getAccountSettingCurrentYearPage(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session) {
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		// The handler loads the society's current period settings into the model for the view.
		accountWebServiceHandlerAPI.getAccountSettingCurrentYearPage(
				societyId, requestMap);
		// The view name has a leading underscore, which matches the other partial views that this
		// controller returns for AJAX loading.
		return "account/_accountCurrentPeriodPage";
	}

	@RequestMapping(value = "updateAccountSettingSocietyCurrentPeriod.htm", method = RequestMethod.POST)
	public void updateAccountSettingSocietyCurrentPeriod(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session)
			throws Exception {
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// The new period values are read from the parameter map and applied for the society in the
		// session.
		accountWebServiceHandlerAPI
				.updateAccountSettingSocietyCurrentPeriod(societyId,
						requestParameterMap, requestMap);

		// This runs only after the update returns normally, so a failed update skips both this
		// session refresh and the success reply.
		updateSocietyDetailsInSession(societyId, session);

		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/* Account Setting Detail (Sequence Module(create, update)) */
	@RequestMapping(value = "getAccountSettingModuleSequencePage.htm", method = RequestMethod.GET)
	public String getAccountSettingModuleSequencePage(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session) {
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		// The handler loads the current module sequence settings into the model for the sequence
		// page.
		accountWebServiceHandlerAPI
				.getAccountSettingCurrentSequence(societyId, requestMap);
		return "account/_accountCurrentSequencePage";
	}

	@RequestMapping(value = "updateAccountSettingModuleSequence.htm", method = RequestMethod.POST)
	public void updateAccountSettingModuleSequence(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session)
			throws Exception {
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Sequence changes are read from the parameter map. If the call returns normally, success
		// is reported without refreshing the session.
		accountWebServiceHandlerAPI.updateAccountSettingModuleSequence(
				societyId, requestParameterMap, requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/* Account Setting Detail(Carry Forward) */
	@RequestMapping(value = "getAccountSettingCarryForwardPage.htm", method = RequestMethod.GET)
	public String getAccountSettingCarryForwardPage(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session) {
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");

		// The handler fills the model with the data the carry forward page needs for this society.
		accountWebServiceHandlerAPI.getAccountSettingCarryForwardPage(
				societyId, requestMap);
		return "account/_accountCarryForwardPage";
	}

	@RequestMapping(value = "doSocietyAccountCarryForwad.htm", method = RequestMethod.POST)
	public void doSocietyAccountCarryForwad(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// The carry forward runs with the posted parameters. Any exception propagates, so success
		// is written only after it completes.
		accountWebServiceHandlerAPI.doSocietyAccountCarryForwad(societyId,
				requestParameterMap, requestMap);

		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	@RequestMapping(value = "getTdsPaymentTaxRateDetailsBO.htm", method = RequestMethod.GET)
	public void getTdsPaymentTaxRateDetailsBO(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// The handler works out the TDS rate details from the parameters and stores the reply as a
		// JSONObject under "jsonObj".
		accountWebServiceHandlerAPI.getTdsPaymentTaxRateDetailsBO(societyId,
				requestParameterMap, requestMap);
		
		// This handler casts "jsonObj" to JSONObject, so a String stored under that key would
		// throw ClassCastException.
		JSONObject returnJsonMap = (JSONObject) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonMap.toString());
	}
	
	/**
	 * Init The Binder for CustomDateEditor
	 * 
	 * @param request
	 * @param binder
	 */
	@InitBinder
	public void initBinder(HttpServletRequest request,
			ServletRequestDataBinder binder) {
		// Date fields bound for this controller must use day/month/year with two-digit day and
		// month, for example "05/03" followed by a four-digit year.
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// Strict parsing rejects values such as day 31 in month 02 instead of rolling them into
		// the next month, so such input causes a binding error.
		df.setLenient(false);
		// The true flag lets an empty date field bind as null instead of failing to parse.
		binder.registerCustomEditor(Date.class,
				new CustomDateEditor(df, true));
	}
}
