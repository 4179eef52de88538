/*
 * Declares request-handling operations whose names cover meeting notices, agendas and minutes with
 * their PDFs, society notices, polls and secret ballots. All return void and every one takes a
 * requestMap, so results go back by filling it. Saves take the bound BO (SocietyMeetingBO,
 * SocietyNoticeBO, PollBO, BallotBO) together with the raw parameters, while page methods take an
 * id.
 */
package app.norranix.event.api.webservicehandler;

import app.norranix.common.bo.GridJSON;
import app.norranix.event.bo.BallotBO;
import app.norranix.event.bo.PollBO;
import app.norranix.event.bo.SocietyMeetingBO;
import app.norranix.event.bo.SocietyNoticeBO;

import java.util.Map;

public interface EventWebServiceHandlerAPI {

	void saveScheduleMeeting(Long societyId, SocietyMeetingBO societyMeetingBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void manageMeetingNoticeAgendaPage(Long societyMeetingId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void manageMeetingMinutesPage(Long societyMeetingId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveMeetingAgendaNoticeDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveMeetingAgendaMinutesDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * This and the next two PDF methods are the only ones here declared to throw a checked
	 * Exception, so callers must catch or declare it.
	 */
	void getMeetingAgendaNoticeDetailsPdf(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) throws Exception;

	void getMeetingAgendaMinutesDetailsPdf(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) throws Exception;

	void meetingAgendaNoticeAndMinutesDetailsPdfByDateRange(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap)
			throws Exception;

	void createNoticeFormPage(Long societyId, Map<String, Object> requestMap);

	void editNoticeFormPage(Long noticeId, Map<String, Object> requestMap);

	void viewNoticeFormPage(Long noticeId, Map<String, Object> requestMap);

	void saveNoticeFormPage(Long societyId, SocietyNoticeBO societyNoticeBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * The two notice grid methods are the only ones taking a GridJSON, supplied by the caller.
	 */
	void getSocietyNoticeGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap, GridJSON gridJSON);

	void getDashboardSocietyNoticeBoardGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap, GridJSON gridJSON);

	void createPollDetailsPage(Long societyId, Map<String, Object> requestMap);

	void savePollDetails(Long societyId, PollBO pollBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void manageSecretBallot(Long societyId, Map<String, Object> requestMap);

	void createECElectionDetailsPage(Long societyId, Map<String, Object> requestMap);

	void createMCElectionDetailsPage(Long societyId, Map<String, Object> requestMap);

	void editBallotDetails(Long ballotId, Map<String, Object> requestMap);

	void saveBallotDetails(Long societyId, BallotBO ballotBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getBallotDetails(Long ballotId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getBallotResultPage(Long ballotId, Map<String, Object> requestMap);

	void getBallotResultDetails(Long ballotId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
}
