/*
 * Hibernate data access for a society's events: complaints, property bookings, meetings,
 * festivals, notices, polls and secret ballots. Every method takes the session bound to the
 * current context from the injected factory, so callers must run inside a transaction or other
 * scope that binds one; nothing here opens, flushes or commits a session. Writes go either through
 * saveOrUpdate, save, update or delete on entities, or through bulk named statements run with
 * executeUpdate. Reads use get by identifier or named queries whose parameters are bound by name.
 * List and count methods come in pairs over the same parameters so a grid can show a page and its
 * total, and two dashboard methods merge several queries into one untyped list.
 */
package app.norranix.event.impl.daoimpl;

import app.norranix.common.bo.GridJSON;
import app.norranix.common.impl.daoimpl.ParentDaoImpl;
import app.norranix.event.api.dao.EventDaoAPI;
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
import app.norranix.user.bo.UserRoleType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Holds no state beyond the injected factory, so one instance can serve every caller. Entity
 * writes are tracked by the caller's current session and written when it flushes, while the
 * executeUpdate statements run against the database at once.
 */
public class EventDaoImpl extends ParentDaoImpl implements EventDaoAPI {

	/**
	 * Injected by Spring; getCurrentSession on it returns the session tied to the running
	 * transaction and fails when none is bound.
	 */
	@Autowired
	private SessionFactory sessionFactory;
	
	/**
	 * Inserts the complaint when it is new and updates it when it already carries an identifier;
	 * the row is written on flush.
	 */
	public void saveComplaintBO(ComplaintBO complaintBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(complaintBO);
	}


	public List<ComplaintBO> getSocietyComplaintsBOList(Long userId,
			Long societyId, List<Integer> complaintStatusList) {
		Session session = sessionFactory.getCurrentSession();
		
		// The named query is looked up by key in the mapping configuration, and every parameter
		// name set below must occur in it or binding fails. userId and societyId are unboxed into
		// setLong, so a null for either throws NullPointerException before the query runs.
		Query query = session.getNamedQuery("event.get.society.complaints.list");
		query.setLong("userId", userId);
		query.setLong("societyId", societyId);
		query.setParameterList("complaintStatusList", complaintStatusList);
		// list() returns an empty list rather than null when nothing matches; the generic cast is
		// unchecked, so element types come from the query's select clause.
		List<ComplaintBO> complaintsBOList = (List<ComplaintBO>)query.list();
		
		return complaintsBOList;
	}


	public ComplaintBO getComplaintsBO(Long complaintId) {
		Session session = sessionFactory.getCurrentSession();
		// get checks the session cache first, then the database, and returns null when no
		// complaint has this id, so callers must null-check.
		ComplaintBO complaintBO = (ComplaintBO)session.get(ComplaintBO.class, complaintId);
		return complaintBO;
	}


	/**
	 * Only persists the booking entity as given; no availability or overlap check happens here.
	 */
	public void bookPropertyForEvent(BookPropertyBO bookPropertyBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(bookPropertyBO);
	}

	public BookPropertyBO getBookPropertyBO(Long bookPropertyBoId) {
		Session session = sessionFactory.getCurrentSession();
		// Returns null when no booking has this id.
		BookPropertyBO bookPropertyBO = (BookPropertyBO) session.get(BookPropertyBO.class, bookPropertyBoId);
		return bookPropertyBO;
	}


	public List<BookPropertyBO> getBookPropertyBOList(Long userId, Long societyId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("event.fetch.book.property.list.from.userid");
		query.setLong("userId", userId);
		query.setLong("societyId", societyId);
		// Pairs with getCountOfBookPropertyBOList, which takes the same userId and societyId so a
		// page and its total agree.
		List<BookPropertyBO> bookPropertyBOList = query.list();
		return bookPropertyBOList;
	}


	public Long getCountOfBookPropertyBOList(Long userId, Long societyId) {
		Session session = sessionFactory.getCurrentSession();
		Query query  = session.getNamedQuery("event.fetch.count.book.property.list.from.userid");
		query.setLong("userId", userId);
		query.setLong("societyId", societyId);
		// uniqueResult returns null when the query yields no row and throws when it yields more
		// than one, so the count query must produce exactly one value.
		Long count = (Long)query.uniqueResult();
		return count;
	}
	/**
	 * Each element is whatever the query projects, typed as String only by an unchecked cast,
	 * while getSocietyMeetingBOList takes the year as an Integer.
	 */
	public List<String> getSocietyMeetingSchedulePeriodYearList(
			Long societyId, Long userId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("event.get.society.meeting.schedule.periods.year.list");
		query.setLong("societyId", societyId);
		query.setLong("userId", userId);

		List<String> meetingSchedulePeriodYearList = (List<String>) query
				.list();
		return meetingSchedulePeriodYearList;
	}


