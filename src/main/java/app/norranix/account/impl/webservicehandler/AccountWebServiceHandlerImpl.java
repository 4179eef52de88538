/*
 * Serves the account module's voucher screens and its ledger-head, sub-ledger, balance-sheet
 * detail and account-setting calls. Receipt, payment, contra, journal, credit-note and debit-note
 * vouchers share one set of private routines. Each kind is a VoucherType holding its journal
 * entity type, title and DAO calls, so each public voucher method only picks the type. Saving
 * numbers the voucher, replaces its detail lines and turns them, with the voucher's own bank/cash
 * ledger, into signed per-sub-ledger amounts for AccountLedgerPosting. Printing builds a
 * DynamicJasper report from the same lines. Results go into the request map, with JSON replies
 * under "jsonObj".
 */
package app.norranix.account.impl.webservicehandler;

import static app.norranix.account.impl.service.AccountServiceImpl.BOTH_FLAGS;
import static app.norranix.account.impl.service.AccountServiceImpl.getParameter;
import static app.norranix.collection.impl.service.CollectionServiceImpl.formatDate;
import static app.norranix.society.impl.service.SocietyServiceImpl.getLongParameter;

import app.norranix.account.api.dao.AccountDaoAPI;
import app.norranix.account.api.service.AccountServiceAPI;
import app.norranix.account.api.webservicehandler.AccountWebServiceHandlerAPI;
import app.norranix.account.bo.AccountDimentionType;
import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.bo.AccountLedgerTypeHeadBO;
import app.norranix.account.bo.AccountType;
import app.norranix.account.bo.AccountVoucherBO;
import app.norranix.account.bo.AccountVoucherDetailsBO;
import app.norranix.account.bo.ContraEntryDetailsBO;
import app.norranix.account.bo.CreditNotesEntryDetailsBO;
import app.norranix.account.bo.DebitNotesEntryDetailsBO;
import app.norranix.account.bo.JournalEntryDetailsBO;
import app.norranix.account.bo.LedgerOpeningClosingAmountBO;
import app.norranix.account.bo.PaymentEntryDetailsBO;
import app.norranix.account.bo.ReceiptEntryDetailsBO;
import app.norranix.account.bo.SocietyAccountLedgerOtherFieldValueBO;
import app.norranix.account.bo.SocietyContraEntryBO;
import app.norranix.account.bo.SocietyCreditNotesEntryBO;
import app.norranix.account.bo.SocietyDebitNotesEntryBO;
import app.norranix.account.bo.SocietyJournalEntryBO;
import app.norranix.account.bo.SocietyLedgerAccountMappingBO;
import app.norranix.account.bo.SocietyPaymentEntryBO;
import app.norranix.account.bo.SocietyReceiptEntryBO;
import app.norranix.account.impl.service.AccountLedgerPosting;
import app.norranix.account.impl.service.AccountServiceImpl;
import app.norranix.collection.impl.service.CollectionPosting;
import app.norranix.common.api.dao.CommonDaoAPI;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.bo.SocietyModuleSequenceBO;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.common.impl.utilimpl.ReportUtilImpl;
import app.norranix.incometax.bo.TDSPaymentTaxRateDetailsBO;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyPropertyBO;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.domain.builders.FastReportBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each public method is one Spring transaction, so a voucher save's detail deletes, inserts and
 * posting are rolled back together on a runtime exception.
 */
@Service
@Transactional
public class AccountWebServiceHandlerImpl implements AccountWebServiceHandlerAPI {

	/**
	 * Used only to parse the voucherDate parameter of the TDS rate lookup.
	 */
	private static final String DATE_PATTERN = "dd/MM/yyyy";
	/**
	 * Detail type ids: getDetailsList fetches only these two, and getVoucherLineList treats any
	 * type other than the debit one as credit.
	 */
	private static final Integer DEBIT_DETAILS_TYPE = 1;
	private static final Integer CREDIT_DETAILS_TYPE = 2;
	// the seeded heads "Bank Accounts" and "Cash in Hand"
	private static final List<Long> CASH_BANK_HEAD_ID_LIST = Arrays.asList(1L, 2L);
	/**
	 * The contra voucher's journal entity type; the head-option lookup also compares its string
	 * form with the posted journalEntityType.
	 */
	private static final Integer CONTRA_ENTITY_TYPE = 5;

	/** One voucher type: the journal entity type of its postings (also its numbering module), its title and its DAO calls. */
	private static final class VoucherType {
		/**
		 * Also the sequence module that numbers vouchers of this type and keys the sequence
		 * settings, so changing it moves the numbering to another sequence.
		 */
		private final Integer journalEntityType;
		private final String title;
		private final Supplier<AccountVoucherBO> newVoucher;
		private final Supplier<AccountVoucherDetailsBO> newDetails;
		private final Function<Long, AccountVoucherBO> getVoucher;
		/**
		 * Takes a society id and returns that society's vouchers of this type for the grid.
		 */
		private final Function<Long, List<? extends AccountVoucherBO>> getVoucherList;
		/**
		 * Takes a voucher id and a detail type id (debit or credit).
		 */
		private final BiFunction<Long, Integer, List<? extends AccountVoucherDetailsBO>> getDetailsList;
		private final Consumer<AccountVoucherBO> saveVoucher;
		private final Consumer<AccountVoucherDetailsBO> saveDetails;
		private final Consumer<AccountVoucherDetailsBO> deleteDetails;

		/**
		 * Private; the only instances are the six voucher-type fields below.
		 */
		private VoucherType(Integer journalEntityType, String title, Supplier<AccountVoucherBO> newVoucher,
				Supplier<AccountVoucherDetailsBO> newDetails, Function<Long, AccountVoucherBO> getVoucher,
				Function<Long, List<? extends AccountVoucherBO>> getVoucherList,
				BiFunction<Long, Integer, List<? extends AccountVoucherDetailsBO>> getDetailsList, Consumer<AccountVoucherBO> saveVoucher,
				Consumer<AccountVoucherDetailsBO> saveDetails, Consumer<AccountVoucherDetailsBO> deleteDetails) {
			this.journalEntityType = journalEntityType;
			this.title = title;
			this.newVoucher = newVoucher;
			this.newDetails = newDetails;
			this.getVoucher = getVoucher;
			this.getVoucherList = getVoucherList;
			this.getDetailsList = getDetailsList;
			this.saveVoucher = saveVoucher;
			this.saveDetails = saveDetails;
			this.deleteDetails = deleteDetails;
		}
	}

