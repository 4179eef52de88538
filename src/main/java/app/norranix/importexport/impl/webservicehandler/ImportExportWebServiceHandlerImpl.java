/*
 * Builds one-sheet Excel templates whose header cells are request parameter names, and imports
 * filled-in sheets by turning each non-blank row into a parameter map keyed by those names.
 * readRows does the reading and then discards the upload; bind turns a row into a business object
 * through a Spring DataBinder; the find helpers resolve building, property, level, user and ledger
 * names into ids and throw IllegalArgumentException when nothing matches. Each process method then
 * passes the row, often with those ids added, to the service, handler or DAO call that saves that
 * kind of record. Rows are handled in sheet order, each public method in its own transaction.
 */
package app.norranix.importexport.impl.webservicehandler;

import app.norranix.account.api.webservicehandler.AccountWebServiceHandlerAPI;
import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.bo.SocietyPaymentEntryBO;
import app.norranix.account.bo.SocietyReceiptEntryBO;
import app.norranix.account.editor.AccountLedgerSubTypeBOEditor;
import app.norranix.bill.api.dao.BillDaoAPI;
import app.norranix.collection.api.service.CollectionServiceAPI;
import app.norranix.common.api.webservicehandler.CommonWebServiceHandlerAPI;
import app.norranix.common.bo.CountryBO;
import app.norranix.common.bo.PaymentModeBO;
import app.norranix.common.editor.CountryBOEditor;
import app.norranix.common.editor.PaymentModeBOEditor;
import app.norranix.importexport.api.webservicehandler.ImportExportWebServiceHandlerAPI;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.api.service.SocietyServiceAPI;
import app.norranix.society.bo.BuildingLevelStatus;
import app.norranix.society.bo.InvestmentRegisterBO;
import app.norranix.society.bo.SinkingFundRegisterBO;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyBuildingBO;
import app.norranix.society.bo.SocietyBuildingLevelBO;
import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.user.api.dao.UserDaoAPI;
import app.norranix.user.api.webservicehandler.UserWebServiceHandlerAPI;
import app.norranix.user.bo.UserBO;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.DataBinder;

/**
 * One template per import: its header row holds the request parameter names the import binds, one row per record after it.
 * Every record goes through the same service and handler calls as the page that creates it; one failing record undoes the file.
 */
@Service
@Transactional
public class ImportExportWebServiceHandlerImpl implements ImportExportWebServiceHandlerAPI {

	/**
	 * Template headers and, through readRows, the keys each cell is stored under; a cell's column
	 * index picks its name, so reordering an array reorders the template and renaming an entry
	 * changes which property or parameter that column feeds.
	 */
	private static final String[] USER_COLUMNS = { "fullName", "emailId", "mobileNumber", "password", "localeLanguageCode" };
	private static final String[] SOCIETY_COLUMNS = { "societyName", "societyAddress", "countryBO", "currentAccountFiscalYear" };
	private static final String[] PROPERTY_COLUMNS = { "buildingName", "buildingLevelNumber", "propertyName", "propertyNamePlateDetail",
			"propertyArea", "propertyTypeId", "propertyStructureTypeId", "propertyAreaUOMId", "propertyOwnershipTypeId" };
	private static final String[] PROPERTY_MEMBER_COLUMNS = { "buildingName", "propertyName", "userLoginName", "memberTypeId" };
	private static final String[] SINKING_REGISTER_COLUMNS = { "entryDate", "particulars", "amount" };
	private static final String[] INVESTMENT_REGISTER_COLUMNS = { "investmentDate", "institutionName", "amount", "interestRate", "maturityDate" };
	/**
	 * Shared by receipt and payment imports; bankCashLedger and ledger hold ledger titles that
	 * importVouchers turns into ids, and the other names bind onto the voucher entry objects.
	 */
	private static final String[] VOUCHER_COLUMNS = { "voucherDate", "bankCashLedger", "ledger", "amount", "narration", "paymentModeBO",
			"chequeNumber", "chequeDate", "bankName" };
	/**
	 * buildingName and propertyName locate the flat through findProperty; the rest of the row is
	 * passed unchanged to the bill payment save.
	 */
	private static final String[] MEMBER_RECEIPT_COLUMNS = { "buildingName", "propertyName", "paymentDate", "amount", "paymentModeId",
			"chequeNumber", "chequeDate", "bankName", "narration" };
	/**
	 * Status filter for every building, property and level lookup, so inactive ones are never
	 * matched, and a name used only by an inactive building makes processPropertyImport save it as
	 * a new building.
	 */
	private static final List<Integer> ACTIVE_STATUS_LIST = Arrays.asList(BuildingLevelStatus.ACTIVE);
	/**
	 * Level type filter passed with the status filter when findLevel lists a building's levels.
	 */
	private static final List<Integer> BUILDING_LEVEL_TYPE_LIST = Arrays.asList(1);
	/**
	 * Bill type passed to getLatestPropertyBillBO for member receipts.
	 */
	private static final Integer REGULAR_BILL_TYPE = 1;

