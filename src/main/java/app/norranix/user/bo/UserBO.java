/*
 * JPA entity for USER_TBL that holds a user's name, contact details, password, profile image file
 * name, language code and the id of the society being worked on. Its named queries back the
 * duplicate checks, login by mobile number or e-mail address, searches for society and panel
 * members, single-column bulk updates, and the lists of users still to be asked to approve a
 * purchase order. UserPropertyBO and TeamMemberBO point to it through many-to-one links. Several
 * queries here reach UserPropertyBO, SocietyPanelBO and PurchaseOrderApprovalBO through
 * subqueries.
 */
package app.norranix.user.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * In user.get.society.user.like.name only the column is upper-cased, so callers must pass an
 * upper-case pattern with their own wildcards. Each purchase-order list query has a count twin
 * with the same where clause, so change them together or the counts will disagree with the lists.
 * The two update queries are bulk statements: they change the row but do not refresh any UserBO
 * already loaded in the same persistence context.
 */
@Entity
@Table(name = "USER_TBL")
@NamedQueries({
	// The exists checks return count(*) as a number, not a boolean. Each login form has its own
	// authenticate query, matching the login name against either mobileNumber or emailId and the
	// password column by plain equality. The two in-list queries return Object[] pairs of the
	// login value and userId rather than entities.
	@NamedQuery(name = "user.check.is.emailIdExists", query = "select count(*) from UserBO where emailId = :emailId"),
	@NamedQuery(name = "user.check.is.mobileNumberExists", query = "select count(*) from UserBO where mobileNumber = :mobileNumber"),
	@NamedQuery(name = "user.authenticate.user.by.mobilenumber", query = "from UserBO where mobileNumber = :loginName and password = :password"),
	@NamedQuery(name = "user.authenticate.user.by.emailaddress", query = "from UserBO where emailId = :loginName and password = :password"),
	@NamedQuery(name = "user.get.user.by.mobilenumber", query = "from UserBO where mobileNumber = :mobileNumber"),
	@NamedQuery(name = "user.get.user.by.emailaddress", query = "from UserBO where emailId = :emailAddress"),
	// A society's users are its property members and its panel members.
	@NamedQuery(name = "user.get.society.user.like.name", query = "from UserBO u where upper(u.fullName) like :userName"
			+ " and (u.userId in (select up.userBO.userId from UserPropertyBO up where up.societyPropertyBO.societyBuildingLevelBO.societyBuildingBO.societyBO.societyId = :societyId)"
			+ " or u.userId in (select sp.userBO.userId from SocietyPanelBO sp where sp.societyBO.societyId = :societyId))"
			+ " order by u.fullName"),
	@NamedQuery(name = "user.get.user.bo.list", query = "from UserBO"),
	@NamedQuery(name = "user.get.count.user.bo.list", query = "select count(*) from UserBO"),
	@NamedQuery(name = "user.get.mobile.number.user.id.list", query = "select mobileNumber, userId from UserBO where mobileNumber in (:mobileNumberSet)"),
	@NamedQuery(name = "user.get.emailid.user.id.list", query = "select emailId, userId from UserBO where emailId in (:emailIdSet)"),
	@NamedQuery(name = "user.update.profile.image.location", query = "update UserBO set profileImageFileName = :fileName where userId = :userId"),
	@NamedQuery(name = "user.update.working.society", query = "update UserBO set workingOnSociety = :workingOnSociety where userId = :userId"),
	@NamedQuery(name = "society.fetch.all.society.users", query = "from UserBO u where u.userId in (select up.userBO.userId from UserPropertyBO up"
			+ " where up.societyPropertyBO.societyBuildingLevelBO.societyBuildingBO.societyBO.societyId = :societyId"
			+ " and up.societyPropertyBO.propertyStatus in (:propertyStatusList)) order by u.fullName"),
	@NamedQuery(name = "society.fetch.all.society.panel.users", query = "from UserBO u where u.userId in (select sp.userBO.userId from SocietyPanelBO sp"
			+ " where sp.societyBO.societyId = :societyId and sp.userRoleBO.userRoleId in (:panelIdList)) order by u.fullName"),
	// members (or panel members) of the society not yet asked to approve the purchase order
	@NamedQuery(name = "society.fetch.remaining.userBO.for.purchaseOrderApproval.from.society", query = "from UserBO u where "
			+ "u.userId in (select up.userBO.userId from UserPropertyBO up where up.societyPropertyBO.societyBuildingLevelBO.societyBuildingBO.societyBO.societyId = :societyId)"
			+ " and u.userId not in (select a.userBO.userId from PurchaseOrderApprovalBO a where a.purchaseOrderBO.purchaseOrderId = :purchaseOrderId) order by u.fullName"),
	@NamedQuery(name = "society.fetch.count.remaining.userBO.for.purchaseOrderApproval.from.society", query = "select count(*) from UserBO u where "
			+ "u.userId in (select up.userBO.userId from UserPropertyBO up where up.societyPropertyBO.societyBuildingLevelBO.societyBuildingBO.societyBO.societyId = :societyId)"
			+ " and u.userId not in (select a.userBO.userId from PurchaseOrderApprovalBO a where a.purchaseOrderBO.purchaseOrderId = :purchaseOrderId)"),
	@NamedQuery(name = "society.fetch.remaining.userBO.for.purchaseOrderApproval.from.society.panel", query = "from UserBO u where "
			+ "u.userId in (select sp.userBO.userId from SocietyPanelBO sp where sp.societyBO.societyId = :societyId)"
			+ " and u.userId not in (select a.userBO.userId from PurchaseOrderApprovalBO a where a.purchaseOrderBO.purchaseOrderId = :purchaseOrderId) order by u.fullName"),
	@NamedQuery(name = "society.fetch.count.remaining.userBO.for.purchaseOrderApproval.from.society.panel", query = "select count(*) from UserBO u where "
			+ "u.userId in (select sp.userBO.userId from SocietyPanelBO sp where sp.societyBO.societyId = :societyId)"
			+ " and u.userId not in (select a.userBO.userId from PurchaseOrderApprovalBO a where a.purchaseOrderBO.purchaseOrderId = :purchaseOrderId)"),
	@NamedQuery(name = "test.fetch.all.user", query = "from UserBO order by userId"),
	@NamedQuery(name = "test.fetch.all.user.for.grid", query = "from UserBO"),
	@NamedQuery(name = "test.fetch.all.user.count", query = "select count(*) from UserBO")
})
public class UserBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// The database assigns this on insert, so it stays null on a new UserBO until saved; the save
	// handler treats a null id as a new user, and UserBOEditor writes it out as an empty string.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "USER_ID")
	private Long userId;

	@Column(name = "FULL_NAME")
	private String fullName;

	@Column(name = "EMAIL_ID")
	private String emailId;

	@Column(name = "MOBILE_NUMBER")
	private String mobileNumber;

	// Stored as given: the authenticate queries and the reset-password handler compare this column
	// directly with the text the user typed.
	@Column(name = "PASSWORD")
	private String password;

	// Holds only a file name, written by the profile-image bulk update after the cropped image is
	// saved.
	@Column(name = "PROFILE_IMAGE_FILE_NAME")
	private String profileImageFileName;

	@Column(name = "LOCALE_LANGUAGE_CODE")
	private String localeLanguageCode;

	// A society id kept as a plain number rather than a relation, so nothing here checks that the
	// society exists; at login it is used to load that society into the request.
	@Column(name = "WORKING_ON_SOCIETY")
	private Long workingOnSociety;

	public UserBO() {
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getProfileImageFileName() {
		return profileImageFileName;
	}

	public void setProfileImageFileName(String profileImageFileName) {
		this.profileImageFileName = profileImageFileName;
	}

	public String getLocaleLanguageCode() {
		return localeLanguageCode;
	}

	public void setLocaleLanguageCode(String localeLanguageCode) {
		this.localeLanguageCode = localeLanguageCode;
	}

	public Long getWorkingOnSociety() {
		return workingOnSociety;
	}

	public void setWorkingOnSociety(Long workingOnSociety) {
		this.workingOnSociety = workingOnSociety;
	}

}
