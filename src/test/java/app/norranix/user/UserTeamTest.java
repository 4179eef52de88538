/*
 * Tests building a personal team: the logged-in owner searches for another registered user by
 * mobile number, adds them and removes them. Each step reads what the previous one changed from
 * the view models returned through model, so the team list goes from one member back to none.
 */
package app.norranix.user;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import app.norranix.common.WebAppTestBase;
import app.norranix.user.bo.TeamMemberBO;
import app.norranix.user.bo.UserBO;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.RequestBuilder;

public class UserTeamTest extends WebAppTestBase {

	/**
	 * Returns the model of the view the request rendered; the tests read the lists that ajax pages
	 * put there.
	 */
	private Map<String, Object> model(RequestBuilder request) throws Exception {
		return mockMvc.perform(request).andReturn().getModelAndView().getModel();
	}

	@Test
	public void findAUserAddToTeamAndRemove() throws Exception {
		MockHttpSession session = login(registerUser("Team Owner"), "secret");
		String memberMobile = registerUser("Team Member");
		mockMvc.perform(get("/user/manageMyTeam.htm").session(session)).andExpect(forwardedUrl("/WEB-INF/views/user/manageMyTeam.jsp"));
		// The search name may be a mobile number; the first match must be the registered member.
		List<UserBO> found = (List<UserBO>) model(post("/ajaxuser/searchUserPageForTeamMember.htm").session(session)
				.param("userSearchName", memberMobile)).get("userBOList");
		assertEquals("Team Member", found.get(0).getFullName());
		// The member is added by user id; the team list should then hold exactly one entry.
		mockMvc.perform(post("/ajaxuser/saveTeamDetails.htm").session(session).param("userId", found.get(0).getUserId().toString()));
		List<TeamMemberBO> team = (List<TeamMemberBO>) model(get("/ajaxuser/getAllTeamMembers.htm").session(session)).get("teamMemberBOList");
		assertEquals(1, team.size());
		String teamMemberBOId = team.get(0).getTeamMemberId().toString();
		// Looking up a team member entry by its own id gives back the user, matched here by mobile
		// number.
		assertEquals(memberMobile, ((List<UserBO>) model(post("/ajaxuser/getUserPageForTeamMember.htm").session(session)
				.param("teamMemberBOId", teamMemberBOId)).get("userBOList")).get(0).getMobileNumber());
		// Deleting by team member id empties the owner's team list again.
		mockMvc.perform(post("/ajaxuser/deleteTeamMemberDetails.htm").session(session).param("teamMemberBOId", teamMemberBOId));
		assertEquals(0, ((List<?>) model(get("/ajaxuser/getAllTeamMembers.htm").session(session)).get("teamMemberBOList")).size());
	}
}
