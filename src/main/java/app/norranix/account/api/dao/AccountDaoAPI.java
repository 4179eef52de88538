package app.norranix.account.api.dao;

import app.norranix.account.bo.AccountLedgerHeadOtherFieldBO;
import app.norranix.account.bo.AccountLedgerOtherFieldOptionBO;
import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.bo.AccountLedgerSubTypeIncomeTaxDetailsBO;
import app.norranix.account.bo.AccountLedgerSubTypeMailingDetailsBO;
import app.norranix.account.bo.AccountLedgerSubTypeStatutaryDetailsBO;
import app.norranix.account.bo.AccountLedgerTypeHeadBO;
import app.norranix.account.bo.ContraEntryDetailsBO;
import app.norranix.account.bo.CreditNotesEntryDetailsBO;
import app.norranix.account.bo.DebitNotesEntryDetailsBO;
import app.norranix.account.bo.JournalAccountDetailsBO;
import app.norranix.account.bo.JournalEntryDetailsBO;
import app.norranix.account.bo.LedgerOpeningClosingAmountBO;
import app.norranix.account.bo.NetBankingTransactionBO;
import app.norranix.account.bo.PaymentEntryDetailsBO;
import app.norranix.account.bo.ReceiptEntryDetailsBO;
import app.norranix.account.bo.SocietyAccountLedgerOtherFieldValueBO;
import app.norranix.account.bo.SocietyContraEntryBO;
import app.norranix.account.bo.SocietyCreditNotesEntryBO;
import app.norranix.account.bo.SocietyDebitNotesEntryBO;
import app.norranix.account.bo.SocietyJournalAccountBO;
import app.norranix.account.bo.SocietyJournalEntryBO;
import app.norranix.account.bo.SocietyJournalLedgerManageBO;
import app.norranix.account.bo.SocietyLedgerAccountBO;
import app.norranix.account.bo.SocietyLedgerAccountMappingBO;
import app.norranix.account.bo.SocietyPaymentEntryBO;
import app.norranix.account.bo.SocietyReceiptEntryBO;
import app.norranix.common.bo.GridJSON;
import app.norranix.incometax.bo.TDSDeducteeTypeBO;
import app.norranix.incometax.bo.TDSNatureOfPaymentBO;
import app.norranix.incometax.bo.TDSPaymentTaxRateDetailsBO;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Data-access contract for society ledgers, vouchers, opening and closing balances and TDS
 * lookups. Many methods are overloaded on parameter types only, so the argument types a caller
 * passes decide which query runs.
 */
public interface AccountDaoAPI {
	
	/**
	 * This overload looks up the mapping from a manage object. The next one looks it up by society
	 * and ledger sub type id.
	 */
	public SocietyLedgerAccountMappingBO getSocietyLedgerAccountMappingBO(SocietyJournalLedgerManageBO societyJournalLedgerManageBO);
	
	public SocietyLedgerAccountMappingBO getSocietyLedgerAccountMappingBO(Long societyId, Long accountDimentionSubTypeId);
	
	public void deleteSocietyLedgerAccountMappingBO(SocietyLedgerAccountMappingBO societyLedgerAccountMappingBO);
	
	public void saveSocietyLedgerAccountMappingBO(SocietyLedgerAccountMappingBO societyLedgerAccountMappingBO);
	
	public SocietyJournalAccountBO getSocietyJournalAccountBO(Long journalAccountBOId);
	
	public void saveSocietyJournalAccountBO(SocietyJournalAccountBO journalAccountBO);
	
	/**
	 * This overload filters by journal entity type and id only. The next one also narrows by
	 * clearance status.
	 */
	public List<SocietyJournalAccountBO> getSocietyJournalAccountBOList(Integer journalEntityType, Long journalEntityId);
	
	public List<SocietyJournalAccountBO> getSocietyJournalAccountBOList(Integer journalEntityType, Long journalEntityId, List<Integer> clearanceStatusList);
	
	/**
	 * This overload looks up entries by their own ids instead of entity type and id.
	 */
	public List<SocietyJournalAccountBO> getSocietyJournalAccountBOList(List<Long> journalAccountBOIdList);
	
