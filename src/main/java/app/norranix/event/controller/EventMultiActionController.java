/*
 * Handles the society event screens under the "event" URL prefix: complaints, property bookings,
 * meetings with their notice and minutes agendas, festivals, notices, polls and ballots. Each
 * handler passes ids and request parameters to the event service, web-service handler or
 * notification interface, then returns a view name or a redirect. Most handlers read the society
 * id and the "ajaxPageRandorMode" page flag from the "sessionCommonModelMap" session attribute.
 * Save handlers that redirect to an edit page first store the saved record's id in that map,
 * because the edit handler falls back to it when the request has no id. Three download handlers
 * stream a JasperReports print, found in the model under "jp", as PDF or DOCX.
 */
package app.norranix.event.controller;

import app.norranix.common.bo.FoodDietOptionBO;
import app.norranix.common.bo.FoodTypeBO;
import app.norranix.common.controller.ParentMultiActionController;
import app.norranix.common.editor.FoodDietOptionBOEditor;
import app.norranix.common.editor.FoodTypeBOEditor;
import app.norranix.event.api.notification.EventNotificationAPI;
import app.norranix.event.api.service.EventServiceAPI;
import app.norranix.event.api.webservicehandler.EventWebServiceHandlerAPI;
import app.norranix.event.bo.BallotBO;
import app.norranix.event.bo.BookPropertyBO;
import app.norranix.event.bo.ComplaintBO;
import app.norranix.event.bo.EventStatus;
import app.norranix.event.bo.MeetingTypeBO;
import app.norranix.event.bo.PollBO;
import app.norranix.event.bo.SocietyFestivalBO;
import app.norranix.event.bo.SocietyMeetingBO;
import app.norranix.event.bo.SocietyNoticeBO;
import app.norranix.event.editor.MeetingTypeBOEditor;
import app.norranix.society.api.service.SocietyServiceAPI;
import app.norranix.society.bo.FacilityBO;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.society.editor.FacilityBOEditor;
import app.norranix.society.editor.SocietyPropertyBOEditor;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Mapped under "event", so each handler below answers at event/<value>. It uses the
 * getRequestMapFromSession, updateSessionPageMode, setSocietyDetailsInSession and
 * updateSocietyDetailsInSession helpers of ParentMultiActionController. Handlers that read
 * "societyID" cast it to Long, so that session entry must hold a Long. Create, list and save
 * handlers expect the session map to exist already. The edit and view handlers create an empty one
 * when it is missing.
 */
@Controller
@RequestMapping(value = "event")
public class EventMultiActionController extends ParentMultiActionController {

	@Autowired
	private SocietyServiceAPI societyServiceAPI;

	/**
	 * Serves complaints, property bookings, meeting listing and meeting create, edit and view
	 * pages, and festivals. Each call receives the Spring model map as requestMap together with
	 * the ids it needs.
	 */
	@Autowired
	private EventServiceAPI eventServiceAPI;

	/**
	 * Sends the society-wide broadcast and the message that follows a property booking.
	 */
	@Autowired
	private EventNotificationAPI eventNotificationAPI;

	/**
	 * Handles meeting saves, agenda notice and minutes pages, report generation, notices, polls
	 * and ballots. Several handlers read values back from requestMap after calling it: "jp",
	 * "societyMeetingId", "societyId" and "ballotBO".
	 */
	@Autowired
	private EventWebServiceHandlerAPI eventWebServiceHandlerAPI;

	// ***************MANAGE EVENT DASHBOARD MVC******************//

	@RequestMapping(value = "manageEventDashboard.htm", method = RequestMethod.GET)
	public String manageEventDashboard(Map<String, Object> requestMap,
			HttpSession session) {

		// Returns only the dashboard view name. The model map and the session are accepted but not
		// read or changed.
		return "event/manageEventDashboard";
	}

	// ***************DISPLAY SELECTED SOCIETY DIRECTOR AND SECRATARY LIST TO
	// SEND
	// MESSAGES
	// *******************//
	@RequestMapping(value = "broadCastMessagePage.htm")
	public String broadCastMessagePage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {
		// The parameter map returned here goes straight to setSocietyDetailsInSession. This
		// handler adds nothing to the model itself.
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);
		setSocietyDetailsInSession(requestParameterMap, session);

