/*
 * Declares persistence operations for users and what hangs off them. These cover login lookup and
 * authentication, email and mobile uniqueness checks, user-property links, roles, property staff
 * with categories and property mappings, and team members. Grid reads take a GridJSON with paging
 * and sort settings and pair with a count method taking the same arguments. That way a page and
 * its total come from matching filters. Profile image and working-society updates take an id and a
 * value rather than a whole BO.
 */
package app.norranix.user.api.dao;

import app.norranix.common.bo.GridJSON;
import app.norranix.user.bo.PropertyStaffBO;
import app.norranix.user.bo.PropertyStaffCategoryBO;
import app.norranix.user.bo.PropertyStaffMappingBO;
import app.norranix.user.bo.TeamMemberBO;
import app.norranix.user.bo.UserBO;
import app.norranix.user.bo.UserPropertyBO;
import app.norranix.user.bo.UserRoleBO;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface UserDaoAPI {
	void saveUserDetails(UserBO user);

	/**
	 * Boolean wrapper return, so null is possible; compare with Boolean.TRUE rather than unboxing,
	 * and the mobile check below has the same rule.
	 */
	Boolean checkIsEmailIdExists(String emailId);

	Boolean checkIsMobileNumberExists(String mobilNumber);

	UserBO getUserBOByID(Long id);

	UserBO authenticateUser(String login, String password);

	List<UserBO> getSocietyUserListLikeName(Long loggedSocietyId, String name);

	List<UserBO> getUserBO(GridJSON gridJSON);

	Long getCountOfUserBO(GridJSON gridJSON);

	UserBO getUserByLoginName(String loginName);

	void saveUserPropertyBO(UserPropertyBO userPropertyBO);

	void removeUserPropertyBO(UserPropertyBO userPropertyBO);

	List<UserPropertyBO> getPropertyUserBOList(Long societyPropertyId);

	Long getTotalPropertyUserCount(Long societyPropertyId);

	UserRoleBO getUserRoleBO(Long roleId);

	void updateUserProfileImageName(Long id, String imageName);

	void updateSocietyPropertyStaffUserProfileImageName(Long staffId, String imageName);

	List<PropertyStaffCategoryBO> getPropertyStaffCategoryBOList();

	PropertyStaffBO getPropertyStaffBO(Long staffId);

	void savePropertyStaffBO(PropertyStaffBO propertyStaffBO);

	void deletePropertyStaffMappingList(Long propertyStaffBOId);

	void updatePropertyStaffBOStatus(Long staffId, Integer status);

	List<PropertyStaffBO> getPropertyStaffDetailGridList(Long societyId, List<Integer> statusIdList, GridJSON gridJSON);

	Long getCountPropertyStaffDetailGridList(Long societyId, List<Integer> statusIdList, GridJSON gridJSON);

	/**
	 * Maps a Long key to a Long count over the same society, statuses and grid settings as
	 * getPropertyStaffDetailGridList, so the counts line up with that page.
	 */
	Map<Long, Long> getPropertyStaffDetailGridStaffPropertyMappingCountMap(Long societyId, List<Integer> statusIdList,
			GridJSON gridJSON);

	void savePropertyStaffMappingBO(PropertyStaffMappingBO propertyStaffMappingBO);

	PropertyStaffMappingBO getPropertyStaffMappingBO(Long propertyStaffMappingBOId);

	List<PropertyStaffMappingBO> getPropertyStaffMappingBOList(Long propertyId);

	void deletePropertyStaffMappingBO(PropertyStaffMappingBO propertyStaffMappingBO);

	List<PropertyStaffMappingBO> getPropertyStaffMapingDetailGridList(Long propertyStaffId);

	/**
	 * Raw List: the element shape is not declared, and the Set argument means each mobile number
	 * is queried once.
	 */
	List getMobileNumberUserIdList(Set<String> mobileNumberSet);

	List getEmailIdUserIdList(Set<String> emailIdSet);

	void updateUserWorkingSociety(Long userId, Long loggedSocietyId);

	List<TeamMemberBO> getTeamMemberBOList(Long ownerUserId);

	void saveTeamMemberBO(TeamMemberBO teamMemberBO);

	TeamMemberBO getTeamMemberBO(Long teamMemberBOId);

	void deleteTeamMemberBO(TeamMemberBO teamMemberBO);

}