	/**
	 * One clearance date and one clearance status are applied to every id in the list.
	 */
	public void updateSocietyJournalAccountBOClearance(List<Long> journalAccountBOIdList, Date clrDate, Integer clearanceStatus);
	
	public void deleteSocietyJournalAccountBO(SocietyJournalAccountBO journalAccountBO);
	
	public void saveJournalAccountDetailsBO(JournalAccountDetailsBO journalAccountDetailBO);
	
	/**
	 * Takes the journal account list itself rather than ids.
	 */
	public List<JournalAccountDetailsBO> getSocietyJournalAccountDetailsBOList(List<SocietyJournalAccountBO> societyJournalAccountBOList);
	
	public void deleteJournalAccountDetailisBO(JournalAccountDetailsBO journalAccountDetailBO);
	
	public void saveLedgerEntryAccountBO(SocietyLedgerAccountBO ledgerAccountBO);
	
	/**
	 * This overload takes journal account objects. The one below filters by society, ledger and a
	 * date range.
	 */
	public List<SocietyLedgerAccountBO> getLedgerEntryAccountBOList(List<SocietyJournalAccountBO> societyJournalAccountBOList);
	
	public List<SocietyLedgerAccountBO> getLedgerEntryAccountBOList(Long societyId, Long ledgerId, Date fromDate, Date toDate, Boolean loadLazy);
	
	public Long getCountOfTotalLedgerEntryAccountBO(Long societyId, Long ledgerId);
	
	public void deleteLedgerEntryAccountBO(SocietyLedgerAccountBO ledgerAccountBO);
	
	public void saveLedgerOpeningClosingAmount(LedgerOpeningClosingAmountBO openingClosingAmountBO);
	
	public List<Integer> getAllExistsNextFiscalYearList(Long societyLedgerAccountMappingId, Integer CurrentFiscalYear);
		
	/**
	 * This overload looks up by ledger account mapping and fiscal year only. The next one takes a
	 * society, ledger head and sub type instead.
	 */
	public LedgerOpeningClosingAmountBO getLedgerOpeningClosingAmountBO(Long societyLedgerAccountMappingId, Integer fiscalYear);
	
	public LedgerOpeningClosingAmountBO getLedgerOpeningClosingAmountBO(Long societyId, Long ledgerTypeHeadId, Long ledgerSubTypeId, Integer fiscalYear);
	
	public List<LedgerOpeningClosingAmountBO> getLedgerOpeningClosingAmountBOList(Long societyId, List<Long> ledgerSubTypeIds, Integer fiscalYear);
	
	/**
	 * This overload is chosen only when the sub type ids arrive as a Set. The overload below takes
	 * both as Lists, in the same order (heads first, sub types second).
	 */
	public List<LedgerOpeningClosingAmountBO> getLedgerOpeningClosingAmountBOList(Long societyId, List<Long> ledgerHeadIdList, Set<Long> ledgerSubTypeIds, Integer fiscalYear, Boolean fetchLazyProperties);
	
	/**
	 * The head id list comes before the sub type id list here, as in the Set overload above. Two
	 * List<Long> arguments always bind to this method.
	 */
	public List<LedgerOpeningClosingAmountBO> getLedgerOpeningClosingAmountBOList(Long societyId, List<Long> ledgerHeadIdList, List<Long> ledgerSubTypeIds, Integer fiscalYear, Boolean fetchLazyProperties);
	
	/**
	 * Takes several dimension types at once for one fiscal year.
	 */
	public List<LedgerOpeningClosingAmountBO> getLedgerOpeningClosingAmountBOList(Long societyId, List<Integer> accountDimentionTypeIdList, Integer fiscalYear, Boolean fetchLazyProperties);
	
	public List<LedgerOpeningClosingAmountBO> getLedgerOpeningClosingAmountBOList(Long ledgerAccountMappingId);
	
	public void deleteLedgerOpeningClosingAmountBO(LedgerOpeningClosingAmountBO openingClosingAmountBO);
	