	@Autowired
	private UserWebServiceHandlerAPI userWebServiceHandlerAPI;

	@Autowired
	private SocietyServiceAPI societyServiceAPI;

	@Autowired
	private AccountWebServiceHandlerAPI accountWebServiceHandlerAPI;

	@Autowired
	private CollectionServiceAPI collectionServiceAPI;

	@Autowired
	private CommonWebServiceHandlerAPI commonWebServiceHandlerAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private UserDaoAPI userDaoAPI;

	@Autowired
	private BillDaoAPI billDaoAPI;

	/**
	 * Directory holding uploaded files; readRows opens only files directly inside it.
	 */
	@Value("${upload.dir}")
	private String uploadDir;

	/**
	 * Builds a new workbook per call with one sheet named after the record kind and the column
	 * names in row 0; for name "Receipt" the download is named ReceiptImportTemplate.xlsx.
	 */
	private static void putTemplate(String name, String[] columns, Map<String, Object> requestMap) {
		XSSFWorkbook workbook = new XSSFWorkbook();
		XSSFSheet sheet = workbook.createSheet(name);
		// text cells keep dates and numbers as typed
		CellStyle textStyle = workbook.createCellStyle();
		// "@" is the spreadsheet text format, so entries such as a mobile number with a leading
		// zero or a dd/MM/yyyy date reach readRows as text.
		textStyle.setDataFormat(workbook.createDataFormat().getFormat("@"));
		Row header = sheet.createRow(0);
		for (int i = 0; i < columns.length; i++) {
			header.createCell(i).setCellValue(columns[i]);
			// The column's default style reaches cells the user fills in later, not just the
			// header cell.
			sheet.setDefaultColumnStyle(i, textStyle);
		}
		requestMap.put("workbook", workbook);
		requestMap.put("fileName", name + "ImportTemplate.xlsx");
	}

	/** The uploaded file's rows after the header as parameter maps (blank rows skipped); the temporary file is removed. */
	private List<Map<String, String[]>> readRows(Map<String, String[]> requestParameterMap, String[] columns) {
		// Throws NullPointerException when the request carries no fileName parameter.
		String fileName = requestParameterMap.get("fileName")[0];
		List<Map<String, String[]>> rowList = new ArrayList<Map<String, String[]>>();
		DataFormatter formatter = new DataFormatter();
		// getName drops any directory part of fileName, so a value like sub/x.xlsx opens x.xlsx
		// inside uploadDir.
		try (InputStream inputStream = new FileInputStream(new File(uploadDir, new File(fileName).getName()));
				XSSFWorkbook workbook = new XSSFWorkbook(inputStream)) {
			Sheet sheet = workbook.getSheetAt(0);
			// Row 0 is the header; getLastRowNum is the last row index, inclusive, so a sheet
			// holding only the header yields an empty list.
			for (int r = 1; r <= sheet.getLastRowNum(); r++) {
				// getRow returns null for rows never written; such a row counts as all blank and
				// is skipped.
				Row row = sheet.getRow(r);
				Map<String, String[]> values = new HashMap<String, String[]>();
				boolean blank = true;
				for (int c = 0; c < columns.length; c++) {
					// DataFormatter gives each cell's text as displayed and an empty string for a
					// missing cell, so every column name gets a key even when empty and value()
					// never meets a missing key.
					String value = row == null ? "" : formatter.formatCellValue(row.getCell(c)).trim();
					// A row is skipped only when every template column is empty after trimming;
					// cells beyond the template columns are never read.
					blank &= value.isEmpty();
					values.put(columns[c], new String[] { value });
				}
				if (!blank) {
					rowList.add(values);
				}
			}
		} catch (IOException e) {
			// Unchecked, so it leaves the method without reaching the removal below.
			throw new UncheckedIOException(e);
		}
		// Reached only after the whole sheet has been read, before the caller saves any row.
		commonWebServiceHandlerAPI.removeNotPersistedAttachement(fileName, new HashMap<String, Object>());
		return rowList;
	}

