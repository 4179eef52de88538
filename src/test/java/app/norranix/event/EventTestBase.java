/*
 * Fixture for the event tests: a GreenMail SMTP server runs around each test, and
 * createSocietyWithMember uses the application's own endpoints to build a society. The society has
 * a secretary, a member on flat A-101 and a society-owned hall, and the build fills the protected
 * fields the tests read. The helpers depend on those fields: userId searches through the
 * secretary's session, so it only works once secretary is set. mailRecipients empties GreenMail
 * after each read.
 */
package app.norranix.event;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import app.norranix.society.SocietyTestBase;
import app.norranix.user.bo.UserBO;

import java.text.SimpleDateFormat;
import java.util.Set;
import java.util.TreeSet;
import java.util.Calendar;
import java.util.List;

import javax.mail.Address;
import javax.mail.internet.MimeMessage;

import net.sf.json.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

/**
 * A society whose creator is its secretary, with a flat owned by a member and a society-owned hall; mail goes to GreenMail.
 */
public abstract class EventTestBase extends SocietyTestBase {

	/**
	 * These fields stay null until createSocietyWithMember runs.
	 */
	protected GreenMail greenMail;
	protected MockHttpSession secretary;
	protected MockHttpSession member;
	protected String secretaryMobile;
	protected String memberMobile;
	protected Long secretaryId;
	protected Long memberId;
	protected Long societyId;
	protected Long hallId;

	@Before
	public void startMail() {
		// A fresh server per test, stopped after it, keeps mail from one test out of the next.
		greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
	}

	@After
	public void stopMail() {
		greenMail.stop();
	}

	/**
	 * Formats today plus the given number of days as dd/MM/yyyy, the form used for every date
	 * parameter in these tests. Calendar.add carries across month ends, so day(2) on 30 April
	 * gives 02/05 of the same year.
	 */
	protected static String day(int daysFromToday) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
		return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
	}

	protected Long userId(String mobileNumber) throws Exception {
		return ((UserBO) model(get("/ajaxsociety/getUserByName.htm").session(secretary).param("userSearchName", mobileNumber)).get("userBO")).getUserId();
	}

	/** A grid's rows (first page), with the given parameter names and values. */
	protected JSONArray grid(MockHttpSession session, String url, String... nameValues) throws Exception {
		// The defaults ask for page 1 of 20 rows, with no sort column and no search.
		MockHttpServletRequestBuilder request = get(url).session(session).param("page", "1").param("rows", "20").param("_search", "false")
				.param("sidx", "").param("sord", "asc");
		// Extra arguments come in name, value pairs, so their count must be even. Each pair adds a
		// value alongside any default of the same name rather than replacing it.
		for (int i = 0; i < nameValues.length; i += 2) {
			request.param(nameValues[i], nameValues[i + 1]);
		}
		return gridRows(request);
	}

	/** The recipients of the mails sent since the last call. */
	protected Set<String> mailRecipients() throws Exception {
		Set<String> recipients = new TreeSet<String>();
		// Recipients of every message received so far go into a sorted set, which drops
		// duplicates.
		for (MimeMessage message : greenMail.getReceivedMessages()) {
			for (Address address : message.getAllRecipients()) {
				recipients.add(address.toString());
			}
		}
		// Purging makes the next call see only mail sent after this one.
		greenMail.purgeEmailFromAllMailboxes();
		return recipients;
	}

	protected void createSocietyWithMember() throws Exception {
		secretaryMobile = registerUser("Secretary " + unique());
		secretary = login(secretaryMobile, "secret");
		createSociety(secretary, "Society " + unique());
		societyId = societyId(secretary);
		Long levelId = addLevel(secretary, addBuilding(secretary, "A Wing"));
		Long flatId = addProperty(secretary, levelId, "A-101");
		// Saves the hall as a new society-owned property, with an empty id. Its id is then taken
		// from the last row of the level's property grid.
		mockMvc.perform(post("/ajaxsociety/saveBuildingLevelProperties.htm").session(secretary).param("societyPropertyId", "")
				.param("propertyName", "Hall").param("isSocietyProperty", "true"));
		JSONArray properties = propertyGrid(secretary, levelId);
		hallId = properties.getJSONObject(properties.size() - 1).getLong("id");
		secretaryId = userId(secretaryMobile);
		// The secretary joins panel 3; below, the member is assigned to the flat as member type 7.
		mockMvc.perform(post("/ajaxsociety/saveUserToPanel.htm").session(secretary).param("userId", secretaryId.toString()).param("panelId", "3"));
		memberMobile = registerUser("Member " + unique());
		memberId = userId(memberMobile);
		mockMvc.perform(post("/ajaxsociety/assignMemberToPropery.htm").session(secretary).param("buildingLevelPropertyId", flatId.toString())
				.param("userId", memberId.toString()).param("memberTypeId", "7"));
		member = login(memberMobile, "secret");
		// The member switches to the new society so its pages show this society's data.
		mockMvc.perform(post("/society/changeSociety.htm").session(member).param("societySelectedId", societyId.toString()));
	}
}
