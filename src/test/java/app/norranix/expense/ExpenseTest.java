/*
 * Exercises purchase orders through their pages and grids: a writer creates an order, asks users
 * for approval, answers as an approver and edits the order afterwards. A second test checks the
 * pool of flat members offered for approval. Each test logs in a new writer who creates a new
 * society, so the order grids hold only that test's order. savePurchaseOrder leaves the order's id
 * in the session, and the later edit-page reads use the same session to show that order.
 */
package app.norranix.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.expense.bo.PurchaseOrderBO;
import app.norranix.society.SocietyTestBase;
import app.norranix.user.bo.UserBO;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class ExpenseTest extends SocietyTestBase {

	/**
	 * Saves an order dated 15/03/2026 with three item rows; the third has a blank name and price
	 * 0. Only two items are kept, for a total of 4 × 10 + 1 × 35.5 = 75.5.
	 */
	private Long savePurchaseOrder(MockHttpSession session) throws Exception {
		mockMvc.perform(get("/expense/createPurchaseOrderPage.htm").session(session)).andExpect(forwardedUrl("/WEB-INF/views/expense/createPurchaseOrderPage.jsp"));
		mockMvc.perform(post("/expense/savePurchaseOrder.htm").session(session).param("purchaseOrderId", "").param("purchaseOrderDate", "15/03/2026")
				.param("vendorName", "Hardware Mart").param("paymentModeBO", "1").param("itemName", "Bulb", "Pipe", "")
				.param("quantity", "4", "1", "1").param("unitPrice", "10", "35.5", "0")).andExpect(redirectedUrl("/expense/editPurchaseOrderPage.htm?isSaveSuccess=true"));
		// The save stores the new order's id in the session's common model map, which is where it
		// is read from.
		return (Long) ((Map<?, ?>) session.getAttribute("sessionCommonModelMap")).get("purchaseOrderId");
	}

	/**
	 * Lists users not yet asked to approve the order. The tests use fetch type 5, which returns
	 * the writer, and type 6, which returns the flat members.
	 */
	private JSONArray usersNotAsked(MockHttpSession session, Long purchaseOrderId, String userFetchType) throws Exception {
		return gridRows(get("/ajaxexpense/getSocietyPurchaseOrderNotSendApprovalUsersGrid.htm").session(session)
				.param("purchaseOrderId", purchaseOrderId.toString()).param("userFetchType", userFetchType));
	}

	/**
	 * Returns the approval grid as JSON text, so callers test it by substring.
	 */
	private String approvalRows(MockHttpSession session, Long purchaseOrderId) throws Exception {
		return gridRows(get("/ajaxexpense/getSocietyPurchaseOrderApprovalUsersGrid.htm").session(session).param("purchaseOrderId", purchaseOrderId.toString())).toString();
	}

	@Test
	public void writeAPurchaseOrderAskThePanelAndApprove() throws Exception {
		MockHttpSession session = login(registerUser("Order Writer"), "secret");
		Long societyId = createSociety(session, "Orders " + unique());
		// Opening the manage page with the society id offers at least one period year.
		assertTrue(((List<?>) model(get("/expense/managePurchaseOrderPage.htm").session(session).param("societyID", societyId.toString()))
				.get("periodYearList")).size() > 0);
		Long purchaseOrderId = savePurchaseOrder(session);
		Map<String, Object> edit = model(get("/expense/editPurchaseOrderPage.htm").session(session));
		assertEquals(75.5, ((PurchaseOrderBO) edit.get("purchaseOrderBO")).getTotalAmount(), 0.001);
		assertEquals(2, ((List<?>) edit.get("purchaseOrderItemBOList")).size());
		// Filtering by period year 2026 finds the order dated March 2026.
		assertEquals(purchaseOrderId.longValue(), gridRows(get("/ajaxexpense/getSocietyPurchaseOrderGrid.htm").session(session).param("periodYear", "2026"))
				.getJSONObject(0).getLong("id"));

		// The writer is the user offered under type 5 and is asked alone, with the id sent without
		// a separator.
		String writerId = usersNotAsked(session, purchaseOrderId, "5").getJSONObject(0).getString("id");
		mockMvc.perform(post("/ajaxexpense/sendPurchaseOrderForApproval.htm").session(session).param("userString", writerId)
				.param("purchaseOrderId", purchaseOrderId.toString()));
		// Once asked, the writer's row reads Waiting and the writer leaves the not-asked list.
		assertTrue(approvalRows(session, purchaseOrderId).contains("Waiting"));
		assertEquals(0, usersNotAsked(session, purchaseOrderId, "5").size());
		// Matching "id":n followed by a comma stops an id such as 12 from matching a row with id
		// 123.
		assertTrue(gridRows(get("/ajaxexpense/getDashboardSocietyPurchaseOrderApprovalGrid.htm").session(session)).toString()
				.contains("\"id\":" + purchaseOrderId + ","));

		// The dashboard link passes the order id as approvalId and opens the same form page.
		mockMvc.perform(get("/expense/viewPurchaseOrderPage.htm").session(session).param("approvalId", purchaseOrderId.toString())
				.param("isRequestFromDashboard", "true")).andExpect(forwardedUrl("/WEB-INF/views/expense/createPurchaseOrderPage.jsp"));
		// The writer counts as an approver until answering. Action type 2 with comment Fine
		// records Approved, after which isApprovalUser turns false.
		assertEquals(true, model(post("/expense/purchaseOrderApprovalPage.htm").session(session).param("purchaseOrderId", purchaseOrderId.toString()))
				.get("isApprovalUser"));
		mockMvc.perform(post("/ajaxexpense/approvalPurchaseOrderSubmit.htm").session(session).param("purchaseOrderId", purchaseOrderId.toString())
				.param("userActionTypeId", "2").param("userComment", "Fine"));
		assertTrue(approvalRows(session, purchaseOrderId).contains("\"Approved\",\"Fine\""));
		assertEquals(false, model(post("/expense/purchaseOrderApprovalPage.htm").session(session).param("purchaseOrderId", purchaseOrderId.toString()))
				.get("isApprovalUser"));

		// Resaving with 5 bulbs raises the total to 5 × 10 + 35.5 = 85.5, while the approval stays
		// Approved.
		mockMvc.perform(post("/expense/savePurchaseOrder.htm").session(session).param("purchaseOrderId", purchaseOrderId.toString())
				.param("purchaseOrderDate", "15/03/2026").param("vendorName", "Hardware Mart").param("paymentModeBO", "1").param("itemName", "Bulb", "Pipe")
				.param("quantity", "5", "1").param("unitPrice", "10", "35.5")).andExpect(redirectedUrl("/expense/editPurchaseOrderPage.htm?isSaveSuccess=true"));
		assertEquals(85.5, ((PurchaseOrderBO) model(get("/expense/editPurchaseOrderPage.htm").session(session)).get("purchaseOrderBO")).getTotalAmount(), 0.001);
		assertTrue(approvalRows(session, purchaseOrderId).contains("\"Approved\",\"Fine\""));
		// A date in yyyy-MM-dd form sends the user back to the form instead of redirecting.
		// Nothing of that save is kept: the total stays 85.5 rather than 9 × 10 = 90.
		mockMvc.perform(post("/expense/savePurchaseOrder.htm").session(session).param("purchaseOrderId", purchaseOrderId.toString())
				.param("purchaseOrderDate", "2026-03-15").param("vendorName", "Hardware Mart").param("paymentModeBO", "1").param("itemName", "Bulb")
				.param("quantity", "9").param("unitPrice", "10")).andExpect(forwardedUrl("/WEB-INF/views/expense/createPurchaseOrderPage.jsp"));
		assertEquals(85.5, ((PurchaseOrderBO) model(get("/expense/editPurchaseOrderPage.htm").session(session)).get("purchaseOrderBO")).getTotalAmount(), 0.001);
	}

	@Test
	public void allMembersPoolIsTheFlatMembersNotYetAsked() throws Exception {
		MockHttpSession session = login(registerUser("Pool Writer"), "secret");
		// Builds a society with one flat, then assigns a second registered user to it as member
		// type 7.
		String flat = societyWithFlat(session).toString();
		String memberMobile = registerUser("Pool Member");
		Long memberId = ((UserBO) model(get("/ajaxsociety/getUserByName.htm").session(session).param("userSearchName", memberMobile)).get("userBO")).getUserId();
		mockMvc.perform(post("/ajaxsociety/assignMemberToPropery.htm").session(session).param("buildingLevelPropertyId", flat)
				.param("userId", memberId.toString()).param("memberTypeId", "7"));
		Long purchaseOrderId = savePurchaseOrder(session);
		// Pool type 6 holds exactly that member and not the writer.
		JSONArray pool = usersNotAsked(session, purchaseOrderId, "6");
		assertEquals(1, pool.size());
		assertEquals(memberId.longValue(), pool.getJSONObject(0).getLong("id"));
		// This time the id is sent with a trailing comma. Once asked, the member leaves the pool.
		mockMvc.perform(post("/ajaxexpense/sendPurchaseOrderForApproval.htm").session(session).param("userString", memberId + ",")
				.param("purchaseOrderId", purchaseOrderId.toString()));
		assertEquals(0, usersNotAsked(session, purchaseOrderId, "6").size());
		// The order appears on the dashboard of the member who was asked, not on the writer's.
		assertFalse(gridRows(get("/ajaxexpense/getDashboardSocietyPurchaseOrderApprovalGrid.htm").session(session)).toString()
				.contains("\"id\":" + purchaseOrderId + ","));
		assertTrue(gridRows(get("/ajaxexpense/getDashboardSocietyPurchaseOrderApprovalGrid.htm").session(login(memberMobile, "secret"))).toString()
				.contains("\"id\":" + purchaseOrderId + ","));
	}
}
