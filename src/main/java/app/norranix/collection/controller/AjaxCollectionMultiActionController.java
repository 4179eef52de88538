/*
 * Serves the collection screens of a society: bill and payment grids returned as raw JSON, HTML
 * fragments for bill payment entry, and the saves behind them. Most handlers read the current
 * society id from the session map "sessionCommonModelMap", pass it along with the request
 * parameters and the shared requestMap to a collection service, then either return a view name or
 * write what the service left under "jsonObj". The two payment saves can also take a society id
 * from the request, but only when the session has none and the id appears in the user's society
 * list. The session map also carries state between calls: the page mode set by the entry pages,
 * the last receipt id, and the pending online payment transaction id.
 */
package app.norranix.collection.controller;

import app.norranix.bill.bo.PropertyBillBO;
import app.norranix.bill.editor.PropertyBillBOEditor;
import app.norranix.collection.api.service.CollectionServiceAPI;
import app.norranix.collection.api.webservicehandler.CollectionWebServiceHandlerAPI;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.controller.ParentAjaxMultiActionController;
import app.norranix.society.api.service.SocietyServiceAPI;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.society.editor.SocietyPropertyBOEditor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("ajaxcollection")
public class AjaxCollectionMultiActionController extends ParentAjaxMultiActionController {
	
	/**
	 * Used only by isUserSociety, to load the logged-in user's societies when a save names a
	 * society in the request.
	 */
	@Autowired
	private SocietyServiceAPI societyServiceAPI;	
	
	@Autowired
	private CollectionServiceAPI collectionServiceAPI;

	/**
	 * Handles the cheque return and bounce penalty actions; the bill, payment and grid actions go
	 * through collectionServiceAPI.
	 */
	@Autowired
	private CollectionWebServiceHandlerAPI collectionWebServiceHandlerAPI;

		@RequestMapping(value = "showPropertyBillDetailsGrid.htm", method = RequestMethod.GET)
		public void showPropertyBillDetailsGrid(Map<String, Object> requestMap, HttpServletRequest request,
				HttpServletResponse response, HttpSession session) throws Exception {
			// Assumes an earlier step has put this map, with a Long under "societyID", into the
			// session; the cast fails if the value is of another type.
			Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
			Long societyId = (Long) sessionCommonModelMap.get("societyID");
			Map<String, String[]> requestParameterMap = request.getParameterMap();
			// The grid is built only when "period" is present, non-empty and not the literal text
			// "null"; otherwise nothing is written and the client gets an empty body.
			if(requestParameterMap.get("period")!= null && 
		    		!requestParameterMap.get("period")[0].equals("null") && !requestParameterMap.get("period")[0].equals(""))
		    {
		      String period =  requestParameterMap.get("period")[0];
		      GridJSON gridJSON = new GridJSON() ;
			  // The service fills gridJSON and puts the finished JSON text into requestMap under
			  // "jsonObj", which is read back on the next line.
			  collectionServiceAPI.showPropertyBillDetailsGrid(societyId,period,requestParameterMap,requestMap,gridJSON);
			  String returnJsonObj = (String) requestMap.get("jsonObj");
			  response.getWriter().write(returnJsonObj.toString());
		    }
		}
	
	@RequestMapping(value = "billPaymentReceiptGridFormPage.htm", method = RequestMethod.GET)
	public String billPaymentReceiptGridFormPage(Map<String, Object> requestMap, HttpServletRequest request,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		// A missing or non-numeric propertyBillId makes parseLong throw, so the request fails
		// before the service is called.
		Long propertyBillId = Long.parseLong(request.getParameter("propertyBillId"));
		collectionServiceAPI.getBillPaymentReceiptGridFormPage(societyId,propertyBillId,requestMap);
		return "collection/_propertyPaymentReceiptGridPage";
	}

