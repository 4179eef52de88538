/*
 * Maps PROPERTY_OWNERSHIP_TYPE_TBL, a lookup of ownership types that SocietyPropertyBO points at
 * through PROPERTY_OWNERSHIP_TYPE_ID; each row holds only an id and a name.
 */
package app.norranix.society.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "PROPERTY_OWNERSHIP_TYPE_TBL")
@NamedQueries({
	// Loads all ownership types ordered by id, with no filter by society or status.
	@NamedQuery(name = "society.fetch.all.ownership.type.list", query = "from PropertyOwnershipTypeBO o order by o.propertyOwnershipTypeId")
})
public class PropertyOwnershipTypeBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// The key is supplied by whoever inserts the row rather than generated, so two rows with the
	// same id collide on insert.
	@Id
	@Column(name = "PROPERTY_OWNERSHIP_TYPE_ID")
	private Long propertyOwnershipTypeId;

	@Column(name = "PROPERTY_OWNERSHIP_TYPE_NAME")
	private String propertyOwnershipTypeName;

	public Long getPropertyOwnershipTypeId() {
		return propertyOwnershipTypeId;
	}

	public void setPropertyOwnershipTypeId(Long propertyOwnershipTypeId) {
		this.propertyOwnershipTypeId = propertyOwnershipTypeId;
	}

	public String getPropertyOwnershipTypeName() {
		return propertyOwnershipTypeName;
	}

	public void setPropertyOwnershipTypeName(String propertyOwnershipTypeName) {
		this.propertyOwnershipTypeName = propertyOwnershipTypeName;
	}

}
