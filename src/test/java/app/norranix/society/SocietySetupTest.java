/*
 * Walks the society setup wizard and the pages that follow it through MockMvc. One test builds
 * buildings, levels and flats, checks which deletions are refused, and renames the society.
 * Another switches between two societies of one user, and a third crops an uploaded image into a
 * society logo and a user photo. Society state is read back from session attributes, so each check
 * depends on the request before it in the same session.
 */
package app.norranix.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyBuildingBO;
import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.user.bo.UserBO;
import app.norranix.user.bo.UserRoleType;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockHttpSession;

public class SocietySetupTest extends SocietyTestBase {

	/**
	 * Cropped images are read from this directory, filled from the upload.dir property.
	 */
	@Value("${upload.dir}")
	private String uploadDir;

	@Test
	public void wizardCreatesSocietyBuildingsLevelsAndFlats() throws Exception {
		MockHttpSession session = login(registerUser("Society Founder"), "secret");
		Long societyId = createSociety(session, "Green Park " + unique());
		// Creating a society makes its creator the society admin in the current session's role
		// list.
		assertTrue(((List<?>) session.getAttribute("SESSION_CURRENT_SOCIETY_ROLE_ID_LIST")).contains(UserRoleType.SOCIETY_ADMIN));
		mockMvc.perform(get("/society/importNewSocietyPage.htm").session(session))
				.andExpect(forwardedUrl("/WEB-INF/views/society/importNewSociety.jsp"));
		Long buildingId = addBuilding(session, "A Wing");
		addBuilding(session, "B Wing");
		Long firstLevelId = addLevel(session, buildingId);
		Long secondLevelId = addLevel(session, buildingId);
		Long propertyId = addProperty(session, firstLevelId, "A-101");
		assertEquals("A-101", propertyGrid(session, firstLevelId).getJSONObject(0).getJSONArray("cell").getString(0));
		// The first level holds A-101, so deleting it is refused with success false. The empty
		// second level deletes.
		assertFalse(json(post("/ajaxsociety/deleteLevelForBuilding.htm").session(session).param("buildingLevelId", firstLevelId.toString()))
				.getBoolean("success"));
		assertTrue(json(post("/ajaxsociety/deleteLevelForBuilding.htm").session(session).param("buildingLevelId", secondLevelId.toString()))
				.getBoolean("success"));
		SocietyPropertyBO property = (SocietyPropertyBO) model(get("/ajaxsociety/editBuildingLevelPropertiesPage.htm").session(session)
				.param("buildingLevelPropertyId", propertyId.toString()).param("buildingLevelDisplayName", "A Wing 1")).get("societyPropertyBO");
		// 650 is the area addProperty always posts.
		assertEquals(Double.valueOf(650), property.getPropertyArea());
		Long shopId = addProperty(session, firstLevelId, "A-102");
		// A second flat is added only to prove that a flat can be deleted. The grid must then be
		// back to the single A-101.
		assertTrue(json(post("/ajaxsociety/deleteBuildingLevelProperties.htm").session(session).param("buildingLevelPropertyId", shopId.toString()))
				.getBoolean("success"));
		assertEquals(1, propertyGrid(session, firstLevelId).size());
		mockMvc.perform(get("/society/saveBuildingPropertyPage.htm").session(session)).andExpect(redirectedUrl("/society/manageSocietyPanelPage.htm"));
		mockMvc.perform(post("/society/saveSocietyPanelPage.htm").session(session))
				.andExpect(redirectedUrl("/society/manageSocietyPanelPage.htm?isSaveSuccess=true"));
		mockMvc.perform(get("/society/manageSocietyDashboard.htm").session(session))
				.andExpect(forwardedUrl("/WEB-INF/views/society/manageSocietyDashboard.jsp"));

		SocietyBO society = (SocietyBO) model(get("/society/editSocietyDetails.htm").session(session)).get("societyBO");
		// Posting the existing societyId makes this an update rather than a new society. The
		// session's selected society name must follow the rename.
		mockMvc.perform(post("/society/saveSocietyDetails.htm").session(session).param("societyId", societyId.toString())
				.param("societyName", society.getSocietyName() + " CHS").param("countryBO", "1").param("currentAccountFiscalYear", "2026"))
				.andExpect(redirectedUrl("/society/editSocietyDetails.htm?isSaveSuccess=true"));
		assertEquals(society.getSocietyName() + " CHS", session.getAttribute("SESSION_SELECTED_SOCIETY_NAME"));
	}

