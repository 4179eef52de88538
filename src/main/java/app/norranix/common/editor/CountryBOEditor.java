/*
 * Converts between a submitted country id string and a CountryBO that carries only that id, for
 * form binding; blank or null text becomes null, and a null value or id shows as an empty string.
 */
package app.norranix.common.editor;

import app.norranix.common.bo.CountryBO;

import java.beans.PropertyEditorSupport;

public class CountryBOEditor extends PropertyEditorSupport {

	public CountryBOEditor() {
	}

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			CountryBO countryBO = new CountryBO();
			// Only surrounding spaces are trimmed; non-numeric text such as "abc" makes
			// Long.valueOf throw NumberFormatException.
			countryBO.setCountryId(Long.valueOf(text.trim()));
			setValue(countryBO);
		}
	}

	@Override
	public String getAsText() {
		CountryBO countryBO = (CountryBO) getValue();
		if (countryBO == null || countryBO.getCountryId() == null) {
			return "";
		}
		return countryBO.getCountryId().toString();
	}

}