	/**
	 * No parameters are bound, so the query cannot vary by society or user; every caller gets the
	 * same meeting types.
	 */
	public List<MeetingTypeBO> getMeetingTypeBOList() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("event.get.meeting.type.bo.list");
		List<MeetingTypeBO> meetingTypeBOList = (List<MeetingTypeBO>) query
				.list();
		return meetingTypeBOList;
	}


	public MeetingTypeBO getMeetingTypeBO(Long meetingTypeId) {
		Session session = sessionFactory.getCurrentSession();
		// Returns null when no meeting type has this id.
		MeetingTypeBO meetingTypeBO = (MeetingTypeBO) session.get(
				MeetingTypeBO.class, meetingTypeId);
		return meetingTypeBO;
	}


	/**
	 * Same insert-or-update rule as the other save methods; related role and user mappings are
	 * saved by their own methods below.
	 */
	public void saveSocietyMeetingBO(SocietyMeetingBO societyMeetingBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyMeetingBO);
	}


	/**
	 * One call persists one role mapping; a meeting with several roles needs one call per mapping.
	 */
	public void saveSocietyMeetingRoleMappingBO(
			SocietyMeetingRoleMappingBO societyMeetingRoleMappingBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyMeetingRoleMappingBO);
	}


	public List<SocietyMeetingRoleMappingBO> getSocietyMeetingRoleMappingBO(
			Long meetingId) {
		Session session = sessionFactory.getCurrentSession();
		// Returns every role mapping read for one meeting, or an empty list;
		// deleteAllSocietyMeetingRoleMappingBOList takes the same meetingId.
		Query query = session.getNamedQuery("event.get.meeting.role.mapping.list");
		query.setLong("meetingId", meetingId);
		List<SocietyMeetingRoleMappingBO> societyMeetingRoleMappingBOList = (List<SocietyMeetingRoleMappingBO>)query
				.list();
		return societyMeetingRoleMappingBOList;
	}


	public void deleteAllSocietyMeetingRoleMappingBOList(Long meetingId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("event.delete.meeting.role.mapping.list");
		query.setLong("meetingId", meetingId);
		// executeUpdate runs the bulk delete at once and its row count is discarded. It skips
		// cascades and does not evict mapping objects already loaded in this session, so such
		// objects still sit in memory after their rows are gone.
		query.executeUpdate();
		
	}


	/**
	 * The agenda item must be persistent or carry an identifier; its row is removed on flush.
	 */
	public void deleteMeetingAgendaDetailsBO(MeetingAgendaDetailsBO meetingAgendaDetailsBO) {
		Session session = sessionFactory.getCurrentSession();
		session.delete(meetingAgendaDetailsBO);
	}


	public SocietyMeetingUserMappingBO getSocietyMeetingUserMappingBO(
			Long meetingId, Long userId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("event.get.meeting.user.mapping.bo.from.userid.and.meetingid");
		query.setLong("meetingId", meetingId);
		query.setLong("userId", userId);
		List<SocietyMeetingUserMappingBO> societyMeetingUserMappingBOList = (List<SocietyMeetingUserMappingBO>)query.list();
		// When several mappings match, only the first in the query's order is returned; with none,
		// null tells the caller the user has no mapping for this meeting.
		if(societyMeetingUserMappingBOList.size() > 0){
			return societyMeetingUserMappingBOList.get(0);
		}
		return null;
	}


	/**
	 * Inserts a new mapping or updates one obtained from getSocietyMeetingUserMappingBO.
	 */
	public void saveSocietyMeetingUserMappingBO(
			SocietyMeetingUserMappingBO societyMeetingUserMappingBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyMeetingUserMappingBO);
	}


	public SocietyMeetingBO getSocietyMeetingBO(Long societyMeetingBOId) {
		Session session = sessionFactory.getCurrentSession();
		// Returns null when no meeting has this id.
		SocietyMeetingBO societyMeetingBO = (SocietyMeetingBO) session.get(
				SocietyMeetingBO.class, societyMeetingBOId);
		return societyMeetingBO;
	}


	public List<SocietyMeetingBO> getSocietyMeetingBOList(Long userId,
			Long societyId, Integer periodYear,
			List<Integer> meetingStatusList) {
		// userId, societyId and periodYear are unboxed by setLong and setInteger, so any of them
		// being null throws NullPointerException; meetingStatusList is bound as an in-list.
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("event.get.society.meeting.list");
		query.setLong("userId", userId);
		query.setLong("societyId", societyId);
		query.setInteger("periodYear", periodYear);
		query.setParameterList("meetingStatusList", meetingStatusList);
		
		List<SocietyMeetingBO> societyMeetingBOList = (List<SocietyMeetingBO>)query.list();
		return societyMeetingBOList;
	}


	public Long getCountOfSocietyMeetingBOList(Long userId, Long societyId,
			Integer periodYear, List<Integer> meetingStatusList) {
		Session session = sessionFactory.getCurrentSession();
		// Count twin of getSocietyMeetingBOList; it must receive the same four arguments for the
		// total to match the listed rows.
		Query query = session.getNamedQuery("event.get.count.society.meeting.list");
		query.setLong("userId", userId);
		query.setLong("societyId", societyId);
		query.setInteger("periodYear", periodYear);
		query.setParameterList("meetingStatusList", meetingStatusList);
		
		Long societyMeetingBOListCount = (Long)query.uniqueResult();
		return societyMeetingBOListCount;
	}

	
	public Long getCountOfSocietyMeetingAcceptedUserList(Long societyMeetingId, List<Integer> meetingAcceptanceStatusList) {
		Session session = sessionFactory.getCurrentSession();
		// The caller picks which acceptance statuses are counted, so different lists give
		// different head counts for the same meeting.
		Query query = session.getNamedQuery("event.get.count.society.meeting.acceptance.user.list");
		query.setLong("societyMeetingId", societyMeetingId);		
		query.setParameterList("meetingAcceptanceStatusList", meetingAcceptanceStatusList);
		
		Long societyMeetingAcceptedtCount = (Long)query.uniqueResult();
		return societyMeetingAcceptedtCount;
	}


	public List<String> getSocietyFetivalPeriodYearList(Long societyId,
			Long userId) {
		// Festival counterpart of getSocietyMeetingSchedulePeriodYearList, with the same unchecked
		// String typing of the projected years.
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("event.get.society.festival.periods.year.list");
		query.setLong("societyId", societyId);
		query.setLong("userId", userId);

		List<String> festivalPeriodYearList = (List<String>) query
				.list();
		return festivalPeriodYearList;
	}


	/**
	 * Inserts or updates the festival; its approval rows are managed separately by
	 * sendForApprovalFestivalBO.
	 */
	public void saveSocietyFestivalBO(SocietyFestivalBO societyFestivalBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyFestivalBO);
		
	}


	public SocietyFestivalBO getSocietyFestivalBO(Long societyFestivalId) {
		Session session = sessionFactory.getCurrentSession();
		// Returns null when no festival has this id.
		SocietyFestivalBO societyFestivalBO = (SocietyFestivalBO) session.get(
				SocietyFestivalBO.class, societyFestivalId);
		return societyFestivalBO;
	}


	public List<SocietyFestivalBO> getSocietyFestivalBOList(Long userId,
			Long societyId, Integer periodYear) {
		Session session = sessionFactory.getCurrentSession();
		// periodYear goes through setInteger, so a null year throws NullPointerException.
		Query query = session.getNamedQuery("event.get.society.festival.bo.list");
		query.setLong("userId", userId);
		query.setLong("societyId", societyId);
		query.setInteger("periodYear", periodYear);		
		List<SocietyFestivalBO> societyFestivalBOList = (List<SocietyFestivalBO>)query.list();
		return societyFestivalBOList;
	}


	public Long getCountOfSocietyFestivalBOList(Long userId, Long societyId,
			Integer periodYear) {
		Session session = sessionFactory.getCurrentSession();
		// Count twin of getSocietyFestivalBOList over the same three arguments.
		Query query = session.getNamedQuery("event.get.count.society.festival.bo.list");
		query.setLong("userId", userId);
		query.setLong("societyId", societyId);
		query.setInteger("periodYear", periodYear);
		
		Long societyFestivalBOListCount = (Long)query.uniqueResult();
		return societyFestivalBOListCount;
	}


	public void sendForApprovalFestivalBO(SocietyFestivalBO societyFestivalBO,
			List<UserBO> societyPanelUserBOList) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query =  session.getNamedQuery("event.get.society.festival.approval.list");
		// The festival must already have an identifier, because getFestivalId is unboxed into
		// setLong.
		query.setLong("festivalId", societyFestivalBO.getFestivalId());
		
		List<FestivalApprovalBO> festivalApprovalBOList = (List<FestivalApprovalBO>)query.list();
		// Existing approval rows mean the festival was sent before: each is reset to PENDING with
		// its action date cleared, and societyPanelUserBOList is not read. Only when none exist is
		// one PENDING row created per panel user; for example, three panel users give three new
		// rows, and a later send with four users resets those three and adds none.
		if(festivalApprovalBOList != null && !festivalApprovalBOList.isEmpty()){
			
			for(FestivalApprovalBO festivalApprovalBO : festivalApprovalBOList ){
				festivalApprovalBO.setApprovalStatus(EventStatus.PENDING);
				festivalApprovalBO.setActionTakenDate(null);
				// The rows came from this session's query, so they are managed and the reset
				// status and cleared date are written on flush.
				session.update(festivalApprovalBO);
			}
			
		}else{
		
			// Reached also when the query returned an empty list, so societyPanelUserBOList must
			// be non-null here; an empty panel list leaves the festival with no approval rows.
			for(UserBO userBO : societyPanelUserBOList){
				FestivalApprovalBO festivalApprovalBO = new FestivalApprovalBO();
				festivalApprovalBO.setApprovalStatus(EventStatus.PENDING);
				festivalApprovalBO.setSocietyFestivalBO(societyFestivalBO);
				festivalApprovalBO.setSocietyPanelUserBO(userBO);
				// save rather than saveOrUpdate, since every approval built in this loop is new.
				session.save(festivalApprovalBO);
			}
		}
		
	}


	public void approvalFesivalSubmit(Long fesivalId, Long userId,
			String userComment, Integer userActionTypeId) {
		Session session = sessionFactory.getCurrentSession();
		
		// A bulk statement, so the change reaches the database at once, but FestivalApprovalBO
		// objects already loaded in this session keep their old values until reloaded.
		Query query = session.getNamedQuery("update.festival.user.approval.submit");
		query.setLong("festivalId", fesivalId);
		query.setLong("userId", userId);
		query.setInteger("userActionTypeId", userActionTypeId);
		query.setString("userComment", userComment);
		// setDate binds only the calendar date, so the time of day of the submission is dropped.
		query.setDate("actionTakenTime", new Date());
		query.executeUpdate();
		
	}


	public SocietyFestivalPropertyMappingBO getFestivalPropertyMappingBO(
			Long festivalId, Long propertyId) {
		// Stays null unless the lookup by festival and property finds a mapping.
		SocietyFestivalPropertyMappingBO festivalPropertyMappingBO = null;
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.getNamedQuery("event.fetch.festival.enrollment.details.by.property");
		query.setLong("festivalId", festivalId);
		query.setLong("propertyId", propertyId);
		List<SocietyFestivalPropertyMappingBO> societyFestivalPropertyMappingBOList = (List<SocietyFestivalPropertyMappingBO>)query.list();
		// When several mappings match, the first in the query's order is kept.
		if(societyFestivalPropertyMappingBOList.size() > 0){
			festivalPropertyMappingBO = societyFestivalPropertyMappingBOList.get(0);
		}
		return festivalPropertyMappingBO;
	}


	public void saveFestivalPropertyMappingBO(
			SocietyFestivalPropertyMappingBO propertyMappingBO) {
		Session session = sessionFactory.getCurrentSession();
		// Inserts a new festival-property mapping or updates one found by either
		// getFestivalPropertyMappingBO overload.
		session.saveOrUpdate(propertyMappingBO);
		
	}


	public void deleteFestivalAcceptanceUserDetailsBO(
			FestivalAcceptanceUserDetailsBO festivalAcceptanceUserDetailsBO) {
		Session session = sessionFactory.getCurrentSession();
		// The instance must be persistent or carry its identifier; the delete runs on flush.
		session.delete(festivalAcceptanceUserDetailsBO);
	}


	/**
	 * Overload that loads the mapping by its own identifier instead of by festival and property;
	 * returns null when absent.
	 */
	public SocietyFestivalPropertyMappingBO getFestivalPropertyMappingBO(
			Long festivalPropertyMappingId) {
		Session session = sessionFactory.getCurrentSession();
		SocietyFestivalPropertyMappingBO societyFestivalPropertyMappingBO =  (SocietyFestivalPropertyMappingBO)session.get(SocietyFestivalPropertyMappingBO.class, festivalPropertyMappingId);
		return societyFestivalPropertyMappingBO;
	}


	public List<SocietyMeetingBO> getDashboardMeetingBOGrid(Long userId,Date todayDate, List<Integer> meetingStatusList) {
		Session session  = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("event.get.dashboard.society.meeting.bo.list");
		query.setLong("userId", userId);
		// setDate keeps only the date part of todayDate, so any time of day passed in has no
		// effect.
		query.setDate("todayDate", todayDate);
		query.setParameterList("meetingStatusList", meetingStatusList);
		
		List<SocietyMeetingBO> societyMeetingBOList = (List<SocietyMeetingBO>)query.list();
		return societyMeetingBOList;
	}
	
	public Long getCountOfDashboardMeetingBOGrid(Long userId,Date todayDate, List<Integer> meetingStatusList) {
		Session session  = sessionFactory.getCurrentSession();
		// Count twin of getDashboardMeetingBOGrid over the same three arguments.
		Query query = session.getNamedQuery("event.get.count.dashboard.society.meeting.bo.list");
		query.setLong("userId", userId);
		query.setDate("todayDate", todayDate);
		query.setParameterList("meetingStatusList", meetingStatusList);
		
		Long societyMeetingMappingBOListCount = (Long)query.uniqueResult();
		return societyMeetingMappingBOListCount;
	}


	public List<SocietyMeetingUserMappingBO> getDashboardMeetingApprovalGrid(Long userId,
			Date todayDate) {
		Session session = sessionFactory.getCurrentSession();
		// Unlike getDashboardMeetingBOGrid, no status list is bound, so only user and date select
		// the rows.
		Query query = session.getNamedQuery("event.get.dashboard.society.meeting.approval.user.bo.list");
		query.setLong("userId", userId);
		query.setDate("todayDate", todayDate);
		
		List<SocietyMeetingUserMappingBO> societyMeetingUserMappingBOList = (List<SocietyMeetingUserMappingBO>) query.list();
		return societyMeetingUserMappingBOList;
	}


	public List getDashboadEventList(Long userId, Date todayDate) {
		
		// The meeting status codes are fixed here instead of coming from the caller, while
		// getDashboardMeetingBOGrid runs the same named query with a caller-supplied list.
		List<Integer> meetingStatusList = new ArrayList<Integer>();
		meetingStatusList.add(1);
		meetingStatusList.add(3);
		
		List<Integer> festivalStatusList = new ArrayList<Integer>();
		// Festivals on this dashboard are limited to the PUBLISHED status.
		festivalStatusList.add(EventStatus.PUBLISHED);
		
		Session session  = sessionFactory.getCurrentSession();
		//----------------------------- Meetings due -------------------//
		Query query = session.getNamedQuery("event.get.dashboard.society.meeting.bo.list");
		query.setLong("userId", userId);
		query.setDate("todayDate", todayDate);
		query.setParameterList("meetingStatusList", meetingStatusList);
		
		// The festival results are appended to this list in place, so the result holds meetings
		// first, then festivals of the kind getDashboardSocietyUserPropertyFestivalGrid types as
		// SocietyFestivalBO; callers must test each element's type.
		List eventList = query.list();
		
		
		
		//----------------------------- Festivals -------------------//
		query = session.getNamedQuery("event.get.dashboard.society.user.property.festival.bo.list");		
		query.setLong("userId", userId);
		// Binding todayDate to both startTime and endTime narrows the range that
		// getDashboardSocietyUserPropertyFestivalGrid takes as two dates down to a single day.
		query.setDate("startTime", todayDate);
		query.setDate("endTime", todayDate);
		query.setParameterList("festivalStatusList", festivalStatusList);
		
		eventList.addAll(query.list());
		
		
		
		return eventList;
	}


	/**
	 * Declares throws Exception, so every caller must catch or declare it.
	 */
	public List getDashboardApprovalBOList(Long userId, Date todayDate) throws Exception {
		
		Session session = sessionFactory.getCurrentSession();
		
		List<Integer> festivalStatusList = new ArrayList<Integer>();
		// Only festival approvals still PENDING are collected.
		festivalStatusList.add(EventStatus.PENDING);
		
		
		
		Query query = session.getNamedQuery("event.get.dashboard.society.festival.approval.user.bo.list");
		query.setLong("userId", userId);
		query.setDate("todayDate", todayDate);
		query.setParameterList("festivalStatusList", festivalStatusList);
		
		 // Three result sets are appended in order, festival approvals, book property approvals,
		 // then ballots; the casts do not check element types, so callers must test each element.
		 List approvalBOList = (List<FestivalApprovalBO>)query.list();
		
		
		List<Long> societyPanelList = new ArrayList<Long>();
		// Book property approvals are limited to the SECRETARY panel role here, while
		// getDashboardSocietyBookPropertyApprovalGrid runs the same named query with a
		// caller-chosen role list.
		societyPanelList.add(UserRoleType.SECRETARY);
		
		
		
		query = session.getNamedQuery("event.get.dashboard.society.book.property.approval.bo.list");
		query.setLong("userId", userId);
		query.setDate("todayDate", todayDate);
		query.setParameterList("societyPanelList", societyPanelList);
		
		approvalBOList.addAll((List<BookPropertyBO>)query.list());
		
		// Secret Ballout List
		
		query = session.getNamedQuery("event.fetch.dashboard.secret.ballout.list");
		query.setLong("userId", userId);
		// Unlike the two queries above, the ballot query binds todayDate with setTimestamp, so the
		// time of day is kept in its comparison.
		query.setTimestamp("todayDate", todayDate);
		
		approvalBOList.addAll((List<BallotBO>)query.list());
		
		return approvalBOList;
	}

	public List<FestivalApprovalBO> getDashboardSocietyFestivalApprovalBOList(Long userId,
			Date todayDate, List<Integer> festivalStatusList) {
		Session session = sessionFactory.getCurrentSession();
		// Same named query and bindings as the festival part of getDashboardApprovalBOList, but
		// with the status list chosen by the caller.
		Query query = session.getNamedQuery("event.get.dashboard.society.festival.approval.user.bo.list");
		query.setLong("userId", userId);
		query.setDate("todayDate", todayDate);
		query.setParameterList("festivalStatusList", festivalStatusList);
		
		List<FestivalApprovalBO> festivalApprovalBOList = (List<FestivalApprovalBO>)query.list();
		return festivalApprovalBOList;
	}


	public Long getCountOfDashboardSocietyFestivalApprovalBOList(
			Long userId, Date todayDate, List<Integer> festivalStatusList) {
		Session session = sessionFactory.getCurrentSession();
		// Count twin of getDashboardSocietyFestivalApprovalBOList over the same arguments.
		Query query = session.getNamedQuery("event.get.count.dashboard.society.festival.approval.user.bo.list");
		query.setLong("userId", userId);
		query.setDate("todayDate", todayDate);
		query.setParameterList("festivalStatusList", festivalStatusList);
		
		Long festivalApprovalBOListCount = (Long)query.uniqueResult();
		return festivalApprovalBOListCount;
	}


	public List<SocietyFestivalBO> getDashboardSocietyUserPropertyFestivalGrid(
			Long userId, Date startTime, Date endTime, List<Integer> festivalStatusList) {
		Session session = sessionFactory.getCurrentSession();
		// startTime and endTime are both bound with setDate, so only their calendar dates reach
		// the query.
		Query query = session.getNamedQuery("event.get.dashboard.society.user.property.festival.bo.list");
		query.setLong("userId", userId);
		query.setDate("startTime", startTime);
		query.setDate("endTime", endTime);
		query.setParameterList("festivalStatusList", festivalStatusList);
		
		List<SocietyFestivalBO> societyFestivalBOList = (List<SocietyFestivalBO>)query.list();
		return societyFestivalBOList;
	}


	public Long getCountDashboardSocietyUserPropertyFestivalGrid(Long userId,
			Date startTime, Date endTime, List<Integer> festivalStatusList) {
		Session session = sessionFactory.getCurrentSession();
		// Count twin of getDashboardSocietyUserPropertyFestivalGrid over the same four arguments.
		Query query = session.getNamedQuery("event.get.count.dashboard.society.user.property.festival.bo.list");
		query.setLong("userId", userId);		
		query.setDate("startTime", startTime);
		query.setDate("endTime", endTime);
		query.setParameterList("festivalStatusList", festivalStatusList);
		
		Long societyFestivalBOListCount = (Long)query.uniqueResult();
		return societyFestivalBOListCount;
	}


	public List<BookPropertyBO> getDashboardSocietyBookPropertyApprovalGrid(Long userId, Date todayDate, List<Long> societyPanelList){
		Session session = sessionFactory.getCurrentSession();
		// societyPanelList holds role identifiers as Long values, as UserRoleType.SECRETARY is
		// passed in getDashboardApprovalBOList.
		Query query = session.getNamedQuery("event.get.dashboard.society.book.property.approval.bo.list");
		query.setLong("userId", userId);
		query.setDate("todayDate", todayDate);
		query.setParameterList("societyPanelList", societyPanelList);
		
		List<BookPropertyBO> bookPropertyBOList =(List<BookPropertyBO>)query.list();
		return bookPropertyBOList;
	}

	public Long getCountOfDashboardSocietyBookPropertyApprovalGrid(Long userId,Date todayDate, List<Long> societyPanelList)
	{
		Session session = sessionFactory.getCurrentSession();
		// Count twin of getDashboardSocietyBookPropertyApprovalGrid over the same arguments.
		Query query = session.getNamedQuery("event.get.count.dashboard.society.book.property.approval.bo.list");
		query.setLong("userId", userId);
		query.setDate("todayDate", todayDate);
		query.setParameterList("societyPanelList", societyPanelList);
		
		Long bookPropertyBOListCount = (Long)query.uniqueResult();
		return bookPropertyBOListCount;
	}

	/* check user id for approval of meeting */
	public boolean isApprovalUserForMeeting(Long userId, Long societyMeetingBOId, List<Integer> meetingStatusList){
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.count.is.approvaluser.for.meeting");;
		query.setLong("userId", userId);
		query.setLong("societyMeetingBOId", societyMeetingBOId);
		query.setParameterList("meetingStatusList", meetingStatusList);
		
		// The Long is unboxed for the comparison, so the count query must return a row; any count
		// above zero gives true, so two matching rows answer the same as one.
		Long count = (Long)query.uniqueResult();
		if(count > 0){
			return true;
		}
		return false;
	}

	/* check user id for approval of festival */
	public boolean isApprovalUserForFestival(Long userId, Long festivalId, List<Integer> approvalStatusList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("society.fetch.count.is.approvaluser.for.festival");;
		query.setLong("userId", userId);
		query.setLong("festivalId", festivalId);
		query.setParameterList("approvalStatusList", approvalStatusList);
		
		// Same rule as the meeting check: a count of one or more gives true, zero gives false.
		Long count = (Long)query.uniqueResult();
		if(count > 0){
			return true;
		}
		return false;
	}

	/* check user id for approval of book property */
	public boolean isApprovalUserForBookPropery(Long userId,Long bookPropertyId, List<Integer> approvalStatusList, List<Long> societyPanelList) {
		Session session = sessionFactory.getCurrentSession();
		// Unlike the meeting and festival checks, this one also filters by panel role through
		// societyPanelList.
		Query query = session.getNamedQuery("society.fetch.count.is.approvaluser.for.bookProperty");;
		query.setLong("userId", userId);
		query.setLong("bookPropertyId", bookPropertyId);
		query.setParameterList("approvalStatusList", approvalStatusList);
		query.setParameterList("societyPanelList", societyPanelList);
		
		Long count = (Long)query.uniqueResult();
		if(count > 0){
			return true;
		}
		return false;
	}


	/**
	 * Inserts or updates the notice; its role mappings are saved one by one through
	 * saveNoticeRoleMappingBO.
	 */
	public void saveNoticeBO(SocietyNoticeBO societyNoticeBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyNoticeBO);
	}


	public SocietyNoticeBO getNoticeBO(Long noticeId) {
		Session session = sessionFactory.getCurrentSession();
		// Returns null when no notice has this id.
		SocietyNoticeBO societyNoticeBO = (SocietyNoticeBO) session.get(
				SocietyNoticeBO.class, noticeId);
		return societyNoticeBO;
	}


	public void saveNoticeRoleMappingBO(NoticeRoleMappingBO noticeRoleMappingBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(noticeRoleMappingBO);
	}


	public List<NoticeRoleMappingBO> getNoticeRoleMappingBOList(
			Long noticeId) {
		Session session = sessionFactory.getCurrentSession();
		// Returns the role mappings read for one notice, or an empty list;
		// deleteAllNoticeRoleMappingBOList takes the same noticeId.
		Query query = session.getNamedQuery("event.get.notice.role.mapping.list");
		query.setLong("noticeId", noticeId);
		List<NoticeRoleMappingBO> noticeRoleMappingBOList = (List<NoticeRoleMappingBO>)query.list();
		return noticeRoleMappingBOList;
		
	}


	public void deleteAllNoticeRoleMappingBOList(Long noticeId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("event.delete.notice.role.mapping.list");
		query.setLong("noticeId", noticeId);
		// Bulk delete run at once, with no cascades, and mapping objects already loaded in this
		// session are not evicted.
		query.executeUpdate();
		
	}





	public List<SocietyNoticeBO> getDashboardSocietyNoticeBoardGrid(Long userId, Date todayDate, List<Integer> noticeStatusList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("event.get.dashboard.society.notice.bo.list");
		query.setLong("userId", userId);
		// todayDate is bound to both startTime and endTime with setDate, so the notices are
		// selected for that single calendar day.
		query.setDate("startTime", todayDate);
		query.setDate("endTime", todayDate);
		query.setParameterList("noticeStatusList", noticeStatusList);
		
		List<SocietyNoticeBO> societyNoticeBOList = (List<SocietyNoticeBO>)query.list();
		return societyNoticeBOList;
	}


	public List<SocietyNoticeBO> getSocietyNoticeList(Long societyId,Long userId,List<Integer> noticeStatusList, GridJSON gridJSON) {
		Session session = sessionFactory.getCurrentSession();
		Query query  = session.getNamedQuery("event.get.notice.list");
		// createGridCriteria, inherited from ParentDaoImpl, builds a new query from the named
		// query's text and the grid settings, with false here and true in the count method.
		// Parameters are bound only after this call because they must be set on the query it
		// returns.
		query = createGridCriteria(query.getQueryString(), gridJSON, false, session);
		query.setLong("societyId", societyId);
		query.setLong("userId", userId);
		query.setParameterList("noticeStatusList", noticeStatusList);
		
		List<SocietyNoticeBO> societyNoticeBOList = (List<SocietyNoticeBO>)query.list();
		return societyNoticeBOList;
	}


	
	public Long getSocietyNoticeListCount(Long societyId,Long userId,List<Integer> noticeStatusList, GridJSON gridJSON){
		Session session = sessionFactory.getCurrentSession();
		Query query  = session.getNamedQuery("event.get.notice.list.count");
		// Must receive the same gridJSON and arguments as getSocietyNoticeList so the total
		// matches the listed page.
		query = createGridCriteria(query.getQueryString(), gridJSON, true, session);
		query.setLong("societyId", societyId);
		query.setLong("userId", userId);
		query.setParameterList("noticeStatusList", noticeStatusList);
		
		Long societyNoticeBOListCount = (Long)query.uniqueResult();
		return societyNoticeBOListCount;
	}


	/**
	 * Inserts the poll when new or updates it when it has an identifier.
	 */
	public void savePollBO(PollBO pollBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(pollBO);
	}


	public PollBO getPollBO(Long pollId) {
		Session session = sessionFactory.getCurrentSession();
		// Returns null when no poll has this id.
		PollBO pollBO = (PollBO)session.get(PollBO.class, pollId);
		return pollBO;
	}


	/**
	 * Saved apart from its details, which go through savePollResponseDetailsBO; both calls use the
	 * same current session and reach the database on its flush.
	 */
	public void savePollResponseBO(PollResponseBO pollResponseBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(pollResponseBO);
		
		
	}


	public void savePollResponseDetailsBO(
			PollResponseDetailsBO pollResponseDetailsBO) {
		Session session = sessionFactory.getCurrentSession();
		// One call persists one detail row; a response with several details needs one call each.
		session.saveOrUpdate(pollResponseDetailsBO);
		
		
	}


	/* Ballot Implementation */

	public void saveBallotBO(BallotBO ballotBO) {
		Session session = sessionFactory.getCurrentSession();
		// Inserts or updates the ballot; nominations and positions are removed by their own delete
		// methods.
		session.saveOrUpdate(ballotBO);
		
	}


	public BallotBO getBallotBO(Long ballotId) {
		Session session = sessionFactory.getCurrentSession();
		// Returns null when no ballot has this id.
		BallotBO ballotBO = (BallotBO) session.get(BallotBO.class, ballotId);
		return ballotBO;
	}


	public void deleteBallotNominationBO(BallotNominationBO ballotNominationBO) {
		Session session = sessionFactory.getCurrentSession();
		// The nomination must be persistent or carry its identifier; its row is removed on flush.
		session.delete(ballotNominationBO);
		
	}


	public void deleteBallotPositionBO(BallotPositionBO ballotPositionBO) {
		Session session = sessionFactory.getCurrentSession();
		// Same delete rule as for nominations, applied to one ballot position.
		session.delete(ballotPositionBO);		
	}


	public void saveBallotResponseBO(BallotResponseBO ballotResponseBO) {
		Session session = sessionFactory.getCurrentSession();
		// Inserts or updates one ballot response; its details are saved through
		// saveBallotResponseDetailsBO.
		session.saveOrUpdate(ballotResponseBO);		
	}


	public void saveBallotResponseDetailsBO(BallotResponseDetailsBO ballotResponseDetailsBO) {
		Session session = sessionFactory.getCurrentSession();
		// One call persists one response detail row.
		session.saveOrUpdate(ballotResponseDetailsBO);		
	}


	public  List<BallotBO> getSecretBallotBOList(Long societyId) {
		Session session = sessionFactory.getCurrentSession();
		// Only societyId is bound, so the list does not vary by the calling user.
		Query query = session.getNamedQuery("event.fetch.secret.ballot.list");
		query.setLong("societyId", societyId);
		List<BallotBO> ballotBOList = (List<BallotBO>)query.list();
		return ballotBOList;
	}


	public Long getCountOfSecretBallotBOList(Long societyId) {
		Session session = sessionFactory.getCurrentSession();
		// Count twin of getSecretBallotBOList over the same societyId.
		Query query = session.getNamedQuery("event.fetch.count.secret.ballot.list");
		query.setLong("societyId", societyId);
		Long count = (Long)query.uniqueResult();
		return count;
	}

	public List getBallotResponseResultDetails(Long ballotId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("event.fetch.ballot.response.result.list");
		query.setLong("ballotId", ballotId);
		// The current instant is bound with setTimestamp under the name cuurentDateTime, so the
		// result depends on the moment of the call down to the time of day; the raw list's element
		// shape is set by the query's select clause.
		query.setTimestamp("cuurentDateTime", new Date());
		
		List resultDetails = query.list();
		
		return resultDetails;
	}


	/* Polls */
	
	
	public List<PollBO> getDashboardPollList(Long userId, Date todayDate, List<Integer> pollStatusList) {
		
		// todayDate is bound as expireDate with setDate, so only its calendar date counts, and the
		// poll statuses come from the caller.
		Session session = sessionFactory.getCurrentSession();
		Query query = session.getNamedQuery("event.fetch.dashboard.poll.list");
		query.setLong("userId", userId);
		query.setDate("expireDate", todayDate);
		query.setParameterList("pollStatusList", pollStatusList);
		List<PollBO> pollBOList = (List<PollBO>)query.list();		
		return pollBOList;
	}



}
