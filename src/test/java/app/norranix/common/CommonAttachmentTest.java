/*
 * Tests attachment handling and grid state through the common endpoints. Attachments are uploaded,
 * saved against an entity, listed, downloaded, and removed before being saved. Separately, a
 * grid's sort, page and filter are stored in the session's breadcrumb entry for the open page.
 * Each test logs in a newly registered user, so data from other runs does not mix in.
 */
package app.norranix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import app.norranix.common.bo.Attachment;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class CommonAttachmentTest extends WebAppTestBase {

	/**
	 * Sends the text as a multipart part named "file" and returns the server-side file name from
	 * the first entry of the response's "files" array. That name is what the save and remove calls
	 * need.
	 */
	private String upload(MockHttpSession session, String name, String text) throws Exception {
		return JSONObject.fromObject(mockMvc.perform(multipart("/ajaxcommon/startUpload.htm").file(new MockMultipartFile("file", name, "text/plain",
				text.getBytes())).session(session)).andReturn().getResponse().getContentAsString()).getJSONArray("files").getJSONObject(0)
				.getString("fileName");
	}

	@Test
	public void uploadSaveListDownloadAndRemoveAnAttachment() throws Exception {
		MockHttpSession session = login(registerUser("Attaching User"), "secret");
		// A unique entity id means the attachment grid shows only the attachment saved in this
		// test.
		String entityId = unique();
		String fileName = upload(session, "minutes.txt", "minutes of the meeting");
		// The upload is only bound to an entity once it is saved: entity and module both use type
		// 9 and the same id.
		mockMvc.perform(post("/ajaxcommon/saveUploadedAttachement.htm").session(session).param("attachementEntityTypeId", "9")
				.param("attachementEntityId", entityId).param("attachementModuleTypeId", "9").param("attachementModuleId", entityId)
				.param("fileName", fileName).param("originalFileName", "minutes.txt")).andExpect(content().string("{\"success\":true}"));
		Map<String, Object> model = mockMvc.perform(get("/ajaxcommon/getAttachementGridPage.htm").session(session).param("attachementEntityTypeId", "9")
				.param("attachementEntityId", entityId).param("attachementModuleTypeId", "9").param("attachementModuleId", entityId))
				.andReturn().getModelAndView().getModel();
		List<Attachment> attachments = (List<Attachment>) model.get("attachementList");
		assertEquals(1, attachments.size());
		// The saved attachment records the full name of the user who uploaded it.
		assertEquals("Attaching User", attachments.get(0).getUserBO().getFullName());
		// Downloading returns the uploaded text unchanged.
		mockMvc.perform(post("/ajaxcommon/downloadAttachement.htm").session(session).param("attachementId", attachments.get(0).getAttachmentId().toString()))
				.andExpect(content().string("minutes of the meeting"));

		// The second upload is never saved. Removing it succeeds the first time, and a second
		// removal of the same name reports failure.
		String notSaved = upload(session, "draft.txt", "draft");
		assertTrue(JSONObject.fromObject(mockMvc.perform(post("/ajaxcommon/removeNotPersistedAttachement.htm").session(session)
				.param("fileName", notSaved)).andReturn().getResponse().getContentAsString()).getBoolean("success"));
		assertFalse(JSONObject.fromObject(mockMvc.perform(post("/ajaxcommon/removeNotPersistedAttachement.htm").session(session)
				.param("fileName", notSaved)).andReturn().getResponse().getContentAsString()).getBoolean("success"));
	}

	@Test
	public void gridStateIsKeptForTheOpenPage() throws Exception {
		MockHttpSession session = login(registerUser("Grid State User"), "secret");
		// The dashboard is opened first so that the session has a current breadcrumb page for the
		// grid state to attach to.
		mockMvc.perform(get("/common/myDashboard.htm").session(session));
		mockMvc.perform(post("/ajaxcommon/manageGridStateInSession.htm").session(session).param("gridName", "userPropertyGrid")
				.param("sortName", "society").param("sortOrder", "asc").param("pageNumber", "2")
				.param("filterMap", "{\"rules\":[{\"field\":\"society\",\"data\":\"Green\"}]}")).andExpect(content().string("{\"success\":true}"));
		// Grid state lives in the session under "BREAD_CRUMB_INDEX_" plus the current breadcrumb
		// count.
		Map<?, ?> page = (Map<?, ?>) session.getAttribute("BREAD_CRUMB_INDEX_" + session.getAttribute("BREAD_CRUMB_CURRENT_COUNT"));
		// GRID_DETAILS is a JSON string keyed by grid name. The filter rules come back as a map
		// from field to value, such as society to "Green".
		JSONObject grid = JSONObject.fromObject((String) page.get("GRID_DETAILS")).getJSONObject("userPropertyGrid");
		assertEquals(2, grid.getInt("pageNumber"));
		assertEquals("Green", grid.getJSONObject("gridFilterFieldValueMap").getString("society"));
	}
}
