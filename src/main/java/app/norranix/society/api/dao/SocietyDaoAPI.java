/*
 * Declares the persistence contract that society services use for reads and writes across the
 * society module. Save and delete methods take a whole BO, while most reads take ids plus a
 * statusList, so the caller decides which status values count. Many reads come as a pair: a list
 * method and a count method with matching filters. The count lets a caller size a page or test for
 * emptiness without loading rows. Several names are overloaded by parameter type, so the argument
 * type selects which lookup runs.
 */
package app.norranix.society.api.dao;

import app.norranix.society.bo.FacilityBO;
import app.norranix.society.bo.IRegisterOwnerBO;
import app.norranix.society.bo.IRegisterShareHeldBO;
import app.norranix.society.bo.IRegisterShareTransferrBO;
import app.norranix.society.bo.InvestmentRegisterBO;
import app.norranix.society.bo.PropertyAreaUOMBO;
import app.norranix.society.bo.PropertyOwnershipTypeBO;
import app.norranix.society.bo.PropertyStructureTypeBO;
import app.norranix.society.bo.PropertyTypeBO;
import app.norranix.society.bo.SinkingFundRegisterBO;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyBuildingBO;
import app.norranix.society.bo.SocietyBuildingLevelBO;
import app.norranix.society.bo.SocietyPanelBO;
import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.society.bo.SocietyPropertyIRegisterBO;
import app.norranix.user.bo.SocietyVehicalBO;
import app.norranix.user.bo.UserBO;
import app.norranix.user.bo.UserPropertyBO;

import java.util.List;
import java.util.Set;

/**
 * Data access for societies, buildings, levels, properties, panels, vehicles, I-register records,
 * funds and facilities. List filters such as statusList and societyPropertyFlagList restrict
 * results to the listed values.
 */
public interface SocietyDaoAPI {
	void saveSocietyDetails(SocietyBO societyBO);

	void updateSocietyNetBankingDetails(SocietyBO societyBO);

	/**
	 * The boxed Integer return lets the result be null, so callers should check it before unboxing
	 * to int.
	 */
	Integer getSocietyLastAuditFreezFiscalYear(Long loggedSocietyId);

	SocietyBO getSocietyDetails(Long societyId);

	SocietyBuildingLevelBO getSocietyBuildingLevelBO(Long societyBuildingLevelId);

	/**
	 * The key here is accountSubDimentionId, not a property id. A single Long returns one BO,
	 * while the Set overload below returns a list for several keys.
	 */
	SocietyPropertyBO getSocietyPropertyBO(Long accountSubDimentionId);

	List<SocietyPropertyBO> getSocietyPropertyBO(Set<Long> accountSubDimentionIdSet);

	/**
	 * Takes property ids, whereas the getSocietyPropertyBO overloads take accountSubDimentionId
	 * values, so the two id kinds must not be mixed.
	 */
	List<SocietyPropertyBO> getSocietyPropertyBOList(List<Long> propertyId);

	List<SocietyBuildingBO> getSocietyBuildingList(List<Long> buildingIdList);

	List<SocietyBuildingBO> getSocietyBuildingListFromPropertyIdList(List<Long> propertyIdList);

	/**
	 * Returns untyped Object[] rows, so each caller must index columns in the order the query
	 * selects them; changing that select list breaks those callers.
	 */
	List<Object[]> getSocietyBuildingAndPropertyDetailsFromPropertyIdList(List<Long> propertyIdList);

	/**
	 * Overloads the id-list variant above: this one loads by society and status instead of by
	 * building ids.
	 */
	List<SocietyBuildingBO> getSocietyBuildingList(Long societyId, List<Integer> statusList);

	/**
	 * Counts levels of the building whose status is in statusList, also filtered by
	 * buildingLevelTypeList.
	 */
	Long getCountOfBuildingLevel(Long buildingId, List<Integer> statusList, List<Integer> buildingLevelTypeList);

	void createNewLevelForBuilding(SocietyBuildingLevelBO levelBO);

	void deleteLevelForBuilding(SocietyBuildingLevelBO levelBO);

	void saveSocietyBuildingBO(SocietyBuildingBO societyBuildingBO);

