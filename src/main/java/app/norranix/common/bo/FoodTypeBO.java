/*
 * Maps FOOD_TYPE_TBL rows of id and name; its one named query returns all of them ordered by id.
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
@Table(name = "FOOD_TYPE_TBL")
@NamedQueries({
	// Ordered by foodTypeId, not by name.
	@NamedQuery(name = "common.fetch.all.food.type.bo.list", query = "from FoodTypeBO order by foodTypeId")
})
public class FoodTypeBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Assigned, not generated, so it must be set before saving.
	@Id
	@Column(name = "FOOD_TYPE_ID")
	private Long foodTypeId;

	@Column(name = "FOOD_TYPE_NAME")
	private String foodTypeName;

	public FoodTypeBO() {
	}

	public Long getFoodTypeId() {
		return foodTypeId;
	}

	public void setFoodTypeId(Long foodTypeId) {
		this.foodTypeId = foodTypeId;
	}

	public String getFoodTypeName() {
		return foodTypeName;
	}

	public void setFoodTypeName(String foodTypeName) {
		this.foodTypeName = foodTypeName;
	}

}
