/*
 * Maps one society festival: its society, name, description, date range, venue property or
 * facility, food type, diet option, period year and integer status. The named queries feed the
 * festival pages. For one society and year they give the distinct years, the festival list and its
 * count. For the dashboard they give the list and count of festivals in a status list whose dates
 * overlap a time window, in any society where the user holds a property. The service sets
 * periodYear and festivalStatus. The queries filter on those two columns rather than on the dates.
 */
package app.norranix.event.bo;

import app.norranix.common.bo.FoodDietOptionBO;
import app.norranix.common.bo.FoodTypeBO;
import app.norranix.society.bo.FacilityBO;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyPropertyBO;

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

/**
 * A festival a society plans (EventStatus.NEW), sends to its panel for approval and publishes to its members; the dashboard shows published festivals overlapping [startTime, endTime].
 */
@Entity
@Table(name = "SOCIETY_FESTIVAL_TBL")
@NamedQueries({
	// The first three queries share one visibility rule. A row passes when the user sits on the
	// panel of :societyId, or when festivalStatus is 2. The exists subquery does not depend on the
	// row, so a panel member sees every festival of the society in every status. The years come
	// back through str(), so callers get text, not integers. The list is newest start first. The
	// dashboard reaches the user's societies through property, building level and building, and
	// sorts oldest start first. Overlap means ending on or after :startTime and starting on or
	// before :endTime. A festival ending on the window's first day still matches. Each count query
	// repeats its list's filters, so paging totals agree with the rows.
	@NamedQuery(name = "event.get.society.festival.periods.year.list", query = "select distinct str(f.periodYear) from SocietyFestivalBO f where f.societyBO.societyId = :societyId and (exists (select"
			+ " xsp from SocietyPanelBO xsp where xsp.societyBO.societyId = :societyId and xsp.userBO.userId = :userId) or"
			+ " f.festivalStatus = 2)"),
	@NamedQuery(name = "event.get.society.festival.bo.list", query = "from SocietyFestivalBO f where f.societyBO.societyId = :societyId and f.periodYear = :periodYear and (exists (select xsp"
			+ " from SocietyPanelBO xsp where xsp.societyBO.societyId = :societyId and xsp.userBO.userId = :userId) or f.festivalStatus"
			+ " = 2) order by f.festivalStartDate desc"),
	@NamedQuery(name = "event.get.count.society.festival.bo.list", query = "select count(f) from SocietyFestivalBO f where f.societyBO.societyId = :societyId and f.periodYear = :periodYear and"
			+ " (exists (select xsp from SocietyPanelBO xsp where xsp.societyBO.societyId = :societyId and xsp.userBO.userId = :userId)"
			+ " or f.festivalStatus = 2)"),
	@NamedQuery(name = "event.get.dashboard.society.user.property.festival.bo.list", query = "from SocietyFestivalBO f where f.festivalStatus in (:festivalStatusList) and f.festivalEndDate >= :startTime and"
			+ " f.festivalStartDate <= :endTime and f.societyBO.societyId in (select xb.societyBO.societyId from UserPropertyBO xup join"
			+ " xup.societyPropertyBO xp join xp.societyBuildingLevelBO xl join xl.societyBuildingBO xb where xup.userBO.userId ="
			+ " :userId) order by f.festivalStartDate"),
	@NamedQuery(name = "event.get.count.dashboard.society.user.property.festival.bo.list", query = "select count(f) from SocietyFestivalBO f where f.festivalStatus in (:festivalStatusList) and f.festivalEndDate >="
			+ " :startTime and f.festivalStartDate <= :endTime and f.societyBO.societyId in (select xb.societyBO.societyId from"
			+ " UserPropertyBO xup join xup.societyPropertyBO xp join xp.societyBuildingLevelBO xl join xl.societyBuildingBO xb where"
			+ " xup.userBO.userId = :userId)")
})
public class SocietyFestivalBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Stays null until the insert. saveFestivalDetail uses a null id to tell a new festival from
	// an edit.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "FESTIVAL_ID")
	private Long festivalId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@Column(name = "FESTIVAL_NAME")
	private String festivalName;

	// Sets the column size to 2000 characters when the schema is generated from these mappings.
	@Column(name = "FESTIVAL_DESCRIPTION", length = 2000)
	private String festivalDescription;

	// Only the day is stored, so the dashboard overlap test compares whole days against the
	// window's times.
	@Temporal(TemporalType.DATE)
	@Column(name = "FESTIVAL_START_DATE")
	private Date festivalStartDate;

	// Shares the start date's day-only storage. The dashboard keeps a festival while this day is
	// on or after the window start.
	@Temporal(TemporalType.DATE)
	@Column(name = "FESTIVAL_END_DATE")
	private Date festivalEndDate;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_ID")
	private SocietyPropertyBO societyPropertyBO;

	@ManyToOne
	@JoinColumn(name = "FACILITY_ID")
	private FacilityBO facilityBO;

	@ManyToOne
	@JoinColumn(name = "FOOD_TYPE_ID")
	private FoodTypeBO foodTypeBO;

	@ManyToOne
	@JoinColumn(name = "FOOD_DIET_OPTION_ID")
	private FoodDietOptionBO foodDietOptionBO;

	// saveFestivalDetail sets this to the year of the start date. The yearly grid filters on it,
	// so a festival that crosses into a new year is listed under its start year only.
	@Column(name = "PERIOD_YEAR")
	private Integer periodYear;

	// Holds an EventStatus value set by the service. The society queries compare it with the
	// literal 2, and the dashboard queries compare it with :festivalStatusList.
	@Column(name = "FESTIVAL_STATUS")
	private Integer festivalStatus;

	public Long getFestivalId() {
		return festivalId;
	}

	public void setFestivalId(Long festivalId) {
		this.festivalId = festivalId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public String getFestivalName() {
		return festivalName;
	}

	public void setFestivalName(String festivalName) {
		this.festivalName = festivalName;
	}

	public String getFestivalDescription() {
		return festivalDescription;
	}

	public void setFestivalDescription(String festivalDescription) {
		this.festivalDescription = festivalDescription;
	}

	public Date getFestivalStartDate() {
		return festivalStartDate;
	}

	public void setFestivalStartDate(Date festivalStartDate) {
		this.festivalStartDate = festivalStartDate;
	}

	public Date getFestivalEndDate() {
		return festivalEndDate;
	}

	public void setFestivalEndDate(Date festivalEndDate) {
		this.festivalEndDate = festivalEndDate;
	}

	public SocietyPropertyBO getSocietyPropertyBO() {
		return societyPropertyBO;
	}

	public void setSocietyPropertyBO(SocietyPropertyBO societyPropertyBO) {
		this.societyPropertyBO = societyPropertyBO;
	}

	public FacilityBO getFacilityBO() {
		return facilityBO;
	}

	public void setFacilityBO(FacilityBO facilityBO) {
		this.facilityBO = facilityBO;
	}

	public FoodTypeBO getFoodTypeBO() {
		return foodTypeBO;
	}

	public void setFoodTypeBO(FoodTypeBO foodTypeBO) {
		this.foodTypeBO = foodTypeBO;
	}

	public FoodDietOptionBO getFoodDietOptionBO() {
		return foodDietOptionBO;
	}

	public void setFoodDietOptionBO(FoodDietOptionBO foodDietOptionBO) {
		this.foodDietOptionBO = foodDietOptionBO;
	}

	public Integer getPeriodYear() {
		return periodYear;
	}

	public void setPeriodYear(Integer periodYear) {
		this.periodYear = periodYear;
	}

	public Integer getFestivalStatus() {
		return festivalStatus;
	}

	public void setFestivalStatus(Integer festivalStatus) {
		this.festivalStatus = festivalStatus;
	}
}
