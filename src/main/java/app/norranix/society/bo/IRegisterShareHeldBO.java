/*
 * JPA entity recording one share certificate held under a member-register entry: its certificate
 * number, number of shares and amount, stored in IREGISTER_SHARE_HELD_TBL. A register entry can
 * hold several certificates. The named query returns them for one register id in id order.
 */
package app.norranix.society.bo;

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
@Table(name = "IREGISTER_SHARE_HELD_TBL")
@NamedQueries({
	// The query filters by the register's id through the association and sorts by the generated
	// id, so certificates come back in the order they were inserted.
	@NamedQuery(name = "society.fetch.iregister.share.held.bo.by.iregister.bo.id", query = "from IRegisterShareHeldBO h"
			+ " where h.societyPropertyIRegisterBO.societyPropertyIRegisterId = :iRegisterBOId"
			+ " order by h.iRegisterShareHeldId")
})
public class IRegisterShareHeldBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// The database assigns the id on insert, so it stays null before persisting.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IREGISTER_SHARE_HELD_ID")
	private Long iRegisterShareHeldId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_IREGISTER_ID")
	private SocietyPropertyIRegisterBO societyPropertyIRegisterBO;

	// The certificate number is stored as text, so leading zeros and non-digit characters are
	// kept.
	@Column(name = "SHARE_CERTIFICATE_NUMBER")
	private String shareCertificateNumber;

	// Integer and Double wrappers let the number of shares and the amount be null when the column
	// is empty, so callers must check for null before unboxing.
	@Column(name = "NUMBER_OF_SHARES")
	private Integer numberOfShares;

	@Column(name = "SHARE_AMOUNT")
	private Double shareAmount;

	// The lowercase i in getiRegisterShareHeldId follows JavaBeans naming for a field that starts
	// with one lower-case letter followed by an upper-case one.
	public Long getiRegisterShareHeldId() {
		return iRegisterShareHeldId;
	}

	public void setiRegisterShareHeldId(Long iRegisterShareHeldId) {
		this.iRegisterShareHeldId = iRegisterShareHeldId;
	}

	public SocietyPropertyIRegisterBO getSocietyPropertyIRegisterBO() {
		return societyPropertyIRegisterBO;
	}

	public void setSocietyPropertyIRegisterBO(SocietyPropertyIRegisterBO societyPropertyIRegisterBO) {
		this.societyPropertyIRegisterBO = societyPropertyIRegisterBO;
	}

	public String getShareCertificateNumber() {
		return shareCertificateNumber;
	}

	public void setShareCertificateNumber(String shareCertificateNumber) {
		this.shareCertificateNumber = shareCertificateNumber;
	}

	public Integer getNumberOfShares() {
		return numberOfShares;
	}

	public void setNumberOfShares(Integer numberOfShares) {
		this.numberOfShares = numberOfShares;
	}

	public Double getShareAmount() {
		return shareAmount;
	}

	public void setShareAmount(Double shareAmount) {
		this.shareAmount = shareAmount;
	}

}
