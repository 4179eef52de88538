/*
 * Checks that the advertisement lookup returns a page's active advertisements and sponsors to a
 * request that carries no session. Three records share one unique name root, so the test can pick
 * out its own entries from whatever else the database holds.
 */
package app.norranix.advertise;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import app.norranix.advertise.bo.AdvertiseDetailsBO;

import net.sf.json.JSONObject;

import org.junit.Test;

public class AdvertiseTest extends AdvertiseTestBase {

	@Test
	public void aPageShowsItsActiveAdvertisementsAndSponsorsWithoutLogin() throws Exception {
		// The unique suffix keeps this run's names apart from records left by other tests.
		String name = "Ad " + unique();
		saveAdvertisement(name, AdvertiseDetailsBO.PROVIDER_TYPE_ADVERTISEMENT, AdvertiseDetailsBO.STATUS_ACTIVE);
		saveAdvertisement(name + " sponsor", AdvertiseDetailsBO.PROVIDER_TYPE_SPONSOR, AdvertiseDetailsBO.STATUS_ACTIVE);
		saveAdvertisement(name + " old", AdvertiseDetailsBO.PROVIDER_TYPE_ADVERTISEMENT, AdvertiseDetailsBO.STATUS_INACTIVE);
		JSONObject dashboard = json(get("/ajaxadvertise/getAdvertisementAndSponsoreImages.htm").param("pageName", "Dashboard"));
		// The name is wrapped in quotes so that it matches only a whole array entry, not the
		// longer "sponsor" or "old" names built from the same root.
		assertTrue(dashboard.getJSONArray("advertisement").toString().contains("\"" + name + "\""));
		assertTrue(dashboard.getJSONArray("sponsor").toString().contains("\"" + name + " sponsor\""));
		// The inactive record must not appear anywhere in the response, in either array.
		assertFalse(dashboard.toString().contains(name + " old"));
		// The records are attached only to the Dashboard page code, so the Login page must not
		// list any of them.
		assertFalse(json(get("/ajaxadvertise/getAdvertisementAndSponsoreImages.htm").param("pageName", "Login")).toString().contains(name));
		mockMvc.perform(get("/ajaxadvertise/getAdvertisement.htm").param("pageName", "Dashboard"))
				.andExpect(forwardedUrl("/WEB-INF/views/common/advertisement.jsp"));
	}
}
