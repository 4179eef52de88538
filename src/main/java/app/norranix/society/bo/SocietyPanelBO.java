/*
 * Maps SOCIETY_PANEL_TBL, where each row links one user to one society with one role. SocietyBO's
 * user-society queries read it to find societies where a user is on the panel. The queries here
 * look up rows or role ids for a given society and user.
 */
package app.norranix.society.bo;

import app.norranix.user.bo.UserBO;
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
@Table(name = "SOCIETY_PANEL_TBL")
@NamedQueries({
	// Selects by all three links. The parameter :panelId is compared with the user role id.
	// Nothing in this entity keeps the society, role and user combination unique.
	@NamedQuery(name = "society.fetch.society.panelBO", query = "from SocietyPanelBO sp where sp.societyBO.societyId = :societyId"
			+ " and sp.userRoleBO.userRoleId = :panelId and sp.userBO.userId = :userId"),
	@NamedQuery(name = "society.fetch.all.society.panels", query = "from SocietyPanelBO sp where sp.societyBO.societyId = :societyId"
			+ " and sp.userRoleBO.userRoleId in (:roleTypeId) order by sp.societyPanelId"),
	@NamedQuery(name = "society.fetch.user.all.societies.role.id", query = "select sp.userRoleBO.userRoleId from SocietyPanelBO sp where sp.userBO.userId = :userId"
			+ " and sp.societyBO.societyId = :societyId")
})
public class SocietyPanelBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_PANEL_ID")
	private Long societyPanelId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	@ManyToOne
	@JoinColumn(name = "USER_ROLE_ID")
	private UserRoleBO userRoleBO;

	public Long getSocietyPanelId() {
		return societyPanelId;
	}

	public void setSocietyPanelId(Long societyPanelId) {
		this.societyPanelId = societyPanelId;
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

	public UserRoleBO getUserRoleBO() {
		return userRoleBO;
	}

	public void setUserRoleBO(UserRoleBO userRoleBO) {
		this.userRoleBO = userRoleBO;
	}

}