	@Autowired
	private AccountDaoAPI accountDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private CommonDaoAPI commonDaoAPI;

	@Autowired
	private CollectionPosting collectionPosting;

	@Autowired
	private AccountServiceAPI accountServiceAPI;

	@Autowired
	private AccountLedgerPosting accountLedgerPosting;

	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * The lambdas read accountDaoAPI when called, not when built, so they work even though the
	 * field is injected after these initialisers run; each cast means a type must only be given
	 * its own BO classes, or a ClassCastException follows.
	 */
	private final VoucherType receipt = new VoucherType(2, "Receipt Voucher", SocietyReceiptEntryBO::new, ReceiptEntryDetailsBO::new,
			id -> accountDaoAPI.getSocietyReceiptEntryBO(id), id -> accountDaoAPI.getReceiptEntryBOList(id),
			(id, type) -> accountDaoAPI.getReceiptEntryDetailsList(id, type),
			voucher -> accountDaoAPI.saveSocietyReceiptEntryBO((SocietyReceiptEntryBO) voucher),
			details -> accountDaoAPI.saveReceiptEntryDetailsBO((ReceiptEntryDetailsBO) details),
			details -> accountDaoAPI.deleteReceiptEntryDetailsBO((ReceiptEntryDetailsBO) details));

	private final VoucherType payment = new VoucherType(1, "Payment Voucher", SocietyPaymentEntryBO::new, PaymentEntryDetailsBO::new,
			id -> accountDaoAPI.getSocietyPaymentEntryBO(id), id -> accountDaoAPI.getPaymentEntryBOList(id),
			(id, type) -> accountDaoAPI.getPaymentEntryDetailsList(id, type),
			voucher -> accountDaoAPI.saveSocietyPaymentEntryBO((SocietyPaymentEntryBO) voucher),
			details -> accountDaoAPI.savePaymentEntryDetailsBO((PaymentEntryDetailsBO) details),
			details -> accountDaoAPI.deletePaymentEntryDetailsBO((PaymentEntryDetailsBO) details));

	private final VoucherType contra = new VoucherType(CONTRA_ENTITY_TYPE, "Contra Voucher", SocietyContraEntryBO::new,
			ContraEntryDetailsBO::new, id -> accountDaoAPI.getSocietyContraEntryBO(id), id -> accountDaoAPI.getContraEntryBOList(id),
			(id, type) -> accountDaoAPI.getContraEntryDetailsList(id, type),
			voucher -> accountDaoAPI.saveSocietyContraEntryBO((SocietyContraEntryBO) voucher),
			details -> accountDaoAPI.saveContraEntryDetailsBO((ContraEntryDetailsBO) details),
			details -> accountDaoAPI.deleteContraEntryDetailsBO((ContraEntryDetailsBO) details));

	private final VoucherType journal = new VoucherType(6, "Journal Voucher", SocietyJournalEntryBO::new, JournalEntryDetailsBO::new,
			id -> accountDaoAPI.getJournalEntryBO(id), id -> accountDaoAPI.getJournalEntryBOList(id),
			(id, type) -> accountDaoAPI.getJournalEntryParentsDetailsList(id, type),
			voucher -> accountDaoAPI.saveSocietyJournalEntryBO((SocietyJournalEntryBO) voucher),
			details -> accountDaoAPI.saveJournalEntryDetailsBO((JournalEntryDetailsBO) details),
			details -> accountDaoAPI.deleteJournalEntryDetailsBO((JournalEntryDetailsBO) details));

	private final VoucherType creditNotes = new VoucherType(7, "Credit Note", SocietyCreditNotesEntryBO::new,
			CreditNotesEntryDetailsBO::new, id -> accountDaoAPI.getSocietyCreditNotesEntryBO(id),
			id -> accountDaoAPI.getCreditNotesEntryBOList(id), (id, type) -> accountDaoAPI.getCreditNotesEntryDetailsList(id, type),
			voucher -> accountDaoAPI.saveSocietyCreditNotesEntryBO((SocietyCreditNotesEntryBO) voucher),
			details -> accountDaoAPI.saveCreditNotesEntryDetailsBO((CreditNotesEntryDetailsBO) details),
			details -> accountDaoAPI.deleteCreditNotesEntryDetailsBO((CreditNotesEntryDetailsBO) details));

	private final VoucherType debitNotes = new VoucherType(8, "Debit Note", SocietyDebitNotesEntryBO::new, DebitNotesEntryDetailsBO::new,
			id -> accountDaoAPI.getSocietyDebitNotesEntryBO(id), id -> accountDaoAPI.getDebitNotesEntryBOList(id),
			(id, type) -> accountDaoAPI.getDebitNotesEntryDetailsList(id, type),
			voucher -> accountDaoAPI.saveSocietyDebitNotesEntryBO((SocietyDebitNotesEntryBO) voucher),
			details -> accountDaoAPI.saveDebitNotesEntryDetailsBO((DebitNotesEntryDetailsBO) details),
			details -> accountDaoAPI.deleteDebitNotesEntryDetailsBO((DebitNotesEntryDetailsBO) details));

	/**
	 * This order sets the order of rows on the sequence settings page.
	 */
	private final List<VoucherType> voucherTypeList = Arrays.asList(receipt, payment, contra, journal, creditNotes, debitNotes);

	/**
	 * Read from the society details on each call, so every year-bound query follows the society's
	 * current account year.
	 */
	private Integer getCurrentFiscalYear(Long societyId) {
		return societyDaoAPI.getSocietyDetails(societyId).getCurrentAccountFiscalYear();
	}

	private static void putJsonObj(Boolean success, String message, Map<String, Object> requestMap) {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("success", success);
		jsonObj.put("message", message);
		requestMap.put("jsonObj", jsonObj);
	}

	/**
	 * Debit lines come first and credit lines after, which is the order the view and the print
	 * show.
	 */
	private static List<AccountVoucherDetailsBO> getDetailsList(VoucherType voucherType, Long voucherId) {
		List<AccountVoucherDetailsBO> detailsList = new ArrayList<AccountVoucherDetailsBO>(voucherType.getDetailsList.apply(voucherId,
				DEBIT_DETAILS_TYPE));
		detailsList.addAll(voucherType.getDetailsList.apply(voucherId, CREDIT_DETAILS_TYPE));
		return detailsList;
	}

