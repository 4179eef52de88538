/*
 * Serves the AJAX requests for bill templates and property bill details under the "ajaxbill" path.
 * Each handler reads request parameters, and for most the society id from the session map
 * "sessionCommonModelMap", and passes them with the shared requestMap to BillServiceAPI or
 * BillWebServiceHandlerAPI. The handler then does one of three things: writes the JSON the service
 * left in requestMap straight to the response, writes a fixed {"success":true}, or returns a
 * fragment view name. Some handlers also record values in the page-state map from the parent's
 * getPageStateRequestMapFromSession. A binder makes date parameters parse strictly as dd/MM/yyyy.
 */
package app.norranix.bill.controller;

import app.norranix.bill.api.service.BillServiceAPI;
import app.norranix.bill.api.webservicehandler.BillWebServiceHandlerAPI;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.controller.ParentAjaxMultiActionController;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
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
 * Most handlers cast the session attribute "sessionCommonModelMap" and use it at once, so a
 * session without that attribute ends in a NullPointerException rather than an empty response.
 */
@Controller
@RequestMapping("ajaxbill")
public class AjaxBillMultiActionController extends ParentAjaxMultiActionController{

	/**
	 * Handles template field lists, grids, template assignment and bill month lookups, filling
	 * requestMap with the results the handlers write out.
	 */
	@Autowired
	private BillServiceAPI billServiceAPI;
	/**
	 * Used only by the three handlers that read or save individual dynamic bill field value
	 * configurations.
	 */
	@Autowired
	private BillWebServiceHandlerAPI billWebServiceHandlerAPI;
	/**
	 * This method is used to show the bill template fields grid
	 */
	@RequestMapping(value = "getBillFieldsdByTemplateId.htm", method = RequestMethod.GET)
	public void getBillFieldsdByTemplateId(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		// Parsed before the session is touched, so a missing or non-numeric parameter throws
		// NumberFormatException and nothing is stored; "12" becomes 12L.
		Long billTemplateId = Long.parseLong(request.getParameter("billTemplateId"));
		//Setting the bill template id in session
		@SuppressWarnings("unchecked") Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		// Replaces any template id kept from an earlier request in the same session, so later
		// requests see the newest selection.
		sessionCommonModelMap.put("billTemplateId", billTemplateId); 
		@SuppressWarnings("unchecked") Map<String, String[]> requestParameterMap = request.getParameterMap();
		billServiceAPI.getBillTemplateFieldsList(billTemplateId,requestParameterMap,requestMap);
		// The service is expected to leave a JSONObject under "jsonObject"; if it does not, the
		// cast yields null and toString throws.
		JSONObject retunObject = (JSONObject)requestMap.get("jsonObject");
		response.getWriter().write(retunObject.toString());
	}

