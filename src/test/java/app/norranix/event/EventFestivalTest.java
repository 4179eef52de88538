/*
 * Drives a society festival through its life over HTTP with MockMvc, acting as the secretary and
 * as a member: planning, sending for approval, approving, publishing and member enrolment, plus
 * notices aimed at one user role. Each test first builds a fresh society through
 * createSocietyWithMember. The private helpers use the secretary and member sessions and the hall
 * id, so they must only run after it. Status and list checks read the same JSON grids and page
 * models that the screens use.
 */
package app.norranix.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.event.bo.SocietyFestivalPropertyMappingBO;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.junit.Test;

public class EventFestivalTest extends EventTestBase {

	/**
	 * Reads the sixth cell of the first row of the secretary's festival grid. The tests see "1"
	 * after planning, "3" after sending for approval and "2" after publishing. The first row is
	 * enough because each fresh society holds only the festival planned in that test.
	 */
	private String festivalStatus() throws Exception {
		return grid(secretary, "/ajaxevent/getSocietyFestivalGrid.htm").getJSONObject(0).getJSONArray("cell").getString(5);
	}

	/**
	 * Counts the festival approvals waiting on the secretary's dashboard. The secretary, put on
	 * panel 3 by createSocietyWithMember, is also the approver in these tests.
	 */
	private int pendingApprovals() throws Exception {
		return ((List<?>) model(get("/ajaxevent/getDashboardApprovalGrid.htm").session(secretary)).get("festivalApprovalBOList")).size();
	}

	/**
	 * Checks that the form offers four food types, then saves a festival in the hall running from
	 * today to two days ahead. The save must redirect to the festival list, and the new festival's
	 * id is read back as the first grid row.
	 */
	private String planFestival() throws Exception {
		assertEquals(4, ((List<?>) model(get("/event/newFestivalCelebrationFormPage.htm").session(secretary)).get("foodTypeBOList")).size());
		mockMvc.perform(post("/event/saveFestivalDetail.htm").session(secretary).param("festivalName", "Diwali").param("festivalStartDate", day(0))
				.param("festivalEndDate", day(2)).param("societyPropertyBO", hallId.toString()).param("foodTypeBO", "4").param("foodDietOptionBO", "1"))
				.andExpect(redirectedUrl("/event/manageAllFestivalPage.htm"));
		return grid(secretary, "/ajaxevent/getSocietyFestivalGrid.htm").getJSONObject(0).getString("id");
	}

	@Test
	public void festivalIsApprovedByThePanelAndPublishedToMembers() throws Exception {
		createSocietyWithMember();
		String festivalId = planFestival();
		assertEquals("1", festivalStatus());
		// Sending for approval moves the status from "1" to "3" and puts one item in the approval
		// list.
		mockMvc.perform(post("/ajaxevent/sendForApprovalSocietyFestivalDetails.htm").session(secretary).param("societyFestivalId", festivalId));
		assertEquals("3", festivalStatus());
		assertEquals(1, pendingApprovals());
		// Action type 2 with a comment approves the festival and empties the list. The member
		// still sees nothing until it is published.
		mockMvc.perform(post("/ajaxevent/approvalFesivalSubmit.htm").session(secretary).param("festivalId", festivalId).param("userActionTypeId", "2")
				.param("userComment", "Fine"));
		assertEquals(0, pendingApprovals());
		assertEquals(0, grid(member, "/ajaxevent/getDashboardSocietyPropertyUserFestivalGrid.htm").size());
		mockMvc.perform(post("/ajaxevent/publishSocietyFestivalDetailsToMembers.htm").session(secretary).param("societyFestivalId", festivalId));
		assertEquals("2", festivalStatus());
		assertEquals(festivalId, grid(member, "/ajaxevent/getDashboardSocietyPropertyUserFestivalGrid.htm").getJSONObject(0).getString("id"));
		// Once published, the festival shows on the member's festival grid and in the event
		// dashboard's festival list.
		assertEquals(1, ((List<?>) model(get("/ajaxevent/getDashboardEventGrid.htm").session(member)).get("societyFestivalBOList")).size());
	}

	private SocietyFestivalPropertyMappingBO enrolment(String festivalId) throws Exception {
		return (SocietyFestivalPropertyMappingBO) model(get("/ajaxevent/getFestivalEnrollmentPage.htm").session(member).param("festivalId", festivalId))
				.get("societyFestivalPropertyMappingBO");
	}

