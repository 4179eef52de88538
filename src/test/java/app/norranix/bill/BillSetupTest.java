/*
 * Exercises the setup a treasurer does before any bills exist. It covers templates of both bill
 * types, their columns and flat assignments, time-specific fields with their months and per-flat
 * amounts, and bill policies. Each test works in the fresh society from BillTestBase and checks
 * results through the pages' models, the session map or the grid JSON.
 */
package app.norranix.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import app.norranix.bill.bo.BillPolicyType;
import app.norranix.bill.bo.BillTemplateBO;
import app.norranix.bill.bo.SocietyTemplateFieldBO;
import app.norranix.society.bo.SocietyPolicyBO;
import app.norranix.society.bo.SocietyPropertyBO;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.junit.Test;

/** BIL-1 to BIL-7: templates, their columns and flats, time-specific fields and their amounts, policies. */
public class BillSetupTest extends BillTestBase {

	@Test
	public void billHome() throws Exception {
		// The dashboard must render for a logged-in treasurer in a society.
		mockMvc.perform(get("/bill/manageBillDashboard.htm").session(session)).andExpect(forwardedUrl("/WEB-INF/views/bill/manageBillDashboard.jsp"));
	}

	@Test
	public void templatesOfEachTypeAreKeptApart() throws Exception {
		// Types 1 and 2 go to the regular and supplementary lists respectively.
		Long regularId = createTemplate(1, "Monthly");
		Long supplementaryId = createTemplate(2, "Repairs");
		// createTemplate visits the list page of its type, and the last visit was the
		// supplementary list, so the session map now holds type 2.
		assertEquals(2, ((Map<?, ?>) session.getAttribute("sessionCommonModelMap")).get("memberBillType"));
		// Posting an existing billTemplateId renames that template rather than adding one, so the
		// supplementary list still has one entry.
		mockMvc.perform(post("/bill/saveSocietyBillTemplateDetails.htm").session(session).param("memberBillType", "2")
				.param("billTemplateId", supplementaryId.toString()).param("billTemplateName", "Major Repairs"));
		List<BillTemplateBO> templates = (List<BillTemplateBO>) model(get("/bill/manageAllSupplementaryBillTemplates.htm").session(session))
				.get("billTemplateBOList");
		assertEquals(1, templates.size());
		assertEquals("Major Repairs", templates.get(0).getBillTemplateName());
		templates = (List<BillTemplateBO>) model(get("/bill/manageAllBillTemplates.htm").session(session)).get("billTemplateBOList");
		// The regular list shows only the regular template.
		assertEquals(regularId, templates.get(0).getBillTemplateId());
	}

	@Test
	public void templateColumnsAreAddedChangedAndRetired() throws Exception {
		Long templateId = regularTemplate();
		// The rows follow the order the fields were added, so row 1 is Sinking Fund.
		JSONArray rows = json(get("/ajaxbill/getBillFieldsdByTemplateId.htm").session(session).param("billTemplateId", templateId.toString()))
				.getJSONArray("rows");
		assertEquals("Sinking Fund", cell(rows, 1, 0));
		assertEquals("2", cell(rows, 1, 2));
		// oper=del with a field id removes that column, here Maintenance.
		mockMvc.perform(post("/ajaxbill/saveBillTemplateField.htm").session(session).param("societyTemplateFiledId", rows.getJSONObject(0).getString("id"))
				.param("oper", "del"));
		assertEquals(1, json(get("/ajaxbill/getBillFieldsdByTemplateId.htm").session(session).param("billTemplateId", templateId.toString()))
				.getJSONArray("rows").size());
		// The lowercase "sin" still finds "Sinking Fund", and the deleted Maintenance column does
		// not come back.
		assertEquals("[\"Sinking Fund\"]", json(get("/ajaxbill/getAllBillTemplateFieldsByFieldName.htm").session(session).param("name_startsWith", "sin"))
				.getString("templateFields"));
		// A plain GET of the save URL only sends the user on to the assignment page.
		mockMvc.perform(get("/bill/saveBillTemplateField.htm").session(session)).andExpect(redirectedUrl("/bill/assignBillTemplateToPropertyPage.htm"));
	}

