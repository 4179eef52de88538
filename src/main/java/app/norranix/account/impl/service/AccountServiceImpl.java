/*
 * Fills the request map for the account module's ledger pages: the balance sheet and
 * income/expense statement, head and sub-ledger listings, the monthly and per-month voucher
 * drill-downs, and the sub-ledger form and its save. Every year-bound query takes its year from
 * getCurrentFiscalYear, so these pages follow the society's current account year. For the
 * statements, getHeadAmountList sums each head's closing amounts and splitHeadAmountList divides
 * the heads into two lists with totals. viewBalanceSheetPage then adds the income-minus-expense
 * result from getBalanceSheetIncomeExpenseDetails to the liabilities. saveSocietyLedgerDetails
 * saves the sub-ledger before its detail records and hands the opening amount to
 * AccountLedgerPosting. The grid endpoints build their JSON answer through putGridJSON.
 */
package app.norranix.account.impl.service;

import static app.norranix.society.impl.service.SocietyServiceImpl.getLongParameter;

import app.norranix.account.api.dao.AccountDaoAPI;
import app.norranix.account.api.service.AccountServiceAPI;
import app.norranix.account.bo.AccountDimentionType;
import app.norranix.account.bo.AccountLedgerHeadOtherFieldBO;
import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.bo.AccountLedgerSubTypeIncomeTaxDetailsBO;
import app.norranix.account.bo.AccountLedgerSubTypeMailingDetailsBO;
import app.norranix.account.bo.AccountLedgerSubTypeStatutaryDetailsBO;
import app.norranix.account.bo.AccountLedgerTypeHeadBO;
import app.norranix.account.bo.AccountType;
import app.norranix.account.bo.LedgerOpeningClosingAmountBO;
import app.norranix.account.bo.SocietyAccountLedgerOtherFieldValueBO;
import app.norranix.account.bo.SocietyLedgerAccountMappingBO;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.incometax.api.dao.IncomeTaxDaoAPI;
import app.norranix.incometax.bo.TDSDeducteeTypeBO;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.impl.service.SocietyServiceImpl;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AccountServiceImpl implements AccountServiceAPI {

	/**
	 * Passed where the DAO takes a list of flag values, so rows with either value of that flag are
	 * wanted.
	 */
	public static final List<Boolean> BOTH_FLAGS = Arrays.asList(true, false);
	/**
	 * The three account types; the head grid here and the voucher-line head options in the web
	 * service handler both pass all of them.
	 */
	public static final List<Integer> ALL_ACCOUNT_TYPES = Arrays.asList(AccountType.CAPITAL_ACCOUNT, AccountType.DUTIES_TAXES_ACCOUNT,
			AccountType.P_AND_L_ACCOUNT);
	public static final List<Integer> ALL_DIMENTION_TYPES = Arrays.asList(AccountDimentionType.P_AND_L, AccountDimentionType.ASSETS,
			AccountDimentionType.LIABILITY);
	/**
	 * Both statuses, so closed sub-ledgers still appear in manageSocietyAccountLedger; the
	 * selection list in getAccountSubTypeMasterListByHeadMasterId passes only the active one.
	 */
	public static final List<Integer> ALL_LEDGER_STATUS = Arrays.asList(AccountLedgerSubTypeBO.LEDGER_STATUS_ACTIVE,
			AccountLedgerSubTypeBO.LEDGER_STATUS_CLOSED);

	@Autowired
	private AccountDaoAPI accountDaoAPI;

	@Autowired
	private IncomeTaxDaoAPI incomeTaxDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private AccountLedgerPosting accountLedgerPosting;

	/**
	 * Only the first value is read and it is trimmed; an absent or blank parameter gives null, so
	 * callers test for null only (e.g. " 12 " gives "12", "  " gives null).
	 */
	public static String getParameter(Map<String, String[]> requestParameterMap, String name) {
		String[] values = requestParameterMap.get(name);
		return values == null || values[0].trim().isEmpty() ? null : values[0].trim();
	}

	/**
	 * Maps a missing amount to 0 so sums and displayed values never unbox null.
	 */
	private static double amount(Double value) {
		return value == null ? 0 : value;
	}

	/** Puts the jqGrid answer under "jsonObj": the page of the list that the request's page/rows ask for, records counting all rows. */
	public static <T> void putGridJSON(Map<String, String[]> requestParameterMap, GridJSON gridJSON, List<T> list, Long records,
			Function<T, JSONObject> gridRow, Map<String, Object> requestMap) {
		// Missing page or rows parameters leave null page settings on the GridJSON.
		String page = getParameter(requestParameterMap, "page");
		String rows = getParameter(requestParameterMap, "rows");
		gridJSON.setPageNumber(page == null ? null : Integer.valueOf(page));
		gridJSON.setRowNumbers(rows == null ? null : Integer.valueOf(rows));
		JSONArray jsonRows = new JSONArray();
		for (T element : SocietyServiceImpl.getPageList(list, gridJSON)) {
			jsonRows.add(gridRow.apply(element));
		}
		// With no count given, the list's own size is reported as the record total, e.g. 23
		// sub-ledgers give records 23 whatever the page size.
		requestMap.put("jsonObj", gridJSON.toGridString(records == null ? (long) list.size() : records, jsonRows));
	}

	/**
	 * Read afresh from the society details on each call, so changing the society's current year
	 * moves every page here to that year.
	 */
	private Integer getCurrentFiscalYear(Long societyId) {
		return societyDaoAPI.getSocietyDetails(societyId).getCurrentAccountFiscalYear();
	}

	/**
	 * Sums the closing amounts of the fiscal year by ledger head, each in the head's own direction (a debit-natured
	 * head shows its debit balance as positive, a credit-natured head its credit balance).
	 */
	private List<Map<String, Object>> getHeadAmountList(Long societyId, List<Integer> accountDimentionTypeIdList) {
		// A LinkedHashMap keeps the heads in the order their first row comes from the DAO, so the
		// lists below keep the DAO's ordering.
		Map<Long, Map<String, Object>> headAmountMap = new LinkedHashMap<Long, Map<String, Object>>();
		for (LedgerOpeningClosingAmountBO openingClosingAmountBO : accountDaoAPI.getBalancesheetDetails(societyId,
				Arrays.asList(getCurrentFiscalYear(societyId)), accountDimentionTypeIdList, true)) {
			AccountLedgerTypeHeadBO headBO = openingClosingAmountBO.getSocietyLedgerAccountMappingBO().getAccountLedgerTypeHeadBO();
			Map<String, Object> headAmount = headAmountMap.get(headBO.getAccountLedgerTypeHeadId());
			// The first row of a head creates its entry with amount 0; later rows of the same head
			// only add to it.
			if (headAmount == null) {
				headAmount = new HashMap<String, Object>();
				headAmount.put("accountLedgerHeadId", headBO.getAccountLedgerTypeHeadId());
				headAmount.put("title", headBO.getLedgerHeadTitle());
				headAmount.put("accountDimentionTypeId", headBO.getAccountDimentionTypeId());
				headAmount.put("isDebitNature", headBO.getIsDebitNature());
				headAmount.put("amount", 0d);
				headAmountMap.put(headBO.getAccountLedgerTypeHeadId(), headAmount);
			}
			// A missing closing amount counts as 0.
			double closingAmount = amount(openingClosingAmountBO.getClosingAmount());
			// A debit-natured head adds the closing amount as it is and a credit-natured head adds
			// its negation, e.g. a closing of -300 on a credit-natured head adds 300 to that head.
			headAmount.put("amount", (Double) headAmount.get("amount") + (headBO.getIsDebitNature() ? closingAmount : -closingAmount));
		}
		return new ArrayList<Map<String, Object>>(headAmountMap.values());
	}

	/** Splits head amounts by the key's value into two lists with their totals; the difference (first minus second) is returned. */
	private static double splitHeadAmountList(List<Map<String, Object>> headAmountList, String key, Object firstValue, String firstName,
			String secondName, Map<String, Object> requestMap) {
		// The match uses firstValue.equals, so firstValue must have the same boxed type as the map
		// values (an Integer for the dimension, a Boolean for the nature).
		List<Map<String, Object>> firstList = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> secondList = new ArrayList<Map<String, Object>>();
		double firstTotal = 0;
		double secondTotal = 0;
		for (Map<String, Object> headAmount : headAmountList) {
			if (firstValue.equals(headAmount.get(key))) {
				firstList.add(headAmount);
				firstTotal += (Double) headAmount.get("amount");
			} else {
				secondList.add(headAmount);
				secondTotal += (Double) headAmount.get("amount");
			}
		}
		// Keys are built from the names, e.g. "assets" gives "assetsHeadList" and "assetsTotal".
		requestMap.put(firstName + "HeadList", firstList);
		requestMap.put(secondName + "HeadList", secondList);
		requestMap.put(firstName + "Total", firstTotal);
		requestMap.put(secondName + "Total", secondTotal);
		// For example, income 1200 and expense 900 return 300; a loss comes out negative.
		return firstTotal - secondTotal;
	}

	/** Assets and liabilities by head; the year's surplus (income less expense) stands with the liabilities. */
	@Override
	public void viewBalanceSheetPage(Long societyId, Map<String, Object> requestMap) {
		// Only asset and liability heads; the income and expense heads are reduced to one surplus
		// figure below.
		List<Map<String, Object>> headAmountList = getHeadAmountList(societyId,
				Arrays.asList(AccountDimentionType.ASSETS, AccountDimentionType.LIABILITY));
		Map<String, Object> profitLossMap = new HashMap<String, Object>();
		// A separate map keeps the income/expense lists and totals out of this page's request map;
		// only the surplus is copied across.
		getBalanceSheetIncomeExpenseDetails(societyId, profitLossMap);
		// The returned difference is not needed here; the liability total is read back from the
		// request map instead.
		splitHeadAmountList(headAmountList, "accountDimentionTypeId", AccountDimentionType.ASSETS, "assets", "liability", requestMap);
		requestMap.put("profitLossAmount", profitLossMap.get("profitLossAmount"));
		// Must follow the split, which writes liabilityTotal; e.g. liabilities of 5000 and a
		// surplus of 300 show 5300, and a loss lowers the total.
		requestMap.put("liabilityTotal", (Double) requestMap.get("liabilityTotal") + (Double) profitLossMap.get("profitLossAmount"));
		requestMap.put("fiscalYear", CommonUtilImpl.getDisplayFormatFiscalYear(getCurrentFiscalYear(societyId)));
	}

	@Override
	public void getBalanceSheetIncomeExpenseDetails(Long societyId, Map<String, Object> requestMap) {
		// Heads whose nature is FALSE are income; every other head, including one with no nature
		// set, falls into expense, and income minus expense is the profitLossAmount.
		requestMap.put("profitLossAmount", splitHeadAmountList(getHeadAmountList(societyId, Arrays.asList(AccountDimentionType.P_AND_L)),
				"isDebitNature", Boolean.FALSE, "income", "expense", requestMap));
	}

	@Override
	public void manageSocietyAccountLedger(Long societyId, Long accountLedgerHeadId, Map<String, Object> requestMap) {
		Integer fiscalYear = getCurrentFiscalYear(societyId);
		// Keyed by sub-ledger id so the view can find each sub-ledger's amounts; a sub-ledger with
		// no row for the year has no entry.
		Map<Long, LedgerOpeningClosingAmountBO> openingClosingAmountBOMap = new HashMap<Long, LedgerOpeningClosingAmountBO>();
		for (LedgerOpeningClosingAmountBO openingClosingAmountBO : accountDaoAPI.getSocietySubLedgerOpeningClosingAmountBOList(societyId,
				accountLedgerHeadId, fiscalYear)) {
			openingClosingAmountBOMap.put(openingClosingAmountBO.getSocietyLedgerAccountMappingBO().getAccountLedgerSubTypeBO()
					.getAccountLedgerSubTypeId(), openingClosingAmountBO);
		}
		requestMap.put("accountLedgerTypeHeadBO", accountDaoAPI.getAccountLedgerTypeHeadBO(accountLedgerHeadId));
		// Lists closed sub-ledgers as well, with both values of the flag.
		requestMap.put("accountLedgerSubTypeBOList",
				accountDaoAPI.getAllAccountLedgerSubTypeMasterBOList(societyId, accountLedgerHeadId, BOTH_FLAGS, ALL_LEDGER_STATUS));
		requestMap.put("ledgerOpeningClosingAmountBOMap", openingClosingAmountBOMap);
		requestMap.put("fiscalYear", fiscalYear);
	}

	@Override
	public void legderBalanceSheetGroupSummary(Long societyId, Long accountLedgerHeadId, Map<String, Object> requestMap) {
		requestMap.put("accountLedgerTypeHeadBO", accountDaoAPI.getAccountLedgerTypeHeadBO(accountLedgerHeadId));
		requestMap.put("ledgerOpeningClosingAmountBOList",
				accountDaoAPI.getSocietySubLedgerOpeningClosingAmountBOList(societyId, accountLedgerHeadId, getCurrentFiscalYear(societyId)));
	}

	/** The sub-ledger's debits and credits of each month of the current fiscal year that has any. */
	@Override
	public void legderMonthlySummary(Long societyId, Long accountLedgerSubTypeId, Map<String, Object> requestMap) {
		Integer fiscalYear = getCurrentFiscalYear(societyId);
		List<Map<String, Object>> monthlySummaryList = new ArrayList<Map<String, Object>>();
		SocietyLedgerAccountMappingBO mappingBO = accountDaoAPI.getSocietyLedgerAccountMappingBO(societyId, accountLedgerSubTypeId);
		// A sub-ledger not mapped to this society gets an empty month list and no opening/closing
		// amounts, but the sub-ledger itself is still put below.
		if (mappingBO != null) {
			for (Object[] monthRow : accountDaoAPI.getLedgerMonthlySummary(societyId, mappingBO.getAccountTypeId(),
					mappingBO.getAccountDimentionTypeId(), mappingBO.getAccountLedgerTypeHeadBO().getAccountLedgerTypeHeadId(),
					accountLedgerSubTypeId, CommonUtilImpl.returnFiscalStartDate(fiscalYear), CommonUtilImpl.returnFiscalEndDate(fiscalYear))) {
				Map<String, Object> monthSummary = new HashMap<String, Object>();
				// Each row is read as [year, month 1..12, debit, credit]; the month becomes the
				// zero-based index of DateFormatSymbols.getMonths, e.g. month 4 gives monthId 3
				// and "April" followed by the row's year.
				int monthId = ((Number) monthRow[1]).intValue() - 1;
				monthSummary.put("monthId", monthId);
				monthSummary.put("monthName", new DateFormatSymbols().getMonths()[monthId] + " " + monthRow[0]);
				// Months with only debits or only credits show 0 on the other side.
				monthSummary.put("debit", amount((Double) monthRow[2]));
				monthSummary.put("credit", amount((Double) monthRow[3]));
				monthlySummaryList.add(monthSummary);
			}
			requestMap.put("ledgerOpeningClosingAmountBO",
					accountDaoAPI.getLedgerOpeningClosingAmountBO(mappingBO.getSocietyLedgerAccountMappingId(), fiscalYear));
		}
		requestMap.put("accountLedgerSubTypeBO", accountDaoAPI.getAccountLedgerSubTypeBO(accountLedgerSubTypeId));
		requestMap.put("monthlySummaryList", monthlySummaryList);
	}

	@Override
	public void legderVoucherSummaryForMonth(Long societyId, Long accountLedgerSubTypeId, Integer monthId, Map<String, Object> requestMap) {
		// monthId comes back as produced by legderMonthlySummary, and CommonUtilImpl gives the
		// month's start and end dates using the same fiscal year.
		Integer fiscalYear = getCurrentFiscalYear(societyId);
		requestMap.put("accountLedgerSubTypeBO", accountDaoAPI.getAccountLedgerSubTypeBO(accountLedgerSubTypeId));
		requestMap.put("monthId", monthId);
		requestMap.put("societyLedgerAccountBOList", accountDaoAPI.getLedgerEntryAccountBOList(societyId, accountLedgerSubTypeId,
				CommonUtilImpl.returnActualStartDate(monthId, fiscalYear), CommonUtilImpl.returnActualEndDate(monthId, fiscalYear), true));
	}

	@Override
	public void getAccountSubTypeMasterListByHeadMasterId(Long societyId, Long accountLedgerHeadId, Map<String, Object> requestMap) {
		// Only active sub-ledgers are offered here, unlike the head listing, which also shows
		// closed ones.
		requestMap.put("accountSubTypeMasterBOList", accountDaoAPI.getAllAccountLedgerSubTypeMasterBOList(societyId, accountLedgerHeadId,
				BOTH_FLAGS, Arrays.asList(AccountLedgerSubTypeBO.LEDGER_STATUS_ACTIVE)));
	}

	/** The sub-ledger form of a head: a new sub-ledger, the head's other fields and their options, empty detail records. */
	@Override
	public void addSocietySubLedgerPage(Long societyId, Long accountLedgerHeadId, Boolean isAdminFlow, Map<String, Object> requestMap) {
		AccountLedgerTypeHeadBO headBO = accountDaoAPI.getAccountLedgerTypeHeadBO(accountLedgerHeadId);
		// The new sub-ledger is not saved; it only carries the head so the form can show it.
		AccountLedgerSubTypeBO subTypeBO = new AccountLedgerSubTypeBO();
		subTypeBO.setAccountLedgerTypeHeadBO(headBO);
		requestMap.put("accountLedgerTypeHeadBO", headBO);
		requestMap.put("accountLedgerSubTypeBO", subTypeBO);
		requestMap.put("accountLedgerHeadOtherFieldBOList", accountDaoAPI.getAccountLedgerHeadOtherFieldBOList(accountLedgerHeadId));
		requestMap.put("accountLedgerOtherFieldOptionBOList", accountDaoAPI.getAccountLedgerHeadOtherFieldOptionBOList(accountLedgerHeadId));
		// Empty values and blank detail records make the form render blank;
		// editSubledgerDetailsPage calls this method first and then replaces these keys with
		// stored values.
		requestMap.put("otherFieldValueMap", Collections.emptyMap());
		requestMap.put("accountLedgerSubTypeStatutaryDetailsBO", new AccountLedgerSubTypeStatutaryDetailsBO());
		requestMap.put("accountLedgerSubTypeMailingDetailsBO", new AccountLedgerSubTypeMailingDetailsBO());
		requestMap.put("accountLedgerSubTypeIncomeTaxDetailsBO", new AccountLedgerSubTypeIncomeTaxDetailsBO());
		requestMap.put("tdsNatureOfPaymentBOList", incomeTaxDaoAPI.getTDSNatureOfPaymentBOList());
		requestMap.put("tdsDeducteeTypeBOList", incomeTaxDaoAPI.getTDSDeducteeTypeBOList());
		requestMap.put("openingAmount", 0d);
		requestMap.put("isAdminFlow", isAdminFlow);
	}

	/**
	 * Saves a new (accountLedgerSubTypeId empty) or edited sub-ledger of the head with its statutory, mailing and income
	 * tax details and, for a society's ledger, its other field values and opening amount of the current fiscal year; with no
	 * society (admin flow) it is a system sub-ledger of every society.
	 */
	@Override
	public void saveSocietyLedgerDetails(Long societyId, Long accountLedgerHeadId, Map<String, String[]> requestParameterMap) {
		// An absent or blank id means a new sub-ledger.
		Long subTypeId = getLongParameter(requestParameterMap, "accountLedgerSubTypeId");
		AccountLedgerSubTypeBO subTypeBO;
		AccountLedgerSubTypeStatutaryDetailsBO statutaryDetailsBO = null;
		AccountLedgerSubTypeMailingDetailsBO mailingDetailsBO = null;
		AccountLedgerSubTypeIncomeTaxDetailsBO incomeTaxDetailsBO = null;
		if (subTypeId == null) {
			subTypeBO = new AccountLedgerSubTypeBO();
			subTypeBO.setAccountLedgerTypeHeadBO(accountDaoAPI.getAccountLedgerTypeHeadBO(accountLedgerHeadId));
			subTypeBO.setSocietyId(societyId);
			// A sub-ledger saved with no society is marked system-defined.
			subTypeBO.setIsSystemDefined(societyId == null);
			subTypeBO.setLedgerStatus(AccountLedgerSubTypeBO.LEDGER_STATUS_ACTIVE);
		} else {
			// An edit loads the existing detail records so they are updated rather than
			// duplicated; for a new sub-ledger they stay null and are created below.
			subTypeBO = accountDaoAPI.getAccountLedgerSubTypeBO(subTypeId);
			statutaryDetailsBO = accountDaoAPI.getAccountLedgerSubTypeStatutaryDetailsBO(subTypeId);
			mailingDetailsBO = accountDaoAPI.getAccountLedgerSubTypeMailingDetailsBO(subTypeId);
			incomeTaxDetailsBO = accountDaoAPI.getAccountLedgerSubTypeIncomeTaxDetailsBO(subTypeId);
		}
		subTypeBO.setLedgerTypeTitle(getParameter(requestParameterMap, "ledgerTypeTitle"));
		// Saved before the details because each detail record points at the sub-ledger, and the
		// other-field lookup below uses its id.
		accountDaoAPI.saveAccountLedgerSubTypeBO(subTypeBO);

		if (statutaryDetailsBO == null) {
			statutaryDetailsBO = new AccountLedgerSubTypeStatutaryDetailsBO();
			statutaryDetailsBO.setAccountLedgerSubTypeBO(subTypeBO);
		}
		statutaryDetailsBO.setPanNumber(getParameter(requestParameterMap, "panNumber"));
		statutaryDetailsBO.setGstNumber(getParameter(requestParameterMap, "gstNumber"));
		accountDaoAPI.saveAccountLedgerSubTypeStatutaryDetailsBO(statutaryDetailsBO);

		if (mailingDetailsBO == null) {
			mailingDetailsBO = new AccountLedgerSubTypeMailingDetailsBO();
			mailingDetailsBO.setAccountLedgerSubTypeBO(subTypeBO);
		}
		mailingDetailsBO.setMailingName(getParameter(requestParameterMap, "mailingName"));
		mailingDetailsBO.setMailingAddress(getParameter(requestParameterMap, "mailingAddress"));
		mailingDetailsBO.setEmailId(getParameter(requestParameterMap, "emailId"));
		mailingDetailsBO.setPhoneNumber(getParameter(requestParameterMap, "phoneNumber"));
		accountDaoAPI.saveAccountLedgerSubTypeMailingDetailsBO(mailingDetailsBO);

		Long natureOfPaymentId = getLongParameter(requestParameterMap, "tdsNatureOfPaymentId");
		if (incomeTaxDetailsBO == null) {
			incomeTaxDetailsBO = new AccountLedgerSubTypeIncomeTaxDetailsBO();
			incomeTaxDetailsBO.setAccountLedgerSubTypeBO(subTypeBO);
		}
		// An absent nature-of-payment id clears the stored one.
		incomeTaxDetailsBO.setTdsNatureOfPaymentBO(natureOfPaymentId == null ? null : accountDaoAPI.getTDSNatureOfPaymentBO(natureOfPaymentId));
		// The deductee type is cleared first and set only when the posted id matches one in the
		// list, so an absent or unknown id leaves none.
		incomeTaxDetailsBO.setTdsDeducteeTypeBO(null);
		for (TDSDeducteeTypeBO deducteeTypeBO : incomeTaxDaoAPI.getTDSDeducteeTypeBOList()) {
			if (deducteeTypeBO.getTdsDeducteeTypeId().equals(getLongParameter(requestParameterMap, "tdsDeducteeTypeId"))) {
				incomeTaxDetailsBO.setTdsDeducteeTypeBO(deducteeTypeBO);
			}
		}
		accountDaoAPI.saveAccountLedgerSubTypeIncomeTaxDetailsBO(incomeTaxDetailsBO);

		// Other field values and the opening amount are kept only for a society's ledger; the
		// admin flow stops here.
		if (societyId != null) {
			// Existing values are keyed by field id, so re-saving updates each field's record
			// instead of adding a second one.
			Map<Long, SocietyAccountLedgerOtherFieldValueBO> fieldValueBOMap = new HashMap<Long, SocietyAccountLedgerOtherFieldValueBO>();
			for (SocietyAccountLedgerOtherFieldValueBO fieldValueBO : accountDaoAPI.getSocietySubLedgerFieldValueBOListBySocietySubTypeId(
					societyId, subTypeBO.getAccountLedgerSubTypeId())) {
				fieldValueBOMap.put(fieldValueBO.getAccountLedgerHeadOtherFieldBO().getAccountLedgerHeadOtherFieldId(), fieldValueBO);
			}
			// Every other field of the head gets a value record; a blank parameter stores null.
			for (AccountLedgerHeadOtherFieldBO otherFieldBO : accountDaoAPI.getAccountLedgerHeadOtherFieldBOList(accountLedgerHeadId)) {
				SocietyAccountLedgerOtherFieldValueBO fieldValueBO = fieldValueBOMap.get(otherFieldBO.getAccountLedgerHeadOtherFieldId());
				if (fieldValueBO == null) {
					fieldValueBO = new SocietyAccountLedgerOtherFieldValueBO();
					fieldValueBO.setSocietyId(societyId);
					fieldValueBO.setAccountLedgerSubTypeBO(subTypeBO);
					fieldValueBO.setAccountLedgerHeadOtherFieldBO(otherFieldBO);
				}
				fieldValueBO.setFieldValue(getParameter(requestParameterMap, "otherFieldValue_" + otherFieldBO.getAccountLedgerHeadOtherFieldId()));
				accountDaoAPI.saveSocietyAccountLedgerOtherFieldValueBO(fieldValueBO);
			}
			String openingAmount = getParameter(requestParameterMap, "openingAmount");
			// A blank opening amount is passed as null; non-numeric text fails with
			// NumberFormatException from Double.valueOf.
			accountLedgerPosting.saveOpeningAmount(societyId, subTypeBO, getCurrentFiscalYear(societyId),
					openingAmount == null ? null : Double.valueOf(openingAmount));
		}
	}

	/** The head's sub-ledgers with their amounts of the current year, as page data and as a grid (rows: title, opening, closing). */
	@Override
	public void getSocietySubLedgerDetailsByLedgerHead(Long societyId, Long accountLedgerHeadId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// Reuses manageSocietyAccountLedger, whose keys stay in the request map; the map and list
		// are then read back from it, so those key names must stay in step.
		manageSocietyAccountLedger(societyId, accountLedgerHeadId, requestMap);
		final Map<Long, LedgerOpeningClosingAmountBO> openingClosingAmountBOMap = (Map<Long, LedgerOpeningClosingAmountBO>) requestMap
				.get("ledgerOpeningClosingAmountBOMap");
		putGridJSON(requestParameterMap, new GridJSON(), (List<AccountLedgerSubTypeBO>) requestMap.get("accountLedgerSubTypeBOList"), null,
				subTypeBO -> {
					LedgerOpeningClosingAmountBO openingClosingAmountBO = openingClosingAmountBOMap.get(subTypeBO.getAccountLedgerSubTypeId());
					// A sub-ledger without a row for the year shows 0 for both opening and
					// closing.
					return GridJSON.gridRow(subTypeBO.getAccountLedgerSubTypeId(), subTypeBO.getLedgerTypeTitle(),
							openingClosingAmountBO == null ? 0d : openingClosingAmountBO.getOpeningAmount(),
							openingClosingAmountBO == null ? 0d : openingClosingAmountBO.getClosingAmount());
				}, requestMap);
	}

	/** The heads of the requested dimension (accountDimentionType), the society's and the system's; rows: title, Dr/Cr nature. */
	@Override
	public void getSocietyLedgerHeadGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap,
			GridJSON gridJSON) {
		// accountDimentionType is required; when it is absent, Integer.valueOf(null) throws
		// NumberFormatException.
		List<Integer> dimentionTypeList = Arrays.asList(Integer.valueOf(getParameter(requestParameterMap, "accountDimentionType")));
		// The same filters and the same gridJSON go to both the list and the count query, and the
		// count is passed as the record total; "Dr" is shown only for a TRUE nature, so a missing
		// nature shows "Cr".
		putGridJSON(requestParameterMap, gridJSON, accountDaoAPI.getAllAccountLedgerHeadMasterBOList(societyId, ALL_ACCOUNT_TYPES,
				dimentionTypeList, BOTH_FLAGS, BOTH_FLAGS, gridJSON), accountDaoAPI.getCountAllAccountLedgerHeadMasterBOList(societyId,
				ALL_ACCOUNT_TYPES, dimentionTypeList, BOTH_FLAGS, BOTH_FLAGS, gridJSON), headBO -> GridJSON.gridRow(
				headBO.getAccountLedgerTypeHeadId(), headBO.getLedgerHeadTitle(), Boolean.TRUE.equals(headBO.getIsDebitNature()) ? "Dr" : "Cr"),
				requestMap);
	}
}