	/**
	 * The voucher's ledger lines as {sub-ledger, signed amount} (debit positive): its detail lines, and before them the
	 * voucher's own bank/cash ledger, when it has one, taking the amount that balances them.
	 */
	private static List<Object[]> getVoucherLineList(AccountVoucherBO voucherBO, List<AccountVoucherDetailsBO> detailsList) {
		List<Object[]> lineList = new ArrayList<Object[]>();
		double balance = 0;
		for (AccountVoucherDetailsBO detailsBO : detailsList) {
			// A debit detail keeps its amount and any other detail is negated, e.g. debit 1000
			// gives +1000 and credit 200 gives -200.
			double amount = DEBIT_DETAILS_TYPE.equals(detailsBO.getJournalEntryDetailsTypeId()) ? detailsBO.getAmount() : -detailsBO.getAmount();
			lineList.add(new Object[] { detailsBO.getAccountLedgerSubTypeBO(), amount });
			// The balance collects the negated sum of the details; in the example above it ends at
			// -800.
			balance -= amount;
		}
		// With a bank/cash ledger on the voucher, that ledger is put first with the balancing
		// amount (-800, a credit), so the lines sum to zero; without one the balance is unused and
		// the lines are the details as entered.
		if (voucherBO.getAccountLedgerSubTypeBO() != null) {
			lineList.add(0, new Object[] { voucherBO.getAccountLedgerSubTypeBO(), balance });
		}
		return lineList;
	}

	private void putFormOptions(Long societyId, Map<String, Object> requestMap) {
		List<Integer> activeStatusList = Arrays.asList(AccountLedgerSubTypeBO.LEDGER_STATUS_ACTIVE);
		// Lists every active sub-ledger for detail lines; the list below is limited to the cash
		// and bank heads for the voucher's own ledger.
		requestMap.put("accountLedgerSubTypeBOList", accountDaoAPI.getAllAccountLedgerSubTypeMasterBOList(societyId, BOTH_FLAGS,
				activeStatusList));
		requestMap.put("cashBankLedgerBOList", accountDaoAPI.getAllAccountLedgerSubTypeMasterBOList(societyId, CASH_BANK_HEAD_ID_LIST,
				BOTH_FLAGS, activeStatusList));
		requestMap.put("paymentModeBOList", commonDaoAPI.getAllPaymentModeList());
	}

	private void createVoucherPage(VoucherType voucherType, Long societyId, Map<String, Object> requestMap) {
		// Every voucher kind uses the key "societyJournalEntryBO", so the form views read one key
		// whatever the type.
		requestMap.put("societyJournalEntryBO", voucherType.newVoucher.get());
		putFormOptions(societyId, requestMap);
	}

	private AccountVoucherBO viewVoucherPage(VoucherType voucherType, Long voucherId, Map<String, Object> requestMap) {
		AccountVoucherBO voucherBO = voucherType.getVoucher.apply(voucherId);
		requestMap.put("societyJournalEntryBO", voucherBO);
		requestMap.put("voucherDetailsBOList", getDetailsList(voucherType, voucherId));
		// Returned so the edit page can read the stored voucher's society.
		return voucherBO;
	}

	private void editVoucherPage(VoucherType voucherType, Long voucherId, Map<String, Object> requestMap) {
		// The form options come from the society stored on the voucher, not from a caller-given
		// society.
		putFormOptions(viewVoucherPage(voucherType, voucherId, requestMap).getSocietyId(), requestMap);
	}

	/**
	 * Saves the voucher (numbered from the type's sequence of its fiscal year when it has no number) with the detail
	 * lines of the request (detailsLedgerSubTypeId, detailsAmount, detailsJournalEntryDetailsTypeId, replacing earlier
	 * ones), sets its total (the debit side) and posts its ledger lines.
	 */
	private void saveVoucher(VoucherType voucherType, Long societyId, AccountVoucherBO voucherBO, Map<String, String[]> requestParameterMap) {
		voucherBO.setSocietyId(societyId);
		// The fiscal year comes from the voucher date, so a voucher dated in another year is
		// numbered from that year's sequence.
		voucherBO.setFiscalYear(CommonUtilImpl.returnFiscalYear(voucherBO.getVoucherDate()));
		// A blank number reserves the next one of the type's sequence; a number already set, as on
		// an edit, is kept.
		if (voucherBO.getVoucherNumber() == null || voucherBO.getVoucherNumber().trim().isEmpty()) {
			voucherBO.setVoucherNumber(commonDaoAPI.getAndReserveNextSequence(societyId, voucherType.journalEntityType, 1L,
					voucherBO.getFiscalYear()).toString());
		}
		// On an edit all earlier detail lines are deleted first, so the voucher ends with exactly
		// the lines of this request; lines not sent again are gone.
		if (voucherBO.getVoucherId() != null) {
			getDetailsList(voucherType, voucherBO.getVoucherId()).forEach(voucherType.deleteDetails);
		}
		// Saved before the details because each detail points at the voucher, and the posting
		// below needs the voucher id.
		voucherType.saveVoucher.accept(voucherBO);
		List<AccountVoucherDetailsBO> detailsList = new ArrayList<AccountVoucherDetailsBO>();
		String[] ledgerIds = requestParameterMap.get("detailsLedgerSubTypeId");
		// The three detail parameters are parallel arrays read by the same index, so detailsAmount
		// and detailsJournalEntryDetailsTypeId must be at least as long as detailsLedgerSubTypeId.
		for (int i = 0; ledgerIds != null && i < ledgerIds.length; i++) {
			String amount = requestParameterMap.get("detailsAmount")[i];
			// A row with a blank ledger or blank amount is skipped, such as an empty trailing form
			// row; a kept row must have a numeric type id.
			if (!ledgerIds[i].trim().isEmpty() && !amount.trim().isEmpty()) {
				AccountVoucherDetailsBO detailsBO = voucherType.newDetails.get();
				detailsBO.setVoucherBO(voucherBO);
				detailsBO.setAccountLedgerSubTypeBO(accountDaoAPI.getAccountLedgerSubTypeBO(Long.valueOf(ledgerIds[i].trim())));
				detailsBO.setAmount(Double.valueOf(amount.trim()));
				detailsBO.setJournalEntryDetailsTypeId(Integer.valueOf(requestParameterMap.get("detailsJournalEntryDetailsTypeId")[i].trim()));
				voucherType.saveDetails.accept(detailsBO);
				detailsList.add(detailsBO);
			}
		}
		// Lines on the same sub-ledger are summed, e.g. debits of 300 and 200 to one ledger post
		// 500; insertion order keeps the bank/cash ledger first.
		Map<Long, Double> subLedgerAmountMap = new LinkedHashMap<Long, Double>();
		double totalAmount = 0;
		for (Object[] line : getVoucherLineList(voucherBO, detailsList)) {
			subLedgerAmountMap.merge(((AccountLedgerSubTypeBO) line[0]).getAccountLedgerSubTypeId(), (Double) line[1], Double::sum);
			// Only positive, debit lines count, per line before merging, e.g. +1000, -800 and -200
			// give a total of 1000.
			totalAmount += Math.max((Double) line[1], 0);
		}
		voucherBO.setTotalAmount(totalAmount);
		// The whole per-sub-ledger map is posted under this voucher's id and entity type.
		accountLedgerPosting.post(societyId, voucherType.journalEntityType, voucherBO.getVoucherId(), voucherBO.getVoucherDate(),
				voucherBO.getNarration(), subLedgerAmountMap);
	}