	@Test
	public void templateIsAssignedToFlats() throws Exception {
		Long regularId = regularTemplate();
		Long supplementaryId = createTemplate(2, "Repairs");
		// Only flat B gets the supplementary template, while both flats carry the regular one.
		assign(supplementaryId, 2, flatB.toString());
		mockMvc.perform(get("/bill/assignBillTemplateToPropertyPage.htm").session(session))
				.andExpect(forwardedUrl("/WEB-INF/views/bill/assignBillTemplateToPropertyPage.jsp"));
		// Row 1 is flat B. Cell 3 shows its regular template and cell 4 its supplementary one.
		JSONArray rows = gridRows(get("/ajaxbill/getSocietyPropertiesGridForBillTemplateAssign.htm").session(session).param("page", "1").param("rows", "20"));
		assertEquals("B-101", cell(rows, 1, 1));
		assertEquals("Monthly", cell(rows, 1, 3));
		assertEquals("Repairs", cell(rows, 1, 4));
		// Flat A has no supplementary template, so its cell 4 is empty, not missing.
		assertEquals("", cell(rows, 0, 4));
		mockMvc.perform(get("/bill/saveBillTemplateAssignPage.htm").session(session))
				.andExpect(redirectedUrl("/bill/assignBillTemplateToPropertyPage.htm?isSaveSuccess=true"));
		// The flat's own edit page must report the regular template assigned earlier.
		assertEquals(regularId, ((SocietyPropertyBO) model(get("/ajaxsociety/editBuildingLevelPropertiesPage.htm").session(session)
				.param("buildingLevelPropertyId", flatA.toString()).param("buildingLevelDisplayName", "A")).get("societyPropertyBO")).getBillTemplateBO().getBillTemplateId());
	}

	@Test
	public void timeSpecificFieldKeepsItsMonths() throws Exception {
		Long fieldId = timeSpecificField("Lift Repair", "01/04/2030");
		// No id is passed; the edit page uses the field that the save recorded in the session.
		Map<String, Object> model = model(get("/bill/editDynamicBillTemplateField.htm").session(session));
		assertEquals("Lift Repair", ((SocietyTemplateFieldBO) model.get("societyTemplateFieldBO")).getFieldName());
		// Months are stored and shown as the month label, for example Apr-2030.
		assertEquals(List.of(monthDetail("01/04/2030")), model.get("selectedMonthList"));
		// Saving with the existing id replaces April with May instead of adding a second field.
		mockMvc.perform(post("/bill/saveDynamicBillTemplateField.htm").session(session).param("societyTemplateFiledId", fieldId.toString())
				.param("fieldName", "Lift Repair").param("fieldValue", "0").param("memberBillType", "1").param("monthDetail", monthDetail("01/05/2030")));
		JSONArray rows = gridRows(get("/ajaxbill/showSocietyDynamicTemplateFieldGrid.htm").session(session).param("page", "1").param("rows", "20"));
		// One row after the save confirms an update, not a copy.
		assertEquals(1, rows.size());
		assertEquals(monthDetail("01/05/2030"), cell(rows, 0, 3));
	}

	@Test
	public void timeSpecificFieldAmountIsSetForTheFlatsOfABuilding() throws Exception {
		Long fieldId = timeSpecificField("Lift Repair", "01/04/2030");
		mockMvc.perform(get("/bill/getIndividualDynamicBillFieldValueConfigurationPage.htm").session(session).param("societyTemplateFiledId", fieldId.toString()))
				.andExpect(forwardedUrl("/WEB-INF/views/bill/individualDynamicBillFieldValueConfigurationPage.jsp"));
		// Only flat A gets a value; flat B is left unset.
		mockMvc.perform(post("/ajaxbill/saveIndividualDynamicBillFieldValueConfigurationPage.htm").session(session)
				.param("societyTemplateFieldId", fieldId.toString()).param("societyPropertyId", flatA.toString()).param("fieldMappingValue", "500"));
		Map<String, Object> model = model(get("/ajaxbill/getIndividualDynamicBillFieldValueConfigurationFromBuildingIds.htm").session(session)
				.param("societyTemplateFieldId", fieldId.toString()).param("ids", aWingId.toString()));
		assertEquals(1, ((List<?>) model.get("societyPropertyBOList")).size());
		assertEquals(Map.of(flatA, 500.0), model.get("fieldMappingValueMap"));
		// Listing by property structure id 2 returns both flats.
		model = model(get("/ajaxbill/getIndividualDynamicBillFieldValueConfigurationFromPropertyStructureIds.htm").session(session)
				.param("societyTemplateFieldId", fieldId.toString()).param("ids", "2"));
		assertEquals(2, ((List<?>) model.get("societyPropertyBOList")).size());
	}

	@Test
	public void policiesAreSetForEachBillType() throws Exception {
		// The policy is set only for bill type 2, the supplementary bills.
		setPolicy(BillPolicyType.BILL_GENERATION_CYCLE, 2, "3");
		List<SocietyPolicyBO> policies = (List<SocietyPolicyBO>) model(get("/bill/managePolicyPage.htm").session(session)).get("societyPolicyBOList");
		// The page lists 14 policies, and the cycle policy is at index 5.
		assertEquals(14, policies.size());
		SocietyPolicyBO cycle = policies.get(5);
		assertEquals(BillPolicyType.BILL_GENERATION_CYCLE, cycle.getPolicyMasterBO().getPolicyMasterId());
		assertEquals("3", cycle.getPolicyValue());
		// A value set through the page is flagged as custom.
		assertTrue(cycle.getIsCustomValue());
		// The entry before it has no value in this fresh society.
		assertEquals(null, policies.get(4).getPolicyValue());
	}
}
