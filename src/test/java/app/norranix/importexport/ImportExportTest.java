/*
 * Runs each import the way the import page does. It downloads a template, writes rows below its
 * header with Apache POI, uploads the file and asks the server to process it. It then checks the
 * result on the module's own pages or, for the registers, by counting rows through Hibernate. The
 * class builds on BillTestBase, whose session, A and B Wing flats and billing helpers the tests
 * use. A single bad row must roll back the whole file, and a template with no rows must succeed
 * and add nothing.
 */
package app.norranix.importexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;

import app.norranix.bill.BillTestBase;
import app.norranix.society.bo.SocietyBuildingBO;
import app.norranix.user.bo.UserBO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import net.sf.json.JSONArray;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.util.NestedServletException;

/**
 * Each import as the page does it: download the template, fill rows below its header, upload the file, import it, then see the rows
 * where the module's own pages show them.
 */
public class ImportExportTest extends BillTestBase {

	/**
	 * Used only by registerCount, for the registers these tests do not read back from a page.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	private String societyId;

	@Before
	public void setSocietyId() {
		societyId = societyId(session).toString();
	}

	/** Fills the downloaded template with the rows (cells separated by ";"), uploads and imports it. */
	private void importRows(String template, String... rows) throws Exception {
		// Both the download endpoint and the attachment file name are built from the template
		// name. For example, Receipt gives downloadReceiptImportTemplate.htm and
		// ReceiptImportTemplate.xlsx.
		byte[] templateFile = mockMvc.perform(post("/ajaximportexport/download" + template + "ImportTemplate.htm").session(session))
				.andExpect(header().string("Content-Disposition", "attachment; filename=\"" + template + "ImportTemplate.xlsx\""))
				.andReturn().getResponse().getContentAsByteArray();
		ByteArrayOutputStream filled = new ByteArrayOutputStream();
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(templateFile))) {
			Sheet sheet = workbook.getSheetAt(0);
			for (int r = 0; r < rows.length; r++) {
				// Data starts at row index 1, leaving header row 0 as downloaded.
				Row row = sheet.createRow(r + 1);
				// The limit -1 keeps trailing empty cells, so "02/04/2030;Cash;Parking
				// Charges;300;Hall rent;1;;;" gives nine cells rather than six. Each row must have
				// as many cells as the header, and getLastCellNum is one past the header's last
				// index.
				String[] cells = rows[r].split(";", -1);
				assertEquals(sheet.getRow(0).getLastCellNum(), cells.length);
				for (int c = 0; c < cells.length; c++) {
					// Every cell, dates and amounts included, is written as text.
					row.createCell(c).setCellValue(cells[c]);
				}
			}
			workbook.write(filled);
		}
		// The upload returns the stored file name, which the process call then passes on.
		String fileName = json(multipart("/ajaxcommon/startUpload.htm").file(new MockMultipartFile("file", template + ".xlsx", null, filled.toByteArray()))
				.session(session)).getJSONArray("files").getJSONObject(0).getString("fileName");
		// Process endpoints take the template name, except User, whose endpoint is
		// processUsersImport. Each must answer success.
		mockMvc.perform(post("/ajaximportexport/process" + (template.equals("User") ? "Users" : template) + "Import.htm").session(session)
				.param("fileName", fileName)).andExpect(content().string("{\"success\":true}"));
	}

	/**
	 * Unlike the base grid helper, this sends only page and rows besides the one filter.
	 */
	private JSONArray grid(String url, String name, String value) throws Exception {
		return gridRows(get(url).session(session).param(name, value).param("page", "1").param("rows", "20"));
	}

	/**
	 * Counts a register's rows for this society. The entity name goes straight into the HQL, and
	 * this Hibernate session is opened and closed here, apart from the application's own.
	 */
	private long registerCount(String entity) {
		try (Session hibernateSession = sessionFactory.openSession()) {
			return (Long) hibernateSession.createQuery("select count(*) from " + entity + " where societyBO.societyId = :societyId")
					.setParameter("societyId", Long.valueOf(societyId)).uniqueResult();
		}
	}

	@Test
	public void importPageOpensForTheSelectedSociety() throws Exception {
		// Opening the page with a society id records it as the selected society in the session.
		mockMvc.perform(get("/importexport/manageImportPage.htm").session(session).param("societyID", societyId).param("pageMode", "editMode"))
				.andExpect(forwardedUrl("/WEB-INF/views/importexport/manageImportPage.jsp"));
		assertEquals(Long.valueOf(societyId), session.getAttribute("SESSION_SELECTED_SOCIETY_ID"));
	}

	@Test
	public void usersImportAndLogIn() throws Exception {
		String first = unique(), second = unique();
		// The third cell of each row is the unique value later used for search and login.
		// Searching by it finds the first user by full name, and the second user logs in with the
		// imported password.
		importRows("User", "Imported One;" + first + "@example.org;" + first + ";pw1;en", "Imported Two;" + second + "@example.org;" + second + ";pw2;en");
		assertEquals("Imported One", ((UserBO) model(get("/ajaxsociety/getUserByName.htm").session(session).param("userSearchName", first))
				.get("userBO")).getFullName());
		login(second, "pw2");
	}

	@Test
	public void societiesImportWithTheImporterAsAdmin() throws Exception {
		String prefix = "Imported" + unique();
		// A unique prefix keeps other societies out of the name search, which must return both
		// imported societies to the importer.
		importRows("Society", prefix + " One;Street 1;1;2026", prefix + " Two;Street 2;1;2027");
		assertEquals(2, json(get("/ajaxsociety/getUserSocietyDashboardListFromName.htm").session(session).param("name_startsWith", prefix))
				.getJSONArray("society").size());
	}

	@Test
	public void flatsImportIntoNewAndExistingBuildings() throws Exception {
		// A Wing gains a second level holding A-201. C Wing does not exist yet, so it is created
		// and shows last in the building list.
		importRows("Property", "A Wing;2;A-201;Shah;700;1;2;1;1", "C Wing;1;C-101;;650;1;2;1;1");
		JSONArray aLevels = json(get("/ajaxsociety/getAllBuildingLevels.htm").session(session).param("buildingNameId", aWingId.toString()))
				.getJSONArray("buildingLevelList");
		assertEquals(2, aLevels.size());
		assertEquals("A-201", cell(propertyGrid(session, aLevels.getJSONObject(1).getLong("buildingLevelId")), 0, 0));
		List<SocietyBuildingBO> buildings = (List<SocietyBuildingBO>) model(get("/society/manageAllBuilding.htm").session(session)).get("societyBuildingBOList");
		assertEquals("C Wing", buildings.get(buildings.size() - 1).getBuildingName());
	}

	@Test
	public void membersImportOntoFlats() throws Exception {
		String owner = registerUser("Imported Owner"), tenant = registerUser("Imported Tenant");
		// The second row names its building in lower case and its user by email, and both must
		// still resolve. The last cell gives member types 7 and 8.
		importRows("PropertyMember", "A Wing;A-101;" + owner + ";7", "b wing;B-101;" + tenant + "@example.org;8");
		assertEquals("Imported Owner", cell(grid("/ajaxsociety/getPropertyBasedUsersGrid.htm", "buildingLevelPropertyId", flatA.toString()), 0, 0));
		assertEquals("Imported Tenant", cell(grid("/ajaxsociety/getPropertyBasedUsersGrid.htm", "buildingLevelPropertyId", flatB.toString()), 0, 0));
	}

	@Test
	public void sinkingRegisterImports() throws Exception {
		importRows("SinkingRegister", "01/04/2030;Opening balance;50000", "01/05/2030;Contribution;1300");
		// Sinking-fund rows are counted directly through Hibernate.
		assertEquals(2, registerCount("SinkingFundRegisterBO"));
	}

	@Test
	public void investmentRegisterImports() throws Exception {
		importRows("InvestmentRegister", "01/04/2030;State Bank;100000;7.1;01/04/2031", "15/06/2030;Post Office;25000;6.8;15/06/2032");
		// Investment rows are counted the same way.
		assertEquals(2, registerCount("InvestmentRegisterBO"));
	}

	@Test
	public void receiptsImportAsReceiptVouchers() throws Exception {
		importRows("Receipt", "01/04/2030;Bank Account;Interest on Bank Deposits;1200;Q1 interest;2;CH-1;01/04/2030;State Bank",
				"02/04/2030;Cash;Parking Charges;300;Hall rent;1;;;");
		// The receipt grid lists the later receipt first: row 0 is the 02/04 cash receipt, and row
		// 1 holds the 1200.0 amount.
		JSONArray receipts = grid("/ajaxaccount/getSocietyReceiptEntryGrid.htm", "societyID", societyId);
		assertEquals(2, receipts.size());
		assertEquals("1200.0", cell(receipts, 1, 3));
		assertEquals("Cash", cell(receipts, 0, 2));
	}

	@Test
	public void paymentsImportAsPaymentVouchers() throws Exception {
		importRows("Payment", "03/04/2030;Cash;Electricity;450;April bill;1;;;", "04/04/2030;Bank Account;Electricity;900;May bill;2;CH-2;04/04/2030;State Bank");
		JSONArray payments = grid("/ajaxaccount/getSocietyPaymentEntryGrid.htm", "societyID", societyId);
		assertEquals(2, payments.size());
		// Payments list the same way, with the 04/04 May bill first.
		assertEquals("May bill", cell(payments, 0, 4));
	}

	@Test
	public void memberReceiptsPayTheLatestBills() throws Exception {
		// Generates bills dated 01/04/2030 before the receipts are imported. Each flat's receipt
		// grid then shows the paid amount in its sixth cell.
		regularTemplate();
		generate(1, "01/04/2030");
		importRows("MemberReceipt", "A Wing;A-101;10/04/2030;1000;1;;;;April", "B Wing;B-101;11/04/2030;500;1;;;;April");
		assertEquals("1000.0", cell(grid("/ajaxcollection/viewPropertyAllPaymentReceiptGrid.htm", "propertyId", flatA.toString()), 0, 5));
		assertEquals("500.0", cell(grid("/ajaxcollection/viewPropertyAllPaymentReceiptGrid.htm", "propertyId", flatB.toString()), 0, 5));
	}

	@Test
	public void aFailingRowUndoesTheWholeFile() throws Exception {
		String owner = registerUser("Kept Out");
		try {
			// The second row names a flat that does not exist, and the failure reaches the test
			// wrapped in NestedServletException. A-101 still has no members afterwards, so the
			// first row was undone as well.
			importRows("PropertyMember", "A Wing;A-101;" + owner + ";7", "A Wing;A-999;" + owner + ";7");
			fail();
		} catch (NestedServletException e) {
			assertEquals("Not found: A Wing A-999", e.getCause().getMessage());
		}
		assertEquals(0, grid("/ajaxsociety/getPropertyBasedUsersGrid.htm", "buildingLevelPropertyId", flatA.toString()).size());
	}

	@Test
	public void emptyTemplateAddsNothing() throws Exception {
		// Templates uploaded with no rows still process with success. No receipts appear and A
		// Wing keeps its single level.
		importRows("Receipt");
		importRows("Property");
		assertEquals(0, grid("/ajaxaccount/getSocietyReceiptEntryGrid.htm", "societyID", societyId).size());
		assertEquals(1, json(get("/ajaxsociety/getAllBuildingLevels.htm").session(session).param("buildingNameId", aWingId.toString()))
				.getJSONArray("buildingLevelList").size());
	}
}
