/*
 * Maps one agenda item of a meeting as a row of MEETING_AGENDA_DETAILS_TBL, holding the item's
 * text and the minutes recorded against it. Items point to their meeting through
 * SOCIETY_MEETING_ID and carry no ordering field, so any order comes from how they are queried.
 */
package app.norranix.event.bo;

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
@Table(name = "MEETING_AGENDA_DETAILS_TBL")
public class MeetingAgendaDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "MEETING_AGENDA_DETAILS_ID")
	private Long meetingAgendaDetailsId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_MEETING_ID")
	private SocietyMeetingBO societyMeetingBO;

	@Column(name = "AGENDA_DESCRIPTION", length = 2000)
	private String agendaDescription;

	/**
	 * Minutes allow 4000 characters, twice the 2000 of the description, and both are above JPA's
	 * 255 default.
	 */
	@Column(name = "AGENDA_MINUTES", length = 4000)
	private String agendaMinutes;

	public Long getMeetingAgendaDetailsId() {
		return meetingAgendaDetailsId;
	}

	public void setMeetingAgendaDetailsId(Long meetingAgendaDetailsId) {
		this.meetingAgendaDetailsId = meetingAgendaDetailsId;
	}

	public SocietyMeetingBO getSocietyMeetingBO() {
		return societyMeetingBO;
	}

	public void setSocietyMeetingBO(SocietyMeetingBO societyMeetingBO) {
		this.societyMeetingBO = societyMeetingBO;
	}

	public String getAgendaDescription() {
		return agendaDescription;
	}

	public void setAgendaDescription(String agendaDescription) {
		this.agendaDescription = agendaDescription;
	}

	public String getAgendaMinutes() {
		return agendaMinutes;
	}

	public void setAgendaMinutes(String agendaMinutes) {
		this.agendaMinutes = agendaMinutes;
	}
}
