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
@Table(name = "IREGISTER_SHARE_TRANSFERR_TBL")
@NamedQueries({
	@NamedQuery(name = "society.fetch.iregister.share.transfer.bo.by.iregister.bo.id", query = "from IRegisterShareTransferrBO t"
			+ " where t.societyPropertyIRegisterBO.societyPropertyIRegisterId = :iRegisterBOId"
			+ " order by t.iRegisterShareTransferrId")
})
public class IRegisterShareTransferrBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IREGISTER_SHARE_TRANSFERR_ID")
	private Long iRegisterShareTransferrId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_IREGISTER_ID")
	private SocietyPropertyIRegisterBO societyPropertyIRegisterBO;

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

}
