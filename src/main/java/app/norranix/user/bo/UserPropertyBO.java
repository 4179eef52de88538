/*
 * JPA entity linking one user to one society property with a member role, plus a primary-owner
 * status and a current-ownership flag. Its named queries list and count a property's members,
 * filter members by role ids, and find the given users' properties in a society by property status
 * and by the isSocietyProperty values passed in. Queries in UserBO reach a society through this
 * entity's societyPropertyBO path.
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
@Table(name = "USER_PROPERTY_TBL")
@NamedQueries({
	// The first three queries filter on a single property id, and the list queries sort by
	// userPropertyId. In the two role-filtered queries the :userPropertyBOId parameter is compared
	// with societyPropertyId, as one id in the first and as a collection in the second, and
	// :propertyOwnerTypeId takes a collection of role ids.
	@NamedQuery(name = "user.get.property.userlist", query = "from UserPropertyBO up where up.societyPropertyBO.societyPropertyId = :propertyId order by up.userPropertyId"),
	@NamedQuery(name = "user.get.property.userlist.count", query = "select count(*) from UserPropertyBO up where up.societyPropertyBO.societyPropertyId = :propertyId"),
	@NamedQuery(name = "society.fetch.count.society.properties.users", query = "select count(*) from UserPropertyBO up where up.societyPropertyBO.societyPropertyId = :propertyId"),
	@NamedQuery(name = "society.fetch.properties.users.from.propertyId", query = "from UserPropertyBO up where up.societyPropertyBO.societyPropertyId = :userPropertyBOId"
			+ " and up.userRoleBO.userRoleId in (:propertyOwnerTypeId) order by up.userPropertyId"),
	@NamedQuery(name = "society.fetch.properties.users.from.propertyList", query = "from UserPropertyBO up where up.societyPropertyBO.societyPropertyId in (:userPropertyBOId)"
			+ " and up.userRoleBO.userRoleId in (:propertyOwnerTypeId) order by up.userPropertyId"),
	@NamedQuery(name = "society.fetch.panel.user.propertyList", query = "from UserPropertyBO up"
			+ " where up.societyPropertyBO.societyBuildingLevelBO.societyBuildingBO.societyBO.societyId = :societyId"
			+ " and up.userBO.userId in (:userIdList) and up.societyPropertyBO.propertyStatus in (:propertyBOStatusList)"
			+ " and up.societyPropertyBO.isSocietyProperty in (:includeIsSocietyandUserProperty) order by up.userPropertyId")
})
public class UserPropertyBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "USER_PROPERTY_ID")
	private Long userPropertyId;

	// Together with societyPropertyBO this forms the user-to-property pairing; a row's society is
	// reached through the property, its building level and its building, as the queries do.
	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_ID")
	private SocietyPropertyBO societyPropertyBO;

	// the member's type in the property: PROPERTY_OWNER, PROPERTY_TENANT, PROPERTY_FAMILY_MEMBER
	@ManyToOne
	@JoinColumn(name = "USER_ROLE_ID")
	private UserRoleBO userRoleBO;

	// Declared as Integer and Boolean, so either may be null when it has not been set.
	@Column(name = "PRIMARY_OWNER_STATUS")
	private Integer primaryOwnerStatus;

	@Column(name = "CURRENT_OWNERSHIP_FLAG")
	private Boolean currentOwnershipFlag;

	public UserPropertyBO() {
	}

	public Long getUserPropertyId() {
		return userPropertyId;
	}

	public void setUserPropertyId(Long userPropertyId) {
		this.userPropertyId = userPropertyId;
	}

	public UserBO getUserBO() {
		return userBO;
	}

	public void setUserBO(UserBO userBO) {
		this.userBO = userBO;
	}

	public SocietyPropertyBO getSocietyPropertyBO() {
		return societyPropertyBO;
	}

	public void setSocietyPropertyBO(SocietyPropertyBO societyPropertyBO) {
		this.societyPropertyBO = societyPropertyBO;
	}

	public UserRoleBO getUserRoleBO() {
		return userRoleBO;
	}

	public void setUserRoleBO(UserRoleBO userRoleBO) {
		this.userRoleBO = userRoleBO;
	}

	public Integer getPrimaryOwnerStatus() {
		return primaryOwnerStatus;
	}

	public void setPrimaryOwnerStatus(Integer primaryOwnerStatus) {
		this.primaryOwnerStatus = primaryOwnerStatus;
	}

	public Boolean getCurrentOwnershipFlag() {
		return currentOwnershipFlag;
	}

	public void setCurrentOwnershipFlag(Boolean currentOwnershipFlag) {
		this.currentOwnershipFlag = currentOwnershipFlag;
	}

}
