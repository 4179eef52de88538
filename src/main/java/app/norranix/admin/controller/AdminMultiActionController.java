/*
 * Serves the admin pages under the "admin" path. Each handler returns a view name, and most hand
 * the loading or saving to AdminWebServiceHandlerAPI, which fills the Spring model map passed in
 * as requestMap. State that must survive between requests lives in the session attribute
 * "sessionCommonModelMap". Examples are the advertisement id that the save handler writes and the
 * edit handler reads back after the redirect, and the society id that both net-banking handlers
 * read. Request parameters come from getRequestMapFromSession rather than straight from the
 * request, and the init binder adds property editors for form binding.
 */
package app.norranix.admin.controller;

import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.editor.AccountLedgerSubTypeBOEditor;
import app.norranix.admin.api.webservicehandler.AdminWebServiceHandlerAPI;
import app.norranix.advertise.bo.AdvertiseDetailsBO;
import app.norranix.advertise.bo.Category;
import app.norranix.advertise.bo.PageCode;
import app.norranix.advertise.editor.CategoryEditor;
import app.norranix.advertise.editor.PageCodeEditor;
import app.norranix.common.controller.ParentMultiActionController;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("admin")
public class AdminMultiActionController extends
		ParentMultiActionController {

	/**
	 * Does the data work for the pages below that load or save; this controller only gathers
	 * parameters and session values and picks view names.
	 */
	@Autowired
	private AdminWebServiceHandlerAPI adminWebServiceHandlerAPI;
	
	@RequestMapping("adminConfiguration.htm")
	public String adminConfiguration(Map<String, Object> requestMap,  HttpSession session) {
		
		return "admin/adminConfiguration";
	}
	
	@RequestMapping("manageAdvertisementPage.htm")
	public String manageAdvertisementPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		
		adminWebServiceHandlerAPI.manageAdvertisementPage(requestMap);
		return "admin/manageAdvertisementPage";
	}
	
	@RequestMapping("createAdvertisementDetailsPage.htm")
	public String createAdvertisementDetailsPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
	
		adminWebServiceHandlerAPI.createAdvertisementDetailsPage(requestMap);
		return "admin/advertisementDetailsPage";
	}
	
	@RequestMapping("editAdvertisementDetailsPage.htm")
	public String editAdvertisementDetailsPage(Map<String,Object> requestMap, HttpServletRequest request, HttpSession session){
		
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Map<String, String[]> requestParametMap = getRequestMapFromSession(session, request);
		
		// A request parameter wins when present; otherwise the id that
		// saveAdvertisementDetailsPage stored in the session is used, which is what the redirect
		// after a save depends on. Long.parseLong throws NumberFormatException for a non-numeric
		// value, and the fallback needs the session map to exist.
		Long advertiseDetailsId = null;
		if(requestParametMap.get("advertiseDetailsId") != null){
			advertiseDetailsId = Long.parseLong(requestParametMap.get("advertiseDetailsId")[0]);
		} else {
			advertiseDetailsId = (Long) sessionCommonModelMap.get("advertiseDetailsId");
		}
		
		adminWebServiceHandlerAPI.editAdvertisementDetailsPage(advertiseDetailsId,requestMap);
		return "admin/advertisementDetailsPage";
		
	}

	@RequestMapping("saveAdvertisementDetailsPage.htm")
	public String saveAdvertisementDetailsPage(@ModelAttribute("advertiseDetailsBO") AdvertiseDetailsBO advertiseDetailsBO,
			Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		
		Map<String,String[]> requestParametMap = getRequestMapFromSession(session, request);
		
		// Created on demand so the id below can be stored even on the first save in a new session.
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		if(sessionCommonModelMap == null) {
			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute("sessionCommonModelMap", sessionCommonModelMap);
		}
		
		adminWebServiceHandlerAPI.saveAdvertisementDetailsPage(advertiseDetailsBO,requestParametMap, requestMap);
		// Read only after the save call, so any id the handler leaves on the BO is the one kept
		// for the edit page the redirect reaches.
		sessionCommonModelMap.put("advertiseDetailsId",advertiseDetailsBO.getAdvertiseDetailsId()); 
				
		requestMap.put("isSaveSuccess", true);
		// Redirecting instead of rendering means a browser refresh repeats the edit GET rather
		// than the save.
		return "redirect:/admin/editAdvertisementDetailsPage.htm";
	}
	
	@RequestMapping("manageStatutoryAccountListPage.htm")
	public String manageStatutoryAccountListPage() { 
		return "admin/statutoryAccountListPage";
	}
	
	@RequestMapping(value="manageLetterCircularTemplatePage.htm", method= RequestMethod.GET)
	public String manageLetterCircularTemplatePage() {
		return "admin/letterCircularTemplatePage";
	}

	@RequestMapping("manageUserPage.htm")
	public String manageUserPage() {
		return "admin/manageUserPage";
	}

	@RequestMapping("editUserDetailsPage.htm")
	public String editUserDetailsPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session){
		Map<String, String[]> requestParametMap = getRequestMapFromSession(session, request);
		
		// Expects a userId parameter; without one the array lookup throws NullPointerException,
		// and a non-numeric value throws NumberFormatException.
		Long userId = Long.parseLong(requestParametMap.get("userId")[0]);
		// A new map replaces the whole sessionCommonModelMap, so entries that other handlers left
		// there, such as advertiseDetailsId or societyID, are gone for later requests.
		Map<String, Object> sessionCommonModelMap = new HashMap<String, Object>();
		sessionCommonModelMap.put("pageRandorMode", "editMode");
		// The user/createNewUser view is reused for editing; the flag and the "editMode" entry are
		// in the session before the view renders.
		session.setAttribute("SESSION_IS_USER_CREATE_FLOW", false);
		session.setAttribute("sessionCommonModelMap", sessionCommonModelMap);
		
		adminWebServiceHandlerAPI.editUserDetailsPage(userId,requestMap);
		return "user/createNewUser";
	}
	
	@RequestMapping("manageLedgerPage.htm")
	public String manageLedgerPage(Map<String,Object> requestMap, HttpServletRequest request, HttpSession session){
		// Needs an existing session map that is a HashMap; otherwise the cast throws
		// ClassCastException or the put throws NullPointerException.
		Map<String, Object> sessionCommonModelMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("isAdminFlow", true);
		
		return "account/manageLedgerPage";
	}
	
	@RequestMapping(value ="manageSocietyDashboard.htm", method = RequestMethod.GET)
	public String manageSocietyDashboard(Map<String,Object> requestMap,  HttpSession session){
			
		return "admin/manageSocietyDashboardAdmin";
	}
	

	@RequestMapping("manageNetBankingConfigurationPage.htm")
	public String manageNetBankingConfigurationPage(Map<String, Object> requestMap, 
			HttpServletRequest request, 
			HttpSession session) throws Exception {
		
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(session, request);
		
		// Runs before the society id is read, so the lookup below sees whatever this call stores
		// from the request parameters.
		setSocietyDetailsInSession(requestParameterMap, session);

		Map<String, Object> sessionCommonModelMap = (HashMap)session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");		
		
		adminWebServiceHandlerAPI.manageNetBankingConfigurationPage(societyId, requestMap);
		
		return "admin/manageNetBankingConfigurationPage";
	}
	
	@RequestMapping(value = "saveNetBankingConfigurationPage.htm", method = RequestMethod.POST)
	public String saveNetBankingConfigurationPage(Map<String, Object> requestMap,
			HttpServletRequest request, 
			HttpSession session) throws Exception {
		
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(session, request);
		
		// Unlike the manage handler, this one does not refresh society details, so it saves
		// against the societyID that an earlier request left in the session.
		Map<String, Object> sessionCommonModelMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		
		adminWebServiceHandlerAPI.saveNetBankingConfigurationPage(societyId, requestParameterMap, requestMap);
		requestMap.put("isSaveSuccess", true);
		
		// Redirects to the manage page, which reloads the configuration through the manage
		// handler.
		return "redirect:/admin/manageNetBankingConfigurationPage.htm";
	}
	
	@InitBinder
	public void initBinder(HttpServletRequest request, ServletRequestDataBinder binder) {
		binder.registerCustomEditor(PageCode.class, new PageCodeEditor());
		binder.registerCustomEditor(Category.class, new CategoryEditor());
		binder.registerCustomEditor(AccountLedgerSubTypeBO.class, new AccountLedgerSubTypeBOEditor());
	}

}
