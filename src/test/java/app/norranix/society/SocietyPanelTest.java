/*
 * Covers the admin-side panel pages of a society. One test assigns a member to a flat, moves the
 * member onto panel 2 and off it again, then hands the admin role to that member. Each user
 * re-selects the society after the handover, and the test checks the role list in each session. A
 * second test saves a facility and reads it back through the grid and the edit page.
 */
package app.norranix.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.society.bo.FacilityBO;
import app.norranix.user.bo.UserBO;
import app.norranix.user.bo.UserRoleType;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SocietyPanelTest extends SocietyTestBase {

	/**
	 * One helper serves both the all-users list and the panel list, since both put their users
	 * under societyUserBOList. An empty panelId is passed where the endpoint ignores it.
	 */
	private List<UserBO> societyUsers(MockHttpSession session, String url, String panelId) throws Exception {
		return (List<UserBO>) model(get(url).session(session).param("panelId", panelId)).get("societyUserBOList");
	}

	@Test
	public void panelMembersAndAdminChange() throws Exception {
		MockHttpSession session = login(registerUser("Old Admin"), "secret");
		String flat = societyWithFlat(session).toString();
		Long societyId = societyId(session);
		String memberMobile = registerUser("Panel Member");
		Long memberId = ((UserBO) model(get("/ajaxsociety/getUserByName.htm").session(session).param("userSearchName", memberMobile))
				.get("userBO")).getUserId();
		mockMvc.perform(post("/ajaxsociety/assignMemberToPropery.htm").session(session).param("buildingLevelPropertyId", flat)
				.param("userId", memberId.toString()).param("memberTypeId", "7"));
		// The member assigned to the flat is expected first in the society's user list.
		assertEquals(memberId, societyUsers(session, "/ajaxsociety/getAllSocietyUsers.htm", "").get(0).getUserId());
		mockMvc.perform(post("/ajaxsociety/saveUserToPanel.htm").session(session).param("userId", memberId.toString()).param("panelId", "2"));
		assertEquals(1, societyUsers(session, "/ajaxsociety/getPanelUsers.htm", "2").size());
		mockMvc.perform(post("/ajaxsociety/removeUserFromPanel.htm").session(session).param("userId", memberId.toString()).param("panelId", "2"));
		assertEquals(0, societyUsers(session, "/ajaxsociety/getPanelUsers.htm", "2").size());

		// The popup is opened before the admin search and save, the same order the screens follow.
		mockMvc.perform(get("/ajaxsociety/changeSocietyAdminPopup.htm").session(session));
		Long newAdminId = ((UserBO) model(get("/ajaxsociety/getChangeAdminUserByName.htm").session(session).param("userSearchName", memberMobile))
				.get("userBO")).getUserId();
		mockMvc.perform(post("/ajaxsociety/changeSocietyAdminSave.htm").session(session).param("userId", newAdminId.toString()));
		MockHttpSession memberSession = login(memberMobile, "secret");
		// The role list is read only after changeSociety re-selects the society. It therefore
		// reflects the saved admin change, not the roles loaded at login.
		mockMvc.perform(post("/society/changeSociety.htm").session(memberSession).param("societySelectedId", societyId.toString()));
		assertTrue(((List<?>) memberSession.getAttribute("SESSION_CURRENT_SOCIETY_ROLE_ID_LIST")).contains(UserRoleType.SOCIETY_ADMIN));
		// The old admin re-selects the same society as well and must no longer hold SOCIETY_ADMIN.
		mockMvc.perform(post("/society/changeSociety.htm").session(session).param("societySelectedId", societyId.toString()));
		assertFalse(((List<?>) session.getAttribute("SESSION_CURRENT_SOCIETY_ROLE_ID_LIST")).contains(UserRoleType.SOCIETY_ADMIN));
	}

	@Test
	public void facilitiesAreListedAndEdited() throws Exception {
		MockHttpSession session = login(registerUser("Facility Admin"), "secret");
		createSociety(session, "Facilities " + unique());
		model(get("/society/createFacilityDetailsPage.htm").session(session));
		// An empty facilityId makes the save create a new facility. Success redirects with
		// isSaveSuccess=true.
		mockMvc.perform(post("/society/saveFacilityDetails.htm").session(session).param("facilityId", "").param("facilityName", "Club House"))
				.andExpect(redirectedUrl("/society/manageFacility.htm?isSaveSuccess=true"));
		// The society has only this one facility, so the first grid row's id is the one just
		// saved.
		String facilityId = gridRows(get("/ajaxsociety/getSocietyFacilityGrid.htm").session(session).param("page", "1").param("rows", "10"))
				.getJSONObject(0).getString("id");
		assertEquals("Club House", ((FacilityBO) model(get("/society/editFacilityDetailsPage.htm").session(session).param("facilityId", facilityId))
				.get("facilityBO")).getFacilityName());
	}
}