	/** Binds a row onto a BO as the pages' forms are bound, with the editors of their controllers. */
	private static <T> T bind(T target, Map<String, String[]> row) {
		DataBinder binder = new DataBinder(target);
		binder.registerCustomEditor(CountryBO.class, new CountryBOEditor());
		binder.registerCustomEditor(PaymentModeBO.class, new PaymentModeBOEditor());
		binder.registerCustomEditor(AccountLedgerSubTypeBO.class, new AccountLedgerSubTypeBOEditor());
		// Leniency off means a day of 32 is rejected instead of rolling into the next month; the
		// true flag on CustomDateEditor binds an empty cell as null.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		dateFormat.setLenient(false);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
		// Row keys with no matching property, such as buildingName on a register object, are
		// skipped by DataBinder's default handling of unknown fields.
		binder.bind(new MutablePropertyValues(row));
		return target;
	}

	/**
	 * Turns a null lookup result into IllegalArgumentException carrying the looked-up name, e.g.
	 * "Not found: Tower A".
	 */
	private static <T> T found(T value, String name) {
		if (value == null) {
			throw new IllegalArgumentException("Not found: " + name);
		}
		return value;
	}

	/**
	 * Returns the first match in the collection's order, so of two entries with the same title the
	 * earlier one wins; no match throws through found.
	 */
	private static <T> T find(Collection<T> list, Predicate<T> match, String name) {
		return found(list.stream().filter(match).findFirst().orElse(null), name);
	}

	/**
	 * First value of a column; the key always exists for template columns because readRows fills
	 * each one.
	 */
	private static String value(Map<String, String[]> row, String column) {
		return row.get(column)[0];
	}

	/**
	 * Case-insensitive name match among active buildings, reloaded on every call so a building
	 * saved moments before is found; returns null, not an exception, when none matches.
	 */
	private SocietyBuildingBO findBuilding(Long societyId, String buildingName) {
		return societyDaoAPI.getSocietyBuildingList(societyId, ACTIVE_STATUS_LIST).stream()
				.filter(building -> building.getBuildingName().equalsIgnoreCase(buildingName)).findFirst().orElse(null);
	}

	/**
	 * Resolves the row's buildingName, then propertyName; the DAO narrows by name and the
	 * predicate still requires a case-insensitive match, reporting e.g. "Tower A 101" when
	 * missing.
	 */
	private SocietyPropertyBO findProperty(Long societyId, Map<String, String[]> row) {
		String buildingName = value(row, "buildingName");
		String propertyName = value(row, "propertyName");
		SocietyBuildingBO buildingBO = found(findBuilding(societyId, buildingName), buildingName);
		return find(societyDaoAPI.getsocietyPropertyBOFromBuildingAndProperyName(buildingBO.getSocietyBuildingId(), propertyName, ACTIVE_STATUS_LIST),
				property -> property.getPropertyName().equalsIgnoreCase(propertyName), buildingName + " " + propertyName);
	}

	/** The building's level of that number, adding levels as the buildings page does until the number exists. */
	private SocietyBuildingLevelBO findLevel(Long buildingId, int levelNumber) {
		List<SocietyBuildingLevelBO> levelList;
		// levelList is reassigned in the condition, so the list searched below is the last one
		// loaded; levels are added one call at a time until some active level's number is at least
		// levelNumber.
		while ((levelList = societyDaoAPI.getSocietyBuildingLevelBOList(buildingId, ACTIVE_STATUS_LIST, BUILDING_LEVEL_TYPE_LIST)).stream()
				.noneMatch(level -> level.getBuildingLevelNumber() >= levelNumber)) {
			societyServiceAPI.createNewLevelForBuilding(buildingId);
		}
		// An exact number is still required: if the numbers skip the wanted one, this throws
		// rather than adding more levels.
		return find(levelList, level -> level.getBuildingLevelNumber() == levelNumber, "level " + levelNumber);
	}

