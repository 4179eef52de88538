/*
 * Saves an advertisement through the administration form as a logged-in admin, then reads the
 * saved record back from the edit page's model. Tests call it with a provider type and a status,
 * and the page and category are fixed.
 */
package app.norranix.advertise;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.advertise.bo.AdvertiseDetailsBO;
import app.norranix.society.SocietyTestBase;

import org.springframework.mock.web.MockHttpSession;

/**
 * Advertisements are entered on the site administration's form (ADM-3).
 */
public abstract class AdvertiseTestBase extends SocietyTestBase {

	/**
	 * Filled on first use and then reused, so each test instance registers and logs in its admin
	 * only once.
	 */
	private MockHttpSession admin;

	/** An advertisement shown on the Dashboard page (id 1) and listed under Plumber (id 1). */
	protected AdvertiseDetailsBO saveAdvertisement(String providerName, Integer providerTypeId, Integer status) throws Exception {
		// JUnit builds a new instance for each test method, so this login happens at most once per
		// test.
		if (admin == null) {
			admin = login(registerUser("Site Admin"), "secret");
		}
		// The redirect with isSaveSuccess=true is what confirms the save; any other outcome makes
		// the call throw before the read-back.
		mockMvc.perform(post("/admin/saveAdvertisementDetailsPage.htm").session(admin).param("providerName", providerName)
				.param("advertiseTitle", "Repairs").param("providerTypeId", providerTypeId.toString()).param("status", status.toString())
				.param("pageCodeList", "1").param("categoryList", "1"))
				.andExpect(redirectedUrl("/admin/editAdvertisementDetailsPage.htm?isSaveSuccess=true"));
		// Reads the record from the edit page the save redirected to, reusing the admin session
		// that save request used.
		return (AdvertiseDetailsBO) model(get("/admin/editAdvertisementDetailsPage.htm").session(admin)).get("advertiseDetailsBO");
	}
}
