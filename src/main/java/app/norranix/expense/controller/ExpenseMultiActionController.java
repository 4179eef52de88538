/*
 * Spring page controller under "expense" that renders the purchase order screens and saves the
 * order form. The create, edit and view handlers each set a different "ajaxPageRandorMode" in the
 * session map and return the same createPurchaseOrderPage view. Save binds the form into a
 * PurchaseOrderBO through the editors registered in initBinder. When binding fails it rebuilds the
 * form with the user's values. When it succeeds it keeps the order id in the session and redirects
 * to the edit page, which falls back to that id when the request carries none. Parameters come
 * from the inherited getRequestMapFromSession rather than straight from the request.
 */
package app.norranix.expense.controller;

import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.bo.AccountLedgerTypeHeadBO;
import app.norranix.account.editor.AccountLedgerSubTypeBOEditor;
import app.norranix.account.editor.AccountLedgerTypeHeadBOEditor;
import app.norranix.common.bo.PaymentModeBO;
import app.norranix.common.controller.ParentMultiActionController;
import app.norranix.common.editor.PaymentModeBOEditor;
import app.norranix.expense.api.service.ExpenseServiceAPI;
import app.norranix.expense.api.webservicehandler.ExpenseWebServiceHandlerAPI;
import app.norranix.expense.bo.PurchaseOrderBO;
import app.norranix.society.api.service.SocietyServiceAPI;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("expense")
public class ExpenseMultiActionController extends ParentMultiActionController {

	@Autowired
	private SocietyServiceAPI	 societyServiceAPI;
	
	@Autowired
	private ExpenseServiceAPI expenseServiceAPI;
	
	@Autowired
	private ExpenseWebServiceHandlerAPI expenseWebServiceHandlerAPI;
	
	
	
	@RequestMapping("managePurchaseOrderPage.htm")
	public String managePurchaseOrderPage( Map<String,Object> requestMap,HttpServletRequest request,HttpSession session) {
		
		Map<String,String[]>	requestParameterMap = getRequestMapFromSession(session,request);
		
		// Runs before the session map is read below, so any society details it stores are what
		// societyID returns here.
		setSocietyDetailsInSession(requestParameterMap,session);
		
		
		Map<String,Object>	sessionCommonModelMap = (Map<String,Object>) session.getAttribute("sessionCommonModelMap");
		
		Long	societyId = (Long) sessionCommonModelMap.get("societyID");
		
		expenseServiceAPI.manageAllPurchaseOrderPage(societyId,requestMap);
		
		return "expense/managePurchaseOrderPage";

	}
	
	
	@RequestMapping(value="createPurchaseOrderPage.htm",method=RequestMethod.GET)
	public String createPurchaseOrderPage( Map<String,Object> requestMap,HttpSession session) {
		
		Map<String,Object>	sessionCommonModelMap = (Map<String,Object>) session.getAttribute("sessionCommonModelMap");
		
		// The mode is kept in the shared session map, not the model; it is the only thing telling
		// the three pages apart, since they share one view.
		sessionCommonModelMap.put("ajaxPageRandorMode","createMode");
		
		expenseServiceAPI.createPurchaseOrderPage(requestMap);
		
		return "expense/createPurchaseOrderPage";

	}
	
	@RequestMapping("editPurchaseOrderPage.htm")
	public String editPurchaseOrderPage( Map<String,Object> requestMap,HttpServletRequest request,HttpSession session) {
		
	
		
		Map<String,Object>	sessionCommonModelMap = (Map<String,Object>) session.getAttribute("sessionCommonModelMap");
		
		sessionCommonModelMap.put("ajaxPageRandorMode","editMode");
		
		Map<String,String[]> requestParametMap = getRequestMapFromSession(session,request);
		
		 Long purchaseOrderId = null;
		 
			// id from the request, otherwise the one kept in session after a save redirect
			if(requestParametMap.get("purchaseOrderId") != null){
				
				// Only the first value is used when the parameter repeats.
				purchaseOrderId = Long.parseLong(requestParametMap.get("purchaseOrderId")[0]);
				
				
			} else {
				
				// Example: after order 42 is saved, savePurchaseOrder puts 42 here and redirects
				// with no parameters, so this branch loads order 42.
				purchaseOrderId = (Long) sessionCommonModelMap.get("purchaseOrderId");
			}
		 
		expenseServiceAPI.editPurchaseOrderPage(purchaseOrderId,requestMap);
		
		return "expense/createPurchaseOrderPage";

	}
	
	
	@RequestMapping("viewPurchaseOrderPage.htm")
	public String viewPurchaseOrderPage( Map<String,Object> requestMap,HttpServletRequest request,HttpSession session) {
		
		Map<String,Object>	sessionCommonModelMap = (Map<String,Object>) session.getAttribute("sessionCommonModelMap");
		
		sessionCommonModelMap.put("ajaxPageRandorMode","viewMode");
		
		 Long purchaseOrderId = null;
		
		Map<String,String[]>	requestParametMap = getRequestMapFromSession(session, request);
		
		
		 // approvalId wins over purchaseOrderId: with approvalId=7 and purchaseOrderId=3, order 7
		 // is loaded. With neither, null is passed to the service.
		 if( requestParametMap.get("approvalId") != null ){
			 
			 purchaseOrderId  = Long.parseLong(requestParametMap.get("approvalId")[0]);
			
		}else if(requestParametMap.get("purchaseOrderId") != null ){
				
				purchaseOrderId = Long.parseLong(requestParametMap.get("purchaseOrderId")[0]);
		}
		
		
		
		expenseServiceAPI.viewPurchaseOrderPage(purchaseOrderId,requestMap);
		
		
		
		// Boolean.parseBoolean is true only for "true" in any letter case; any other value leaves
		// the session society unchanged.
		if(requestParametMap.get("isRequestFromDashboard") != null && Boolean.parseBoolean(requestParametMap.get("isRequestFromDashboard")[0])) {
		
			// Read from the model the service just filled, so this must stay after
			// viewPurchaseOrderPage; it switches the session society to the one in that model.
			Long societyId = (Long) requestMap.get("societyId");
			updateSocietyDetailsInSession(societyId,session);
		} 
		
		return "expense/createPurchaseOrderPage";

	}
	
