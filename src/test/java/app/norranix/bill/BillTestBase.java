/*
 * Sets up a society with one flat in each of two wings for a logged-in treasurer. It also gives
 * the bill tests short helpers that drive the same pages a treasurer would. The helpers share the
 * session field, and several of them first open a page so that the session holds the context the
 * following post relies on. Results come back from redirect URLs, the pages' models, the session
 * map or grid JSON.
 */
package app.norranix.bill;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.bill.bo.BillTemplateBO;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.society.SocietyTestBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.json.JSONArray;

import org.junit.Before;
import org.springframework.mock.web.MockHttpSession;

/**
 * A society with two wings of one 650 sq ft flat each, and the treasurer's bill steps as the pages take them.
 */
public abstract class BillTestBase extends SocietyTestBase {

	/**
	 * The treasurer's session, used by every helper; it is set up before each test.
	 */
	protected MockHttpSession session;
	/**
	 * Kept so tests can query properties by building.
	 */
	protected Long aWingId;
	/**
	 * Flat A-101 in A Wing.
	 */
	protected Long flatA;
	/**
	 * Flat B-101 in B Wing; a different building from flat A.
	 */
	protected Long flatB;

	@Before
	public void setUpSociety() throws Exception {
		// A new user and society per test keeps tests from sharing data, since the society name is
		// made unique.
		session = login(registerUser("Treasurer"), "secret");
		createSociety(session, "Bill Society " + unique());
		aWingId = addBuilding(session, "A Wing");
		flatA = addProperty(session, addLevel(session, aWingId), "A-101");
		flatB = addProperty(session, addLevel(session, addBuilding(session, "B Wing")), "B-101");
	}

	/** The members' dues head of this year's balance sheet: what the flats' ledgers hold. */
	protected double membersDues() throws Exception {
		// Sets the account period to the fiscal year of today's date so that the balance sheet
		// covers the current bills.
		mockMvc.perform(post("/ajaxaccount/updateAccountSettingSocietyCurrentPeriod.htm").session(session)
				.param("currentFiscalYear", CommonUtilImpl.returnFiscalYear(new Date()).toString()));
		double membersDues = 0;
		for (Map<String, Object> head : (List<Map<String, Object>>) model(get("/account/viewBalanceSheetPage.htm").session(session)).get("assetsHeadList")) {
			// The ids are compared as Long, so only a Long 3 matches. Heads with other ids add
			// nothing.
			membersDues += head.get("accountLedgerHeadId").equals(3L) ? (Double) head.get("amount") : 0;
		}
		return membersDues;
	}

	/** The text of the first page of the report under "jp", cells separated by |. */
	protected static String reportText(Map<String, Object> model) {
		StringBuilder text = new StringBuilder();
		// Only the first page is read, and elements other than text are skipped.
		for (JRPrintElement element : ((JasperPrint) model.get("jp")).getPages().get(0).getElements()) {
			if (element instanceof JRPrintText) {
				// A bar follows every cell, the last one included, so "Total" and its amount read
				// as "|Total|2,300|".
				text.append(((JRPrintText) element).getFullText()).append('|');
			}
		}
		return text.toString();
	}

	protected static String monthDetail(String period) throws Exception {
		// Turns "01/04/2030" into the month label, for example Apr-2030. The month name follows
		// the default locale.
		return new SimpleDateFormat("MMM-yyyy").format(new SimpleDateFormat("dd/MM/yyyy").parse(period));
	}

	protected Long createTemplate(int memberBillType, String name) throws Exception {
		// Opening the list page for the type first records that type in the session for the save
		// that follows.
		mockMvc.perform(get(memberBillType == 1 ? "/bill/manageAllBillTemplates.htm" : "/bill/manageAllSupplementaryBillTemplates.htm").session(session));
		mockMvc.perform(post("/bill/saveSocietyBillTemplateDetails.htm").session(session).param("memberBillType", String.valueOf(memberBillType))
				.param("billTemplateId", "").param("billTemplateName", name));
		// The newest template is taken to be last in the list.
		List<BillTemplateBO> templates = (List<BillTemplateBO>) model(get("/bill/manageSocietyBillTemplateFieldPage.htm").session(session)).get("billTemplateBOList");
		return templates.get(templates.size() - 1).getBillTemplateId();
	}