	@Test
	public void switchingSocietiesShowsEachOnesBuildings() throws Exception {
		String mobileNumber = registerUser("Two Societies");
		MockHttpSession session = login(mobileNumber, "secret");
		String prefix = "Switch" + unique();
		Long firstId = createSociety(session, prefix + " One");
		addBuilding(session, "First Tower");
		Long secondId = createSociety(session, prefix + " Two");
		addBuilding(session, "Second Tower");
		// The name search by prefix finds both new societies, while loadUserSociety is expected to
		// list just 1.
		assertEquals(2, json(get("/ajaxsociety/getUserSocietyDashboardListFromName.htm").session(session).param("name_startsWith", prefix))
				.getJSONArray("society").size());
		assertEquals(1, ((List<?>) model(get("/ajaxsociety/loadUserSociety.htm").session(session)).get("userSocietyList")).size());
		assertEquals(2, ((List<?>) model(get("/ajaxsociety/searchSocietyListFromName.htm").session(session).param("societyName", prefix))
				.get("userSocietyList")).size());
		mockMvc.perform(post("/society/changeSociety.htm").session(session).param("societySelectedId", firstId.toString()))
				.andExpect(redirectedUrl("/common/myDashboard.htm"));
		// Each society sees only its own building, so the names must change when the selected
		// society changes.
		assertEquals("First Tower", buildingNames(session));
		mockMvc.perform(post("/society/changeSociety.htm").session(session).param("societySelectedId", secondId.toString()));
		assertEquals("Second Tower", buildingNames(session));
		assertEquals("editMode", session.getAttribute("userMenuRenderMode"));
		// A fresh login selects the society chosen last, here the second.
		assertEquals(secondId, login(mobileNumber, "secret").getAttribute("SESSION_SELECTED_SOCIETY_ID"));
	}

	/**
	 * Joins the building names with no separator. One building gives its name, and two would run
	 * together, such as "A WingB Wing".
	 */
	private String buildingNames(MockHttpSession session) throws Exception {
		StringBuilder names = new StringBuilder();
		for (SocietyBuildingBO building : (List<SocietyBuildingBO>) model(get("/society/manageAllBuilding.htm").session(session))
				.get("societyBuildingBOList")) {
			names.append(building.getBuildingName());
		}
		return names.toString();
	}

	@Test
	public void logoAndPhotoAreCroppedFromAnUpload() throws Exception {
		MockHttpSession session = login(registerUser("Photo Owner"), "secret");
		Long societyId = createSociety(session, "Logo " + unique());
		String uploaded = uploadImage(session);
		// The 200 × 100 upload is cropped at x 10, y 20 to 50 × 30. Both 10 + 50 = 60 and 20 + 30
		// = 50 fit inside the image, and the logo must come out exactly 50 × 30.
		mockMvc.perform(post("/ajaxsociety/saveSocietyProfileCropImage.htm").session(session).param("fileName", uploaded).param("x", "10")
				.param("y", "20").param("w", "50").param("h", "30").param("societyId", societyId.toString()));
		// Re-selecting the society loads the new logo's file name into
		// SESSION_CURRENT_SOCIETY_IMG.
		mockMvc.perform(post("/society/changeSociety.htm").session(session).param("societySelectedId", societyId.toString()));
		BufferedImage logo = ImageIO.read(new File(uploadDir, (String) session.getAttribute("SESSION_CURRENT_SOCIETY_IMG")));
		assertEquals(50, logo.getWidth());
		assertEquals(30, logo.getHeight());
		assertEquals(session.getAttribute("SESSION_CURRENT_SOCIETY_IMG"),
				((SocietyBO) model(get("/society/editSocietyDetails.htm").session(session)).get("societyBO")).getProfileImageFileName());

		// No crop box is sent for the user photo, and the stored photo is expected to stay 200
		// wide, the upload's full width.
		mockMvc.perform(post("/ajaxuser/saveUserProfileCropImage.htm").session(session).param("fileName", uploaded));
		String photo = ((UserBO) session.getAttribute("userSessionBO")).getProfileImageFileName();
		assertEquals(200, ImageIO.read(new File(uploadDir, photo)).getWidth());
		assertEquals(photo, ((UserBO) model(get("/user/editUserDetails.htm").session(session)).get("userBO")).getProfileImageFileName());
	}
}
