/*
 * Drives the society setup and edit screens by sharing three session attributes:
 * sessionCommonModelMap (societyID and pageRandorMode), the SESSION_IS_SOCIETY_CREATE_FLOW flag
 * and userSessionBO. createNewSociety sets the flag and createMode. From then on, each save
 * redirects forward in a fixed chain: society details, buildings, building properties and the
 * society panel. When the flag is absent, each save redirects back to its own page with
 * isSaveSuccess set, and the page calls updateSessionPageMode instead of forcing createMode.
 * changeSociety switches the active society and refreshes the session. A binder fixes how country,
 * facility and date fields are parsed from forms.
 */
package app.norranix.society.controller;

import app.norranix.common.bo.CountryBO;
import app.norranix.common.controller.ParentMultiActionController;
import app.norranix.common.editor.CountryBOEditor;
import app.norranix.society.api.service.SocietyServiceAPI;
import app.norranix.society.api.webservicehandler.SocietyWebServiceHandlerAPI;
import app.norranix.society.bo.FacilityBO;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.editor.FacilityBOEditor;
import app.norranix.user.bo.UserBO;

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
@RequestMapping("society")
public class SocietyMultiActionController extends ParentMultiActionController {

	@Autowired
	private SocietyServiceAPI societyServiceAPI;

	@Autowired
	private SocietyWebServiceHandlerAPI societyWebServiceHandlerAPI;

	@RequestMapping(value = "changeSociety.htm", method = RequestMethod.POST)
	public String changeSociety(HttpServletRequest request, HttpSession session) {

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(session, request);
		// The chosen society ID is the first societySelectedId value; a missing value throws
		// NullPointerException and non-numeric text throws NumberFormatException.
		Long societyId = Long.parseLong((requestParameterMap.get("societySelectedId")[0]));
		societyServiceAPI.changeSociety(societyId, requestParameterMap);

		// userSessionBO must be in the session, because its user ID is needed to load that user's
		// roles for the new society.
		UserBO sessionUserBO = (UserBO) session.getAttribute("userSessionBO");
		// update session details
		updateSocietyUserRoleListInSession(societyId, sessionUserBO.getUserId(), session);
		// The role list and society details are refreshed before the page mode is recomputed, so
		// the dashboard opens on the newly selected society.
		updateSocietyDetailsInSession(societyId, session);
		updateSessionPageMode(session);
		return "redirect:/common/myDashboard.htm";

	}

	@RequestMapping(value = "manageSocietyDashboard.htm", method = RequestMethod.GET)
	public String manageSocietyDashboard(Map<String, Object> requestMap, HttpSession session) {

		return "society/manageSocietyDashboard";
	}

	@RequestMapping(value = "createNewSociety.htm", method = RequestMethod.GET)
	public String createNewSociety(Map<String, Object> requestMap, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		// Putting createMode and setting the flag here is what makes the later building and panel
		// pages stay in create mode and chain forward.
		sessionCommonModelMap.put("pageRandorMode", "createMode");
		session.setAttribute("sessionCommonModelMap", sessionCommonModelMap);
		session.setAttribute("SESSION_IS_SOCIETY_CREATE_FLOW", true);

		societyServiceAPI.createNewSociety(requestMap);
		return "society/createNewSociety";
	}

