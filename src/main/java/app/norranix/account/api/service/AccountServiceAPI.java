/*
 * Declares the society-scoped account operations: balance-sheet pages, ledger summaries by month
 * and by voucher, sub-ledger setup and a ledger-head grid. Every method takes a society id first
 * and returns void. Results can therefore reach the caller only through the maps or the GridJSON
 * passed in, or through side effects of an implementation.
 */
package app.norranix.account.api.service;

import app.norranix.common.bo.GridJSON;

import java.util.Map;

public interface AccountServiceAPI {

	void viewBalanceSheetPage(Long societyId, Map<String, Object> requestMap);

	void getBalanceSheetIncomeExpenseDetails(Long societyId, Map<String, Object> requestMap);

	void manageSocietyAccountLedger(Long societyId, Long accountLedgerHeadId, Map<String, Object> requestMap);

	void legderBalanceSheetGroupSummary(Long societyId, Long accountLedgerHeadId, Map<String, Object> requestMap);

	void legderMonthlySummary(Long societyId, Long accountLedgerSubTypeId, Map<String, Object> requestMap);

	void legderVoucherSummaryForMonth(Long societyId, Long accountLedgerSubTypeId, Integer monthId, Map<String, Object> requestMap);

	void getAccountSubTypeMasterListByHeadMasterId(Long societyId, Long accountLedgerHeadId, Map<String, Object> requestMap);

	void addSocietySubLedgerPage(Long societyId, Long accountLedgerHeadId, Boolean isAdminFlow, Map<String, Object> requestMap);

	/**
	 * Takes the raw parameter map, whose String[] values have the shape of a servlet parameter
	 * map, rather than the Object-valued requestMap that the page methods use.
	 */
	void saveSocietyLedgerDetails(Long societyId, Long accountLedgerHeadId, Map<String, String[]> requestParameterMap);

	void getSocietySubLedgerDetailsByLedgerHead(Long societyId, Long accountLedgerHeadId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap);

	void getSocietyLedgerHeadGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap, GridJSON gridJSON);
}
