/*
 * Declares the voucher-entry and account-setting operations of a web service handler. Receipt,
 * payment, contra, journal, credit-note and debit-note vouchers each get a set of page methods:
 * create keyed by society, edit keyed by voucher, save taking the society, the entry BO and both
 * maps, and a grid per society. All kinds except payment also get view and print methods keyed by
 * voucher. The remaining methods cover balance-sheet party and tax details, sub-ledger changes,
 * account settings, ledger heads and property dues. Every method returns void, and the print
 * methods and paymentEntryDetailsPage declare JRException.
 */
package app.norranix.account.api.webservicehandler;

import app.norranix.account.bo.SocietyReceiptEntryBO;
import app.norranix.account.bo.SocietyPaymentEntryBO;
import app.norranix.account.bo.SocietyContraEntryBO;
import app.norranix.account.bo.SocietyJournalEntryBO;
import app.norranix.account.bo.SocietyCreditNotesEntryBO;
import app.norranix.account.bo.SocietyDebitNotesEntryBO;

import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;

public interface AccountWebServiceHandlerAPI {

	/**
	 * Create needs only the society because no voucher exists yet, while edit, view and print find
	 * an existing voucher by its id alone. None of their signatures carries a society id to check
	 * against.
	 */
	void createReceiptEntryPage(Long societyId, Map<String, Object> requestMap);
	void editReceiptEntryPage(Long voucherId, Map<String, Object> requestMap);
	/**
	 * Save gets the bound SocietyReceiptEntryBO and also the raw parameter map, so request values
	 * outside the BO stay reachable. The other five voucher kinds repeat this shape.
	 */
	void saveReceiptEntryPage(Long societyId, SocietyReceiptEntryBO societyReceiptEntryBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
	void viewReceiptEntryDetailsPage(Long voucherId, Map<String, Object> requestMap);
	/**
	 * JRException is the JasperReports checked exception, so every caller must catch it or declare
	 * it.
	 */
	void printReceiptEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) throws JRException;
	void getSocietyReceiptEntryGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * Payment has only create, edit, save and grid methods in this group; paymentEntryDetailsPage
	 * below takes several payment voucher ids at once.
	 */
	void createPaymentEntryPage(Long societyId, Map<String, Object> requestMap);
	void editPaymentEntryPage(Long voucherId, Map<String, Object> requestMap);
	void savePaymentEntryPage(Long societyId, SocietyPaymentEntryBO societyPaymentEntryBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
	void getSocietyPaymentEntryGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void createContraEntryPage(Long societyId, Map<String, Object> requestMap);
	void editContraEntryPage(Long voucherId, Map<String, Object> requestMap);
	void saveContraEntryPage(Long societyId, SocietyContraEntryBO societyContraEntryBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
	void viewContraEntryDetailsPage(Long voucherId, Map<String, Object> requestMap);
	void printContraEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) throws JRException;
	void getSocietyContraEntryGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void createJournalEntryPage(Long societyId, Map<String, Object> requestMap);
	void editJournalEntryPage(Long voucherId, Map<String, Object> requestMap);
	void saveJournalEntryPage(Long societyId, SocietyJournalEntryBO societyJournalEntryBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
	void viewJournalEntryDetailsPage(Long voucherId, Map<String, Object> requestMap);
	void printJournalEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) throws JRException;
	/**
	 * The journal grid is named getSocietyJornalEntryGrid, and callers must use that exact
	 * spelling.
	 */
	void getSocietyJornalEntryGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void createCreditNotesEntryPage(Long societyId, Map<String, Object> requestMap);
	void editCreditNotesEntryPage(Long voucherId, Map<String, Object> requestMap);
	void saveCreditNotesEntryPage(Long societyId, SocietyCreditNotesEntryBO societyCreditNotesEntryBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
	void viewCreditNotesEntryDetailsPage(Long voucherId, Map<String, Object> requestMap);
	void printCreditNotesEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) throws JRException;
	void getSocietyCreditNotesEntryGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void createDebitNotesEntryPage(Long societyId, Map<String, Object> requestMap);
	void editDebitNotesEntryPage(Long voucherId, Map<String, Object> requestMap);
	void saveDebitNotesEntryPage(Long societyId, SocietyDebitNotesEntryBO societyDebitNotesEntryBO, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
	void viewDebitNotesEntryDetailsPage(Long voucherId, Map<String, Object> requestMap);
	void printDebitNotesEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) throws JRException;
	void getSocietyDebitNotesEntryGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * Takes a list of voucher ids for one society, so it covers several payment vouchers in a
	 * single call, and it may throw JRException.
	 */
	void paymentEntryDetailsPage(Long societyId, List<Long> voucherIdList, Map<String, Object> requestMap) throws JRException;

	/**
	 * The four balance-sheet detail methods share one signature: the society id, the raw request
	 * parameters and the requestMap.
	 */
	void getBalanceSheetMemberSundryDebitor(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getBalanceSheetMemberSundryCreditor(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getBalanceSheetDutyAndTaxAssetsDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getBalanceSheetDutyAndTaxLiabilityDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * Sub-ledger edit, delete and close take only the society id, so the sub-ledger to act on must
	 * come from requestParameterMap; none of their signatures names a ledger id.
	 */
	void editSubledgerDetailsPage(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void deleteSocietySubLedgerDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void closeSocietySubLedgerAccount(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getTdsPaymentTaxRateDetailsBO(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getLedgerMasterFieldByFieldNameForJournalEntityType(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * These settings updates and the carry-forward get every input except the society id from
	 * requestParameterMap.
	 */
	void updateAccountSettingSocietyCurrentPeriod(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void updateAccountSettingModuleSequence(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void doSocietyAccountCarryForwad(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * Unlike the rest of this interface, the ledger-head add, edit and save methods take no
	 * society id, so any society scope has to come from the request parameters.
	 */
	void addLedgerHeadDetailsPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void editLedgerHeadDetailsPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveLedgerHeadDetailsPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * Both property lookups take the society plus one more id (a property sub-ledger here, a
	 * property below) and read no request parameters.
	 */
	void getPropertyPrincipalInterestDueAmount(Long societyId, Long propertySubLedgerId, Map<String, Object> requestMap);

	void getPropertyNetBankingDueAmountDetails(Long societyId, Long propertyId, Map<String, Object> requestMap);

	/**
	 * These three settings loaders take only the society id and the requestMap.
	 */
	void getAccountSettingCurrentYearPage(Long societyId, Map<String, Object> requestMap);

	void getAccountSettingCurrentSequence(Long societyId, Map<String, Object> requestMap);

	void getAccountSettingCarryForwardPage(Long societyId, Map<String, Object> requestMap);
}
