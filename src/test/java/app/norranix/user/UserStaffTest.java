/*
 * Tests how property staff of a society are managed, on top of the society setup helpers of
 * SocietyTestBase. One test creates a staff member, crops a photo and checks it on disk, maps the
 * staff member to a flat and unmaps them, then deletes them and checks grid paging. Each save is
 * preceded by opening the create page on the same session, and several pages take no id because
 * they work on the society or staff member the session already holds.
 */
package app.norranix.user;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.society.SocietyTestBase;
import app.norranix.society.bo.SocietyBuildingBO;
import app.norranix.user.bo.PropertyStaffBO;

import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import net.sf.json.JSONArray;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockHttpSession;

public class UserStaffTest extends SocietyTestBase {

	/**
	 * The upload folder is read from configuration so the cropped photo can be opened from disk.
	 */
	@Value("${upload.dir}")
	private String uploadDir;

	/**
	 * Returns the rows of the first grid page: up to ten rows sorted by fullName ascending, with
	 * no search filter.
	 */
	private JSONArray staffGrid(MockHttpSession session) throws Exception {
		return gridRows(get("/ajaxuser/getPropertyStaffDetailsGrid.htm").session(session).param("page", "1").param("rows", "10")
				.param("sidx", "fullName").param("sord", "asc").param("_search", "false"));
	}

	@Test
	public void staffAreSavedMappedToFlatsAndDeleted() throws Exception {
		MockHttpSession session = login(registerUser("Staff Admin"), "secret");
		// The lookups below expect this setup to give a flat whose name starts with A-1 and reads
		// A-101.
		societyWithFlat(session);
		// Opening the manage page in editMode with the society id comes before the staff pages.
		mockMvc.perform(get("/user/managePropertyStaffPage.htm").session(session).param("societyID", societyId(session).toString())
				.param("pageMode", "editMode"));
		model(get("/user/createPropertyStaffPage.htm").session(session));
		mockMvc.perform(post("/user/savePropertyStaffPage.htm").session(session).param("fullName", "Ramu").param("mobileNumber", unique())
				.param("propertyStaffCategoryBO", "1").param("dateOfBirth", "01/02/1980"))
				.andExpect(redirectedUrl("/user/editViewpropertyStaffPage.htm?isSaveSuccess=true"));
		// No staff id is passed, so the edit page shows the staff member that the save just
		// stored.
		PropertyStaffBO staff = (PropertyStaffBO) model(get("/user/editViewpropertyStaffPage.htm").session(session)).get("propertyStaffBO");
		assertEquals("Ramu", staff.getFullName());
		String staffId = staff.getPropertyStaffId().toString();
		// The crop takes 40 by 40 pixels of an uploaded image; the saved file's width is checked
		// to be 40.
		mockMvc.perform(post("/ajaxuser/saveSocietyPropertyStaffProfileCropImage.htm").session(session).param("propertyStaffId", staffId)
				.param("fileName", uploadImage(session)).param("w", "40").param("h", "40"));
		String photo = ((PropertyStaffBO) model(get("/user/editViewpropertyStaffPage.htm").session(session)).get("propertyStaffBO")).getProfileImageFileName();
		assertEquals(40, ImageIO.read(new File(uploadDir, photo)).getWidth());

		model(get("/user/propertyStaffMappingDetail.htm").session(session).param("propertyStaffId", staffId));
		SocietyBuildingBO building = ((List<SocietyBuildingBO>) model(get("/ajaxuser/getStaffPropertyMappingPopupPage.htm").session(session)
				.param("propertyStaffId", staffId)).get("societyBuildingBOList")).get(0);
		// The flat search answers JSON whose templateFields list each match with its propertyId.
		String propertyId = json(get("/ajaxuser/getPropertyNameForStaffPropertyMappingFromBuildingId.htm").session(session)
				.param("buildingId", building.getSocietyBuildingId().toString()).param("name_startsWith", "A-1"))
				.getJSONArray("templateFields").getJSONObject(0).getString("propertyId");
		mockMvc.perform(post("/ajaxuser/saveStaffPropertyMappingPage.htm").session(session).param("propertyStaffId", staffId).param("propertyId", propertyId));
		JSONArray mappings = gridRows(get("/ajaxuser/getPropertyStaffMappingDetailsGrid.htm").session(session).param("propertyStaffId", staffId));
		// Cell 1 of a mapping row holds the flat name, and cell 3 of the staff row counts
		// mappings: 1 here, 0 after the delete.
		assertEquals("A-101", mappings.getJSONObject(0).getJSONArray("cell").getString(1));
		assertEquals("1", staffGrid(session).getJSONObject(0).getJSONArray("cell").getString(3));
		mockMvc.perform(post("/ajaxuser/deletePropertyStaffMapping.htm").session(session).param("propertyStaffMappingId", mappings.getJSONObject(0).getString("id")));
		assertEquals("0", staffGrid(session).getJSONObject(0).getJSONArray("cell").getString(3));

		mockMvc.perform(post("/ajaxuser/deletePropertyStaffDetails.htm").session(session).param("propertyStaffId", staffId));
		// With the only staff member deleted the grid is empty, so the two saved next are the only
		// rows.
		assertEquals(0, staffGrid(session).size());
		for (String fullName : new String[] { "Shyam", "Mohan" }) {
			model(get("/user/createPropertyStaffPage.htm").session(session));
			mockMvc.perform(post("/user/savePropertyStaffPage.htm").session(session).param("fullName", fullName).param("mobileNumber", unique())
					.param("propertyStaffCategoryBO", "1"));
		}
		// With one row per page sorted by name ascending, Mohan fills page 1 and Shyam page 2.
		JSONArray secondPage = gridRows(get("/ajaxuser/getPropertyStaffDetailsGrid.htm").session(session).param("page", "2").param("rows", "1")
				.param("sidx", "fullName").param("sord", "asc").param("_search", "false"));
		assertEquals(1, secondPage.size());
		assertEquals("Shyam", secondPage.getJSONObject(0).getJSONArray("cell").getString(0));
	}
}