	@Test
	public void memberEnrolsTheHouseholdAndChangesTheEnrolment() throws Exception {
		createSocietyWithMember();
		String festivalId = planFestival();
		// Publishes without the approval step. Before any enrolment the page model carries no
		// mapping, so enrolment returns null.
		mockMvc.perform(post("/ajaxevent/publishSocietyFestivalDetailsToMembers.htm").session(secretary).param("societyFestivalId", festivalId));
		assertNull(enrolment(festivalId));
		// The property id is taken from the enrolment page's model rather than from the fixture.
		String propertyId = model(get("/ajaxevent/getFestivalEnrollmentPage.htm").session(member).param("festivalId", festivalId)).get("propertyId")
				.toString();
		// Attendee names and diet options pair by position, Ravi with option 1 and Asha with
		// option 3, giving two attendees.
		mockMvc.perform(post("/ajaxevent/saveFestivalEnrollmentUserDetailsForm.htm").session(member).param("festivalId", festivalId)
				.param("propertyId", propertyId).param("attendeeName", "Ravi", "Asha").param("foodDietOptionId", "1", "3"));
		assertEquals(Integer.valueOf(2), enrolment(festivalId).getNumberOfAttendees());
		// Saving again with only Asha replaces the earlier list rather than adding to it. This
		// leaves one attendee, whose option 3 is named Jain.
		mockMvc.perform(post("/ajaxevent/saveFestivalEnrollmentUserDetailsForm.htm").session(member).param("festivalId", festivalId)
				.param("propertyId", propertyId).param("attendeeName", "Asha").param("foodDietOptionId", "3"));
		SocietyFestivalPropertyMappingBO enrolment = enrolment(festivalId);
		assertEquals(1, enrolment.getFestivalAcceptanceUserDetailsBOList().size());
		assertEquals("Jain", enrolment.getFestivalAcceptanceUserDetailsBOList().get(0).getFoodDietOptionBO().getFoodDietOptionName());
	}

	@Test
	public void noticeReachesTheRolesItIsMeantFor() throws Exception {
		createSocietyWithMember();
		mockMvc.perform(get("/event/createNoticeFormPage.htm").session(secretary));
		// Saves a notice for user role 7, which the edit page then reports as the only selected
		// role.
		mockMvc.perform(post("/event/saveNoticeFormPage.htm").session(secretary).param("noticeTitle", "Lift repair").param("noticeDescription", "Monday")
				.param("noticeStartDate", day(0)).param("noticeEndDate", day(7)).param("userRoleId", "7"))
				.andExpect(redirectedUrl("/event/editNoticeFormPage.htm?isSaveSuccess=true"));
		Map<String, Object> model = model(get("/event/editNoticeFormPage.htm").session(secretary));
		assertEquals(Arrays.asList(7L), model.get("selectedUserRoleIdList"));
		assertEquals("Lift repair", grid(secretary, "/ajaxevent/getSocietyNoticeGrid.htm", "sidx", "noticeTitle").getJSONObject(0).getJSONArray("cell")
				.getString(0));
		// The notice reaches the member's dashboard but not the secretary's.
		assertEquals(1, ((List<?>) model(get("/ajaxevent/getDashboardSocietyNoticeGrid.htm").session(member)).get("societyNoticeBOList")).size());
		assertEquals(0, ((List<?>) model(get("/ajaxevent/getDashboardSocietyNoticeGrid.htm").session(secretary)).get("societyNoticeBOList")).size());
		mockMvc.perform(get("/event/createNoticeFormPage.htm").session(secretary));
		mockMvc.perform(post("/event/saveNoticeFormPage.htm").session(secretary).param("noticeTitle", "Water cut").param("noticeDescription", "Tuesday")
				.param("noticeStartDate", day(0)).param("noticeEndDate", day(7)).param("userRoleId", "7"));
		// Notices are sorted by title ascending with one row per page, so page 2 holds the second
		// title. "Lift repair" sorts before "Water cut", so page 2 has exactly one row, "Water
		// cut".
		JSONArray secondPage = gridRows(get("/ajaxevent/getSocietyNoticeGrid.htm").session(secretary).param("page", "2").param("rows", "1")
				.param("_search", "false").param("sidx", "noticeTitle").param("sord", "asc"));
		assertEquals(1, secondPage.size());
		assertEquals("Water cut", secondPage.getJSONObject(0).getJSONArray("cell").getString(0));
	}
}
