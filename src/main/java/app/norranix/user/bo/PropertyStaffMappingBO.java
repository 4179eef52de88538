/*
 * Links one staff member to one society property; each row is one assignment. The queries count
 * assignments per staff member for a society's staff with given statuses, and list the assignments
 * of a property or of a staff member in id order. Another query deletes all assignments of a staff
 * member in one bulk statement. The staff-member list uses join fetch, so staff and property are
 * loaded with the mappings in a single query.
 */
package app.norranix.user.bo;

import app.norranix.society.bo.SocietyPropertyBO;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "PROPERTY_STAFF_MAPPING_TBL")
@NamedQueries({
	// Returns pairs of staff id and count grouped by staff member, e.g. two mappings for staff 5
	// give [5, 2]. Staff without any mapping produce no row, so callers must treat a missing id as
	// zero.
	@NamedQuery(name = "user.get.property.staff.grid.staff.property.mapping.count", query = "select psm.propertyStaffBO.propertyStaffId, count(psm)"
			+ " from PropertyStaffMappingBO psm where psm.propertyStaffBO.societyBO.societyId = :societyId"
			+ " and psm.propertyStaffBO.propertyStaffStatus in (:propertyStaffStatusIdList) group by psm.propertyStaffBO.propertyStaffId"),
	@NamedQuery(name = "user.get.property.staff.list.from.propertyId", query = "from PropertyStaffMappingBO psm where psm.societyPropertyBO.societyPropertyId = :propertyId order by psm.propertyStaffMappingId"),
	@NamedQuery(name = "user.get.eager.property.staff.mapping.grid.list", query = "select psm from PropertyStaffMappingBO psm join fetch psm.propertyStaffBO"
			+ " join fetch psm.societyPropertyBO where psm.propertyStaffBO.propertyStaffId = :propertyStaffId order by psm.propertyStaffMappingId"),
	@NamedQuery(name = "user.delete.property.staff.mappinglist", query = "delete from PropertyStaffMappingBO where propertyStaffBO.propertyStaffId = :propertyStaffId")
})
public class PropertyStaffMappingBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Generated by the database on insert; the list queries order by it.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PROPERTY_STAFF_MAPPING_ID")
	private Long propertyStaffMappingId;

	// The staff grid count, the eager list and the bulk delete all select on this staff member's
	// id.
	@ManyToOne
	@JoinColumn(name = "PROPERTY_STAFF_ID")
	private PropertyStaffBO propertyStaffBO;

	// The per-property list selects on this property's id.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_ID")
	private SocietyPropertyBO societyPropertyBO;

	public PropertyStaffMappingBO() {
	}

	public Long getPropertyStaffMappingId() {
		return propertyStaffMappingId;
	}

	public void setPropertyStaffMappingId(Long propertyStaffMappingId) {
		this.propertyStaffMappingId = propertyStaffMappingId;
	}

	public PropertyStaffBO getPropertyStaffBO() {
		return propertyStaffBO;
	}

	public void setPropertyStaffBO(PropertyStaffBO propertyStaffBO) {
		this.propertyStaffBO = propertyStaffBO;
	}

	public SocietyPropertyBO getSocietyPropertyBO() {
		return societyPropertyBO;
	}

	public void setSocietyPropertyBO(SocietyPropertyBO societyPropertyBO) {
		this.societyPropertyBO = societyPropertyBO;
	}

}
