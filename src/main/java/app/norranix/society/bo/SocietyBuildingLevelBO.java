/*
 * Maps SOCITY_BUILDING_LEVEL_TBL, one level of a building with an integer status, type and number.
 * Properties attach to a level. The two queries count or list a building's levels, filtered by
 * both status and type.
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
@Table(name = "SOCITY_BUILDING_LEVEL_TBL")
@NamedQueries({
	// Counts the levels that the list query below returns for the same building, status list and
	// type list. count(l) yields a Long, which is zero when nothing matches.
	@NamedQuery(name = "society.fetch.building.level.count.from.type", query = "select count(l) from SocietyBuildingLevelBO l"
			+ " where l.societyBuildingBO.societyBuildingId = :buildingId"
			+ " and l.buildingLevelStatus in (:buildingLevelStatusList)"
			+ " and l.buildingLevelType in (:buildingLevelTypeList)"),
	@NamedQuery(name = "society.fetch.all.building.levels", query = "from SocietyBuildingLevelBO l where l.societyBuildingBO.societyBuildingId = :buildingId"
			+ " and l.buildingLevelStatus in (:buildingLevelStatusList)"
			+ " and l.buildingLevelType in (:buildingLevelType) order by l.societyBuildingLevelId")
})
public class SocietyBuildingLevelBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "BUILDING_LEVEL_ID")
	private Long societyBuildingLevelId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_BUILDING_ID")
	private SocietyBuildingBO societyBuildingBO;

	// Status and type are plain integer codes. A level whose status or type is NULL fails the IN
	// filters and is left out of both queries.
	@Column(name = "BUILDING_LEVEL_STATUS")
	private Integer buildingLevelStatus;

	@Column(name = "BUILDING_LEVEL_TYPE")
	private Integer buildingLevelType;

	// No query here reads this number. The list query orders by level id, so levels come back in
	// id order, which need not follow their numbers.
	@Column(name = "BUILDING_LEVEL_NUMBER")
	private Integer buildingLevelNumber;

	public Long getSocietyBuildingLevelId() {
		return societyBuildingLevelId;
	}

	public void setSocietyBuildingLevelId(Long societyBuildingLevelId) {
		this.societyBuildingLevelId = societyBuildingLevelId;
	}

	public SocietyBuildingBO getSocietyBuildingBO() {
		return societyBuildingBO;
	}

	public void setSocietyBuildingBO(SocietyBuildingBO societyBuildingBO) {
		this.societyBuildingBO = societyBuildingBO;
	}

	public Integer getBuildingLevelStatus() {
		return buildingLevelStatus;
	}

	public void setBuildingLevelStatus(Integer buildingLevelStatus) {
		this.buildingLevelStatus = buildingLevelStatus;
	}

	public Integer getBuildingLevelType() {
		return buildingLevelType;
	}

	public void setBuildingLevelType(Integer buildingLevelType) {
		this.buildingLevelType = buildingLevelType;
	}

	public Integer getBuildingLevelNumber() {
		return buildingLevelNumber;
	}

	public void setBuildingLevelNumber(Integer buildingLevelNumber) {
		this.buildingLevelNumber = buildingLevelNumber;
	}

}
