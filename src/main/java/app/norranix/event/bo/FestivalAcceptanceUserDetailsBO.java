/*
 * Maps one attendee row of FESTIVAL_ACCEPTANCE_USER_DETAILS_TBL: a name and a food diet option,
 * attached to a SocietyFestivalPropertyMappingBO. An attendee is stored by name only, with no user
 * link, so several rows can share one mapping, one per person named.
 */
package app.norranix.event.bo;

import app.norranix.common.bo.FoodDietOptionBO;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "FESTIVAL_ACCEPTANCE_USER_DETAILS_TBL")
public class FestivalAcceptanceUserDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "FESTIVAL_ACCEPTANCE_USER_DETAILS_ID")
	private Long festivalAcceptanceUserDetailsId;

	/**
	 * The column is FESTIVAL_PROPERTY_MAPPING_ID, not the field name. The attendees of one mapping
	 * are the rows that carry its id here.
	 */
	@ManyToOne
	@JoinColumn(name = "FESTIVAL_PROPERTY_MAPPING_ID")
	private SocietyFestivalPropertyMappingBO societyFestivalPropertyMappingBO;

	@Column(name = "ATTENDEE_NAME")
	private String attendeeName;

	/**
	 * Refers to a shared FoodDietOptionBO row rather than storing text. With no cascade set, the
	 * option is never saved along with the attendee.
	 */
	@ManyToOne
	@JoinColumn(name = "FOOD_DIET_OPTION_ID")
	private FoodDietOptionBO foodDietOptionBO;

	public Long getFestivalAcceptanceUserDetailsId() {
		return festivalAcceptanceUserDetailsId;
	}

	public void setFestivalAcceptanceUserDetailsId(Long festivalAcceptanceUserDetailsId) {
		this.festivalAcceptanceUserDetailsId = festivalAcceptanceUserDetailsId;
	}

	public SocietyFestivalPropertyMappingBO getSocietyFestivalPropertyMappingBO() {
		return societyFestivalPropertyMappingBO;
	}

	public void setSocietyFestivalPropertyMappingBO(SocietyFestivalPropertyMappingBO societyFestivalPropertyMappingBO) {
		this.societyFestivalPropertyMappingBO = societyFestivalPropertyMappingBO;
	}

	public String getAttendeeName() {
		return attendeeName;
	}

	public void setAttendeeName(String attendeeName) {
		this.attendeeName = attendeeName;
	}

	public FoodDietOptionBO getFoodDietOptionBO() {
		return foodDietOptionBO;
	}

	public void setFoodDietOptionBO(FoodDietOptionBO foodDietOptionBO) {
		this.foodDietOptionBO = foodDietOptionBO;
	}
}
