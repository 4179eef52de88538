/*
 * Implements the society service. Each method reads ids and form values, loads or builds entities
 * through the society, user and common DAOs, and then either saves them or puts results into the
 * caller's request map for a view. Grid methods share one pattern: getGridJSON reads page and
 * rows, getPageList slices the full DAO list to that page, GridJSON.gridRow builds each row, and
 * the rows plus a total are stored as a string under jsonObj. Register pages first call
 * getSocietyPropertyIRegisterBO, which creates the property's register record on the first visit.
 * The current user comes from a thread-local map, and @Transactional on the class wraps each
 * public method called through Spring in a transaction.
 */
package app.norranix.society.impl.service;

import app.norranix.common.api.dao.CommonDaoAPI;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.bo.PolicyMasterBO;
import app.norranix.common.threadLocal.UserThreadLocal;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.api.service.SocietyServiceAPI;
import app.norranix.society.bo.BuildingLevelStatus;
import app.norranix.society.bo.FacilityBO;
import app.norranix.society.bo.IRegisterShareHeldBO;
import app.norranix.society.bo.PropertyAreaUOMBO;
import app.norranix.society.bo.PropertyOwnershipTypeBO;
import app.norranix.society.bo.PropertyStructureTypeBO;
import app.norranix.society.bo.PropertyTypeBO;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyBuildingBO;
import app.norranix.society.bo.SocietyBuildingLevelBO;
import app.norranix.society.bo.SocietyPanelBO;
import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.society.bo.SocietyPropertyIRegisterBO;
import app.norranix.society.editor.PropertyAreaUOMBOEditor;
import app.norranix.society.editor.PropertyOwnerShipTypeBOEditor;
import app.norranix.society.editor.PropertyStructureTypeBOEditor;
import app.norranix.user.api.dao.UserDaoAPI;
import app.norranix.user.bo.SocietyVehicalBO;
import app.norranix.user.bo.UserPropertyBO;
import app.norranix.user.bo.UserRoleBO;
import app.norranix.user.bo.UserRoleType;

