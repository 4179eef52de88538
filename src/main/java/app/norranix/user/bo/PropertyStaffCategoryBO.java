/*
 * Lookup entity for staff categories, with one named query that lists every category sorted by
 * name.
 */
package app.norranix.user.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "PROPERTY_STAFF_CATEGORY_TBL")
@NamedQueries({
	@NamedQuery(name = "user.get.property.staff.category.list", query = "from PropertyStaffCategoryBO order by propertyStaffCategoryName")
})
public class PropertyStaffCategoryBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// The id has no generator, so a new category must be given its id before it is persisted.
	@Id
	@Column(name = "PROPERTY_STAFF_CATEGORY_ID")
	private Long propertyStaffCategoryId;

	// The list query sorts on this name.
	@Column(name = "PROPERTY_STAFF_CATEGORY_NAME")
	private String propertyStaffCategoryName;

	public PropertyStaffCategoryBO() {
	}

	public Long getPropertyStaffCategoryId() {
		return propertyStaffCategoryId;
	}

	public void setPropertyStaffCategoryId(Long propertyStaffCategoryId) {
		this.propertyStaffCategoryId = propertyStaffCategoryId;
	}

	public String getPropertyStaffCategoryName() {
		return propertyStaffCategoryName;
	}

	public void setPropertyStaffCategoryName(String propertyStaffCategoryName) {
		this.propertyStaffCategoryName = propertyStaffCategoryName;
	}

}