	/** Grid rows: voucher number, date, bank/cash ledger, total, narration. */
	private void putVoucherGrid(VoucherType voucherType, Long societyId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// The DAO list is copied into a list of the base type to fit putGridJSON's generic
		// signature; with no count given, the list size is the record total.
		AccountServiceImpl.putGridJSON(requestParameterMap, new GridJSON(), new ArrayList<AccountVoucherBO>(
				voucherType.getVoucherList.apply(societyId)), null, voucherBO -> GridJSON.gridRow(voucherBO.getVoucherId(),
				voucherBO.getVoucherNumber(), formatDate(voucherBO.getVoucherDate()), voucherBO.getAccountLedgerSubTypeBO() == null ? ""
						: voucherBO.getAccountLedgerSubTypeBO().getLedgerTypeTitle(), voucherBO.getTotalAmount(), voucherBO.getNarration()),
				requestMap);
	}

	/** One PDF page set listing the vouchers' ledger lines (number, date, ledger, debit, credit, narration). */
	private JasperPrint getVoucherJasperPrint(VoucherType voucherType, List<Long> voucherIdList) throws JRException {
		List<Map<String, ?>> rowList = new ArrayList<Map<String, ?>>();
		// Each voucher contributes one row per ledger line, in the order of getVoucherLineList.
		for (Long voucherId : voucherIdList) {
			AccountVoucherBO voucherBO = voucherType.getVoucher.apply(voucherId);
			for (Object[] line : getVoucherLineList(voucherBO, getDetailsList(voucherType, voucherId))) {
				Map<String, Object> row = new HashMap<String, Object>();
				double amount = (Double) line[1];
				row.put("voucherNumber", voucherBO.getVoucherNumber());
				row.put("voucherDate", formatDate(voucherBO.getVoucherDate()));
				row.put("ledger", ((AccountLedgerSubTypeBO) line[0]).getLedgerTypeTitle());
				// A line is shown on one side only and the other cell stays null, e.g. -800
				// becomes credit 800 with an empty debit.
				row.put("debit", amount > 0 ? amount : null);
				row.put("credit", amount < 0 ? -amount : null);
				row.put("narration", voucherBO.getNarration());
				rowList.add(row);
			}
		}
		FastReportBuilder reportBuilder = new FastReportBuilder();
		// Each column's property name must match a row map key, since JRMapCollectionDataSource
		// reads the fields by those names.
		reportBuilder.addColumn("Voucher No.", "voucherNumber", String.class.getName(), 40, ReportUtilImpl.getTextFieldColumDetailReportStyle(),
				ReportUtilImpl.getColumnHeaderStyle())
				.addColumn("Date", "voucherDate", String.class.getName(), 40, ReportUtilImpl.getTextFieldColumDetailReportStyle(),
						ReportUtilImpl.getColumnHeaderStyle())
				.addColumn("Ledger", "ledger", String.class.getName(), 100, ReportUtilImpl.getFieldStringValueReportStyle(),
						ReportUtilImpl.getColumnHeaderStyle())
				.addColumn("Debit", "debit", Double.class.getName(), 40, ReportUtilImpl.getNumberFieldColumDetailReportStyle(),
						ReportUtilImpl.getColumnHeaderStyle())
				.addColumn("Credit", "credit", Double.class.getName(), 40, ReportUtilImpl.getNumberFieldColumDetailReportStyle(),
						ReportUtilImpl.getColumnHeaderStyle())
				.addColumn("Narration", "narration", String.class.getName(), 100, ReportUtilImpl.getFieldStringValueReportStyle(),
						ReportUtilImpl.getColumnHeaderStyle());
		reportBuilder.setTitle(voucherType.title).setTitleStyle(ReportUtilImpl.getHeaderStyle()).setUseFullPageWidth(true);
		return DynamicJasperHelper.generateJasperPrint(reportBuilder.build(), new ClassicLayoutManager(), new JRMapCollectionDataSource(rowList));
	}

	@Override
	public void createReceiptEntryPage(Long societyId, Map<String, Object> requestMap) {
		createVoucherPage(receipt, societyId, requestMap);
	}

	@Override
	public void editReceiptEntryPage(Long voucherId, Map<String, Object> requestMap) {
		editVoucherPage(receipt, voucherId, requestMap);
	}

	@Override
	public void saveReceiptEntryPage(Long societyId, SocietyReceiptEntryBO societyReceiptEntryBO, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		saveVoucher(receipt, societyId, societyReceiptEntryBO, requestParameterMap);
	}

