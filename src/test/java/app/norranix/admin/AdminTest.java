/*
 * Runs the admin pages as an ordinary user, freshly registered and logged in before each test. It
 * covers the menu pages; advertisements, which are listed, deleted, saved with a cropped image
 * served to the login page, and moved between pages; TDS rates; letter folders; user search and
 * edit; system sub-ledgers in admin flow; society search; net-banking settings; and user grid
 * paging. The helpers view and grid wrap the forwarded-JSP and grid-row checks.
 */
package app.norranix.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.bo.AccountLedgerSubTypeStatutaryDetailsBO;
import app.norranix.admin.bo.LetterCirculerCategory;
import app.norranix.advertise.AdvertiseTestBase;
import app.norranix.advertise.bo.AdvertiseDetailsBO;
import app.norranix.incometax.bo.TDSPaymentTaxRateDetailsBO;
import app.norranix.society.bo.SocietyBO;
import app.norranix.user.bo.UserBO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Nothing in the application marks a user as site administrator: every logged-in user reaches the admin pages.
 */
public class AdminTest extends AdvertiseTestBase {

	/**
	 * Set by logIn before each test, so no test shares a user or session with another.
	 */
	private MockHttpSession session;

	@Before
	public void logIn() throws Exception {
		session = login(registerUser("Admin " + unique()), "secret");
	}

	private void view(String url, String view) throws Exception {
		// The expected forward is the view name with the /WEB-INF/views/ prefix and the .jsp
		// suffix.
		mockMvc.perform(get(url).session(session)).andExpect(forwardedUrl("/WEB-INF/views/" + view + ".jsp"));
	}

	private String grid(String url, String... params) throws Exception {
		// One page of 1000 rows, so the whole list comes back on a single page. Extra params
		// alternate name then value, and the rows are returned as JSON text for substring checks.
		MockHttpServletRequestBuilder request = get(url).session(session).param("page", "1").param("rows", "1000");
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return gridRows(request).toString();
	}

	@Test
	public void adm1MenuLeadsToThePlainPages() throws Exception {
		view("/admin/adminConfiguration.htm", "admin/adminConfiguration");
		view("/admin/manageStatutoryAccountListPage.htm", "admin/statutoryAccountListPage");
		view("/admin/manageLetterCircularTemplatePage.htm", "admin/letterCircularTemplatePage");
		view("/admin/manageUserPage.htm", "admin/manageUserPage");
		view("/admin/manageSocietyDashboard.htm", "admin/manageSocietyDashboardAdmin");
	}

	@Test
	public void adm2ListsAndDeletesAdvertisements() throws Exception {
		view("/admin/manageAdvertisementPage.htm", "admin/manageAdvertisementPage");
		Long id = saveAdvertisement("Listed " + unique(), AdvertiseDetailsBO.PROVIDER_TYPE_SPONSOR, AdvertiseDetailsBO.STATUS_INACTIVE).getAdvertiseDetailsId();
		// The substring ties the id to the row whose first cell starts with Listed.
		assertTrue(grid("/ajaxadmin/manageAdvertisementGridDetails.htm").contains("\"id\":" + id + ",\"cell\":[\"Listed"));
		mockMvc.perform(post("/ajaxadmin/deleteAdvertiseDetailsBO.htm").session(session).param("advertiseDetailsId", id.toString()));
		// The trailing comma after the id keeps, say, id 12 from matching a row with id 123.
		assertFalse(grid("/ajaxadmin/manageAdvertisementGridDetails.htm").contains("\"id\":" + id + ","));
	}

