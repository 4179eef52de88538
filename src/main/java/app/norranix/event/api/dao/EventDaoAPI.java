/*
 * Declares the data-access contract for society events: complaints, property bookings, meetings
 * with their role and user mappings, festivals with their property mappings and approvals,
 * dashboard grids, approval checks, notices, polls and ballots. It holds no state and carries only
 * signatures, so all behaviour rests on the implementing class. Many list methods have a count
 * companion that takes the same arguments, so a caller can fill a grid and its total from one
 * filter. Filters are passed as lists of integer status or action-type codes, or long role ids,
 * alongside the user, society and date.
 */
package app.norranix.event.api.dao;

import app.norranix.common.bo.GridJSON;
import app.norranix.event.bo.BallotBO;
import app.norranix.event.bo.BallotNominationBO;
import app.norranix.event.bo.BallotPositionBO;
import app.norranix.event.bo.BallotResponseBO;
import app.norranix.event.bo.BallotResponseDetailsBO;
import app.norranix.event.bo.BookPropertyBO;
import app.norranix.event.bo.ComplaintBO;
import app.norranix.event.bo.FestivalAcceptanceUserDetailsBO;
import app.norranix.event.bo.FestivalApprovalBO;
import app.norranix.event.bo.MeetingAgendaDetailsBO;
import app.norranix.event.bo.MeetingTypeBO;
import app.norranix.event.bo.NoticeRoleMappingBO;
import app.norranix.event.bo.PollBO;
import app.norranix.event.bo.PollResponseBO;
import app.norranix.event.bo.PollResponseDetailsBO;
import app.norranix.event.bo.SocietyFestivalBO;
import app.norranix.event.bo.SocietyFestivalPropertyMappingBO;
import app.norranix.event.bo.SocietyMeetingBO;
import app.norranix.event.bo.SocietyMeetingRoleMappingBO;
import app.norranix.event.bo.SocietyMeetingUserMappingBO;
import app.norranix.event.bo.SocietyNoticeBO;
import app.norranix.user.bo.UserBO;

import java.util.Date;
import java.util.List;

/**
 * Methods with no access modifier are still public, as every interface member is, so the mix of
 * explicit public and none changes nothing.
 */
public interface EventDaoAPI {

	// Complaint
	public void saveComplaintBO(ComplaintBO complaintBO);

	/**
	 * complaintStatusList is the set of complaint statuses the lookup is filtered by, so a caller
	 * passing a different set gets a different list for the same user.
	 */
	public List<ComplaintBO> getSocietyComplaintsBOList(Long userId,
			Long societyId, List<Integer> complaintStatusList);

	/**
	 * Looks up a single complaint by its id; it is given no user or society, so it cannot scope
	 * the result by them the way the list method can.
	 */
	public ComplaintBO getComplaintsBO(Long complaintId);

	// Book Property
	public void bookPropertyForEvent(BookPropertyBO bookPropertyBO);

	public BookPropertyBO getBookPropertyBO(Long bookPropertyId);

	public List<BookPropertyBO> getBookPropertyBOList(Long userId,
			Long societyId);

	/**
	 * Count companion to getBookPropertyBOList; pass the same userId and societyId so the total
	 * matches the rows listed.
	 */
	public Long getCountOfBookPropertyBOList(Long userId, Long societyId);

	// Society Meeting

	public List<String> getSocietyMeetingSchedulePeriodYearList(Long societyId,
			Long userId);

	public List<MeetingTypeBO> getMeetingTypeBOList();

	public MeetingTypeBO getMeetingTypeBO(Long meetingTypeId);

	public void saveSocietyMeetingBO(SocietyMeetingBO societyMeetingBO);

	public void saveSocietyMeetingRoleMappingBO(
			SocietyMeetingRoleMappingBO societyMeetingRoleMappingBO);

	public List<SocietyMeetingRoleMappingBO> getSocietyMeetingRoleMappingBO(
			Long societyMeetingId);

	/**
	 * Takes only the meeting id, so it covers every role mapping of that meeting at once, unlike
	 * the single-entity deletes that take a whole BO.
	 */
	void deleteAllSocietyMeetingRoleMappingBOList(Long societyMeetingId);

