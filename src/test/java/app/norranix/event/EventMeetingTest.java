/*
 * Schedules society meetings over HTTP and checks what follows from them: agenda and minutes,
 * their PDF and date-range downloads, the invited member's answers on the event dashboard, and a
 * broadcast mail that reaches only the secretary and panel. Every test calls
 * createSocietyWithMember before scheduleMeeting, because scheduling needs the secretary session
 * and the society.
 */
package app.norranix.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.event.bo.SocietyMeetingBO;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;

public class EventMeetingTest extends EventTestBase {

	/**
	 * Opens the schedule page, then saves an AGM of type 1 for tomorrow at 10:00, inviting the
	 * given role ids. After the redirect, the edit page's model holds the saved meeting, and its
	 * id is read from there.
	 */
	private Long scheduleMeeting(String... userRoleIds) throws Exception {
		mockMvc.perform(get("/event/scheduleNewMeetingPage.htm").session(secretary));
		mockMvc.perform(post("/event/saveMeetingSchedule.htm").session(secretary).param("meetingTitle", "AGM").param("meetingTypeBO", "1")
				.param("meetingDate", day(1)).param("meetingTime", "10:00").param("meetingVenue", "Hall").param("userRoleId", userRoleIds))
				.andExpect(redirectedUrl("/event/editMeetingPage.htm?isSaveSuccess=true"));
		return ((SocietyMeetingBO) model(get("/event/editMeetingPage.htm").session(secretary)).get("societyMeetingBO")).getSocietyMeetingId();
	}

	@Test
	public void secretarySchedulesAMeetingWritesAgendaAndMinutesAndDownloadsThem() throws Exception {
		createSocietyWithMember();
		String meetingId = scheduleMeeting("3", "7").toString();
		Map<String, Object> model = model(get("/event/viewMeetingPage.htm").session(secretary).param("societyMeetingId", meetingId));
		// Selected roles come back as Long ids in the order passed, so "3", "7" gives [3, 7].
		assertEquals(Arrays.asList(3L, 7L), model.get("selectedUserRoleIdList"));
		assertEquals(meetingId, grid(secretary, "/ajaxevent/getSocietyMeetingGrid.htm").getJSONObject(0).getString("id"));

		// Agenda descriptions and minutes are both sent as repeated parameters and pair by
		// position. The second item, Election, therefore gets the minutes Held.
		mockMvc.perform(post("/event/saveMeetingAgendaNoticeDetails.htm").session(secretary).param("meetingId", meetingId)
				.param("agendaDescription", "Accounts", "Election")).andExpect(redirectedUrl("/event/manageMeetingNoticeAgendaPage.htm?isSaveSuccess=true"));
		mockMvc.perform(post("/event/saveMeetingAgendaMinutesDetails.htm").session(secretary).param("meetingId", meetingId)
				.param("agendaMinutes", "Passed", "Held"));
		SocietyMeetingBO meeting = (SocietyMeetingBO) model(get("/event/manageMeetingMinutesPage.htm").session(secretary)).get("societyMeetingBO");
		assertEquals("Held", meeting.getMeetingAgendaDetailsBOList().get(1).getAgendaMinutes());

		// Each PDF download must declare application/pdf and begin with the %PDF header.
		for (String pdf : new String[] { "meetingAgendaNoticeDetailsPdf", "meetingAgendaMinutesDetailsPdf" }) {
			byte[] bytes = mockMvc.perform(get("/event/" + pdf + ".htm").session(secretary).param("societyMeetingId", meetingId))
					.andExpect(content().contentType("application/pdf")).andReturn().getResponse().getContentAsByteArray();
			assertTrue(new String(bytes, 0, 5).startsWith("%PDF"));
		}
		// The range from today to two days ahead covers the meeting set for tomorrow. The returned
		// file starts with PK, the zip signature that Office Open XML documents carry.
		byte[] word = mockMvc.perform(get("/event/meetingAgendaNoticeAndMinutesDetailsPdfByDateRange.htm").session(secretary)
				.param("fromDate", day(0)).param("toDate", day(2))).andReturn().getResponse().getContentAsByteArray();
		assertEquals("PK", new String(word, 0, 2));
	}

	@Test
	public void invitedMemberAnswersOnceOnTheEventDashboard() throws Exception {
		createSocietyWithMember();
		String meetingId = scheduleMeeting("7").toString();
		// The member, invited through role 7, gets the dashboard view and exactly one meeting
		// invitation in its grid.
		mockMvc.perform(get("/event/manageEventDashboard.htm").session(member)).andExpect(forwardedUrl("/WEB-INF/views/event/manageEventDashboard.jsp"));
		assertEquals(1, ((List<?>) model(get("/ajaxevent/getDashboardEventGrid.htm").session(member)).get("societyMeetingUserMappingBOList")).size());
		// Both answers, type 2 then type 3, must return success. Afterwards the secretary's
		// meeting grid shows "1" in its sixth cell.
		for (String answer : new String[] { "2", "3" }) {
			mockMvc.perform(post("/ajaxevent/approvalMeetingSubmit.htm").session(member).param("meetingId", meetingId).param("userActionTypeId", answer)
					.param("userComment", "I come")).andExpect(content().string("{\"success\":true}"));
		}
		assertEquals("1", grid(secretary, "/ajaxevent/getSocietyMeetingGrid.htm").getJSONObject(0).getJSONArray("cell").getString(5));
	}

	@Test
	public void broadcastMessageGoesToTheSecretaryAndPanelOnly() throws Exception {
		createSocietyWithMember();
		// Registers a second user and puts them on panel 5, so the society has a panel member
		// besides the secretary.
		String panelMobile = registerUser("Panel " + unique());
		mockMvc.perform(post("/ajaxsociety/saveUserToPanel.htm").session(secretary).param("userId", userId(panelMobile).toString()).param("panelId", "5"));
		mockMvc.perform(get("/event/broadCastMessagePage.htm").session(secretary).param("societyID", societyId.toString()));
		mockMvc.perform(post("/event/submitBroadCastMessage.htm").session(secretary).param("message", "Water cut on Sunday"));
		// Recipients are compared as a sorted set. The set must hold only the secretary and the
		// panel user, each as their mobile number at example.org; the member is left out.
		assertEquals(new TreeSet<String>(Arrays.asList(secretaryMobile + "@example.org", panelMobile + "@example.org")), mailRecipients());
	}
}