	/**
	 * Page lists come out of the page map as Object, hence the unchecked cast; the ledger whose
	 * title matches, ignoring case, gives its id as a string for binding.
	 */
	private static String ledgerId(Object ledgerList, String title) {
		@SuppressWarnings("unchecked")
		List<AccountLedgerSubTypeBO> list = (List<AccountLedgerSubTypeBO>) ledgerList;
		return find(list, ledger -> ledger.getLedgerTypeTitle().equalsIgnoreCase(title), title).getAccountLedgerSubTypeId().toString();
	}

	/** A receipt credits its ledger (detail type 2), a payment debits it (1); the bank/cash ledger takes the other side. */
	private void importVouchers(Long societyId, Map<String, String[]> requestParameterMap, boolean isReceipt) {
		// The entry page handler fills pageMap with the cash/bank and ledger lists once, before
		// the loop; every row's titles are resolved against those lists.
		Map<String, Object> pageMap = new HashMap<String, Object>();
		if (isReceipt) {
			accountWebServiceHandlerAPI.createReceiptEntryPage(societyId, pageMap);
		} else {
			accountWebServiceHandlerAPI.createPaymentEntryPage(societyId, pageMap);
		}
		for (Map<String, String[]> row : readRows(requestParameterMap, VOUCHER_COLUMNS)) {
			// The title is replaced by an id so AccountLedgerSubTypeBOEditor can bind
			// accountLedgerSubTypeBO.
			row.put("accountLedgerSubTypeBO", new String[] { ledgerId(pageMap.get("cashBankLedgerBOList"), value(row, "bankCashLedger")) });
			row.put("detailsLedgerSubTypeId", new String[] { ledgerId(pageMap.get("accountLedgerSubTypeBOList"), value(row, "ledger")) });
			// A single detail line carries the whole voucher amount; the details keys travel in
			// the row passed to the save call.
			row.put("detailsAmount", row.get("amount"));
			row.put("detailsJournalEntryDetailsTypeId", new String[] { isReceipt ? "2" : "1" });
			if (isReceipt) {
				// The same row is bound onto a new entry object and also passed as the parameter
				// map.
				accountWebServiceHandlerAPI.saveReceiptEntryPage(societyId, bind(new SocietyReceiptEntryBO(), row), row, new HashMap<String, Object>());
			} else {
				accountWebServiceHandlerAPI.savePaymentEntryPage(societyId, bind(new SocietyPaymentEntryBO(), row), row, new HashMap<String, Object>());
			}
		}
	}

