/*
 * Declares the handlers behind the user and staff pages: saving a user, forgotten and reset
 * passwords, profile image crops for users and staff, staff records and their grid,
 * staff-to-property mappings, and team members. Most methods take the raw request parameter map,
 * where each name maps to an array of values, together with a request map to put their results
 * into. The staff grid method also receives a GridJSON. Some ids arrive as method arguments and
 * others only inside the parameter map.
 */
package app.norranix.user.api.webservicehandler;

import app.norranix.common.bo.GridJSON;
import app.norranix.user.bo.PropertyStaffBO;
import app.norranix.user.bo.UserBO;

import java.util.Map;

public interface UserWebServiceHandlerAPI {

	void saveUserDetails(UserBO userBO, Map<String, Object> requestMap);

	void forgotPassword(String userLoginName, Map<String, Object> requestMap);

	void resetPassword(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveUserProfileCropImage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveSocietyPropertyStaffProfileCropImage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * The society id is a primitive long here and in savePropertyStaffPage, so a caller holding a
	 * null Long fails with NullPointerException on unboxing before the call.
	 */
	void createPropertyStaffPage(long societyId, Map<String, Object> requestMap);

	void editPropertyStaffPage(Long propertyStaffId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void savePropertyStaffPage(long societyId, PropertyStaffBO propertyStaffBO, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap);

	void getPropertyStaffDetailsGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap,
			GridJSON gridJSON);

	void deletePropertyStaffBO(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getPropertyStaffMappingDetailPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getPropertyStaffMappingDetailsGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getStaffPropertyMappingPopupPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getPropertyNameForStaffPropertyMappingFromBuildingId(Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap);

	void savePropertySaffMappingBO(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void deletePropertyStaffMappingBO(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getTeamMemberBOList(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void searchUserPageForTeamMember(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getUserPageForTeamMember(Long teamMemberBOId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveTeamMemberBO(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void deleteTeamMemberDetails(Long teamMemberBOId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
}