	void deleteMeetingAgendaDetailsBO(
			MeetingAgendaDetailsBO meetingAgendaDetailsBO);

	public void saveSocietyMeetingUserMappingBO(
			SocietyMeetingUserMappingBO societyMeetingUserMappingBO);

	public SocietyMeetingBO getSocietyMeetingBO(Long societyMeetingId);

	public List<SocietyMeetingBO> getSocietyMeetingBOList(Long userId,
			Long societyId, Integer meetingPeriodYear,
			List<Integer> meetingStatusList);

	/**
	 * Takes the same four arguments as getSocietyMeetingBOList, period year and status list
	 * included, so both calls describe one filtered set.
	 */
	public Long getCountOfSocietyMeetingBOList(Long userId, Long societyId,
			Integer meetingPeriodYear, List<Integer> meetingStatusList);

	/**
	 * acceptedActionTypeIdList sets which user action codes count as acceptance, so the number
	 * depends on the codes the caller passes rather than on a fixed rule in this contract.
	 */
	public Long getCountOfSocietyMeetingAcceptedUserList(
			Long societyMeetingId, List<Integer> acceptedActionTypeIdList);

	/**
	 * Keyed by the pair of meeting and user, and returns one mapping rather than a list.
	 */
	public SocietyMeetingUserMappingBO getSocietyMeetingUserMappingBO(
			Long societyMeetingId, Long userId);

	// Festival
	public List<String> getSocietyFetivalPeriodYearList(Long societyId,
			Long userId);

	public void saveSocietyFestivalBO(SocietyFestivalBO societyFestivalBO);

	public SocietyFestivalBO getSocietyFestivalBO(Long societyFestivalId);

	public List<SocietyFestivalBO> getSocietyFestivalBOList(Long userId,
			Long societyId, Integer currentPeriodYear);

	public Long getCountOfSocietyFestivalBOList(Long userId, Long societyId,
			Integer currentPeriodYear);

	/**
	 * Receives the festival together with the users chosen to approve it, so one call carries both
	 * the festival and its approver set.
	 */
	public void sendForApprovalFestivalBO(SocietyFestivalBO societyFestivalBO,
			List<UserBO> selectedUserBOList);

	/**
	 * Records one user's action on one festival: actionType is the action code and userRemark is
	 * the text passed with it.
	 */
	public void approvalFesivalSubmit(Long societyFestivalId, Long userId,
			String userRemark, Integer actionType);

	/**
	 * Two overloads: this one narrows by property as well as festival; the one-argument form looks
	 * up the mapping by its own id.
	 */
	SocietyFestivalPropertyMappingBO getFestivalPropertyMappingBO(
			Long festivalId, Long propertyId);

	SocietyFestivalPropertyMappingBO getFestivalPropertyMappingBO(Long festivalPropertyMappingId);

	public void saveFestivalPropertyMappingBO(
			SocietyFestivalPropertyMappingBO societyFestivalPropertyMappingBO);

	void deleteFestivalAcceptanceUserDetailsBO(
			FestivalAcceptanceUserDetailsBO festivalAcceptanceUserDetailsBO);

	// Dashboard
	public List<SocietyMeetingBO> getDashboardMeetingBOGrid(Long userId,
			Date currentDate, List<Integer> meetingStatusList);

	public Long getCountOfDashboardMeetingBOGrid(Long userId, Date currentDate,
			List<Integer> meetingStatusList);

	public List<SocietyMeetingUserMappingBO> getDashboardMeetingApprovalGrid(
			Long userId, Date currentDate);

	public List getDashboadEventList(Long userId, Date currentDate);

	/**
	 * Returns a raw List whose element type is not declared, and it is the only method here
	 * declaring throws Exception, so callers must catch or rethrow a checked Exception.
	 */
	public List getDashboardApprovalBOList(Long userId, Date currentDate)
			throws Exception;

	public List<FestivalApprovalBO> getDashboardSocietyFestivalApprovalBOList(
			Long userId, Date currentDate,
			List<Integer> approvalStatusList);

