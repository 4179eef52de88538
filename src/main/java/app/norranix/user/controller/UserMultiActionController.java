/*
 * Serves the user account and property staff pages, which share state through the HTTP session.
 * That state is a create-flow flag and a map stored under "sessionCommonModelMap", which holds the
 * page mode, the society id and the last saved staff id. Page handlers set the mode and let the
 * service or web-service handler fill the model. Save handlers receive bound form objects, pass
 * them to the handler and then redirect. Staff pages unbox "societyID" from the session map, so
 * that map and key must already be in the session.
 */
package app.norranix.user.controller;

import app.norranix.common.controller.ParentMultiActionController;
import app.norranix.user.api.service.UserServiceAPI;
import app.norranix.user.api.webservicehandler.UserWebServiceHandlerAPI;
import app.norranix.user.bo.PropertyStaffBO;
import app.norranix.user.bo.PropertyStaffCategoryBO;
import app.norranix.user.bo.UserBO;
import app.norranix.user.editor.PropertyStaffCategoryBOEditor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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

/**
 * Every mapping below sits under the "user" prefix, which is why the redirects point at
 * "/user/..." paths.
 */
@Controller
@RequestMapping("user")
public class UserMultiActionController extends ParentMultiActionController {
	
	/**
	 * Used only to prepare the model for the user create and edit pages.
	 */
	@Autowired
	private UserServiceAPI userServiceAPI;
	
	/**
	 * Does the saves and fills the model for the property staff pages.
	 */
	@Autowired
	private UserWebServiceHandlerAPI userWebServiceHandlerAPI;
	
	@RequestMapping(value="logoutUser.htm")
	public String logoutUser( HttpSession session, HttpServletRequest request, HttpServletResponse response) throws Exception {
			
		// Invalidating drops every session attribute, including the create-flow flag and the
		// common model map that the other pages read.
		session.invalidate();
		
		return "redirect:/";		
	}	
	
	@RequestMapping(value="createNewUser.htm", method = RequestMethod.GET)
	public String createNewUser(Map<String, Object> requestMap, HttpSession session) {
		
		// saveUserDetails reads this flag to pick its redirect.
		session.setAttribute("SESSION_IS_USER_CREATE_FLOW", true);
		
		// A fresh map replaces any earlier one, so a society id or staff id left from an earlier
		// visit is cleared here.
		Map<String, Object> sessionCommonModelMap = new HashMap<String, Object>();
		sessionCommonModelMap.put("pageRandorMode", "createMode");
		session.setAttribute("sessionCommonModelMap", sessionCommonModelMap);
		
		userServiceAPI.createNewUser(requestMap);
		
		return "user/createNewUser";
	}
	
	
	@RequestMapping(value="editUserDetails.htm")
	public String editUserDetails(Map<String, Object> requestMap, HttpSession session) {
		session.setAttribute("SESSION_IS_USER_CREATE_FLOW", false);
		
		// Reuses the map already in the session; if none exists, the put below throws a
		// NullPointerException. The non-admin branch of saveUserDetails redirects here.
		Map<String, Object> sessionCommonModelMap =
				(Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "editMode");
		
		userServiceAPI.editUserDetail(requestMap);
		
		return "user/createNewUser";
	}
	
	/**
	 * Common method to save user details in both create and Edit flow
	 * @param userBO
	 * @param result
	 * @param requestMap
	 * @param session
	 * @param request
	 * @return
	 */
	@RequestMapping(value="saveUserDetails.htm", method = RequestMethod.POST)
	public String saveUserDetails(@ModelAttribute("userBO") UserBO userBO, BindingResult result, 
			Map<String, Object> requestMap, HttpSession session, HttpServletRequest request
	) {
		// A missing attribute gives false rather than an exception.
		Boolean isCreateFlow = Boolean.TRUE.equals(session.getAttribute("SESSION_IS_USER_CREATE_FLOW"));
		// Only "true" in any case gives true; an absent parameter or "yes" gives false.
		Boolean isAdminEdit = Boolean.parseBoolean(request.getParameter("isAdminEdit"));
		
		// a value that did not convert: nothing is saved and the form comes back
		if (result.hasErrors()) {
			requestMap.put("errorMessage", "Not saved: a value is not in its form.");
			return "user/createNewUser";
		}
		// Saving happens before the branch below; the handler may write results into requestMap.
		userWebServiceHandlerAPI.saveUserDetails(userBO, requestMap);
		
		// Admin edits and new users go to the success page. A user editing their own details gets
		// the session user replaced by whatever the handler put under "userBO", then returns to
		// the edit page.
		if(isAdminEdit || isCreateFlow) {
			return "redirect:/user/saveUserDetailsSucess.htm";
		}else {
			session.setAttribute("userSessionBO", requestMap.get("userBO"));
			requestMap.put("isSaveSuccess", true);
			return "redirect:/user/editUserDetails.htm";
		}
	}
	
	
	@RequestMapping(value="saveUserDetailsSucess.htm")
	public String saveUserDetailsSucess(HttpServletRequest request, HttpSession session) {
		return "user/createNewUserSuccess";
	}
	

	
	@RequestMapping(value="managePropertyStaffPage.htm")
	public String managePropertyStaffPage(
			Map<String, Object> requestMap, 
			HttpServletRequest request, HttpSession session
	) {
		// The parameters gathered here are handed to setSocietyDetailsInSession.
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(session, request);
		setSocietyDetailsInSession(requestParameterMap, session);
		return "user/managePropertyStaffPage";
	}
	
