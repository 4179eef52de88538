/*
 * Tests complaints and hall bookings between a society member and its secretary. A complaint's
 * reply and status set by the secretary reach the member's grid. A booking mails the secretary,
 * can be approved only by the secretary, and can be cancelled by the member. EventTestBase
 * provides the sessions, ids, grids and captured mail.
 */
package app.norranix.event;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.event.bo.BookPropertyBO;
import app.norranix.event.bo.ComplaintBO;
import app.norranix.society.bo.SocietyPropertyBO;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class EventBookingTest extends EventTestBase {

	/**
	 * Returns one cell of the first row of the given grid.
	 */
	private String status(MockHttpSession session, String gridUrl, int cell) throws Exception {
		return grid(session, gridUrl).getJSONObject(0).getJSONArray("cell").getString(cell);
	}

	@Test
	public void memberFilesAComplaintAndTheSecretaryReplies() throws Exception {
		createSocietyWithMember();
		mockMvc.perform(get("/event/complaintsDetailsPage.htm").session(member));
		// Saving without a complaintId creates a new complaint.
		mockMvc.perform(post("/event/complaintsDetailsPageSave.htm").session(member).param("complaintSubject", "Leak")
				.param("complaintDescription", "The roof leaks")).andExpect(redirectedUrl("/event/manageAllComplaints.htm?isSaveSuccess=true"));
		String complaintId = grid(member, "/ajaxevent/getComplaintsGrid.htm").getJSONObject(0).getString("id");
		assertEquals("Leak", ((ComplaintBO) model(get("/event/openComplaintsDetailsPage.htm").session(secretary).param("complaintId", complaintId))
				.get("complaintBO")).getComplaintSubject());
		// Posting to the same endpoint with a complaintId updates that complaint. The member's
		// grid then shows status "2" in cell 3.
		mockMvc.perform(post("/event/complaintsDetailsPageSave.htm").session(secretary).param("complaintId", complaintId)
				.param("complaintReply", "Mended").param("complaintStatus", "2"));
		assertEquals("2", status(member, "/ajaxevent/getComplaintsGrid.htm", 3));
	}

	/**
	 * The member books the hall, which is the first bookable property, for the single day day(3).
	 * The secretary alone is mailed. Returns the booking id.
	 */
	private String bookHall() throws Exception {
		List<?> properties = (List<?>) model(get("/event/bookPropertyPage.htm").session(member)).get("societyPropertyBOList");
		assertEquals(hallId, ((SocietyPropertyBO) properties.get(0)).getSocietyPropertyId());
		mockMvc.perform(post("/event/bookPropertyForEvent.htm").session(member).param("societyPropertyBO", hallId.toString())
				.param("eventName", "Birthday").param("bookingFromDate", day(3)).param("bookingToDate", day(3)))
				.andExpect(redirectedUrl("/event/manageAllBookPropertyEvent.htm"));
		assertEquals(Collections.singleton(secretaryMobile + "@example.org"), mailRecipients());
		return grid(member, "/ajaxevent/getSocietyPropertyEventsGrid.htm").getJSONObject(0).getString("id");
	}

	@Test
	public void memberBooksTheHallThePanelIsMailedAndOnlyThePanelApproves() throws Exception {
		createSocietyWithMember();
		String bookingId = bookHall();
		assertEquals(1, ((List<?>) model(get("/ajaxevent/getDashboardApprovalGrid.htm").session(secretary)).get("bookPropertyBOList")).size());
		// The member sends approval action 2 on their own booking, but the status stays "1".
		mockMvc.perform(post("/ajaxevent/approvalBookPropertySubmit.htm").session(member).param("bookPropertyId", bookingId)
				.param("userActionTypeId", "2"));
		assertEquals("1", status(member, "/ajaxevent/getSocietyPropertyEventsGrid.htm", 6));
		// This result is ignored so that the next assertion looks only at the mail sent by the
		// secretary's approval.
		mailRecipients();
		mockMvc.perform(post("/ajaxevent/approvalBookPropertySubmit.htm").session(secretary).param("bookPropertyId", bookingId)
				.param("userActionTypeId", "2").param("userComment", "Enjoy"));
		assertEquals(Collections.singleton(memberMobile + "@example.org"), mailRecipients());
		// Once approved, the booking leaves the secretary's approval grid and has booking status
		// 2.
		assertEquals(0, grid(secretary, "/ajaxevent/getDashboardSocietyBookPropertyApprovalGrid.htm").size());
		assertEquals(Integer.valueOf(2), ((BookPropertyBO) model(get("/event/viewBookPropertyPage.htm").session(member)
				.param("societyBookProperyId", bookingId)).get("bookPropertyBO")).getBookingStatus());
	}

	@Test
	public void bookerCancelsAndThePanelIsMailed() throws Exception {
		createSocietyWithMember();
		String bookingId = bookHall();
		assertEquals(bookingId, grid(secretary, "/ajaxevent/getDashboardSocietyBookPropertyApprovalGrid.htm").getJSONObject(0).getString("id"));
		// Cancelling sets the status to "4", and the secretary alone is mailed.
		mockMvc.perform(post("/ajaxevent/cancelBookPropertyEvent.htm").session(member).param("bookPropertyId", bookingId));
		assertEquals("4", status(member, "/ajaxevent/getSocietyPropertyEventsGrid.htm", 6));
		assertEquals(Collections.singleton(secretaryMobile + "@example.org"), mailRecipients());
	}
}
