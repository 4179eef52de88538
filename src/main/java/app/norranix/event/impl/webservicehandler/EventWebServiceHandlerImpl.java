/*
 * Spring service that turns request parameters into saved meetings, notices, polls and ballots
 * through the event, society and user DAOs, and fills the per-request requestMap with what the
 * view needs: loaded records, grid JSON, a JSON tally or a JasperReports print under "jp". Edit
 * paths load the stored record and copy only chosen fields onto it before saving, so fields that
 * are not copied keep their stored values. Repeated parameters such as role and nominee ids are
 * parsed by getLongList. Report methods build string-valued row maps with addAgendaRows and pass
 * them to getReport. Being @Transactional, each public call runs in a Spring transaction.
 */
package app.norranix.event.impl.webservicehandler;

import static app.norranix.event.impl.service.EventServiceImpl.getUserRoleBOList;
import static app.norranix.event.impl.service.EventServiceImpl.getYear;
import static app.norranix.event.impl.service.EventServiceImpl.putRoleMappedPage;
import static app.norranix.society.impl.service.SocietyServiceImpl.getCurrentUserId;
import static app.norranix.society.impl.service.SocietyServiceImpl.getLongParameter;

import app.norranix.common.bo.GridJSON;
import app.norranix.common.impl.utilimpl.ReportUtilImpl;
import app.norranix.event.api.dao.EventDaoAPI;
import app.norranix.event.api.webservicehandler.EventWebServiceHandlerAPI;
import app.norranix.event.bo.BallotBO;
import app.norranix.event.bo.BallotNominationBO;
import app.norranix.event.bo.BallotPositionBO;
import app.norranix.event.bo.EventStatus;
import app.norranix.event.bo.MeetingAgendaDetailsBO;
import app.norranix.event.bo.NoticeRoleMappingBO;
import app.norranix.event.bo.PollBO;
import app.norranix.event.bo.SocietyMeetingBO;
import app.norranix.event.bo.SocietyMeetingRoleMappingBO;
import app.norranix.event.bo.SocietyMeetingUserMappingBO;
import app.norranix.event.bo.SocietyNoticeBO;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.bo.SocietyBO;
import app.norranix.user.api.dao.UserDaoAPI;
import app.norranix.user.bo.UserBO;
import app.norranix.user.bo.UserRoleType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.domain.builders.FastReportBuilder;

@Service
@Transactional
public class EventWebServiceHandlerImpl implements EventWebServiceHandlerAPI {

	/**
	 * Status filter passed to the DAOs for society users, meetings and notices; it holds the
	 * single code 1.
	 */
	private static final List<Integer> ACTIVE_STATUS_LIST = Arrays.asList(1);
	/**
	 * Used both to parse the fromDate and toDate parameters and to format meeting dates in
	 * reports; each use builds its own SimpleDateFormat, since that class is not thread-safe and
	 * so should not be shared.
	 */
	private static final String DATE_FORMAT = "dd/MM/yyyy";

	@Autowired
	private EventDaoAPI eventDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private UserDaoAPI userDaoAPI;

	/**
	 * Collects every value of a repeated parameter as Long. A missing name gives an empty list,
	 * blank values are skipped and others are trimmed, so {"3", " ", "12 "} gives [3, 12]; a
	 * non-numeric value throws NumberFormatException.
	 */
	private static List<Long> getLongList(Map<String, String[]> requestParameterMap, String name) {
		List<Long> longList = new ArrayList<Long>();
		for (String value : requestParameterMap.getOrDefault(name, new String[0])) {
			if (!value.trim().isEmpty()) {
				longList.add(Long.valueOf(value.trim()));
			}
		}
		return longList;
	}

	/**
	 * A SocietyBO carrying only the id, set as the society of new notices, polls and ballots; its
	 * other fields stay unset.
	 */
	private static SocietyBO getSocietyBO(Long societyId) {
		SocietyBO societyBO = new SocietyBO();
		societyBO.setSocietyId(societyId);
		return societyBO;
	}