	@Override
	public void viewReceiptEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) {
		viewVoucherPage(receipt, voucherId, requestMap);
	}

	@Override
	public void printReceiptEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) throws JRException {
		// The JasperPrint goes under "jp" for the view that renders the PDF.
		requestMap.put("jp", getVoucherJasperPrint(receipt, Arrays.asList(voucherId)));
	}

	@Override
	public void getSocietyReceiptEntryGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putVoucherGrid(receipt, societyId, requestParameterMap, requestMap);
	}

	@Override
	public void createPaymentEntryPage(Long societyId, Map<String, Object> requestMap) {
		createVoucherPage(payment, societyId, requestMap);
	}

	@Override
	public void editPaymentEntryPage(Long voucherId, Map<String, Object> requestMap) {
		editVoucherPage(payment, voucherId, requestMap);
	}

	@Override
	public void savePaymentEntryPage(Long societyId, SocietyPaymentEntryBO societyPaymentEntryBO, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		saveVoucher(payment, societyId, societyPaymentEntryBO, requestParameterMap);
	}

	@Override
	public void getSocietyPaymentEntryGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putVoucherGrid(payment, societyId, requestParameterMap, requestMap);
	}

	/** The first voucher's view data and the PDF of all of them. */
	@Override
	public void paymentEntryDetailsPage(Long societyId, List<Long> voucherIdList, Map<String, Object> requestMap) throws JRException {
		// An empty id list puts no view data but still builds a report with no rows.
		if (!voucherIdList.isEmpty()) {
			viewVoucherPage(payment, voucherIdList.get(0), requestMap);
		}
		requestMap.put("jp", getVoucherJasperPrint(payment, voucherIdList));
	}

	@Override
	public void createContraEntryPage(Long societyId, Map<String, Object> requestMap) {
		createVoucherPage(contra, societyId, requestMap);
	}

	@Override
	public void editContraEntryPage(Long voucherId, Map<String, Object> requestMap) {
		editVoucherPage(contra, voucherId, requestMap);
	}

	@Override
	public void saveContraEntryPage(Long societyId, SocietyContraEntryBO societyContraEntryBO, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		saveVoucher(contra, societyId, societyContraEntryBO, requestParameterMap);
	}

	@Override
	public void viewContraEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) {
		viewVoucherPage(contra, voucherId, requestMap);
	}

	@Override
	public void printContraEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) throws JRException {
		requestMap.put("jp", getVoucherJasperPrint(contra, Arrays.asList(voucherId)));
	}

	@Override
	public void getSocietyContraEntryGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putVoucherGrid(contra, societyId, requestParameterMap, requestMap);
	}

	@Override
	public void createJournalEntryPage(Long societyId, Map<String, Object> requestMap) {
		createVoucherPage(journal, societyId, requestMap);
	}

	@Override
	public void editJournalEntryPage(Long voucherId, Map<String, Object> requestMap) {
		editVoucherPage(journal, voucherId, requestMap);
	}

	@Override
	public void saveJournalEntryPage(Long societyId, SocietyJournalEntryBO societyJournalEntryBO, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		saveVoucher(journal, societyId, societyJournalEntryBO, requestParameterMap);
	}

	@Override
	public void viewJournalEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) {
		viewVoucherPage(journal, voucherId, requestMap);
	}

	@Override
	public void printJournalEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) throws JRException {
		requestMap.put("jp", getVoucherJasperPrint(journal, Arrays.asList(voucherId)));
	}

	@Override
	public void getSocietyJornalEntryGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putVoucherGrid(journal, societyId, requestParameterMap, requestMap);
	}

	@Override
	public void createCreditNotesEntryPage(Long societyId, Map<String, Object> requestMap) {
		createVoucherPage(creditNotes, societyId, requestMap);
	}

	@Override
	public void editCreditNotesEntryPage(Long voucherId, Map<String, Object> requestMap) {
		editVoucherPage(creditNotes, voucherId, requestMap);
	}

	@Override
	public void saveCreditNotesEntryPage(Long societyId, SocietyCreditNotesEntryBO societyCreditNotesEntryBO,
			Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		saveVoucher(creditNotes, societyId, societyCreditNotesEntryBO, requestParameterMap);
	}

	@Override
	public void viewCreditNotesEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) {
		viewVoucherPage(creditNotes, voucherId, requestMap);
	}

	@Override
	public void printCreditNotesEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) throws JRException {
		requestMap.put("jp", getVoucherJasperPrint(creditNotes, Arrays.asList(voucherId)));
	}

	@Override
	public void getSocietyCreditNotesEntryGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putVoucherGrid(creditNotes, societyId, requestParameterMap, requestMap);
	}

	@Override
	public void createDebitNotesEntryPage(Long societyId, Map<String, Object> requestMap) {
		createVoucherPage(debitNotes, societyId, requestMap);
	}

	@Override
	public void editDebitNotesEntryPage(Long voucherId, Map<String, Object> requestMap) {
		editVoucherPage(debitNotes, voucherId, requestMap);
	}

	@Override
	public void saveDebitNotesEntryPage(Long societyId, SocietyDebitNotesEntryBO societyDebitNotesEntryBO,
			Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		saveVoucher(debitNotes, societyId, societyDebitNotesEntryBO, requestParameterMap);
	}

	@Override
	public void viewDebitNotesEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) {
		viewVoucherPage(debitNotes, voucherId, requestMap);
	}

	@Override
	public void printDebitNotesEntryDetailsPage(Long voucherId, Map<String, Object> requestMap) throws JRException {
		requestMap.put("jp", getVoucherJasperPrint(debitNotes, Arrays.asList(voucherId)));
	}

	@Override
	public void getSocietyDebitNotesEntryGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		putVoucherGrid(debitNotes, societyId, requestParameterMap, requestMap);
	}

	@Override
	public void getBalanceSheetMemberSundryDebitor(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Limited to the member dues head; the creditor call below passes the same filters to
		// another DAO method.
		requestMap.put("ledgerOpeningClosingAmountBOList", accountDaoAPI.getMemberSundryDebitorDetails(societyId,
				Arrays.asList(getCurrentFiscalYear(societyId)), Arrays.asList(AccountDimentionType.ASSETS, AccountDimentionType.LIABILITY),
				Arrays.asList(AccountLedgerPosting.MEMBER_DUES_HEAD_ID), true));
	}

	@Override
	public void getBalanceSheetMemberSundryCreditor(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		requestMap.put("ledgerOpeningClosingAmountBOList", accountDaoAPI.getMemberSundryCreditorDetails(societyId,
				Arrays.asList(getCurrentFiscalYear(societyId)), Arrays.asList(AccountDimentionType.ASSETS, AccountDimentionType.LIABILITY),
				Arrays.asList(AccountLedgerPosting.MEMBER_DUES_HEAD_ID), true));
	}

	/** The duties and taxes ledgers of the dimension with their amounts of the current fiscal year. */
	private void putDutyAndTaxDetails(Long societyId, Integer accountDimentionTypeId, Map<String, Object> requestMap) {
		List<LedgerOpeningClosingAmountBO> openingClosingAmountBOList = new ArrayList<LedgerOpeningClosingAmountBO>();
		// The DAO returns every ledger of the dimension; only rows whose mapping has the duties
		// and taxes account type are kept.
		for (LedgerOpeningClosingAmountBO openingClosingAmountBO : accountDaoAPI.getLedgerOpeningClosingAmountBOList(societyId,
				Arrays.asList(accountDimentionTypeId), getCurrentFiscalYear(societyId), true)) {
			if (AccountType.DUTIES_TAXES_ACCOUNT.equals(openingClosingAmountBO.getSocietyLedgerAccountMappingBO().getAccountTypeId())) {
				openingClosingAmountBOList.add(openingClosingAmountBO);
			}
		}
		requestMap.put("ledgerOpeningClosingAmountBOList", openingClosingAmountBOList);
	}

	@Override
	public void getBalanceSheetDutyAndTaxAssetsDetails(Long societyId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		putDutyAndTaxDetails(societyId, AccountDimentionType.ASSETS, requestMap);
	}

	@Override
	public void getBalanceSheetDutyAndTaxLiabilityDetails(Long societyId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		putDutyAndTaxDetails(societyId, AccountDimentionType.LIABILITY, requestMap);
	}

	@Override
	public void addLedgerHeadDetailsPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		AccountLedgerTypeHeadBO headBO = new AccountLedgerTypeHeadBO();
		String dimentionType = getParameter(requestParameterMap, "accountDimentionType");
		// The dimension is preset from the request; when it is absent the head has none.
		headBO.setAccountDimentionTypeId(dimentionType == null ? null : Integer.valueOf(dimentionType));
		requestMap.put("accountLedgerTypeHeadBO", headBO);
	}

	@Override
	public void editLedgerHeadDetailsPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		requestMap.put("accountLedgerTypeHeadBO",
				accountDaoAPI.getAccountLedgerTypeHeadBO(getLongParameter(requestParameterMap, "accountLedgerTypeHeadId")));
	}

	/** Saves a new head (of the posted societyId) or an edited one: title, account type, dimension and Dr/Cr nature. */
	@Override
	public void saveLedgerHeadDetailsPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long headId = getLongParameter(requestParameterMap, "accountLedgerTypeHeadId");
		// An absent id means a new head.
		AccountLedgerTypeHeadBO headBO = headId == null ? new AccountLedgerTypeHeadBO() : accountDaoAPI.getAccountLedgerTypeHeadBO(headId);
		if (headId == null) {
			// A new head takes its society from the posted parameter; it is never system-defined
			// nor captured automatically, and an edit keeps those flags as stored.
			headBO.setSocietyId(getLongParameter(requestParameterMap, "societyId"));
			headBO.setIsSystemDefined(false);
			headBO.setIsCaptureDataAutomatic(false);
		}
		headBO.setLedgerHeadTitle(getParameter(requestParameterMap, "ledgerHeadTitle"));
		// accountTypeId and accountDimentionTypeId are required; an absent one throws
		// NumberFormatException.
		headBO.setAccountTypeId(Integer.valueOf(getParameter(requestParameterMap, "accountTypeId")));
		headBO.setAccountDimentionTypeId(Integer.valueOf(getParameter(requestParameterMap, "accountDimentionTypeId")));
		// Boolean.valueOf is true only for "true" in any case, so an absent or other value makes
		// the head credit-natured.
		headBO.setIsDebitNature(Boolean.valueOf(getParameter(requestParameterMap, "isDebitNature")));
		accountDaoAPI.saveAccountLedgerTypeHeadBO(headBO);
	}

	/**
	 * The sub-ledger form of ACC-5 filled with the sub-ledger and its details and, for a society (none in the admin flow),
	 * its other field values and opening amount of the current year.
	 */
	@Override
	public void editSubledgerDetailsPage(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long subTypeId = getLongParameter(requestParameterMap, "accountLedgerSubTypeId");
		AccountLedgerSubTypeBO subTypeBO = accountDaoAPI.getAccountLedgerSubTypeBO(subTypeId);
		// Fills the blank form first; the keys put after it overwrite the blank entries, so this
		// call must come first, and the admin flow is chosen by a missing society.
		accountServiceAPI.addSocietySubLedgerPage(societyId, subTypeBO.getAccountLedgerTypeHeadBO().getAccountLedgerTypeHeadId(),
				societyId == null, requestMap);
		requestMap.put("accountLedgerSubTypeBO", subTypeBO);
		Object[] detailsBOs = { accountDaoAPI.getAccountLedgerSubTypeStatutaryDetailsBO(subTypeId),
				accountDaoAPI.getAccountLedgerSubTypeMailingDetailsBO(subTypeId), accountDaoAPI.getAccountLedgerSubTypeIncomeTaxDetailsBO(subTypeId) };
		String[] detailsKeys = { "accountLedgerSubTypeStatutaryDetailsBO", "accountLedgerSubTypeMailingDetailsBO",
				"accountLedgerSubTypeIncomeTaxDetailsBO" };
		// A missing detail record leaves the blank one from the form in place.
		for (int i = 0; i < detailsBOs.length; i++) {
			if (detailsBOs[i] != null) {
				requestMap.put(detailsKeys[i], detailsBOs[i]);
			}
		}
		// In the admin flow the other field values stay empty and the opening amount stays 0.
		if (societyId == null) {
			return;
		}
		Map<Long, String> otherFieldValueMap = new HashMap<Long, String>();
		for (SocietyAccountLedgerOtherFieldValueBO fieldValueBO : accountDaoAPI.getSocietySubLedgerFieldValueBOListBySocietySubTypeId(
				societyId, subTypeId)) {
			otherFieldValueMap.put(fieldValueBO.getAccountLedgerHeadOtherFieldBO().getAccountLedgerHeadOtherFieldId(), fieldValueBO.getFieldValue());
		}
		requestMap.put("otherFieldValueMap", otherFieldValueMap);
		SocietyLedgerAccountMappingBO mappingBO = accountDaoAPI.getSocietyLedgerAccountMappingBO(societyId, subTypeId);
		// With no mapping or no row for the current year, openingAmount keeps the form's 0.
		LedgerOpeningClosingAmountBO openingClosingAmountBO = mappingBO == null ? null : accountDaoAPI.getLedgerOpeningClosingAmountBO(
				mappingBO.getSocietyLedgerAccountMappingId(), getCurrentFiscalYear(societyId));
		if (openingClosingAmountBO != null) {
			requestMap.put("openingAmount", openingClosingAmountBO.getOpeningAmount());
		}
	}

	/**
	 * Deletes a sub-ledger the society made itself and nothing has been posted to, with its details and balances;
	 * any other is refused (it can be closed instead).
	 */
	@Override
	public void deleteSocietySubLedgerDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long subTypeId = getLongParameter(requestParameterMap, "accountLedgerSubTypeId");
		AccountLedgerSubTypeBO subTypeBO = accountDaoAPI.getAccountLedgerSubTypeBO(subTypeId);
		// A system-defined sub-ledger, or one with any ledger entries for this society, is refused
		// and left unchanged.
		if (Boolean.TRUE.equals(subTypeBO.getIsSystemDefined()) || accountDaoAPI.getCountOfTotalLedgerEntryAccountBO(societyId, subTypeId) > 0) {
			putJsonObj(false, "This ledger has entries or belongs to the system; close it instead.", requestMap);
			return;
		}
		// the DAO deletes none of these records, so they go through the session
		Session session = sessionFactory.getCurrentSession();
		List<Object> detailsList = new ArrayList<Object>(accountDaoAPI.getSocietySubLedgerFieldValueBOListBySocietySubTypeId(societyId, subTypeId));
		// Some of these three records may not exist; the nulls are skipped below.
		detailsList.addAll(Arrays.asList(accountDaoAPI.getAccountLedgerSubTypeStatutaryDetailsBO(subTypeId),
				accountDaoAPI.getAccountLedgerSubTypeMailingDetailsBO(subTypeId), accountDaoAPI.getAccountLedgerSubTypeIncomeTaxDetailsBO(subTypeId)));
		for (Object detailsBO : detailsList) {
			if (detailsBO != null) {
				session.delete(detailsBO);
			}
		}
		// Dependents go first (details, then yearly balances, then the mapping) and the sub-ledger
		// itself last, as those records reference it.
		SocietyLedgerAccountMappingBO mappingBO = accountDaoAPI.getSocietyLedgerAccountMappingBO(societyId, subTypeId);
		if (mappingBO != null) {
			accountDaoAPI.getLedgerOpeningClosingAmountBOList(mappingBO.getSocietyLedgerAccountMappingId()).forEach(
					accountDaoAPI::deleteLedgerOpeningClosingAmountBO);
			accountDaoAPI.deleteSocietyLedgerAccountMappingBO(mappingBO);
		}
		accountDaoAPI.deleteAccountLedgerSubTypeBO(subTypeBO);
		putJsonObj(true, "The ledger is deleted.", requestMap);
	}

	@Override
	public void closeSocietySubLedgerAccount(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		AccountLedgerSubTypeBO subTypeBO = accountDaoAPI.getAccountLedgerSubTypeBO(getLongParameter(requestParameterMap, "accountLedgerSubTypeId"));
		// Only the status changes, with no checks; a closed sub-ledger drops out of the
		// active-only lists, such as the voucher form options, but still appears in the head's
		// sub-ledger listing.
		subTypeBO.setLedgerStatus(AccountLedgerSubTypeBO.LEDGER_STATUS_CLOSED);
		accountDaoAPI.saveAccountLedgerSubTypeBO(subTypeBO);
		putJsonObj(true, "The ledger is closed.", requestMap);
	}

	/** The TDS rate (per cent) of the ledger's nature of payment and deductee type on the date (voucherDate, else today). */
	@Override
	public void getTdsPaymentTaxRateDetailsBO(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		String voucherDate = getParameter(requestParameterMap, "voucherDate");
		Date tdsDate;
		try {
			// An absent date means today; text not in dd/MM/yyyy fails with
			// IllegalArgumentException wrapping the ParseException.
			tdsDate = voucherDate == null ? new Date() : new SimpleDateFormat(DATE_PATTERN).parse(voucherDate);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
		TDSPaymentTaxRateDetailsBO taxRateDetailsBO = accountDaoAPI.getTdsPaymentTaxRateDetailsBO(tdsDate,
				getLongParameter(requestParameterMap, "accountLedgerSubTypeId"));
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("success", true);
		// With no matching rate, 0 is returned.
		jsonObj.put("rate", taxRateDetailsBO == null ? 0d : taxRateDetailsBO.getTaxRate());
		requestMap.put("jsonObj", jsonObj);
	}

	/** The heads a voucher line may take: for a contra (journalEntityType 5) the cash and bank heads, for the others every other head. */
	@Override
	public void getLedgerMasterFieldByFieldNameForJournalEntityType(Long societyId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// An absent journalEntityType counts as not contra.
		boolean isContra = CONTRA_ENTITY_TYPE.toString().equals(getParameter(requestParameterMap, "journalEntityType"));
		JSONArray templateFieldJsonArray = new JSONArray();
		for (AccountLedgerTypeHeadBO headBO : accountDaoAPI.getAllAccountLedgerHeadMasterBOList(societyId, AccountServiceImpl.ALL_ACCOUNT_TYPES,
				AccountServiceImpl.ALL_DIMENTION_TYPES, BOTH_FLAGS, BOTH_FLAGS)) {
			// Comparing the two booleans selects the cash/bank heads for a contra and all other
			// heads otherwise; e.g. for a receipt a cash/bank head gives true, which is not false,
			// so it is skipped.
			if (isContra == CASH_BANK_HEAD_ID_LIST.contains(headBO.getAccountLedgerTypeHeadId())) {
				JSONObject templateField = new JSONObject();
				templateField.put("optionValue", headBO.getAccountLedgerTypeHeadId());
				templateField.put("optionTitle", headBO.getLedgerHeadTitle());
				templateFieldJsonArray.add(templateField);
			}
		}
		requestMap.put("templateFieldJsonArray", templateFieldJsonArray);
	}

	/** The flat's dues left by its bills and payments. */
	private void putPropertyDueAmounts(SocietyPropertyBO propertyBO, Map<String, Object> requestMap) {
		// A missing property adds nothing; the due amounts are merged into the request map under
		// CollectionPosting's own keys.
		if (propertyBO != null) {
			requestMap.putAll(collectionPosting.dueAmounts(propertyBO.getSocietyPropertyId()));
		}
	}

	@Override
	public void getPropertyPrincipalInterestDueAmount(Long societyId, Long propertySubLedgerId, Map<String, Object> requestMap) {
		// the implementation finds the property by its sub-ledger (accountSubDimentionId); another society's flat gives no dues
		SocietyPropertyBO propertyBO = societyDaoAPI.getSocietyPropertyBO(propertySubLedgerId);
		// A flat of another society puts nothing into the request map.
		if (propertyBO != null && societyDaoAPI.getSocietyBOFromPropertyId(propertyBO.getSocietyPropertyId()).getSocietyId().equals(societyId)) {
			putPropertyDueAmounts(propertyBO, requestMap);
		}
	}

	@Override
	public void getPropertyNetBankingDueAmountDetails(Long societyId, Long propertyId, Map<String, Object> requestMap) {
		SocietyBO societyBO = societyDaoAPI.getSocietyBOFromPropertyId(propertyId);
		// The society check comes first, so nothing about another society's flat is put.
		if (!societyBO.getSocietyId().equals(societyId)) {
			requestMap.put("errorMessage", "The flat is not of this society");
			return;
		}
		putPropertyDueAmounts(societyDaoAPI.getSocietyBuildingLevelPropertyBO(propertyId), requestMap);
		requestMap.put("societyId", societyBO.getSocietyId());
		requestMap.put("paymentDate", formatDate(new Date()));
		// an online payment goes into the society's net-banking ledger
		if (societyBO.getPayULedgerBO() == null) {
			requestMap.put("errorMessage", "The society has no net-banking configuration");
		} else {
			// The net-banking ledger's id is passed as a string.
			requestMap.put("incomeToSocietyAssetsBO", societyBO.getPayULedgerBO().getAccountLedgerSubTypeId().toString());
		}
	}

	/** The current fiscal year and the years to choose from: those with balances, the current one and today's. */
	@Override
	public void getAccountSettingCurrentYearPage(Long societyId, Map<String, Object> requestMap) {
		Integer fiscalYear = getCurrentFiscalYear(societyId);
		// The TreeSet sorts the years and drops duplicates, so a year that has balances and is
		// also current appears once.
		TreeSet<Integer> fiscalYearSet = new TreeSet<Integer>(accountDaoAPI.getledgerOpeningClosingBalanceFYList(societyId));
		fiscalYearSet.add(fiscalYear);
		fiscalYearSet.add(CommonUtilImpl.returnFiscalYear(new Date()));
		requestMap.put("currentFiscalYear", fiscalYear);
		requestMap.put("fiscalYearList", new ArrayList<Integer>(fiscalYearSet));
	}

	@Override
	public void updateAccountSettingSocietyCurrentPeriod(Long societyId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// currentFiscalYear is required; an absent value throws NumberFormatException.
		accountDaoAPI.updateAccountSettingSocietyCurrentPeriod(societyId, Integer.valueOf(getParameter(requestParameterMap, "currentFiscalYear")));
	}

	/** The next voucher number of each voucher type in the current fiscal year. */
	@Override
	public void getAccountSettingCurrentSequence(Long societyId, Map<String, Object> requestMap) {
		Integer fiscalYear = getCurrentFiscalYear(societyId);
		List<Integer> moduleTypeIdList = new ArrayList<Integer>();
		voucherTypeList.forEach(voucherType -> moduleTypeIdList.add(voucherType.journalEntityType));
		Map<Integer, Long> currentNumberMap = new HashMap<Integer, Long>();
		// The stored current number of each voucher type's module for this year, keyed by module
		// id.
		for (SocietyModuleSequenceBO sequenceBO : commonDaoAPI.getCurrentSequence(societyId, moduleTypeIdList, fiscalYear)) {
			currentNumberMap.put(sequenceBO.getModuleTypeId(), sequenceBO.getCurrentUtilizeSequenceNumber());
		}
		List<Map<String, Object>> moduleSequenceList = new ArrayList<Map<String, Object>>();
		for (VoucherType voucherType : voucherTypeList) {
			Map<String, Object> moduleSequence = new HashMap<String, Object>();
			moduleSequence.put("moduleId", voucherType.journalEntityType);
			moduleSequence.put("title", voucherType.title);
			// A type with no sequence row shows next number 1; a stored 41 shows 42.
			moduleSequence.put("nextNumber", currentNumberMap.getOrDefault(voucherType.journalEntityType, 0L) + 1);
			moduleSequenceList.add(moduleSequence);
		}
		requestMap.put("currentFiscalYear", fiscalYear);
		requestMap.put("moduleSequenceList", moduleSequenceList);
	}

	/** Sets the next number of each posted module (repeated moduleId / nextNumber) for the current fiscal year. */
	@Override
	public void updateAccountSettingModuleSequence(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// moduleId and nextNumber are parallel arrays; a request without moduleId fails with a
		// NullPointerException.
		String[] moduleIds = requestParameterMap.get("moduleId");
		for (int i = 0; i < moduleIds.length; i++) {
			// Stores nextNumber minus 1 as the current number, matching the +1 of
			// getAccountSettingCurrentSequence; e.g. nextNumber 100 stores 99.
			commonDaoAPI.setSequence(societyId, Integer.valueOf(moduleIds[i]), Long.valueOf(requestParameterMap.get("nextNumber")[i]) - 1,
					getCurrentFiscalYear(societyId));
		}
	}

	@Override
	public void getAccountSettingCarryForwardPage(Long societyId, Map<String, Object> requestMap) {
		Integer fiscalYear = getCurrentFiscalYear(societyId);
		requestMap.put("currentFiscalYear", fiscalYear);
		requestMap.put("nextFiscalYear", fiscalYear + 1);
		// Counts as carried forward once the next year already has balance rows.
		requestMap.put("isCarriedForward", accountDaoAPI.getledgerOpeningClosingBalanceFYList(societyId).contains(fiscalYear + 1));
	}

	/** Carries the balances of fromFiscalYear (else the current year) into the next year. */
	@Override
	public void doSocietyAccountCarryForwad(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		String fromFiscalYear = getParameter(requestParameterMap, "fromFiscalYear");
		// The DAO takes a list of societies; only this society is passed, and a blank
		// fromFiscalYear falls back to the current year.
		accountDaoAPI.carryForwardBalanceSheetToNextYearForAllSociety(Arrays.asList(societyId),
				fromFiscalYear == null ? getCurrentFiscalYear(societyId) : Integer.valueOf(fromFiscalYear));
	}
}
