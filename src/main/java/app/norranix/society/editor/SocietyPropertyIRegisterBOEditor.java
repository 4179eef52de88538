/*
 * Property editor that maps register id text to a SocietyPropertyIRegisterBO whose only field set
 * is that id, leaving its property link null. Empty or null text gives null, non-numeric text
 * throws NumberFormatException, and a null value or id prints as empty text.
 */
package app.norranix.society.editor;

import app.norranix.society.bo.SocietyPropertyIRegisterBO;

import java.beans.PropertyEditorSupport;

public class SocietyPropertyIRegisterBOEditor extends PropertyEditorSupport {

	@Override
	public void setAsText(String text) {
		if (text == null || text.isEmpty()) {
			setValue(null);
		} else {
			SocietyPropertyIRegisterBO societyPropertyIRegisterBO = new SocietyPropertyIRegisterBO();
			societyPropertyIRegisterBO.setSocietyPropertyIRegisterId(Long.valueOf(text));
			setValue(societyPropertyIRegisterBO);
		}
	}

	@Override
	public String getAsText() {
		SocietyPropertyIRegisterBO societyPropertyIRegisterBO = (SocietyPropertyIRegisterBO) getValue();
		return societyPropertyIRegisterBO == null || societyPropertyIRegisterBO.getSocietyPropertyIRegisterId() == null ? "" : societyPropertyIRegisterBO.getSocietyPropertyIRegisterId().toString();
	}
}
