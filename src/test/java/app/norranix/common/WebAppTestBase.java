/*
 * Builds MockMvc over the application's real web context and its two request filters. It also
 * gives subclasses ways to make unique numbers, register users and log them in. Each test gets a
 * fresh MockMvc from setUpMockMvc. A default request post-processor copies a logged-in session's
 * token into a header on every request, so later calls made with the session from login pass the
 * token the way pages do.
 */
package app.norranix.common;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import app.norranix.common.filter.RequestHandlerFilter;
import app.norranix.common.filter.ThreadLocalFilter;

import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The real web application context and filters, as web.xml joins them, against the database of scripts/db.sh.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("file:src/main/webapp/WEB-INF/spring-servlet.xml")
public abstract class WebAppTestBase {

	/**
	 * The counter starts at the current milliseconds modulo 1,000,000,000, multiplied by 10. For
	 * example, 123456789 gives a first unique() of 1234567891. It is static, so it is shared by
	 * every test class in the JVM.
	 */
	private static final AtomicLong UNIQUE = new AtomicLong(System.currentTimeMillis() % 1000000000L * 10);

	@Autowired
	protected WebApplicationContext context;

	protected MockMvc mockMvc;

	@Before
	public void setUpMockMvc() throws Exception {
		// The request handler filter is initialised by hand with the context's servlet context
		// before it is registered.
		RequestHandlerFilter requestHandlerFilter = new RequestHandlerFilter();
		requestHandlerFilter.init(new MockFilterConfig(context.getServletContext()));
		// The default request's post-processor runs on every request this MockMvc performs.
		mockMvc = MockMvcBuilders.webAppContextSetup(context).defaultRequest(get("/").with(request -> {
			// as the pages do, a request of a logged-in session carries its token unless it names one itself
			HttpSession session = request.getSession(false);
			// The token is added only when the session exists and holds a token, and only when the
			// request has not already set the header itself.
			if (session != null && session.getAttribute("sessionCurrentTokenID") != null && request.getHeader("sessionCurrentTokenID") == null) {
				request.addHeader("sessionCurrentTokenID", session.getAttribute("sessionCurrentTokenID"));
			}
			return request;
		}))
				.addFilter(requestHandlerFilter, "*.htm", "*.mhtm", "/rest/*")
				.addFilter(new ThreadLocalFilter(), "*.htm", "*.mhtm", "/rest/*").build();
	}

	/**
	 * The counter is atomic and only increases, so each call returns a new value, even across
	 * threads.
	 */
	protected static String unique() {
		return String.valueOf(UNIQUE.incrementAndGet());
	}

	/** Registers a user through the registration page and returns its mobile number (the password is "secret"). */
	protected String registerUser(String fullName) throws Exception {
		// The unique number serves as the mobile number, the login name, and the local part of the
		// email address.
		String mobileNumber = unique();
		MockHttpSession session = new MockHttpSession();
		// The create page is requested on the same session before the save is posted.
		mockMvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get("/user/createNewUser.htm").session(session));
		mockMvc.perform(post("/user/saveUserDetails.htm").session(session).param("fullName", fullName)
				.param("emailId", mobileNumber + "@example.org").param("mobileNumber", mobileNumber).param("password", "secret")
				.param("localeLanguageCode", "en"));
		return mobileNumber;
	}

	/**
	 * Fails unless authentication answers {"success":true}. The returned session is the one that
	 * carries the login for later requests.
	 */
	protected MockHttpSession login(String loginName, String password) throws Exception {
		MockHttpSession session = new MockHttpSession();
		mockMvc.perform(post("/ajaxuser/authenticateUser.htm").session(session).param("login", loginName).param("password", password))
				.andExpect(content().string("{\"success\":true}"));
		return session;
	}
}
