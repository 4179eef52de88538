/*
 * JPA entity linking one member-register entry to one user who owns it, stored in
 * IREGISTER_OWNER_TBL. An entry can have several owners. The named query returns them for one
 * register id, ordered by owner id, which is also their insertion order under identity keys.
 */
package app.norranix.society.bo;

import app.norranix.user.bo.UserBO;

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
@Table(name = "IREGISTER_OWNER_TBL")
@NamedQueries({
	// The query filters on the register's id through the association, so the caller passes
	// iRegisterBOId and not a register object.
	@NamedQuery(name = "society.fetch.iregister.owner.bo.by.iregister.bo.id", query = "from IRegisterOwnerBO o"
			+ " where o.societyPropertyIRegisterBO.societyPropertyIRegisterId = :iRegisterBOId"
			+ " order by o.iRegisterOwnerId")
})
public class IRegisterOwnerBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// The id is generated by the database on insert and stays null before persisting.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IREGISTER_OWNER_ID")
	private Long iRegisterOwnerId;

	// SOCIETY_PROPERTY_IREGISTER_ID is the column shared with the share-held and share-transfer
	// tables to point at the same register entry.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_IREGISTER_ID")
	private SocietyPropertyIRegisterBO societyPropertyIRegisterBO;

	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	// The getter is spelled getiRegisterOwnerId with a lowercase i, following JavaBeans naming for
	// a field whose second letter is upper case.
	public Long getiRegisterOwnerId() {
		return iRegisterOwnerId;
	}

	public void setiRegisterOwnerId(Long iRegisterOwnerId) {
		this.iRegisterOwnerId = iRegisterOwnerId;
	}

	public SocietyPropertyIRegisterBO getSocietyPropertyIRegisterBO() {
		return societyPropertyIRegisterBO;
	}

	public void setSocietyPropertyIRegisterBO(SocietyPropertyIRegisterBO societyPropertyIRegisterBO) {
		this.societyPropertyIRegisterBO = societyPropertyIRegisterBO;
	}

	public UserBO getUserBO() {
		return userBO;
	}

	public void setUserBO(UserBO userBO) {
		this.userBO = userBO;
	}

}
