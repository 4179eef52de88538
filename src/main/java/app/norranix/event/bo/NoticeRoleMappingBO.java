/*
 * Maps the user roles a notice is aimed at, one row of NOTICE_ROLE_MAPPING_TBL per notice and
 * role. The two named queries read and bulk-delete every mapping of one notice, so a notice's
 * roles can be replaced by deleting all of them and inserting the new set.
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
@Table(name = "NOTICE_ROLE_MAPPING_TBL")
@NamedQueries({
	@NamedQuery(name = "event.get.notice.role.mapping.list", query = "from NoticeRoleMappingBO where societyNoticeBO.noticeId = :noticeId"),
	@NamedQuery(name = "event.delete.notice.role.mapping.list", query = "delete from NoticeRoleMappingBO where societyNoticeBO.noticeId = :noticeId")
})
public class NoticeRoleMappingBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "NOTICE_ROLE_MAPPING_ID")
	private Long noticeRoleMappingId;

	@ManyToOne
	@JoinColumn(name = "NOTICE_ID")
	private SocietyNoticeBO societyNoticeBO;

	@ManyToOne
	@JoinColumn(name = "USER_ROLE_ID")
	private UserRoleBO userRoleBO;

	public Long getNoticeRoleMappingId() {
		return noticeRoleMappingId;
	}

	public void setNoticeRoleMappingId(Long noticeRoleMappingId) {
		this.noticeRoleMappingId = noticeRoleMappingId;
	}

	public SocietyNoticeBO getSocietyNoticeBO() {
		return societyNoticeBO;
	}

	public void setSocietyNoticeBO(SocietyNoticeBO societyNoticeBO) {
		this.societyNoticeBO = societyNoticeBO;
	}

	public UserRoleBO getUserRoleBO() {
		return userRoleBO;
	}

	public void setUserRoleBO(UserRoleBO userRoleBO) {
		this.userRoleBO = userRoleBO;
	}
}