	/**
	 * buildingLevelTypeList narrows the levels returned besides buildingId and status.
	 */
	List<SocietyBuildingLevelBO> getSocietyBuildingLevelBOList(Long buildingId, List<Integer> statusList,
			List<Integer> buildingLevelTypeList);

	void saveSocietyBuildingLevelPropertyBO(SocietyPropertyBO societyPropertyBO);

	void deleteSocietyBuildingLevelPropertyBO(SocietyPropertyBO societyPropertyBO);

	SocietyPropertyBO getSocietyBuildingLevelPropertyBO(Long propertyId);

	List<SocietyPropertyBO> getSocietyBuildingLevelPropertyBOList(Long buildingLevelId, List<Integer> statusList);

	/**
	 * Lookup by building and property name; the result is a list, so a name can match more than one
	 * property.
	 */
	List<SocietyPropertyBO> getsocietyPropertyBOFromBuildingAndProperyName(Long buildingId, String propertyName,
			List<Integer> statusList);

	/**
	 * Count counterpart of getSocietyBuildingLevelPropertyBOList with the same buildingLevelId and
	 * statusList arguments, so both see the same rows.
	 */
	Long getCountSocietyBuildingLevelPropertyBOList(Long buildingLevelId, List<Integer> statusList);

	/**
	 * societyPropertyFlagList holds Boolean values, so passing both true and false matches
	 * properties with either flag, and passing only true matches just the flagged ones.
	 */
	List<SocietyPropertyBO> getSocietyPropertyBOList(Long societyId, List<Integer> statusList,
			List<Boolean> societyPropertyFlagList);

	/**
	 * Same three filters as getSocietyPropertyBOList but returns only ids, which can be passed
	 * straight to the id-list lookups above.
	 */
	List<Long> getSocietyPropertyIDList(Long societyId, List<Integer> statusList,
			List<Boolean> societyPropertyFlagList);

	List<SocietyPropertyBO> getUserPropertyBOList(Long societyId, Long userId, List<Integer> statusList,
			List<Boolean> societyPropertyFlagList);

	List<SocietyPropertyBO> getAllUserSocietyPropertyBO(Long userId, List<Integer> statusList);

	Long getCountOfAllUserSocietyPropertyBO(Long userId, List<Integer> statusList);

	/**
	 * Unlike the other counts, this takes no status or flag filter.
	 */
	Long getCountSocietyPropertyBOList(Long societyId);

	Long getCountOfUsersInProperty(Long propertyId);

	UserPropertyBO getUserPropertyBOFromID(Long id);

	/**
	 * The second filter holds user type ids, while getUserPropertyBOListFromPropertyList below
	 * filters by ownership ids instead.
	 */
	List<UserPropertyBO> getUserPropertyBOListFromPropertyId(Long propertyId, List<Long> userTypeIdList);

	List<UserPropertyBO> getUserPropertyBOListFromPropertyList(List<Long> propertyIdList, List<Long> ownershipIdList);

	List<UserPropertyBO> getPanelUserPropertyList(Long societyId, List<Long> panelMemberUserIdList,
			List<Integer> propertyStatusList, List<Boolean> societyPropertyFlagList);

	List<PropertyTypeBO> getAllPropertyTypeBOList();

	List<PropertyTypeBO> getAllSocietyPropertyTypeBOList(Long loggedSocietyId, List<Integer> propertyStatusList);

	List<PropertyStructureTypeBO> getAllPropertyStructureTypeBOList();

	List<PropertyStructureTypeBO> getSocietyPropertyStructureTypeBOList(List<Long> propertyStructureTypeIdList);

	List<PropertyStructureTypeBO> getAllSocietyPropertyStructureTypeBOList(Long societyId,
			List<Integer> propertyStatusList);

	/**
	 * The extra list restricts results to the given property type ids.
	 */
	List<PropertyStructureTypeBO> getAllSocietyPropertyStructureTypeBOList(Long societyId,
			List<Integer> propertyStatusList, List<Long> propertyTypeIdList);

	List<PropertyAreaUOMBO> getAllPropertyAreaUOMList();

	List<UserBO> getAllSocietyUserList(Long loggedSocietyId, List<Integer> propertyStatusList);

