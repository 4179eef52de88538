/*
 * Society web handler contract. Two methods return values directly: the selected society and a
 * user's role ids in a society. The others take request parameters and, for most of them, a
 * requestMap to fill. The role id list decides, in the report service, whether a user sees
 * society-wide bills or only their own.
 */
package app.norranix.society.api.webservicehandler;

import app.norranix.society.bo.FacilityBO;
import app.norranix.society.bo.SocietyBO;

import java.util.List;
import java.util.Map;

public interface SocietyWebServiceHandlerAPI {

	SocietyBO getSocietyDetailsOfSelectedSociety(Long societyId);

	/**
	 * Returns the user's role ids for one society; an empty list leaves the user with no managing
	 * role.
	 */
	List<Long> getUserSocietyRoleIdList(Long userId, Long societyId);

	void createFacilityDetailsPage(Long societyId, Map<String, Object> requestMap);

	void editFacilityDetailsPage(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveFacilityDetails(Long societyId, FacilityBO facilityBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void deleteLevelForBuilding(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void deleteBuildingLevelProperties(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveMemberRegisterDetails(Long societyId, Map<String, String[]> requestParameterMap);

	void proceedShareTransfer(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveSocietyProfileCropImage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
}
