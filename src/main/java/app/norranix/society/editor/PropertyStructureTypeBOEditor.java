/*
 * Turns id text into a PropertyStructureTypeBO with just that id and prints it back. The text must
 * parse as a long, for example "3", or be empty, which yields null. The service applies it to
 * propertyStructureTypeId when saving a property.
 */
package app.norranix.society.editor;

import app.norranix.society.bo.PropertyStructureTypeBO;

import java.beans.PropertyEditorSupport;

public class PropertyStructureTypeBOEditor extends PropertyEditorSupport {

	@Override
	public void setAsText(String text) {
		if (text == null || text.isEmpty()) {
			setValue(null);
		} else {
			PropertyStructureTypeBO propertyStructureTypeBO = new PropertyStructureTypeBO();
			propertyStructureTypeBO.setPropertyStructureTypeId(Long.valueOf(text));
			setValue(propertyStructureTypeBO);
		}
	}

	@Override
	public String getAsText() {
		PropertyStructureTypeBO propertyStructureTypeBO = (PropertyStructureTypeBO) getValue();
		return propertyStructureTypeBO == null || propertyStructureTypeBO.getPropertyStructureTypeId() == null ? "" : propertyStructureTypeBO.getPropertyStructureTypeId().toString();
	}
}
