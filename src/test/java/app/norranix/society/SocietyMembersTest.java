/*
 * Drives a flat's member records through the society pages. One test registers an owner in the
 * I-register, adds a share certificate and transfers the shares to a new owner under a new
 * property id. The other assigns a member to a flat, checks the member grid and the member's own
 * dashboard, then removes the member, and does the same for a vehicle. Both tests build their
 * society through societyWithFlat and find users by mobile number.
 */
package app.norranix.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import app.norranix.society.bo.SocietyPropertyIRegisterBO;
import app.norranix.user.bo.UserBO;

import java.util.List;

import net.sf.json.JSONArray;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SocietyMembersTest extends SocietyTestBase {

	/**
	 * Each search endpoint takes the mobile number in userSearchName and puts the match in the
	 * model under userBO. When no user matches, the cast or getUserId fails with an exception
	 * instead of returning null.
	 */
	private Long findUser(MockHttpSession session, String url, String mobileNumber) throws Exception {
		return ((UserBO) model(get(url).session(session).param("userSearchName", mobileNumber)).get("userBO")).getUserId();
	}

	@Test
	public void iRegisterSharesAndTransfer() throws Exception {
		MockHttpSession session = login(registerUser("Register Keeper"), "secret");
		String flat = societyWithFlat(session).toString();
		// The I-register uses its own user search endpoint, not getUserByName.
		Long ownerId = findUser(session, "/ajaxsociety/searchUserForIRegister.htm", registerUser("First Owner"));
		mockMvc.perform(post("/ajaxsociety/saveMemberRegisterDetails.htm").session(session).param("buildingLevelPropertyId", flat)
				.param("userId", ownerId.toString()));
		assertEquals(1, ((List<?>) model(get("/ajaxsociety/getIRegisterDetailsPage.htm").session(session).param("buildingLevelPropertyId", flat))
				.get("iRegisterOwnerBOList")).size());
		// The shares page supplies the I-register id. The share grid's add and list calls below
		// both need that id.
		String iRegisterId = ((SocietyPropertyIRegisterBO) model(get("/ajaxsociety/getSharesHeldDetailsPage.htm").session(session)
				.param("buildingLevelPropertyId", flat)).get("societyPropertyIRegisterBO")).getSocietyPropertyIRegisterId().toString();
		// oper=add is the grid's add operation. It records certificate SC-7 for 5 shares with an
		// amount of 250.
		mockMvc.perform(post("/ajaxsociety/saveIRegisterShareHoldGrid.htm").session(session).param("oper", "add").param("iRegisterBOId", iRegisterId)
				.param("shareCertificateNumber", "SC-7").param("numberOfShares", "5").param("shareAmount", "250"));
		JSONArray shares = gridRows(get("/ajaxsociety/showAllIRegisterShareHoldGrid.htm").session(session).param("iRegisterBOId", iRegisterId)
				.param("page", "1").param("rows", "10"));
		// Column 0 of a share row is the certificate number.
		assertEquals("SC-7", shares.getJSONObject(0).getJSONArray("cell").getString(0));

		Long buyerId = findUser(session, "/ajaxsociety/searchUserForIRegister.htm", registerUser("New Owner"));
		// The transfer answers JSON carrying newPropertyId. The flat's id changes, and the
		// transferred-share details are then read under the new id, not the old one.
		String newFlat = json(post("/ajaxsociety/proceedShareTransfer.htm").session(session).param("buildingLevelPropertyId", flat)
				.param("userId", buyerId.toString())).getString("newPropertyId");
		assertNotEquals(flat, newFlat);
		assertEquals(1, ((List<?>) model(get("/ajaxsociety/getSharesTransferredDetails.htm").session(session).param("buildingLevelPropertyId", newFlat))
				.get("iRegisterShareTransferrBOList")).size());
	}

	@Test
	public void membersAndVehiclesOfAFlat() throws Exception {
		MockHttpSession session = login(registerUser("Flat Admin"), "secret");
		String flat = societyWithFlat(session).toString();
		// The page is requested before the assignment, the same order the screens follow. Its
		// model is not used.
		model(get("/ajaxsociety/getAssignMemberToPropertyPage.htm").session(session).param("buildingLevelPropertyId", flat));
		String memberMobile = registerUser("Flat Owner");
		Long memberId = findUser(session, "/ajaxsociety/getUserByName.htm", memberMobile);
		mockMvc.perform(post("/ajaxsociety/assignMemberToPropery.htm").session(session).param("buildingLevelPropertyId", flat)
				.param("userId", memberId.toString()).param("memberTypeId", "7"));
		// Column 0 of a member row is the user's name, and the row id is the userPropertyId used
		// for the lookup and removal below.
		JSONArray members = gridRows(get("/ajaxsociety/getPropertyBasedUsersGrid.htm").session(session).param("buildingLevelPropertyId", flat)
				.param("page", "1").param("rows", "10"));
		assertEquals("Flat Owner", members.getJSONObject(0).getJSONArray("cell").getString(0));
		// The member's own login is used here, so this grid lists the flats of the assigned user
		// rather than those of the admin. Column 2 holds the flat name.
		JSONArray myProperties = gridRows(get("/ajaxsociety/getDashboardUserSocietyPropertyGrid.htm").session(login(memberMobile, "secret"))
				.param("page", "1").param("rows", "10"));
		assertEquals("A-101", myProperties.getJSONObject(0).getJSONArray("cell").getString(2));
		String userPropertyId = members.getJSONObject(0).getString("id");
		assertEquals(memberId, ((UserBO) model(get("/ajaxsociety/getPropertyUserById.htm").session(session).param("userPropertyId", userPropertyId))
				.get("userBO")).getUserId());
		// Removal is keyed by userPropertyId, not by user id. After it the flat's member grid must
		// be empty.
		mockMvc.perform(post("/ajaxsociety/removeMemberFromPropery.htm").session(session).param("userPropertyId", userPropertyId));
		assertEquals(0, gridRows(get("/ajaxsociety/getPropertyBasedUsersGrid.htm").session(session).param("buildingLevelPropertyId", flat)
				.param("page", "1").param("rows", "10")).size());

		model(get("/ajaxsociety/getVehicalToPropertyPage.htm").session(session).param("buildingLevelPropertyId", flat));
		mockMvc.perform(post("/ajaxsociety/addVehicalToPropery.htm").session(session).param("buildingLevelPropertyId", flat)
				.param("policyMasterId", "102").param("vehicalNumber", "MH-12-AB-1234"));
		// Column 1 of a vehicle row is the vehicle number, and the row id feeds propertVehicalId
		// for the removal.
		JSONArray vehicles = gridRows(get("/ajaxsociety/getPropertyBasedVehicalGrid.htm").session(session).param("buildingLevelPropertyId", flat)
				.param("page", "1").param("rows", "10"));
		assertEquals("MH-12-AB-1234", vehicles.getJSONObject(0).getJSONArray("cell").getString(1));
		mockMvc.perform(post("/ajaxsociety/removeVehicalToPropery.htm").session(session).param("propertVehicalId", vehicles.getJSONObject(0).getString("id")));
		assertEquals(0, gridRows(get("/ajaxsociety/getPropertyBasedVehicalGrid.htm").session(session).param("buildingLevelPropertyId", flat)
				.param("page", "1").param("rows", "10")).size());
	}
}