	@Override
	public void downloadUserImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putTemplate("User", USER_COLUMNS, requestMap);
	}

	@Override
	public void downloadPropertyImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putTemplate("Property", PROPERTY_COLUMNS, requestMap);
	}

	@Override
	public void downloadPropertyMemberImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putTemplate("PropertyMember", PROPERTY_MEMBER_COLUMNS, requestMap);
	}

	@Override
	public void downloadSinkingRegisterImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putTemplate("SinkingRegister", SINKING_REGISTER_COLUMNS, requestMap);
	}

	@Override
	public void downloadInvestmentRegisterImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putTemplate("InvestmentRegister", INVESTMENT_REGISTER_COLUMNS, requestMap);
	}

	@Override
	public void downloadReceiptImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// The Receipt and Payment templates have the same columns and differ only in sheet and
		// file name.
		putTemplate("Receipt", VOUCHER_COLUMNS, requestMap);
	}

	@Override
	public void downloadPaymentImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putTemplate("Payment", VOUCHER_COLUMNS, requestMap);
	}

	@Override
	public void downloadMemberReceiptImportTemplate(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putTemplate("MemberReceipt", MEMBER_RECEIPT_COLUMNS, requestMap);
	}

	@Override
	public void downloadSocietyImportTemplate(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putTemplate("Society", SOCIETY_COLUMNS, requestMap);
	}

	/** Adds missing buildings and levels by name and number, then each flat as the buildings page saves it. */
	@Override
	public void processPropertyImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Rows are saved one at a time, so a building created for an earlier row is found by later
		// rows.
		for (Map<String, String[]> row : readRows(requestParameterMap, PROPERTY_COLUMNS)) {
			String buildingName = value(row, "buildingName");
			if (findBuilding(societyId, buildingName) == null) {
				Map<String, String[]> buildingMap = new HashMap<String, String[]>();
				// A new building is sent with an empty societyBuildingId and its name only.
				buildingMap.put("societyBuildingId", new String[] { "" });
				buildingMap.put("buildingName", new String[] { buildingName });
				societyServiceAPI.saveSocietyBuildingList(societyId, buildingMap);
			}
			// Looked up again because the building may have been created just above;
			// buildingLevelNumber must be an integer string or parseInt throws
			// NumberFormatException.
			SocietyBuildingLevelBO levelBO = findLevel(findBuilding(societyId, buildingName).getSocietyBuildingId(),
					Integer.parseInt(value(row, "buildingLevelNumber")));
			// The whole row goes to the save call, so the property columns reach it under their
			// template names.
			societyServiceAPI.saveSocietyBuildingLevelPropertyBO(levelBO.getSocietyBuildingLevelId(), row);
		}
	}

	/** userLoginName is the member's mobile number or e-mail address; memberTypeId the member type of the assign page. */
	@Override
	public void processPropertyMemberImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		for (Map<String, String[]> row : readRows(requestParameterMap, PROPERTY_MEMBER_COLUMNS)) {
			String loginName = value(row, "userLoginName");
			// A login name with no user fails the import with IllegalArgumentException.
			UserBO userBO = found(userDaoAPI.getUserByLoginName(loginName), loginName);
			// userId and buildingLevelPropertyId are added to the row as the ids
			// assignMemberToProperty receives.
			row.put("userId", new String[] { userBO.getUserId().toString() });
			row.put("buildingLevelPropertyId", new String[] { findProperty(societyId, row).getSocietyPropertyId().toString() });
			societyServiceAPI.assignMemberToProperty(row);
		}
	}

	@Override
	public void processSinkingRegisterImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// The society is loaded once and set on every bound register entry before it is saved.
		SocietyBO societyBO = societyDaoAPI.getSocietyDetails(societyId);
		for (Map<String, String[]> row : readRows(requestParameterMap, SINKING_REGISTER_COLUMNS)) {
			SinkingFundRegisterBO registerBO = bind(new SinkingFundRegisterBO(), row);
			registerBO.setSocietyBO(societyBO);
			societyDaoAPI.saveSinkingFundRegisterBO(registerBO);
		}
	}

	@Override
	public void processInvestmentRegisterImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// As for the sinking register, one loaded society is set on each bound investment entry.
		SocietyBO societyBO = societyDaoAPI.getSocietyDetails(societyId);
		for (Map<String, String[]> row : readRows(requestParameterMap, INVESTMENT_REGISTER_COLUMNS)) {
			InvestmentRegisterBO registerBO = bind(new InvestmentRegisterBO(), row);
			registerBO.setSocietyBO(societyBO);
			societyDaoAPI.saveInvestmentRegisterBO(registerBO);
		}
	}

	@Override
	public void processReceiptImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Ledger titles are resolved against the lists of the receipt entry page.
		importVouchers(societyId, requestParameterMap, true);
	}

	@Override
	public void processPaymentImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		importVouchers(societyId, requestParameterMap, false);
	}

	/** Each row pays the flat's latest regular bill, as the bill payment form does. */
	@Override
	public void processMemberReceiptImport(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		for (Map<String, String[]> row : readRows(requestParameterMap, MEMBER_RECEIPT_COLUMNS)) {
			SocietyPropertyBO propertyBO = findProperty(societyId, row);
			// The latest bill of that type for the flat gives propertyBillId; the row, with that
			// id added, goes to the collection save.
			row.put("propertyBillId", new String[] {
					billDaoAPI.getLatestPropertyBillBO(propertyBO.getSocietyPropertyId(), REGULAR_BILL_TYPE).getPropertybillId().toString() });
			collectionServiceAPI.savePropertyBillPaymentDetails(societyId, row, new HashMap<String, Object>());
		}
	}

	@Override
	public void processUsersImport(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		for (Map<String, String[]> row : readRows(requestParameterMap, USER_COLUMNS)) {
			// Not scoped to a society; each row binds onto a new UserBO and is saved with a fresh
			// output map.
			userWebServiceHandlerAPI.saveUserDetails(bind(new UserBO(), row), new HashMap<String, Object>());
		}
	}

	/** Each society is saved as the new-society page saves it: the importing user becomes its admin. */
	@Override
	public void processSocietyImport(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		for (Map<String, String[]> row : readRows(requestParameterMap, SOCIETY_COLUMNS)) {
			// countryBO is converted by CountryBOEditor during bind; the raw row is passed
			// alongside the bound society.
			societyServiceAPI.saveSocietyDetails(bind(new SocietyBO(), row), row);
		}
	}
}
