/*
 * Turns a meeting type id posted by a form into a MeetingTypeBO that carries only that id, and
 * turns it back into the id text when a form is shown.
 */
package app.norranix.event.editor;

import app.norranix.event.bo.MeetingTypeBO;

import java.beans.PropertyEditorSupport;

public class MeetingTypeBOEditor extends PropertyEditorSupport {

	@Override
	public void setAsText(String text) {
		// Null or blank text binds no type. Text that is not a whole number throws
		// NumberFormatException from Long.valueOf.
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			MeetingTypeBO meetingTypeBO = new MeetingTypeBO();
			meetingTypeBO.setMeetingTypeId(Long.valueOf(text.trim()));
			setValue(meetingTypeBO);
		}
	}

	@Override
	public String getAsText() {
		MeetingTypeBO meetingTypeBO = (MeetingTypeBO) getValue();
		// An empty string for a missing type or id leaves the form field without a selection.
		return meetingTypeBO == null || meetingTypeBO.getMeetingTypeId() == null ? "" : meetingTypeBO.getMeetingTypeId().toString();
	}
}
