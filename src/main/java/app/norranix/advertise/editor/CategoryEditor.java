/*
 * Converts a posted category id to a Category holding only that id, and back to text for forms.
 * Blank or null text gives null, and surrounding spaces are trimmed, so " 7 " gives id 7. A
 * non-numeric value makes Integer.valueOf throw NumberFormatException.
 */
package app.norranix.advertise.editor;

import app.norranix.advertise.bo.Category;

import java.beans.PropertyEditorSupport;

public class CategoryEditor extends PropertyEditorSupport {

	public CategoryEditor() {
	}

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			Category category = new Category();
			category.setId(Integer.valueOf(text.trim()));
			setValue(category);
		}
	}

	@Override
	public String getAsText() {
		Category category = (Category) getValue();
		return category == null || category.getId() == null ? "" : category.getId().toString();
	}

}
