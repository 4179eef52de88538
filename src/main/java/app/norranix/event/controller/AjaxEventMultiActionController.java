/*
 * Spring MVC controller that answers AJAX calls for a society's events: complaints, property
 * bookings, meetings, festivals, notices, polls and secret ballots. Grid handlers read the society
 * id from the session, pass the raw request parameters and the model map to a service, then write
 * the JSON string the service left under "jsonObj". Action handlers parse an id, call the service,
 * and reply {"success":true} only if no exception was thrown. Handlers that return a view name let
 * Spring render that fragment, using whatever the service put into the model map.
 */
package app.norranix.event.controller;

import app.norranix.common.bo.GridJSON;
import app.norranix.common.controller.ParentAjaxMultiActionController;
import app.norranix.event.api.notification.EventNotificationAPI;
import app.norranix.event.api.service.EventServiceAPI;
import app.norranix.event.api.webservicehandler.EventWebServiceHandlerAPI;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Every URL below is relative to "ajaxevent", so for example the complaints grid is served at
 * ajaxevent/getComplaintsGrid.htm. Helpers such as getGridJSONDetailsFromRequest come from
 * ParentAjaxMultiActionController.
 */
@Controller
@RequestMapping("ajaxevent")
public class AjaxEventMultiActionController extends ParentAjaxMultiActionController{
	
	/**
	 * Main back end for this controller; nearly every handler delegates its work here.
	 */
	@Autowired
	private EventServiceAPI eventServiceAPI;
	
	/**
	 * Used only by the two book-property handlers, and only after the service action has returned.
	 */
	@Autowired
	private EventNotificationAPI eventNotificationAPI;
	
	/**
	 * Serves the society notice grid, the dashboard notice board and ballot results, in place of
	 * the event service.
	 */
	@Autowired
	private EventWebServiceHandlerAPI eventWebServiceHandlerAPI;

	
	/**
	 * Grid handler whose shape the other society-scoped grids repeat. The Map argument is the
	 * Spring model, and the service fills it in place.
	 */
	@RequestMapping(value="getComplaintsGrid.htm",method=RequestMethod.GET)
	public void getComplaintsGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		// Precondition: the session must already hold "sessionCommonModelMap", or the get on the
		// next line throws NullPointerException. The "societyID" entry must be a Long, or the cast
		// throws ClassCastException.
		Map<String,Object> sessionCommonModelMap=(Map<String, Object>)session.getAttribute("sessionCommonModelMap");
		Long societyId=(Long)sessionCommonModelMap.get("societyID");
		
		
		// The whole parameter map goes through unfiltered, so the service decides which grid
		// parameters (paging, sorting, filters) it reads.
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.getSocietyComplaintsGrid(societyId, requestParameterMap, requestMap);
		
		// The service has to store a String under "jsonObj": a missing entry makes the write below
		// throw NullPointerException, and any other type fails the cast.
		String returnJsonObj = (String)requestMap.get("jsonObj");
		
