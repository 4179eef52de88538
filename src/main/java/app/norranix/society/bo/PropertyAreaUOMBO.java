/*
 * Maps PROPERTY_AREA_UOM_TBL, a lookup list of units for a property's area, which
 * SocietyPropertyBO references through PROPERTY_AREA_UOM_ID.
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
@Table(name = "PROPERTY_AREA_UOM_TBL")
@NamedQueries({
	// Returns every unit sorted by id, so the id order decides the order of any list built from
	// this query.
	@NamedQuery(name = "society.fetch.all.property.area.uom", query = "from PropertyAreaUOMBO u order by u.propertyAreaUOMId")
})
public class PropertyAreaUOMBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// There is no @GeneratedValue, so a new row must be given its id before it is saved.
	@Id
	@Column(name = "PROPERTY_AREA_UOM_ID")
	private Long propertyAreaUOMId;

	@Column(name = "PROPERTY_AREA_UOM_NAME")
	private String propertyAreaUOMName;

	public Long getPropertyAreaUOMId() {
		return propertyAreaUOMId;
	}

	public void setPropertyAreaUOMId(Long propertyAreaUOMId) {
		this.propertyAreaUOMId = propertyAreaUOMId;
	}

	public String getPropertyAreaUOMName() {
		return propertyAreaUOMName;
	}

	public void setPropertyAreaUOMName(String propertyAreaUOMName) {
		this.propertyAreaUOMName = propertyAreaUOMName;
	}

}
