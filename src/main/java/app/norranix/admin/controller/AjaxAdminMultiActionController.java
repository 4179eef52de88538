/*
 * Answers the admin screens' AJAX calls under "ajaxadmin" and passes every request on to
 * AdminWebServiceHandlerAPI. Grid endpoints write the JSON string that the handler leaves in the
 * model map under "jsonObj". Save, delete and crop endpoints write {"success":true} once the
 * handler call returns. The rest return view names for page fragments or the society dashboard,
 * except the society name lookup, which builds its own JSON. Parameters are read straight from
 * request.getParameterMap(), not from the session-backed map the page controller uses, and the
 * init binder adds editors for two income-tax types and a strict dd/MM/yyyy date format.
 */
package app.norranix.admin.controller;

import app.norranix.admin.api.webservicehandler.AdminWebServiceHandlerAPI;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.controller.ParentAjaxMultiActionController;
import app.norranix.incometax.bo.TDSDeducteeTypeBO;
import app.norranix.incometax.bo.TDSNatureOfPaymentBO;
import app.norranix.incometax.editor.TDSDeducteeTypeBOEditor;
import app.norranix.incometax.editor.TDSNatureOfPaymentBOEditor;
import app.norranix.society.bo.SocietyBO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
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

@Controller
@RequestMapping("ajaxadmin")
public class AjaxAdminMultiActionController extends
		ParentAjaxMultiActionController {

	/**
	 * Holds all the data logic these endpoints call; each method here only reads parameters and
	 * shapes the reply.
	 */
	@Autowired
	private AdminWebServiceHandlerAPI adminWebServiceHandlerAPI;

	/**
	 * Grid flow shared by the other grid endpoints: pass the raw parameters, then write
	 * requestMap's "jsonObj" string as the response body. If the handler leaves no "jsonObj", the
	 * toString call throws NullPointerException.
	 */
	@RequestMapping(value = "manageAdvertisementGridDetails.htm", method = RequestMethod.GET)
	public void manageAdvertisementGridDetails(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session)
			throws Exception {

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		adminWebServiceHandlerAPI.manageAdvertisementGridDetails(requestParameterMap,requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());
	}
	
	/**
	 * The success body is written only after the delete call returns; if the handler throws, the
	 * exception propagates and no body is written.
	 */
	@RequestMapping(value = "deleteAdvertiseDetailsBO.htm", method = RequestMethod.POST)
	public void deleteAdvertiseDetailsBO( Map<String, Object> requestMap, 
			HttpServletRequest request, HttpServletResponse response) throws Exception {

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		adminWebServiceHandlerAPI.deleteAdvertisementDetails(requestParameterMap, requestMap);
		
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}
	
	/**
	 * Follows the same acknowledge pattern as the delete endpoint; all input reaches the handler
	 * as request parameters.
	 */
	@RequestMapping(value = "saveAdvertiseSponsorCropImage.htm", method = RequestMethod.POST)
	public void saveAdvertiseSponsorCropImage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		adminWebServiceHandlerAPI.saveAdvertiseSponsorCropImage(requestParameterMap, requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}
	
	/**
	 * Grid reply built the same way as the advertisement grid: the body is exactly the "jsonObj"
	 * string the handler stored.
	 */
	@RequestMapping(value = "manageStatutoryAccountGridDetails.htm", method = RequestMethod.GET)
	public void manageStatutoryAccountGridDetails(Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session)throws Exception {

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		adminWebServiceHandlerAPI.manageStatutoryAccountGridDetails(requestParameterMap, requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");

		response.getWriter().write(returnJsonObj.toString());
	}
	
	/**
	 * Returns a view name, so the model that the handler fills in requestMap is rendered by the
	 * _AccountStatutoryRatePage template instead of being written as JSON.
	 */
	@RequestMapping(value = "modifyAccountStatutoryRatePage.htm", method = RequestMethod.GET)
	public String modifyAccountStatutoryRatePage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		adminWebServiceHandlerAPI.modifyAccountStatutoryRatePage(requestParameterMap, requestMap);
		return "admin/_AccountStatutoryRatePage";
	}
	
	/**
	 * Rate grid for the statutory rate fragment, answered with the handler's "jsonObj" string like
	 * the other grids.
	 */
	@RequestMapping(value = "getStatutoryAccountRateGrid.htm", method = RequestMethod.GET)
	public void getStatutoryAccountRateGrid(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		adminWebServiceHandlerAPI.getStatutoryAccountRateGrid(requestParameterMap, requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");

		response.getWriter().write(returnJsonObj.toString());
	}
	
	/**
	 * Add and edit share the _AccountStatutoryRateDetails view and differ only in the handler
	 * method, so any difference between a blank and a filled form comes from what each call puts
	 * in requestMap.
	 */
	@RequestMapping(value = "addAccountStatutoryRateDetails.htm", method = RequestMethod.GET)
	public String addAccountStatutoryRateDetails(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response, HttpSession session) {

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		adminWebServiceHandlerAPI.addAccountStatutoryRateDetails(requestParameterMap, requestMap);
		return "admin/_AccountStatutoryRateDetails";
	}
	
	@RequestMapping(value = "editAccountStatutoryRateDetails.htm", method = RequestMethod.GET)
	public String editAccountStatutoryRateDetails(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response, HttpSession session) {

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		adminWebServiceHandlerAPI.editAccountStatutoryRateDetails(requestParameterMap, requestMap);
		return "admin/_AccountStatutoryRateDetails";
	}
	
	/**
	 * POST only; it answers {"success":true} after the save returns and does not echo the saved
	 * data back.
	 */
	@RequestMapping(value = "saveAccountStatutoryRateDetails.htm", method = RequestMethod.POST)
	public void saveAccountStatutoryRateDetails(Map<String, Object> requestMap, 
			HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		adminWebServiceHandlerAPI.saveAccountStatutoryRateDetails(requestParameterMap, requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}

	/**
	 * Folder save follows the same acknowledge-only reply as the other POST saves.
	 */
	@RequestMapping(value = "saveLetterCircularFolderDetails.htm", method = RequestMethod.POST)
	public void saveLetterCircularFolderDetails(Map<String, Object> requestMap, 
			HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		adminWebServiceHandlerAPI.saveLetterCircularFolderDetails(requestParameterMap, requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}
	
	/**
	 * Renders the folder list as the _LetterCircularFolderDetailsList fragment from whatever the
	 * handler puts in requestMap.
	 */
	@RequestMapping(value = "getLetterCircularFolderDetailsList.htm", method = RequestMethod.GET)
	public String getLetterCircularFolderDetailsList(Map<String, Object> requestMap, 
			HttpServletRequest request, HttpServletResponse response, HttpSession session) {

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		adminWebServiceHandlerAPI.getLetterCircularFolderDetailsList(requestParameterMap, requestMap);
		return "admin/_LetterCircularFolderDetailsList";
		
	}
	
	/**
	 * Users grid; the reply body is again the handler's "jsonObj" string.
	 */
	@RequestMapping(value = "manageUsersGridDetails.htm", method = RequestMethod.GET)
	public void manageUsersGridDetails(Map<String, Object> requestMap, HttpServletRequest request, 
			HttpServletResponse response, HttpSession session)throws Exception {

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		GridJSON gridJSON = null;
		
		adminWebServiceHandlerAPI.manageUsersGridDetails(requestParameterMap, requestMap, gridJSON);
		getPageStateRequestMapFromSession(session, request);
		
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}
	
	/**
	 * Sub-ledger grid for the admin side, built and written the same way as the other grids.
	 */
	@RequestMapping(value = "manageAdminSubLedgerGridDetails.htm", method = RequestMethod.GET)
	public void manageAdminSubLedgerGridDetails(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {

		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		adminWebServiceHandlerAPI.manageAdminSubLedgerGridDetails(requestParameterMap, requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());
	}
	
	/**
	 * Returns the account module's _AssetsDetailForm fragment, so the sub-ledger edit form here is
	 * filled from the model the handler prepares.
	 */
	@RequestMapping(value = "editSubledgerDetailsPage.htm", method = RequestMethod.GET)
	public String editSubledgerDetailsPage(Map<String, Object> requestMap, 
			HttpServletRequest request, HttpServletResponse response, HttpSession session) {

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		adminWebServiceHandlerAPI.editSubledgerDetailsPage(requestParameterMap, requestMap);
		return "account/_AssetsDetailForm";
	}
	
	/**
	 * Saves sub-ledger details from the raw parameters and acknowledges with {"success":true} once
	 * the call returns.
	 */
	@RequestMapping(value = "saveAdminSubledgerDetailsPage.htm", method = RequestMethod.POST)
	public void saveAdminSubledgerDetailsPage(Map<String, Object> requestMap, 
			HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		adminWebServiceHandlerAPI.saveAdminSubledgerDetails(requestParameterMap, requestMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
	}
	
	/**
	 * No method is given in the mapping, so any HTTP method reaches it; the handler fills
	 * requestMap for the full society dashboard view.
	 */
	@RequestMapping("loadAllSociety.htm")
	public String loadAllSociety(Map<String,Object> requestMap, HttpServletRequest request,
			HttpServletResponse response,HttpSession session) throws Exception {

		adminWebServiceHandlerAPI.loadAllSociety(requestMap);

		return "common/SocietyDashboard";
	}
	
	/**
	 * Sends the "name_startsWith" parameter to the handler, which leaves the matching societies in
	 * requestMap under "userSocietyList".
	 */
	@RequestMapping(value ="getAllSocietyDashboardListFromName.htm", method = RequestMethod.GET)
	public void getAllSocietyDashboardListFromName(Map<String,Object> requestMap, 
			HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		// Builds {"society":[...]} with one {"societyId","societyName"} object per society. Two
		// matches give an array of two objects, and no matches give {"society":[]}. A missing list
		// makes the loop throw NullPointerException.
		JSONArray jsonArray = new JSONArray();
		JSONObject returnJsonMap = new JSONObject();
		String societyName = request.getParameter("name_startsWith");
		
		adminWebServiceHandlerAPI.searchAllSocietyByName(societyName, requestMap);
		List<SocietyBO> societyBoList = (List<SocietyBO>) requestMap.get("userSocietyList");
		
		for(SocietyBO societyBO : societyBoList){
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("societyId",societyBO.getSocietyId());
			jsonObj.put("societyName", societyBO.getSocietyName());
			jsonArray.add(jsonObj);
		}
		returnJsonMap.put("society", jsonArray);
		
		response.getWriter().write(returnJsonMap.toString());
	}
	
	@RequestMapping("searchAllSocietyListFromName.htm")
	public String searchAllSocietyListFromName(Map<String,Object> requestMap, HttpServletRequest request,	
			HttpServletResponse response, HttpSession session) throws Exception {
		
		// Removes the selected society from the session before searching, so no earlier selection
		// stays there while the results are shown.
		session.removeAttribute("SESSION_SELECTED_SOCIETY_ID");
		// Reads "societyName" rather than the "name_startsWith" used by the JSON lookup above, and
		// renders the same dashboard view as loadAllSociety.
		String societyName = request.getParameter("societyName");
		
		adminWebServiceHandlerAPI.searchAllSocietyByName(societyName, requestMap);

		return "common/SocietyDashboard";
	}
	
	@InitBinder
	public void initBinder(HttpServletRequest request, ServletRequestDataBinder binder) {
		binder.registerCustomEditor(TDSNatureOfPaymentBO.class, new TDSNatureOfPaymentBOEditor());
		binder.registerCustomEditor(TDSDeducteeTypeBO.class, new TDSDeducteeTypeBOEditor());
		
		// A new format is built on each binder call, which matters because SimpleDateFormat is not
		// thread-safe. With lenient parsing off, a day or month out of range is rejected instead
		// of rolling over, text in another layout fails binding, and the true flag lets an empty
		// field bind as null.
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		df.setLenient(false);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(df, true));
	}
	
}