		// Writes the raw JSON text and sets no content type, so the client must parse the body as
		// JSON by itself.
		response.getWriter().write(returnJsonObj.toString());
		
	}
	
	/**
	 * Same session-to-service-to-"jsonObj" flow as getComplaintsGrid, but for bookings of society
	 * property for events.
	 */
	@RequestMapping(value="getSocietyPropertyEventsGrid.htm",method=RequestMethod.GET)
	public void getSocietyPropertyEventsGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		Map<String,Object> sessionCommonModelMap=(Map<String, Object>)session.getAttribute("sessionCommonModelMap");
		Long societyId=(Long)sessionCommonModelMap.get("societyID");

		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.getSocietyPropertyBookForEventsGrid(societyId, requestParameterMap, requestMap);
		
		String returnJsonObj = (String)requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());
		
	}
	/**
	 * A missing "bookPropertyId" gives Long.parseLong(null), and a non-numeric one fails the same
	 * way; both throw NumberFormatException before the service is reached.
	 */
	@RequestMapping(value="cancelBookPropertyEvent.htm",method=RequestMethod.POST)
	public void cancelBookPropertyEvent(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		// bookPropertyId
		Long bookPropertyId = Long.parseLong(request.getParameter("bookPropertyId"));

		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		// approvalBookPropertySubmit makes the same call with the same id. Whether a booking ends
		// up cancelled or approved can only depend on the other request parameters the service
		// reads.
		eventServiceAPI.bookPropertyForEventApprovalAction(bookPropertyId, requestParameterMap, requestMap);
		
		// Runs after the action, so the notification is built from the booking's updated state. If
		// the action throws, no notification goes out and no success body is written.
		eventNotificationAPI.sendNotificationForBookPropertyForEvent(bookPropertyId);
		
		// The success flag is fixed at true; any failure reaches the client as an exception from
		// the handler, never as success false.
		JSONObject returnObject=new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
		
	}
	
	/**
	 * Meeting grid for the session's society, with the same "jsonObj" contract as the other grids.
	 */
	@RequestMapping(value="getSocietyMeetingGrid.htm",method=RequestMethod.GET)
	public void getSocietyMeetingGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		Map<String,Object> sessionCommonModelMap=(Map<String, Object>)session.getAttribute("sessionCommonModelMap");
		Long societyId=(Long)sessionCommonModelMap.get("societyID");
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.getSocietyMeetingGrid(societyId, requestParameterMap, requestMap);
		
		String returnJsonObj = (String)requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());
		
	}
	
	/**
	 * Festival grid for the session's society; it needs the same session map and "jsonObj" entry.
	 */
	@RequestMapping(value="getSocietyFestivalGrid.htm",method=RequestMethod.GET)
	public void getSocietyFestivalGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		Map<String,Object> sessionCommonModelMap=(Map<String, Object>)session.getAttribute("sessionCommonModelMap");
		Long societyId=(Long)sessionCommonModelMap.get("societyID");
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		eventServiceAPI.getSocietyFestivalGrid(societyId, requestParameterMap, requestMap);
		String returnJsonObj = (String)requestMap.get("jsonObj");
		response.getWriter().write(returnJsonObj.toString());
		
	}
	
	/**
	 * Sends one festival for approval; a missing or non-numeric "societyFestivalId" throws before
	 * any service call.
	 */
	@RequestMapping(value="sendForApprovalSocietyFestivalDetails.htm",method=RequestMethod.POST)
	public void sendForApprovalSocietyFestivalDetails(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		Long societyFestivalId= Long.parseLong(request.getParameter("societyFestivalId"));
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.sendFestivalDetailsForApproval(societyFestivalId, requestParameterMap, requestMap);
		
		JSONObject returnObject=new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
		
	}
	
    /**
     * Publishes a festival to the society's members; same id parsing and success reply as the
     * approval request.
     */
    @RequestMapping(value="publishSocietyFestivalDetailsToMembers.htm",method=RequestMethod.POST)
	public void publishSocietyFestivalDetailsToMembers(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		Long societyFestivalId= Long.parseLong(request.getParameter("societyFestivalId"));
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.publishFestivalDetailsToSociety(societyFestivalId, requestParameterMap, requestMap);
		
		JSONObject returnObject=new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
		
	}
	
	/**
	 * Returns a view name rather than writing JSON, so the form fragment renders from whatever the
	 * service put into the model map. Unlike most handlers it declares no checked exception.
	 */
	@RequestMapping(value="getFestivalEnrollmentPage.htm",method=RequestMethod.GET)
	public String getFestivalEnrollmentPage(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) {
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.getFestivalEnrollmentDetails(requestParameterMap, requestMap);


		return "event/_festivalEnrollmentForm";
		
	}
	/**
	 * Only the parameter map reaches the service; the model map is not passed and stays unused.
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value="saveFestivalEnrollmentUserDetailsForm.htm",method=RequestMethod.POST)
	public void saveFestivalEnrollmentUserDetailsForm(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.saveFestivalEnrollmentDetails(requestParameterMap);
		JSONObject returnObject=new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
		
	}
	
	/**
	 * Despite the grid in its name this renders the event dashboard fragment, built from the
	 * meeting-approval data the service places in the model.
	 */
	@RequestMapping(value="getDashboardEventGrid.htm",method=RequestMethod.GET)
	public String getDashboardEventGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		eventServiceAPI.getDashboardMeetingApprovalGrid(requestParameterMap, requestMap);
		return "event/_eventDashboard";
	}
	
	/**
	 * Applies an approval decision to one meeting; a missing "meetingId" throws
	 * NumberFormatException before the service runs.
	 */
	@RequestMapping(value="approvalMeetingSubmit.htm",method=RequestMethod.POST)
	public void approvalMeetingSubmit(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		// meetingId
		Long meetingId = Long.parseLong(request.getParameter("meetingId"));

		// The decision itself travels in the parameter map; the controller reads nothing from it
		// but the id.
		Map<String, String[]> requestParameterMap = request.getParameterMap();

		eventServiceAPI.approvalMeetingSubmit(meetingId,requestParameterMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());

	}
	/**
	 * Renders the approval dashboard fragment from the festival-approval data the service places
	 * in the model.
	 */
	@RequestMapping(value="getDashboardApprovalGrid.htm",method=RequestMethod.GET)
	public String getDashboardApprovalGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.getDashboardSocietyFestivalApprovalGrid(requestParameterMap, requestMap);
		
		return "event/_approvalDashboard";
	}
	
	/**
	 * Festival counterpart of approvalMeetingSubmit, keyed by the "festivalId" parameter.
	 */
	@RequestMapping(value="approvalFesivalSubmit.htm",method=RequestMethod.POST)
	public void approvalFesivalSubmit(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		// festivalId
		Long festivalId = Long.parseLong(request.getParameter("festivalId"));

		Map<String, String[]> requestParameterMap = request.getParameterMap();

		eventServiceAPI.approvalFestivalSubmit(festivalId,requestParameterMap);
		JSONObject returnObject = new JSONObject();
		returnObject.put("success", true);
		response.getWriter().write(returnObject.toString());

	}
	/**
	 * Unlike the other dashboard handlers this one writes JSON from "jsonObj" and returns no view.
	 * It also uses no society id from the session.
	 */
	@RequestMapping(value="getDashboardSocietyBookPropertyApprovalGrid.htm",method=RequestMethod.GET)
	public void getDashboardSocietyBookPropertyApprovalGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.getDashboardSocietyBookPropertyApprovalGrid(requestParameterMap, requestMap);
		
		String returnJsonObj = (String)requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());
		
	}
	
	/**
	 * Along with the raw parameters, this grid also gets a GridJSON that the inherited helper
	 * builds from the same request.
	 */
	@RequestMapping(value="getDashboardSocietyPropertyUserFestivalGrid.htm",method=RequestMethod.GET)
	public void getDashboardSocietyPropertyUserFestivalGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		GridJSON gridJSON = getGridJSONDetailsFromRequest(request);

		eventServiceAPI.getDashboardSocietyPropertyUserFestivalGrid(requestParameterMap, requestMap, gridJSON);
		
		String returnJsonObj = (String)requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());
		
	}
	
	/**
	 * Same action-then-notify order as cancelBookPropertyEvent; the notification depends on the
	 * service call returning normally.
	 */
	@RequestMapping(value="approvalBookPropertySubmit.htm",method=RequestMethod.POST)
	public void approvalBookPropertySubmit(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		// bookPropertyId
		Long bookPropertyId= Long.parseLong(request.getParameter("bookPropertyId"));
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.bookPropertyForEventApprovalAction(bookPropertyId, requestParameterMap, requestMap);

		
		eventNotificationAPI.sendNotificationForBookPropertyForEvent(bookPropertyId);
		JSONObject returnObject=new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
	}
	
	/**
	 * Society-scoped notice grid served by the web service handler.
	 */
	@RequestMapping(value="getSocietyNoticeGrid.htm",method=RequestMethod.GET)
	public void getSocietyNoticeGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		// The attribute is cast to HashMap here, not to Map, so the stored session map must be a
		// HashMap or this throws ClassCastException.
		Map sessionBOMap=(HashMap<String,Object>)session.getAttribute("sessionCommonModelMap");
		Long societyId=(Long)sessionBOMap.get("societyID");
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		// GridJSON is built from the request, so the notice grid gets the same paging details as
		// the festival user grid.
		GridJSON gridJSON = getGridJSONDetailsFromRequest(request);
				
		eventWebServiceHandlerAPI.getSocietyNoticeGrid(societyId, requestParameterMap, requestMap, gridJSON);
		
		String returnJsonObj = (String)requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());
	}
	
	@RequestMapping(value="getDashboardSocietyNoticeGrid.htm",method=RequestMethod.GET)
	public String getDashboardSocietyNoticeGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		// An empty GridJSON is passed here, so any paging or sorting must come from the raw
		// parameter map the handler also receives.
		GridJSON gridJSON = new GridJSON();

		eventWebServiceHandlerAPI.getDashboardSocietyNoticeBoardGrid(requestParameterMap, requestMap,gridJSON);
		
		// The view lives under "society/", not "event/", though this controller serves it.
		return "society/_NoticePage";
	}
	
	
	/**
	 * Renders the poll list fragment from the model the service fills.
	 */
	@RequestMapping(value="getDashboardSocietyPollGrid.htm",method=RequestMethod.GET)
	public String getDashboardSocietyPollGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.getDashBoardPollList(requestParameterMap, requestMap);
		return "event/_DashBoardPollListPage";
	}
	/**
	 * Records a user's poll answer; the answer data comes from the parameter map and no id is
	 * parsed here.
	 */
	@RequestMapping(value="submitUserDashBoardPoll.htm",method=RequestMethod.POST)
	public void submitUserDashBoardPoll(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.submitUserDashBoardPoll(requestParameterMap, requestMap);

		JSONObject returnObject=new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());

	}
	/**
	 * Stores a secret-ballot response from the request parameters, with the same fixed success
	 * reply.
	 */
	@RequestMapping(value="submitBallotResponseDetails.htm",method=RequestMethod.POST)
	public void submitBallotResponseDetails(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.submitBallotResponseDetails(requestParameterMap, requestMap);

		JSONObject returnObject=new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
	}
	/**
	 * Secret ballot grid for the session's society; it needs the session map and the "jsonObj"
	 * entry.
	 */
	@RequestMapping(value="getSocietySecretBallotGrid.htm",method=RequestMethod.GET)
	public void getSocietySecretBallotGrid(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response,HttpSession session) throws Exception{
		
		Map<String,Object> sessionCommonModelMap=(Map<String, Object>)session.getAttribute("sessionCommonModelMap");
		Long societyId=(Long)sessionCommonModelMap.get("societyID");
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.getSocietySecretBallotGrid(societyId, requestParameterMap, requestMap);
		
		String returnJsonObj = (String)requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());
		
	}

	/**
	 * Publishes one ballot; a missing or non-numeric "ballotId" throws before the service call.
	 */
	@RequestMapping(value="publishSocietySecretBallot.htm",method=RequestMethod.POST)
	public void publishSocietySecretBallot(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		

		Long ballotId= Long.parseLong(request.getParameter("ballotId"));
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.publishSocietySecretBallot(ballotId, requestParameterMap, requestMap);
		
		JSONObject returnObject=new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
		
	}
	
	/**
	 * Closes one ballot, with the same id rules as publishing it.
	 */
	@RequestMapping(value="closeSocietySecretBallot.htm",method=RequestMethod.POST)
	public void closeSocietySecretBallot(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		

		Long ballotId= Long.parseLong(request.getParameter("ballotId"));
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventServiceAPI.closeSocietySecretBallot(ballotId, requestParameterMap, requestMap);
		
		JSONObject returnObject=new JSONObject();
		returnObject.put("success", true);
		
		response.getWriter().write(returnObject.toString());
		
	}
	
	@RequestMapping(value="getBallotResultDetails.htm",method=RequestMethod.GET)
	public void getBallotResultDetails(Map<String, Object> requestMap,HttpServletRequest request,HttpServletResponse response) throws Exception{
		

		// Same "ballotId" rule as publish and close, but this is a GET whose result comes back as
		// JSON via "jsonObj".
		Long ballotId= Long.parseLong(request.getParameter("ballotId"));
		
		Map<String,String[]> requestParameterMap=request.getParameterMap();
		
		eventWebServiceHandlerAPI.getBallotResultDetails(ballotId, requestParameterMap, requestMap);

		String returnJsonObj = (String)requestMap.get("jsonObj");
		
		response.getWriter().write(returnJsonObj.toString());
	}

}
