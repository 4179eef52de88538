/*
 * Serves the society pages: each method reads ids from the request parameter map, loads or changes
 * records through the society and user DAOs, and returns its result by putting an entity, a JSON
 * object or an id into the caller's request map. Deletes check a count first. They answer with a
 * JSONObject under the key "jsonObj" that holds a success flag and, on refusal, a message.
 * Properties are never removed; they switch between the status codes 1 and 2. The member-register
 * and share-transfer methods first let the society service fill a map and then read its entries by
 * key, so those keys must stay in step with the service.
 */
package app.norranix.society.impl.webservicehandler;

import app.norranix.common.api.webservicehandler.CommonWebServiceHandlerAPI;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.api.service.SocietyServiceAPI;
import app.norranix.society.api.webservicehandler.SocietyWebServiceHandlerAPI;
import app.norranix.society.bo.FacilityBO;
import app.norranix.society.bo.IRegisterOwnerBO;
import app.norranix.society.bo.IRegisterShareHeldBO;
import app.norranix.society.bo.IRegisterShareTransferrBO;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.society.bo.SocietyPropertyIRegisterBO;
import app.norranix.user.api.dao.UserDaoAPI;
import app.norranix.user.bo.UserBO;
import app.norranix.user.bo.UserPropertyBO;
import app.norranix.user.bo.UserRoleType;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SocietyWebServiceHandlerImpl implements SocietyWebServiceHandlerAPI {

	/**
	 * Status codes stored on property records. A deleted property keeps its row with status 2, so
	 * any query that should skip it must filter on these values.
	 */
	private static final Integer ACTIVE_STATUS = 1;
	private static final Integer DELETED_STATUS = 2;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private UserDaoAPI userDaoAPI;

	@Autowired
	private CommonWebServiceHandlerAPI commonWebServiceHandlerAPI;

	@Autowired
	private SocietyServiceAPI societyServiceAPI;

	/**
	 * Parses the first value of the named parameter, e.g. {"facilityId": ["17"]} gives 17. A
	 * missing name throws NullPointerException, an empty array throws
	 * ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException.
	 */
	private static Long getLongParameter(Map<String, String[]> requestParameterMap, String name) {
		return Long.parseLong(requestParameterMap.get(name)[0]);
	}

	/**
	 * Saves one owner row linking the register and the user. It does not look for an existing row,
	 * so saveMemberRegisterDetails checks first, and proceedShareTransfer calls it only on a
	 * register it has just created.
	 */
	private void addIRegisterOwner(SocietyPropertyIRegisterBO societyPropertyIRegisterBO, UserBO userBO) {
		IRegisterOwnerBO iRegisterOwnerBO = new IRegisterOwnerBO();
		iRegisterOwnerBO.setSocietyPropertyIRegisterBO(societyPropertyIRegisterBO);
		iRegisterOwnerBO.setUserBO(userBO);
		societyDaoAPI.saveIRegisterOwnerBO(iRegisterOwnerBO);
	}

	@Override
	public SocietyBO getSocietyDetailsOfSelectedSociety(Long societyId) {
		SocietyBO societyBO = societyDaoAPI.getSocietyDetails(societyId);
		// A missing society yields an empty SocietyBO instead of null, so callers can read its
		// fields without a null check.
		return societyBO == null ? new SocietyBO() : societyBO;
	}

	@Override
	public List<Long> getUserSocietyRoleIdList(Long userId, Long societyId) {
		return societyDaoAPI.getUserSocietyRoleIdList(userId, societyId);
	}

	@Override
	public void createFacilityDetailsPage(Long societyId, Map<String, Object> requestMap) {
		requestMap.put("facilityBO", new FacilityBO());
	}

	@Override
	public void editFacilityDetailsPage(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Loads the facility named by the facilityId parameter for the edit form.
		requestMap.put("facilityBO", societyDaoAPI.getFacilityBO(getLongParameter(requestParameterMap, "facilityId")));
	}

	@Override
	public void saveFacilityDetails(Long societyId, FacilityBO facilityBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// The submitted facility is tied to the society loaded by id before saving, so the society
		// reference comes from the stored record rather than from the form.
		facilityBO.setSocietyBO(societyDaoAPI.getSocietyDetails(societyId));
		societyDaoAPI.saveFacilityDetails(facilityBO);
	}

	/**
	 * Removes a level that never had a property; a deleted property keeps its level for its history.
	 */
	@Override
	public void deleteLevelForBuilding(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long buildingLevelId = getLongParameter(requestParameterMap, "buildingLevelId");
		JSONObject jsonObj = new JSONObject();
		// Both status codes are counted, so a level whose properties were all deleted still
		// refuses: a single deleted property gives a count of 1, and the delete branch is skipped.
		if (societyDaoAPI.getCountSocietyBuildingLevelPropertyBOList(buildingLevelId, Arrays.asList(ACTIVE_STATUS, DELETED_STATUS)) > 0) {
			jsonObj.put("success", false);
			jsonObj.put("message", "This level has properties, so it cannot be deleted.");
		} else {
			// The level entity is loaded first because the DAO deletes by entity, not by id.
			societyDaoAPI.deleteLevelForBuilding(societyDaoAPI.getSocietyBuildingLevelBO(buildingLevelId));
			jsonObj.put("success", true);
		}
		// Set on both branches, so the caller always finds a "jsonObj" entry.
		requestMap.put("jsonObj", jsonObj);
	}

	/**
	 * Marks the property deleted, unless members are still assigned to it.
	 */
	@Override
	public void deleteBuildingLevelProperties(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long propertyId = getLongParameter(requestParameterMap, "buildingLevelPropertyId");
		JSONObject jsonObj = new JSONObject();
		// Any user linked to the property blocks the delete, whatever that user's role.
		if (societyDaoAPI.getCountOfUsersInProperty(propertyId) > 0) {
			jsonObj.put("success", false);
			jsonObj.put("message", "Remove the property's members before deleting it.");
		} else {
			SocietyPropertyBO societyPropertyBO = societyDaoAPI.getSocietyBuildingLevelPropertyBO(propertyId);
			// Only the status changes, so the row and the records that point to it stay in place.
			societyPropertyBO.setPropertyStatus(DELETED_STATUS);
			societyDaoAPI.saveSocietyBuildingLevelPropertyBO(societyPropertyBO);
			jsonObj.put("success", true);
		}
		requestMap.put("jsonObj", jsonObj);
	}

	/**
	 * Adds the user as an owner in the property's register, unless he is one already.
	 */
	@Override
	public void saveMemberRegisterDetails(Long societyId, Map<String, String[]> requestParameterMap) {
		Map<String, Object> iRegisterMap = new HashMap<String, Object>();
		// The service fills iRegisterMap for the property; the entries "iRegisterOwnerBOList" and
		// "societyPropertyIRegisterBO" are read below.
		societyServiceAPI.getIRegisterDetailsPage(getLongParameter(requestParameterMap, "buildingLevelPropertyId"), iRegisterMap);
		Long userId = getLongParameter(requestParameterMap, "userId");
		// Ids are compared with equals because they are boxed Long values; == would compare
		// references and miss matches above 127.
		for (IRegisterOwnerBO iRegisterOwnerBO : (List<IRegisterOwnerBO>) iRegisterMap.get("iRegisterOwnerBOList")) {
			if (iRegisterOwnerBO.getUserBO().getUserId().equals(userId)) {
				// Returning on the first match means a repeated request adds no second owner row.
				return;
			}
		}
		addIRegisterOwner((SocietyPropertyIRegisterBO) iRegisterMap.get("societyPropertyIRegisterBO"), userDaoAPI.getUserBOByID(userId));
	}

	/**
	 * Transfers the property to a new owner: the old record is closed (deleted status) with its register and members, and a
	 * copy becomes the active property, with a new register owned by the new owner holding the same shares; the new
	 * register carries the transfers so far and this one.
	 */
	@Override
	public void proceedShareTransfer(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Map<String, Object> transferMap = new HashMap<String, Object>();
		// The service fills transferMap with the current property, its register and the list of
		// earlier transfers, under the keys read below.
		societyServiceAPI.getSharesTransferredDetails(getLongParameter(requestParameterMap, "buildingLevelPropertyId"), transferMap);
		SocietyPropertyBO oldPropertyBO = (SocietyPropertyBO) transferMap.get("societyPropertyBO");
		SocietyPropertyIRegisterBO oldIRegisterBO = (SocietyPropertyIRegisterBO) transferMap.get("societyPropertyIRegisterBO");
		UserBO userBO = userDaoAPI.getUserBOByID(getLongParameter(requestParameterMap, "userId"));

		// The replacement copies the descriptive fields but not the id, so saving it inserts a new
		// row.
		SocietyPropertyBO newPropertyBO = new SocietyPropertyBO();
		newPropertyBO.setSocietyBuildingLevelBO(oldPropertyBO.getSocietyBuildingLevelBO());
		newPropertyBO.setPropertyName(oldPropertyBO.getPropertyName());
		newPropertyBO.setPropertyNamePlateDetail(oldPropertyBO.getPropertyNamePlateDetail());
		newPropertyBO.setIsSocietyProperty(oldPropertyBO.getIsSocietyProperty());
		newPropertyBO.setPropertyTypeBO(oldPropertyBO.getPropertyTypeBO());
		newPropertyBO.setPropertyStructureTypeBO(oldPropertyBO.getPropertyStructureTypeBO());
		newPropertyBO.setPropertyArea(oldPropertyBO.getPropertyArea());
		newPropertyBO.setPropertyAreaUOMBO(oldPropertyBO.getPropertyAreaUOMBO());
		newPropertyBO.setPropertyOwnershipTypeBO(oldPropertyBO.getPropertyOwnershipTypeBO());
		newPropertyBO.setPropertyStatus(ACTIVE_STATUS);
		// The new property is saved first because the owner link, the register and the returned id
		// below all refer to it.
		societyDaoAPI.saveSocietyBuildingLevelPropertyBO(newPropertyBO);
		oldPropertyBO.setPropertyStatus(DELETED_STATUS);
		societyDaoAPI.saveSocietyBuildingLevelPropertyBO(oldPropertyBO);

		// Every user link of the old property, of any role, is kept but loses its
		// current-ownership flag.
		for (UserPropertyBO userPropertyBO : userDaoAPI.getPropertyUserBOList(oldPropertyBO.getSocietyPropertyId())) {
			userPropertyBO.setCurrentOwnershipFlag(false);
			userDaoAPI.saveUserPropertyBO(userPropertyBO);
		}
		UserPropertyBO userPropertyBO = new UserPropertyBO();
		userPropertyBO.setUserBO(userBO);
		userPropertyBO.setSocietyPropertyBO(newPropertyBO);
		userPropertyBO.setUserRoleBO(userDaoAPI.getUserRoleBO(UserRoleType.PROPERTY_OWNER));
		userPropertyBO.setCurrentOwnershipFlag(true);
		userDaoAPI.saveUserPropertyBO(userPropertyBO);

		// A fresh register is created for the new property, so the old register stays attached to
		// the deleted record.
		SocietyPropertyIRegisterBO newIRegisterBO = new SocietyPropertyIRegisterBO();
		newIRegisterBO.setSocietyPropertyBO(newPropertyBO);
		societyDaoAPI.saveSocietyPropertyIRegisterBO(newIRegisterBO);
		addIRegisterOwner(newIRegisterBO, userBO);
		// Each share holding of the old register is copied to the new one with the same
		// certificate number, share count and amount.
		for (IRegisterShareHeldBO oldShareHeldBO : societyDaoAPI.getIRegisterShareHeldBOListByIRegisterBOId(oldIRegisterBO.getSocietyPropertyIRegisterId())) {
			IRegisterShareHeldBO newShareHeldBO = new IRegisterShareHeldBO();
			newShareHeldBO.setSocietyPropertyIRegisterBO(newIRegisterBO);
			newShareHeldBO.setShareCertificateNumber(oldShareHeldBO.getShareCertificateNumber());
			newShareHeldBO.setNumberOfShares(oldShareHeldBO.getNumberOfShares());
			newShareHeldBO.setShareAmount(oldShareHeldBO.getShareAmount());
			societyDaoAPI.saveIRegisterShareHeldBO(newShareHeldBO);
		}

		// Earlier transfers are copied with their own user, property and date, so the history
		// follows the property. Two earlier transfers become two copies plus the one added below,
		// three in all.
		for (IRegisterShareTransferrBO oldShareTransferrBO : (List<IRegisterShareTransferrBO>) transferMap.get("iRegisterShareTransferrBOList")) {
			IRegisterShareTransferrBO newShareTransferrBO = new IRegisterShareTransferrBO();
			newShareTransferrBO.setSocietyPropertyIRegisterBO(newIRegisterBO);
			newShareTransferrBO.setUserBO(oldShareTransferrBO.getUserBO());
			newShareTransferrBO.setSocietyPropertyBO(oldShareTransferrBO.getSocietyPropertyBO());
			newShareTransferrBO.setTransferDate(oldShareTransferrBO.getTransferDate());
			societyDaoAPI.saveIRegisterShareTransferBO(newShareTransferrBO);
		}
		// The new entry records this transfer: the new owner, the property record being closed,
		// and the current time.
		IRegisterShareTransferrBO iRegisterShareTransferrBO = new IRegisterShareTransferrBO();
		iRegisterShareTransferrBO.setSocietyPropertyIRegisterBO(newIRegisterBO);
		iRegisterShareTransferrBO.setUserBO(userBO);
		iRegisterShareTransferrBO.setSocietyPropertyBO(oldPropertyBO);
		iRegisterShareTransferrBO.setTransferDate(new Date());
		societyDaoAPI.saveIRegisterShareTransferBO(iRegisterShareTransferrBO);

		// The caller gets the new id because the id it sent now names a deleted record.
		requestMap.put("newPropertyId", newPropertyBO.getSocietyPropertyId());
	}

	/**
	 * Crops the uploaded logo and stores its file name on the society given by the societyId parameter.
	 */
	@Override
	public void saveSocietyProfileCropImage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// The common handler crops the image and puts the stored name under "fileName". It must
		// run first because the next line reads that entry.
		commonWebServiceHandlerAPI.saveUploadedCropImage(requestParameterMap, requestMap);
		societyDaoAPI.updateSocietyProfileImageName(getLongParameter(requestParameterMap, "societyId"), (String) requestMap.get("fileName"));
	}
}
