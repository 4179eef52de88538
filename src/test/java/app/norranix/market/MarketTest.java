/*
 * Exercises the market pages end to end through MockMvc as a logged-in user. Advertisements are
 * saved first, then read back through the category list, the provider list of a category and the
 * detail page of one provider. A second test checks the fixed JSON that the REST category endpoint
 * answers.
 */
package app.norranix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import app.norranix.advertise.AdvertiseTestBase;
import app.norranix.advertise.bo.AdvertiseDetailsBO;
import app.norranix.advertise.bo.Category;

import java.util.List;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class MarketTest extends AdvertiseTestBase {

	@Test
	public void browseCategoriesProvidersAndOneProvider() throws Exception {
		MockHttpSession session = login(registerUser("Market User"), "secret");
		// The unique suffix keeps this run's providers apart from others in a shared database, so
		// the startsWith filter below counts only the rows made here.
		String name = "Plumber " + unique();
		AdvertiseDetailsBO active = saveAdvertisement(name, AdvertiseDetailsBO.PROVIDER_TYPE_ADVERTISEMENT, AdvertiseDetailsBO.STATUS_ACTIVE);
		// The inactive advertisement's name also starts with the active one's name. The count of 1
		// below therefore proves that the provider list leaves inactive advertisements out.
		saveAdvertisement(name + " gone", AdvertiseDetailsBO.PROVIDER_TYPE_ADVERTISEMENT, AdvertiseDetailsBO.STATUS_INACTIVE);
		List<Category> categories = (List<Category>) model(get("/ajaxmarket/loadCategory.mhtm").session(session)).get("categoryList");
		assertTrue(categories.stream().anyMatch(c -> c.getId() == 1 && c.getCategoryName().equals("Plumber")));
		List<AdvertiseDetailsBO> providers = (List<AdvertiseDetailsBO>) model(get("/ajaxmarket/getServicesProvider.mhtm").session(session)
				.param("categoryId", "1")).get("advertiseDetailsBOList");
		assertEquals(1, providers.stream().filter(p -> p.getProviderName().startsWith(name)).count());
		// The detail page is a POST keyed by the saved id, and its model must carry the active
		// advertisement's name back unchanged.
		assertEquals(name, ((AdvertiseDetailsBO) model(post("/market/localServiceDetailsPage.mhtm").session(session)
				.param("advertiseDetailsId", active.getAdvertiseDetailsId().toString())).get("advertiseDetailsBO")).getProviderName());
		// Category 2 is only checked to render the same list fragment view, with no assertion on
		// its rows.
		mockMvc.perform(get("/ajaxmarket/getServicesProvider.mhtm").session(session).param("categoryId", "2"))
				.andExpect(forwardedUrl("/WEB-INF/views/market/_serviceList.jsp"));
	}

	@Test
	public void restCategoryAnswersItsSample() throws Exception {
		MockHttpSession session = login(registerUser("Rest User"), "secret");
		JSONObject answer = json(get("/rest/market/category").session(session));
		assertEquals("[{\"categoryName\":\"test\"}]", answer.getJSONArray("catList").toString());
		assertEquals("testName", answer.getString("testName"));
		// A size of 3 means the answer holds catList, testName and success and no other keys.
		assertEquals(3, answer.size());
		assertTrue(answer.getBoolean("success"));
	}
}
