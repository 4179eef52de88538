/*
 * Drives the user account web flow end to end through the mockMvc of WebAppTestBase: registration
 * with duplicate checks, login by email or mobile, page guarding and logout, forgotten and changed
 * passwords, profile editing and breadcrumb navigation. Each test registers its own user through
 * registerUser and unique(), so no test depends on another's data. A MockHttpSession passed from
 * request to request carries what one request stores, such as userSessionBO or the breadcrumb
 * counters, into the next. The login helper returns the session that a successful login leaves
 * behind.
 */
package app.norranix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import app.norranix.common.WebAppTestBase;
import app.norranix.user.bo.UserBO;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

public class UserAccountTest extends WebAppTestBase {

	@Test
	public void registerChecksDuplicatesAndSavesTheUser() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// The form page is fetched on the same session that later posts the save, and it must put
		// a userBO into the model for the form to bind to.
		mockMvc.perform(get("/user/createNewUser.htm").session(session)).andExpect(forwardedUrl("/WEB-INF/views/user/createNewUser.jsp"))
				.andExpect(model().attributeExists("userBO"));
		// The mobile number also forms the email's local part, so both are new on each run and the
		// duplicate check before the save can answer false.
		String mobileNumber = unique();
		mockMvc.perform(get("/ajaxuser/checkEmailIdExists.htm").session(session).param("emailId", mobileNumber + "@example.org"))
				.andExpect(content().string("{\"isEmailIdDuplicate\":false}"));
		// A save with no userId is a new registration; it answers with a redirect to the success
		// page rather than rendering one.
		mockMvc.perform(post("/user/saveUserDetails.htm").session(session).param("fullName", "Asha Rao")
				.param("emailId", mobileNumber + "@example.org").param("mobileNumber", mobileNumber).param("password", "secret"))
				.andExpect(redirectedUrl("/user/saveUserDetailsSucess.htm"));
		// The same address that was free before the save is now reported as taken, and the mobile
		// check below works the same way.
		mockMvc.perform(get("/ajaxuser/checkEmailIdExists.htm").session(session).param("emailId", mobileNumber + "@example.org"))
				.andExpect(content().string("{\"isEmailIdDuplicate\":true}"));
		mockMvc.perform(get("/ajaxuser/checkMobileNumberExists.htm").session(session).param("mobileNumber", mobileNumber))
				.andExpect(content().string("{\"isMobileNumberDuplicate\":true}"));
		mockMvc.perform(get("/user/saveUserDetailsSucess.htm").session(session))
				.andExpect(forwardedUrl("/WEB-INF/views/user/createNewUserSuccess.jsp"));
	}

	@Test
	public void logInByMobileOrEmailAndRefuseAWrongPassword() throws Exception {
		String mobileNumber = registerUser("Ravi Kumar");
		MockHttpSession session = login(mobileNumber + "@example.org", "secret");
		// A successful login stores the user's UserBO in the session under userSessionBO.
		assertEquals("Ravi Kumar", ((UserBO) session.getAttribute("userSessionBO")).getFullName());
		session = new MockHttpSession();
		// The id is read before login so the assertion after it can require that authenticating
		// gives the session a new id.
		String sessionIdBeforeLogin = session.getId();
		mockMvc.perform(post("/ajaxuser/authenticateUser.htm").session(session).param("login", mobileNumber).param("password", "secret"))
				.andExpect(content().string("{\"success\":true}"));
		assertNotEquals(sessionIdBeforeLogin, session.getId());
		// Without any session a wrong password is answered with success false, not with an error
		// page.
		mockMvc.perform(post("/ajaxuser/authenticateUser.htm").param("login", mobileNumber).param("password", "wrong"))
				.andExpect(content().string("{\"success\":false}"));
	}

	@Test
	public void pagesNeedALoginAndLogOutEndsTheSession() throws Exception {
		// With no logged-in session the dashboard redirects to the root instead of rendering.
		mockMvc.perform(get("/common/myDashboard.htm")).andExpect(redirectedUrl("/"));
		MockHttpSession session = login(registerUser("Meera Shah"), "secret");
		mockMvc.perform(get("/common/myDashboard.htm").session(session)).andExpect(forwardedUrl("/WEB-INF/views/common/dashboard.jsp"));
		// With no sessionCurrentTokenID header the call answers an empty body; a header whose
		// value does not match sends the request to the root.
		mockMvc.perform(post("/ajaxuser/keepSessionAlive.htm").session(session)).andExpect(content().string(""));
		mockMvc.perform(post("/ajaxuser/keepSessionAlive.htm").session(session).header("sessionCurrentTokenID", "another site's guess"))
				.andExpect(redirectedUrl("/"));
		mockMvc.perform(get("/user/logoutUser.htm").session(session)).andExpect(redirectedUrl("/"));
		// Logout invalidates the session object itself, not only its attributes.
		assertTrue(session.isInvalid());
	}

	@Test
	public void forgottenPasswordIsReplacedAndMailed() throws Exception {
		String mobileNumber = registerUser("Kiran Patil");
		// GreenMail runs an in-memory SMTP server on its test setup, and the finally block stops
		// it even when an assertion fails.
		GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
		try {
			// forgotUserName accepts a mobile number as well as an email address.
			mockMvc.perform(post("/ajaxuser/forgotPassword.htm").param("forgotUserName", mobileNumber))
					.andExpect(content().string("{\"success\":true}"));
			MimeMessage[] messages = greenMail.getReceivedMessages();
			assertEquals(mobileNumber + "@example.org", messages[0].getAllRecipients()[0].toString());
			// (?s) lets .* span line breaks, and the group keeps only the word characters after
			// the phrase; if the phrase is missing, replaceAll returns the whole body and the
			// login below fails.
			String newPassword = GreenMailUtil.getBody(messages[0]).replaceAll("(?s).*your new password is (\\w+).*", "$1");
			login(mobileNumber, newPassword);
			// A name that matches no account answers success false.
			mockMvc.perform(post("/ajaxuser/forgotPassword.htm").param("forgotUserName", "nobody" + unique()))
					.andExpect(content().string("{\"success\":false}"));
		} finally {
			greenMail.stop();
		}
	}

	@Test
	public void changePasswordNeedsTheOldOne() throws Exception {
		String mobileNumber = registerUser("Sunil Das");
		MockHttpSession session = login(mobileNumber, "secret");
		// A wrong old password is refused with a message, so the old password stays valid for the
		// next call.
		mockMvc.perform(post("/ajaxuser/resetPassword.htm").session(session).param("oldPassword", "wrong").param("newPassword", "other"))
				.andExpect(content().string("{\"success\":false,\"message\":\"The old password is wrong.\"}"));
		mockMvc.perform(post("/ajaxuser/resetPassword.htm").session(session).param("oldPassword", "secret").param("newPassword", "other"))
				.andExpect(content().string("{\"success\":true,\"message\":\"The password is changed.\"}"));
		login(mobileNumber, "other");
	}

	@Test
	public void editOwnProfileKeepsPasswordAndOwnEmailIsNoDuplicate() throws Exception {
		String mobileNumber = registerUser("Lata Iyer");
		MockHttpSession session = login(mobileNumber, "secret");
		// Editing reuses the create JSP; its userBO model supplies the userId that turns the next
		// save into an update.
		UserBO userBO = (UserBO) mockMvc.perform(get("/user/editUserDetails.htm").session(session))
				.andExpect(forwardedUrl("/WEB-INF/views/user/createNewUser.jsp")).andReturn().getModelAndView().getModel().get("userBO");
		String newEmail = "lata" + mobileNumber + "@example.org";
		// No password is posted, and the later login with the first password shows an update
		// leaves it as it was.
		mockMvc.perform(post("/user/saveUserDetails.htm").session(session).param("userId", userBO.getUserId().toString())
				.param("fullName", "Lata N. Iyer").param("emailId", newEmail).param("mobileNumber", mobileNumber))
				.andExpect(redirectedUrl("/user/editUserDetails.htm?isSaveSuccess=true"));
		// The new address now belongs to the logged-in user, and the check does not count the
		// user's own address as a duplicate.
		mockMvc.perform(get("/ajaxuser/checkEmailIdExists.htm").session(session).param("emailId", newEmail))
				.andExpect(content().string("{\"isEmailIdDuplicate\":false}"));
		MockHttpSession newSession = login(newEmail, "secret");
		assertEquals("Lata N. Iyer", ((UserBO) newSession.getAttribute("userSessionBO")).getFullName());
		// the profile form posted again after a new login, which opened no page that sets the create or edit flow
		mockMvc.perform(post("/user/saveUserDetails.htm").session(newSession).param("userId", userBO.getUserId().toString())
				.param("fullName", "Lata Iyer").param("emailId", newEmail).param("mobileNumber", mobileNumber))
				.andExpect(redirectedUrl("/user/editUserDetails.htm?isSaveSuccess=true"));
	}

	@Test
	public void breadcrumbClickReopensARecordedPage() throws Exception {
		MockHttpSession session = login(registerUser("Anil Joshi"), "secret");
		// Each page opened here records a breadcrumb, so after the dashboard the count is 2.
		mockMvc.perform(get("/user/manageMyTeam.htm").session(session).param("societyID", "1"));
		mockMvc.perform(get("/common/myDashboard.htm").session(session));
		assertEquals(2, session.getAttribute("BREAD_CRUMB_CURRENT_COUNT"));
		// A breadcrumb click at index 1 reopens that page, cuts the count back to 1 and removes
		// the entry recorded after it.
		mockMvc.perform(get("/user/manageMyTeam.htm").session(session).param("IS_BREAD_CRUM_CLICK", "true").param("BREAD_CRUM_INDEX", "1"))
				.andExpect(forwardedUrl("/WEB-INF/views/user/manageMyTeam.jsp")).andExpect(request().sessionAttribute("BREAD_CRUMB_CURRENT_COUNT", 1));
		assertNull(session.getAttribute("BREAD_CRUMB_INDEX_2"));
	}
}
