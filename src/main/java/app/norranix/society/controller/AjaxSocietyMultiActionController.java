/*
 * Serves the AJAX calls behind a society dashboard and its building, level, property, member
 * register, share, vehicle, panel and admin screens. Each handler takes request parameters, often
 * the whole parameter map, and most pass them to one of two injected services. Each then either
 * returns a view name, so a page fragment is rendered from the model map, or writes a JSON string
 * straight to the response. Services hand results back through the shared requestMap, mostly under
 * "jsonObj" or "userSocietyList". State across calls lives in the session map
 * "sessionCommonModelMap", which supplies "societyID" and carries "buildingLevelId" and the
 * property page mode between requests, so a level's grid must be loaded before its properties are
 * saved.
 */
package app.norranix.society.controller;

import app.norranix.society.api.service.SocietyServiceAPI;
import app.norranix.society.api.webservicehandler.SocietyWebServiceHandlerAPI;
import app.norranix.society.bo.PropertyAreaUOMBO;
import app.norranix.society.bo.PropertyOwnershipTypeBO;
import app.norranix.society.bo.PropertyStructureTypeBO;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.society.bo.SocietyPropertyIRegisterBO;
import app.norranix.society.editor.PropertyAreaUOMBOEditor;
import app.norranix.society.editor.PropertyOwnerShipTypeBOEditor;
import app.norranix.society.editor.PropertyStructureTypeBOEditor;
import app.norranix.society.editor.SocietyPropertyBOEditor;
import app.norranix.society.editor.SocietyPropertyIRegisterBOEditor;
import app.norranix.user.bo.UserBO;
import app.norranix.user.editor.UserBOEditor;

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
 * The class-level mapping prefixes every handler path below, so loadUserSociety is reached as
 * "ajaxsociety/loadUserSociety.htm". The Map parameter Spring passes to each handler is the
 * request's model, so whatever a service puts into requestMap is visible to the returned view.
 */
@Controller
@RequestMapping("ajaxsociety")
public class AjaxSocietyMultiActionController {

	/**
	 * Used for lookups, grid data, page models and most saves and removals; it returns results by
	 * filling the requestMap it is given.
	 */
	@Autowired
	private SocietyServiceAPI societyServiceAPI;
	
	/**
	 * Used here for deleting levels and level properties, saving member register details, share
	 * transfer and the profile crop image; for the two deletes it leaves a JSONObject under
	 * "jsonObj".
	 */
	@Autowired
	private SocietyWebServiceHandlerAPI societyWebServiceHandlerAPI;
	
	
	/**
	 * Writes JSON rather than returning a view. The name_startsWith value is passed unchanged to
	 * the service, which alone decides how societies are matched.
	 */
	@RequestMapping(value="getUserSocietyDashboardListFromName.htm", method = RequestMethod.GET)
	public void getUserSocietyDashboardListFromName(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		JSONArray jsonArray = new JSONArray();
		JSONObject returnJsonMap = new JSONObject();
		String societyName = request.getParameter("name_startsWith");
		
		// The service reports its result only through requestMap under "userSocietyList"; if that
		// key is left unset the cast gives null and the loop below throws NullPointerException.
		this.societyServiceAPI.getAllUserSociety(societyName, requestMap);
		@SuppressWarnings("unchecked")
		List<SocietyBO> societyBoList = (List<SocietyBO>)requestMap.get("userSocietyList");
		// Only the id and name of each society are sent. With two matches whose ids are 4 and 9
		// the body is {"society":[{"societyId":4,...},{"societyId":9,...}]}; with no matches it is
		// {"society":[]}.
		for (SocietyBO societyBO : societyBoList) {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("societyId", societyBO.getSocietyId());
			jsonObj.put("societyName", societyBO.getSocietyName());
			jsonArray.add(jsonObj);
		}
		returnJsonMap.put("society", jsonArray);
		// The text is written with no content type set in this method.
		response.getWriter().write(returnJsonMap.toString());
	}
	
