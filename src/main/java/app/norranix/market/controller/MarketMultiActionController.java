/*
 * Renders the provider details page for a local market service, reached by POST. Parameters go
 * through the inherited session-aware lookup to MarketWebServiceHandlerAPI, which fills requestMap
 * for the aboutProvider view.
 */
package app.norranix.market.controller;

import app.norranix.common.controller.ParentMultiActionController;
import app.norranix.market.api.webservicehandler.MarketWebServiceHandlerAPI;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("market")
public class MarketMultiActionController extends ParentMultiActionController {

	@Autowired
	private MarketWebServiceHandlerAPI marketWebServiceHandlerAPI;

	@RequestMapping(value = "localServiceDetailsPage.mhtm", method = RequestMethod.POST)
	public String localServiceDetailsPage(Map<String, Object> requestMap, HttpServletRequest request, HttpSession session) {
		// Parameters come from the inherited getRequestMapFromSession rather than straight from
		// request.getParameterMap, and that map is what the handler reads.
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(session, request);
		marketWebServiceHandlerAPI.localServiceDetailsPage(requestParameterMap, requestMap);
		return "market/aboutProvider";

	}

}