	@RequestMapping(value="savePurchaseOrder.htm",method=RequestMethod.POST)
	public String savePurchaseOrder(@ModelAttribute("purchaseOrderBO") PurchaseOrderBO purchaseOrderBO,BindingResult result, Map<String,Object> requestMap,HttpServletRequest request,HttpSession session) throws Exception {
		
		
		Map sessionCommonModelMap =  (HashMap) session.getAttribute("sessionCommonModelMap");
		Long	societyId = (Long) sessionCommonModelMap.get("societyID");
		
		Map<String,String[]>	requestParameterMap = getRequestMapFromSession(session,request);
		
		// a value that did not convert, such as a badly formatted date: nothing is saved and the form comes back
		if (result.hasErrors()) {
			// A null id means the form was for a new order, so it is rebuilt with create-page
			// data; otherwise with that order's edit data.
			if (purchaseOrderBO.getPurchaseOrderId() == null) {
				expenseServiceAPI.createPurchaseOrderPage(requestMap);
			} else {
				expenseServiceAPI.editPurchaseOrderPage(purchaseOrderBO.getPurchaseOrderId(), requestMap);
			}
			// Put after the service call so the rejected input replaces any purchaseOrderBO the
			// service placed in the model, and the user's entries come back.
			requestMap.put("purchaseOrderBO", purchaseOrderBO);
			requestMap.put("errorMessage", "Not saved: a value is not in its form (dates dd/mm/yyyy).");
			return "expense/createPurchaseOrderPage";
		}
		// Only reached when binding succeeded, so every field here passed the editors and the
		// strict date format.
		expenseServiceAPI.savePurchaseOrderDetails(societyId,purchaseOrderBO,requestParameterMap);
		requestMap.put("isSaveSuccess",true);
		// Read after the save, so it is whatever id the BO holds once the service returns; the
		// edit page reads it back after the redirect.
		sessionCommonModelMap.put("purchaseOrderId",purchaseOrderBO.getPurchaseOrderId());
		return "redirect:/expense/editPurchaseOrderPage.htm";
	}
	
	
	
	@RequestMapping(value="purchaseOrderApprovalPage.htm",method=RequestMethod.POST)
	public String purchaseOrderApprovalPage( Map<String,Object> requestMap,HttpServletRequest request,HttpSession session) {
		
	
		
		
		Map<String,String[]>	requestParameterMap = getRequestMapFromSession(session, request);
		
		// A missing or non-numeric purchaseOrderId throws here before the service is called.
		Long	purchaseOrderId =	Long.parseLong(requestParameterMap.get("purchaseOrderId")[0]);
		
				 
		expenseServiceAPI.purchaseOrderApprovalPage(purchaseOrderId,requestMap);
		
		return "expense/purchaseOrderApprovalPage";

	}
	
	
	@InitBinder
	public void initBinder(HttpServletRequest request, ServletRequestDataBinder binder) {
		
		// These editors turn submitted strings into the related objects when the form is bound to
		// PurchaseOrderBO.
		binder.registerCustomEditor(AccountLedgerTypeHeadBO.class, new AccountLedgerTypeHeadBOEditor());
		binder.registerCustomEditor(AccountLedgerSubTypeBO.class, new AccountLedgerSubTypeBOEditor());
		binder.registerCustomEditor(PaymentModeBO.class, new PaymentModeBOEditor());
		
		
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// With leniency off, a day 31 in a 30-day month is rejected instead of rolling into the
		// next month, and it shows up as a binding error in savePurchaseOrder.
		df.setLenient(false);
		// allowEmpty true makes a blank date field bind as null instead of failing.
		binder.registerCustomEditor( Date.class, new CustomDateEditor( df, true ) );
		
	}

}
