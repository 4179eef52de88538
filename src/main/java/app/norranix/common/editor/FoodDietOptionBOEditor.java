/*
 * Binds a food diet option id from request text to a FoodDietOptionBO holding just that id, and
 * back; null or blank text sets a null value, and a null value or id prints as "".
 */
package app.norranix.common.editor;

import app.norranix.common.bo.FoodDietOptionBO;

import java.beans.PropertyEditorSupport;

public class FoodDietOptionBOEditor extends PropertyEditorSupport {

	public FoodDietOptionBOEditor() {
	}

	@Override
	public void setAsText(String text) {
		if (text == null || text.trim().isEmpty()) {
			setValue(null);
		} else {
			// The new object holds only the id; its other fields keep their defaults.
			FoodDietOptionBO foodDietOptionBO = new FoodDietOptionBO();
			foodDietOptionBO.setFoodDietOptionId(Long.valueOf(text.trim()));
			setValue(foodDietOptionBO);
		}
	}

	@Override
	public String getAsText() {
		FoodDietOptionBO foodDietOptionBO = (FoodDietOptionBO) getValue();
		if (foodDietOptionBO == null || foodDietOptionBO.getFoodDietOptionId() == null) {
			return "";
		}
		return foodDietOptionBO.getFoodDietOptionId().toString();
	}

}
