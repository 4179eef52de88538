/*
 * Declares the event module's service operations, whose names cover complaints, property bookings,
 * meetings, festivals, polls and secret ballots. Every method returns void, so a result reaches
 * the caller only through the requestMap it fills or through side effects. Most take an owning id
 * plus the raw request parameters as a map of String arrays.
 */
package app.norranix.event.api.service;

import app.norranix.common.bo.GridJSON;
import app.norranix.event.bo.BookPropertyBO;
import app.norranix.event.bo.ComplaintBO;
import app.norranix.event.bo.SocietyFestivalBO;

import java.util.Map;

public interface EventServiceAPI {

	void complaintsDetailsPage(Long societyId, Map<String, Object> requestMap);

	void editComplaintsDetailsPage(Long complaintId, Map<String, Object> requestMap);

	/**
	 * Takes both the bound ComplaintBO and the raw parameter map, so an implementation can read
	 * request values that are not bound onto the BO.
	 */
	void saveComplaintsDetailsPage(ComplaintBO complaintBO, Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getSocietyComplaintsGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void manageAllBookPropertyEvent(Long societyId, Map<String, Object> requestMap);

	void bookPropertyPage(Long societyId, Map<String, Object> requestMap);

	void viewBookPropertyPage(Long bookPropertyId, Map<String, Object> requestMap);

	/**
	 * Unlike the complaint save, this takes no societyId, so any society must come from the
	 * BookPropertyBO or the parameters.
	 */
	void bookPropertyForEvent(BookPropertyBO bookPropertyBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getSocietyPropertyBookForEventsGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void bookPropertyForEventApprovalAction(Long bookPropertyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * The dashboard grids take no society id, unlike the per-society grids, so their scope cannot
	 * come from an argument.
	 */
	void getDashboardSocietyBookPropertyApprovalGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void manageAllMeetingPage(Long societyId, Map<String, Object> requestMap);

	void scheduleNewMeetingPage(Long societyId, Map<String, Object> requestMap);

	void editMeetingPage(Long societyMeetingId, Map<String, Object> requestMap);

	void viewMeetingPage(Long societyMeetingId, Map<String, Object> requestMap);

	void getSocietyMeetingGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getDashboardMeetingApprovalGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * One of three methods with no requestMap, along with approvalFestivalSubmit and
	 * saveFestivalEnrollmentDetails, so it can hand nothing back but side effects.
	 */
	void approvalMeetingSubmit(Long meetingId, Map<String, String[]> requestParameterMap);

	void manageAllFestivalPage(Long societyId, Map<String, Object> requestMap);

	void scheduleFestivalCelebrationPage(Long societyId, Map<String, Object> requestMap);

	void editFestivalCelebrationPage(Long festivalId, Map<String, Object> requestMap);

	void viewFestivalCelebrationPage(Long festivalId, Map<String, Object> requestMap);

	void saveFestivalDetail(SocietyFestivalBO societyFestivalBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getSocietyFestivalGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void sendFestivalDetailsForApproval(Long festivalId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void publishFestivalDetailsToSociety(Long festivalId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * The only method here declared to throw a checked Exception, so callers must catch or declare
	 * it.
	 */
	void getDashboardSocietyFestivalApprovalGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) throws Exception;

	void approvalFestivalSubmit(Long festivalId, Map<String, String[]> requestParameterMap);

	/**
	 * The only method here taking a GridJSON, which the caller supplies.
	 */
	void getDashboardSocietyPropertyUserFestivalGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap, GridJSON gridJSON);

	void getFestivalEnrollmentDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveFestivalEnrollmentDetails(Map<String, String[]> requestParameterMap);

	void getDashBoardPollList(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void submitUserDashBoardPoll(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getSocietySecretBallotGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void publishSocietySecretBallot(Long ballotId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void closeSocietySecretBallot(Long ballotId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void submitBallotResponseDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
}