	protected void addField(Long templateId, String name, String value, String calculationType) throws Exception {
		// An empty field id makes a new column. Calculation type 1 is a fixed amount per flat and
		// type 2 an amount per sq ft.
		mockMvc.perform(post("/ajaxbill/saveBillTemplateField.htm").session(session).param("billTemplateId", templateId.toString())
				.param("societyTemplateFiledId", "").param("fieldName", name).param("fieldValue", value).param("fieldCalculationType", calculationType));
	}

	protected void assign(Long templateId, int memberBillType, String propertyIds) throws Exception {
		// propertyIds is a comma-separated list of flat ids.
		mockMvc.perform(post("/ajaxbill/assignBillTemplateToProperties.htm").session(session).param("templateID", templateId.toString())
				.param("propertyIds", propertyIds).param("memberBillType", String.valueOf(memberBillType)));
	}

	/** A regular template: 1000 a flat plus 2 a sq ft, for both flats. */
	protected Long regularTemplate() throws Exception {
		Long templateId = createTemplate(1, "Monthly");
		addField(templateId, "Maintenance", "1000", "1");
		addField(templateId, "Sinking Fund", "2", "2");
		assign(templateId, 1, flatA + "," + flatB);
		return templateId;
	}

	/** Creates a time-specific field of the period's month; returns its id. */
	protected Long timeSpecificField(String name, String period) throws Exception {
		// The two page visits come before the save, as the pages take them, before the save posts
		// the field.
		mockMvc.perform(get("/bill/configureBillTemplateTimeSpecificField.htm").session(session));
		mockMvc.perform(get("/bill/createDynamicBillTemplateField.htm").session(session));
		mockMvc.perform(post("/bill/saveDynamicBillTemplateField.htm").session(session).param("fieldName", name).param("fieldValue", "0")
				.param("memberBillType", "1").param("monthDetail", monthDetail(period)))
				.andExpect(redirectedUrl("/bill/editDynamicBillTemplateField.htm?isSaveSuccess=true"));
		// The save leaves the new field's id in the session map, and that id is what this method
		// returns.
		return (Long) ((Map<?, ?>) session.getAttribute("sessionCommonModelMap")).get("societyTemplateFiledId");
	}

	protected void setPolicy(long policyMasterId, int memberBillType, String value) throws Exception {
		// valueForMemberType picks which bill type the policy value applies to.
		mockMvc.perform(post("/bill/saveSocietyPolicyDetails.htm").session(session).param("policyMasterId", String.valueOf(policyMasterId))
				.param("valueForMemberType", String.valueOf(memberBillType)).param("policyValue", value));
	}

	/** Generates the period's bills; returns where the page redirects. */
	protected String generate(int memberBillType, String period) throws Exception {
		// Returns the redirect target or the error redirect; it is null if the action does not
		// redirect.
		return mockMvc.perform(get("/bill/generateSocietyBillAction.htm").session(session).param("memberBillType", String.valueOf(memberBillType))
				.param("period", period)).andReturn().getResponse().getRedirectedUrl();
	}

	/** The bills grid of a period: cells billNumber, building, flat, amount, previous dues, interest, total. */
	protected JSONArray bills(int memberBillType, String period) throws Exception {
		// Opens the bill page before querying the grid, whose request carries the period and type.
		mockMvc.perform(get("/bill/showSocietyBillPage.htm").session(session));
		// Only the first 20 rows are returned, which covers both flats.
		return gridRows(get("/ajaxbill/showPropertyBillDetailsGrid.htm").session(session).param("period", period)
				.param("memberBillType", String.valueOf(memberBillType)).param("page", "1").param("rows", "20"));
	}

	protected String cell(JSONArray rows, int row, int cell) {
		// Numbers come back as strings, for example "2300.0".
		return rows.getJSONObject(row).getJSONArray("cell").getString(cell);
	}
}