	/**
	 * The return type is a raw List, so the element type is not declared. Callers must cast each
	 * element to whatever the implementation returns.
	 */
	public List getLedgerCurrentClosingAmount(Long societyLedgerAccountMappingId, Date fromDate, Date toDate);
	
	/**
	 * Account type ids and dimension type ids are both List<Integer> here.
	 */
	public List getLedgerCurrentClosingAmount(Long societyId, List<Integer> accountTypeIdList, List<Integer> accountDimentionTypeIdList, Date fromDate, Date toDate);
	
	/**
	 * A single account type, narrowed further by ledger head ids.
	 */
	public List getLedgerCurrentClosingAmount(Long societyId, Integer accountTypeId, List<Integer> accountDimentionTypeIdList, List<Long> accountHeadIdList, Date fromDate, Date toDate);
	
	/**
	 * The raw List return applies to every overload of this name.
	 */
	public List getLedgerCurrentClosingAmount(Long societyId, List<Integer> accountDimentionTypeIdList, Integer fiscalYear, Date fromDate, Date toDate);
	
	
	public List<AccountLedgerTypeHeadBO> getAllAccountLedgerHeadMasterBOList(Long societyId, List<Integer> accountTypeIdList, List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList, List<Boolean> isSystemDefinedList);
	
	/**
	 * The same filters as the overload above, plus grid paging and sort state. The count method
	 * below takes the same arguments, so the two stay consistent only if both get identical
	 * filters.
	 */
	public List<AccountLedgerTypeHeadBO> getAllAccountLedgerHeadMasterBOList(Long societyId, List<Integer> accountTypeIdList, List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList, List<Boolean> isSystemDefinedList, GridJSON gridJSON);
	
	/**
	 * Returns a Long count for the same filter set as the grid query above.
	 */
	public Long getCountAllAccountLedgerHeadMasterBOList(Long societyId, List<Integer> accountTypeIdList, List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList, List<Boolean> isSystemDefinedList, GridJSON gridJSON);
	
	public List<AccountLedgerSubTypeBO> getAllAccountLedgerSubTypeMasterBOList(Long societyId, List<Boolean> isSystemDefinedList, List<Integer> ledgerStatusList);
	
	public List<AccountLedgerSubTypeBO> getAllAccountLedgerSubTypeMasterBOList(Long societyId, Long ledgerTypeHeadId, List<Boolean> isSystemDefinedList, List<Integer> ledgerStatusList);
	
	public List<AccountLedgerSubTypeBO> getAllAdminAccountLedgerSubTypeMasterBOList(Long ledgerTypeHeadId, List<Boolean> isSystemDefinedList, List<Integer> ledgerStatusList);
	
	public List<AccountLedgerSubTypeBO> getAllAccountLedgerSubTypeMasterBOList(Long societyId, List<Long> ledgerTypeHeadIdList, List<Boolean> isSystemDefinedList, List<Integer> ledgerStatusList);
	
	public List<AccountLedgerSubTypeBO> getAllAccountLedgerSubTypeMasterBOListByName(Long societyId, String search, Long ledgerTypeHeadId, List<Boolean> isSystemDefinedList, List<Integer> ledgerStatusList);
	
	/**
	 * search is a single String here and a Set<String> in the next overload. Passing a bare null
	 * for it does not compile because both overloads match, so cast it to the intended type.
	 */
	public List<AccountLedgerSubTypeBO> getAccountLedgerSubTypeFieldListByName(Long societyId, String search, List<Boolean> isSystemDefinedList, List<Integer> accountTypeIdList, List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList, List<Integer> ledgerStatusList);
	
	/**
	 * This is the Set form of the name search. It is selected only when the argument's static type
	 * is a Set.
	 */
	public List<AccountLedgerSubTypeBO> getAccountLedgerSubTypeFieldListByName(Long societyId, Set<String> searchList, List<Boolean> isSystemDefinedList, List<Integer> accountTypeIdList, List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList, List<Integer> ledgerStatusList);
	
