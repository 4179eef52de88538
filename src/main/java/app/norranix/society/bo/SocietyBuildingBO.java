/*
 * Maps SOCITY_BUILDING_TBL, a building of one society. It is the middle of the property chain: a
 * property belongs to a level, a level to a building, and a building to a society. Its queries
 * fetch buildings by id, by the properties inside them, or by society and status, always ordered
 * by building id.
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
@Table(name = "SOCITY_BUILDING_TBL")
@NamedQueries({
	// Returns one building for each id that exists; ids not found are skipped.
	@NamedQuery(name = "society.fetch.all.buildings.from.building.id.list", query = "from SocietyBuildingBO b where b.societyBuildingId in (:societyBuildingIdList)"
			+ " order by b.societyBuildingId"),
	@NamedQuery(name = "society.fetch.all.buildings.from.property.id.list", query = "from SocietyBuildingBO b"
			+ " where b.societyBuildingId in (select l.societyBuildingBO.societyBuildingId from SocietyPropertyBO p join p.societyBuildingLevelBO l"
			+ " where p.societyPropertyId in (:societyPropertyIdList)) order by b.societyBuildingId"),
	@NamedQuery(name = "society.fetch.all.buildings.and.property.details.from.property.id.list", query = "select b.societyBuildingId, b.buildingName, p.societyPropertyId, p.propertyName from SocietyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where p.societyPropertyId in (:societyPropertyIdList)"
			+ " order by b.societyBuildingId, p.societyPropertyId"),
	@NamedQuery(name = "society.fetch.all.buildings", query = "from SocietyBuildingBO b where b.societyBO.societyId = :societyId"
			+ " and b.buildingStatus in (:buildingStatusList) order by b.societyBuildingId")
})
public class SocietyBuildingBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_BUILDING_ID")
	private Long societyBuildingId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@Column(name = "BUILDING_NAME")
	private String buildingName;

	// Integer status code matched against :buildingStatusList; a NULL status fails the IN test, so
	// such a building is never returned by the society query.
	@Column(name = "BUILDING_STATUS")
	private Integer buildingStatus;

	public Long getSocietyBuildingId() {
		return societyBuildingId;
	}

	public void setSocietyBuildingId(Long societyBuildingId) {
		this.societyBuildingId = societyBuildingId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public Integer getBuildingStatus() {
		return buildingStatus;
	}

	public void setBuildingStatus(Integer buildingStatus) {
		this.buildingStatus = buildingStatus;
	}

}
