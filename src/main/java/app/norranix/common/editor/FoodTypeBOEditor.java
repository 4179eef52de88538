/*
 * Turns food type id text into a FoodTypeBO carrying only that id, and back into the id text;
 * blank input clears the value and a missing id renders as an empty string.
 */
package app.norranix.common.editor;

import app.norranix.common.bo.FoodTypeBO;

import java.beans.PropertyEditorSupport;

public class FoodTypeBOEditor extends PropertyEditorSupport {

	public FoodTypeBOEditor() {
	}

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			FoodTypeBO foodTypeBO = new FoodTypeBO();
			// Text is trimmed first, so " 12 " binds id 12.
			foodTypeBO.setFoodTypeId(Long.valueOf(text.trim()));
			setValue(foodTypeBO);
		}
	}

	@Override
	public String getAsText() {
		FoodTypeBO foodTypeBO = (FoodTypeBO) getValue();
		if (foodTypeBO == null || foodTypeBO.getFoodTypeId() == null) {
			return "";
		}
		return foodTypeBO.getFoodTypeId().toString();
	}

}
