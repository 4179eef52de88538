/*
 * Maps one society notice: title, long description, date range, status and creator. The list and
 * count queries serve the society's notice grid. Panel members see every notice in the status
 * list, and other users see only the notices they created. The dashboard query picks notices for
 * the user through three filters. The notice's dates must cover the whole window. The user must be
 * on the society's panel or own a property in it. A role mapping of the notice must match role 6
 * or one of the user's roles.
 */
package app.norranix.event.bo;

import app.norranix.society.bo.SocietyBO;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A society notice; the notice board shows it to the users holding one of its roles (or to all members) between its dates. The grid queries have no alias and no order by: createGridCriteria appends to them.
 */
@Entity
@Table(name = "SOCIETY_NOTICE_TBL")
@NamedQueries({
	// A notice passes the list and count queries when the user created it, or sits on the panel of
	// :societyId. The panel test does not depend on the row, so panel members see all of the
	// society's notices. In the dashboard query, start on or before :startTime and end on or after
	// :endTime means the window lies inside the notice's dates. A notice that ends in the middle
	// of the window is left out. The role test reads NoticeRoleMappingBO rows, and the result is
	// newest start first.
	@NamedQuery(name = "event.get.notice.list", query = "from SocietyNoticeBO where societyBO.societyId = :societyId and noticeStatus in (:noticeStatusList) and"
			+ " (createdByUserBO.userId = :userId or exists (select xsp from SocietyPanelBO xsp where xsp.societyBO.societyId ="
			+ " :societyId and xsp.userBO.userId = :userId))"),
	@NamedQuery(name = "event.get.notice.list.count", query = "select count(*) from SocietyNoticeBO where societyBO.societyId = :societyId and noticeStatus in (:noticeStatusList) and"
			+ " (createdByUserBO.userId = :userId or exists (select xsp from SocietyPanelBO xsp where xsp.societyBO.societyId ="
			+ " :societyId and xsp.userBO.userId = :userId))"),
	@NamedQuery(name = "event.get.dashboard.society.notice.bo.list", query = "from SocietyNoticeBO n where n.noticeStatus in (:noticeStatusList) and n.noticeStartDate <= :startTime and"
			+ " n.noticeEndDate >= :endTime and (n.societyBO.societyId in (select xsp.societyBO.societyId from SocietyPanelBO xsp where"
			+ " xsp.userBO.userId = :userId) or n.societyBO.societyId in (select xb.societyBO.societyId from UserPropertyBO xup join"
			+ " xup.societyPropertyBO xp join xp.societyBuildingLevelBO xl join xl.societyBuildingBO xb where xup.userBO.userId ="
			+ " :userId)) and exists (select rm from NoticeRoleMappingBO rm where rm.societyNoticeBO = n and (rm.userRoleBO.userRoleId ="
			+ " 6 or rm.userRoleBO.userRoleId in (select ysp.userRoleBO.userRoleId from SocietyPanelBO ysp where ysp.userBO.userId ="
			+ " :userId and ysp.societyBO = n.societyBO) or rm.userRoleBO.userRoleId in (select yup.userRoleBO.userRoleId from"
			+ " UserPropertyBO yup where yup.userBO.userId = :userId))) order by n.noticeStartDate desc")
})
public class SocietyNoticeBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "NOTICE_ID")
	private Long noticeId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@Column(name = "NOTICE_TITLE")
	private String noticeTitle;

	// Sets the column to 4000 characters when the schema is generated from these mappings.
	@Column(name = "NOTICE_DESCRIPTION", length = 4000)
	private String noticeDescription;

	// Only the day is stored. The dashboard compares it with :startTime.
	@Temporal(TemporalType.DATE)
	@Column(name = "NOTICE_START_DATE")
	private Date noticeStartDate;

	// Only the day is stored. The dashboard compares it with :endTime.
	@Temporal(TemporalType.DATE)
	@Column(name = "NOTICE_END_DATE")
	private Date noticeEndDate;

	@Column(name = "NOTICE_STATUS")
	private Integer noticeStatus;

	// Lets a creator who is not on the panel still find their own notices in the grid.
	@ManyToOne
	@JoinColumn(name = "CREATED_BY_USER_ID")
	private UserBO createdByUserBO;

	public Long getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(Long noticeId) {
		this.noticeId = noticeId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public String getNoticeDescription() {
		return noticeDescription;
	}

	public void setNoticeDescription(String noticeDescription) {
		this.noticeDescription = noticeDescription;
	}

	public Date getNoticeStartDate() {
		return noticeStartDate;
	}

	public void setNoticeStartDate(Date noticeStartDate) {
		this.noticeStartDate = noticeStartDate;
	}

	public Date getNoticeEndDate() {
		return noticeEndDate;
	}

	public void setNoticeEndDate(Date noticeEndDate) {
		this.noticeEndDate = noticeEndDate;
	}

	public Integer getNoticeStatus() {
		return noticeStatus;
	}

	public void setNoticeStatus(Integer noticeStatus) {
		this.noticeStatus = noticeStatus;
	}

	public UserBO getCreatedByUserBO() {
		return createdByUserBO;
	}

	public void setCreatedByUserBO(UserBO createdByUserBO) {
		this.createdByUserBO = createdByUserBO;
	}
}
