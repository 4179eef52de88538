/*
 * Society service contract covering societies, buildings and their levels, properties, the member
 * register with its shares and transfers, property members and vehicles, facilities, and panels.
 * Every method except saveSocietyDetails is void. Results go back as entries in the caller's
 * requestMap, and form input arrives as requestParameterMap, whose values are String arrays.
 */
package app.norranix.society.api.service;

import app.norranix.society.bo.SocietyBO;

import java.util.Map;

public interface SocietyServiceAPI {

	void changeSociety(Long societyId, Map<String, String[]> requestParameterMap);

	void createNewSociety(Map<String, Object> requestMap);

	void editSocietyDetails(Long societyId, Map<String, Object> requestMap);

	/**
	 * This is the only method with a return value; it takes the bound SocietyBO together with the
	 * raw parameters.
	 */
	Long saveSocietyDetails(SocietyBO societyBO, Map<String, String[]> requestParameterMap);

	void importNewSocietyPage(Map<String, Object> requestMap);

	void getSocietyBuildingList(Long societyId, Map<String, Object> requestMap);

	void saveSocietyBuildingList(Long societyId, Map<String, String[]> requestParameterMap);

	void manageBuildingPropertyPage(Long societyId, Map<String, Object> requestMap);

	/**
	 * Overloaded with the method below, which takes no society name.
	 */
	void getAllUserSociety(String societyName, Map<String, Object> requestMap);

	void getAllUserSociety(Map<String, Object> requestMap);

	void getSelectedUserSociety(Long societyId, Map<String, Object> requestMap);

	void getSocietyBuildingLevelBOList(Long buildingId, Map<String, Object> requestMap);

	/**
	 * Takes only the building id and has no map, so nothing is reported back to the caller.
	 */
	void createNewLevelForBuilding(Long buildingId);

	/**
	 * Grid methods like this one take the raw parameters as input and write their JSON output into
	 * requestMap.
	 */
	void getBuildingLevelPropertiesGrid(Long buildingLevelId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void createBuildingLevelProperty(Map<String, Object> requestMap);

	void getSocietyBuildingLevelPropertyBO(Long propertyId, Map<String, Object> requestMap);

	void saveSocietyBuildingLevelPropertyBO(Long buildingLevelId, Map<String, String[]> requestParameterMap);

	void getIRegisterDetailsPage(Long propertyId, Map<String, Object> requestMap);

	/**
	 * Searches users by a login-name string for the register page; a similar search exists for
	 * assigning properties.
	 */
	void getUserByLoginNameForIRegister(String userSearchName, Map<String, Object> requestMap);

	void getSharesHeldDetailsPage(Long propertyId, Map<String, Object> requestMap);

	void saveIRegisterShareHoldGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void showAllIRegisterShareHoldGrid(Long iRegisterBOId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getSharesTransferredDetails(Long propertyId, Map<String, Object> requestMap);

	void getAssignMemberToPropertyPage(Long propertyId, Map<String, Object> requestMap);

	/**
	 * Works only from request parameters, with no requestMap to report back into.
	 */
	void assignMemberToProperty(Map<String, String[]> requestParameterMap);

	void removeMemberFromPropery(Long userPropertyId);

	void assignVehicalToPropertyPage(Long propertyId, Map<String, Object> requestMap);

	void addVehicalToProperty(Map<String, String[]> requestParameterMap);

	void deleteVehicalToProperty(Long propertVehicalId);

	void getPropertyVehicalGrid(Long propertyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getPropertyUsersGrid(Long propertyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getDashboardUserSocietyPropertyGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getSocietyFacilityGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getAllSocietyUserList(Long societyId, Map<String, Object> requestMap);

	void getAllSocietyPanelUserList(Long societyId, Long panelId, Map<String, Object> requestMap);

	void getUserByLoginNameForAssignPropertyPage(String userSearchName, Map<String, Object> requestMap);

	void getPropertyUserByIdForAssignPropertyPage(Long userPropertyId, Map<String, Object> requestMap);

	/**
	 * This method and removeUserFromPanel take the same three ids in the same order: society,
	 * panel, user.
	 */
	void saveUserToPanel(Long societyId, Long panelId, Long userId);

	void removeUserFromPanel(Long societyId, Long panelId, Long userId);

	/**
	 * The new user's id comes first and the society's second, the reverse of the society-first
	 * order used elsewhere in this interface.
	 */
	void changeSocietyAdmin(Long newUserId, Long societyId);
}