	/**
	 * Removing the selected society id first means a later loadUserSociety call takes its list-all
	 * branch instead of reopening one society; the dashboard model is then filled with the
	 * societies matched by the given name.
	 */
	@RequestMapping(value="searchSocietyListFromName.htm")
	public String searchSocietyListFromName(Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session) throws Exception {
		session.removeAttribute("SESSION_SELECTED_SOCIETY_ID");
		String societyName = request.getParameter("societyName");
		this.societyServiceAPI.getAllUserSociety(societyName, requestMap);
		return "common/SocietyDashboard";
	}

		
	@RequestMapping(value = "loadUserSociety.htm")
	public String loadUserSociety(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		Long societyId = null;
		// instanceof is false for null as well as for other types, so a missing or non-Long
		// attribute leaves societyId null and falls through to listing all societies instead of
		// throwing ClassCastException.
		if(session.getAttribute("SESSION_SELECTED_SOCIETY_ID") instanceof Long){
			 societyId = (Long) session.getAttribute("SESSION_SELECTED_SOCIETY_ID");
		}
		// Both branches fill the model for the same dashboard view; they differ only in whether
		// one selected society or all of the user's societies are loaded.
		if(societyId != null){
			this.societyServiceAPI.getSelectedUserSociety(societyId, requestMap);
		}else{
			this.societyServiceAPI.getAllUserSociety(requestMap);
		}
		return "common/SocietyDashboard";
	}
	
	
	@RequestMapping(value="getAllBuildingLevels.htm", method = RequestMethod.GET)
	public void getAllBuildingLevels(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		 		
		// A missing or non-numeric buildingNameId makes Long.parseLong throw NumberFormatException
		// before the service is reached.
		Long buildingId = Long.parseLong(request.getParameter("buildingNameId"));
		
		this.societyServiceAPI.getSocietyBuildingLevelBOList(buildingId, requestMap);
		
		// In the grid and list handlers the service leaves an already serialized JSON String under
		// "jsonObj", so it is cast to String; the delete handlers read the same key as a
		// JSONObject instead.
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
    }
	
	@RequestMapping(value="createNewLevelForBuilding.htm", method = RequestMethod.POST)
	public void createNewLevelForBuilding(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		 		
		Long buildingId = Long.parseLong(request.getParameter("buildingNameId"));
		
		// The reply does not depend on the service: once the call returns without throwing, the
		// body is always {"success":true}, and any exception leaves the method before anything is
		// written.
		this.societyServiceAPI.createNewLevelForBuilding(buildingId);
		
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
    }
	
	@RequestMapping(value="deleteLevelForBuilding.htm", method = RequestMethod.POST)
	public void deleteLevelForBuilding(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		 		
		// The whole parameter map is handed over, so the handler picks the level identifiers out
		// of it itself.
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		this.societyWebServiceHandlerAPI.deleteLevelForBuilding(requestParameterMap, requestMap);
		
		// Here "jsonObj" holds a JSONObject; if the handler leaves it unset, toString throws
		// NullPointerException.
		JSONObject returnJsonObj = (JSONObject) requestMap.get("jsonObj");

		response.getWriter().write(returnJsonObj.toString());
    }
	
	
	@RequestMapping(value="getBuildingLevelPropertiesGrid.htm", method = RequestMethod.GET)
	public void getBuildingLevelPropertiesGrid(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		 		
		Long buildingLevelId = Long.parseLong(request.getParameter("buildingLevelId"));
		// Requires the session map to exist already; if it is absent, the put below throws
		// NullPointerException.
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		
		// Storing the level id in the session is what lets saveBuildingLevelProperties know which
		// level it is saving to, since that request carries no level id of its own.
		sessionCommonModelMap.put("buildingLevelId", buildingLevelId);
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		// The full parameter map goes along with the parsed id so the service can read any other
		// grid parameters the client sends.
		this.societyServiceAPI.getBuildingLevelPropertiesGrid(buildingLevelId, requestParameterMap, requestMap);
		
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
    }
	