		return "event/broadCastMessagePage";
	}

	// **************BROADCAST MESSAGE TO SELECTED SOCIETY DIRECTOR AND
	// SECRATARY*************//
	@RequestMapping(value = "submitBroadCastMessage.htm", method = RequestMethod.POST)
	public String submitBroadCastMessage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		// The message goes to the society stored under "societyID" in the session map, and the
		// user lands back on the same broadcast page.
		Map<String, String[]> requestParametMap = getRequestMapFromSession(
				session, request);
		// Only the first value of the "message" parameter is used. Any further values with the
		// same name are ignored.
		String message = requestParametMap.get("message")[0];
		// The cast chain needs the session map to exist and to hold a Long "societyID" before the
		// notification interface is called.
		eventNotificationAPI.sendBroadCastMessage((Long) ((Map<String, Object>) session.getAttribute("sessionCommonModelMap")).get("societyID"), message);

		return "event/broadCastMessagePage";
	}

	// **********SHOW ALL COMPLAINT LIST**************//
	@RequestMapping(value = "manageAllComplaints.htm")
	public String manageAllComplaints(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		// Only the session page mode is refreshed before the complaint list view name is returned.
		// No complaint data is put into the model here.
		updateSessionPageMode(session);
		return "event/manageAllComplaint";
	}

	// ***************************SHOW COMPLAINT DETAILS
	// PAGE***********************//
	@RequestMapping(value = "complaintsDetailsPage.htm")
	public String complaintsDetailsPage(Map<String, Object> requestMap,
			HttpSession session) {

		updateSessionPageMode(session);

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		// The complaintDetails view serves both new and existing complaints. This session flag
		// tells them apart: createMode here, editMode in openComplaintsDetailsPage.
		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"createMode");
		// The new complaint form is prepared for the society in the session, so this handler needs
		// the session map to exist.
		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		eventServiceAPI.complaintsDetailsPage(societyId, requestMap);

		return "event/complaintDetails";
	}

	// ***********************OPEN COMPLAINT DETAILS PAGE TO EDIT IT AND
	// REPLY******************//
	@RequestMapping(value = "openComplaintsDetailsPage.htm")
	public String openComplaintsDetailsPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Map<String, String[]> requestParametMap = getRequestMapFromSession(
				session, request);

		// A session without the common map gets a fresh empty one, so the mode flag can still be
		// stored. This path needs only the complaint id, not the society id.
		if (null == sessionCommonModelMap) {
			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute(
					"sessionCommonModelMap",
					sessionCommonModelMap);
		}

		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"editMode");

		// The complaint comes only from the request parameter, with no session fallback. A value
		// such as "abc" makes Long.parseLong throw NumberFormatException.
		Long complaintId = Long.parseLong(requestParametMap
				.get("complaintId")[0]);

		eventServiceAPI.editComplaintsDetailsPage(complaintId, requestMap);

		return "event/complaintDetails";
	}

	// ************************SAVE/UPDATE COMPLAINT
	// DETAILS********************//
	@RequestMapping(value = "complaintsDetailsPageSave.htm", method = RequestMethod.POST)
	public String complaintsDetailsPageSave(
			@ModelAttribute("complaintBO") ComplaintBO complaintBO,
			BindingResult result, Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) throws Exception {

		// complaintBO is bound from the form fields through the editors registered in initBinder.
		// Because BindingResult follows it in the signature, Spring records binding errors there
		// rather than failing the request before this method runs.
		Map<String, String[]> requestParametMap = getRequestMapFromSession(
				session, request);
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		// The bound complaint is saved with the session society id, the raw parameters and the
		// model map all passed to the service.
		eventServiceAPI.saveComplaintsDetailsPage(complaintBO, societyId,
				requestParametMap, requestMap);

		// Reached only if the save returned without throwing. The handler then redirects to the
		// complaint list instead of rendering a view, so refreshing the browser reloads the list
		// rather than resubmitting the form.
		requestMap.put("isSaveSuccess", true);

		return "redirect:/event/manageAllComplaints.htm";
	}

	// ***********DISPLAY ALL SOCIETY PROPERTIES FOR BOOK AN EVENT******//
	@RequestMapping(value = "manageAllBookPropertyEvent.htm")
	public String manageAllBookPropertyEvent(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		updateSessionPageMode(session);

		// The parameter map returned here is not used by this handler. The booking list below
		// depends only on the session society id.
		getRequestMapFromSession(session, request);

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		eventServiceAPI.manageAllBookPropertyEvent(societyId, requestMap);

		return "event/manageAllBookPropertyEvent";
	}

	// *****************DISPLAY BOOK PROPERTY FOR EVENT FORM
	// UI********************//
	@RequestMapping(value = "bookPropertyPage.htm")
	public String bookPropertyPage(Map<String, Object> requestMap,
			HttpSession session) {
		updateSessionPageMode(session);

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		// The bookPropertyPage view is shared with viewBookPropertyPage, which sets viewMode.
		// createMode marks the blank booking form.
		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"createMode");
		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		eventServiceAPI.bookPropertyPage(societyId, requestMap);

		return "event/bookPropertyPage";
	}

	// ************************VIEW BOOK PROPERTY FOR EVENT
	// DETAILS********************//
	@RequestMapping(value = "viewBookPropertyPage.htm")
	public String viewBookPropertyPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Map<String, String[]> requestParametMap = getRequestMapFromSession(
				session, request);

		// An empty session map is created when missing, because the booking here is found by
		// request id alone.
		if (null == sessionCommonModelMap) {
			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute(
					"sessionCommonModelMap",
					sessionCommonModelMap);
		}

		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"viewMode");

		Long bookPropertyBOId = null;

		// approvalId wins over societyBookProperyId. With approvalId=7 and societyBookProperyId=9,
		// booking 7 is shown. With only societyBookProperyId=9, booking 9 is shown. With neither,
		// a null id is passed to the service.
		if (null != requestParametMap.get("approvalId")) {
			bookPropertyBOId = Long.parseLong(requestParametMap
					.get("approvalId")[0]);
		}

		else if (null != requestParametMap
				.get("societyBookProperyId")) {
			bookPropertyBOId = Long
					.parseLong(requestParametMap
							.get("societyBookProperyId")[0]);
		}

		eventServiceAPI.viewBookPropertyPage(bookPropertyBOId, requestMap);

		return "event/bookPropertyPage";
	}

	// ***************BOOK PROPERTY FOR EVENT DETAILS
	// PAGE***********************//
	@RequestMapping(value = "bookPropertyForEvent.htm", method = RequestMethod.POST)
	public String bookPropertyForEvent(
			@ModelAttribute("bookProperyBO") BookPropertyBO bookPropertyBO,
			BindingResult result, Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) throws Exception {

		Map<String, String[]> requestParametMap = getRequestMapFromSession(
				session, request);

		// The bound booking is saved first, with the raw parameters and the model map.
		eventServiceAPI.bookPropertyForEvent(bookPropertyBO,
				requestParametMap, requestMap);

		// The notification runs after the save and takes its id from the same bound object. It
		// therefore sees whatever booking id the save left on bookPropertyBO. If the save throws,
		// no notification is sent.
		eventNotificationAPI.sendNotificationForBookPropertyForEvent(bookPropertyBO.getBookPropertyId());

		// Redirects to the booking list, so the list is reloaded from the service instead of
		// reusing this request's model.
		return "redirect:/event/manageAllBookPropertyEvent.htm";
	}

	// ****************MANAGE ALL MEETING DETAILS*********************//

	@RequestMapping(value = "manageAllMeetingPage.htm")
	public String manageAllMeetingPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");
		// Loads the meeting list for the session society only. The request parameters fetched
		// above play no part in this call.
		eventServiceAPI.manageAllMeetingPage(societyId, requestMap);

		return "event/manageAllMeetingPage";
	}

	// ****************SCHEDULE NEW MEETING UI*********************//

	@RequestMapping(value = "scheduleNewMeetingPage.htm")
	public String scheduleNewMeetingPage(Map<String, Object> requestMap,
			HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		// meetingSchedulePage is shared by create, edit and view. This flag selects the create
		// form and relies on the session map already existing.
		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"createMode");

		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		eventServiceAPI.scheduleNewMeetingPage(societyId, requestMap);

		return "event/meetingSchedulePage";
	}

	// ****************EDIT MEETING SCHEDULE UI*********************//
	@RequestMapping(value = "editMeetingPage.htm")
	public String editMeetingPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		// Creates the session map when absent so the edit flag has somewhere to live. In that case
		// the session fallback for the meeting id below yields null.
		if (null == sessionCommonModelMap) {
			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute(
					"sessionCommonModelMap",
					sessionCommonModelMap);
		}
		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"editMode");

		Map<String, String[]> requestParametMap = getRequestMapFromSession(
				session, request);
		Long societyMeetingBOId = null;

		// The request parameter takes precedence. When it is absent, as on the redirect from
		// saveMeetingSchedule, the id stored in the session by that save is used instead. If
		// neither is present, null reaches the service.
		if (null != requestParametMap
				.get("societyMeetingId")) {
			societyMeetingBOId = Long
					.parseLong(requestParametMap
							.get("societyMeetingId")[0]);
		} else {
			societyMeetingBOId = (Long) sessionCommonModelMap
					.get("societyMeetingId");
		}

		eventServiceAPI.editMeetingPage(societyMeetingBOId, requestMap);

		// Boolean.parseBoolean is true only for "true" in any letter case, so "1" or "yes" skip
		// the session update. The parameter must also be present for the check to pass.
		if (null != requestParametMap
				.get("isRequestFromDashboard")
				&& Boolean
						.parseBoolean(requestParametMap
								.get("isRequestFromDashboard")[0])) {

			// "societyId" is read from the model only after editMeetingPage has run, so this block
			// must stay after the service call. It moves the session to the meeting's society when
			// the page is opened from the dashboard.
			Long societyId = (Long) requestMap
					.get("societyId");
			updateSocietyDetailsInSession(societyId, session);
		}
		return "event/meetingSchedulePage";
	}

	// ****************VIEW MEETING SCHEDULE DETAILS*********************//
	@RequestMapping(value = "viewMeetingPage.htm")
	public String viewMeetingPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		if (null == sessionCommonModelMap) {
			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute(
					"sessionCommonModelMap",
					sessionCommonModelMap);
		}
		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"viewMode");

		Long societyMeetingBOId = null;
		Map<String, String[]> requestParametMap = getRequestMapFromSession(
				session, request);

		// Unlike the edit handler, viewing has no session fallback. Without a societyMeetingId
		// parameter the service receives null.
		if (null != requestParametMap
				.get("societyMeetingId")) {
			societyMeetingBOId = Long
					.parseLong(requestParametMap
							.get("societyMeetingId")[0]);
		}

		eventServiceAPI.viewMeetingPage(societyMeetingBOId, requestMap);

		return "event/meetingSchedulePage";
	}

	// ****************SAVE/UPDATE MEETING SCHEDULE DETAILS*********************//

	@RequestMapping(value = "saveMeetingSchedule.htm", method = RequestMethod.POST)
	public String saveMeetingSchedule(
			@ModelAttribute("societyMeetingBO") SocietyMeetingBO societyMeetingBO,
			BindingResult result, Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		// The society always comes from the session, not from the form. The meeting is tied to it
		// through a SocietyBO that carries only the id.
		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");
		SocietyBO societyBO = new SocietyBO();
		societyBO.setSocietyId(societyId);
		societyMeetingBO.setSocietyBO(societyBO);
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);
		// The handler receives the society id as well as the meeting and the raw parameters. It
		// leaves the saved meeting id in requestMap under "societyMeetingId".
		eventWebServiceHandlerAPI.saveScheduleMeeting(societyId,
				societyMeetingBO, requestParameterMap, requestMap);

		// Copies the saved meeting's id into the session, where editMeetingPage reads it because
		// the redirect carries no societyMeetingId parameter.
		sessionCommonModelMap.put(
				"societyMeetingId",
				requestMap
						.get("societyMeetingId"));
		// Taking the id out of the model map leaves the session entry as the only copy passed on.
		requestMap.remove("societyMeetingId");
		requestMap.put("isSaveSuccess", true);

		return "redirect:/event/editMeetingPage.htm";
	}

	// ****************DOWNLOAD PDF FOR NOTICE AGENDA*********************//
	@RequestMapping(value = "meetingAgendaNoticeDetailsPdf.htm")
	public void meetingAgendaNoticeDetailsPdf(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);
		// The handler must leave a JasperPrint in requestMap under "jp". The code below reads
		// nothing else from the model.
		eventWebServiceHandlerAPI.getMeetingAgendaNoticeDetailsPdf(societyId,
				requestParameterMap, requestMap);

		JasperPrint jp = (JasperPrint) requestMap
				.get("jp");

		// The report is exported to memory first, so its byte count is known for the
		// Content-Length header before any byte reaches the response.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		JRPdfExporter exporter = new JRPdfExporter();

		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jp);

		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);

		exporter.exportReport();

		// The pattern gives day, abbreviated month name, four-digit year, 12-hour clock time and
		// the AM/PM marker, in the default locale. A new formatter is built on each call because
		// SimpleDateFormat is not thread-safe.
		SimpleDateFormat dateFormatWithTime = new SimpleDateFormat(
				"dd-MMM-yyyy hh:mm a");

		Date timeStamp = new Date();

		// The time of download is placed between the fixed prefix and the .pdf extension, so
		// repeated downloads get different names down to the minute.
		String fileName = "meetingAgendaNotice"
				+ dateFormatWithTime.format(timeStamp) + ".pdf";

		// The attachment disposition makes browsers save the file under this name rather than
		// display it inline.
		response.setHeader("Content-Disposition",
				"attachment; filename=\"" + fileName + "\"");
		response.setContentType("application/pdf");
		response.setContentLength(baos.size());

		// The buffered bytes are copied in one write and flushed. The stream is left open for the
		// servlet container to finish the response.
		ServletOutputStream outputStream = response.getOutputStream();
		baos.writeTo(outputStream);
		outputStream.flush();
	}

	// ****************DOWNLOAD PDF FOR MINUTES AGENDA*********************//
	@RequestMapping(value = "meetingAgendaMinutesDetailsPdf.htm")
	public void meetingAgendaMinutesDetailsPdf(Map<String, Object> requestMap,
			HttpServletRequest request, HttpServletResponse response,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);
		// Same flow as the notice download, with the minutes report under "jp" and the
		// "meetingAgendaMinutes" file prefix.
		eventWebServiceHandlerAPI.getMeetingAgendaMinutesDetailsPdf(societyId,
				requestParameterMap, requestMap);

		JasperPrint jp = (JasperPrint) requestMap
				.get("jp");

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		JRPdfExporter exporter = new JRPdfExporter();

		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jp);

		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);

		exporter.exportReport();

		SimpleDateFormat dateFormatWithTime = new SimpleDateFormat(
				"dd-MMM-yyyy hh:mm a");

		Date timeStamp = new Date();

		String fileName = "meetingAgendaMinutes"
				+ dateFormatWithTime.format(timeStamp) + ".pdf";

		response.setHeader("Content-Disposition",
				"attachment; filename=\"" + fileName + "\"");
		response.setContentType("application/pdf");
		response.setContentLength(baos.size());

		ServletOutputStream outputStream = response.getOutputStream();
		baos.writeTo(outputStream);
		outputStream.flush();
	}

	// ****************DOWNLOAD DOC FOR MEETING NOTICE and MINUTES BASED ON
	// SOCIETY ID AND DATE
	// RANGE*********************//
	@RequestMapping(value = "meetingAgendaNoticeAndMinutesDetailsPdfByDateRange.htm")
	public void meetingAgendaNoticeAndMinutesDetailsPdfByDateRange(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpServletResponse response, HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);
		// The handler builds one report covering notice and minutes for the session society. It
		// reads the date range from the parameters, as its name and the URL suggest.
		eventWebServiceHandlerAPI
				.meetingAgendaNoticeAndMinutesDetailsPdfByDateRange(societyId,
						requestParameterMap, requestMap);

		JasperPrint jp = (JasperPrint) requestMap
				.get("jp");

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Same JRExporterParameter setup as the PDF downloads, but JRDocxExporter writes a Word
		// document. The extension and content type below change to match.
		JRDocxExporter exporter = new JRDocxExporter();

		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jp);

		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, baos);

		exporter.exportReport();

		SimpleDateFormat dateFormatWithTime = new SimpleDateFormat(
				"dd-MMM-yyyy hh:mm a");

		Date timeStamp = new Date();

		String fileName = "meetingAgendaNoticeAndMinutes"
				+ dateFormatWithTime.format(timeStamp) + ".docx";

		response.setHeader("Content-Disposition",
				"attachment; filename=\"" + fileName + "\"");
		// This is the registered MIME type for .docx files, which lets clients open the download
		// with a word processor.
		response.setContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		response.setContentLength(baos.size());

		ServletOutputStream outputStream = response.getOutputStream();
		baos.writeTo(outputStream);
		outputStream.flush();
	}

	// ****************MANAGE MEETING NOTICE DETAILS PAGE
	// *******************//

	@RequestMapping(value = "manageMeetingNoticeAgendaPage.htm")
	public String manageMeetingNoticeAgendaPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);

		Long societyMeetingId = null;

		// The parameter is used when present. Otherwise the id saved by
		// saveMeetingAgendaNoticeDetails is read from the session map, which must then exist.
		if (null != requestParameterMap
				.get("societyMeetingId")) {

			societyMeetingId = Long
					.parseLong(requestParameterMap
							.get("societyMeetingId")[0]);

		} else {
			societyMeetingId = (Long) sessionCommonModelMap
					.get("societyMeetingId");
		}

		// The raw parameter map is passed along with the meeting id, so the handler can read other
		// request values itself.
		eventWebServiceHandlerAPI.manageMeetingNoticeAgendaPage(
				societyMeetingId, requestParameterMap, requestMap);

		return "event/meetingAgendaNoticePage";
	}

	// ****************SAVE/UPDATE MEETING NOTICE DETAILS
	// *******************//

	@RequestMapping(value = "saveMeetingAgendaNoticeDetails.htm", method = RequestMethod.POST)
	public String saveMeetingAgendaNoticeDetails(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);

		// The meeting id is parsed before the save, so a missing or non-numeric "meetingId" stops
		// the request before any notice data is written.
		Long societyMeetingId = Long.parseLong(requestParameterMap
				.get("meetingId")[0]);

		eventWebServiceHandlerAPI.saveMeetingAgendaNoticeDetails(
				requestParameterMap, requestMap);

		// Stored after a successful save so the redirected manageMeetingNoticeAgendaPage, which
		// gets no societyMeetingId parameter, reopens the same meeting.
		sessionCommonModelMap.put(
				"societyMeetingId",
				societyMeetingId);

		requestMap.put("isSaveSuccess", true);

		return "redirect:/event/manageMeetingNoticeAgendaPage.htm";
	}

	// ****************MANAGE MEETING MINUTES DETAILS PAGE
	// *******************//
	@RequestMapping(value = "manageMeetingMinutesPage.htm")
	public String manageMeetingMinutesPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);

		Long societyMeetingId = null;

		// Same choice as the notice page: the request id first, then the id left in the session by
		// saveMeetingAgendaMinutesDetails.
		if (null != requestParameterMap
				.get("societyMeetingId")) {

			societyMeetingId = Long
					.parseLong(requestParameterMap
							.get("societyMeetingId")[0]);

		} else {
			societyMeetingId = (Long) sessionCommonModelMap
					.get("societyMeetingId");
		}

		eventWebServiceHandlerAPI.manageMeetingMinutesPage(societyMeetingId,
				requestParameterMap, requestMap);

		return "event/meetingMinutesPage";
	}

	// ****************SAVE/UPDATE MEETING MINUTES AGENDA DETAILS
	// *******************//

	@RequestMapping(value = "saveMeetingAgendaMinutesDetails.htm", method = RequestMethod.POST)
	public String saveMeetingAgendaMinutesDetails(
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);

		// Parsed before the save for the same reason as in the notice save: a bad "meetingId"
		// fails before anything is written.
		Long societyMeetingId = Long.parseLong(requestParameterMap
				.get("meetingId")[0]);

		eventWebServiceHandlerAPI.saveMeetingAgendaMinutesDetails(
				requestParameterMap, requestMap);

		// Lets the redirect target find the meeting through its session fallback, since the
		// redirect URL carries no id.
		sessionCommonModelMap.put(
				"societyMeetingId",
				societyMeetingId);
		requestMap.put("isSaveSuccess", true);

		return "redirect:/event/manageMeetingMinutesPage.htm";
	}

	// ****************DISPLAY ALL FESTIVALS*********************//

	@RequestMapping(value = "manageAllFestivalPage.htm")
	public String manageAllFestivalPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		// The festival list is loaded for the session society, after updateSessionPageMode has
		// refreshed the page mode.
		eventServiceAPI.manageAllFestivalPage(societyId, requestMap);

		return "event/manageAllFestivalsPage";
	}

	// ******************SCHEDULE NEW FESTIVAL
	// CELEBRATION****************//
	@RequestMapping(value = "newFestivalCelebrationFormPage.htm")
	public String newFestivalCelebrationFormPage(Map<String, Object> requestMap,
			HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		// scheduleFestivalCelebrationPage serves create, edit and view. createMode selects the
		// empty form, and the session map must already exist.
		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"createMode");

		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		eventServiceAPI.scheduleFestivalCelebrationPage(societyId, requestMap);

		return "event/scheduleFestivalCelebrationPage";
	}

	// ******************EDIT FESTIVAL
	// CELEBRATION****************//
	@RequestMapping(value = "editFestivalCelebrationFormPage.htm")
	public String editFestivalCelebrationFormPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		if (null == sessionCommonModelMap) {
			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute(
					"sessionCommonModelMap",
					sessionCommonModelMap);
		}

		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"editMode");

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);
		// festivalId is required here. There is no session fallback, and a missing or non-numeric
		// value stops the request with an exception before the service is called.
		Long festivalId = Long.parseLong(requestParameterMap
				.get("festivalId")[0]);

		eventServiceAPI.editFestivalCelebrationPage(festivalId, requestMap);

		return "event/scheduleFestivalCelebrationPage";
	}

	// ******************VIEW FESTIVAL
	// CELEBRATION****************//
	@RequestMapping(value = "viewFestivalCelebrationFormPage.htm")
	public String viewFestivalCelebrationFormPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		if (null == sessionCommonModelMap) {

			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute(
					"sessionCommonModelMap",
					sessionCommonModelMap);
		}

		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"viewMode");

		Long festivalId = null;

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);
		// approvalId takes precedence over festivalId, matching viewBookPropertyPage. With
		// approvalId=3 and festivalId=5, festival 3 is shown. With neither, null reaches the
		// service.
		if (null != requestParameterMap
				.get("approvalId")) {

			festivalId = Long.parseLong(requestParameterMap
					.get("approvalId")[0]);

		} else if (null != requestParameterMap
				.get("festivalId")) {

			festivalId = Long.parseLong(requestParameterMap
					.get("festivalId")[0]);

		}

		eventServiceAPI.viewFestivalCelebrationPage(festivalId, requestMap);

		if (null != requestParameterMap
				.get("isRequestFromDashboard")
				&& Boolean
						.parseBoolean(requestParameterMap
								.get("isRequestFromDashboard")[0])) {

			// Read only after viewFestivalCelebrationPage has filled the model. The session is
			// switched to the festival's society only for dashboard requests flagged "true".
			Long societyId = (Long) requestMap
					.get("societyId");
			updateSocietyDetailsInSession(societyId, session);
		}

		return "event/scheduleFestivalCelebrationPage";
	}

	// ******************SAVE FESTIVAL DETAILS****************//
	@RequestMapping(value = "saveFestivalDetail.htm", method = RequestMethod.POST)
	public String saveFestivalDetail(
			@ModelAttribute("societyFestivalBO") SocietyFestivalBO societyFestivalBO,
			BindingResult result, Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");
		// As in saveMeetingSchedule, the festival is tied to the session society through an
		// id-only SocietyBO, whatever the form sent.
		SocietyBO societyBO = new SocietyBO();
		societyBO.setSocietyId(societyId);
		societyFestivalBO.setSocietyBO(societyBO);

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);
		eventServiceAPI.saveFestivalDetail(societyFestivalBO,
				requestParameterMap, requestMap);

		// No festival id is stored in the session, because this save returns to the list rather
		// than to an edit page.
		return "redirect:/event/manageAllFestivalPage.htm";
	}

	// ******************DISPLAY ALL NOTICE DETAILS****************//
	@RequestMapping(value = "manageAllNoticePage.htm")
	public String manageAllNoticePage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		updateSessionPageMode(session);
		// The returned parameter map is not used. The notice list view name is returned without
		// adding model data.
		getRequestMapFromSession(session, request);

		return "event/manageAllNoticePage";
	}

	// ******************CREATE NOTICE FORM
	// PAGE****************//
	@RequestMapping(value = "createNoticeFormPage.htm")
	public String createNoticeFormPage(Map<String, Object> requestMap,
			HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		// The noticeDetailPage view is shared with edit and view. createMode selects the
		// new-notice form.
		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"createMode");

		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		eventWebServiceHandlerAPI.createNoticeFormPage(societyId, requestMap);

		return "event/noticeDetailPage";
	}

	// ******************EDIT NOTICE FORM
	// PAGE****************//
	@RequestMapping(value = "editNoticeFormPage.htm")
	public String editNoticeFormPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		if (null == sessionCommonModelMap) {
			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute(
					"sessionCommonModelMap",
					sessionCommonModelMap);
		}

		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"editMode");

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);

		Long noticeId = null;

		// The request's noticeId is preferred. After saveNoticeFormPage redirects here without
		// one, the id it stored under "noticeId" in the session is used.
		if (null != requestParameterMap
				.get("noticeId")) {

			noticeId = Long.parseLong(requestParameterMap
					.get("noticeId")[0]);
		} else {

			noticeId = (Long) sessionCommonModelMap
					.get("noticeId");
		}

		eventWebServiceHandlerAPI.editNoticeFormPage(noticeId, requestMap);

		// The same dashboard rule as the meeting and festival pages applies: only a parameter
		// equal to "true", ignoring case, triggers the society switch. It uses the "societyId" the
		// handler put in the model.
		if (null != requestParameterMap
				.get("isRequestFromDashboard")
				&& Boolean
						.parseBoolean(requestParameterMap
								.get("isRequestFromDashboard")[0])) {

			Long societyId = (Long) requestMap
					.get("societyId");
			updateSocietyDetailsInSession(societyId, session);
		}

		return "event/noticeDetailPage";
	}

	// ******************BALLOT VOTING PAGE****************//
	@RequestMapping(value = "doVotingBallot.htm")
	public String doVotingBallot(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {
		
		Long ballotId=null;
		Map<String, String[]> requestParameterMap= getRequestMapFromSession(session, request);
		// Without a ballotId parameter the handler is still called, with a null id. It also
		// receives the full parameter map.
		if (null != requestParameterMap
				.get("ballotId")) {
			ballotId = Long.parseLong(requestParameterMap
					.get("ballotId")[0]);
		}
		eventWebServiceHandlerAPI.getBallotDetails(ballotId,requestParameterMap, requestMap);
		return "event/ballotVoting";
	}

	// ******************VIEW NOTICE FORM
	// PAGE****************//
	@RequestMapping(value = "viewNoticeFormPage.htm")
	public String viewNoticeFormPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		if (null == sessionCommonModelMap) {
			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute(
					"sessionCommonModelMap",
					sessionCommonModelMap);
		}

		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"viewMode");

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);

		// Viewing a notice needs the noticeId parameter. There is no session fallback as there is
		// when editing.
		Long noticeId = Long.parseLong(requestParameterMap
				.get("noticeId")[0]);

		eventWebServiceHandlerAPI.viewNoticeFormPage(noticeId, requestMap);

		if (null != requestParameterMap
				.get("isRequestFromDashboard")
				&& Boolean
						.parseBoolean(requestParameterMap
								.get("isRequestFromDashboard")[0])) {

			Long societyId = (Long) requestMap
					.get("societyId");
			updateSocietyDetailsInSession(societyId, session);

		}

		return "event/noticeDetailPage";
	}

	// ******************SAVE/UPDATE NOTICE FORM
	// PAGE****************//
	@RequestMapping(value = "saveNoticeFormPage.htm", method = RequestMethod.POST)
	public String saveNoticeFormPage(
			@ModelAttribute("societyNoticeBO") SocietyNoticeBO societyNoticeBO,
			BindingResult result, Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");

		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);

		// The handler gets the session society id explicitly, and the notice bound from the form
		// fields.
		eventWebServiceHandlerAPI.saveNoticeFormPage(societyId, societyNoticeBO,
				requestParameterMap, requestMap);

		requestMap.put("isSaveSuccess", true);

		// getNoticeId() is read after the save, so any id the handler sets on the bound object is
		// what editNoticeFormPage loads after the redirect.
		sessionCommonModelMap.put(
				"noticeId",
				societyNoticeBO.getNoticeId());

		return "redirect:/event/editNoticeFormPage.htm";
	}

	// ******************POLL
	// DETAILS****************//
	@RequestMapping(value = "pollDetails.htm")
	public String pollDetails(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");
		// The poll form is prepared for the session society. No page-mode flag is set for polls.
		eventWebServiceHandlerAPI.createPollDetailsPage(societyId, requestMap);

		return "event/pollDetails";
	}

	// SAVE POLL DETAILS
	@RequestMapping(value = "savePollDetails.htm", method = RequestMethod.POST)
	public String savePollDetails(@ModelAttribute("pollBO") PollBO pollBO,
			BindingResult result, Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);

		eventWebServiceHandlerAPI.savePollDetails(societyId, pollBO,
				requestParameterMap, requestMap);
		requestMap.put("isSaveSuccess", true);
		// After saving, the user goes to the common dashboard rather than back to a poll page.
		return "redirect:/common/myDashboard.htm";
	}

	// ******************MANAGE SECRET BALLOT
	// DETAILS****************//
	@RequestMapping(value = "manageSecretBallot.htm")
	public String manageSecretBallot(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		updateSessionPageMode(session);
		getRequestMapFromSession(session, request);
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		// The ballot list for the session society is loaded after the page mode is refreshed.
		eventWebServiceHandlerAPI.manageSecretBallot(societyId, requestMap);

		return "event/manageSecretBallot";
	}

	// ******************CREATE EC ELECTION
	// DETAILS****************//
	@RequestMapping(value = "createECElectionDetailsPage.htm")
	public String createECElectionDetailsPage(Map<String, Object> requestMap,
			HttpSession session) {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		// EC and MC elections have separate create views. Each create handler sets createMode, and
		// editBallotDetailsPage later picks the view by ballot type.
		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"createMode");

		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		eventWebServiceHandlerAPI.createECElectionDetailsPage(societyId,
				requestMap);

		return "event/ecElectionDetailsPage";
	}

	// ******************CREATE MC ELECTION
	// DETAILS****************//
	@RequestMapping(value = "createMCElectionDetailsPage.htm")
	public String createMCElectionDetailsPage(Map<String, Object> requestMap,
			HttpSession session) {

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		// Same preparation as the EC form, but the MC handler call and the MC view are used.
		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"createMode");

		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");

		eventWebServiceHandlerAPI.createMCElectionDetailsPage(societyId,
				requestMap);

		return "event/mcElectionDetailsPage";
	}

	// ******************EDIT BALLOT
	// DETAILS****************//
	@RequestMapping(value = "editBallotDetailsPage.htm")
	public String editBallotDetailsPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		String retrunPage;

		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		if (null == sessionCommonModelMap) {
			sessionCommonModelMap = new HashMap<String, Object>();
			session.setAttribute(
					"sessionCommonModelMap",
					sessionCommonModelMap);
		}

		sessionCommonModelMap
				.put("ajaxPageRandorMode",
						"editMode");

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);
		// ballotId is required. A missing or non-numeric value throws before editBallotDetails
		// runs.
		Long ballotId = Long
				.parseLong(requestParameterMap.get("ballotId")[0]);

		eventWebServiceHandlerAPI.editBallotDetails(ballotId, requestMap);

		// The view choice depends on editBallotDetails having placed a BallotBO under "ballotBO".
		// equals is then called on its ballot type, so both must be non-null.
		BallotBO ballotBO = (BallotBO) requestMap
				.get("ballotBO");

		// ballot type 1 is an EC election, any other an MC election
		if (ballotBO.getBallotType().equals(EventStatus.EC_ELECTION)) {
			retrunPage = "event/ecElectionDetailsPage";

		} else {

			retrunPage = "event/mcElectionDetailsPage";
		}

		return retrunPage;
	}

	// ******************SAVE BALLOT
	// DETAILS****************//
	@RequestMapping(value = "saveBallotDetails.htm", method = RequestMethod.POST)
	public String saveBallotDetails(
			@ModelAttribute("ballotBO") BallotBO ballotBO, BindingResult result,
			Map<String, Object> requestMap, HttpServletRequest request,
			HttpSession session) throws Exception {
		Map<String, Object> sessionCommonModelMap = (Map<String, Object>) session
				.getAttribute("sessionCommonModelMap");
		Long societyId = (Long) sessionCommonModelMap
				.get("societyID");
		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);

		// Both EC and MC forms post here. The handler gets the session society id and the bound
		// ballot, and the user returns to the ballot list.
		eventWebServiceHandlerAPI.saveBallotDetails(societyId, ballotBO,
				requestParameterMap, requestMap);
		requestMap.put("isSaveSuccess", true);
		return "redirect:/event/manageSecretBallot.htm";
	}

	// ******************VAIW BALLOT RESULT
	// DETAILS****************//
	@RequestMapping(value = "getBallotResultPage.htm")
	public String getBallotResultPage(Map<String, Object> requestMap,
			HttpServletRequest request, HttpSession session) {

		Map<String, String[]> requestParameterMap = getRequestMapFromSession(
				session, request);

		// The result page needs a numeric ballotId parameter. There is no session fallback.
		Long ballotId = Long.parseLong(requestParameterMap
				.get("ballotId")[0]);

		eventWebServiceHandlerAPI.getBallotResultPage(ballotId, requestMap);

		return "event/ballotResult";
	}

	@InitBinder
	public void initBinder(HttpServletRequest request,
			ServletRequestDataBinder binder) {

		// Each editor converts the submitted value of a field of its type into that BO. The same
		// new editor set is registered on every binder.
		binder.registerCustomEditor(SocietyPropertyBO.class,
				new SocietyPropertyBOEditor());

		binder.registerCustomEditor(FacilityBO.class, new FacilityBOEditor());

		binder.registerCustomEditor(FoodDietOptionBO.class,
				new FoodDietOptionBOEditor());

		binder.registerCustomEditor(FoodTypeBO.class, new FoodTypeBOEditor());

		binder.registerCustomEditor(MeetingTypeBO.class,
				new MeetingTypeBOEditor());

		// Non-lenient parsing rejects a day or month out of range instead of rolling it into the
		// next month. Passing true to CustomDateEditor turns an empty field into null rather than
		// a binding error.
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		df.setLenient(false);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(df, true));
	}

}
