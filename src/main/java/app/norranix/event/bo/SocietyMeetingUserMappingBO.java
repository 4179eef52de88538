/*
 * Maps one user's invitation to one meeting and the answer to it: an acceptance status, a remark
 * and the time of the answer. approvalMeetingSubmit finds the row by meeting and user, checks
 * through a count query that it is still pending, and then stores the answer. The meeting grid
 * counts accepted rows per meeting. The dashboard lists the user's invitations to coming meetings.
 */
package app.norranix.event.bo;

import app.norranix.user.bo.UserBO;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * An invited user's answer to a meeting (EventStatus.PENDING, APPROVED for accepted, REJECTED for declined).
 */
@Entity
@Table(name = "SOCIETY_MEETING_USER_MAPPING_TBL")
@NamedQueries({
	// The first query expects one row per meeting and user. The acceptance count takes a status
	// list, and the grid passes APPROVED alone. The dashboard list keeps invitations in any status
	// for meetings dated on or after :todayDate, soonest first. The last count is non-zero only
	// when the user's row for the meeting has a status in the list. The service uses this count as
	// its gate for answering.
	@NamedQuery(name = "event.get.meeting.user.mapping.bo.from.userid.and.meetingid", query = "from SocietyMeetingUserMappingBO where societyMeetingBO.societyMeetingId = :meetingId and userBO.userId = :userId"),
	@NamedQuery(name = "event.get.count.society.meeting.acceptance.user.list", query = "select count(*) from SocietyMeetingUserMappingBO where societyMeetingBO.societyMeetingId = :societyMeetingId and"
			+ " acceptanceStatus in (:meetingAcceptanceStatusList)"),
	@NamedQuery(name = "event.get.dashboard.society.meeting.approval.user.bo.list", query = "from SocietyMeetingUserMappingBO um where um.userBO.userId = :userId and um.societyMeetingBO.meetingDate >= :todayDate"
			+ " order by um.societyMeetingBO.meetingDate"),
	@NamedQuery(name = "society.fetch.count.is.approvaluser.for.meeting", query = "select count(*) from SocietyMeetingUserMappingBO where userBO.userId = :userId and societyMeetingBO.societyMeetingId ="
			+ " :societyMeetingBOId and acceptanceStatus in (:meetingStatusList)")
})
public class SocietyMeetingUserMappingBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_MEETING_USER_MAPPING_ID")
	private Long societyMeetingUserMappingId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_MEETING_ID")
	private SocietyMeetingBO societyMeetingBO;

	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	// The status starts in the pending set that the gate checks. Once an answer is stored, a later
	// answer no longer passes that gate.
	@Column(name = "ACCEPTANCE_STATUS")
	private Integer acceptanceStatus;

	// Copied from the userComment parameter. It may be null when no comment is posted.
	@Column(name = "USER_REMARK")
	private String userRemark;

	// Set to the moment the answer is stored.
	@Column(name = "ACTION_TAKEN_DATE")
	private Date actionTakenDate;

	public Long getSocietyMeetingUserMappingId() {
		return societyMeetingUserMappingId;
	}

	public void setSocietyMeetingUserMappingId(Long societyMeetingUserMappingId) {
		this.societyMeetingUserMappingId = societyMeetingUserMappingId;
	}

	public SocietyMeetingBO getSocietyMeetingBO() {
		return societyMeetingBO;
	}

	public void setSocietyMeetingBO(SocietyMeetingBO societyMeetingBO) {
		this.societyMeetingBO = societyMeetingBO;
	}

	public UserBO getUserBO() {
		return userBO;
	}

	public void setUserBO(UserBO userBO) {
		this.userBO = userBO;
	}

	public Integer getAcceptanceStatus() {
		return acceptanceStatus;
	}

	public void setAcceptanceStatus(Integer acceptanceStatus) {
		this.acceptanceStatus = acceptanceStatus;
	}

	public String getUserRemark() {
		return userRemark;
	}

	public void setUserRemark(String userRemark) {
		this.userRemark = userRemark;
	}

	public Date getActionTakenDate() {
		return actionTakenDate;
	}

	public void setActionTakenDate(Date actionTakenDate) {
		this.actionTakenDate = actionTakenDate;
	}
}
