/*
 * Maps FOOD_DIET_OPTION_TBL rows, a list of diet options with assigned ids that one named query
 * returns ordered by id.
 */
package app.norranix.common.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "FOOD_DIET_OPTION_TBL")
@NamedQueries({
	// The order follows the assigned ids, not the names.
	@NamedQuery(name = "common.fetch.all.food.diet.type.bo.list", query = "from FoodDietOptionBO order by foodDietOptionId")
})
public class FoodDietOptionBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// No generation strategy: each row's id is set by whoever inserts it.
	@Id
	@Column(name = "FOOD_DIET_OPTION_ID")
	private Long foodDietOptionId;

	@Column(name = "FOOD_DIET_OPTION_NAME")
	private String foodDietOptionName;

	public FoodDietOptionBO() {
	}

	public Long getFoodDietOptionId() {
		return foodDietOptionId;
	}

	public void setFoodDietOptionId(Long foodDietOptionId) {
		this.foodDietOptionId = foodDietOptionId;
	}

	public String getFoodDietOptionName() {
		return foodDietOptionName;
	}

	public void setFoodDietOptionName(String foodDietOptionName) {
		this.foodDietOptionName = foodDietOptionName;
	}

}