	@Test
	public void adm3AdvertisementFormAndItsCroppedImageOnThePage() throws Exception {
		// The form offers two page codes.
		assertEquals(2, ((List<?>) model(get("/admin/createAdvertisementDetailsPage.htm").session(session)).get("allPageCodeList")).size());
		String name = "Pictured " + unique();
		// pageCodeList gets two values in one parameter, and categoryList one.
		mockMvc.perform(post("/admin/saveAdvertisementDetailsPage.htm").session(session).param("providerName", name).param("providerTypeId", "1")
				.param("status", "1").param("pageCodeList", "1", "2").param("categoryList", "3"));
		// With no id, the edit page shows the advertisement that was just saved.
		AdvertiseDetailsBO saved = (AdvertiseDetailsBO) model(get("/admin/editAdvertisementDetailsPage.htm").session(session)).get("advertiseDetailsBO");
		assertEquals(2, saved.getPageCodeList().size());
		assertEquals(3, saved.getCategoryList().get(0).getId().intValue());

		// Crops the uploaded image at x 1, y 1, width 2, height 3 for this advertisement.
		mockMvc.perform(post("/ajaxadmin/saveAdvertiseSponsorCropImage.htm").session(session).param("fileName", uploadImage(session))
				.param("attachementEntityId", saved.getAdvertiseDetailsId().toString()).param("x", "1").param("y", "1").param("w", "2").param("h", "3"));
		// The public endpoint is called without a session; the ad is picked out by its unique
		// provider name.
		JSONObject shown = ((List<JSONObject>) json(get("/ajaxadvertise/getAdvertisementAndSponsoreImages.htm").param("pageName", "Login"))
				.getJSONArray("advertisement")).stream().filter(ad -> name.equals(ad.getString("providerName"))).findFirst().get();
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(mockMvc.perform(get("/uploads/" + shown.getString("imageName")))
				.andReturn().getResponse().getContentAsByteArray()));
		// The served image is 3 pixels high, the crop's h.
		assertEquals(3, image.getHeight());
	}

	@Test
	public void adm4TdsRatesOfANatureOfPayment() throws Exception {
		assertTrue(grid("/ajaxadmin/manageStatutoryAccountGridDetails.htm").contains("{\"id\":4,\"cell\":[\"194J\""));
		mockMvc.perform(get("/ajaxadmin/modifyAccountStatutoryRatePage.htm").session(session).param("tdsNatureOfPaymentId", "4"))
				.andExpect(forwardedUrl("/WEB-INF/views/admin/_AccountStatutoryRatePage.jsp"));
		assertEquals(3, ((List<?>) model(get("/ajaxadmin/addAccountStatutoryRateDetails.htm").session(session).param("tdsNatureOfPaymentId", "4"))
				.get("tdsDeducteeTypeBOList")).size());
		// An empty id adds a new rate for deductee type 3, from 01/04/2031, at 7.5.
		mockMvc.perform(post("/ajaxadmin/saveAccountStatutoryRateDetails.htm").session(session).param("tdsPaymentTaxRateDetailsId", "")
				.param("tdsNatureOfPaymentBO", "4").param("tdsDeducteeTypeBO", "3").param("applicableFromDate", "01/04/2031").param("taxRate", "7.5"));
		String rates = grid("/ajaxadmin/getStatutoryAccountRateGrid.htm", "tdsNatureOfPaymentId", "4");
		// Both greedy .* parts cut away everything but the id of the 7.5 row; with no such row,
		// the whole string would come back unchanged.
		String rateId = rates.replaceAll(".*\"id\":(\\d+),\"cell\":\\[\"Firm or others\",\"01/04/2031\",\"7.5\"\\].*", "$1");
		TDSPaymentTaxRateDetailsBO rate = (TDSPaymentTaxRateDetailsBO) model(get("/ajaxadmin/editAccountStatutoryRateDetails.htm").session(session)
				.param("tdsNatureOfPaymentId", "4").param("tdsPaymentTaxRateDetailsId", rateId)).get("tdsPaymentTaxRateDetailsBO");
		assertEquals(7.5, rate.getTaxRate(), 0);
		// Saving with rateId edits that rate to 10.
		mockMvc.perform(post("/ajaxadmin/saveAccountStatutoryRateDetails.htm").session(session).param("tdsPaymentTaxRateDetailsId", rateId)
				.param("tdsNatureOfPaymentBO", "4").param("tdsDeducteeTypeBO", "3").param("applicableFromDate", "01/04/2031").param("taxRate", "10"));
		String edited = grid("/ajaxadmin/getStatutoryAccountRateGrid.htm", "tdsNatureOfPaymentId", "4");
		assertTrue(edited.contains("{\"id\":" + rateId + ",\"cell\":[\"Firm or others\",\"01/04/2031\",\"10.0\"]}"));
		// "7.5" becomes "10.0", one character longer, so the edit replaced the row instead of
		// adding a second one.
		assertEquals(rates.length() + 1, edited.length());
	}

	@Test
	public void adm5LetterFolders() throws Exception {
		String folder = "Notices " + unique();
		mockMvc.perform(post("/ajaxadmin/saveLetterCircularFolderDetails.htm").session(session).param("categoryName", folder));
		List<LetterCirculerCategory> folders = (List<LetterCirculerCategory>) model(get("/ajaxadmin/getLetterCircularFolderDetailsList.htm")
				.session(session)).get("letterCirculerCategoryList");
		assertTrue(folders.stream().anyMatch(f -> f.getCategoryName().equals(folder)));
	}

	@Test
	public void adm6FindAUserAndEditItThroughTheUserForm() throws Exception {
		// registerUser returns the new user's mobile number, used below as the search key.
		String mobile = registerUser("Found User");
		view("/admin/manageUserPage.htm", "admin/manageUserPage");
		// A jqGrid search filter: mobileNumber contains the number. The number is unique, so
		// exactly one record matches.
		String filters = "{\"groupOp\":\"AND\",\"rules\":[{\"field\":\"mobileNumber\",\"op\":\"cn\",\"data\":\"" + mobile + "\"}]}";
		JSONObject found = json(get("/ajaxadmin/manageUsersGridDetails.htm").session(session).param("page", "1").param("rows", "20")
				.param("sidx", "fullName").param("sord", "asc").param("_search", "true").param("filters", filters));
		assertEquals(1, found.getInt("records"));
		String userId = found.getJSONArray("rows").getJSONObject(0).getString("id");
		assertEquals("Found User", ((UserBO) model(get("/admin/editUserDetailsPage.htm").session(session).param("userId", userId))
				.get("userBO")).getFullName());
		// The user form with isAdminEdit saves another user's details and redirects to the success
		// page; the grid then shows the new name.
		mockMvc.perform(post("/user/saveUserDetails.htm").session(session).param("isAdminEdit", "true").param("userId", userId)
				.param("fullName", "Renamed User").param("emailId", mobile + "@example.org").param("mobileNumber", mobile)
				.param("localeLanguageCode", "en")).andExpect(redirectedUrl("/user/saveUserDetailsSucess.htm"));
		assertTrue(gridRows(get("/ajaxadmin/manageUsersGridDetails.htm").session(session).param("page", "1").param("rows", "20")
				.param("_search", "true").param("filters", filters)).toString().contains("Renamed User"));
	}

	@Test
	public void adm7SystemSubLedgersInAdminFlow() throws Exception {
		view("/admin/manageLedgerPage.htm", "account/manageLedgerPage");
		// Opening the ledger page through the admin URL marks the session's model map as admin
		// flow.
		assertEquals(true, ((Map<?, ?>) session.getAttribute("sessionCommonModelMap")).get("isAdminFlow"));
		assertTrue(grid("/ajaxadmin/manageAdminSubLedgerGridDetails.htm", "accountLedgerTypeHeadId", "8")
				.contains("{\"id\":17,\"cell\":[\"Repairs Fund\",\"Active\"]}"));
		String pan = "PAN" + unique();
		// Resaves system sub-ledger 17 with its own title and a fresh PAN, which the edit form
		// returns along with isAdminFlow.
		mockMvc.perform(post("/ajaxadmin/saveAdminSubledgerDetailsPage.htm").session(session).param("assetsLookupId", "8")
				.param("accountLedgerSubTypeId", "17").param("ledgerTypeTitle", "Repairs Fund").param("panNumber", pan));
		Map<String, Object> form = model(get("/ajaxadmin/editSubledgerDetailsPage.htm").session(session).param("accountLedgerSubTypeId", "17"));
		assertEquals(true, form.get("isAdminFlow"));
		assertEquals(pan, ((AccountLedgerSubTypeStatutaryDetailsBO) form.get("accountLedgerSubTypeStatutaryDetailsBO")).getPanNumber());
	}

	@Test
	public void adm8FindSocietiesByName() throws Exception {
		String name = "Admin Find " + unique();
		Long societyId = createSociety(session, name);
		assertTrue(((List<SocietyBO>) model(get("/ajaxadmin/loadAllSociety.htm").session(session)).get("userSocietyList")).stream()
				.anyMatch(s -> s.getSocietyId().equals(societyId)));
		// The unique name makes the startsWith lookup return exactly one society, as id and name
		// only.
		assertEquals("[{\"societyId\":" + societyId + ",\"societyName\":\"" + name + "\"}]", json(get("/ajaxadmin/getAllSocietyDashboardListFromName.htm")
				.session(session).param("name_startsWith", name)).getJSONArray("society").toString());
		assertEquals(1, ((List<?>) model(get("/ajaxadmin/searchAllSocietyListFromName.htm").session(session).param("societyName", name))
				.get("userSocietyList")).size());
		// Searching and loading societies select none in the session.
		assertNull(session.getAttribute("SESSION_SELECTED_SOCIETY_ID"));
	}

	@Test
	public void adm9NetBankingOfASociety() throws Exception {
		Long societyId = createSociety(session, "Paying " + unique());
		Map<String, Object> page = model(get("/admin/manageNetBankingConfigurationPage.htm").session(session).param("societyID", societyId.toString())
				.param("pageMode", "editMode"));
		// The bank ledger list offered on the page includes sub-ledger 1.
		assertTrue(((List<AccountLedgerSubTypeBO>) page.get("bankLedgerList")).stream().anyMatch(l -> l.getAccountLedgerSubTypeId() == 1));
		// Neither the save nor the reload below carries a society id; both act on the society
		// opened by the editMode request above.
		mockMvc.perform(post("/admin/saveNetBankingConfigurationPage.htm").session(session).param("payULedgerBO", "1").param("payUMerchantKey", "key1")
				.param("payUMerchantSalt", "salt1")).andExpect(redirectedUrl("/admin/manageNetBankingConfigurationPage.htm?isSaveSuccess=true"));
		SocietyBO societyBO = (SocietyBO) model(get("/admin/manageNetBankingConfigurationPage.htm").session(session)).get("societyBO");
		// The three saved values are joined into one string so that a single assertion checks them
		// all.
		assertEquals("key1 salt1 1", societyBO.getPayUMerchantKey() + " " + societyBO.getPayUMerchantSalt() + " "
				+ societyBO.getPayULedgerBO().getAccountLedgerSubTypeId());
	}

	@Test
	public void savingAnAdvertisementAgainReplacesItsPages() throws Exception {
		String name = "Moved " + unique();
		AdvertiseDetailsBO saved = saveAdvertisement(name, AdvertiseDetailsBO.PROVIDER_TYPE_ADVERTISEMENT, AdvertiseDetailsBO.STATUS_ACTIVE);
		// Resaving with the id and only page code 2 replaces the earlier page list: afterwards the
		// ad shows for Login and not for Dashboard.
		mockMvc.perform(post("/admin/saveAdvertisementDetailsPage.htm").session(session).param("advertiseDetailsId", saved.getAdvertiseDetailsId()
				.toString()).param("providerName", name).param("providerTypeId", "1").param("status", "1").param("pageCodeList", "2"));
		assertFalse(json(get("/ajaxadvertise/getAdvertisementAndSponsoreImages.htm").param("pageName", "Dashboard")).toString().contains(name));
		assertTrue(json(get("/ajaxadvertise/getAdvertisementAndSponsoreImages.htm").param("pageName", "Login")).toString().contains(name));
	}

	@Test
	public void userGridShowsOnePageOfItsRows() throws Exception {
		registerUser("Paged User");
		view("/admin/manageUserPage.htm", "admin/manageUserPage");
		// Page 2 with one row, newest user first. At least the logged-in user and Paged User
		// exist, so records is above 1, and with one row per page total equals records.
		JSONObject page = json(get("/ajaxadmin/manageUsersGridDetails.htm").session(session).param("page", "2").param("rows", "1")
				.param("sidx", "userId").param("sord", "desc").param("_search", "false"));
		assertEquals(1, page.getJSONArray("rows").size());
		assertTrue(page.getInt("records") > 1);
		assertEquals(page.getInt("records"), page.getInt("total"));
	}
}
