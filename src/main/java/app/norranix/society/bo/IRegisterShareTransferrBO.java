/*
 * JPA entity recording one share transfer under a member-register entry, stored in
 * IREGISTER_SHARE_TRANSFERR_TBL. Besides the register entry, it links the user who receives the
 * shares and the property record that continues after the transfer, and keeps the transfer date.
 * The named query lists the transfers of one register id in id order.
 */
package app.norranix.society.bo;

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

@Entity
@Table(name = "IREGISTER_SHARE_TRANSFERR_TBL")
@NamedQueries({
	// The query filters by the register's id through the association and sorts by the generated
	// id, which gives the order in which transfers were recorded.
	@NamedQuery(name = "society.fetch.iregister.share.transfer.bo.by.iregister.bo.id", query = "from IRegisterShareTransferrBO t"
			+ " where t.societyPropertyIRegisterBO.societyPropertyIRegisterId = :iRegisterBOId"
			+ " order by t.iRegisterShareTransferrId")
})
public class IRegisterShareTransferrBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// The database assigns the id on insert, so a new transfer has a null id until it is
	// persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IREGISTER_SHARE_TRANSFERR_ID")
	private Long iRegisterShareTransferrId;

	// This register entry is the one the transfer was recorded under, and it is kept separate from
	// the property record linked further down.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_IREGISTER_ID")
	private SocietyPropertyIRegisterBO societyPropertyIRegisterBO;

	// the new owner
	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	// the property record that carries on after the transfer
	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_ID")
	private SocietyPropertyBO societyPropertyBO;

	// TemporalType.DATE stores only the calendar date, so any time of day set on transferDate is
	// dropped when saved.
	@Temporal(TemporalType.DATE)
	@Column(name = "TRANSFER_DATE")
	private Date transferDate;

	// The getter is spelled getiRegisterShareTransferrId, keeping the field's lowercase i and its
	// double-r spelling, and queries must use the field name exactly as spelled.
	public Long getiRegisterShareTransferrId() {
		return iRegisterShareTransferrId;
	}

	public void setiRegisterShareTransferrId(Long iRegisterShareTransferrId) {
		this.iRegisterShareTransferrId = iRegisterShareTransferrId;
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

	public SocietyPropertyBO getSocietyPropertyBO() {
		return societyPropertyBO;
	}

	public void setSocietyPropertyBO(SocietyPropertyBO societyPropertyBO) {
		this.societyPropertyBO = societyPropertyBO;
	}

	public Date getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(Date transferDate) {
		this.transferDate = transferDate;
	}

}
