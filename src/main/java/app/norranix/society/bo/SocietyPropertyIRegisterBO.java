/*
 * Maps one row of SOCIETY_PROPERTY_IREGISTER_TBL, which ties a register record to a single
 * property through SOCIETY_PROPERTY_ID, and declares three named queries on it. One query finds
 * the record for a property id. The other two list a society's records by walking from property to
 * building level to building to society, ordered by register id. They differ only in that one
 * join-fetches that path, so property, level and building come back loaded, while the other joins
 * only to filter.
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
@Table(name = "SOCIETY_PROPERTY_IREGISTER_TBL")
@NamedQueries({
	@NamedQuery(name = "society.fetch.property.iregister.bo.by.propertyid", query = "from SocietyPropertyIRegisterBO r where r.societyPropertyBO.societyPropertyId = :propertyId"),
	@NamedQuery(name = "society.fetch.property.iregister.bo.list.from.society.id", query = "select r from SocietyPropertyIRegisterBO r join fetch r.societyPropertyBO p join fetch p.societyBuildingLevelBO l join fetch l.societyBuildingBO b"
			+ " where b.societyBO.societyId = :societyId order by r.societyPropertyIRegisterId"),
	@NamedQuery(name = "society.fetch.property.iregister.bo.list.from.society.id.lazyloaded", query = "select r from SocietyPropertyIRegisterBO r join r.societyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where b.societyBO.societyId = :societyId order by r.societyPropertyIRegisterId")
})
public class SocietyPropertyIRegisterBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Filled by the database's identity column on insert, so it stays null on a new instance until
	// the row is written.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_PROPERTY_IREGISTER_ID")
	private Long societyPropertyIRegisterId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_ID")
	private SocietyPropertyBO societyPropertyBO;

	public Long getSocietyPropertyIRegisterId() {
		return societyPropertyIRegisterId;
	}

	public void setSocietyPropertyIRegisterId(Long societyPropertyIRegisterId) {
		this.societyPropertyIRegisterId = societyPropertyIRegisterId;
	}

	public SocietyPropertyBO getSocietyPropertyBO() {
		return societyPropertyBO;
	}

	public void setSocietyPropertyBO(SocietyPropertyBO societyPropertyBO) {
		this.societyPropertyBO = societyPropertyBO;
	}

}
