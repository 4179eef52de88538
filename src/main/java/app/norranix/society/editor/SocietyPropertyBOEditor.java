/*
 * Property editor that maps a property id string to a SocietyPropertyBO holding only that id, and
 * back to the id string. Empty or null text gives null, and a value without an id prints as empty
 * text.
 */
package app.norranix.society.editor;

import app.norranix.society.bo.SocietyPropertyBO;

import java.beans.PropertyEditorSupport;

public class SocietyPropertyBOEditor extends PropertyEditorSupport {

	@Override
	public void setAsText(String text) {
		if (text == null || text.isEmpty()) {
			setValue(null);
		} else {
			SocietyPropertyBO societyPropertyBO = new SocietyPropertyBO();
			societyPropertyBO.setSocietyPropertyId(Long.valueOf(text));
			setValue(societyPropertyBO);
		}
	}

	@Override
	public String getAsText() {
		SocietyPropertyBO societyPropertyBO = (SocietyPropertyBO) getValue();
		return societyPropertyBO == null || societyPropertyBO.getSocietyPropertyId() == null ? "" : societyPropertyBO.getSocietyPropertyId().toString();
	}
}
