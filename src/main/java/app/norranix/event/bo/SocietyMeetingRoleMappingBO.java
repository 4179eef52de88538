/*
 * Links a meeting to a user role it is meant for, one row per role. editMeetingPage reads these
 * rows to preselect the roles. The delete query clears every role row of a meeting in one
 * statement.
 */
package app.norranix.event.bo;

import app.norranix.user.bo.UserRoleBO;

import java.io.Serializable;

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

@Entity
@Table(name = "SOCIETY_MEETING_ROLE_MAPPING_TBL")
@NamedQueries({
	// The delete is a bulk JPQL statement. It bypasses cascades and leaves already-loaded mapping
	// objects unchanged in the persistence context.
	@NamedQuery(name = "event.get.meeting.role.mapping.list", query = "from SocietyMeetingRoleMappingBO where societyMeetingBO.societyMeetingId = :meetingId"),
	@NamedQuery(name = "event.delete.meeting.role.mapping.list", query = "delete from SocietyMeetingRoleMappingBO where societyMeetingBO.societyMeetingId = :meetingId")
})
public class SocietyMeetingRoleMappingBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_MEETING_ROLE_MAPPING_ID")
	private Long societyMeetingRoleMappingId;

	// The meeting whose audience this row widens. Both queries select on its id.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_MEETING_ID")
	private SocietyMeetingBO societyMeetingBO;

	// One of the roles that getUserRoleBOList offers on the meeting form.
	@ManyToOne
	@JoinColumn(name = "USER_ROLE_ID")
	private UserRoleBO userRoleBO;

	public Long getSocietyMeetingRoleMappingId() {
		return societyMeetingRoleMappingId;
	}

	public void setSocietyMeetingRoleMappingId(Long societyMeetingRoleMappingId) {
		this.societyMeetingRoleMappingId = societyMeetingRoleMappingId;
	}

	public SocietyMeetingBO getSocietyMeetingBO() {
		return societyMeetingBO;
	}

	public void setSocietyMeetingBO(SocietyMeetingBO societyMeetingBO) {
		this.societyMeetingBO = societyMeetingBO;
	}

	public UserRoleBO getUserRoleBO() {
		return userRoleBO;
	}

	public void setUserRoleBO(UserRoleBO userRoleBO) {
		this.userRoleBO = userRoleBO;
	}
}