	// Meetings

	/**
	 * Saves the meeting, the roles it is meant for (userRoleId) and an invitation for each of the society's users holding
	 * them: panel roles invite the panel members of that role, a member role all the society's members.
	 */
	@Override
	public void saveScheduleMeeting(Long societyId, SocietyMeetingBO societyMeetingBO, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// A meeting without an id is new: it gets status NEW and the current user as creator, and
		// the submitted object itself is saved.
		if (societyMeetingBO.getSocietyMeetingId() == null) {
			societyMeetingBO.setMeetingStatus(EventStatus.NEW);
			societyMeetingBO.setCreatedByUserBO(userDaoAPI.getUserBOByID(getCurrentUserId()));
		} else {
			// On edit only title, type, date, time and venue are copied onto the stored meeting;
			// status, creator and agenda rows keep their saved values.
			SocietyMeetingBO savedSocietyMeetingBO = eventDaoAPI.getSocietyMeetingBO(societyMeetingBO.getSocietyMeetingId());
			savedSocietyMeetingBO.setMeetingTitle(societyMeetingBO.getMeetingTitle());
			savedSocietyMeetingBO.setMeetingTypeBO(societyMeetingBO.getMeetingTypeBO());
			savedSocietyMeetingBO.setMeetingDate(societyMeetingBO.getMeetingDate());
			savedSocietyMeetingBO.setMeetingTime(societyMeetingBO.getMeetingTime());
			savedSocietyMeetingBO.setMeetingVenue(societyMeetingBO.getMeetingVenue());
			societyMeetingBO = savedSocietyMeetingBO;
		}
		// The period year is recomputed from the meeting date on every save, so moving the date
		// also moves the meeting to the year used by the year-based meeting query in the
		// date-range report.
		societyMeetingBO.setPeriodYear(getYear(societyMeetingBO.getMeetingDate()));
		eventDaoAPI.saveSocietyMeetingBO(societyMeetingBO);
		// The id is read after the save, so that for a new meeting it comes from the saved record.
		Long meetingId = societyMeetingBO.getSocietyMeetingId();

		// Role mappings are deleted and rewritten on each save, so the submitted userRoleId values
		// replace the old ones and sending none clears them. Invitations are never removed here,
		// only added.
		eventDaoAPI.deleteAllSocietyMeetingRoleMappingBOList(meetingId);
		List<Long> userRoleIdList = getLongList(requestParameterMap, "userRoleId");
		List<Long> panelRoleIdList = new ArrayList<Long>();
		// A set, so that a user found by both the all-members query and the panel query is invited
		// only once.
		Set<UserBO> userBOSet = new LinkedHashSet<UserBO>();
		for (Long userRoleId : userRoleIdList) {
			SocietyMeetingRoleMappingBO roleMappingBO = new SocietyMeetingRoleMappingBO();
			roleMappingBO.setSocietyMeetingBO(societyMeetingBO);
			roleMappingBO.setUserRoleBO(userDaoAPI.getUserRoleBO(userRoleId));
			eventDaoAPI.saveSocietyMeetingRoleMappingBO(roleMappingBO);
			// Ids below SOCIETY_ALL_MEMBERS are panel roles, gathered for one panel query after
			// the loop. Any other id loads all active society users, and the isEmpty check keeps
			// that load from repeating: ids [2, SOCIETY_ALL_MEMBERS] give one panel query for role
			// 2 and one members load.
			if (userRoleId < UserRoleType.SOCIETY_ALL_MEMBERS) {
				panelRoleIdList.add(userRoleId);
			} else if (userBOSet.isEmpty()) {
				userBOSet.addAll(societyDaoAPI.getAllSocietyUserList(societyId, ACTIVE_STATUS_LIST));
			}
		}
		if (!panelRoleIdList.isEmpty()) {
			userBOSet.addAll(societyDaoAPI.getAllSocietyPanelUserList(societyId, panelRoleIdList));
		}
		for (UserBO userBO : userBOSet) {
			// the DAO takes (meetingId, userId)
			if (eventDaoAPI.getSocietyMeetingUserMappingBO(meetingId, userBO.getUserId()) == null) {
				SocietyMeetingUserMappingBO userMappingBO = new SocietyMeetingUserMappingBO();
				userMappingBO.setSocietyMeetingBO(societyMeetingBO);
				userMappingBO.setUserBO(userBO);
				userMappingBO.setAcceptanceStatus(EventStatus.PENDING);
				eventDaoAPI.saveSocietyMeetingUserMappingBO(userMappingBO);
			}
		}
		// Hands the meeting id to the next page.
		requestMap.put("societyMeetingId", meetingId);
	}

