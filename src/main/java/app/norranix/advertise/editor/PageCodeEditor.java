/*
 * Converts a posted page id to a PageCode holding only that id, and back to text for forms. Blank
 * or null text gives null, and surrounding spaces are trimmed, so " 3 " gives id 3. A non-numeric
 * value makes Integer.valueOf throw NumberFormatException.
 */
package app.norranix.advertise.editor;

import app.norranix.advertise.bo.PageCode;

import java.beans.PropertyEditorSupport;

public class PageCodeEditor extends PropertyEditorSupport {

	public PageCodeEditor() {
	}

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			PageCode pageCode = new PageCode();
			pageCode.setId(Integer.valueOf(text.trim()));
			setValue(pageCode);
		}
	}

	@Override
	public String getAsText() {
		PageCode pageCode = (PageCode) getValue();
		return pageCode == null || pageCode.getId() == null ? "" : pageCode.getId().toString();
	}

}
