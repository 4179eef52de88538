/*
 * Converts between id text and a FacilityBO that carries only that id: null or empty text gives
 * null, non-numeric text throws NumberFormatException, and a null value or id prints as empty
 * text.
 */
package app.norranix.society.editor;

import app.norranix.society.bo.FacilityBO;

import java.beans.PropertyEditorSupport;

public class FacilityBOEditor extends PropertyEditorSupport {

	@Override
	public void setAsText(String text) {
		if (text == null || text.isEmpty()) {
			setValue(null);
		} else {
			FacilityBO facilityBO = new FacilityBO();
			facilityBO.setFacilityId(Long.valueOf(text));
			setValue(facilityBO);
		}
	}

	@Override
	public String getAsText() {
		FacilityBO facilityBO = (FacilityBO) getValue();
		return facilityBO == null || facilityBO.getFacilityId() == null ? "" : facilityBO.getFacilityId().toString();
	}
}