import java.beans.PropertyEditorSupport;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SocietyServiceImpl implements SocietyServiceAPI {

	/**
	 * Stored as the status of new buildings and properties; the list form is what the DAO filters
	 * for buildings, properties and society users take.
	 */
	private static final Integer ACTIVE_STATUS = 1;
	private static final List<Integer> ACTIVE_STATUS_LIST = Arrays.asList(ACTIVE_STATUS);
	// every level is of this one type
	private static final Integer BUILDING_LEVEL_TYPE = 1;
	/**
	 * Role ids that count as property members; getPropertyUsersGrid filters links by them, and
	 * getMemberTypeBOList loads the same three roles.
	 */
	private static final List<Long> MEMBER_TYPE_ID_LIST = Arrays.asList(UserRoleType.PROPERTY_OWNER, UserRoleType.PROPERTY_TENANT,
			UserRoleType.PROPERTY_FAMILY_MEMBER);

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private UserDaoAPI userDaoAPI;

	@Autowired
	private CommonDaoAPI commonDaoAPI;

	/**
	 * Reads the userId entry from the map bound to the current thread; that map must be set for
	 * the thread before any method here that needs the current user.
	 */
	public static Long getCurrentUserId() {
		return (Long) UserThreadLocal.get().get("userId");
	}

	/**
	 * Returns only the first value sent under the name, trimmed, or null when the name is absent;
	 * for example [" 12 ", "5"] yields "12".
	 */
	public static String getParameter(Map<String, String[]> requestParameterMap, String name) {
		String[] values = requestParameterMap.get(name);
		return values == null ? null : values[0].trim();
	}

	public static Long getLongParameter(Map<String, String[]> requestParameterMap, String name) {
		String value = getParameter(requestParameterMap, name);
		// Empty or whitespace-only text counts as absent and gives null; any other text must parse
		// as a long, so " 42 " gives 42 and "abc" throws NumberFormatException.
		return value == null || value.isEmpty() ? null : Long.valueOf(value);
	}

	public static GridJSON getGridJSON(Map<String, String[]> requestParameterMap) {
		GridJSON gridJSON = new GridJSON();
		// Only presence is checked here, so an empty or non-numeric page or rows value throws
		// NumberFormatException; an absent one stays null and makes getPageList return the whole
		// list.
		if (requestParameterMap.get("page") != null) {
			gridJSON.setPageNumber(Integer.valueOf(getParameter(requestParameterMap, "page")));
		}
		if (requestParameterMap.get("rows") != null) {
			gridJSON.setRowNumbers(Integer.valueOf(getParameter(requestParameterMap, "rows")));
		}
		return gridJSON;
	}

	// the DAOs return every row, so the grid's page is cut here
	public static <T> List<T> getPageList(List<T> list, GridJSON gridJSON) {
		// A missing page, a missing row count or a row count of zero or less returns the list
		// unpaged.
		if (gridJSON.getPageNumber() == null || gridJSON.getRowNumbers() == null || gridJSON.getRowNumbers() <= 0) {
			return list;
		}
		// Pages are 1-based: page 3 with 10 rows on a 25-item list gives from = 20 and to =
		// min(30, 25) = 25, so 5 items. A page past the end gives from = size and an empty list.
		// The result is a subList view of the DAO's list.
		int from = Math.min((gridJSON.getPageNumber() - 1) * gridJSON.getRowNumbers(), list.size());
		return list.subList(from, Math.min(from + gridJSON.getRowNumbers(), list.size()));
	}

	// the society editors turn a submitted id into its BO
	private static Object getEditedValue(PropertyEditorSupport editor, String id) {
		// A fresh editor per call: a null or empty id gives null, and any other id gives a new BO
		// holding only the parsed id, not one loaded from the database.
		editor.setAsText(id);
		return editor.getValue();
	}

	private List<SocietyBuildingLevelBO> getActiveBuildingLevelList(Long buildingId) {
		// Only active levels of the single level type are returned; both the level listing and the
		// numbering in createNewLevelForBuilding depend on this filter.
		return societyDaoAPI.getSocietyBuildingLevelBOList(buildingId, Arrays.asList(BuildingLevelStatus.ACTIVE), Arrays.asList(BUILDING_LEVEL_TYPE));
	}

	private List<UserRoleBO> getMemberTypeBOList() {
		// Loads the owner, tenant and family-member roles with one DAO call each, in that order.
		return Arrays.asList(userDaoAPI.getUserRoleBO(UserRoleType.PROPERTY_OWNER), userDaoAPI.getUserRoleBO(UserRoleType.PROPERTY_TENANT),
				userDaoAPI.getUserRoleBO(UserRoleType.PROPERTY_FAMILY_MEMBER));
	}

	private SocietyPropertyIRegisterBO getSocietyPropertyIRegisterBO(SocietyPropertyBO societyPropertyBO) {
		// Finds the property's register record, or creates one linked to the property and saves
		// it, so every register page has a record to work with. societyPropertyBO must not be
		// null. Later calls for the same property get the saved record back from the lookup
		// instead of adding another.
		SocietyPropertyIRegisterBO societyPropertyIRegisterBO = societyDaoAPI.getSocietyPropertyIRegisterBOByPropertyId(societyPropertyBO.getSocietyPropertyId());
		if (societyPropertyIRegisterBO == null) {
			societyPropertyIRegisterBO = new SocietyPropertyIRegisterBO();
			societyPropertyIRegisterBO.setSocietyPropertyBO(societyPropertyBO);
			societyDaoAPI.saveSocietyPropertyIRegisterBO(societyPropertyIRegisterBO);
		}
		return societyPropertyIRegisterBO;
	}

	@Override
	public void changeSociety(Long societyId, Map<String, String[]> requestParameterMap) {
		// Stores societyId as the working society of the user bound to the current thread.
		userDaoAPI.updateUserWorkingSociety(getCurrentUserId(), societyId);
	}

	@Override
	public void createNewSociety(Map<String, Object> requestMap) {
		// The new SocietyBO has no id, which is what makes saveSocietyDetails insert rather than
		// update when the form comes back.
		requestMap.put("societyBO", new SocietyBO());
		requestMap.put("countryBOList", commonDaoAPI.getAllCountryList());
	}

	@Override
	public void editSocietyDetails(Long societyId, Map<String, Object> requestMap) {
		// Loads the stored society so its id comes back with the form and saveSocietyDetails
		// updates it instead of inserting a new one.
		requestMap.put("societyBO", societyDaoAPI.getSocietyDetails(societyId));
		requestMap.put("countryBOList", commonDaoAPI.getAllCountryList());
	}

	/**
	 * Saves a new society, whose creator becomes its admin, or copies the form's fields onto the saved one.
	 */
	@Override
	public Long saveSocietyDetails(SocietyBO societyBO, Map<String, String[]> requestParameterMap) {
		if (societyBO.getSocietyId() == null) {
			// Saved before the panel row is built, so that row refers to the persisted society.
			societyDaoAPI.saveSocietyDetails(societyBO);
			SocietyPanelBO societyPanelBO = new SocietyPanelBO();
			societyPanelBO.setSocietyBO(societyBO);
			societyPanelBO.setUserBO(userDaoAPI.getUserBOByID(getCurrentUserId()));
			societyPanelBO.setUserRoleBO(userDaoAPI.getUserRoleBO(UserRoleType.SOCIETY_ADMIN));
			societyDaoAPI.addSocietyUserInPanel(societyPanelBO);
		} else {
			// Only name, address, country and fiscal year are copied onto the loaded society;
			// every other stored field is kept as it is, whatever the form sends.
			SocietyBO savedSocietyBO = societyDaoAPI.getSocietyDetails(societyBO.getSocietyId());
			savedSocietyBO.setSocietyName(societyBO.getSocietyName());
			savedSocietyBO.setSocietyAddress(societyBO.getSocietyAddress());
			savedSocietyBO.setCountryBO(societyBO.getCountryBO());
			savedSocietyBO.setCurrentAccountFiscalYear(societyBO.getCurrentAccountFiscalYear());
			societyDaoAPI.saveSocietyDetails(savedSocietyBO);
		}
		// For an update this is the id the form sent; for a new society it is whatever id the save
		// left on the submitted object.
		return societyBO.getSocietyId();
	}

	@Override
	public void importNewSocietyPage(Map<String, Object> requestMap) {
	}

	@Override
	public void getSocietyBuildingList(Long societyId, Map<String, Object> requestMap) {
		// Only buildings whose status is in the active list are shown.
		requestMap.put("societyBuildingBOList", societyDaoAPI.getSocietyBuildingList(societyId, ACTIVE_STATUS_LIST));
	}

	/**
	 * The form sends societyBuildingId and buildingName once per row; an empty id is a new building, a blank name is skipped.
	 */
	@Override
	public void saveSocietyBuildingList(Long societyId, Map<String, String[]> requestParameterMap) {
		// Absent fields become empty arrays, so a request with no rows saves nothing.
		String[] buildingIds = requestParameterMap.getOrDefault("societyBuildingId", new String[0]);
		String[] buildingNames = requestParameterMap.getOrDefault("buildingName", new String[0]);
		SocietyBO societyBO = societyDaoAPI.getSocietyDetails(societyId);
		// Ids and names are paired by index, so row i's id must be at buildingIds[i]. For example
		// ids ["", "4"] with names ["A", " "] create building A and leave building 4 untouched,
		// because the blank name is skipped.
		for (int i = 0; i < buildingNames.length; i++) {
			String buildingName = buildingNames[i].trim();
			if (buildingName.isEmpty()) {
				continue;
			}
			SocietyBuildingBO societyBuildingBO;
			if (buildingIds[i].trim().isEmpty()) {
				societyBuildingBO = new SocietyBuildingBO();
				societyBuildingBO.setSocietyBO(societyBO);
				// New buildings start active so that getSocietyBuildingList lists them.
				societyBuildingBO.setBuildingStatus(ACTIVE_STATUS);
			} else {
				// An existing building is loaded by id and only its name changes; its society and
				// status stay as stored.
				societyBuildingBO = societyDaoAPI.getSocietyBuildingList(Arrays.asList(Long.valueOf(buildingIds[i].trim()))).get(0);
			}
			societyBuildingBO.setBuildingName(buildingName);
			societyDaoAPI.saveSocietyBuildingBO(societyBuildingBO);
		}
	}

	@Override
	public void manageBuildingPropertyPage(Long societyId, Map<String, Object> requestMap) {
		// The building list is the only data this page gets.
		getSocietyBuildingList(societyId, requestMap);
	}

	@Override
	public void getAllUserSociety(String societyName, Map<String, Object> requestMap) {
		requestMap.put("userSocietyList", societyDaoAPI.getAllUserSociety(getCurrentUserId(), societyName));
	}

	@Override
	public void getAllUserSociety(Map<String, Object> requestMap) {
		requestMap.put("userSocietyList", societyDaoAPI.getAllUserSociety(getCurrentUserId()));
	}

	@Override
	public void getSelectedUserSociety(Long societyId, Map<String, Object> requestMap) {
		// Wraps the one society in a list so views that read userSocietyList handle it the same
		// way as the full list.
		requestMap.put("userSocietyList", Collections.singletonList(societyDaoAPI.getSocietyDetails(societyId)));
	}

	@Override
	public void getSocietyBuildingLevelBOList(Long buildingId, Map<String, Object> requestMap) {
		// Builds {"buildingLevelList":[{"buildingLevelId":..,"buildingLevelNumber":..}, ...]} from
		// the active levels and stores it as a string under jsonObj.
		JSONArray buildingLevelList = new JSONArray();
		for (SocietyBuildingLevelBO societyBuildingLevelBO : getActiveBuildingLevelList(buildingId)) {
			JSONObject buildingLevel = new JSONObject();
			buildingLevel.put("buildingLevelId", societyBuildingLevelBO.getSocietyBuildingLevelId());
			buildingLevel.put("buildingLevelNumber", societyBuildingLevelBO.getBuildingLevelNumber());
			buildingLevelList.add(buildingLevel);
		}
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("buildingLevelList", buildingLevelList);
		requestMap.put("jsonObj", jsonObj.toString());
	}

	/**
	 * Adds the building's next level, numbered one above its highest active level.
	 */
	@Override
	public void createNewLevelForBuilding(Long buildingId) {
		// Levels with no number are ignored. With active levels numbered 1, 2 and 4 the new level
		// is 5, and a building with no numbered active level gets level 1.
		int buildingLevelNumber = 0;
		for (SocietyBuildingLevelBO societyBuildingLevelBO : getActiveBuildingLevelList(buildingId)) {
			if (societyBuildingLevelBO.getBuildingLevelNumber() != null) {
				buildingLevelNumber = Math.max(buildingLevelNumber, societyBuildingLevelBO.getBuildingLevelNumber());
			}
		}
		SocietyBuildingLevelBO societyBuildingLevelBO = new SocietyBuildingLevelBO();
		// The building is looaded by id and attached to the new level; get(0) needs a building
		// with that id to exist.
		societyBuildingLevelBO.setSocietyBuildingBO(societyDaoAPI.getSocietyBuildingList(Arrays.asList(buildingId)).get(0));
		societyBuildingLevelBO.setBuildingLevelType(BUILDING_LEVEL_TYPE);
		societyBuildingLevelBO.setBuildingLevelNumber(buildingLevelNumber + 1);
		societyDaoAPI.createNewLevelForBuilding(societyBuildingLevelBO);
	}

	@Override
	public void getBuildingLevelPropertiesGrid(Long buildingLevelId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		JSONArray rows = new JSONArray();
		// The DAO returns every active property of the level. Only the requested page becomes
		// rows, while the total handed to toGridString comes from a separate count query.
		for (SocietyPropertyBO societyPropertyBO : getPageList(societyDaoAPI.getSocietyBuildingLevelPropertyBOList(buildingLevelId, ACTIVE_STATUS_LIST), gridJSON)) {
			// Cells are id, name, type, structure, area, area unit and ownership type. A missing
			// master reference gives a null cell instead of a dereference of null.
			rows.add(GridJSON.gridRow(societyPropertyBO.getSocietyPropertyId(), societyPropertyBO.getPropertyName(),
					societyPropertyBO.getPropertyTypeBO() == null ? null : societyPropertyBO.getPropertyTypeBO().getPropertyTypeName(),
					societyPropertyBO.getPropertyStructureTypeBO() == null ? null : societyPropertyBO.getPropertyStructureTypeBO().getPropertyStructureTypeName(),
					societyPropertyBO.getPropertyArea(),
					societyPropertyBO.getPropertyAreaUOMBO() == null ? null : societyPropertyBO.getPropertyAreaUOMBO().getPropertyAreaUOMName(),
					societyPropertyBO.getPropertyOwnershipTypeBO() == null ? null : societyPropertyBO.getPropertyOwnershipTypeBO().getPropertyOwnershipTypeName()));
		}
		requestMap.put("jsonObj", gridJSON.toGridString(societyDaoAPI.getCountSocietyBuildingLevelPropertyBOList(buildingLevelId, ACTIVE_STATUS_LIST), rows));
	}

	@Override
	public void createBuildingLevelProperty(Map<String, Object> requestMap) {
		// The new property has no id, so the form starts as a create.
		requestMap.put("societyPropertyBO", new SocietyPropertyBO());
		putPropertyMasterLists(requestMap);
	}

	@Override
	public void getSocietyBuildingLevelPropertyBO(Long propertyId, Map<String, Object> requestMap) {
		requestMap.put("societyPropertyBO", societyDaoAPI.getSocietyBuildingLevelPropertyBO(propertyId));
		putPropertyMasterLists(requestMap);
	}

	/**
	 * Fills the four dropdown lists the property form needs; the create page and the edit page
	 * both call it.
	 */
	private void putPropertyMasterLists(Map<String, Object> requestMap) {
		requestMap.put("propertyTypeBOList", societyDaoAPI.getAllPropertyTypeBOList());
		requestMap.put("propertyStructureTypeBOList", societyDaoAPI.getAllPropertyStructureTypeBOList());
		requestMap.put("propertyAreaUOMBOList", societyDaoAPI.getAllPropertyAreaUOMList());
		requestMap.put("propertyOwnershipTypeBOList", societyDaoAPI.getAllPropertyOwnerShipTypeBOList());
	}

	/**
	 * Saves a new property on the level (empty societyPropertyId) or the edited one; the masters come as ids.
	 */
	@Override
	public void saveSocietyBuildingLevelPropertyBO(Long buildingLevelId, Map<String, String[]> requestParameterMap) {
		Long propertyId = getLongParameter(requestParameterMap, "societyPropertyId");
		SocietyPropertyBO societyPropertyBO;
		// An empty or missing societyPropertyId makes a new, active property on buildingLevelId.
		// Otherwise the stored property is loaded and keeps the level it already has.
		if (propertyId == null) {
			societyPropertyBO = new SocietyPropertyBO();
			societyPropertyBO.setSocietyBuildingLevelBO(societyDaoAPI.getSocietyBuildingLevelBO(buildingLevelId));
			societyPropertyBO.setPropertyStatus(ACTIVE_STATUS);
		} else {
			societyPropertyBO = societyDaoAPI.getSocietyBuildingLevelPropertyBO(propertyId);
		}
		societyPropertyBO.setPropertyName(getParameter(requestParameterMap, "propertyName"));
		societyPropertyBO.setPropertyNamePlateDetail(getParameter(requestParameterMap, "propertyNamePlateDetail"));
		// Any value other than "true" (case ignored), including a missing one, stores false.
		societyPropertyBO.setIsSocietyProperty(Boolean.parseBoolean(getParameter(requestParameterMap, "isSocietyProperty")));
		String propertyArea = getParameter(requestParameterMap, "propertyArea");
		// A blank or missing area stores null; any other text must parse as a double, for example
		// "85.5".
		societyPropertyBO.setPropertyArea(propertyArea == null || propertyArea.isEmpty() ? null : Double.valueOf(propertyArea));

		// Property type is built by hand the same way the editors build the other three: a BO
		// holding only the id, or null when no id was sent.
		PropertyTypeBO propertyTypeBO = null;
		Long propertyTypeId = getLongParameter(requestParameterMap, "propertyTypeId");
		if (propertyTypeId != null) {
			propertyTypeBO = new PropertyTypeBO();
			propertyTypeBO.setPropertyTypeId(propertyTypeId);
		}
		societyPropertyBO.setPropertyTypeBO(propertyTypeBO);

		// All four references are replaced on every save, so a select left empty clears its
		// reference.
		societyPropertyBO.setPropertyStructureTypeBO((PropertyStructureTypeBO) getEditedValue(new PropertyStructureTypeBOEditor(),
				getParameter(requestParameterMap, "propertyStructureTypeId")));
		societyPropertyBO.setPropertyAreaUOMBO((PropertyAreaUOMBO) getEditedValue(new PropertyAreaUOMBOEditor(),
				getParameter(requestParameterMap, "propertyAreaUOMId")));
		societyPropertyBO.setPropertyOwnershipTypeBO((PropertyOwnershipTypeBO) getEditedValue(new PropertyOwnerShipTypeBOEditor(),
				getParameter(requestParameterMap, "propertyOwnershipTypeId")));

		societyDaoAPI.saveSocietyBuildingLevelPropertyBO(societyPropertyBO);
	}

	@Override
	public void getIRegisterDetailsPage(Long propertyId, Map<String, Object> requestMap) {
		SocietyPropertyBO societyPropertyBO = societyDaoAPI.getSocietyBuildingLevelPropertyBO(propertyId);
		SocietyPropertyIRegisterBO societyPropertyIRegisterBO = getSocietyPropertyIRegisterBO(societyPropertyBO);
		requestMap.put("societyPropertyBO", societyPropertyBO);
		requestMap.put("societyPropertyIRegisterBO", societyPropertyIRegisterBO);
		// Owners are looked up by the id of the record returned above, which was created if the
		// property had none.
		requestMap.put("iRegisterOwnerBOList", societyDaoAPI.getAllIRegisterOwnerBOList(societyPropertyIRegisterBO.getSocietyPropertyIRegisterId()));
	}

	@Override
	public void getUserByLoginNameForIRegister(String userSearchName, Map<String, Object> requestMap) {
		requestMap.put("userBO", userDaoAPI.getUserByLoginName(userSearchName));
	}

	@Override
	public void getSharesHeldDetailsPage(Long propertyId, Map<String, Object> requestMap) {
		SocietyPropertyBO societyPropertyBO = societyDaoAPI.getSocietyBuildingLevelPropertyBO(propertyId);
		requestMap.put("societyPropertyBO", societyPropertyBO);
		// Also creates the register record on the first visit, so the shares grid has a register
		// id to save rows against.
		requestMap.put("societyPropertyIRegisterBO", getSocietyPropertyIRegisterBO(societyPropertyBO));
	}

	/**
	 * The shares grid's edit call: oper "add" (with iRegisterBOId) or "edit" (with the row's id).
	 */
	@Override
	public void saveIRegisterShareHoldGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		IRegisterShareHeldBO iRegisterShareHeldBO;
		// Any oper other than "edit", including a missing one, adds a new share row.
		if ("edit".equals(getParameter(requestParameterMap, "oper"))) {
			iRegisterShareHeldBO = societyDaoAPI.getIRegisterShareHeldBO(getLongParameter(requestParameterMap, "id"));
		} else {
			// The register record is referenced by id only, not loaded, so the new row is linked
			// through the iRegisterBOId the grid posts.
			SocietyPropertyIRegisterBO societyPropertyIRegisterBO = new SocietyPropertyIRegisterBO();
			societyPropertyIRegisterBO.setSocietyPropertyIRegisterId(getLongParameter(requestParameterMap, "iRegisterBOId"));
			iRegisterShareHeldBO = new IRegisterShareHeldBO();
			iRegisterShareHeldBO.setSocietyPropertyIRegisterBO(societyPropertyIRegisterBO);
		}
		iRegisterShareHeldBO.setShareCertificateNumber(getParameter(requestParameterMap, "shareCertificateNumber"));
		// numberOfShares and shareAmount are required: a missing value or non-numeric text throws
		// NumberFormatException before anything is saved.
		iRegisterShareHeldBO.setNumberOfShares(Integer.valueOf(getParameter(requestParameterMap, "numberOfShares")));
		iRegisterShareHeldBO.setShareAmount(Double.valueOf(getParameter(requestParameterMap, "shareAmount")));
		societyDaoAPI.saveIRegisterShareHeldBO(iRegisterShareHeldBO);
	}

	@Override
	public void showAllIRegisterShareHoldGrid(Long iRegisterBOId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		List<IRegisterShareHeldBO> iRegisterShareHeldBOList = societyDaoAPI.getIRegisterShareHeldBOListByIRegisterBOId(iRegisterBOId);
		JSONArray rows = new JSONArray();
		for (IRegisterShareHeldBO iRegisterShareHeldBO : getPageList(iRegisterShareHeldBOList, gridJSON)) {
			rows.add(GridJSON.gridRow(iRegisterShareHeldBO.getiRegisterShareHeldId(), iRegisterShareHeldBO.getShareCertificateNumber(),
					iRegisterShareHeldBO.getNumberOfShares(), iRegisterShareHeldBO.getShareAmount()));
		}
		// The total here is the loaded list's size, not a count query; for example 23 shares with
		// rows=10 and page=3 give a total of 23 and three rows.
		requestMap.put("jsonObj", gridJSON.toGridString((long) iRegisterShareHeldBOList.size(), rows));
	}

	@Override
	public void getSharesTransferredDetails(Long propertyId, Map<String, Object> requestMap) {
		SocietyPropertyBO societyPropertyBO = societyDaoAPI.getSocietyBuildingLevelPropertyBO(propertyId);
		// Owners and transfers are both read for this one register id, so they belong to the same
		// record.
		SocietyPropertyIRegisterBO societyPropertyIRegisterBO = getSocietyPropertyIRegisterBO(societyPropertyBO);
		Long iRegisterBOId = societyPropertyIRegisterBO.getSocietyPropertyIRegisterId();
		requestMap.put("societyPropertyBO", societyPropertyBO);
		requestMap.put("societyPropertyIRegisterBO", societyPropertyIRegisterBO);
		requestMap.put("iRegisterOwnerBOList", societyDaoAPI.getAllIRegisterOwnerBOList(iRegisterBOId));
		requestMap.put("iRegisterShareTransferrBOList", societyDaoAPI.getIRegisterShareTransferBOListByIRegisterBOId(iRegisterBOId));
	}

	@Override
	public void getAssignMemberToPropertyPage(Long propertyId, Map<String, Object> requestMap) {
		requestMap.put("societyPropertyBO", societyDaoAPI.getSocietyBuildingLevelPropertyBO(propertyId));
		requestMap.put("memberTypeBOList", getMemberTypeBOList());
	}

	/**
	 * Adds the user to the property as the given member type, or with userPropertyId changes that member's type.
	 */
	@Override
	public void assignMemberToProperty(Map<String, String[]> requestParameterMap) {
		// A missing userPropertyId links userId to buildingLevelPropertyId as current ownership.
		// Otherwise the existing link is loaded, and its user and property stay as they are.
		Long userPropertyId = getLongParameter(requestParameterMap, "userPropertyId");
		UserPropertyBO userPropertyBO;
		if (userPropertyId == null) {
			userPropertyBO = new UserPropertyBO();
			userPropertyBO.setUserBO(userDaoAPI.getUserBOByID(getLongParameter(requestParameterMap, "userId")));
			userPropertyBO.setSocietyPropertyBO(societyDaoAPI.getSocietyBuildingLevelPropertyBO(getLongParameter(requestParameterMap, "buildingLevelPropertyId")));
			userPropertyBO.setCurrentOwnershipFlag(true);
		} else {
			userPropertyBO = societyDaoAPI.getUserPropertyBOFromID(userPropertyId);
		}
		// Both paths end here, so an edit changes only the member type.
		userPropertyBO.setUserRoleBO(userDaoAPI.getUserRoleBO(getLongParameter(requestParameterMap, "memberTypeId")));
		userDaoAPI.saveUserPropertyBO(userPropertyBO);
	}

	@Override
	public void removeMemberFromPropery(Long userPropertyId) {
		// Loads the link by id and passes that entity to the user DAO for removal.
		userDaoAPI.removeUserPropertyBO(societyDaoAPI.getUserPropertyBOFromID(userPropertyId));
	}

	@Override
	public void assignVehicalToPropertyPage(Long propertyId, Map<String, Object> requestMap) {
		requestMap.put("societyPropertyBO", societyDaoAPI.getSocietyBuildingLevelPropertyBO(propertyId));
		requestMap.put("vehicalTypeBOList", commonDaoAPI.getAllVehicalTypeBOList());
	}

	@Override
	public void addVehicalToProperty(Map<String, String[]> requestParameterMap) {
		// The policy master is referenced by id only, not loaded; the property is loaded, and the
		// vehicle number is taken from the form as sent.
		PolicyMasterBO policyMasterBO = new PolicyMasterBO();
		policyMasterBO.setPolicyMasterId(getLongParameter(requestParameterMap, "policyMasterId"));
		SocietyVehicalBO societyVehicalBO = new SocietyVehicalBO();
		societyVehicalBO.setSocietyPropertyBO(societyDaoAPI.getSocietyBuildingLevelPropertyBO(getLongParameter(requestParameterMap, "buildingLevelPropertyId")));
		societyVehicalBO.setPolicyMasterBO(policyMasterBO);
		societyVehicalBO.setVehicalNumber(getParameter(requestParameterMap, "vehicalNumber"));
		societyDaoAPI.saveSocietyPropertyVehical(societyVehicalBO);
	}

	@Override
	public void deleteVehicalToProperty(Long propertVehicalId) {
		// Deletes the entity that getSocietyVehicalBO loads for the given id.
		societyDaoAPI.deleteSocietyPropertyVehical(societyDaoAPI.getSocietyVehicalBO(propertVehicalId));
	}

	@Override
	public void getPropertyVehicalGrid(Long propertyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		JSONArray rows = new JSONArray();
		for (SocietyVehicalBO societyVehicalBO : getPageList(societyDaoAPI.getSocietyPropertyVehicalBOList(propertyId), gridJSON)) {
			// Each vehicle must have a policy master, since its policy name fills the second cell.
			rows.add(GridJSON.gridRow(societyVehicalBO.getSocietyVehicalId(), societyVehicalBO.getPolicyMasterBO().getPolicyName(),
					societyVehicalBO.getVehicalNumber()));
		}
		requestMap.put("jsonObj", gridJSON.toGridString(societyDaoAPI.getCountOfSocietyPropertyVehicalBOList(propertyId), rows));
	}

	@Override
	public void getPropertyUsersGrid(Long propertyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		JSONArray rows = new JSONArray();
		// the DAO's first parameter is the property's id
		for (UserPropertyBO userPropertyBO : getPageList(societyDaoAPI.getUserPropertyBOListFromPropertyId(propertyId, MEMBER_TYPE_ID_LIST), gridJSON)) {
			// Each link must have a user and a role, since their fields fill the cells: full name,
			// mobile, email and role name.
			rows.add(GridJSON.gridRow(userPropertyBO.getUserPropertyId(), userPropertyBO.getUserBO().getFullName(), userPropertyBO.getUserBO().getMobileNumber(),
					userPropertyBO.getUserBO().getEmailId(), userPropertyBO.getUserRoleBO().getUserRoleName()));
		}
		requestMap.put("jsonObj", gridJSON.toGridString(societyDaoAPI.getCountOfUsersInProperty(propertyId), rows));
	}

	@Override
	public void getDashboardUserSocietyPropertyGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		Long userId = getCurrentUserId();
		JSONArray rows = new JSONArray();
		for (SocietyPropertyBO societyPropertyBO : getPageList(societyDaoAPI.getAllUserSocietyPropertyBO(userId, ACTIVE_STATUS_LIST), gridJSON)) {
			// Society and building names are reached through the property's level and building, so
			// each listed property needs both.
			SocietyBuildingBO societyBuildingBO = societyPropertyBO.getSocietyBuildingLevelBO().getSocietyBuildingBO();
			rows.add(GridJSON.gridRow(societyPropertyBO.getSocietyPropertyId(), societyBuildingBO.getSocietyBO().getSocietyName(),
					societyBuildingBO.getBuildingName(), societyPropertyBO.getPropertyName()));
		}
		requestMap.put("jsonObj", gridJSON.toGridString(societyDaoAPI.getCountOfAllUserSocietyPropertyBO(userId, ACTIVE_STATUS_LIST), rows));
	}

	@Override
	public void getSocietyFacilityGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		JSONArray rows = new JSONArray();
		for (FacilityBO facilityBO : getPageList(societyDaoAPI.getFacilityBOList(societyId), gridJSON)) {
			// Rows carry only the facility id and name.
			rows.add(GridJSON.gridRow(facilityBO.getFacilityId(), facilityBO.getFacilityName()));
		}
		requestMap.put("jsonObj", gridJSON.toGridString(societyDaoAPI.getCountOfFacilityBOList(societyId), rows));
	}

	@Override
	public void getAllSocietyUserList(Long societyId, Map<String, Object> requestMap) {
		requestMap.put("societyUserBOList", societyDaoAPI.getAllSocietyUserList(societyId, ACTIVE_STATUS_LIST));
	}

	@Override
	public void getAllSocietyPanelUserList(Long societyId, Long panelId, Map<String, Object> requestMap) {
		// The single panel id is wrapped in a list for the DAO's filter.
		requestMap.put("societyUserBOList", societyDaoAPI.getAllSocietyPanelUserList(societyId, Arrays.asList(panelId)));
	}

	@Override
	public void getUserByLoginNameForAssignPropertyPage(String userSearchName, Map<String, Object> requestMap) {
		requestMap.put("userBO", userDaoAPI.getUserByLoginName(userSearchName));
		// Member types come with the found user, so the user can be assigned from the same view.
		requestMap.put("memberTypeBOList", getMemberTypeBOList());
	}

	@Override
	public void getPropertyUserByIdForAssignPropertyPage(Long userPropertyId, Map<String, Object> requestMap) {
		// The edit view gets the link, its user and the member types; the link's id then returns
		// as userPropertyId to assignMemberToProperty.
		UserPropertyBO userPropertyBO = societyDaoAPI.getUserPropertyBOFromID(userPropertyId);
		requestMap.put("userBO", userPropertyBO.getUserBO());
		requestMap.put("userPropertyBO", userPropertyBO);
		requestMap.put("memberTypeBOList", getMemberTypeBOList());
	}

	@Override
	public void saveUserToPanel(Long societyId, Long panelId, Long userId) {
		// the DAO takes (societyId, panelId, userId), whatever its interface's names say
		if (societyDaoAPI.getSocietyPanelBoList(societyId, panelId, userId).isEmpty()) {
			SocietyPanelBO societyPanelBO = new SocietyPanelBO();
			societyPanelBO.setSocietyBO(societyDaoAPI.getSocietyDetails(societyId));
			societyPanelBO.setUserBO(userDaoAPI.getUserBOByID(userId));
			societyPanelBO.setUserRoleBO(userDaoAPI.getUserRoleBO(panelId));
			societyDaoAPI.addSocietyUserInPanel(societyPanelBO);
		}
	}

	@Override
	public void removeUserFromPanel(Long societyId, Long panelId, Long userId) {
		// Removes every matching row, duplicates included; when nothing matches, nothing happens.
		for (SocietyPanelBO societyPanelBO : societyDaoAPI.getSocietyPanelBoList(societyId, panelId, userId)) {
			societyDaoAPI.removeSocietyUserFromPanel(societyPanelBO);
		}
	}

	@Override
	public void changeSocietyAdmin(Long newUserId, Long societyId) {
		// Removes every admin row of the society, then calls saveUserToPanel with the admin role
		// as panel id, which adds newUserId unless its lookup still finds a matching row. The call
		// is internal, so it runs in this method's transaction.
		for (SocietyPanelBO societyPanelBO : societyDaoAPI.getAllSocietyPanelList(societyId, Arrays.asList(UserRoleType.SOCIETY_ADMIN))) {
			societyDaoAPI.removeSocietyUserFromPanel(societyPanelBO);
		}
		saveUserToPanel(societyId, UserRoleType.SOCIETY_ADMIN, newUserId);
	}
}