	@RequestMapping(value = "billPaymentPage.htm", method = RequestMethod.GET)
	public String billPaymentPage(Map<String, Object> requestMap, HttpServletRequest request,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		Long propertyBillId = Long.parseLong(request.getParameter("propertyBillId"));
		collectionServiceAPI.getBillPaymentPage(societyId,propertyBillId,requestMap);
		// Marks the shared payment page as a new entry; the edit handlers put "editMode" under the
		// same session key, so the value left there is from the most recently opened page.
		sessionCommonModelMap.put("ajaxPageRandorMode", "createMode");
		// True on the two pages opened from a single property bill and false on the two
		// multiple-member pages; all four return the same view, so this flag is what tells the
		// cases apart.
		requestMap.put("isPropertyBasedEntryPage",true);
		return "collection/_BillPaymentPage";
	}
	
	@RequestMapping(value = "editBillPaymentPage.htm", method = RequestMethod.GET)
	public String editBillPaymentPage(Map<String, Object> requestMap, HttpServletRequest request,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		Long propertyBillPaymentId = Long.parseLong(request.getParameter("propertyBillPaymentId"));
		// Loads an existing payment by its payment id rather than its bill id, so this page edits
		// a recorded payment instead of starting a new one.
		collectionServiceAPI.editBillPaymentPage(societyId,propertyBillPaymentId,requestMap);
		sessionCommonModelMap.put("ajaxPageRandorMode", "editMode");
		requestMap.put("isPropertyBasedEntryPage",true);
		return "collection/_BillPaymentPage";
	}

	@RequestMapping(value = "createMultipleMemberBillPaymentPage.htm", method = RequestMethod.GET)
	public String createMultipleMemberBillPaymentPage(Map<String, Object> requestMap, HttpServletRequest request,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		// No bill or property id is read here, because the multiple-member page is built only from
		// the society.
		collectionServiceAPI.getMultipleMemberBillPaymentPage(societyId,requestMap);
		sessionCommonModelMap.put("ajaxPageRandorMode", "createMode");
		requestMap.put("isPropertyBasedEntryPage",false);
		return "collection/_BillPaymentPage";
	}
	
	@RequestMapping(value = "editMultipleMemberBillPaymentPage.htm", method = RequestMethod.GET)
	public String editMultipleMemberBillPaymentPage(Map<String, Object> requestMap, HttpServletRequest request,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		Long propertyBillPaymentId = Long.parseLong(request.getParameter("propertyBillPaymentId"));
		// Calls the same service method as the property-based edit page, so both edit pages load
		// the same data and differ only in the flag set below.
		collectionServiceAPI.editBillPaymentPage(societyId,propertyBillPaymentId,requestMap);
		sessionCommonModelMap.put("ajaxPageRandorMode", "editMode");
		requestMap.put("isPropertyBasedEntryPage",false);
		return "collection/_BillPaymentPage";
	}
	
	
	@RequestMapping(value = "savePropertyBillPaymentDetails.htm", method = RequestMethod.POST)
	public void savePropertyBillPaymentDetails(Map<String, Object> requestMap,
			HttpServletResponse response,HttpServletRequest request, HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		// Unlike the GET handlers, this save runs even without an existing session map; it creates
		// an empty one so that the receipt id can still be stored after saving.
		if (sessionCommonModelMap == null) {
			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute("sessionCommonModelMap", sessionCommonModelMap);
		}
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		Long societyId = null;
		// The session's society id wins; a "societyId" request parameter is used only when the
		// session has none and isUserSociety finds it among the user's societies. A non-numeric
		// parameter makes parseLong throw.
		if (sessionCommonModelMap!= null		&& sessionCommonModelMap.get("societyID") != null) 
		{
			societyId = (Long) sessionCommonModelMap.get("societyID");
		} else if (requestParameterMap.get("societyId") != null && isUserSociety(Long.parseLong(requestParameterMap.get("societyId")[0]), requestMap)) {
			societyId = Long.parseLong(requestParameterMap.get("societyId")[0]);
		}

		// No usable society id leads to {"success":false} and no save at all.
		if (societyId == null) {
			JSONObject returnObject = new JSONObject();
			returnObject.put("success", false);
			response.getWriter().write(returnObject.toString());
			return;
		}
		// The service reports the new receipt id through requestMap under "paymentReceiptId".
		collectionServiceAPI.savePropertyBillPaymentDetails(societyId,requestParameterMap,requestMap);
		sessionCommonModelMap.put("paymentReceiptId", requestMap.get("paymentReceiptId")); // the receipt page falls back to it
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}
	