	/**
	 * This method is used to get the Society Dynamic Template Fields 
	 */
	@SuppressWarnings("unused")
	@RequestMapping(value = "showSocietyDynamicTemplateFieldGrid.htm", method = RequestMethod.GET)
	public void showSocietyDynamicTemplateFieldGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		// The raw cast to HashMap throws ClassCastException if the session holds another Map type.
		@SuppressWarnings("rawtypes") Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		// The key is "societyID", and the value must already be a Long or the cast fails.
		Long societyId = (Long) sessionBOMap.get("societyID");
		@SuppressWarnings("unchecked") Map<String, String[]> requestParameterMap = request.getParameterMap();
		billServiceAPI.getSocietyDynamicBillTemplateFieldGrid(societyId,requestMap,requestParameterMap);
		// Unlike getBillFieldsdByTemplateId, this service result is a ready String under
		// "jsonObj", so toString just returns it.
		String returnJsonObj = (String)requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}
	
	/**
	 * This method is used to get the bill template field by field name
	 */
	@RequestMapping(value = "getAllBillTemplateFieldsByFieldName.htm", method = RequestMethod.GET)
	public void getAllBillTemplateFieldsByFieldName(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		// The prefix typed by the user; it is passed on as is and is null when the parameter is
		// absent.
		String fieldName = request.getParameter("name_startsWith");
		@SuppressWarnings("rawtypes") Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		billServiceAPI.getBillTemplateMasterFieldByFieldName(societyId, fieldName, requestMap);
		// The service leaves a JSONArray under "templateFieldJsonArray" rather than a finished
		// JSON string.
		JSONArray jsonArray=(JSONArray)requestMap.get("templateFieldJsonArray");
		JSONObject returnJsonMap = new JSONObject();
		// Wraps the array so the client receives an object of the form {"templateFields":[...]}.
		returnJsonMap.put("templateFields", jsonArray);
		response.getWriter().write(returnJsonMap.toString());
	}
	
	/**
	 * This method is used to set the society property details grid for getting the template assignment
	 */
	@SuppressWarnings({ "unused" })
	@RequestMapping(value = "getSocietyPropertiesGridForBillTemplateAssign.htm", method = RequestMethod.GET)
	public void getSocietyPropertiesGridForBillTemplateAssign(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		@SuppressWarnings("rawtypes") Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		@SuppressWarnings("unchecked") Map<String, String[]> requestParameterMap = request.getParameterMap();
		billServiceAPI.getSocietyPropertiesGridForBillTemplateAssign(societyId,requestParameterMap,requestMap);
		// Same "jsonObj" String contract as the dynamic template field grid.
		String returnJsonObj = (String)requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}
	
	/**
	 * This method is used to save the bill template fields
	 */
	@RequestMapping(value = "saveBillTemplateField.htm", method = RequestMethod.POST)
	public void saveBillTemplateField(Map<String, Object> requestMap,HttpServletRequest request,HttpSession session,HttpServletResponse response) throws Exception{
		@SuppressWarnings("unchecked") Map<String, String[]> requestParameterMap = request.getParameterMap();
		// The whole parameter map goes to the service, which picks out the field values itself.
		billServiceAPI.saveBillTemplateFields(requestParameterMap);
		JSONObject returnObject = new JSONObject();
		// Success is reported whenever the save returns; any exception propagates instead of
		// producing a failure JSON.
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}
	
	/**
	 * This method is used to assign bill template to the society properties
	 */
	@RequestMapping(value = "assignBillTemplateToProperties.htm", method = RequestMethod.POST)
	public void assignBillTemplateToProperties(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		// The template id comes from "templateID" here, not "billTemplateId" as in the field grid
		// handler.
		Long billTemplateId = Long.parseLong(request.getParameter("templateID"));
		// Kept as the raw comma-separated string, such as "3,7,9"; splitting is left to the
		// service.
		String commaSeperatedPropertiesId = request.getParameter("propertyIds");
		// A missing or non-numeric bill type throws before any assignment is made.
		Integer memberBillType = Integer.parseInt(request.getParameter("memberBillType"));
		billServiceAPI.setBillTemplateToProperties(billTemplateId,memberBillType,commaSeperatedPropertiesId);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/**
	 * This method is used to show the Bill details 
	 * for property
	 */
	@RequestMapping(value = "showPropertyBillDetailsGrid.htm", method = RequestMethod.GET)
	public void showPropertyBillDetailsGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		String period = request.getParameter("period");
		@SuppressWarnings("rawtypes") Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		@SuppressWarnings("unchecked") Map<String, String[]> requestParameterMap = request.getParameterMap();
		// A fresh GridJSON is marked as not a search before the service fills the grid with it.
		GridJSON gridJSON= new GridJSON();
		gridJSON.setIsSearch(false);
		billServiceAPI.showPropertyBillDetailsGrid(societyId,requestParameterMap,requestMap,gridJSON);
		// The period is recorded after the grid is built, so the page can restore the chosen
		// period; it may be null if absent.
		@SuppressWarnings("unchecked") Map<String, Object> pageStateRequestParam = getPageStateRequestMapFromSession(session, request);
		pageStateRequestParam.put("period", period);
		// The grid JSON comes back as a String under "jsonObj".
		String returnJsonObj = (String)requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	/**
	 * This method is used to get the bill generated month from year
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	@RequestMapping(value = "getBillGeneratedMonthFromYear.htm", method = RequestMethod.GET)
	public String getBillGeneratedMonthFromYear(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		@SuppressWarnings("rawtypes") Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		// Year and bill type are both parsed before the service call, so bad input fails before
		// any lookup.
		Integer periodYear = Integer.parseInt(request.getParameter("periodYear"));
		Integer billType = Integer.parseInt(request.getParameter("billType"));
		billServiceAPI.getSocietyBillGenerationMonthListFromYear(societyId, periodYear,billType,requestMap);
		@SuppressWarnings("unchecked") Map<String, Object> pageStateRequestParam = getPageStateRequestMapFromSession(session, request);
		// Stores the parsed Integer rather than the raw parameter string.
		pageStateRequestParam.put("periodYear", periodYear);
		// The month list the service placed in requestMap is rendered by this fragment view.
		return "bill/_getBillGeneratedMonthsFromYear";
	}
	
	/**
	 * This method is used to get the add propert bill details field popup page
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	@RequestMapping(value = "getAddPropertyBillDetailsFieldPage.htm", method = RequestMethod.GET)
	public String getAddPropertyBillDetailsFieldPage(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session){
		// Loads no data; the popup fragment is returned as is.
		return "bill/_addPropertyBillDetailsField";
	}
	
	/**
	 * This method is used to get the individual property bill field configuration
	 */
	@RequestMapping(value = "getIndividualDynamicBillFieldValueConfigurationFromPropertyStructureIds.htm", method = RequestMethod.GET)
	public String getIndividualDynamicBillFieldValueConfigurationFromPropertyStructureIds(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		// Shares its parsing and view with the building-based handler; only the service method
		// differs.
		Long societyTemplateFieldId = Long.parseLong(request.getParameter("societyTemplateFieldId"));
		@SuppressWarnings("unchecked") Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Fills requestMap with the field value configuration for the property structures named in
		// the request parameters.
		billWebServiceHandlerAPI.getIndividualDynamicBillFieldValueConfigurationFromPropertyStructureIds(societyTemplateFieldId,requestParameterMap,requestMap);
		return "bill/_individualDynamicBillFieldValues";
	}
	
	/**
	 * This method is used to get the individual property bill field configuration
	 */
	@RequestMapping(value = "getIndividualDynamicBillFieldValueConfigurationFromBuildingIds.htm", method = RequestMethod.GET)
	public String getIndividualDynamicBillFieldValueConfigurationFromBuildingIds(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		// A missing or non-numeric "societyTemplateFieldId" throws NumberFormatException before
		// the lookup.
		Long societyTemplateFieldId = Long.parseLong(request.getParameter("societyTemplateFieldId"));
		@SuppressWarnings("unchecked") Map<String, String[]> requestParameterMap = request.getParameterMap();
		// Selects the configuration by building name ids instead of property structure ids.
		billWebServiceHandlerAPI.getIndividualDynamicBillFieldValueConfigurationFromBuildingNameIds(societyTemplateFieldId,requestParameterMap,requestMap);
		// Reuses the same fragment view as the property structure variant.
		return "bill/_individualDynamicBillFieldValues";
	}
	
	/**
	 * This method is used to save the individual property bill field configuration
	 */
	@RequestMapping(value = "saveIndividualDynamicBillFieldValueConfigurationPage.htm", method = RequestMethod.POST)
	public void saveIndividualDynamicBillFieldValueConfigurationPage(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		// The field id comes apart from the value parameters, which stay in the map for the
		// handler to read.
		Long societyTemplateFieldId = Long.parseLong(request.getParameter("societyTemplateFieldId"));
		@SuppressWarnings("unchecked") Map<String, String[]> requestParameterMap = request.getParameterMap();
		// requestMap is passed but nothing is read back from it after the save.
		billWebServiceHandlerAPI.saveIndividualDynamicBillFieldValueConfigurationPage(societyTemplateFieldId,requestParameterMap,requestMap);
		JSONObject returnObject = new JSONObject();
		// Success is written only if the save returns without throwing.
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}
	
	/**
	 * This method is used to submit the value other then string from jsp page
	 */
	@InitBinder
	public void initBinder(HttpServletRequest request, ServletRequestDataBinder binder) {
		// Non-lenient parsing rejects a day of 32 or a month of 13 instead of rolling it into the
		// next month or year.
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		df.setLenient(false);
		// Passing true lets an empty date parameter bind as null instead of failing conversion.
		binder.registerCustomEditor(Date.class, new CustomDateEditor(df, true));
	}
}
