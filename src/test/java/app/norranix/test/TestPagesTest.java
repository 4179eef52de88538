/*
 * Checks the test pages of the app. It covers a paged and sorted user grid, two drag-and-drop
 * views, and sending an SMS through a gateway stubbed with the JDK HTTP server. The SMS test
 * starts the stub before its request and stops it in a finally block, so the port is freed even
 * when an assertion fails.
 */
package app.norranix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import app.norranix.society.SocietyTestBase;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class TestPagesTest extends SocietyTestBase {

	@Test
	public void userGridSortsAndCountsAPartlyFilledLastPage() throws Exception {
		MockHttpSession session = login(registerUser("Grid User"), "secret");
		mockMvc.perform(get("/test/testToolbarGridStart.htm").session(session)).andExpect(forwardedUrl("/WEB-INF/views/test/toolbarGrid.jsp"));
		JSONObject grid = json(get("/test/testUsergrid.htm").session(session).param("page", "1").param("rows", "2").param("sidx", "userId")
				.param("sord", "desc"));
		long records = grid.getLong("records");
		// With 2 rows per page the page count is the records divided by 2, rounded up. For
		// example, 5 records give (5 + 1) / 2 = 3 pages, and 4 give 2.
		assertEquals((records + 1) / 2, grid.getLong("total"));
		assertEquals(2, grid.getJSONArray("rows").size());
		// Sorting by userId in descending order must put the larger id first.
		assertTrue(grid.getJSONArray("rows").getJSONObject(0).getLong("id") > grid.getJSONArray("rows").getJSONObject(1).getLong("id"));
	}

	@Test
	public void dragAndDropPages() throws Exception {
		MockHttpSession session = login(registerUser("Drag User"), "secret");
		mockMvc.perform(get("/test/testDragAndDrop.htm").session(session)).andExpect(forwardedUrl("/WEB-INF/views/test/dragDropPage.jsp"));
		mockMvc.perform(get("/test/dragOnElementPage.htm").session(session)).andExpect(forwardedUrl("/WEB-INF/views/test/dragOnElementPage.jsp"));
	}

	@Test
	public void smsGoesFromTheServerToTheGatewayOfTheSettings() throws Exception {
		List<String> gatewayQueries = new ArrayList<String>();
		// The stub listens on localhost 9090 at /pushsms.php. It records a query only if the app's
		// SMS settings point there.
		HttpServer gateway = HttpServer.create(new InetSocketAddress("localhost", 9090), 0);
		gateway.createContext("/pushsms.php", exchange -> {
			gatewayQueries.add(exchange.getRequestURI().getRawQuery());
			// The stated length of 2 matches the two bytes of "OK" written next.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("OK".getBytes());
			exchange.close();
		});
		gateway.start();
		try {
			MockHttpSession session = login(registerUser("Sms User"), "secret");
			mockMvc.perform(post("/test/sendSmsMessage.htm").session(session).param("number", "9800000000").param("message", "Meeting at 6"))
					.andExpect(content().string("OK"));
			// The whole raw query is compared as one string, so its parameter order matters. The
			// space in the message must arrive form-encoded as +.
			assertEquals(Arrays.asList("username=YOUR_SMS_USERNAME&api_password=YOUR_SMS_API_PASSWORD&sender=SMSSENDER&to=9800000000"
					+ "&message=Meeting+at+6&priority=1"), gatewayQueries);
		} finally {
			gateway.stop(0);
		}
	}
}
