/*
 * Helpers that build a society through the same requests as its wizard and read answers back from
 * MockMvc. model, json and gridRows unwrap a response into its view model, a JSON object or the
 * grid's rows array. The builders each post a save and then re-read a list to return the new id,
 * so they rely on the new item appearing last. The current society's id is taken from session
 * state that creating or selecting a society fills in.
 */
package app.norranix.society;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.common.WebAppTestBase;
import app.norranix.society.bo.SocietyBuildingBO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.RequestBuilder;

/**
 * Builds a society the way its wizard does: society, building, level, property.
 */
public abstract class SocietyTestBase extends WebAppTestBase {

	protected Map<String, Object> model(RequestBuilder request) throws Exception {
		// This works only for requests that render a view. A response without a ModelAndView makes
		// getModel throw NullPointerException.
		return mockMvc.perform(request).andReturn().getModelAndView().getModel();
	}

	protected JSONObject json(RequestBuilder request) throws Exception {
		// The whole response body must be one JSON object, or parsing throws.
		return JSONObject.fromObject(mockMvc.perform(request).andReturn().getResponse().getContentAsString());
	}

	protected JSONArray gridRows(RequestBuilder request) throws Exception {
		return json(request).getJSONArray("rows");
	}

	/** Uploads a 200 x 100 PNG as the image pages do and returns the stored file's name, for a crop to save. */
	protected String uploadImage(MockHttpSession session) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A new TYPE_INT_RGB image is all black. Only its size matters to the crop tests.
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", png);
		// The upload goes in the multipart field "file", and the stored name comes from the first
		// entry of the answer's files array.
		return json(multipart("/ajaxcommon/startUploadImage.htm").file(new MockMultipartFile("file", "image.png", "image/png", png.toByteArray()))
				.session(session)).getJSONArray("files").getJSONObject(0).getString("fileName");
	}

	protected Long societyId(MockHttpSession session) {
		// The id is whatever the session's common model map holds under societyID. It is null
		// before any society is created or selected.
		return (Long) ((Map<?, ?>) session.getAttribute("sessionCommonModelMap")).get("societyID");
	}

	protected Long createSociety(MockHttpSession session, String societyName) throws Exception {
		mockMvc.perform(get("/society/createNewSociety.htm").session(session));
		// The new-society page is requested first, and an empty societyId is never sent. A save
		// that does not redirect to manageAllBuilding fails the test.
		mockMvc.perform(post("/society/saveSocietyDetails.htm").session(session).param("societyName", societyName).param("countryBO", "1")
				.param("currentAccountFiscalYear", "2026")).andExpect(redirectedUrl("/society/manageAllBuilding.htm"));
		return societyId(session);
	}

	protected Long addBuilding(MockHttpSession session, String buildingName) throws Exception {
		mockMvc.perform(post("/society/saveSocietyBuildingDetails.htm").session(session).param("societyBuildingId", "")
				.param("buildingName", buildingName)).andExpect(redirectedUrl("/society/manageBuildingPropertyPage.htm"));
		List<SocietyBuildingBO> buildings = (List<SocietyBuildingBO>) model(get("/society/manageAllBuilding.htm").session(session))
				.get("societyBuildingBOList");
		// The new building's id is taken from the last entry of the list, so this relies on the
		// list being in creation order.
		return buildings.get(buildings.size() - 1).getSocietyBuildingId();
	}

	protected Long addLevel(MockHttpSession session, Long buildingId) throws Exception {
		mockMvc.perform(post("/ajaxsociety/createNewLevelForBuilding.htm").session(session).param("buildingNameId", buildingId.toString()));
		JSONArray levels = json(get("/ajaxsociety/getAllBuildingLevels.htm").session(session).param("buildingNameId", buildingId.toString()))
				.getJSONArray("buildingLevelList");
		// The new level is taken as the last entry of buildingLevelList, in the same way.
		return levels.getJSONObject(levels.size() - 1).getLong("buildingLevelId");
	}

	protected JSONArray propertyGrid(MockHttpSession session, Long levelId) throws Exception {
		return gridRows(get("/ajaxsociety/getBuildingLevelPropertiesGrid.htm").session(session).param("buildingLevelId", levelId.toString())
				.param("page", "1").param("rows", "20"));
	}

	/** Adds a flat to the level and returns its id. */
	protected Long addProperty(MockHttpSession session, Long levelId, String propertyName) throws Exception {
		// The grid is read once before saving and its result discarded, so the save follows a grid
		// request, the same order the screens follow.
		propertyGrid(session, levelId);
		// An empty societyPropertyId makes the save create a flat. The type ids, area 650 and unit
		// ids are the same for every flat made here.
		mockMvc.perform(post("/ajaxsociety/saveBuildingLevelProperties.htm").session(session).param("societyPropertyId", "")
				.param("propertyName", propertyName).param("propertyTypeId", "1").param("propertyStructureTypeId", "2")
				.param("propertyArea", "650").param("propertyAreaUOMId", "1").param("propertyOwnershipTypeId", "1"));
		JSONArray rows = propertyGrid(session, levelId);
		return rows.getJSONObject(rows.size() - 1).getLong("id");
	}

	/** A logged-in user with a new society holding one building, one level and one flat; returns the flat's id. */
	protected Long societyWithFlat(MockHttpSession session) throws Exception {
		createSociety(session, "Society " + unique());
		// The calls nest inside out, so the building is created first, then its level, then flat
		// A-101 on it.
		return addProperty(session, addLevel(session, addBuilding(session, "A Wing")), "A-101");
	}
}
