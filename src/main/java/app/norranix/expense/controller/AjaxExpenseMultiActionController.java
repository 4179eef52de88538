/*
 * Spring controller under "ajaxexpense" that answers AJAX calls by writing JSON text straight to
 * the response instead of returning a view. The grid handlers read the society id from the
 * session's "sessionCommonModelMap" and pass it, with the raw request parameters and the model
 * map, to the expense service. They then write back the string the service left under "jsonObj" in
 * that same map. The two POST actions parse a purchaseOrderId, hand the work to the service and
 * reply with a fixed {"success":true} object. The dashboard grid works from request parameters
 * alone.
 */
package app.norranix.expense.controller;

import app.norranix.expense.api.service.ExpenseServiceAPI;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("ajaxexpense")
public class AjaxExpenseMultiActionController {

	@Autowired
	private ExpenseServiceAPI expenseServiceAPI;
	
	
	

	@RequestMapping(value="getSocietyPurchaseOrderGrid.htm",method=RequestMethod.GET)
	public void getSocietyPurchaseOrderGrid( Map<String,Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session)throws Exception {
		 
		// The session must already hold this map with a Long under "societyID"; a missing map
		// fails on the next line.
		Map<String,Object>	sessionCommonModelMap = (Map<String,Object>) session.getAttribute("sessionCommonModelMap");
		
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		
		Map<String,String[]>	requestParameterMap = request.getParameterMap();
		
		// requestMap is both input and output here: the service is given it to fill, and the reply
		// is read back from it below.
		expenseServiceAPI.getSocietyPurchaseOrderGrid(societyId, requestParameterMap, requestMap);
		
		// The cast assumes the service stored a String; the text is written as-is, so its JSON
		// form is decided by the service.
		String returnJsonObj = (String) requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());		
	}
	
	@RequestMapping(value="getSocietyPurchaseOrderApprovalUsersGrid.htm",method=RequestMethod.GET)
	public void getSocietyPurchaseOrderApprovalUsersGrid( Map<String,Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session)throws Exception {
		 
		Map<String,Object>	sessionCommonModelMap = (Map<String,Object>) session.getAttribute("sessionCommonModelMap");
		
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		
		Map<String,String[]>	requestParameterMap = request.getParameterMap();
		
		// Same flow as the purchase order grid above; only the service method, and so the rows
		// returned, differs.
		expenseServiceAPI.getSocietyPurchaseOrderApprovalUsersGrid(societyId, requestParameterMap, requestMap);
		
		String returnJsonObj = (String) requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());		
	}
	
	@RequestMapping(value="getSocietyPurchaseOrderNotSendApprovalUsersGrid.htm",method=RequestMethod.GET)
	public void getSocietyPurchaseOrderNotSendApprovalUsersGrid( Map<String,Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session)throws Exception {
		 
		Map<String,Object>	sessionCommonModelMap = (Map<String,Object>) session.getAttribute("sessionCommonModelMap");
		
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		
		Map<String,String[]>	requestParameterMap = request.getParameterMap();
		
		// Also scoped by the session society; the service method chosen is the only difference
		// from the two grids above.
		expenseServiceAPI.getSocietyPurchaseOrderNotSendApprovalUsersGrid(societyId, requestParameterMap, requestMap);
		
		String returnJsonObj = (String) requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());		
	}
	
	
	@RequestMapping(value="sendPurchaseOrderForApproval.htm",method=RequestMethod.POST)
	public void sendPurchaseOrderForApproval( Map<String,Object> requestMap,HttpServletRequest request,HttpServletResponse response)throws Exception {
		
		// Passed to the service unparsed; splitting the list is left to the service.
		String commaSeperatedUserIds = request.getParameter("userString");
		
		// Long.parseLong throws NumberFormatException when the parameter is absent or not a whole
		// number, so nothing reaches the service.
		Long purchaseOrderId = Long.parseLong(request.getParameter("purchaseOrderId"));
		
		expenseServiceAPI.sendPurchaseOrderForApproval(commaSeperatedUserIds,purchaseOrderId);
		
		JSONObject returnObject = new JSONObject();
		
		// Reached only if the service call returned; an exception propagates and no success body
		// is written.
		returnObject.put("success", true);
		
		
		response.getWriter().write(returnObject.toString());		
	}

	
	@RequestMapping(value="approvalPurchaseOrderSubmit.htm",method=RequestMethod.POST)
	public void approvalPurchaseOrderSubmit( Map<String,Object> requestMap,HttpServletRequest request,HttpServletResponse response)throws Exception {
		
		// Parsed up front, so a bad id fails before the full parameter map is handed over.
		Long purchaseOrderId = Long.parseLong(request.getParameter("purchaseOrderId"));
		
		Map<String,String[]> requestParameterMap = request.getParameterMap();
		expenseServiceAPI.approvalPurchaseOrderSubmit(purchaseOrderId, requestParameterMap);
		
		JSONObject returnObject = new JSONObject();
		
		returnObject.put("success", true);
		
		
		response.getWriter().write(returnObject.toString());		
	}
	
	
	@RequestMapping(value="getDashboardSocietyPurchaseOrderApprovalGrid.htm",method=RequestMethod.GET)
	public void getDashboardSocietyPurchaseOrderApprovalGrid( Map<String,Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session)throws Exception {
		 
		
		Map<String,String[]>	requestParameterMap = request.getParameterMap();
		
		// Unlike the other grids no society id is read from the session, so which orders appear
		// depends on the service and the parameters alone.
		expenseServiceAPI.getDashboardSocietyPurchaseOrderApprovalGrid( requestParameterMap, requestMap);
		
		String returnJsonObj = (String) requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());		
	}
	
}