	/**
	 * The create, view and edit page handlers all render the same fragment and differ only in the
	 * mode stored in the session and in whether an existing property is loaded.
	 */
	@RequestMapping(value="createBuildingLevelPropertiesPage.htm", method = RequestMethod.GET)
	public String createBuildingLevelPropertiesPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
			{
		
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		// The mode lives in the session, not the model, so it stays set until one of the three
		// page handlers overwrites it.
		sessionCommonModelMap.put("ajaxPageRandorMode", "createMode");
		
		String buildingLevelDisplayName = request.getParameter("buildingLevelDisplayName");
		// The display name is only copied from the request into the model for the view; a missing
		// parameter puts null.
		requestMap.put("buildingLevelDisplayName", buildingLevelDisplayName);
		
		// No property id is read for create mode; the service fills the model for a new property.
		this.societyServiceAPI.createBuildingLevelProperty(requestMap);
		
		return "society/_BuildingLevelPropertyPage";
    }
	
	@RequestMapping(value="viewBuildingLevelPropertiesPage.htm", method = RequestMethod.GET)
	public String viewBuildingLevelPropertiesPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
			{
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		sessionCommonModelMap.put("ajaxPageRandorMode", "viewMode");
		
		String buildingLevelDisplayName = request.getParameter("buildingLevelDisplayName");
		// View and edit, unlike create, need a numeric buildingLevelPropertyId and throw
		// NumberFormatException without one.
		Long propertyId = Long.parseLong(request.getParameter("buildingLevelPropertyId"));
		
		requestMap.put("buildingLevelDisplayName", buildingLevelDisplayName);
		
		this.societyServiceAPI.getSocietyBuildingLevelPropertyBO(propertyId, requestMap);
		
		return "society/_BuildingLevelPropertyPage";
    }