	@Override
	public void manageMeetingNoticeAgendaPage(Long societyMeetingId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// The notice/agenda page and the minutes page both need only the meeting with its agenda
		// rows.
		requestMap.put("societyMeetingBO", eventDaoAPI.getSocietyMeetingBO(societyMeetingId));
	}

	@Override
	public void manageMeetingMinutesPage(Long societyMeetingId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		manageMeetingNoticeAgendaPage(societyMeetingId, requestParameterMap, requestMap);
	}

	/**
	 * The agenda rows in order (agendaDescription): the first ones edit the meeting's rows, a blank one removes its row,
	 * the rest are added.
	 */
	@Override
	public void saveMeetingAgendaNoticeDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		SocietyMeetingBO societyMeetingBO = eventDaoAPI.getSocietyMeetingBO(getLongParameter(requestParameterMap, "meetingId"));
		// A snapshot copy: removing from the live list inside the loop would shift the indexes, so
		// request position i always maps to the i-th row as it stood before the call. With three
		// saved rows and ["A", "", "B", "C"], row 0 becomes A, row 1 is deleted, row 2 becomes B
		// and C is added; saved rows past the request's length are left as they were.
		List<MeetingAgendaDetailsBO> agendaList = new ArrayList<MeetingAgendaDetailsBO>(societyMeetingBO.getMeetingAgendaDetailsBOList());
		String[] agendaDescriptions = requestParameterMap.getOrDefault("agendaDescription", new String[0]);
		for (int i = 0; i < agendaDescriptions.length; i++) {
			String agendaDescription = agendaDescriptions[i].trim();
			if (i < agendaList.size() && agendaDescription.isEmpty()) {
				// A deleted row leaves both the meeting's collection and the store.
				societyMeetingBO.getMeetingAgendaDetailsBOList().remove(agendaList.get(i));
				eventDaoAPI.deleteMeetingAgendaDetailsBO(agendaList.get(i));
			} else if (i < agendaList.size()) {
				agendaList.get(i).setAgendaDescription(agendaDescription);
			} else if (!agendaDescription.isEmpty()) {
				MeetingAgendaDetailsBO meetingAgendaDetailsBO = new MeetingAgendaDetailsBO();
				meetingAgendaDetailsBO.setSocietyMeetingBO(societyMeetingBO);
				meetingAgendaDetailsBO.setAgendaDescription(agendaDescription);
				// New rows are only attached to the meeting's list; no separate DAO save is made
				// for them, only the meeting save below.
				societyMeetingBO.getMeetingAgendaDetailsBOList().add(meetingAgendaDetailsBO);
			}
		}
		eventDaoAPI.saveSocietyMeetingBO(societyMeetingBO);
	}

	/**
	 * The minutes of the meeting's agenda rows, in their order (agendaMinutes).
	 */
	@Override
	public void saveMeetingAgendaMinutesDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		SocietyMeetingBO societyMeetingBO = eventDaoAPI.getSocietyMeetingBO(getLongParameter(requestParameterMap, "meetingId"));
		List<MeetingAgendaDetailsBO> agendaList = societyMeetingBO.getMeetingAgendaDetailsBOList();
		String[] agendaMinutes = requestParameterMap.getOrDefault("agendaMinutes", new String[0]);
		// Minutes pair with the live agenda list by index: surplus values are ignored, rows beyond
		// the values sent keep their minutes, and a blank value stores an empty string.
		for (int i = 0; i < agendaMinutes.length && i < agendaList.size(); i++) {
			agendaList.get(i).setAgendaMinutes(agendaMinutes[i].trim());
		}
		eventDaoAPI.saveSocietyMeetingBO(societyMeetingBO);
	}

	/** One report row per agenda row of the meeting, under the keys meetingDate, meetingTitle, serial, agenda, minutes. */
	private static void addAgendaRows(SocietyMeetingBO societyMeetingBO, List<Map<String, ?>> rows) {
		// The serial restarts at 1 for each meeting; a meeting with no agenda rows adds no rows
		// and so does not appear in the report.
		int serial = 1;
		for (MeetingAgendaDetailsBO meetingAgendaDetailsBO : societyMeetingBO.getMeetingAgendaDetailsBOList()) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("meetingDate", new SimpleDateFormat(DATE_FORMAT).format(societyMeetingBO.getMeetingDate()));
			row.put("meetingTitle", societyMeetingBO.getMeetingTitle());
			row.put("serial", String.valueOf(serial++));
			row.put("agenda", meetingAgendaDetailsBO.getAgendaDescription());
			row.put("minutes", meetingAgendaDetailsBO.getAgendaMinutes());
			rows.add(row);
		}
	}

	/** columns: {key, title, width} */
	private static JasperPrint getReport(String title, String subtitle, String[][] columns, List<Map<String, ?>> rows) throws Exception {
		FastReportBuilder reportBuilder = new FastReportBuilder();
		for (String[] column : columns) {
			// column[0] is the key of the row maps, column[1] the header and column[2] the width,
			// parsed as int. Every column is typed as String, which matches the string values put
			// in by addAgendaRows.
			reportBuilder.addColumn(column[1], column[0], String.class.getName(), Integer.parseInt(column[2]),
					ReportUtilImpl.getTextFieldColumDetailReportStyle(), ReportUtilImpl.getColumnHeaderStyle());
		}
		reportBuilder.setTitle(title).setSubtitle(subtitle).setTitleStyle(ReportUtilImpl.getHeaderStyle())
				.setSubtitleStyle(ReportUtilImpl.getSubHeaderStyle()).setUseFullPageWidth(true);
		// JRMapCollectionDataSource gives each map to the report as one record, read by the column
		// keys.
		return DynamicJasperHelper.generateJasperPrint(reportBuilder.build(), new ClassicLayoutManager(), new JRMapCollectionDataSource(rows));
	}

	private static JasperPrint getMeetingReport(SocietyMeetingBO societyMeetingBO, String title, String[][] columns) throws Exception {
		List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
		addAgendaRows(societyMeetingBO, rows);
		// The type name and its comma are left out when the meeting has no type; otherwise the
		// subtitle reads type, date and time, then venue.
		String subtitle = (societyMeetingBO.getMeetingTypeBO() == null ? "" : societyMeetingBO.getMeetingTypeBO().getMeetingTypeName() + ", ")
				+ new SimpleDateFormat(DATE_FORMAT).format(societyMeetingBO.getMeetingDate()) + " " + societyMeetingBO.getMeetingTime() + ", "
				+ societyMeetingBO.getMeetingVenue();
		// The title reads society name, a colon, the report title, then the meeting title.
		return getReport(societyMeetingBO.getSocietyBO().getSocietyName() + ": " + title + " " + societyMeetingBO.getMeetingTitle(), subtitle, columns, rows);
	}

	/** The meeting's notice with its agenda (societyMeetingId). */
	@Override
	public void getMeetingAgendaNoticeDetailsPdf(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap)
			throws Exception {
		// Two columns, serial and agenda, with widths 10 and 90.
		requestMap.put("jp", getMeetingReport(eventDaoAPI.getSocietyMeetingBO(getLongParameter(requestParameterMap, "societyMeetingId")),
				"Notice of the meeting", new String[][] { { "serial", "No.", "10" }, { "agenda", "Agenda", "90" } }));
	}

	/** The meeting's agenda with its minutes (societyMeetingId). */
	@Override
	public void getMeetingAgendaMinutesDetailsPdf(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap)
			throws Exception {
		// Serial, agenda and minutes, with widths 8, 40 and 52.
		requestMap.put("jp", getMeetingReport(eventDaoAPI.getSocietyMeetingBO(getLongParameter(requestParameterMap, "societyMeetingId")),
				"Minutes of the meeting", new String[][] { { "serial", "No.", "8" }, { "agenda", "Agenda", "40" }, { "minutes", "Minutes", "52" } }));
	}

	/** The agenda and minutes of the society's meetings from fromDate to toDate (dd/MM/yyyy). */
	@Override
	public void meetingAgendaNoticeAndMinutesDetailsPdfByDateRange(Long societyId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) throws Exception {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		// parse throws ParseException for text that does not match dd/MM/yyyy.
		Date fromDate = dateFormat.parse(requestParameterMap.get("fromDate")[0]);
		Date toDate = dateFormat.parse(requestParameterMap.get("toDate")[0]);
		List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
		// Meetings are fetched one calendar year at a time, so a range spanning two years makes
		// two queries, each then filtered by the exact dates.
		for (int year = getYear(fromDate); year <= getYear(toDate); year++) {
			// The list is the one the DAO selects for the current user, society and year.
			List<SocietyMeetingBO> societyMeetingBOList = eventDaoAPI.getSocietyMeetingBOList(getCurrentUserId(), societyId, year, ACTIVE_STATUS_LIST);
			// Walking the list backward puts each year's meetings in the reverse of the DAO's
			// order; years themselves still run from earliest to latest.
			for (int i = societyMeetingBOList.size() - 1; i >= 0; i--) {
				SocietyMeetingBO societyMeetingBO = societyMeetingBOList.get(i);
				// Both bounds are inclusive: a meeting dated exactly fromDate or toDate is kept.
				if (!societyMeetingBO.getMeetingDate().before(fromDate) && !societyMeetingBO.getMeetingDate().after(toDate)) {
					addAgendaRows(societyMeetingBO, rows);
				}
			}
		}
		// The subtitle repeats the two date parameters as sent, not reformatted.
		requestMap.put("jp", getReport(societyDaoAPI.getSocietyDetails(societyId).getSocietyName() + ": meetings",
				requestParameterMap.get("fromDate")[0] + " - " + requestParameterMap.get("toDate")[0], new String[][] { { "meetingDate", "Date", "12" },
						{ "meetingTitle", "Meeting", "18" }, { "serial", "No.", "6" }, { "agenda", "Agenda", "30" }, { "minutes", "Minutes", "34" } },
				rows));
	}

	// Notices

	@Override
	public void createNoticeFormPage(Long societyId, Map<String, Object> requestMap) {
		// A blank notice plus the selectable roles for the form.
		requestMap.put("societyNoticeBO", new SocietyNoticeBO());
		requestMap.put("userRoleBOList", getUserRoleBOList(userDaoAPI));
	}

	@Override
	public void editNoticeFormPage(Long noticeId, Map<String, Object> requestMap) {
		SocietyNoticeBO societyNoticeBO = eventDaoAPI.getNoticeBO(noticeId);
		// Reuses the create page to fill the role list; it ignores the society id, so null is
		// passed. putRoleMappedPage then adds the loaded notice under the same key, with its
		// society and the roles mapped to it.
		createNoticeFormPage(null, requestMap);
		putRoleMappedPage(requestMap, "societyNoticeBO", societyNoticeBO, societyNoticeBO.getSocietyBO(), eventDaoAPI.getNoticeRoleMappingBOList(noticeId)
				.stream().map(NoticeRoleMappingBO::getUserRoleBO).collect(Collectors.toList()));
	}

	@Override
	public void viewNoticeFormPage(Long noticeId, Map<String, Object> requestMap) {
		// Viewing fills the same entries as editing.
		editNoticeFormPage(noticeId, requestMap);
	}

	/**
	 * Saves the notice (a new one active, as the user's) and the roles it is meant for (userRoleId).
	 */
	@Override
	public void saveNoticeFormPage(Long societyId, SocietyNoticeBO societyNoticeBO, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// Points at the submitted notice for a new one and is replaced by the stored notice on
		// edit, so the save and the role mappings below always use the record that is persisted.
		SocietyNoticeBO savedSocietyNoticeBO = societyNoticeBO;
		if (societyNoticeBO.getNoticeId() == null) {
			societyNoticeBO.setSocietyBO(getSocietyBO(societyId));
			societyNoticeBO.setNoticeStatus(EventStatus.NEW);
			societyNoticeBO.setCreatedByUserBO(userDaoAPI.getUserBOByID(getCurrentUserId()));
		} else {
			savedSocietyNoticeBO = eventDaoAPI.getNoticeBO(societyNoticeBO.getNoticeId());
			savedSocietyNoticeBO.setNoticeTitle(societyNoticeBO.getNoticeTitle());
			savedSocietyNoticeBO.setNoticeDescription(societyNoticeBO.getNoticeDescription());
			savedSocietyNoticeBO.setNoticeStartDate(societyNoticeBO.getNoticeStartDate());
			// On edit only title, description and the start and end dates are copied; status,
			// creator and society keep their saved values.
			savedSocietyNoticeBO.setNoticeEndDate(societyNoticeBO.getNoticeEndDate());
		}
		eventDaoAPI.saveNoticeBO(savedSocietyNoticeBO);
		// Role mappings are replaced after the save, using the saved notice's id; sending no
		// userRoleId leaves the notice with none.
		eventDaoAPI.deleteAllNoticeRoleMappingBOList(savedSocietyNoticeBO.getNoticeId());
		for (Long userRoleId : getLongList(requestParameterMap, "userRoleId")) {
			NoticeRoleMappingBO noticeRoleMappingBO = new NoticeRoleMappingBO();
			noticeRoleMappingBO.setSocietyNoticeBO(savedSocietyNoticeBO);
			noticeRoleMappingBO.setUserRoleBO(userDaoAPI.getUserRoleBO(userRoleId));
			eventDaoAPI.saveNoticeRoleMappingBO(noticeRoleMappingBO);
		}
	}

	@Override
	public void getSocietyNoticeGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap, GridJSON gridJSON) {
		Long userId = getCurrentUserId();
		JSONArray rows = new JSONArray();
		// the DAO takes (societyId, userId); its status list is of notice statuses
		for (SocietyNoticeBO societyNoticeBO : eventDaoAPI.getSocietyNoticeList(societyId, userId, ACTIVE_STATUS_LIST, gridJSON)) {
			// One grid row per notice: id, title, start date and end date.
			rows.add(GridJSON.gridRow(societyNoticeBO.getNoticeId(), societyNoticeBO.getNoticeTitle(), societyNoticeBO.getNoticeStartDate(),
					societyNoticeBO.getNoticeEndDate()));
		}
		// The count uses the same society, user, status and grid filters as the page query, so
		// paging totals match the rows.
		requestMap.put("jsonObj", gridJSON.toGridString(eventDaoAPI.getSocietyNoticeListCount(societyId, userId, ACTIVE_STATUS_LIST, gridJSON), rows));
	}

	@Override
	public void getDashboardSocietyNoticeBoardGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap, GridJSON gridJSON) {
		// the DAO's first parameter is the user's id
		requestMap.put("societyNoticeBOList", eventDaoAPI.getDashboardSocietyNoticeBoardGrid(getCurrentUserId(), new Date(), ACTIVE_STATUS_LIST));
	}

	// Polls

	@Override
	public void createPollDetailsPage(Long societyId, Map<String, Object> requestMap) {
		requestMap.put("pollBO", new PollBO());
	}

	@Override
	public void savePollDetails(Long societyId, PollBO pollBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// No id check here: every call sets society, status NEW and the current user as creator
		// before saving.
		pollBO.setSocietyBO(getSocietyBO(societyId));
		pollBO.setPollStatus(EventStatus.NEW);
		pollBO.setCreatedByUserBO(userDaoAPI.getUserBOByID(getCurrentUserId()));
		eventDaoAPI.savePollBO(pollBO);
	}

	// Ballots

	@Override
	public void manageSecretBallot(Long societyId, Map<String, Object> requestMap) {
	}

	/**
	 * The ballot plus the society's active users, from which nominees are chosen.
	 */
	private void putBallotPage(BallotBO ballotBO, Long societyId, Map<String, Object> requestMap) {
		requestMap.put("ballotBO", ballotBO);
		requestMap.put("societyUserBOList", societyDaoAPI.getAllSocietyUserList(societyId, ACTIVE_STATUS_LIST));
	}

	/**
	 * A fresh ballot whose only preset field is its type, election kind EC or MC.
	 */
	private void createBallotPage(Long societyId, Integer ballotType, Map<String, Object> requestMap) {
		BallotBO ballotBO = new BallotBO();
		ballotBO.setBallotType(ballotType);
		putBallotPage(ballotBO, societyId, requestMap);
	}

	@Override
	public void createECElectionDetailsPage(Long societyId, Map<String, Object> requestMap) {
		createBallotPage(societyId, EventStatus.EC_ELECTION, requestMap);
	}

	@Override
	public void createMCElectionDetailsPage(Long societyId, Map<String, Object> requestMap) {
		createBallotPage(societyId, EventStatus.MC_ELECTION, requestMap);
	}

	@Override
	public void editBallotDetails(Long ballotId, Map<String, Object> requestMap) {
		BallotBO ballotBO = eventDaoAPI.getBallotBO(ballotId);
		// Uses the society id stored on the ballot, so the user list matches the ballot's own
		// society.
		putBallotPage(ballotBO, ballotBO.getSocietyBO().getSocietyId(), requestMap);
	}

	/**
	 * Saves the ballot (a new one as NEW) and, when positionName is sent, replaces its positions: position i is
	 * positionName[i], its nominees the user ids nominee_i.
	 */
	@Override
	public void saveBallotDetails(Long societyId, BallotBO ballotBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// A new ballot gets its society and status NEW; on edit only name and start and end dates
		// are copied, so the type and status stay as stored.
		if (ballotBO.getBallotId() == null) {
			ballotBO.setSocietyBO(getSocietyBO(societyId));
			ballotBO.setBallotStatus(EventStatus.NEW);
		} else {
			BallotBO savedBallotBO = eventDaoAPI.getBallotBO(ballotBO.getBallotId());
			savedBallotBO.setBallotName(ballotBO.getBallotName());
			savedBallotBO.setBallotStartDate(ballotBO.getBallotStartDate());
			savedBallotBO.setBallotEndDate(ballotBO.getBallotEndDate());
			ballotBO = savedBallotBO;
		}
		// With no positionName parameter the positions are left as they are; when it is present,
		// every saved position is deleted and the list is rebuilt from the request.
		String[] positionNames = requestParameterMap.get("positionName");
		if (positionNames != null) {
			// Iterates over a copy because the loop removes from the list it reads.
			for (BallotPositionBO ballotPositionBO : new ArrayList<BallotPositionBO>(ballotBO.getBallotPositionBOList())) {
				ballotBO.getBallotPositionBOList().remove(ballotPositionBO);
				eventDaoAPI.deleteBallotPositionBO(ballotPositionBO);
			}
			// i keeps the raw index even past skipped blanks, so nominee_i stays paired with its
			// name: for ["Chair", "", "Treasurer"], Chair takes nominee_0, Treasurer takes
			// nominee_2 and nominee_1 is ignored.
			for (int i = 0; i < positionNames.length; i++) {
				if (positionNames[i].trim().isEmpty()) {
					continue;
				}
				BallotPositionBO ballotPositionBO = new BallotPositionBO();
				ballotPositionBO.setBallotBO(ballotBO);
				ballotPositionBO.setPositionName(positionNames[i].trim());
				// The same user id sent twice gives two nominations for that position.
				for (Long userId : getLongList(requestParameterMap, "nominee_" + i)) {
					BallotNominationBO ballotNominationBO = new BallotNominationBO();
					ballotNominationBO.setBallotPositionBO(ballotPositionBO);
					ballotNominationBO.setUserBO(userDaoAPI.getUserBOByID(userId));
					ballotPositionBO.getBallotNominationBOList().add(ballotNominationBO);
				}
				ballotBO.getBallotPositionBOList().add(ballotPositionBO);
			}
		}
		// New positions and nominations are only attached to the ballot's lists; this is the only
		// DAO save made for them.
		eventDaoAPI.saveBallotBO(ballotBO);
	}

	@Override
	public void getBallotDetails(Long ballotId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// A null id leaves requestMap unchanged.
		if (ballotId != null) {
			requestMap.put("ballotBO", eventDaoAPI.getBallotBO(ballotId));
		}
	}

	@Override
	public void getBallotResultPage(Long ballotId, Map<String, Object> requestMap) {
		requestMap.put("ballotBO", eventDaoAPI.getBallotBO(ballotId));
	}

	/**
	 * The tally of a closed or past ballot: {ballotName, positions: [{positionName, nominees: [{nomineeName, votes}]}]}.
	 */
	@Override
	public void getBallotResultDetails(Long ballotId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		BallotBO ballotBO = eventDaoAPI.getBallotBO(ballotId);
		Map<Object, Object> votesByNominationId = new LinkedHashMap<Object, Object>();
		// Each result row is read as an Object[] of nomination id and vote count; a later row with
		// the same id overwrites the earlier one.
		for (Object resultRow : eventDaoAPI.getBallotResponseResultDetails(ballotId)) {
			votesByNominationId.put(((Object[]) resultRow)[0], ((Object[]) resultRow)[1]);
		}
		JSONArray positions = new JSONArray();
		for (BallotPositionBO ballotPositionBO : ballotBO.getBallotPositionBOList()) {
			JSONArray nominees = new JSONArray();
			for (BallotNominationBO ballotNominationBO : ballotPositionBO.getBallotNominationBOList()) {
				JSONObject nominee = new JSONObject();
				nominee.put("nomineeName", ballotNominationBO.getUserBO().getFullName());
				// A nominee with no result row shows 0L votes. The lookup goes by equals, so the
				// id in the result row must be of the same type as getBallotNominationId to match.
				nominee.put("votes", votesByNominationId.getOrDefault(ballotNominationBO.getBallotNominationId(), 0L));
				nominees.add(nominee);
			}
			JSONObject position = new JSONObject();
			position.put("positionName", ballotPositionBO.getPositionName());
			position.put("nominees", nominees);
			positions.add(position);
		}
		JSONObject result = new JSONObject();
		result.put("ballotName", ballotBO.getBallotName());
		result.put("positions", positions);
		// Stored as a JSON string, in the order of the ballot's positions and nominations.
		requestMap.put("jsonObj", result.toString());
	}
}
