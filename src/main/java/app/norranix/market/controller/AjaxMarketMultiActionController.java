/*
 * Serves two GET fragment endpoints under ajaxmarket that let the market page load its lists
 * piecemeal. Each handler asks MarketServiceAPI to fill the Spring model map requestMap and then
 * returns a partial view name that renders whatever the service put there. The category fragment
 * needs no input, while the service fragment needs a categoryId request parameter.
 */
package app.norranix.market.controller;

import app.norranix.market.api.service.MarketServiceAPI;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("ajaxmarket")
public class AjaxMarketMultiActionController {

	@Autowired
	public MarketServiceAPI marketServiceAPI;

	@RequestMapping(value = "loadCategory.mhtm", method = RequestMethod.GET)
	public String loadCategory(Map<String, Object> requestMap,HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		marketServiceAPI.getCategoryList(requestMap);
		return "market/_categoryList";
	}

	@RequestMapping(value = "getServicesProvider.mhtm", method = RequestMethod.GET)
	public String getServicesProvider(Map<String, Object> requestMap,HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception {
		 Map<String, String[]> requestParameterMap =request.getParameterMap();
		// Takes only the first categoryId value, so categoryId=12 gives 12L; a missing parameter
		// makes get return null and the [0] index throws NullPointerException, and non-numeric
		// text throws NumberFormatException.
		Long categoryId = Long.parseLong((requestParameterMap.get("categoryId")[0]));
		marketServiceAPI.getServicesProvider(categoryId,requestMap);
		return "market/_serviceList";
	}

	
}
