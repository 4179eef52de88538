/*
 * Maps one row of FESTIVAL_APPROVAL_TBL per panel user and festival, and defines the queries that
 * read, count and update those rows. A panel user's decision is written by a bulk update matched
 * on festival and user, not by changing a loaded entity. The dashboard list and its count share
 * one filter, and the approver check counts the rows that match.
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
 * One panel user's approval of a festival; the status lists the DAO binds hold these approval statuses.
 */
@Entity
@Table(name = "FESTIVAL_APPROVAL_TBL")
@NamedQueries({
	// Returns every approval row of one festival, in id order.
	@NamedQuery(name = "event.get.society.festival.approval.list", query = "from FestivalApprovalBO where societyFestivalBO.festivalId = :festivalId order by festivalApprovalId"),
	@NamedQuery(name = "update.festival.user.approval.submit", query = "update FestivalApprovalBO set approvalStatus = :userActionTypeId, approvalRemark = :userComment, actionTakenDate ="
			+ " :actionTakenTime where societyFestivalBO.festivalId = :festivalId and societyPanelUserBO.userId = :userId"),
	@NamedQuery(name = "event.get.dashboard.society.festival.approval.user.bo.list", query = "from FestivalApprovalBO fa where fa.societyPanelUserBO.userId = :userId and fa.approvalStatus in (:festivalStatusList)"
			+ " and fa.societyFestivalBO.festivalEndDate >= :todayDate order by fa.festivalApprovalId"),
	@NamedQuery(name = "event.get.count.dashboard.society.festival.approval.user.bo.list", query = "select count(fa) from FestivalApprovalBO fa where fa.societyPanelUserBO.userId = :userId and fa.approvalStatus in"
			+ " (:festivalStatusList) and fa.societyFestivalBO.festivalEndDate >= :todayDate"),
	@NamedQuery(name = "society.fetch.count.is.approvaluser.for.festival", query = "select count(*) from FestivalApprovalBO where societyPanelUserBO.userId = :userId and societyFestivalBO.festivalId ="
			+ " :festivalId and approvalStatus in (:approvalStatusList)")
})
public class FestivalApprovalBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "FESTIVAL_APPROVAL_ID")
	private Long festivalApprovalId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_FESTIVAL_ID")
	private SocietyFestivalBO societyFestivalBO;

	// The field name says panel user, but the column links to the plain user table. Every query
	// here matches on its userId.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_PANEL_USER_ID")
	private UserBO societyPanelUserBO;

	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	@Column(name = "APPROVAL_REMARK")
	private String approvalRemark;

	@Column(name = "ACTION_TAKEN_DATE")
	private Date actionTakenDate;

	public Long getFestivalApprovalId() {
		return festivalApprovalId;
	}

	public void setFestivalApprovalId(Long festivalApprovalId) {
		this.festivalApprovalId = festivalApprovalId;
	}

	public SocietyFestivalBO getSocietyFestivalBO() {
		return societyFestivalBO;
	}

	public void setSocietyFestivalBO(SocietyFestivalBO societyFestivalBO) {
		this.societyFestivalBO = societyFestivalBO;
	}

	public UserBO getSocietyPanelUserBO() {
		return societyPanelUserBO;
	}

	public void setSocietyPanelUserBO(UserBO societyPanelUserBO) {
		this.societyPanelUserBO = societyPanelUserBO;
	}

	public Integer getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(Integer approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getApprovalRemark() {
		return approvalRemark;
	}

	public void setApprovalRemark(String approvalRemark) {
		this.approvalRemark = approvalRemark;
	}

	public Date getActionTakenDate() {
		return actionTakenDate;
	}

	public void setActionTakenDate(Date actionTakenDate) {
		this.actionTakenDate = actionTakenDate;
	}
}