	/* Ledgers not in the given heads */
	public List<AccountLedgerSubTypeBO> getAccountLedgerSubTypeFieldListByNameAndNotInHead(Long societyId, String search, List<Boolean> isSystemDefinedList, List<Integer> accountTypeIdList, List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList, List<Integer> ledgerStatusList, List<Long> headIdList);
	
	/**
	 * This is the Set form of the not-in-head search. A bare null search argument is ambiguous
	 * between this method and the String form.
	 */
	public List<AccountLedgerSubTypeBO> getAccountLedgerSubTypeFieldListByNameAndNotInHead(Long societyId, Set<String> searchList, List<Boolean> isSystemDefinedList, List<Integer> accountTypeIdList, List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList, List<Integer> ledgerStatusList, List<Long> headIdList);

	/**
	 * This is the counterpart of the not-in-head search, with the same parameter order. A bare
	 * null search argument is ambiguous here too.
	 */
	public List<AccountLedgerSubTypeBO> getAccountLedgerSubTypeFieldListByNameAndInHead(Long societyId, String search, List<Boolean> isSystemDefinedList, List<Integer> accountTypeIdList, List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList, List<Integer> ledgerStatusList, List<Long> headIdList);
	
	public List<AccountLedgerSubTypeBO> getAccountLedgerSubTypeFieldListByNameAndInHead(Long societyId, Set<String> searchList, List<Boolean> isSystemDefinedList, List<Integer> accountTypeIdList, List<Integer> accountDimentionTypeList, List<Boolean> isCaptureDataAutomaticFlagList, List<Integer> ledgerStatusList, List<Long> headIdList);
	
	public AccountLedgerTypeHeadBO getAccountLedgerTypeHeadBO(Long ledgerTypeHeadId);
	
	public AccountLedgerSubTypeBO getAccountLedgerSubTypeBO(Long ledgerSubTypeId);
	
	public List<SocietyAccountLedgerOtherFieldValueBO> getSocietyLedgerSubTypeFieldValueBOList(Long societyId, Long ledgerTypeHeadId, List<Boolean> isSystemDefinedList);
	
	public List<LedgerOpeningClosingAmountBO> getSocietySubLedgerOpeningClosingAmountBOList(Long societyId, Long ledgerTypeHeadId, Integer fiscalYear);
	
	public List<SocietyAccountLedgerOtherFieldValueBO> getSocietySubLedgerFieldValueBOListBySocietySubTypeId(Long societyId, Long societyLedgerSubTypeId);
	
	public List<AccountLedgerHeadOtherFieldBO> getAccountLedgerHeadOtherFieldBOList(Long ledgerTypeHeadId);
	
	public List<AccountLedgerOtherFieldOptionBO> getAccountLedgerHeadOtherFieldOptionBOList(Long ledgerTypeHeadId);

	public AccountLedgerSubTypeStatutaryDetailsBO getAccountLedgerSubTypeStatutaryDetailsBO(Long ledgerSubTypeId);
	
	public void saveAccountLedgerSubTypeStatutaryDetailsBO(AccountLedgerSubTypeStatutaryDetailsBO accountLedgerSubTypeStatuatory);
	
	public AccountLedgerSubTypeMailingDetailsBO getAccountLedgerSubTypeMailingDetailsBO(Long ledgerSubTypeId);
	
	public void saveAccountLedgerSubTypeMailingDetailsBO(AccountLedgerSubTypeMailingDetailsBO accountLedgerSubTypeMailingDetails);
	
	public AccountLedgerSubTypeIncomeTaxDetailsBO getAccountLedgerSubTypeIncomeTaxDetailsBO(Long ledgerSubTypeId);
	
	public void saveAccountLedgerSubTypeIncomeTaxDetailsBO(AccountLedgerSubTypeIncomeTaxDetailsBO accountLedgerSubTypeIncomeTaxDetails);
	
