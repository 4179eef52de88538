/*
 * Property editor that pairs id text with a PropertyOwnershipTypeBO that has only its id set and
 * is not loaded from storage. Null or empty text sets null, and getAsText prints empty text for a
 * null value or a null id. The service applies it to propertyOwnershipTypeId.
 */
package app.norranix.society.editor;

import app.norranix.society.bo.PropertyOwnershipTypeBO;

import java.beans.PropertyEditorSupport;

public class PropertyOwnerShipTypeBOEditor extends PropertyEditorSupport {

	@Override
	public void setAsText(String text) {
		if (text == null || text.isEmpty()) {
			setValue(null);
		} else {
			PropertyOwnershipTypeBO propertyOwnershipTypeBO = new PropertyOwnershipTypeBO();
			propertyOwnershipTypeBO.setPropertyOwnershipTypeId(Long.valueOf(text));
			setValue(propertyOwnershipTypeBO);
		}
	}

	@Override
	public String getAsText() {
		PropertyOwnershipTypeBO propertyOwnershipTypeBO = (PropertyOwnershipTypeBO) getValue();
		return propertyOwnershipTypeBO == null || propertyOwnershipTypeBO.getPropertyOwnershipTypeId() == null ? "" : propertyOwnershipTypeBO.getPropertyOwnershipTypeId().toString();
	}
}
