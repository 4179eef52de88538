/*
 * Maps the meeting types of MEETING_TYPE_TBL, which the one named query reads in id order.
 */
package app.norranix.event.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "MEETING_TYPE_TBL")
@NamedQueries({
	@NamedQuery(name = "event.get.meeting.type.bo.list", query = "from MeetingTypeBO order by meetingTypeId")
})
public class MeetingTypeBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Has no @GeneratedValue, unlike the other event entities, so whoever inserts a type must
	// supply its id.
	@Id
	@Column(name = "MEETING_TYPE_ID")
	private Long meetingTypeId;

	@Column(name = "MEETING_TYPE_NAME")
	private String meetingTypeName;

	public Long getMeetingTypeId() {
		return meetingTypeId;
	}

	public void setMeetingTypeId(Long meetingTypeId) {
		this.meetingTypeId = meetingTypeId;
	}

	public String getMeetingTypeName() {
		return meetingTypeName;
	}

	public void setMeetingTypeName(String meetingTypeName) {
		this.meetingTypeName = meetingTypeName;
	}
}
