/*
 * Converts between a form field's text and a PropertyStaffCategoryBO that carries only its id, so
 * a submitted category id can be bound to the entity field.
 */
package app.norranix.user.editor;

import app.norranix.user.bo.PropertyStaffCategoryBO;

import java.beans.PropertyEditorSupport;

public class PropertyStaffCategoryBOEditor extends PropertyEditorSupport {

	public PropertyStaffCategoryBOEditor() {
	}

	@Override
	public void setAsText(String text) {
		// Null or blank text binds null. Any other text is trimmed and parsed, so a non-numeric
		// value throws NumberFormatException.
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			PropertyStaffCategoryBO propertyStaffCategoryBO = new PropertyStaffCategoryBO();
			propertyStaffCategoryBO.setPropertyStaffCategoryId(Long.valueOf(text.trim()));
			setValue(propertyStaffCategoryBO);
		}
	}

	@Override
	public String getAsText() {
		PropertyStaffCategoryBO propertyStaffCategoryBO = (PropertyStaffCategoryBO) getValue();
		if (propertyStaffCategoryBO == null || propertyStaffCategoryBO.getPropertyStaffCategoryId() == null) {
			return "";
		}
		return propertyStaffCategoryBO.getPropertyStaffCategoryId().toString();
	}

}
