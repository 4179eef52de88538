package app.norranix.advertise.controller;

import app.norranix.advertise.api.webservicehandler.AdvertiseWebServiceHandlerAPI;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * This class contains all Advertise related ajax request mapping  
 *
 *
 */
@Controller
@RequestMapping("ajaxadvertise")
public class AjaxAdvertiseMultiActionController{

	@Autowired
	private AdvertiseWebServiceHandlerAPI advertiseWebServiceHandlerAPI;

	/**
	 * This method is used to get the advertisement and sponser image for given pagename and societyid
	 */
	@RequestMapping(value = "getAdvertisementAndSponsoreImages.htm", method = RequestMethod.GET)
	public void getAdvertisementAndSponsoreImages(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		@SuppressWarnings("unchecked") Map<String, String[]> requestParameterMap = request.getParameterMap();
		// requestMap is the Spring model, so whatever the handler puts there is available for the
		// response.
		advertiseWebServiceHandlerAPI.getAdvertiseDetails(requestParameterMap, requestMap);
		// The handler is expected to store the result under "jsonObject". If that key is missing,
		// the cast yields null and toString below throws a NullPointerException.
		JSONObject returnJsonMap = (JSONObject) requestMap.get("jsonObject");
		// The JSON is written directly to the response, and no view is rendered.
		response.getWriter().write(returnJsonMap.toString());
	}
	
	/**
	 * This method is used to get the advertisement  for given pagename and societyid
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "getAdvertisement.htm", method = RequestMethod.GET)
	public String getAdvertisement(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response){
		Map<String, String[]> requestParameterMap = request.getParameterMap();
		advertiseWebServiceHandlerAPI.getAdvertiseDetails(requestParameterMap, requestMap);
		// The advertisement view reads the model filled by getAdvertiseDetails.
		return "common/advertisement";
	}
}
