/*
 * JPA entity for a society facility, stored in FACILITY_TBL and linked to its society through
 * SOCIETY_ID. Two named queries list one society's facilities and count them.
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
@Table(name = "FACILITY_TBL")
@NamedQueries({
	// The list query orders by facilityId, and the count query uses the same society filter, so
	// the count matches the number of listed rows.
	@NamedQuery(name = "society.get.facility.list", query = "from FacilityBO f where f.societyBO.societyId = :societyId order by f.facilityId"),
	@NamedQuery(name = "society.get.count.facility.list", query = "select count(f) from FacilityBO f where f.societyBO.societyId = :societyId")
})
public class FacilityBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// The database assigns the id on insert (IDENTITY), so it stays null until the entity is
	// persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "FACILITY_ID")
	private Long facilityId;

	// With no fetch setting, JPA loads a ManyToOne society eagerly with the facility.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@Column(name = "FACILITY_NAME")
	private String facilityName;

	public Long getFacilityId() {
		return facilityId;
	}

	public void setFacilityId(Long facilityId) {
		this.facilityId = facilityId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public String getFacilityName() {
		return facilityName;
	}

	public void setFacilityName(String facilityName) {
		this.facilityName = facilityName;
	}

}
