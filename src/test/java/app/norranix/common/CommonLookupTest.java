/*
 * Checks the state and city lookups that match on a name prefix, and that clearing the session
 * removes both the selected society and the common model map.
 */
package app.norranix.common;

import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class CommonLookupTest extends WebAppTestBase {

	@Test
	public void statesAndCitiesAreLookedUpByTheirStart() throws Exception {
		MockHttpSession session = login(registerUser("Lookup User"), "secret");
		// Both lookups match on the start of the name, and the response must equal the JSON
		// exactly, ids included.
		mockMvc.perform(get("/ajaxcommon/getAllStateListByCountryIDAndStateName.htm").session(session).param("countryId", "1")
				.param("name_startsWith", "Mahar")).andExpect(content().string("{\"state\":[{\"stateId\":1,\"stateName\":\"Maharashtra\"}]}"));
		mockMvc.perform(get("/ajaxcommon/getAllCityListByStateIDAndCityName.htm").session(session).param("stateId", "1")
				.param("name_startsWith", "Pun")).andExpect(content().string("{\"city\":[{\"cityId\":2,\"cityName\":\"Pune\"}]}"));
	}

	@Test
	public void clearSessionLeavesTheSelectedSociety() throws Exception {
		MockHttpSession session = login(registerUser("Leaving User"), "secret");
		// The selected society is set by hand so that its removal by clearSession can be seen.
		session.setAttribute("SESSION_SELECTED_SOCIETY_ID", 1L);
		mockMvc.perform(post("/ajaxcommon/clearSession.htm").session(session)).andExpect(content().string("{\"success\":true}"));
		assertNull(session.getAttribute("SESSION_SELECTED_SOCIETY_ID"));
		assertNull(session.getAttribute("sessionCommonModelMap"));
	}
}