	@RequestMapping("editSocietyDetails.htm")
	public String editSocietyDetails(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) throws Exception {
		// The page mode is recomputed before the page loads; the value returned by
		// getRequestMapFromSession is not used here.
		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);
		Map<String, Object> sessionCommonModelMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		societyServiceAPI.editSocietyDetails(societyId, requestMap);
		return "society/createNewSociety";

	}

	@RequestMapping(value = "saveSocietyDetails.htm", method = RequestMethod.POST)
	public String saveSocietyDetails(@ModelAttribute("societyBO") SocietyBO societyBO, BindingResult result, Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) throws Exception {

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(session, request);
		// The returned ID is the society just saved, so in the create flow the session can be
		// pointed at a society that did not exist before.
		Long societyId = societyServiceAPI.saveSocietyDetails(societyBO, requestParameterMap);

		// The flag counts as false when the attribute is absent; it is true only after
		// createNewSociety has run in this session.
		Boolean isCreateFlow = session.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") != null ? (Boolean) session
				.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") : false;
		UserBO sessionUserBO = (UserBO) session.getAttribute("userSessionBO");

		// A new society also needs the user's role list loaded into the session, so the create
		// branch refreshes roles as well as details.
		if (isCreateFlow) {
			// update session details
			updateSocietyUserRoleListInSession(societyId, sessionUserBO.getUserId(), session);
			updateSocietyDetailsInSession(societyId, session);

			// Navigate to next page
			return "redirect:/society/manageAllBuilding.htm";
		} else {
			// When editing, the society already belongs to the user, so only the session copy of
			// its details is refreshed.
			updateSocietyDetailsInSession(societyId, session);
			requestMap.put("isSaveSuccess", true);
			return "redirect:/society/editSocietyDetails.htm";
		}

	}

	@RequestMapping(value = "importNewSocietyPage.htm", method = RequestMethod.GET)
	public String importNewSocietyPage(Map<String, Object> requestMap, HttpSession session) {
		societyServiceAPI.importNewSocietyPage(requestMap);
		return "society/importNewSociety";
	}

	@RequestMapping("manageAllBuilding.htm")
	public String manageAllBuilding(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		getRequestMapFromSession(session, request);
		Map<String, Object> sessionCommonModelMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		Boolean isCreateFlow = session.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") != null ? (Boolean) session
				.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") : false;
		societyServiceAPI.getSocietyBuildingList(societyId, requestMap);
		// The create flow keeps createMode in the shared map; otherwise the mode is recomputed
		// through the inherited updateSessionPageMode.
		if (isCreateFlow) {
			sessionCommonModelMap.put("pageRandorMode", "createMode");
		} else {
			updateSessionPageMode(session);
		}
		return "society/manageAllBuilding";
	}

	@RequestMapping(value = "saveSocietyBuildingDetails.htm", method = RequestMethod.POST)
	public String saveSocietyBuildingDetails(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(session, request);
		Boolean isCreateFlow = session.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") != null ? (Boolean) session
				.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") : false;
		// The buildings are saved for the session's society. Both branches then redirect to the
		// property page, and only the non-create branch adds isSaveSuccess.
		societyServiceAPI.saveSocietyBuildingList(societyId, requestParameterMap);

		// Navigate to next page
		if (!isCreateFlow) {
			requestMap.put("isSaveSuccess", true);
		}
		return "redirect:/society/manageBuildingPropertyPage.htm";
	}

	@RequestMapping("manageBuildingPropertyPage.htm")
	public String manageBuildingPropertyPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		getRequestMapFromSession(session, request);
		Map<String, Object> sessionCommonModelMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		Boolean isCreateFlow = session.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") != null ? (Boolean) session
				.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") : false;
		societyServiceAPI.manageBuildingPropertyPage(societyId, requestMap);
		if (isCreateFlow) {
			sessionCommonModelMap.put("pageRandorMode", "createMode");
		} else {
			updateSessionPageMode(session);
		}
		return "society/manageBuildingPropertyPage";
	}

	@RequestMapping("saveBuildingPropertyPage.htm")
	public String saveBuildingPropertyPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		// The next page depends only on the flag: the create flow advances to the panel page, and
		// otherwise the handler returns to the property page with isSaveSuccess.
		Boolean isCreateFlow = session.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") != null ? (Boolean) session
				.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") : false;
		if (isCreateFlow) {

			return "redirect:/society/manageSocietyPanelPage.htm";
		} else {
			requestMap.put("isSaveSuccess", true);
			return "redirect:/society/manageBuildingPropertyPage.htm";
		}
	}

	@RequestMapping("manageSocietyPanelPage.htm")
	public String manageSocietyPanelPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		getRequestMapFromSession(session, request);
		Map sessionCommonModelMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Boolean isCreateFlow = session.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") != null ? (Boolean) session
				.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") : false;
		// Same mode rule as the building pages: the create flow forces createMode, and other
		// requests recompute the mode.
		if (isCreateFlow) {
			sessionCommonModelMap.put("pageRandorMode", "createMode");
		} else {
			updateSessionPageMode(session);
		}
		return "society/manageSocietyPanelPage";
	}

	@RequestMapping(value = "saveSocietyPanelPage.htm", method = RequestMethod.POST)
	public String saveSocietyPanelPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		// The handler recomputes the page mode and redirects back to the panel page with
		// isSaveSuccess.
		updateSessionPageMode(session);
		requestMap.put("isSaveSuccess", true);
		return "redirect:/society/manageSocietyPanelPage.htm";
	}

	@RequestMapping("manageFacility.htm")
	public String manageFacility(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {

		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);
		return "society/manageFacility";

	}

	@RequestMapping("createFacilityDetailsPage.htm")
	public String createFacilityDetailsPage(Map<String, Object> requestMap, HttpSession session) {

		Map<String, Object> sessionCommonModelMap = (Map) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		// The facility form is prepared only from the session's society ID, with no request
		// parameters.
		societyWebServiceHandlerAPI.createFacilityDetailsPage(societyId, requestMap);
		return "society/facilityDetailsPage";
	}

	@RequestMapping("editFacilityDetailsPage.htm")
	public String editFacilityDetailsPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (Map) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(session, request);
		// The edit form gets the request parameters as well as the society ID, unlike the create
		// form.
		societyWebServiceHandlerAPI.editFacilityDetailsPage(societyId, requestParameterMap, requestMap);
		return "society/facilityDetailsPage";
	}

	@RequestMapping("saveFacilityDetails.htm")
	public String saveFacilityDetails(@ModelAttribute("facilityBO") FacilityBO facilityBO, BindingResult result, Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) throws Exception {

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(session, request);
		Map<String, Object> sessionCommonModelMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		// The facility is saved for the session's society, and the handler then redirects to the
		// facility list with isSaveSuccess.
		societyWebServiceHandlerAPI.saveFacilityDetails(societyId, facilityBO, requestParameterMap, requestMap);
		requestMap.put("isSaveSuccess", true);
		return "redirect:/society/manageFacility.htm";
	}

	@InitBinder
	public void initBinder(HttpServletRequest request, ServletRequestDataBinder binder) {
		// Registers property editors so form text binds to CountryBO and FacilityBO fields on
		// bound objects such as societyBO and facilityBO.
		binder.registerCustomEditor(CountryBO.class, new CountryBOEditor());
		binder.registerCustomEditor(FacilityBO.class, new FacilityBOEditor());
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// Strict dd/MM/yyyy parsing rejects values such as day 31 in a 30-day month instead of
		// rolling over. The true flag in CustomDateEditor binds empty text as null.
		df.setLenient(false);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(df, true));
	}

}