	public Long getCountOfDashboardSocietyFestivalApprovalBOList(Long userId,
			Date currentDate, List<Integer> approvalStatusList);

	/**
	 * Filters by a start and end date, where the other dashboard methods take a single current
	 * date.
	 */
	public List<SocietyFestivalBO> getDashboardSocietyUserPropertyFestivalGrid(
			Long userId, Date startDate, Date endDate,
			List<Integer> festivalStatusList);

	public Long getCountDashboardSocietyUserPropertyFestivalGrid(Long userId,
			Date startDate, Date endDate,
			List<Integer> festivalStatusList);

	/**
	 * panelRoleIdList holds Long role ids, unlike the Integer status lists the other dashboard
	 * grids take.
	 */
	public List<BookPropertyBO> getDashboardSocietyBookPropertyApprovalGrid(
			Long userId, Date currentDate,
			List<Long> panelRoleIdList);

	public Long getCountOfDashboardSocietyBookPropertyApprovalGrid(Long userId,
			Date currentDate, List<Long> panelRoleIdList);

	public List<SocietyNoticeBO> getDashboardSocietyNoticeBoardGrid(
			Long userId, Date currentDate,
			List<Integer> noticeStatusList);

	// Approval
	public boolean isApprovalUserForMeeting(Long userId, Long meetingId,
			List<Integer> waitingActionTypeIdList);

	public boolean isApprovalUserForFestival(Long userId, Long festivalId,
			List<Integer> waitingActionTypeIdList);

	/**
	 * panelRoleIdList limits the check to societies where the user holds one of the listed panel
	 * roles, on top of the waiting action types.
	 */
	public boolean isApprovalUserForBookPropery(Long userId,
			Long bookingPropertyId, List<Integer> waitingActionTypeIdList,
			List<Long> panelRoleIdList);

	public void saveNoticeBO(SocietyNoticeBO societyNoticeBO);

	public SocietyNoticeBO getNoticeBO(Long societyNoticeId);

	public void saveNoticeRoleMappingBO(
			NoticeRoleMappingBO noticeRoleMappingBO);

	public List<NoticeRoleMappingBO> getNoticeRoleMappingBOList(
			Long societyNoticeId);

	public void deleteAllNoticeRoleMappingBOList(Long societyNoticeId);

	/**
	 * The notice listing and its count below are the only methods here that take a GridJSON
	 * alongside the filter; pass the same instance to both to keep the list and its total in step.
	 */
	List<SocietyNoticeBO> getSocietyNoticeList(Long societyId, Long userId,
			List<Integer> noticeStatusList, GridJSON gridJSON);

	Long getSocietyNoticeListCount(Long societyId, Long userId,
			List<Integer> noticeStatusList, GridJSON gridJSON);
	
	void savePollBO(PollBO pollBO);
	
	PollBO getPollBO(Long pollId);
	
	void saveBallotResponseBO(BallotResponseBO ballotResponseBO);
	
	void saveBallotResponseDetailsBO(BallotResponseDetailsBO ballotResponseDetailsBO);
	
	void savePollResponseBO(PollResponseBO pollResponseBO);
	
	void savePollResponseDetailsBO(PollResponseDetailsBO pollResponseDetailsBO);
	
	void saveBallotBO(BallotBO ballotBO);
	
	BallotBO getBallotBO(Long ballotId);
	
	void deleteBallotNominationBO(BallotNominationBO ballotNominationBO);

	void deleteBallotPositionBO(BallotPositionBO ballotPositionBO);
	
	List<BallotBO> getSecretBallotBOList(Long societyId);
	
	Long getCountOfSecretBallotBOList(Long societyId);
	
	/**
	 * Returns a raw List, so the row shape of the ballot result is fixed by the implementation,
	 * not by this signature.
	 */
	List getBallotResponseResultDetails(Long ballotId);
	
	/**
	 * Dashboard poll list with no count companion in this interface.
	 */
	List<PollBO> getDashboardPollList(Long userId, Date currentDate,
			List<Integer> pollStatusList);
}
