/*
 * Property editor that turns id text into a PropertyAreaUOMBO holding only that id, and back
 * again; for example "7" gives a unit with id 7, and empty text gives null. The service uses it
 * for propertyAreaUOMId when saving a property.
 */
package app.norranix.society.editor;

import app.norranix.society.bo.PropertyAreaUOMBO;

import java.beans.PropertyEditorSupport;

public class PropertyAreaUOMBOEditor extends PropertyEditorSupport {

	@Override
	public void setAsText(String text) {
		if (text == null || text.isEmpty()) {
			setValue(null);
		} else {
			PropertyAreaUOMBO propertyAreaUOMBO = new PropertyAreaUOMBO();
			propertyAreaUOMBO.setPropertyAreaUOMId(Long.valueOf(text));
			setValue(propertyAreaUOMBO);
		}
	}

	@Override
	public String getAsText() {
		PropertyAreaUOMBO propertyAreaUOMBO = (PropertyAreaUOMBO) getValue();
		return propertyAreaUOMBO == null || propertyAreaUOMBO.getPropertyAreaUOMId() == null ? "" : propertyAreaUOMBO.getPropertyAreaUOMId().toString();
	}
}