	@RequestMapping(value = "saveNetBankingPropertyBillPaymentDetails.htm", method = RequestMethod.POST)
	public void saveNetBankingPropertyBillPaymentDetails(Map<String, Object> requestMap,
			HttpServletResponse response,HttpServletRequest request, HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		if (sessionCommonModelMap == null) {
			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute("sessionCommonModelMap", sessionCommonModelMap);
		}
        // Clears any transaction id left from an earlier attempt before the new save, so a request
        // that fails or is refused leaves no stale id in the session.
        sessionCommonModelMap.remove("PAYU_TXN_ID_KEY");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		Long societyId = null;
		if (sessionCommonModelMap!= null		&& sessionCommonModelMap.get("societyID") != null) 
		{
			societyId = (Long) sessionCommonModelMap.get("societyID");
		} else if (requestParameterMap.get("societyId") != null && isUserSociety(Long.parseLong(requestParameterMap.get("societyId")[0]), requestMap)) {
			societyId = Long.parseLong(requestParameterMap.get("societyId")[0]);
		}

		if (societyId == null) {
			JSONObject returnObject = new JSONObject();
			returnObject.put("success", false);
			response.getWriter().write(returnObject.toString());
			return;
		}
		// The service fills requestMap with the fields the client posts to the payment gateway:
		// txnid, key, amount, udf2, productinfo and hash, which are copied into the reply as they
		// are.
		collectionServiceAPI.saveNetBankingPropertyBillPaymentDetails(societyId,requestParameterMap,requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("txnid", requestMap.get("txnid"));
		returnObject.put("key", requestMap.get("key"));
		returnObject.put("amount", requestMap.get("amount"));
		returnObject.put("udf2", requestMap.get("udf2"));
		returnObject.put("productinfo", requestMap.get("productinfo"));
		returnObject.put("hash", requestMap.get("hash"));
		// txnid must be a string of digits, since it is parsed to a Long here; for example "1024"
		// is stored as 1024L, while a non-numeric value throws after the save has already run.
		sessionCommonModelMap.put("PAYU_TXN_ID_KEY",Long.parseLong((String)requestMap.get("txnid")));
		// Keeps the resolved society id in the session, so that later calls in this session find
		// it even when it came from the request parameter.
		sessionCommonModelMap.put("societyID", societyId);
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	@RequestMapping(value = "showPropertyBillPaymentDetailsGrid.htm", method = RequestMethod.GET)
	public void showPropertyBillPaymentDetailsGrid(Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		// Filters the payment grid to a single bill; the handler below filters by year instead,
		// and both write the service's "jsonObj" text directly.
		Long propertyBillId = Long.parseLong(request.getParameter("propertyBillId"));
		Map<String, String[]> requestParameterMap = request.getParameterMap();
	    collectionServiceAPI.showPropertyBillPaymentDetailsGrid(societyId,propertyBillId,requestParameterMap,requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	@RequestMapping(value = "showPropertyBillPaymentDetailsGridByYear.htm", method = RequestMethod.GET)
	public void showPropertyBillPaymentDetailsGridByYear(Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		// periodYear must parse as an int, otherwise the request fails before the service call.
		Integer periodYear = Integer.parseInt(request.getParameter("periodYear"));
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		collectionServiceAPI.showPropertyBillPaymentDetailsGridByYear(societyId,periodYear,requestParameterMap,requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}
	
	@RequestMapping(value = "getBankTransactionClearaceGrid.htm", method = RequestMethod.GET)
	public void getBankTransactionClearaceGrid(Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session) throws Exception {
		
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// The grid's own paging and filter parameters travel inside requestParameterMap; this
		// handler reads only the society id.
		collectionServiceAPI.getBankTransactionClearaceGrid(societyId,requestParameterMap,requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	@RequestMapping(value = "updateBankTransactionStatusDetails.htm", method = RequestMethod.POST)
	public void updateBankTransactionStatusDetails(Map<String, Object> requestMap,
			HttpServletResponse response,HttpServletRequest request, HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// only the first id of the comma-separated list is used
		String[] journalAccountIdArr = requestParameterMap.get("journalAccountId")[0].split(",");
		Long journalAccountId = Long.parseLong(journalAccountIdArr[0]);
		
		collectionServiceAPI.updateBankTransactionStatusDetails(societyId,journalAccountId,requestParameterMap,requestMap);
		JSONObject returnObject = new JSONObject();
		// The reply is {"success":true} whenever the service returns without an exception;
		// failures surface as exceptions and not as success false.
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	@RequestMapping(value = "updateChequeReturnDetails.htm", method = RequestMethod.POST)
	public void updateChequeReturnDetails(Map<String, Object> requestMap,
			HttpServletResponse response,HttpServletRequest request, HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Cheque returns go to the web service handler instead of the collection service, and this
		// handler sends back success in the same way.
		collectionWebServiceHandlerAPI.updateChequeReturnDetails(societyId,requestParameterMap,requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}
	
		@RequestMapping(value = "getBouncePenaltyChargesPopup.htm", method = RequestMethod.GET)
		public String getBouncePenaltyChargesPopup(Map<String, Object> requestMap,
				HttpServletResponse response,HttpServletRequest request, HttpSession session) throws Exception {
			// Unlike the other handlers, this popup takes no society id from the session and
			// passes only the request parameters to the handler.
			Map<String, String[]> requestParameterMap = request.getParameterMap();
			collectionWebServiceHandlerAPI.getBouncePenaltyChargesPopup(requestParameterMap,requestMap);
			return "collection/_bouncePenaltyChargesDetails";
		}
		
	@RequestMapping(value = "saveBouncePenaltyChargesDetails.htm", method = RequestMethod.POST)
	public void saveBouncePenaltyChargesDetails(Map<String, Object> requestMap,
			HttpServletResponse response,HttpServletRequest request, HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		// The penalty charges are read from the request parameters by the handler; this method
		// adds only the society id from the session.
		collectionWebServiceHandlerAPI.saveBouncePenaltyChargesDetails(societyId,requestParameterMap,requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}
	
	@RequestMapping(value = "viewPropertyAllPaymentReceiptGrid.htm", method = RequestMethod.GET)
	public void viewPropertyAllPaymentReceiptGrid(Map<String, Object> requestMap,
			HttpServletResponse response,HttpServletRequest request, HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		// Lists the receipts for one property, so a propertyId that cannot be parsed fails the
		// request before any lookup.
		Long propertyId = Long.parseLong(request.getParameter("propertyId"));
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		collectionServiceAPI.viewPropertyAllPaymentReceiptGrid(societyId,propertyId,requestParameterMap,requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}
	
	/** Whether the logged-in user is on the society's panel or has a flat in it, so that a society named by the request may be used. */
	private boolean isUserSociety(Long societyId, Map<String, Object> requestMap) {
		// The service puts the user's societies into the shared requestMap under
		// "userSocietyList", so that entry is also added to the request model.
		societyServiceAPI.getAllUserSociety(requestMap);
		for (SocietyBO societyBO : (List<SocietyBO>) requestMap.get("userSocietyList")) {
			// Compares the Long values with equals, so ids match by value; for example 12L matches
			// a parsed "12" even though they are different objects.
			if (societyBO.getSocietyId().equals(societyId)) {
				return true;
			}
		}
		// Also reached when the list is empty, so a user with no societies can never name a
		// society through the request.
		return false;
	}

	@InitBinder
	public void initBinder(HttpServletRequest request,
			ServletRequestDataBinder binder) {
		
		// Dates bind as day/month/year; with lenient parsing off, an out-of-range field such as
		// day 32 is rejected instead of rolling into the next month.
		DateFormat df = new SimpleDateFormat(
				"dd/MM/yyyy");
		df.setLenient(false);
		// The true argument lets an empty date field bind as null instead of failing.
		binder.registerCustomEditor(Date.class,
				new CustomDateEditor(df, true));
		
		// Lets request parameters bind straight into bill and property objects through their own
		// editors.
		binder.registerCustomEditor(PropertyBillBO.class, new PropertyBillBOEditor());
		binder.registerCustomEditor(SocietyPropertyBO.class, new SocietyPropertyBOEditor());
		
	}
}
