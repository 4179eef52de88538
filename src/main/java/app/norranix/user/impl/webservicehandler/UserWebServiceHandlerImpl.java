/*
 * Transactional handler behind the user pages: profile save, password recovery and change, profile
 * and staff image crops, society property staff and their property mappings, and the current
 * user's team members. Each method reads request parameters, calls UserDaoAPI or SocietyDaoAPI,
 * and writes results into the request map under fixed keys. The two staff grids are built as JSON
 * with GridJSON. Staff are never removed; once their mappings are deleted they are marked with the
 * deleted status.
 */
package app.norranix.user.impl.webservicehandler;

import static app.norranix.society.impl.service.SocietyServiceImpl.getCurrentUserId;

import app.norranix.common.api.webservicehandler.CommonWebServiceHandlerAPI;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.user.api.dao.UserDaoAPI;
import app.norranix.user.api.webservicehandler.UserWebServiceHandlerAPI;
import app.norranix.user.bo.PropertyStaffBO;
import app.norranix.user.bo.PropertyStaffMappingBO;
import app.norranix.user.bo.TeamMemberBO;
import app.norranix.user.bo.UserBO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserWebServiceHandlerImpl implements UserWebServiceHandlerAPI {

	/**
	 * Staff status codes: new and edited staff are saved as 1 and deleted staff as 2. The grid,
	 * building and property queries receive a one-element list holding 1.
	 */
	private static final Integer ACTIVE_STATUS = 1;
	private static final Integer DELETED_STATUS = 2;
	private static final List<Integer> ACTIVE_STATUS_LIST = Arrays.asList(ACTIVE_STATUS);

	@Autowired
	private UserDaoAPI userDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private CommonWebServiceHandlerAPI commonWebServiceHandlerAPI;

	@Autowired
	private JavaMailSender mailSender;

	@Value("${mail.from}")
	private String mailFrom;

	/**
	 * Takes the first value of the named parameter; a missing parameter throws
	 * NullPointerException, and non-numeric text throws NumberFormatException.
	 */
	private static Long getLongParameter(Map<String, String[]> requestParameterMap, String name) {
		return Long.parseLong(requestParameterMap.get(name)[0]);
	}

	/**
	 * Saves a new user as bound, or copies the edited fields onto the saved user (the form holds no password);
	 * the saved user goes back under "userBO".
	 */
	@Override
	public void saveUserDetails(UserBO userBO, Map<String, Object> requestMap) {
		// Only name, e-mail, mobile number and language code are copied, so an edit also keeps the
		// stored image file name and working society.
		if (userBO.getUserId() != null) {
			UserBO savedUserBO = userDaoAPI.getUserBOByID(userBO.getUserId());
			savedUserBO.setFullName(userBO.getFullName());
			savedUserBO.setEmailId(userBO.getEmailId());
			savedUserBO.setMobileNumber(userBO.getMobileNumber());
			savedUserBO.setLocaleLanguageCode(userBO.getLocaleLanguageCode());
			userBO = savedUserBO;
		}
		userDaoAPI.saveUserDetails(userBO);
		requestMap.put("userBO", userBO);
	}

	@Override
	public void forgotPassword(String userLoginName, Map<String, Object> requestMap) {
		UserBO userBO = userDaoAPI.getUserByLoginName(userLoginName);
		// The success flag only reports whether the login name matched a user, and it is set
		// before any password change.
		requestMap.put("success", userBO != null);
		if (userBO != null) {
			// The new eight-character password is saved before the mail is built. A mail failure
			// throws a runtime exception, and Spring's default rollback under @Transactional then
			// undoes the change.
			String newPassword = CommonUtilImpl.getRandomAlphaNumericString(8);
			userBO.setPassword(newPassword);
			userDaoAPI.saveUserDetails(userBO);
			SimpleMailMessage message = new SimpleMailMessage();
			message.setFrom(mailFrom);
			message.setTo(userBO.getEmailId());
			message.setSubject("Your new password");
			message.setText("Dear " + userBO.getFullName() + ",\n\nyour new password is " + newPassword + "\n");
			mailSender.send(message);
		}
	}

	@Override
	public void resetPassword(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		UserBO userBO = userDaoAPI.getUserBOByID(getCurrentUserId());
		// The typed old password is compared with the stored one by String.equals, so the match is
		// exact and case-sensitive; the new password is saved only on a match.
		Boolean success = userBO.getPassword().equals(requestParameterMap.get("oldPassword")[0]);
		if (success) {
			userBO.setPassword(requestParameterMap.get("newPassword")[0]);
			userDaoAPI.saveUserDetails(userBO);
		}
		requestMap.put("success", success);
		requestMap.put("message", success ? "The password is changed." : "The old password is wrong.");
	}

	@Override
	public void saveUserProfileCropImage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// The crop helper must run first, because it leaves the saved image's name under fileName
		// in the request map and the update reads it from there.
		commonWebServiceHandlerAPI.saveUploadedCropImage(requestParameterMap, requestMap);
		userDaoAPI.updateUserProfileImageName(getCurrentUserId(), (String) requestMap.get("fileName"));
		requestMap.put("userBO", userDaoAPI.getUserBOByID(getCurrentUserId()));
	}

	@Override
	public void saveSocietyPropertyStaffProfileCropImage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		commonWebServiceHandlerAPI.saveUploadedCropImage(requestParameterMap, requestMap);
		// Same order as the user crop: fileName must be in the map before the staff image name is
		// updated by propertyStaffId.
		userDaoAPI.updateSocietyPropertyStaffUserProfileImageName(getLongParameter(requestParameterMap, "propertyStaffId"),
				(String) requestMap.get("fileName"));
	}

	@Override
	public void createPropertyStaffPage(long societyId, Map<String, Object> requestMap) {
		requestMap.put("propertyStaffBO", new PropertyStaffBO());
		// The category list feeds the category choice on the staff form, for edits as well as new
		// staff.
		requestMap.put("propertyStaffCategoryBOList", userDaoAPI.getPropertyStaffCategoryBOList());
	}

	@Override
	public void editPropertyStaffPage(Long propertyStaffId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		requestMap.put("propertyStaffBO", userDaoAPI.getPropertyStaffBO(propertyStaffId));
		requestMap.put("propertyStaffCategoryBOList", userDaoAPI.getPropertyStaffCategoryBOList());
	}

	@Override
	public void savePropertyStaffPage(long societyId, PropertyStaffBO propertyStaffBO, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// Every save, new or edited, reattaches the society and sets the status back to active.
		propertyStaffBO.setSocietyBO(societyDaoAPI.getSocietyDetails(societyId));
		propertyStaffBO.setPropertyStaffStatus(ACTIVE_STATUS);
		userDaoAPI.savePropertyStaffBO(propertyStaffBO);
	}

	@Override
	public void getPropertyStaffDetailsGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap,
			GridJSON gridJSON) {
		// All three queries get the same society, status list and grid, so the rows, the total and
		// the mapping counts cover the same staff. The count is the full total, not the size of
		// the current page.
		List<PropertyStaffBO> propertyStaffBOList = userDaoAPI.getPropertyStaffDetailGridList(societyId, ACTIVE_STATUS_LIST, gridJSON);
		Long count = userDaoAPI.getCountPropertyStaffDetailGridList(societyId, ACTIVE_STATUS_LIST, gridJSON);
		Map<Long, Long> mappingCountMap = userDaoAPI.getPropertyStaffDetailGridStaffPropertyMappingCountMap(societyId,
				ACTIVE_STATUS_LIST, gridJSON);
		JSONArray rows = new JSONArray();
		for (PropertyStaffBO propertyStaffBO : propertyStaffBOList) {
			// Staff with no mappings are missing from the count map and show 0; staff without a
			// category get a null category cell.
			Long mappingCount = mappingCountMap.get(propertyStaffBO.getPropertyStaffId());
			rows.add(GridJSON.gridRow(propertyStaffBO.getPropertyStaffId(), propertyStaffBO.getFullName(),
					propertyStaffBO.getPropertyStaffCategoryBO() == null ? null
							: propertyStaffBO.getPropertyStaffCategoryBO().getPropertyStaffCategoryName(),
					propertyStaffBO.getMobileNumber(), mappingCount == null ? 0 : mappingCount));
		}
		requestMap.put("jsonObj", gridJSON.toGridString(count, rows));
	}

	@Override
	public void deletePropertyStaffBO(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Mappings are removed first, and the staff row then stays with the deleted status, so it
		// drops out of the active-only grid.
		Long propertyStaffId = getLongParameter(requestParameterMap, "propertyStaffId");
		userDaoAPI.deletePropertyStaffMappingList(propertyStaffId);
		userDaoAPI.updatePropertyStaffBOStatus(propertyStaffId, DELETED_STATUS);
	}

	@Override
	public void getPropertyStaffMappingDetailPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		requestMap.put("propertyStaffBO", userDaoAPI.getPropertyStaffBO(getLongParameter(requestParameterMap, "propertyStaffId")));
	}

	@Override
	public void getPropertyStaffMappingDetailsGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// The mapping grid is not paged: every mapping of the staff is read, and the total given
		// to a fresh GridJSON is the row count.
		List<PropertyStaffMappingBO> propertyStaffMappingBOList = userDaoAPI
				.getPropertyStaffMapingDetailGridList(getLongParameter(requestParameterMap, "propertyStaffId"));
		JSONArray rows = new JSONArray();
		for (PropertyStaffMappingBO propertyStaffMappingBO : propertyStaffMappingBOList) {
			SocietyPropertyBO societyPropertyBO = propertyStaffMappingBO.getSocietyPropertyBO();
			// Each row shows a building name and a property name, so every mapped property needs
			// its building level and building set.
			rows.add(GridJSON.gridRow(propertyStaffMappingBO.getPropertyStaffMappingId(),
					societyPropertyBO.getSocietyBuildingLevelBO().getSocietyBuildingBO().getBuildingName(),
					societyPropertyBO.getPropertyName()));
		}
		requestMap.put("jsonObj", new GridJSON().toGridString((long) rows.size(), rows));
	}

	@Override
	public void getStaffPropertyMappingPopupPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		PropertyStaffBO propertyStaffBO = userDaoAPI.getPropertyStaffBO(getLongParameter(requestParameterMap, "propertyStaffId"));
		requestMap.put("propertyStaffBO", propertyStaffBO);
		// The popup lists only the active buildings of the staff member's own society.
		requestMap.put("societyBuildingBOList",
				societyDaoAPI.getSocietyBuildingList(propertyStaffBO.getSocietyBO().getSocietyId(), ACTIVE_STATUS_LIST));
	}

	@Override
	public void getPropertyNameForStaffPropertyMappingFromBuildingId(Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// An absent name_startsWith falls back to an empty string; properties are searched within
		// the given building, active ones only.
		String propertyName = requestParameterMap.get("name_startsWith") == null ? "" : requestParameterMap.get("name_startsWith")[0];
		List<SocietyPropertyBO> societyPropertyBOList = societyDaoAPI.getsocietyPropertyBOFromBuildingAndProperyName(
				getLongParameter(requestParameterMap, "buildingId"), propertyName, ACTIVE_STATUS_LIST);
		JSONArray templateFieldJsonArray = new JSONArray();
		for (SocietyPropertyBO societyPropertyBO : societyPropertyBOList) {
			// Each match becomes an object holding propertyId and propertyName.
			JSONObject templateField = new JSONObject();
			templateField.put("propertyId", societyPropertyBO.getSocietyPropertyId());
			templateField.put("propertyName", societyPropertyBO.getPropertyName());
			templateFieldJsonArray.add(templateField);
		}
		requestMap.put("templateFieldJsonArray", templateFieldJsonArray);
	}

	@Override
	public void savePropertySaffMappingBO(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Both ends are loaded by id from the request; the property comes through the
		// building-level property lookup.
		PropertyStaffMappingBO propertyStaffMappingBO = new PropertyStaffMappingBO();
		propertyStaffMappingBO.setPropertyStaffBO(userDaoAPI.getPropertyStaffBO(getLongParameter(requestParameterMap, "propertyStaffId")));
		propertyStaffMappingBO.setSocietyPropertyBO(societyDaoAPI.getSocietyBuildingLevelPropertyBO(getLongParameter(requestParameterMap, "propertyId")));
		userDaoAPI.savePropertyStaffMappingBO(propertyStaffMappingBO);
	}

	@Override
	public void deletePropertyStaffMappingBO(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		userDaoAPI.deletePropertyStaffMappingBO(
				userDaoAPI.getPropertyStaffMappingBO(getLongParameter(requestParameterMap, "propertyStaffMappingId")));
	}

	@Override
	public void getTeamMemberBOList(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Only team members owned by the current user are listed.
		requestMap.put("teamMemberBOList", userDaoAPI.getTeamMemberBOList(getCurrentUserId()));
	}

	/**
	 * Finds the user to add by mobile number or e-mail address.
	 */
	@Override
	public void searchUserPageForTeamMember(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// The result is a list of zero or one user, so a miss gives the page an empty list rather
		// than null.
		List<UserBO> userBOList = new ArrayList<UserBO>();
		UserBO userBO = userDaoAPI.getUserByLoginName(requestParameterMap.get("userSearchName")[0]);
		if (userBO != null) {
			userBOList.add(userBO);
		}
		requestMap.put("userBOList", userBOList);
	}

	@Override
	public void getUserPageForTeamMember(Long teamMemberBOId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		TeamMemberBO teamMemberBO = userDaoAPI.getTeamMemberBO(teamMemberBOId);
		requestMap.put("teamMemberBO", teamMemberBO);
		// The member is wrapped in a one-element list, so the page receives userBOList in the same
		// shape as the search result.
		requestMap.put("userBOList", Arrays.asList(teamMemberBO.getMemberUserBO()));
	}

	@Override
	public void saveTeamMemberBO(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		TeamMemberBO teamMemberBO = new TeamMemberBO();
		// The owner is always the current user, and the member is the user whose id came in the
		// userId parameter.
		teamMemberBO.setOwnerUserBO(userDaoAPI.getUserBOByID(getCurrentUserId()));
		teamMemberBO.setMemberUserBO(userDaoAPI.getUserBOByID(getLongParameter(requestParameterMap, "userId")));
		userDaoAPI.saveTeamMemberBO(teamMemberBO);
	}

	@Override
	public void deleteTeamMemberDetails(Long teamMemberBOId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		userDaoAPI.deleteTeamMemberBO(userDaoAPI.getTeamMemberBO(teamMemberBOId));
	}
}
