/*
 * Maps a complaint row of COMPLAINT_TBL with its subject, description, the society's reply and a
 * status, and defines one list query. The reply lives on the same row, so answering a complaint
 * means updating this entity, not adding a record.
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

/**
 * A member's complaint to the society; the panel sees every complaint of the society, a member his own.
 */
@Entity
@Table(name = "COMPLAINT_TBL")
@NamedQueries({
	// Keeps the society's complaints whose status is in :complaintStatusList, newest id first. A
	// user with any SocietyPanelBO row in the society sees every match, and anyone else sees only
	// his own. The same :societyId is bound in both places, so a panel seat in another society
	// does not widen the list. For example, statuses [1] and a member's new complaints 4 and 9
	// give 9 and then 4.
	@NamedQuery(name = "event.get.society.complaints.list", query = "from ComplaintBO c where c.societyBO.societyId = :societyId and c.complaintStatus in (:complaintStatusList) and"
			+ " (c.userBO.userId = :userId or exists (select xsp from SocietyPanelBO xsp where xsp.societyBO.societyId = :societyId and"
			+ " xsp.userBO.userId = :userId)) order by c.complaintId desc")
})
public class ComplaintBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "COMPLAINT_ID")
	private Long complaintId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	@Column(name = "COMPLAINT_SUBJECT")
	private String complaintSubject;

	// Description and reply are sized to 2000 characters, while the subject keeps JPA's default of
	// 255.
	@Column(name = "COMPLAINT_DESCRIPTION", length = 2000)
	private String complaintDescription;

	@Column(name = "COMPLAINT_REPLY", length = 2000)
	private String complaintReply;

	// Per EventStatus, 1 marks a new complaint and 2 a replied one.
	@Column(name = "COMPLAINT_STATUS")
	private Integer complaintStatus;

	@Column(name = "COMPLAINT_DATE")
	private Date complaintDate;

	public Long getComplaintId() {
		return complaintId;
	}

	public void setComplaintId(Long complaintId) {
		this.complaintId = complaintId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public UserBO getUserBO() {
		return userBO;
	}

	public void setUserBO(UserBO userBO) {
		this.userBO = userBO;
	}

	public String getComplaintSubject() {
		return complaintSubject;
	}

	public void setComplaintSubject(String complaintSubject) {
		this.complaintSubject = complaintSubject;
	}

	public String getComplaintDescription() {
		return complaintDescription;
	}

	public void setComplaintDescription(String complaintDescription) {
		this.complaintDescription = complaintDescription;
	}

	public String getComplaintReply() {
		return complaintReply;
	}

	public void setComplaintReply(String complaintReply) {
		this.complaintReply = complaintReply;
	}

	public Integer getComplaintStatus() {
		return complaintStatus;
	}

	public void setComplaintStatus(Integer complaintStatus) {
		this.complaintStatus = complaintStatus;
	}

	public Date getComplaintDate() {
		return complaintDate;
	}

	public void setComplaintDate(Date complaintDate) {
		this.complaintDate = complaintDate;
	}
}
