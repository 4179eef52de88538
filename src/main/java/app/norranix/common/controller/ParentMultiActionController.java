/*
 * Base class for page controllers that chooses which parameter map a page renders from. That is
 * the live request, or the map saved in the current breadcrumb entry when the request comes from a
 * breadcrumb click.
 */
package app.norranix.common.controller;

import app.norranix.society.api.webservicehandler.SocietyWebServiceHandlerAPI;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;

public class ParentMultiActionController extends MultiActionController {
	@Autowired
	private SocietyWebServiceHandlerAPI societyWebServiceHandlerAPI;

	public Map<String, String[]> getRequestMapFromSession(HttpSession session, HttpServletRequest request) {
		Map<String, String[]> requestParameterMap = null;
		Boolean isBreadCrumClick = Boolean.FALSE;
		// Any value other than "true" (in any case), or no value at all, keeps the live request
		// parameters.
		if (request.getParameter("IS_BREAD_CRUM_CLICK") != null) {
			isBreadCrumClick = Boolean.parseBoolean(request.getParameter("IS_BREAD_CRUM_CLICK"));
		}

		if (isBreadCrumClick) {
			Integer currentCount = (Integer) session.getAttribute("BREAD_CRUMB_CURRENT_COUNT");
			@SuppressWarnings("rawtypes")
			Map breadCrumbIndexSessionDetails = (Map) session.getAttribute("BREAD_CRUMB_INDEX_" + currentCount.toString());
			// Replays the parameters saved under REQUEST_PARAMETER_MAP for the breadcrumb index
			// held in BREAD_CRUMB_CURRENT_COUNT; both must exist in the session.
			requestParameterMap = (Map<String, String[]>) breadCrumbIndexSessionDetails.get("REQUEST_PARAMETER_MAP");
		} else {
			requestParameterMap = request.getParameterMap();
		}
		return requestParameterMap;
	}

}