	List<UserBO> getAllSocietyPanelUserList(Long loggedSocietyId, List<Long> panelRoleIdList);

	void addSocietyUserInPanel(SocietyPanelBO societyPanelBO);

	List<SocietyPanelBO> getSocietyPanelBoList(Long loggedSocietyId, Long panelRoleId, Long userId);

	void removeSocietyUserFromPanel(SocietyPanelBO societyPanelBO);

	List<SocietyPanelBO> getAllSocietyPanelList(Long loggedSocietyId, List<Long> societyPanelTypeIds);

	List<PropertyOwnershipTypeBO> getAllPropertyOwnerShipTypeBOList();

	void saveSocietyPropertyVehical(SocietyVehicalBO vehicalBO);

	void deleteSocietyPropertyVehical(SocietyVehicalBO vehicalBO);

	SocietyVehicalBO getSocietyVehicalBO(Long societyVehicalId);

	/**
	 * propertyId is a primitive long, so a caller passing a null Long gets a NullPointerException
	 * from unboxing before the call is made; the count below has the same rule.
	 */
	List<SocietyVehicalBO> getSocietyPropertyVehicalBOList(long propertyId);

	Long getCountOfSocietyPropertyVehicalBOList(long propertyId);

	List<SocietyBO> getAllSociety();

	List<SocietyBO> getAllSociety(String name);

	SocietyBO getSocietyBOFromPropertyId(Long propertyId);

	List<SocietyBO> getAllUserSociety(Long userId);

	Long getCountOfAllUserSociety(Long userId);

	List<SocietyBO> getAllUserSociety(Long userId, String name);

	List<Long> getUserSocietyRoleIdList(Long userId, Long societyId);

	void saveSocietyPropertyIRegisterBO(SocietyPropertyIRegisterBO moduleBO);

	/**
	 * isLazyLoaded is a Boolean object, so a caller can pass null.
	 */
	List<SocietyPropertyIRegisterBO> getSocietyPropertyIRegisterBOList(Long societyId, Boolean isLazyLoaded);

	SocietyPropertyIRegisterBO getSocietyPropertyIRegisterBOByPropertyId(Long propertyId);

	void saveIRegisterOwnerBO(IRegisterOwnerBO iRegisterOwnerBO);

	void deleteSocietyPropertyIRegisterBO(SocietyPropertyIRegisterBO societyPropertyIRegisterBO);

	/**
	 * The owner and share-held lists are keyed by iRegisterPropertyId, while the transfer list
	 * takes societyPropertyIRegisterId.
	 */
	List<IRegisterOwnerBO> getAllIRegisterOwnerBOList(Long iRegisterPropertyId);

	IRegisterShareHeldBO getIRegisterShareHeldBO(Long iRegisterShareHeldId);

	void saveIRegisterShareHeldBO(IRegisterShareHeldBO iRegisterShareHeldBO);

	List<IRegisterShareHeldBO> getIRegisterShareHeldBOListByIRegisterBOId(Long iRegisterPropertyId);

	void saveIRegisterShareTransferBO(IRegisterShareTransferrBO iRegisterTransferBO);

	List<IRegisterShareTransferrBO> getIRegisterShareTransferBOListByIRegisterBOId(Long societyPropertyIRegisterId);

	void updateSocietyProfileImageName(Long id, String imageName);

	/**
	 * Raw List return: the element type is not declared, so callers must cast each element to
	 * whatever the query selects. blockNumberSet is a Set, so duplicate block numbers collapse
	 * before they reach the query.
	 */
	List getBuildingNameBlockNumberPropertyIdList(Long societyId, String buildingName, Set<String> blockNumberSet,
			List<Integer> propertyStatusList, List<Boolean> societyPropertyFlagList);

	void saveSinkingFundRegisterBO(SinkingFundRegisterBO sinkingFundRegisterBO);

	void saveInvestmentRegisterBO(InvestmentRegisterBO investmentRegisterBO);

	void saveFacilityDetails(FacilityBO FacilityBO);

	FacilityBO getFacilityBO(Long facilityId);

	List<FacilityBO> getFacilityBOList(Long societyId);

	/**
	 * Count counterpart of getFacilityBOList for the same societyId.
	 */
	Long getCountOfFacilityBOList(Long societyId);

}
