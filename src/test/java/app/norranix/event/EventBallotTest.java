/*
 * Tests polls and secret ballots between a society's secretary and a member. A poll leaves the
 * member's dashboard once it is answered. A ballot is created, published, voted on by the member,
 * and closed by the secretary, and its votes appear in the tally only after closing. The sessions,
 * ids and date helpers come from EventTestBase.
 */
package app.norranix.event;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.event.bo.BallotBO;
import app.norranix.event.bo.BallotNominationBO;
import app.norranix.event.bo.BallotPositionBO;
import app.norranix.event.bo.PollBO;

import java.util.Arrays;
import java.util.List;

import net.sf.json.JSONArray;

import org.junit.Test;

public class EventBallotTest extends EventTestBase {

	/**
	 * Returns the polls on the member's dashboard grid.
	 */
	private List<?> dashboardPolls() throws Exception {
		return (List<?>) model(get("/ajaxevent/getDashboardSocietyPollGrid.htm").session(member)).get("pollBOList");
	}

	@Test
	public void memberAnswersAPollOnce() throws Exception {
		createSocietyWithMember();
		mockMvc.perform(get("/event/pollDetails.htm").session(secretary));
		// Poll options are separated by newlines, and the poll expires on day(5).
		mockMvc.perform(post("/event/savePollDetails.htm").session(secretary).param("pollQuestion", "Paint colour?").param("pollOptions", "Blue\nGreen")
				.param("pollExpireDate", day(5))).andExpect(redirectedUrl("/common/myDashboard.htm?isSaveSuccess=true"));
		PollBO poll = (PollBO) dashboardPolls().get(0);
		assertEquals(Arrays.asList("Blue", "Green"), poll.getPollOptionList());
		mockMvc.perform(post("/ajaxevent/submitUserDashBoardPoll.htm").session(member).param("pollId", poll.getPollId().toString())
				.param("selectedOption", "Green")).andExpect(content().string("{\"success\":true}"));
		// Once answered, the poll no longer appears on the member's dashboard, so it can be
		// answered only once.
		assertEquals(0, dashboardPolls().size());
	}

	/**
	 * Returns the nominees of the ballot's first position from the result JSON.
	 */
	private JSONArray tally(String ballotId) throws Exception {
		return json(get("/ajaxevent/getBallotResultDetails.htm").session(secretary).param("ballotId", ballotId)).getJSONArray("positions")
				.getJSONObject(0).getJSONArray("nominees");
	}

	@Test
	public void ballotIsSetUpVotedInAndTalliedWhenClosed() throws Exception {
		createSocietyWithMember();
		// The member is the first user offered as a nominee.
		assertEquals(memberId, ((List<app.norranix.user.bo.UserBO>) model(get("/event/createECElectionDetailsPage.htm").session(secretary))
				.get("societyUserBOList")).get(0).getUserId());
		// nominee_0 lists the nominees of position 0 in order, member then secretary. The ballot
		// runs from day(0) to day(2).
		mockMvc.perform(post("/event/saveBallotDetails.htm").session(secretary).param("ballotName", "EC 2026").param("ballotType", "1")
				.param("ballotStartDate", day(0)).param("ballotEndDate", day(2)).param("positionName", "Chairman")
				.param("nominee_0", memberId.toString(), secretaryId.toString())).andExpect(redirectedUrl("/event/manageSecretBallot.htm?isSaveSuccess=true"));
		String ballotId = grid(secretary, "/ajaxevent/getSocietySecretBallotGrid.htm").getJSONObject(0).getString("id");
		mockMvc.perform(get("/event/editBallotDetailsPage.htm").session(secretary).param("ballotId", ballotId))
				.andExpect(forwardedUrl("/WEB-INF/views/event/ecElectionDetailsPage.jsp"));
		mockMvc.perform(post("/ajaxevent/publishSocietySecretBallot.htm").session(secretary).param("ballotId", ballotId));
		// Publishing the ballot puts it on the member's approval grid.
		assertEquals(1, ((List<?>) model(get("/ajaxevent/getDashboardApprovalGrid.htm").session(member)).get("ballotBOList")).size());

		BallotBO ballot = (BallotBO) model(get("/event/doVotingBallot.htm").session(member).param("ballotId", ballotId)).get("ballotBO");
		BallotPositionBO position = ballot.getBallotPositionBOList().get(0);
		// Index 1 is the secretary's nomination, following the order given in nominee_0.
		BallotNominationBO secretaryNomination = position.getBallotNominationBOList().get(1);
		mockMvc.perform(post("/ajaxevent/submitBallotResponseDetails.htm").session(member).param("ballotId", ballotId)
				.param("nomination_" + position.getBallotPositionId(), secretaryNomination.getBallotNominationId().toString()));
		assertEquals(0, ((List<?>) model(get("/ajaxevent/getDashboardApprovalGrid.htm").session(member)).get("ballotBOList")).size());
		// Although a vote has been cast, the tally shows 0 for the secretary while the ballot is
		// open.
		assertEquals(0, tally(ballotId).getJSONObject(1).getInt("votes"));

		// The secretary is assigned to the hall with member type 7, after which the open ballot
		// shows on the secretary's approval grid as well.
		mockMvc.perform(post("/ajaxsociety/assignMemberToPropery.htm").session(secretary).param("buildingLevelPropertyId", hallId.toString())
				.param("userId", secretaryId.toString()).param("memberTypeId", "7"));
		assertEquals(1, ((List<?>) model(get("/ajaxevent/getDashboardApprovalGrid.htm").session(secretary)).get("ballotBOList")).size());
		// Closing the ballot takes it off the secretary's approval grid.
		mockMvc.perform(post("/ajaxevent/closeSocietySecretBallot.htm").session(secretary).param("ballotId", ballotId));
		assertEquals(0, ((List<?>) model(get("/ajaxevent/getDashboardApprovalGrid.htm").session(secretary)).get("ballotBOList")).size());
		mockMvc.perform(get("/event/getBallotResultPage.htm").session(secretary).param("ballotId", ballotId))
				.andExpect(forwardedUrl("/WEB-INF/views/event/ballotResult.jsp"));
		JSONArray nominees = tally(ballotId);
		// After closing, the member's nomination has 0 votes and the secretary's has 1.
		assertEquals(0, nominees.getJSONObject(0).getInt("votes"));
		assertEquals(secretaryNomination.getUserBO().getFullName(), nominees.getJSONObject(1).getString("nomineeName"));
		assertEquals(1, nominees.getJSONObject(1).getInt("votes"));
	}
}
