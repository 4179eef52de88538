/*
 * Serves the "common" home page and the dashboard view; before the dashboard renders, the session
 * page mode is recomputed from the user's society roles, so it shows in view or edit mode.
 */
package app.norranix.common.controller;

import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping(value = "common")
public class CommonMultiActionController extends ParentMultiActionController {
	@RequestMapping(value = "/", method = RequestMethod.GET)
	public String homePage(Map<String, Object> requestMap) {
		return "index";
	}
	@RequestMapping(value = "myDashboard.htm", method = RequestMethod.GET)
	public String myDashboard(HttpSession session,Map<String, Object> requestMap) {
		updateSessionPageMode(session);
		return "common/dashboard";
	}
}
