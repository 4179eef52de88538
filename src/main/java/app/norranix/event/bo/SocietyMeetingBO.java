/*
 * Maps one society meeting: its society, type, title, date, free-text time, venue, period year,
 * status, creator and agenda rows. The named queries serve the meeting pages. For one society they
 * give the years and the yearly list and count. For the dashboard they give the list and count of
 * the user's coming invited meetings. A user sees a meeting when they sit on the society's panel
 * or have an invitation row for it. Agenda rows load with the meeting and are saved through it.
 */
package app.norranix.event.bo;

import app.norranix.society.bo.SocietyBO;
import app.norranix.user.bo.UserBO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * A meeting of a society; periodYear is the year of its date. Its agenda rows carry the notice and the minutes.
 */
@Entity
@Table(name = "SOCIETY_MEETING_TBL")
@NamedQueries({
	// Visibility is the same throughout. The user must be on the panel of :societyId, or have a
	// SocietyMeetingUserMappingBO row for the meeting. The exists test does not depend on the row,
	// so panel members see all of the society's meetings. The years query has no status filter, so
	// it can list a year whose meetings the status filter then hides. The list is newest date
	// first. The dashboard pair ignores the society and panel membership. It keeps only meetings
	// the user is invited to, dated on or after :todayDate, soonest first.
	@NamedQuery(name = "event.get.society.meeting.schedule.periods.year.list", query = "select distinct str(m.periodYear) from SocietyMeetingBO m where m.societyBO.societyId = :societyId and (exists (select"
			+ " xsp from SocietyPanelBO xsp where xsp.societyBO.societyId = :societyId and xsp.userBO.userId = :userId) or"
			+ " m.societyMeetingId in (select xum.societyMeetingBO.societyMeetingId from SocietyMeetingUserMappingBO xum where"
			+ " xum.userBO.userId = :userId))"),
	@NamedQuery(name = "event.get.society.meeting.list", query = "from SocietyMeetingBO m where m.societyBO.societyId = :societyId and m.periodYear = :periodYear and m.meetingStatus in"
			+ " (:meetingStatusList) and (exists (select xsp from SocietyPanelBO xsp where xsp.societyBO.societyId = :societyId and"
			+ " xsp.userBO.userId = :userId) or m.societyMeetingId in (select xum.societyMeetingBO.societyMeetingId from"
			+ " SocietyMeetingUserMappingBO xum where xum.userBO.userId = :userId)) order by m.meetingDate desc"),
	@NamedQuery(name = "event.get.count.society.meeting.list", query = "select count(m) from SocietyMeetingBO m where m.societyBO.societyId = :societyId and m.periodYear = :periodYear and"
			+ " m.meetingStatus in (:meetingStatusList) and (exists (select xsp from SocietyPanelBO xsp where xsp.societyBO.societyId ="
			+ " :societyId and xsp.userBO.userId = :userId) or m.societyMeetingId in (select xum.societyMeetingBO.societyMeetingId from"
			+ " SocietyMeetingUserMappingBO xum where xum.userBO.userId = :userId))"),
	@NamedQuery(name = "event.get.dashboard.society.meeting.bo.list", query = "from SocietyMeetingBO m where m.meetingDate >= :todayDate and m.meetingStatus in (:meetingStatusList) and"
			+ " m.societyMeetingId in (select xum.societyMeetingBO.societyMeetingId from SocietyMeetingUserMappingBO xum where"
			+ " xum.userBO.userId = :userId) order by m.meetingDate"),
	@NamedQuery(name = "event.get.count.dashboard.society.meeting.bo.list", query = "select count(m) from SocietyMeetingBO m where m.meetingDate >= :todayDate and m.meetingStatus in (:meetingStatusList) and"
			+ " m.societyMeetingId in (select xum.societyMeetingBO.societyMeetingId from SocietyMeetingUserMappingBO xum where"
			+ " xum.userBO.userId = :userId)")
})
public class SocietyMeetingBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Null until the first insert. Other tables join to it through SOCIETY_MEETING_ID.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_MEETING_ID")
	private Long societyMeetingId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	// In a form, only the type's id arrives, turned into a bare MeetingTypeBO. The grid reads
	// getMeetingTypeName from this field and prints nothing when it is null.
	@ManyToOne
	@JoinColumn(name = "MEETING_TYPE_ID")
	private MeetingTypeBO meetingTypeBO;

	@Column(name = "MEETING_TITLE")
	private String meetingTitle;

	// Only the day is stored. The dashboard compares it with :todayDate, and the yearly grid sorts
	// by it.
	@Temporal(TemporalType.DATE)
	@Column(name = "MEETING_DATE")
	private Date meetingDate;

	// Free text kept apart from meetingDate, so it plays no part in the date filters or the
	// ordering.
	@Column(name = "MEETING_TIME")
	private String meetingTime;

	@Column(name = "MEETING_VENUE")
	private String meetingVenue;

	@Column(name = "PERIOD_YEAR")
	private Integer periodYear;

	// The grid and its count pass ACTIVE_STATUS_LIST to :meetingStatusList, so only rows with
	// status 1 are listed there.
	@Column(name = "MEETING_STATUS")
	private Integer meetingStatus;

	@ManyToOne
	@JoinColumn(name = "CREATED_BY_USER_ID")
	private UserBO createdByUserBO;

	// Cascade ALL saves and removes agenda rows together with the meeting. Eager loading with a
	// separate select loads them with every meeting. They come back ordered by their id.
	@OneToMany(mappedBy = "societyMeetingBO", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@OrderBy("meetingAgendaDetailsId")
	private List<MeetingAgendaDetailsBO> meetingAgendaDetailsBOList = new ArrayList<MeetingAgendaDetailsBO>();

	public Long getSocietyMeetingId() {
		return societyMeetingId;
	}

	public void setSocietyMeetingId(Long societyMeetingId) {
		this.societyMeetingId = societyMeetingId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public MeetingTypeBO getMeetingTypeBO() {
		return meetingTypeBO;
	}

	public void setMeetingTypeBO(MeetingTypeBO meetingTypeBO) {
		this.meetingTypeBO = meetingTypeBO;
	}

	public String getMeetingTitle() {
		return meetingTitle;
	}

	public void setMeetingTitle(String meetingTitle) {
		this.meetingTitle = meetingTitle;
	}

	public Date getMeetingDate() {
		return meetingDate;
	}

	public void setMeetingDate(Date meetingDate) {
		this.meetingDate = meetingDate;
	}

	public String getMeetingTime() {
		return meetingTime;
	}

	public void setMeetingTime(String meetingTime) {
		this.meetingTime = meetingTime;
	}

	public String getMeetingVenue() {
		return meetingVenue;
	}

	public void setMeetingVenue(String meetingVenue) {
		this.meetingVenue = meetingVenue;
	}

	public Integer getPeriodYear() {
		return periodYear;
	}

	public void setPeriodYear(Integer periodYear) {
		this.periodYear = periodYear;
	}

	public Integer getMeetingStatus() {
		return meetingStatus;
	}

	public void setMeetingStatus(Integer meetingStatus) {
		this.meetingStatus = meetingStatus;
	}

	public UserBO getCreatedByUserBO() {
		return createdByUserBO;
	}

	public void setCreatedByUserBO(UserBO createdByUserBO) {
		this.createdByUserBO = createdByUserBO;
	}

	public List<MeetingAgendaDetailsBO> getMeetingAgendaDetailsBOList() {
		return meetingAgendaDetailsBOList;
	}

	public void setMeetingAgendaDetailsBOList(List<MeetingAgendaDetailsBO> meetingAgendaDetailsBOList) {
		this.meetingAgendaDetailsBOList = meetingAgendaDetailsBOList;
	}
}
