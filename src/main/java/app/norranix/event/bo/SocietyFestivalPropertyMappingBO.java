/*
 * Maps one property's enrolment in one festival. It records the user who last saved it, an
 * attendee count, and the attendee rows that belong to it. saveFestivalEnrollmentDetails finds the
 * mapping through the named query. It creates the mapping when none exists, rebuilds the attendee
 * list, and sets the count to the list's size before saving. Saving the mapping also saves its new
 * attendee rows through the cascade.
 */
package app.norranix.event.bo;

import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.user.bo.UserBO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * A household's enrolment in a festival, with one row per attendee.
 */
@Entity
@Table(name = "SOCIETY_FESTIVAL_PROPERTY_MAPPING_TBL")
@NamedQueries({
	// Finds the enrolment of :propertyId in :festivalId. The service takes a single mapping or
	// null from it, and treats null as not enrolled yet.
	@NamedQuery(name = "event.fetch.festival.enrollment.details.by.property", query = "from SocietyFestivalPropertyMappingBO where societyFestivalBO.festivalId = :festivalId and"
			+ " societyPropertyBO.societyPropertyId = :propertyId")
})
public class SocietyFestivalPropertyMappingBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "FESTIVAL_PROPERTY_MAPPING_ID")
	private Long festivalPropertyMappingId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_FESTIVAL_ID")
	private SocietyFestivalBO societyFestivalBO;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_ID")
	private SocietyPropertyBO societyPropertyBO;

	// Overwritten with the current user on every save, so it names whoever saved the enrolment
	// last.
	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	// Not read from the form. It is set to the attendee list's size on each save. For example,
	// three named attendees give 3.
	@Column(name = "NUMBER_OF_ATTENDEES")
	private Integer numberOfAttendees;

	// Cascade ALL persists rows added to this list when the mapping is saved. Rows removed from
	// the list are not deleted by this mapping, so the service deletes them itself. Eager loading
	// with a separate select fills the list whenever a mapping loads. The rows come back ordered
	// by their id.
	@OneToMany(mappedBy = "societyFestivalPropertyMappingBO", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@OrderBy("festivalAcceptanceUserDetailsId")
	private List<FestivalAcceptanceUserDetailsBO> festivalAcceptanceUserDetailsBOList = new ArrayList<FestivalAcceptanceUserDetailsBO>();

	public Long getFestivalPropertyMappingId() {
		return festivalPropertyMappingId;
	}

	public void setFestivalPropertyMappingId(Long festivalPropertyMappingId) {
		this.festivalPropertyMappingId = festivalPropertyMappingId;
	}

	public SocietyFestivalBO getSocietyFestivalBO() {
		return societyFestivalBO;
	}

	public void setSocietyFestivalBO(SocietyFestivalBO societyFestivalBO) {
		this.societyFestivalBO = societyFestivalBO;
	}

	public SocietyPropertyBO getSocietyPropertyBO() {
		return societyPropertyBO;
	}

	public void setSocietyPropertyBO(SocietyPropertyBO societyPropertyBO) {
		this.societyPropertyBO = societyPropertyBO;
	}

	public UserBO getUserBO() {
		return userBO;
	}

	public void setUserBO(UserBO userBO) {
		this.userBO = userBO;
	}

	public Integer getNumberOfAttendees() {
		return numberOfAttendees;
	}

	public void setNumberOfAttendees(Integer numberOfAttendees) {
		this.numberOfAttendees = numberOfAttendees;
	}

	// Returns the live list, not a copy. The service removes and adds attendees on it directly.
	public List<FestivalAcceptanceUserDetailsBO> getFestivalAcceptanceUserDetailsBOList() {
		return festivalAcceptanceUserDetailsBOList;
	}

	public void setFestivalAcceptanceUserDetailsBOList(List<FestivalAcceptanceUserDetailsBO> festivalAcceptanceUserDetailsBOList) {
		this.festivalAcceptanceUserDetailsBOList = festivalAcceptanceUserDetailsBOList;
	}
}
