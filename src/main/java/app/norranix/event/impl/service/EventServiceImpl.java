/*
 * Serves the society event pages: complaints, property bookings, meetings, festivals and
 * enrolments, polls and ballots. It loads and saves entities through the event, society, user and
 * common DAOs, and puts what a view needs into the request map under fixed keys. Grid methods read
 * the paging from the request and pass a full list, a total count and a row builder to putGrid.
 * putGrid keeps the page and stores the JSON. The acting user comes from getCurrentUserId. The
 * status moves are made here: NEW, SENT_FOR_APPROVAL, PUBLISHED, PENDING, CANCELLED and CLOSED.
 * The DAO queries then filter on those values.
 */
package app.norranix.event.impl.service;

import static app.norranix.society.impl.service.SocietyServiceImpl.getCurrentUserId;
import static app.norranix.society.impl.service.SocietyServiceImpl.getGridJSON;
import static app.norranix.society.impl.service.SocietyServiceImpl.getLongParameter;
import static app.norranix.society.impl.service.SocietyServiceImpl.getPageList;
import static app.norranix.society.impl.service.SocietyServiceImpl.getParameter;

import app.norranix.common.api.dao.CommonDaoAPI;
import app.norranix.common.bo.GridJSON;
import app.norranix.event.api.dao.EventDaoAPI;
import app.norranix.event.api.service.EventServiceAPI;
import app.norranix.event.bo.BallotBO;
import app.norranix.event.bo.BallotNominationBO;
import app.norranix.event.bo.BallotPositionBO;
import app.norranix.event.bo.BallotResponseBO;
import app.norranix.event.bo.BallotResponseDetailsBO;
import app.norranix.event.bo.BookPropertyBO;
import app.norranix.event.bo.ComplaintBO;
import app.norranix.event.bo.EventStatus;
import app.norranix.event.bo.FestivalAcceptanceUserDetailsBO;
import app.norranix.event.bo.FestivalApprovalBO;
import app.norranix.event.bo.PollResponseBO;
import app.norranix.event.bo.PollResponseDetailsBO;
import app.norranix.event.bo.SocietyFestivalBO;
import app.norranix.event.bo.SocietyFestivalPropertyMappingBO;
import app.norranix.event.bo.SocietyMeetingBO;
import app.norranix.event.bo.SocietyMeetingRoleMappingBO;
import app.norranix.event.bo.SocietyMeetingUserMappingBO;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.user.api.dao.UserDaoAPI;
import app.norranix.user.bo.UserBO;
import app.norranix.user.bo.UserRoleBO;
import app.norranix.user.bo.UserRoleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.sf.json.JSONArray;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class EventServiceImpl implements EventServiceAPI {

	/**
	 * Holds the literal 1. It is the status filter for properties, meeting grids, polls and
	 * enrolment properties.
	 */
	private static final List<Integer> ACTIVE_STATUS_LIST = Arrays.asList(1);
	private static final List<Integer> PENDING_STATUS_LIST = Arrays.asList(EventStatus.PENDING);
	/**
	 * Complaints in any of these three statuses appear in the society complaint grid.
	 */
	private static final List<Integer> COMPLAINT_STATUS_LIST = Arrays.asList(EventStatus.NEW, EventStatus.APPROVED, EventStatus.CLOSED);
	// the dashboard offers the published festivals of the coming days
	private static final int FESTIVAL_DASHBOARD_DAYS = 30;

	@Autowired
	private EventDaoAPI eventDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private UserDaoAPI userDaoAPI;

	@Autowired
	private CommonDaoAPI commonDaoAPI;

	/**
	 * Uses the default time zone's calendar, and null means now. For example, saveFestivalDetail
	 * with no start date files the festival under the current year.
	 */
	public static Integer getYear(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date == null ? new Date() : date);
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * A missing or empty periodYear gives the current year. Any other text must be a whole number,
	 * or Integer.valueOf throws NumberFormatException.
	 */
	private static Integer getPeriodYear(Map<String, String[]> requestParameterMap) {
		String periodYear = getParameter(requestParameterMap, "periodYear");
		return periodYear == null || periodYear.isEmpty() ? getYear(null) : Integer.valueOf(periodYear);
	}

	private static String getFullName(UserBO userBO) {
		return userBO == null ? null : userBO.getFullName();
	}

	private static String getPropertyName(SocietyPropertyBO societyPropertyBO) {
		return societyPropertyBO == null ? null : societyPropertyBO.getPropertyName();
	}

	/**
	 * Loads the whole user so that it can be attached to entities before they are saved.
	 */
	private UserBO getCurrentUserBO() {
		return userDaoAPI.getUserBOByID(getCurrentUserId());
	}

	/** The roles a meeting or notice can be meant for: every role but the society admin. */
	public static List<UserRoleBO> getUserRoleBOList(UserDaoAPI userDaoAPI) {
		List<UserRoleBO> userRoleBOList = new ArrayList<UserRoleBO>();
		// Looks up each id from CHAIR_MAN to PROPERTY_FAMILY_MEMBER inclusive, one DAO call per
		// id, so the list is in id order.
		for (long roleId = UserRoleType.CHAIR_MAN; roleId <= UserRoleType.PROPERTY_FAMILY_MEMBER; roleId++) {
			userRoleBOList.add(userDaoAPI.getUserRoleBO(roleId));
		}
		return userRoleBOList;
	}

	private void putSocietyPropertyAndFacilityLists(Long societyId, Map<String, Object> requestMap) {
		// Fills the property and facility choices of the booking and festival forms.
		requestMap.put("societyPropertyBOList", societyDaoAPI.getSocietyPropertyBOList(societyId, ACTIVE_STATUS_LIST, Arrays.asList(true)));
		requestMap.put("facilityBOList", societyDaoAPI.getFacilityBOList(societyId));
	}

	/** Puts the grid's JSON under "jsonObj": one row (made by gridRow) per record of the page, with the count of all. */
	private static <T> void putGrid(Map<String, Object> requestMap, GridJSON gridJSON, List<T> list, Long count, Function<T, Object> gridRow) {
		JSONArray rows = new JSONArray();
		// getPageList cuts the page out of the full list. The count is passed separately, so the
		// grid's total covers all records and not just the page.
		for (T record : getPageList(list, gridJSON)) {
			rows.add(gridRow.apply(record));
		}
		requestMap.put("jsonObj", gridJSON.toGridString(count, rows));
	}

	// Complaints

	@Override
	public void complaintsDetailsPage(Long societyId, Map<String, Object> requestMap) {
		requestMap.put("complaintBO", new ComplaintBO());
	}

	@Override
	public void editComplaintsDetailsPage(Long complaintId, Map<String, Object> requestMap) {
		requestMap.put("complaintBO", eventDaoAPI.getComplaintsBO(complaintId));
	}

	/**
	 * Files a new complaint as the user's, or records the reply and status given to a filed one.
	 */
	@Override
	public void saveComplaintsDetailsPage(ComplaintBO complaintBO, Long societyId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// A null id means a new complaint. The society, the current user as author, the date and
		// the NEW status are all set here, not taken from the form.
		if (complaintBO.getComplaintId() == null) {
			complaintBO.setSocietyBO(societyDaoAPI.getSocietyDetails(societyId));
			complaintBO.setUserBO(getCurrentUserBO());
			complaintBO.setComplaintDate(new Date());
			complaintBO.setComplaintStatus(EventStatus.NEW);
		} else {
			// When editing, the stored complaint is reloaded and only the reply and status are
			// copied over. Any other posted field is ignored. A null status keeps the old one.
			ComplaintBO savedComplaintBO = eventDaoAPI.getComplaintsBO(complaintBO.getComplaintId());
			savedComplaintBO.setComplaintReply(complaintBO.getComplaintReply());
			if (complaintBO.getComplaintStatus() != null) {
				savedComplaintBO.setComplaintStatus(complaintBO.getComplaintStatus());
			}
			complaintBO = savedComplaintBO;
		}
		eventDaoAPI.saveComplaintBO(complaintBO);
	}

	@Override
	public void getSocietyComplaintsGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		// the DAO takes (userId, societyId), whatever its interface's names say
		List<ComplaintBO> complaintBOList = eventDaoAPI.getSocietyComplaintsBOList(getCurrentUserId(), societyId, COMPLAINT_STATUS_LIST);
		// The count is the size of the list, so the total always matches the records loaded.
		putGrid(requestMap, gridJSON, complaintBOList, (long) complaintBOList.size(), complaintBO -> GridJSON.gridRow(complaintBO.getComplaintId(),
				complaintBO.getComplaintSubject(), getFullName(complaintBO.getUserBO()), complaintBO.getComplaintDate(), complaintBO.getComplaintStatus()));
	}

	// Bookings

	@Override
	public void manageAllBookPropertyEvent(Long societyId, Map<String, Object> requestMap) {
	}

	@Override
	public void bookPropertyPage(Long societyId, Map<String, Object> requestMap) {
		requestMap.put("bookPropertyBO", new BookPropertyBO());
		putSocietyPropertyAndFacilityLists(societyId, requestMap);
	}

	@Override
	public void viewBookPropertyPage(Long bookPropertyId, Map<String, Object> requestMap) {
		BookPropertyBO bookPropertyBO = eventDaoAPI.getBookPropertyBO(bookPropertyId);
		requestMap.put("bookPropertyBO", bookPropertyBO);
		putSocietyPropertyAndFacilityLists(bookPropertyBO.getSocietyBO().getSocietyId(), requestMap);
	}

	/**
	 * Saves the user's booking of a society property as pending, in the property's society.
	 */
	@Override
	public void bookPropertyForEvent(BookPropertyBO bookPropertyBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// The society is found from the chosen property, not from the request, so the booking
		// belongs to the property's society.
		bookPropertyBO.setSocietyBO(societyDaoAPI.getSocietyBOFromPropertyId(bookPropertyBO.getSocietyPropertyBO().getSocietyPropertyId()));
		bookPropertyBO.setUserBO(getCurrentUserBO());
		bookPropertyBO.setBookingStatus(EventStatus.PENDING);
		eventDaoAPI.bookPropertyForEvent(bookPropertyBO);
	}

	@Override
	public void getSocietyPropertyBookForEventsGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		Long userId = getCurrentUserId();
		putGrid(requestMap, gridJSON, eventDaoAPI.getBookPropertyBOList(userId, societyId), eventDaoAPI.getCountOfBookPropertyBOList(userId, societyId),
				EventServiceImpl::getBookPropertyGridRow);
	}

	/**
	 * Shared by the booking grid and the dashboard approval grid. A missing property, facility or
	 * user gives a null cell, not an exception.
	 */
	private static Object getBookPropertyGridRow(BookPropertyBO bookPropertyBO) {
		return GridJSON.gridRow(bookPropertyBO.getBookPropertyId(), bookPropertyBO.getEventName(), getPropertyName(bookPropertyBO.getSocietyPropertyBO()),
				bookPropertyBO.getFacilityBO() == null ? null : bookPropertyBO.getFacilityBO().getFacilityName(), bookPropertyBO.getBookingFromDate(),
				bookPropertyBO.getBookingToDate(), getFullName(bookPropertyBO.getUserBO()), bookPropertyBO.getBookingStatus());
	}

	/**
	 * Without userActionTypeId the booker cancels the booking; with it (APPROVED or REJECTED) a panel member of the
	 * society answers a pending booking.
	 */
	@Override
	public void bookPropertyForEventApprovalAction(Long bookPropertyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		BookPropertyBO bookPropertyBO = eventDaoAPI.getBookPropertyBO(bookPropertyId);
		String userActionTypeId = getParameter(requestParameterMap, "userActionTypeId");
		Long userId = getCurrentUserId();
		// With no action, only the booker changes anything, by cancelling. Any other user leaves
		// the status as it was, and the save below writes it back unchanged.
		if (userActionTypeId == null) {
			if (bookPropertyBO.getUserBO().getUserId().equals(userId)) {
				bookPropertyBO.setBookingStatus(EventStatus.CANCELLED);
			}
		} else if (eventDaoAPI.isApprovalUserForBookPropery(userId, bookPropertyId, PENDING_STATUS_LIST, EventStatus.PANEL_ROLE_ID_LIST)) {
			bookPropertyBO.setBookingStatus(Integer.valueOf(userActionTypeId));
			bookPropertyBO.setApprovalRemark(getParameter(requestParameterMap, "userComment"));
			bookPropertyBO.setActionTakenByUserBO(getCurrentUserBO());
			bookPropertyBO.setActionTakenDate(new Date());
		}
		eventDaoAPI.bookPropertyForEvent(bookPropertyBO);
	}

	@Override
	public void getDashboardSocietyBookPropertyApprovalGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		Long userId = getCurrentUserId();
		Date today = new Date();
		// the list the DAO binds as societyPanelList holds role ids
		putGrid(requestMap, gridJSON, eventDaoAPI.getDashboardSocietyBookPropertyApprovalGrid(userId, today, EventStatus.PANEL_ROLE_ID_LIST),
				eventDaoAPI.getCountOfDashboardSocietyBookPropertyApprovalGrid(userId, today, EventStatus.PANEL_ROLE_ID_LIST),
				EventServiceImpl::getBookPropertyGridRow);
	}

	// Meetings

	@Override
	public void manageAllMeetingPage(Long societyId, Map<String, Object> requestMap) {
		// the DAO takes (societyId, userId)
		requestMap.put("periodYearList", eventDaoAPI.getSocietyMeetingSchedulePeriodYearList(societyId, getCurrentUserId()));
		// Lets the page preselect the current year in the year list.
		requestMap.put("currentPeriodYear", getYear(null));
	}

	@Override
	public void scheduleNewMeetingPage(Long societyId, Map<String, Object> requestMap) {
		requestMap.put("societyMeetingBO", new SocietyMeetingBO());
		requestMap.put("meetingTypeBOList", eventDaoAPI.getMeetingTypeBOList());
		requestMap.put("userRoleBOList", getUserRoleBOList(userDaoAPI));
	}

	/** An edit or view page's record under boName, the ids of the roles it is meant for, and its society's id. */
	public static void putRoleMappedPage(Map<String, Object> requestMap, String boName, Object bo, SocietyBO societyBO, List<UserRoleBO> userRoleBOList) {
		requestMap.put(boName, bo);
		requestMap.put("selectedUserRoleIdList", userRoleBOList.stream().map(UserRoleBO::getUserRoleId).collect(Collectors.toList()));
		requestMap.put("societyId", societyBO.getSocietyId());
	}

	@Override
	public void editMeetingPage(Long societyMeetingId, Map<String, Object> requestMap) {
		SocietyMeetingBO societyMeetingBO = eventDaoAPI.getSocietyMeetingBO(societyMeetingId);
		// Fills the type and role choices first, then puts the loaded meeting under the same key.
		// Reversing the order would leave the empty form object in the map.
		scheduleNewMeetingPage(null, requestMap);
		putRoleMappedPage(requestMap, "societyMeetingBO", societyMeetingBO, societyMeetingBO.getSocietyBO(), eventDaoAPI
				.getSocietyMeetingRoleMappingBO(societyMeetingId).stream().map(SocietyMeetingRoleMappingBO::getUserRoleBO).collect(Collectors.toList()));
	}

	@Override
	public void viewMeetingPage(Long societyMeetingId, Map<String, Object> requestMap) {
		// Fills the same map as the edit page, so the two views differ only in their templates.
		editMeetingPage(societyMeetingId, requestMap);
	}

	@Override
	public void getSocietyMeetingGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		Long userId = getCurrentUserId();
		// The year defaults to the current one. Each row of the page makes one more query, to
		// count the meeting's accepted invitations.
		Integer periodYear = getPeriodYear(requestParameterMap);
		// the status list the DAO binds is of meeting statuses
		putGrid(requestMap, gridJSON, eventDaoAPI.getSocietyMeetingBOList(userId, societyId, periodYear, ACTIVE_STATUS_LIST),
				eventDaoAPI.getCountOfSocietyMeetingBOList(userId, societyId, periodYear, ACTIVE_STATUS_LIST),
				societyMeetingBO -> GridJSON.gridRow(societyMeetingBO.getSocietyMeetingId(), societyMeetingBO.getMeetingTitle(),
						societyMeetingBO.getMeetingTypeBO() == null ? null : societyMeetingBO.getMeetingTypeBO().getMeetingTypeName(),
						societyMeetingBO.getMeetingDate(), societyMeetingBO.getMeetingTime(), societyMeetingBO.getMeetingVenue(),
						eventDaoAPI.getCountOfSocietyMeetingAcceptedUserList(societyMeetingBO.getSocietyMeetingId(), Arrays.asList(EventStatus.APPROVED))));
	}

	/**
	 * The user's invitations to coming meetings, and the meetings and festivals of the day.
	 */
	@Override
	public void getDashboardMeetingApprovalGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long userId = getCurrentUserId();
		requestMap.put("societyMeetingUserMappingBOList", eventDaoAPI.getDashboardMeetingApprovalGrid(userId, new Date()));
		List<Object> societyMeetingBOList = new ArrayList<Object>();
		List<Object> societyFestivalBOList = new ArrayList<Object>();
		// The DAO returns meetings and festivals in one list. Anything that is not a
		// SocietyMeetingBO is put in the festival list.
		for (Object event : eventDaoAPI.getDashboadEventList(userId, new Date())) {
			(event instanceof SocietyMeetingBO ? societyMeetingBOList : societyFestivalBOList).add(event);
		}
		requestMap.put("societyMeetingBOList", societyMeetingBOList);
		requestMap.put("societyFestivalBOList", societyFestivalBOList);
	}

	/**
	 * An invited user's first answer (userActionTypeId APPROVED to accept, REJECTED to decline, with userComment).
	 */
	@Override
	public void approvalMeetingSubmit(Long meetingId, Map<String, String[]> requestParameterMap) {
		Long userId = getCurrentUserId();
		// The answer is stored only while the user's invitation is still pending. A second submit
		// fails this check and changes nothing, without an error.
		if (eventDaoAPI.isApprovalUserForMeeting(userId, meetingId, PENDING_STATUS_LIST)) {
			// the DAO takes (meetingId, userId)
			SocietyMeetingUserMappingBO societyMeetingUserMappingBO = eventDaoAPI.getSocietyMeetingUserMappingBO(meetingId, userId);
			// Non-numeric userActionTypeId throws NumberFormatException before anything is saved.
			societyMeetingUserMappingBO.setAcceptanceStatus(Integer.valueOf(getParameter(requestParameterMap, "userActionTypeId")));
			societyMeetingUserMappingBO.setUserRemark(getParameter(requestParameterMap, "userComment"));
			societyMeetingUserMappingBO.setActionTakenDate(new Date());
			eventDaoAPI.saveSocietyMeetingUserMappingBO(societyMeetingUserMappingBO);
		}
	}

	// Festivals

	@Override
	public void manageAllFestivalPage(Long societyId, Map<String, Object> requestMap) {
		// the DAO takes (societyId, userId)
		requestMap.put("periodYearList", eventDaoAPI.getSocietyFetivalPeriodYearList(societyId, getCurrentUserId()));
		requestMap.put("currentPeriodYear", getYear(null));
	}

	@Override
	public void scheduleFestivalCelebrationPage(Long societyId, Map<String, Object> requestMap) {
		requestMap.put("societyFestivalBO", new SocietyFestivalBO());
		putSocietyPropertyAndFacilityLists(societyId, requestMap);
		requestMap.put("foodTypeBOList", commonDaoAPI.getAllFoodTypeBOList());
		requestMap.put("foodDietOptionBOList", commonDaoAPI.getAllFoodDietOptionBOList());
	}

	@Override
	public void editFestivalCelebrationPage(Long festivalId, Map<String, Object> requestMap) {
		SocietyFestivalBO societyFestivalBO = eventDaoAPI.getSocietyFestivalBO(festivalId);
		// The option lists are filled before the loaded festival replaces the empty one under
		// "societyFestivalBO". The order matters, or the blank object would remain.
		scheduleFestivalCelebrationPage(societyFestivalBO.getSocietyBO().getSocietyId(), requestMap);
		requestMap.put("societyFestivalBO", societyFestivalBO);
		requestMap.put("societyId", societyFestivalBO.getSocietyBO().getSocietyId());
	}

	@Override
	public void viewFestivalCelebrationPage(Long festivalId, Map<String, Object> requestMap) {
		editFestivalCelebrationPage(festivalId, requestMap);
	}

	@Override
	public void saveFestivalDetail(SocietyFestivalBO societyFestivalBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// A new festival starts as NEW. When editing, only the listed fields are copied onto the
		// stored row, so its society and status stay as they were.
		if (societyFestivalBO.getFestivalId() == null) {
			societyFestivalBO.setFestivalStatus(EventStatus.NEW);
		} else {
			SocietyFestivalBO savedSocietyFestivalBO = eventDaoAPI.getSocietyFestivalBO(societyFestivalBO.getFestivalId());
			savedSocietyFestivalBO.setFestivalName(societyFestivalBO.getFestivalName());
			savedSocietyFestivalBO.setFestivalDescription(societyFestivalBO.getFestivalDescription());
			savedSocietyFestivalBO.setFestivalStartDate(societyFestivalBO.getFestivalStartDate());
			savedSocietyFestivalBO.setFestivalEndDate(societyFestivalBO.getFestivalEndDate());
			savedSocietyFestivalBO.setSocietyPropertyBO(societyFestivalBO.getSocietyPropertyBO());
			savedSocietyFestivalBO.setFacilityBO(societyFestivalBO.getFacilityBO());
			savedSocietyFestivalBO.setFoodTypeBO(societyFestivalBO.getFoodTypeBO());
			savedSocietyFestivalBO.setFoodDietOptionBO(societyFestivalBO.getFoodDietOptionBO());
			societyFestivalBO = savedSocietyFestivalBO;
		}
		// Recomputed on every save, so moving the start date into another year moves the festival
		// to that year's grid.
		societyFestivalBO.setPeriodYear(getYear(societyFestivalBO.getFestivalStartDate()));
		eventDaoAPI.saveSocietyFestivalBO(societyFestivalBO);
	}

	@Override
	public void getSocietyFestivalGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		Long userId = getCurrentUserId();
		Integer periodYear = getPeriodYear(requestParameterMap);
		putGrid(requestMap, gridJSON, eventDaoAPI.getSocietyFestivalBOList(userId, societyId, periodYear),
				eventDaoAPI.getCountOfSocietyFestivalBOList(userId, societyId, periodYear), EventServiceImpl::getFestivalGridRow);
	}

	private static Object getFestivalGridRow(SocietyFestivalBO societyFestivalBO) {
		return GridJSON.gridRow(societyFestivalBO.getFestivalId(), societyFestivalBO.getSocietyBO().getSocietyName(), societyFestivalBO.getFestivalName(),
				societyFestivalBO.getFestivalStartDate(), societyFestivalBO.getFestivalEndDate(), getPropertyName(societyFestivalBO.getSocietyPropertyBO()),
				societyFestivalBO.getFestivalStatus());
	}

	/**
	 * The society's secretary and panel members each get a pending approval of the festival.
	 */
	@Override
	public void sendFestivalDetailsForApproval(Long festivalId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		SocietyFestivalBO societyFestivalBO = eventDaoAPI.getSocietyFestivalBO(festivalId);
		// One pending approval is created per panel user before the status changes. Both run in
		// this method's transaction, so a runtime failure in either undoes the other.
		eventDaoAPI.sendForApprovalFestivalBO(societyFestivalBO,
				societyDaoAPI.getAllSocietyPanelUserList(societyFestivalBO.getSocietyBO().getSocietyId(), EventStatus.PANEL_ROLE_ID_LIST));
		societyFestivalBO.setFestivalStatus(EventStatus.SENT_FOR_APPROVAL);
		eventDaoAPI.saveSocietyFestivalBO(societyFestivalBO);
	}

	@Override
	public void publishFestivalDetailsToSociety(Long festivalId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		SocietyFestivalBO societyFestivalBO = eventDaoAPI.getSocietyFestivalBO(festivalId);
		// Sets PUBLISHED directly. Only published festivals reach the members' dashboard grid.
		societyFestivalBO.setFestivalStatus(EventStatus.PUBLISHED);
		eventDaoAPI.saveSocietyFestivalBO(societyFestivalBO);
	}

	/**
	 * The user's pending festival approvals, the bookings the user may answer and the ballots open to the user's vote.
	 */
	@Override
	public void getDashboardSocietyFestivalApprovalGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) throws Exception {
		List<Object> festivalApprovalBOList = new ArrayList<Object>();
		List<Object> bookPropertyBOList = new ArrayList<Object>();
		List<Object> ballotBOList = new ArrayList<Object>();
		// The DAO returns three kinds of rows in one list. Rows that are neither
		// FestivalApprovalBO nor BookPropertyBO go to the ballot list.
		for (Object approvalBO : eventDaoAPI.getDashboardApprovalBOList(getCurrentUserId(), new Date())) {
			(approvalBO instanceof FestivalApprovalBO ? festivalApprovalBOList : approvalBO instanceof BookPropertyBO ? bookPropertyBOList : ballotBOList)
					.add(approvalBO);
		}
		requestMap.put("festivalApprovalBOList", festivalApprovalBOList);
		requestMap.put("bookPropertyBOList", bookPropertyBOList);
		requestMap.put("ballotBOList", ballotBOList);
	}

	/**
	 * A pending approver's answer (userActionTypeId APPROVED or REJECTED, with userComment).
	 */
	@Override
	public void approvalFestivalSubmit(Long festivalId, Map<String, String[]> requestParameterMap) {
		Long userId = getCurrentUserId();
		// Only an approver whose approval is still pending may answer. Later submits are ignored,
		// and the DAO records the answer.
		if (eventDaoAPI.isApprovalUserForFestival(userId, festivalId, PENDING_STATUS_LIST)) {
			// the DAO takes (festivalId, userId, comment, action)
			eventDaoAPI.approvalFesivalSubmit(festivalId, userId, getParameter(requestParameterMap, "userComment"),
					Integer.valueOf(getParameter(requestParameterMap, "userActionTypeId")));
		}
	}

	/**
	 * Unlike the other grids, the caller supplies the paging. The window runs from now to the same
	 * time 30 days later. A festival counts when it overlaps that window.
	 */
	@Override
	public void getDashboardSocietyPropertyUserFestivalGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap, GridJSON gridJSON) {
		Long userId = getCurrentUserId();
		Date startTime = new Date();
		Calendar endTime = Calendar.getInstance();
		endTime.add(Calendar.DAY_OF_MONTH, FESTIVAL_DASHBOARD_DAYS);
		List<Integer> festivalStatusList = Arrays.asList(EventStatus.PUBLISHED);
		putGrid(requestMap, gridJSON, eventDaoAPI.getDashboardSocietyUserPropertyFestivalGrid(userId, startTime, endTime.getTime(), festivalStatusList),
				eventDaoAPI.getCountDashboardSocietyUserPropertyFestivalGrid(userId, startTime, endTime.getTime(), festivalStatusList),
				EventServiceImpl::getFestivalGridRow);
	}

	/**
	 * The enrolment form of a festival for one of the user's properties in its society (propertyId, else the first).
	 */
	@Override
	public void getFestivalEnrollmentDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long festivalId = getLongParameter(requestParameterMap, "festivalId");
		SocietyFestivalBO societyFestivalBO = eventDaoAPI.getSocietyFestivalBO(festivalId);
		// the DAO takes (societyId, userId)
		List<SocietyPropertyBO> societyPropertyBOList = societyDaoAPI.getUserPropertyBOList(societyFestivalBO.getSocietyBO().getSocietyId(),
				getCurrentUserId(), ACTIVE_STATUS_LIST, Arrays.asList(false, true));
		Long propertyId = getLongParameter(requestParameterMap, "propertyId");
		// Without a propertyId, the user's first property in the festival's society is chosen.
		// With no properties at all, propertyId stays null and no enrolment is looked up.
		if (propertyId == null && !societyPropertyBOList.isEmpty()) {
			propertyId = societyPropertyBOList.get(0).getSocietyPropertyId();
		}
		requestMap.put("societyFestivalBO", societyFestivalBO);
		requestMap.put("societyPropertyBOList", societyPropertyBOList);
		requestMap.put("propertyId", propertyId);
		requestMap.put("societyFestivalPropertyMappingBO", propertyId == null ? null : eventDaoAPI.getFestivalPropertyMappingBO(festivalId, propertyId));
		requestMap.put("foodDietOptionBOList", commonDaoAPI.getAllFoodDietOptionBOList());
	}

	/**
	 * Enrols the property in the festival, or replaces its enrolment: one row per attendeeName with its foodDietOptionId.
	 */
	@Override
	public void saveFestivalEnrollmentDetails(Map<String, String[]> requestParameterMap) {
		Long festivalId = getLongParameter(requestParameterMap, "festivalId");
		Long propertyId = getLongParameter(requestParameterMap, "propertyId");
		// the DAO takes (festivalId, propertyId)
		SocietyFestivalPropertyMappingBO mappingBO = eventDaoAPI.getFestivalPropertyMappingBO(festivalId, propertyId);
		// No mapping means the first enrolment. The festival and property are loaded by id and
		// attached before the attendees are added.
		if (mappingBO == null) {
			mappingBO = new SocietyFestivalPropertyMappingBO();
			mappingBO.setSocietyFestivalBO(eventDaoAPI.getSocietyFestivalBO(festivalId));
			mappingBO.setSocietyPropertyBO(societyDaoAPI.getSocietyBuildingLevelPropertyBO(propertyId));
		}
		// The loop walks a copy, because removing from the list it iterates would throw
		// ConcurrentModificationException. Each old row is deleted explicitly, since taking it out
		// of the list does not delete it.
		for (FestivalAcceptanceUserDetailsBO acceptanceBO : new ArrayList<FestivalAcceptanceUserDetailsBO>(mappingBO.getFestivalAcceptanceUserDetailsBOList())) {
			mappingBO.getFestivalAcceptanceUserDetailsBOList().remove(acceptanceBO);
			eventDaoAPI.deleteFestivalAcceptanceUserDetailsBO(acceptanceBO);
		}
		String[] attendeeNames = requestParameterMap.getOrDefault("attendeeName", new String[0]);
		String[] foodDietOptionIds = requestParameterMap.getOrDefault("foodDietOptionId", new String[0]);
		for (int i = 0; i < attendeeNames.length; i++) {
			// Blank names are skipped, and diet ids pair with names by position. For example,
			// names A, blank, B with diets 1, 2, 3 give A with 1 and B with 3, and the attendee
			// count is 2.
			if (!attendeeNames[i].trim().isEmpty()) {
				FestivalAcceptanceUserDetailsBO acceptanceBO = new FestivalAcceptanceUserDetailsBO();
				acceptanceBO.setSocietyFestivalPropertyMappingBO(mappingBO);
				acceptanceBO.setAttendeeName(attendeeNames[i].trim());
				// A missing or blank diet id leaves that attendee with no diet option. Non-numeric
				// text throws NumberFormatException.
				if (i < foodDietOptionIds.length && !foodDietOptionIds[i].isEmpty()) {
					acceptanceBO.setFoodDietOptionBO(commonDaoAPI.getFoodDietOptionBO(Long.valueOf(foodDietOptionIds[i])));
				}
				mappingBO.getFestivalAcceptanceUserDetailsBOList().add(acceptanceBO);
			}
		}
		mappingBO.setUserBO(getCurrentUserBO());
		mappingBO.setNumberOfAttendees(mappingBO.getFestivalAcceptanceUserDetailsBOList().size());
		eventDaoAPI.saveFestivalPropertyMappingBO(mappingBO);
	}

	// Polls and ballots

	@Override
	public void getDashBoardPollList(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		requestMap.put("pollBOList", eventDaoAPI.getDashboardPollList(getCurrentUserId(), new Date(), ACTIVE_STATUS_LIST));
	}

	/**
	 * Records the user's answer to pollId: each selectedOption.
	 */
	@Override
	public void submitUserDashBoardPoll(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		PollResponseBO pollResponseBO = new PollResponseBO();
		pollResponseBO.setPollBO(eventDaoAPI.getPollBO(getLongParameter(requestParameterMap, "pollId")));
		pollResponseBO.setUserBO(getCurrentUserBO());
		pollResponseBO.setResponseDate(new Date());
		// The response is saved first, so each detail row can point to a stored response. With no
		// selectedOption, the response is saved with no details.
		eventDaoAPI.savePollResponseBO(pollResponseBO);
		for (String selectedOption : requestParameterMap.getOrDefault("selectedOption", new String[0])) {
			PollResponseDetailsBO pollResponseDetailsBO = new PollResponseDetailsBO();
			pollResponseDetailsBO.setPollResponseBO(pollResponseBO);
			pollResponseDetailsBO.setSelectedOption(selectedOption);
			eventDaoAPI.savePollResponseDetailsBO(pollResponseDetailsBO);
		}
	}

	@Override
	public void getSocietySecretBallotGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putGrid(requestMap, getGridJSON(requestParameterMap), eventDaoAPI.getSecretBallotBOList(societyId), eventDaoAPI.getCountOfSecretBallotBOList(societyId),
				ballotBO -> GridJSON.gridRow(ballotBO.getBallotId(), ballotBO.getBallotName(), ballotBO.getBallotType(), ballotBO.getBallotStartDate(),
						ballotBO.getBallotEndDate(), ballotBO.getBallotStatus()));
	}

	/**
	 * Loads the ballot and stores the new status. The publish and close actions differ only in the
	 * status they pass.
	 */
	private void updateBallotStatus(Long ballotId, Integer ballotStatus) {
		BallotBO ballotBO = eventDaoAPI.getBallotBO(ballotId);
		ballotBO.setBallotStatus(ballotStatus);
		eventDaoAPI.saveBallotBO(ballotBO);
	}

	@Override
	public void publishSocietySecretBallot(Long ballotId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		updateBallotStatus(ballotId, EventStatus.PUBLISHED);
	}

	@Override
	public void closeSocietySecretBallot(Long ballotId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		updateBallotStatus(ballotId, EventStatus.CLOSED);
	}

	/**
	 * Records the user's vote in a published ballot: for each position the nomination chosen as nomination_<positionId>.
	 */
	@Override
	public void submitBallotResponseDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		BallotBO ballotBO = eventDaoAPI.getBallotBO(getLongParameter(requestParameterMap, "ballotId"));
		// A ballot that is not published takes no votes, and the call returns without error.
		if (!EventStatus.PUBLISHED.equals(ballotBO.getBallotStatus())) {
			return;
		}
		BallotResponseBO ballotResponseBO = new BallotResponseBO();
		ballotResponseBO.setBallotBO(ballotBO);
		ballotResponseBO.setUserBO(getCurrentUserBO());
		ballotResponseBO.setResponseDate(new Date());
		eventDaoAPI.saveBallotResponseBO(ballotResponseBO);
		for (BallotPositionBO ballotPositionBO : ballotBO.getBallotPositionBOList()) {
			// A position with no posted choice gives null here. The comparison below is then false
			// for every nomination, so no row is stored for that position.
			Long nominationId = getLongParameter(requestParameterMap, "nomination_" + ballotPositionBO.getBallotPositionId());
			for (BallotNominationBO ballotNominationBO : ballotPositionBO.getBallotNominationBOList()) {
				// Only nominations of this position are compared, so an id that belongs to another
				// position's nomination is not stored here.
				if (ballotNominationBO.getBallotNominationId().equals(nominationId)) {
					BallotResponseDetailsBO ballotResponseDetailsBO = new BallotResponseDetailsBO();
					ballotResponseDetailsBO.setBallotResponseBO(ballotResponseBO);
					ballotResponseDetailsBO.setBallotPositionBO(ballotPositionBO);
					ballotResponseDetailsBO.setBallotNominationBO(ballotNominationBO);
					eventDaoAPI.saveBallotResponseDetailsBO(ballotResponseDetailsBO);
				}
			}
		}
	}
}