	/**
	 * Create new Property Staff
	 * @param requestMap
	 * @param session
	 * @return
	 */
	@RequestMapping(value="createPropertyStaffPage.htm")
	public String createPropertyStaffPage(Map<String, Object> requestMap, HttpSession session) {
		Map<String, Object> sessionCommonModelMap =
						(Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("pageRandorMode", "createMode");
		
		// Unboxing to long throws a NullPointerException if "societyID" is absent from the map.
		long societyId = (Long) sessionCommonModelMap.get("societyID");
		
		userWebServiceHandlerAPI.createPropertyStaffPage(societyId, requestMap);
		
		return "user/propertyStaffPage";
	}
	
	/**
	 * Edit Property Staff
	 * @param requestMap
	 * @param request
	 * @param session
	 * @return
	 */
	@RequestMapping(value="editViewpropertyStaffPage.htm")
	public String editViewpropertyStaffPage(Map<String, Object> requestMap, HttpServletRequest request, 
											HttpSession session) {
		Map<String, Object> sessionCommonModelMap =
				(Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(session, request);
		
		// Staff id from the request, otherwise the one remembered after the last save
		Long propertyStaffId = null;
		if(requestParameterMap.get("propertyStaffId") != null ) {
			// Only the first value is used; for example "42" gives 42L, while a non-numeric value
			// throws NumberFormatException.
			propertyStaffId = Long.parseLong(requestParameterMap.get("propertyStaffId")[0]);
		}else {
			propertyStaffId = (Long) sessionCommonModelMap.get("propertyStaffId");
		} 
		
		sessionCommonModelMap.put("pageRandorMode", "editMode");		
		
		// The request parameters go to the handler together with the id, so it can read further
		// fields.
		userWebServiceHandlerAPI.editPropertyStaffPage(propertyStaffId, requestParameterMap, requestMap);

		return "user/propertyStaffPage";
	}
	
	
	/**
	 * Save property staff 
	 * @param propertyStaffBO
	 * @param result
	 * @param requestMap
	 * @param request
	 * @param session
	 * @return
	 */
	@RequestMapping(value="savePropertyStaffPage.htm")
	public String savePropertyStaffPage(@ModelAttribute("propertyStaffBO") PropertyStaffBO propertyStaffBO, 
						BindingResult result, 
						Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		
		Map<String, Object> sessionCommonModelMap =
									(Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Map<String, String[]> requestParametMap = getRequestMapFromSession(session, request);
		
		long societyId = (Long) sessionCommonModelMap.get("societyID");
		
		userWebServiceHandlerAPI.savePropertyStaffPage(societyId, propertyStaffBO, requestParametMap, requestMap);
		
		requestMap.put("isSaveSuccess", true);
		// Stored so that the redirected edit page, which carries no propertyStaffId parameter,
		// finds the saved record through its session fallback.
		sessionCommonModelMap.put("propertyStaffId", propertyStaffBO.getPropertyStaffId());
		return "redirect:/user/editViewpropertyStaffPage.htm";
	}
		
	
	@RequestMapping(value="saveAndPrintPropertyStaffPage.htm")
	public String saveAndPrintPropertyStaffPage(@ModelAttribute("propertyStaffBO") PropertyStaffBO propertyStaffBO,
			BindingResult result, 
			Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		Map<String, Object> sessionCommonModelMap =
				(Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Map<String, String[]> requestParametMap = getRequestMapFromSession(session, request);

		long societyId = (Long) sessionCommonModelMap.get("societyID");

		userWebServiceHandlerAPI.savePropertyStaffPage(societyId, propertyStaffBO, requestParametMap, requestMap);

		// Same steps as savePropertyStaffPage, except that this flag tells the edit page to print
		// after the save.
		requestMap.put("isSaveAndPrintSuccess", true);
		sessionCommonModelMap.put("propertyStaffId", propertyStaffBO.getPropertyStaffId());
		return "redirect:/user/editViewpropertyStaffPage.htm";
	}
	

	@RequestMapping(value="propertyStaffMappingDetail.htm")
	public String propertyStaffMappingDetail(Map<String, Object> requestMap, HttpServletRequest request,
			HttpSession session) {

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(session, request);

		// The handler fills requestMap from the parameters for the staff mapping view.
		userWebServiceHandlerAPI.getPropertyStaffMappingDetailPage(requestParameterMap, requestMap);

		return "user/managePropertyStaffMappingPage";
	}

	
	@RequestMapping(value="manageMyTeam.htm")
	public String manageMyTeam(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		getRequestMapFromSession(session, request);
		return "user/manageMyTeam";
	}
	

	@InitBinder
	public void initBinder(HttpServletRequest request, ServletRequestDataBinder binder) {
	    // Fields of type PropertyStaffCategoryBO are converted from request text by this editor.
	    binder.registerCustomEditor(PropertyStaffCategoryBO.class, new PropertyStaffCategoryBOEditor());
	    DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // With lenient parsing off, a day of 32 is a binding error rather than being rolled into
        // the next month. Such errors reach the BindingResult, which saveUserDetails checks.
        df.setLenient(false);
	    // The true flag lets an empty field bind as null instead of failing.
	    binder.registerCustomEditor(Date.class, new CustomDateEditor(df, true));
	}
	
}