	@RequestMapping(value="editBuildingLevelPropertiesPage.htm", method = RequestMethod.GET)
	public String editBuildingLevelPropertiesPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
			{
		
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");		
		
		sessionCommonModelMap.put("ajaxPageRandorMode", "editMode");
		
		String buildingLevelDisplayName = request.getParameter("buildingLevelDisplayName");
		
		Long propertyId = Long.parseLong(request.getParameter("buildingLevelPropertyId"));
		
		requestMap.put("buildingLevelDisplayName", buildingLevelDisplayName);
		
		this.societyServiceAPI.getSocietyBuildingLevelPropertyBO(propertyId, requestMap);
				
		return "society/_BuildingLevelPropertyPage";
    }
	
	
	@RequestMapping(value="saveBuildingLevelProperties.htm", method = RequestMethod.POST)
	public void saveBuildingLevelProperties(HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
				
		
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		
		// The level id comes from the session, put there by getBuildingLevelPropertiesGrid; if no
		// grid was loaded in this session, null is passed to the service.
		Long buildingLevelId = (Long) sessionCommonModelMap.get("buildingLevelId");
		
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		this.societyServiceAPI.saveSocietyBuildingLevelPropertyBO(buildingLevelId, requestParameterMap);
		
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());
    }
	
	/**
	 * Same pattern as deleteLevelForBuilding: the web service handler reads the ids from the
	 * parameter map and reports back through a JSONObject under "jsonObj".
	 */
	@RequestMapping(value="deleteBuildingLevelProperties.htm", method = RequestMethod.POST)
	public void deleteBuildingLevelProperties(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		 		
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		this.societyWebServiceHandlerAPI.deleteBuildingLevelProperties(requestParameterMap, requestMap);
		
		JSONObject returnJsonObj = (JSONObject) requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());
    }
	
	
	@RequestMapping(value="getIRegisterDetailsPage.htm", method = RequestMethod.GET)
	public String getIRegisterDetailsPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
			{
		
		// The property id selects whose member register details the service loads into the model.
		Long propertyId = Long.parseLong(request.getParameter("buildingLevelPropertyId"));
		
		this.societyServiceAPI.getIRegisterDetailsPage(propertyId, requestMap);
		
		return "society/_MemberRegisterDetails";
    }
	

	@RequestMapping(value="searchUserForIRegister.htm", method = RequestMethod.GET)
	public String searchUserForIRegister(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
			{
		
		String userSearchName = request.getParameter("userSearchName");
		// The search text is passed unchanged; matching users are put in the model for the result
		// fragment.
		this.societyServiceAPI.getUserByLoginNameForIRegister(userSearchName, requestMap);
		
		return "society/_SearchUserResultForMemberIRegister";
    }
	
	@RequestMapping(value="saveMemberRegisterDetails.htm", method = RequestMethod.POST)
	public void saveMemberRegisterDetails(HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		
		
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		// The society is taken from the session under "societyID", not from the request, so the
		// client cannot pick another society; this class reads that key but never sets it.
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		
		this.societyWebServiceHandlerAPI.saveMemberRegisterDetails(societyId, requestParameterMap);
		
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
    }
	
	@RequestMapping(value="getSharesHeldDetailsPage.htm", method = RequestMethod.GET)
	public String getSharesHeldDetailsPage(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		Long propertyId = Long.parseLong(request.getParameter("buildingLevelPropertyId"));
		
		this.societyServiceAPI.getSharesHeldDetailsPage(propertyId, requestMap);
		
		return "society/_SharesHeldDetails";
    }
	
	@RequestMapping(value="saveIRegisterShareHoldGrid.htm", method = RequestMethod.POST)
	public void saveIRegisterShareHoldGrid(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		
		
		// requestMap is passed but nothing is read back from it; the reply is a fixed success
		// flag.
		this.societyServiceAPI.saveIRegisterShareHoldGrid(societyId, requestParameterMap, requestMap);
		
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
    }
	
	
	@RequestMapping(value="showAllIRegisterShareHoldGrid.htm", method = RequestMethod.GET)
	public void showAllIRegisterShareHoldGrid(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		// The register entry id is required and numeric; the rest of the parameter map goes to the
		// service for the grid.
		Long iRegisterBOId = Long.parseLong(request.getParameter("iRegisterBOId"));
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		this.societyServiceAPI.showAllIRegisterShareHoldGrid(iRegisterBOId, requestParameterMap, requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
	}

	
	@RequestMapping(value="getSharesTransferredDetails.htm", method = RequestMethod.GET)
	public String getSharesTransferredDetails(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		Long propertyId = Long.parseLong(request.getParameter("buildingLevelPropertyId"));
		
		this.societyServiceAPI.getSharesTransferredDetails(propertyId, requestMap);
		
		return "society/_SharesTransferDetails";
    }
	
	@RequestMapping(value="proceedShareTransfer.htm", method = RequestMethod.POST)
	public void proceedShareTransfer(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		
		
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		// The share transfer runs through the web service handler, which reports the id of the
		// resulting property back in requestMap under "newPropertyId".
		this.societyWebServiceHandlerAPI.proceedShareTransfer(societyId, requestParameterMap, requestMap);
		Long newPropertyId = (Long)requestMap.get("newPropertyId");
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		// The new id is returned so the client can move to the resulting property, e.g.
		// {"success":true,"newPropertyId":57}.
		returnObject.put("newPropertyId", newPropertyId);
		
		response.getWriter().write(returnObject.toString());
    }
	
	@RequestMapping(value="getAssignMemberToPropertyPage.htm", method = RequestMethod.GET)
	public String getAssignMemberToPropertyPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
			{
		
		Long propertyId = Long.parseLong(request.getParameter("buildingLevelPropertyId"));
		
		this.societyServiceAPI.getAssignMemberToPropertyPage(propertyId, requestMap);
		
		return "society/_AssignMemberToProperty";
    }
	
	@RequestMapping(value="assignMemberToPropery.htm", method = RequestMethod.POST)
	public void assignMemberToPropery(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		
		
		
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		// All member and property identifiers are read by the service from the raw parameter map;
		// this handler parses none.
		this.societyServiceAPI.assignMemberToProperty(requestParameterMap);
		
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
    }
	
	@RequestMapping(value="removeMemberFromPropery.htm", method = RequestMethod.POST)
	public void removeMemberFromPropery(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		
		
		// Removal goes by the id of the user-to-property link, not by user id or property id.
		Long userPropertyId = Long.parseLong(request.getParameter("userPropertyId"));
		
		this.societyServiceAPI.removeMemberFromPropery(userPropertyId);
		
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
    }
	
	
	@RequestMapping(value="getVehicalToPropertyPage.htm", method = RequestMethod.GET)
	public String getVehicalToPropertyPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
			{
		
		Long propertyId = Long.parseLong(request.getParameter("buildingLevelPropertyId"));
		
		this.societyServiceAPI.assignVehicalToPropertyPage(propertyId, requestMap);
		
		return "society/_AssignVehicalToProperty";
    }
	
	@RequestMapping(value="addVehicalToPropery.htm", method = RequestMethod.POST)
	public void addVehicalToPropery(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		
		
		
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		// As with member assignment, the service reads every vehicle field from the parameter map.
		this.societyServiceAPI.addVehicalToProperty(requestParameterMap);
		
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
    }
	
	@RequestMapping(value="removeVehicalToPropery.htm", method = RequestMethod.POST)
	public void removeVehicalToPropery(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		
		
		// The id of the property-vehicle link is read from the "propertVehicalId" parameter,
		// spelled as the client sends it.
		Long propertVehicalId = Long.parseLong(request.getParameter("propertVehicalId"));
		
		this.societyServiceAPI.deleteVehicalToProperty(propertVehicalId);
		
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
    }
		
	@RequestMapping(value="getPropertyBasedVehicalGrid.htm", method = RequestMethod.GET)
	public void getPropertyBasedVehicalGrid(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		 		
		Long propertyId = Long.parseLong(request.getParameter("buildingLevelPropertyId"));
		
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		// Same grid pattern as the other JSON grids: parsed id plus full parameter map in,
		// serialized JSON String out under "jsonObj".
		this.societyServiceAPI.getPropertyVehicalGrid(propertyId, requestParameterMap, requestMap);
		
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
    }
	
	@RequestMapping(value="getPropertyBasedUsersGrid.htm", method = RequestMethod.GET)
	public void getPropertyBasedUsersGrid(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		 		
		Long propertyId = Long.parseLong(request.getParameter("buildingLevelPropertyId"));
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		this.societyServiceAPI.getPropertyUsersGrid(propertyId, requestParameterMap, requestMap);
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
    }
	
	@RequestMapping(value="getAllSocietyUsers.htm",method = RequestMethod.GET)
	public String getAllSocietyUsers(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		// This raw cast needs the session value to be a HashMap, not just any Map as the handlers
		// above accept; a missing session map fails with NullPointerException at the get.
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		
		this.societyServiceAPI.getAllSocietyUserList(societyId, requestMap);

		// The same fragment is also returned by getPanelUsers, filled there with one panel's
		// members only.
		return "society/_AllSocietyUserList";
	}

	@RequestMapping(value="saveUserToPanel.htm", method = RequestMethod.POST)
	public void saveUserToPanel(HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		// Both userId and panelId are required and numeric; the society again comes from the
		// session.
		Long userId = Long.parseLong(request.getParameter("userId"));
		Long panelId = Long.parseLong(request.getParameter("panelId"));
		
		this.societyServiceAPI.saveUserToPanel(societyId,panelId, userId);
		
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
    }
	
	@RequestMapping(value="removeUserFromPanel.htm", method = RequestMethod.POST)
	public void removeUserFromPanel(HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		Long userId = Long.parseLong(request.getParameter("userId"));
		Long panelId = Long.parseLong(request.getParameter("panelId"));
		
		// Mirrors saveUserToPanel with the same three arguments in the same order.
		this.societyServiceAPI.removeUserFromPanel(societyId,panelId, userId);
		
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
    }
	
	@RequestMapping(value="getPanelUsers.htm",method = RequestMethod.GET)
	public String getPanelUsers(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		Long panelId = Long.parseLong(request.getParameter("panelId"));
		
		this.societyServiceAPI.getAllSocietyPanelUserList(societyId, panelId, requestMap);

		return "society/_AllSocietyUserList";
	}
	
	
	@RequestMapping(value="getUserByName.htm", method = RequestMethod.GET)
	public String getUserByName(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
			{
		
		String userSearchName = request.getParameter("userSearchName");
		// Shares its service call with getChangeAdminUserByName; only the returned fragment
		// differs.
		this.societyServiceAPI.getUserByLoginNameForAssignPropertyPage(userSearchName, requestMap);
		
		
		return "society/_SearchUserResult";
    }
	
	@RequestMapping(value="changeSocietyAdminPopup.htm", method = RequestMethod.GET)
	public String changeSocietyAdminPopup(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
			{
		
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		// The session lookup runs before the view is returned, so this popup still needs the
		// session map to be present.
		Long societyId = (Long) sessionBOMap.get("societyID");
		
		return "society/_ChangeSocietyAdminPage";
    }
	
	
	@RequestMapping(value="getChangeAdminUserByName.htm", method = RequestMethod.GET)
	public String getChangeAdminUserByName(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
			{
		
		String userSearchName = request.getParameter("userSearchName");
		this.societyServiceAPI.getUserByLoginNameForAssignPropertyPage(userSearchName, requestMap);
		
		
		return "society/_SearchUserResultForChangeAdmin";
    }
	
	@RequestMapping(value="changeSocietyAdminSave.htm", method = RequestMethod.POST)
	public void changeSocietyAdminSave(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response,HttpSession session)
			throws Exception {
		
		Map sessionBOMap = (HashMap) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionBOMap.get("societyID");
		
		Long newUserId = Long.parseLong(request.getParameter("userId"));
		
		// The service takes the new admin's user id first and the society id second.
		this.societyServiceAPI.changeSocietyAdmin(newUserId, societyId);
		
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
    }
	
	
	@RequestMapping(value="getPropertyUserById.htm", method = RequestMethod.GET)
	public String getPropertyUserById(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session)
			{
		
		Long userPropertyId = Long.parseLong(request.getParameter("userPropertyId"));
		// Fills the same result fragment as getUserByName, but from one user-to-property link id
		// rather than a name search.
		this.societyServiceAPI.getPropertyUserByIdForAssignPropertyPage(userPropertyId, requestMap);
		
		
		return "society/_SearchUserResult";
    }
	
	@RequestMapping(value="getDashboardUserSocietyPropertyGrid.htm", method = RequestMethod.GET)
	public void getDashboardUserSocietyPropertyGrid(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		 		
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		// Unlike the other grids, no id or session value is read here; every filter comes from the
		// request parameters.
		this.societyServiceAPI.getDashboardUserSocietyPropertyGrid(requestParameterMap, requestMap);
		
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
    }
	
	
	@RequestMapping(value="saveSocietyProfileCropImage.htm", method = RequestMethod.POST)
	public void saveSocietyProfileCropImage(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		 		
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		// The crop data travels in the parameter map to the web service handler; nothing is read
		// back from requestMap and the reply is a fixed success flag.
		this.societyWebServiceHandlerAPI.saveSocietyProfileCropImage(requestParameterMap, requestMap);
		
		JSONObject returnObject =  new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
    }
	
	@RequestMapping(value="getSocietyFacilityGrid.htm", method = RequestMethod.GET)
	public void getSocietyFacilityGrid(Map<String, Object> requestMap, HttpServletRequest request, HttpServletResponse response, HttpSession session)
			throws Exception {
		 		
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		// The facility grid is always for the society held in the session.
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		
		this.societyServiceAPI.getSocietyFacilityGrid(societyId, requestParameterMap, requestMap);
		
		String returnJsonObj = (String) requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
    }	
	
	
	/**
	 * Registers the converters Spring uses whenever it binds request values to these types in this
	 * controller; the entity editors are registered per type.
	 */
	@InitBinder
	public void initBinder(HttpServletRequest request, ServletRequestDataBinder binder) {
		
		binder.registerCustomEditor(PropertyAreaUOMBO.class, new PropertyAreaUOMBOEditor());
		binder.registerCustomEditor(PropertyOwnershipTypeBO.class, new PropertyOwnerShipTypeBOEditor());
		binder.registerCustomEditor(PropertyStructureTypeBO.class, new PropertyStructureTypeBOEditor());
		binder.registerCustomEditor(SocietyPropertyIRegisterBO.class, new SocietyPropertyIRegisterBOEditor());
		binder.registerCustomEditor(SocietyPropertyBO.class, new SocietyPropertyBOEditor());
		binder.registerCustomEditor(UserBO.class, new UserBOEditor());
		// A new SimpleDateFormat is created on each call, so no instance is shared between
		// requests.
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// With lenient parsing off, a day of 32 or a month of 13 is rejected instead of rolling
		// over into the next month.
		df.setLenient(false);
		// The true flag makes an empty date value bind as null instead of failing to parse.
		binder.registerCustomEditor(Date.class, new CustomDateEditor(df, true));
	}
}
