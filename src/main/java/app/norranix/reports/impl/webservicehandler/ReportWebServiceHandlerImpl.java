/*
 * Builds four society reports for the web layer. Three of them are paged grids: ledger balances,
 * the member register and the trial balance. The fourth lists member-dues ledgers outstanding as
 * on a date. Each grid method reads its full result from a DAO, lets getGridJSON read the grid's
 * request options, and takes the current page with getPageList. It turns each item into a row with
 * GridJSON.gridRow and stores toGridString with the full count under jsonObj. The outstanding
 * report instead puts a list of maps, their total and the date used into requestMap.
 */
package app.norranix.reports.impl.webservicehandler;

import static app.norranix.collection.impl.service.CollectionServiceImpl.formatDate;
import static app.norranix.collection.impl.service.CollectionServiceImpl.parseDate;
import static app.norranix.society.impl.service.SocietyServiceImpl.getGridJSON;
import static app.norranix.society.impl.service.SocietyServiceImpl.getPageList;
import static app.norranix.society.impl.service.SocietyServiceImpl.getParameter;

import app.norranix.account.api.dao.AccountDaoAPI;
import app.norranix.account.bo.AccountDimentionType;
import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.bo.LedgerOpeningClosingAmountBO;
import app.norranix.account.bo.SocietyLedgerAccountMappingBO;
import app.norranix.account.impl.service.AccountLedgerPosting;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.reports.api.dao.ReportDaoAPI;
import app.norranix.reports.api.webservicehandler.ReportWebServiceHandlerAPI;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.bo.IRegisterOwnerBO;
import app.norranix.society.bo.SocietyPropertyBO;
import app.norranix.society.bo.SocietyPropertyIRegisterBO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ReportWebServiceHandlerImpl implements ReportWebServiceHandlerAPI {

	@Autowired
	private ReportDaoAPI reportDaoAPI;
	@Autowired
	private AccountDaoAPI accountDaoAPI;
	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	/** The sub-ledgers of the chosen dimensions (accountDimentionType[], default all) in fiscalYear: head, ledger, opening, debit, credit, closing. */
	@Override
	public void getSocietyLedgerReportGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		List<Integer> dimentionTypeIds = new ArrayList<Integer>();
		// getOrDefault with an empty array sends a missing parameter to the all-dimensions default
		// below; a non-numeric id makes Integer.valueOf throw.
		for (String dimentionTypeId : requestParameterMap.getOrDefault("accountDimentionType[]", new String[0])) {
			dimentionTypeIds.add(Integer.valueOf(dimentionTypeId));
		}
		// When nothing is chosen, all three dimensions are used: P_AND_L, ASSETS and LIABILITY.
		if (dimentionTypeIds.isEmpty()) {
			dimentionTypeIds = Arrays.asList(AccountDimentionType.P_AND_L, AccountDimentionType.ASSETS, AccountDimentionType.LIABILITY);
		}
		// Exactly one fiscal year is passed, wrapped in a list, and its text must parse as an
		// integer.
		List<LedgerOpeningClosingAmountBO> amounts = accountDaoAPI.getBalancesheetDetails(societyId,
				Arrays.asList(Integer.valueOf(getParameter(requestParameterMap, "fiscalYear"))), dimentionTypeIds, true);
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		JSONArray rows = new JSONArray();
		for (LedgerOpeningClosingAmountBO amount : getPageList(amounts, gridJSON)) {
			// Both titles are reached through the amount's ledger account mapping, so each amount
			// must have a mapping with a head and a sub-ledger.
			SocietyLedgerAccountMappingBO mapping = amount.getSocietyLedgerAccountMappingBO();
			rows.add(GridJSON.gridRow(amount.getLedgerOpeningClosingAmountId(), mapping.getAccountLedgerTypeHeadBO().getLedgerHeadTitle(),
					mapping.getAccountLedgerSubTypeBO().getLedgerTypeTitle(), amount.getOpeningAmount(), amount.getDebitAmount(), amount.getCreditAmount(),
					amount.getClosingAmount()));
		}
		// The total is the size of the whole list, not of the page, so the grid knows how many
		// pages exist.
		requestMap.put("jsonObj", gridJSON.toGridString((long) amounts.size(), rows));
	}

	/** The society's register of members: building, flat, area, members. */
	@Override
	public void getSocietyMemberIRegisterFormGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		List<SocietyPropertyIRegisterBO> registers = societyDaoAPI.getSocietyPropertyIRegisterBOList(societyId, false);
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		JSONArray rows = new JSONArray();
		for (SocietyPropertyIRegisterBO register : getPageList(registers, gridJSON)) {
			SocietyPropertyBO property = register.getSocietyPropertyBO();
			List<String> members = new ArrayList<String>();
			// Runs one owners query for each register on the page. Full names are joined with
			// commas, so two owners give "A, B"; a register with no owners gives an empty string.
			for (IRegisterOwnerBO owner : societyDaoAPI.getAllIRegisterOwnerBOList(register.getSocietyPropertyIRegisterId())) {
				members.add(owner.getUserBO().getFullName());
			}
			// The building name is read through the property's building level and then its
			// building.
			rows.add(GridJSON.gridRow(register.getSocietyPropertyIRegisterId(), property.getSocietyBuildingLevelBO().getSocietyBuildingBO().getBuildingName(),
					property.getPropertyName(), property.getPropertyArea(), String.join(", ", members)));
		}
		requestMap.put("jsonObj", gridJSON.toGridString((long) registers.size(), rows));
	}

	/** Every sub-ledger with postings: its balance on the debit or the credit side. */
	@SuppressWarnings("unchecked")
	@Override
	public void getSocietyTrailBalanceGridDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		List<Object[]> ledgers = reportDaoAPI.getSocietyTrailBalanceGridDetails(societyId);
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		JSONArray rows = new JSONArray();
		for (Object[] ledger : getPageList(ledgers, gridJSON)) {
			// A positive difference goes in the first amount column and a negative one, as its
			// absolute value, in the second. For example, 1500.0 and 400.0 give 1100.0 and 0.0,
			// while 400.0 and 1500.0 give 0.0 and 1100.0. Equal amounts give zero in both columns.
			double balance = (Double) ledger[2] - (Double) ledger[3];
			rows.add(GridJSON.gridRow(ledger[0], ledger[1], balance > 0 ? balance : 0.0, balance < 0 ? -balance : 0.0));
		}
		requestMap.put("jsonObj", gridJSON.toGridString((long) ledgers.size(), rows));
	}

	/** What each flat's ledger is owed on asOnDate (dd/MM/yyyy, default today), from the postings of that fiscal year. */
	@SuppressWarnings("unchecked")
	@Override
	public void getLedgerOutstandingReportAsOn(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Date asOnDate = parseDate(getParameter(requestParameterMap, "asOnDate"));
		// The fiscal year that contains asOnDate sets both the year filter and the start date, so
		// postings run from that year's start up to asOnDate.
		Integer fiscalYear = CommonUtilImpl.returnFiscalYear(asOnDate);
		List<Map<String, Object>> outstandingList = new ArrayList<Map<String, Object>>();
		double totalOutstanding = 0;
		// Only ASSETS ledgers are read. Each row holds the sub-ledger id first and then three
		// amounts.
		for (Object[] amounts : (List<Object[]>) accountDaoAPI.getLedgerCurrentClosingAmount(societyId, Arrays.asList(AccountDimentionType.ASSETS), fiscalYear,
				CommonUtilImpl.returnFiscalStartDate(fiscalYear), asOnDate)) {
			// One sub-ledger lookup per row is needed to reach the ledger's head.
			AccountLedgerSubTypeBO subLedger = accountDaoAPI.getAccountLedgerSubTypeBO((Long) amounts[0]);
			// Only sub-ledgers under the member dues head are listed; the others are skipped and
			// left out of the total.
			if (AccountLedgerPosting.MEMBER_DUES_HEAD_ID.equals(subLedger.getAccountLedgerTypeHeadBO().getAccountLedgerTypeHeadId())) {
				// Missing amounts count as zero, so null, 1000.0 and 700.0 give 300.0; a negative
				// result is kept as is.
				double outstanding = amount(amounts[1]) + amount(amounts[2]) - amount(amounts[3]);
				Map<String, Object> ledger = new HashMap<String, Object>();
				ledger.put("ledgerTypeTitle", subLedger.getLedgerTypeTitle());
				ledger.put("outstandingAmount", outstanding);
				outstandingList.add(ledger);
				// The total is the sum of the listed outstandingAmount values.
				totalOutstanding += outstanding;
			}
		}
		requestMap.put("ledgerOutstandingList", outstandingList);
		requestMap.put("totalOutstanding", totalOutstanding);
		// The date is stored as formatted text, so the page shows the date actually used,
		// including the default.
		requestMap.put("asOnDate", formatDate(asOnDate));
	}

	/**
	 * A null amount becomes 0; any value that is not a Double throws ClassCastException.
	 */
	private static double amount(Object value) {
		return value == null ? 0 : (Double) value;
	}
}