	public void saveAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO);
	
	public void deleteAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO);
	
	public void saveSocietyAccountLedgerOtherFieldValueBO(SocietyAccountLedgerOtherFieldValueBO otherFieldValueBO);
	
	/**
	 * loadLazyField picks the query that also fetches the head and sub type. Both fiscal years and
	 * dimension types are passed as lists.
	 */
	public List<LedgerOpeningClosingAmountBO> getBalancesheetDetails(Long societyId, List<Integer> fiscalYearList, List<Integer> accountDimentionTypeIdList, Boolean loadLazyField);
	
	/**
	 * This has the same shape as the creditor method below. Both add head ids as List<Long> to the
	 * balance sheet filters.
	 */
	public List<LedgerOpeningClosingAmountBO> getMemberSundryDebitorDetails(Long societyId, List<Integer> fiscalYearList, List<Integer> accountDimentionTypeIdList, List<Long> accountDimentionHeadTypeIdList, Boolean loadLazyField);
	
	public List<LedgerOpeningClosingAmountBO> getMemberSundryCreditorDetails(Long societyId, List<Integer> fiscalYearList, List<Integer> accountDimentionTypeIdList, List<Long> accountDimentionHeadTypeIdList, Boolean loadLazyField);
	
	/**
	 * The ordering column is passed as a String name rather than a typed field.
	 */
	public List<Long> getOrderdAccountHeadIdList(Set<Long> listOfledgerHeadTypeId, String columnName);
	
	/**
	 * Each row is an untyped Object[]. Column order and types are fixed by the implementation's
	 * query, so callers index positionally.
	 */
	public List<Object[]> getLedgerMonthlySummary(Long societyId, Integer accountTypeId, Integer accountDimentionTypeId, Long ledgerHeadId, Long ledgerSubTypeId, Date startDate, Date endDate);
	
	public List<Integer> getledgerOpeningClosingBalanceFYList(Long societyId);
	
	/**
	 * Runs over a list of societies for one source fiscal year.
	 */
	public void carryForwardBalanceSheetToNextYearForAllSociety(List<Long> societyIds, Integer sourceFiscalYear);
	
	/* Receipt Voucher Start */
	public void saveSocietyReceiptEntryBO(SocietyReceiptEntryBO receiptEntryBO);
	
	public SocietyReceiptEntryBO getSocietyReceiptEntryBO(Long receiptEntryId);
	
	public void saveReceiptEntryDetailsBO(ReceiptEntryDetailsBO receiptEntryDetailsBO);
	
	public List<SocietyReceiptEntryBO> getReceiptEntryBOList(Long societyId);
	
	/**
	 * Details are scoped by both the parent entry id and the detail type id.
	 */
	public List<ReceiptEntryDetailsBO> getReceiptEntryDetailsList(Long societyReceiptEntryId, Integer journalEntryDetailsTypeId);
	
	public void deleteReceiptEntryDetailsBO(ReceiptEntryDetailsBO receiptEntryDetailsBO);

	/* Payment Voucher Started */
	public void saveSocietyPaymentEntryBO(SocietyPaymentEntryBO paymentEntryBO);

	public SocietyPaymentEntryBO getSocietyPaymentEntryBO(Long paymentEntryId);

	public void savePaymentEntryDetailsBO(PaymentEntryDetailsBO paymentEntryDetailsBO);

	public List<SocietyPaymentEntryBO> getPaymentEntryBOList(Long societyId);

	/**
	 * Details are scoped by both the parent entry id and the detail type id.
	 */
	public List<PaymentEntryDetailsBO> getPaymentEntryDetailsList(Long paymentEntryId, Integer journalEntryDetailsTypeId);

	public void deletePaymentEntryDetailsBO(PaymentEntryDetailsBO paymentEntryDetailsBO);
	/* Payment Voucher Started */

	/* COntra Entry Started */

	public void saveSocietyContraEntryBO(SocietyContraEntryBO contraEntryBO);

	public SocietyContraEntryBO getSocietyContraEntryBO(Long contraEntryId);

	public void saveContraEntryDetailsBO(ContraEntryDetailsBO contraEntryDetailsBO);

	public List<SocietyContraEntryBO> getContraEntryBOList(Long societyId);

	/**
	 * Details are scoped by both the parent entry id and the detail type id.
	 */
	public List<ContraEntryDetailsBO> getContraEntryDetailsList(Long contraEntryId, Integer journalEntryDetailsTypeId);

	public void deleteContraEntryDetailsBO(ContraEntryDetailsBO contraEntryDetailsBO);
	/* COntra Entry Started */

	/* Journal Entry Started */

	public SocietyJournalEntryBO getJournalEntryBO(Long journalEntryId);

	public void saveSocietyJournalEntryBO(SocietyJournalEntryBO journalEntryBO);

	public void saveJournalEntryDetailsBO(JournalEntryDetailsBO journalDetailsEntryBO);

	public List<SocietyJournalEntryBO> getJournalEntryBOList(Long societyId);

	/**
	 * Details are scoped by both the parent entry id and the detail type id.
	 */
	public List<JournalEntryDetailsBO> getJournalEntryParentsDetailsList(Long socitetJournalEntryId, Integer journalEntryDetailsTypeId);

	public void deleteJournalEntryDetailsBO(JournalEntryDetailsBO journalDetailsEntryBO);
	/* Journal Entry Started */

	/* Credit Notes Entry Started */
	public void saveSocietyCreditNotesEntryBO(SocietyCreditNotesEntryBO creditNotesEntryBO);

	public SocietyCreditNotesEntryBO getSocietyCreditNotesEntryBO(Long creditNotesEntryId);

	public void saveCreditNotesEntryDetailsBO(CreditNotesEntryDetailsBO creditNotesDetailsEntryBO);

	public List<SocietyCreditNotesEntryBO> getCreditNotesEntryBOList(Long societyId);

	/**
	 * Details are scoped by both the parent entry id and the detail type id.
	 */
	public List<CreditNotesEntryDetailsBO> getCreditNotesEntryDetailsList(Long socitetCreditNotesEntryId, Integer journalEntryDetailsTypeId);

	public void deleteCreditNotesEntryDetailsBO(CreditNotesEntryDetailsBO creditNotesDetailsEntryBO);
	/* Credit Notes Entry Started */

	/* Debit Notes Entry Started */
	public void saveSocietyDebitNotesEntryBO(SocietyDebitNotesEntryBO debitNotesEntryBO);

	public SocietyDebitNotesEntryBO getSocietyDebitNotesEntryBO(Long debitNotesEntryId);

	public void saveDebitNotesEntryDetailsBO(DebitNotesEntryDetailsBO debitNotesEntryDetailsBO);

	public List<SocietyDebitNotesEntryBO> getDebitNotesEntryBOList(Long societyId);

	/**
	 * Details are scoped by both the parent entry id and the detail type id.
	 */
	public List<DebitNotesEntryDetailsBO> getDebitNotesEntryDetailsList(Long socitetDebitNotesEntryId, Integer journalEntryDetailsTypeId);

	public void deleteDebitNotesEntryDetailsBO(DebitNotesEntryDetailsBO debitNotesEntryDetailsBO);
	/* Debit Notes Entry Started */
	
	public void updateAccountSettingSocietyCurrentPeriod(Long societyId, Integer periodId);
	
	public TDSNatureOfPaymentBO getTDSNatureOfPaymentBO(Long natureOfPaymentId);
	
	/**
	 * This overload looks up a rate by its own id. The next one resolves it from a date and a
	 * ledger id.
	 */
	public TDSPaymentTaxRateDetailsBO getTdsPaymentTaxRateDetailsBO(Long taxDetailsId);

	/**
	 * Looks up the rate that applies on the given date for the given ledger.
	 */
	public TDSPaymentTaxRateDetailsBO getTdsPaymentTaxRateDetailsBO(Date tdsDate, Long ledgerId);
	
	public List<TDSDeducteeTypeBO> getTDSDeducteeTypeBOList();
	
	public void saveAccountLedgerTypeHeadBO(AccountLedgerTypeHeadBO accountLedgerTypeHeadBO);
	
	public void saveNetBankingTransactionBO(NetBankingTransactionBO netBankingTransactionBO);
	
	public NetBankingTransactionBO getNetBankingTransactionBO(Long netBankingTransactionBOId);
	
}
