/*
 * Maps a booking row of BOOK_PROPERTY_TBL and holds the named queries that list, count and check
 * bookings for members and panel users. Each list query has a count twin with the same where
 * clause, so a page and its total only agree while the two are edited together. The answer to a
 * booking is kept on the same row through bookingStatus, approvalRemark, actionTakenByUserBO and
 * actionTakenDate. Panel membership is tested against SocietyPanelBO by society and user, and in
 * the approval queries by role id as well.
 */
package app.norranix.event.bo;

import app.norranix.society.bo.FacilityBO;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyPropertyBO;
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
 * A member's booking of a society property (and facility); the society's panel holders of the given roles answer it.
 */
@Entity
@Table(name = "BOOK_PROPERTY_TBL")
@NamedQueries({
	// Lists one society's bookings, newest id first. A plain member gets only his own bookings,
	// while a user with any SocietyPanelBO row in that society, whatever his role, gets all of
	// them. The exists subquery does not depend on bp, so it holds for every row or for none.
	@NamedQuery(name = "event.fetch.book.property.list.from.userid", query = "from BookPropertyBO bp where bp.societyBO.societyId = :societyId and (bp.userBO.userId = :userId or exists (select xsp"
			+ " from SocietyPanelBO xsp where xsp.societyBO.societyId = :societyId and xsp.userBO.userId = :userId)) order by"
			+ " bp.bookPropertyId desc"),
	@NamedQuery(name = "event.fetch.count.book.property.list.from.userid", query = "select count(bp) from BookPropertyBO bp where bp.societyBO.societyId = :societyId and (bp.userBO.userId = :userId or"
			+ " exists (select xsp from SocietyPanelBO xsp where xsp.societyBO.societyId = :societyId and xsp.userBO.userId = :userId))"),
	@NamedQuery(name = "event.get.dashboard.society.book.property.approval.bo.list", query = "from BookPropertyBO bp where bp.bookingStatus = 1 and bp.bookingToDate >= :todayDate and bp.societyBO.societyId in"
			+ " (select xsp.societyBO.societyId from SocietyPanelBO xsp where xsp.userBO.userId = :userId and xsp.userRoleBO.userRoleId"
			+ " in (:societyPanelList)) order by bp.bookingFromDate"),
	@NamedQuery(name = "event.get.count.dashboard.society.book.property.approval.bo.list", query = "select count(bp) from BookPropertyBO bp where bp.bookingStatus = 1 and bp.bookingToDate >= :todayDate and"
			+ " bp.societyBO.societyId in (select xsp.societyBO.societyId from SocietyPanelBO xsp where xsp.userBO.userId = :userId and"
			+ " xsp.userRoleBO.userRoleId in (:societyPanelList))"),
	@NamedQuery(name = "society.fetch.count.is.approvaluser.for.bookProperty", query = "select count(bp) from BookPropertyBO bp where bp.bookPropertyId = :bookPropertyId and bp.bookingStatus in"
			+ " (:approvalStatusList) and bp.societyBO.societyId in (select xsp.societyBO.societyId from SocietyPanelBO xsp where"
			+ " xsp.userBO.userId = :userId and xsp.userRoleBO.userRoleId in (:societyPanelList))")
})
public class BookPropertyBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "BOOK_PROPERTY_ID")
	private Long bookPropertyId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_ID")
	private SocietyPropertyBO societyPropertyBO;

	@ManyToOne
	@JoinColumn(name = "FACILITY_ID")
	private FacilityBO facilityBO;

	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	@Column(name = "EVENT_NAME")
	private String eventName;

	// Only the date is kept for both ends of a booking, so the dashboard test against :todayDate
	// works on whole days; a booking running from the 5th to the 7th is still listed on the 7th.
	@Temporal(TemporalType.DATE)
	@Column(name = "BOOKING_FROM_DATE")
	private Date bookingFromDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "BOOKING_TO_DATE")
	private Date bookingToDate;

	// The dashboard queries compare this with 1, which EventStatus names PENDING. EventStatus
	// gives APPROVED 2, REJECTED 3 and CANCELLED 4 on the same scale.
	@Column(name = "BOOKING_STATUS")
	private Integer bookingStatus;

	@Column(name = "APPROVAL_REMARK")
	private String approvalRemark;

	// Kept apart from userBO so that the member who booked and the panel user who answered are
	// stored as two separate links to the user table.
	@ManyToOne
	@JoinColumn(name = "ACTION_TAKEN_BY_USER_ID")
	private UserBO actionTakenByUserBO;

	@Column(name = "ACTION_TAKEN_DATE")
	private Date actionTakenDate;

	public Long getBookPropertyId() {
		return bookPropertyId;
	}

	public void setBookPropertyId(Long bookPropertyId) {
		this.bookPropertyId = bookPropertyId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public SocietyPropertyBO getSocietyPropertyBO() {
		return societyPropertyBO;
	}

	public void setSocietyPropertyBO(SocietyPropertyBO societyPropertyBO) {
		this.societyPropertyBO = societyPropertyBO;
	}

	public FacilityBO getFacilityBO() {
		return facilityBO;
	}

	public void setFacilityBO(FacilityBO facilityBO) {
		this.facilityBO = facilityBO;
	}

	public UserBO getUserBO() {
		return userBO;
	}

	public void setUserBO(UserBO userBO) {
		this.userBO = userBO;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public Date getBookingFromDate() {
		return bookingFromDate;
	}

	public void setBookingFromDate(Date bookingFromDate) {
		this.bookingFromDate = bookingFromDate;
	}

	public Date getBookingToDate() {
		return bookingToDate;
	}

	public void setBookingToDate(Date bookingToDate) {
		this.bookingToDate = bookingToDate;
	}

	public Integer getBookingStatus() {
		return bookingStatus;
	}

	public void setBookingStatus(Integer bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public String getApprovalRemark() {
		return approvalRemark;
	}

	public void setApprovalRemark(String approvalRemark) {
		this.approvalRemark = approvalRemark;
	}

	public UserBO getActionTakenByUserBO() {
		return actionTakenByUserBO;
	}

	public void setActionTakenByUserBO(UserBO actionTakenByUserBO) {
		this.actionTakenByUserBO = actionTakenByUserBO;
	}

	public Date getActionTakenDate() {
		return actionTakenDate;
	}

	public void setActionTakenDate(Date actionTakenDate) {
		this.actionTakenDate = actionTakenDate;
	}
}
