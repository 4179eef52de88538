/*
 * Renders the import management page. It gets the request parameters through the parent
 * controller's session-aware helper, records society details in the session, reads the common
 * model map, and returns the view name.
 */
package app.norranix.importexport.controller;

import app.norranix.common.controller.ParentMultiActionController;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("importexport")
public class ImportExportMultiActionController extends ParentMultiActionController {
	@RequestMapping("manageImportPage.htm")
	public String manageImportPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(session, request);
		setSocietyDetailsInSession(requestParameterMap, session);
		@SuppressWarnings("unchecked")
		Map<String, Object> sessionCommonModelMap = (HashMap<String, Object>) session.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap.get("societyID");
		return "importexport/manageImportPage";
	}
}
