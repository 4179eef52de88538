/*
 * Base class for page controllers that keeps the selected society and the page render mode in the
 * HTTP session. The shared state is the "sessionCommonModelMap" attribute plus several
 * SESSION_SELECTED_SOCIETY_* attributes. Society details are fetched through the society web
 * service handler whenever the selected society is set. updateSessionPageMode reads the role id
 * list that updateSocietyUserRoleListInSession stores, so that list has to be stored first for
 * edit mode to be granted.
 */
package app.norranix.common.controller;

import app.norranix.society.api.webservicehandler.SocietyWebServiceHandlerAPI;
import app.norranix.society.bo.SocietyBO;
import app.norranix.user.bo.UserRoleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;

public class MultiActionController {
	@Autowired
	private SocietyWebServiceHandlerAPI societyWebServiceHandlerAPI;

	/**
	 * Syncs the session with a request's societyID and pageMode parameters, and reloads society
	 * details only when the requested society differs from the one already in the session.
	 */
	public void setSocietyDetailsInSession(Map<String, String[]> requestParameterMap, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = null;
		Long currentSessionSocietyId = null;
		if (session.getAttribute("sessionCommonModelMap") != null) {
			sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
			if (sessionCommonModelMap.get("societyID") != null) {
				currentSessionSocietyId = (Long) sessionCommonModelMap.get("societyID");
			}
		}

		if (requestParameterMap.get("societyID") != null) {
			Long societyId = Long.parseLong(requestParameterMap.get("societyID")[0]);
			// A change of society starts a fresh model map that holds only societyID, so other
			// entries left from the previous society are dropped.
			if (currentSessionSocietyId == null || !currentSessionSocietyId.equals(societyId)) {
				SocietyBO societyBO = societyWebServiceHandlerAPI.getSocietyDetailsOfSelectedSociety(societyId);
				sessionCommonModelMap = new HashMap<String, Object>();
				sessionCommonModelMap.put("societyID", societyId);
				session.setAttribute("sessionCommonModelMap", sessionCommonModelMap);
				session.setAttribute("SESSION_SELECTED_SOCIETY_ID", societyId);
				session.setAttribute("SESSION_SELECTED_SOCIETY_NAME", societyBO.getSocietyName());
				session.setAttribute("SESSION_SELECTED_SOCIETY_CURRENT_FY", societyBO.getCurrentAccountFiscalYear());
			}

			// The map is never null at this point: either it was just created, or the ids matched,
			// which can only happen when a session map exists.
			if (requestParameterMap.get("pageMode") != null)
				sessionCommonModelMap.put("pageRandorMode", requestParameterMap.get("pageMode")[0]);
		}
		// With no societyID parameter, pageMode is recorded only when no model map exists yet; an
		// existing map keeps its earlier mode.
		if (session.getAttribute("sessionCommonModelMap") == null && requestParameterMap.get("pageMode") != null) {
			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute("sessionCommonModelMap", sessionCommonModelMap);
			String pageRenderMode = requestParameterMap.get("pageMode")[0];
			sessionCommonModelMap.put("pageRandorMode", pageRenderMode);
		}

	}

	/**
	 * Always loads the society and stores its details, keeping the other entries of an existing
	 * model map, unlike setSocietyDetailsInSession; it also stores the profile image file name.
	 */
	public void updateSocietyDetailsInSession(Long societyId, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = null;
		SocietyBO societyBO = societyWebServiceHandlerAPI.getSocietyDetailsOfSelectedSociety(societyId);

		if (session.getAttribute("sessionCommonModelMap") == null) {
			sessionCommonModelMap = new HashMap<String, Object>();
		} else {
			sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		}
		sessionCommonModelMap.put("societyID", societyId);
		session.setAttribute("sessionCommonModelMap", sessionCommonModelMap);
		session.setAttribute("SESSION_SELECTED_SOCIETY_ID", societyId);
		session.setAttribute("SESSION_SELECTED_SOCIETY_NAME", societyBO.getSocietyName());
		session.setAttribute("SESSION_SELECTED_SOCIETY_CURRENT_FY", societyBO.getCurrentAccountFiscalYear());
		session.setAttribute("SESSION_CURRENT_SOCIETY_IMG", societyBO.getProfileImageFileName());

	}

	public void updateSocietyUserRoleListInSession(Long societyId, Long userId, HttpSession session) {
		List<Long> userRoleIdList = societyWebServiceHandlerAPI.getUserSocietyRoleIdList(userId, societyId);
		session.setAttribute("SESSION_CURRENT_SOCIETY_ROLE_ID_LIST", userRoleIdList);
	}

	public void updateSessionPageMode(HttpSession session) {
		// The society create flow flag is cleared each time the page mode is recomputed.
		if (session.getAttribute("SESSION_IS_SOCIETY_CREATE_FLOW") != null)
			session.removeAttribute("SESSION_IS_SOCIETY_CREATE_FLOW");

		Map<String, Object> sessionCommonModelMap = null;
		if (session.getAttribute("sessionCommonModelMap") == null) {
			sessionCommonModelMap = new HashMap<String, Object>();
		} else {
			sessionCommonModelMap = (Map<String, Object>) session.getAttribute("sessionCommonModelMap");
		}
		List<Long> userRoleIdList = (List<Long>) session.getAttribute("SESSION_CURRENT_SOCIETY_ROLE_ID_LIST");
		// by default view mode
		sessionCommonModelMap.put("pageRandorMode", "viewMode");
		session.setAttribute("userMenuRenderMode", "viewMode");
		// One matching role is enough, so a list such as [SECRETARY, another role] gives editMode
		// and nothing resets it later; with no role list in the session, both modes stay viewMode.
		if (userRoleIdList != null) {
			for (Long userRoleId : userRoleIdList) {
				if (userRoleId.equals(UserRoleType.CHAIR_MAN) || userRoleId.equals(UserRoleType.SECRETARY) || userRoleId.equals(UserRoleType.TRESURER) || userRoleId.equals(UserRoleType.SOCIETY_ADMIN)) {

					sessionCommonModelMap.put("pageRandorMode", "editMode");
					session.setAttribute("userMenuRenderMode", "editMode");
				}
			}
		}
		// The map is stored again because a newly created map is not yet in the session.
		session.setAttribute("sessionCommonModelMap", sessionCommonModelMap);
	}

}
