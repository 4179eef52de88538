/*
 * Maps a society's staff member to PROPERTY_STAFF_TBL, tied many-to-one to a society and a staff
 * category. The two grid queries select and count the staff of one society whose status is in a
 * given list; they share the same filter so the count matches the rows. The two update queries
 * change the profile image name or the status by id without loading the entity. As JPA bulk
 * updates they bypass the persistence context, so an instance already loaded there keeps its old
 * value until it is reloaded.
 */
package app.norranix.user.bo;

import app.norranix.society.bo.SocietyBO;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PROPERTY_STAFF_TBL")
@NamedQueries({
	// no alias and no order by: createGridCriteria appends the grid's filters and sort to them
	@NamedQuery(name = "user.get.property.staff.grid.list", query = "from PropertyStaffBO where societyBO.societyId = :societyId"
			+ " and propertyStaffStatus in (:propertyStaffStatusIdList)"),
	@NamedQuery(name = "user.get.count.property.staff.grid.list", query = "select count(*) from PropertyStaffBO where societyBO.societyId = :societyId"
			+ " and propertyStaffStatus in (:propertyStaffStatusIdList)"),
	@NamedQuery(name = "user.update.sociey.property.staff.profile.image.location", query = "update PropertyStaffBO set profileImageFileName = :fileName where propertyStaffId = :propertyStaffId"),
	@NamedQuery(name = "user.update.property.staff.status", query = "update PropertyStaffBO set propertyStaffStatus = :status where propertyStaffId = :propertyStaffId")
})
public class PropertyStaffBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Generated by the database on insert, so it stays null until the entity is saved.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PROPERTY_STAFF_ID")
	private Long propertyStaffId;

	// The grid queries filter on this society's id.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@ManyToOne
	@JoinColumn(name = "PROPERTY_STAFF_CATEGORY_ID")
	private PropertyStaffCategoryBO propertyStaffCategoryBO;

	@Column(name = "FULL_NAME")
	private String fullName;

	@Column(name = "MOBILE_NUMBER")
	private String mobileNumber;

	@Column(name = "ADDRESS")
	private String address;

	// Stored as a date only; any time of day on the value is dropped.
	@Temporal(TemporalType.DATE)
	@Column(name = "DATE_OF_BIRTH")
	private Date dateOfBirth;

	// Also written directly by the profile image update query.
	@Column(name = "PROFILE_IMAGE_FILE_NAME")
	private String profileImageFileName;

	// The grid queries match this against an IN list, so a row whose status is null appears in
	// neither the list nor the count.
	@Column(name = "PROPERTY_STAFF_STATUS")
	private Integer propertyStaffStatus;

	public PropertyStaffBO() {
	}

	public Long getPropertyStaffId() {
		return propertyStaffId;
	}

	public void setPropertyStaffId(Long propertyStaffId) {
		this.propertyStaffId = propertyStaffId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public PropertyStaffCategoryBO getPropertyStaffCategoryBO() {
		return propertyStaffCategoryBO;
	}

	public void setPropertyStaffCategoryBO(PropertyStaffCategoryBO propertyStaffCategoryBO) {
		this.propertyStaffCategoryBO = propertyStaffCategoryBO;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Date getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(Date dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getProfileImageFileName() {
		return profileImageFileName;
	}

	public void setProfileImageFileName(String profileImageFileName) {
		this.profileImageFileName = profileImageFileName;
	}

	public Integer getPropertyStaffStatus() {
		return propertyStaffStatus;
	}

	public void setPropertyStaffStatus(Integer propertyStaffStatus) {
		this.propertyStaffStatus = propertyStaffStatus;
	}

}
