/*
 * Serves the society's bill-payment screens by filling the request map with form choices, bill and
 * payment grids and dues, all computed through CollectionPosting. Saving goes through savePayment,
 * which rebuilds a payment's lines and splits each over the flat's dues. For a received payment it
 * then numbers and posts it through receive. Net banking takes two calls:
 * saveNetBankingPropertyBillPaymentDetails stores a pending payment with the gateway's hashed
 * fields, and the success call later receives that same payment by its id. Cheques and drafts
 * posted into bank ledgers show as uncleared rows in the clearance grid until
 * updateBankTransactionStatusDetails marks their journal entry cleared.
 */
package app.norranix.collection.impl.service;

import static app.norranix.society.impl.service.SocietyServiceImpl.getGridJSON;
import static app.norranix.society.impl.service.SocietyServiceImpl.getLongParameter;
import static app.norranix.society.impl.service.SocietyServiceImpl.getPageList;
import static app.norranix.society.impl.service.SocietyServiceImpl.getParameter;

import app.norranix.account.api.dao.AccountDaoAPI;
import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.impl.service.AccountServiceImpl;
import app.norranix.bill.api.dao.BillDaoAPI;
import app.norranix.bill.bo.PropertyBillBO;
import app.norranix.bill.bo.PropertyPaymentDetailsBO;
import app.norranix.bill.bo.SocietyPropertyPaymentBO;
import app.norranix.bill.impl.service.BillServiceImpl;
import app.norranix.collection.api.dao.CollectionDaoAPI;
import app.norranix.collection.api.service.CollectionServiceAPI;
import app.norranix.common.api.dao.CommonDaoAPI;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.bo.PaymentModeBO;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.bo.SocietyBO;
import app.norranix.society.bo.SocietyPropertyBO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

import net.sf.json.JSONArray;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring runs each public call in one transaction. In a save, the line deletes, new lines, receipt
 * number and ledger posting therefore commit or roll back together, and the unchecked exceptions
 * thrown below trigger that rollback.
 */
@Service
@Transactional
public class CollectionServiceImpl implements CollectionServiceAPI {

	/**
	 * Indexed directly by the payment status value, so status 2 reads Cheque returned. Index 0 is
	 * blank, and a value above 3 throws ArrayIndexOutOfBoundsException in statusText.
	 */
	private static final String[] PAYMENT_STATUS_TEXT = { "", "Received", "Cheque returned", "Pending" };
	private static final Long CASH_MODE_ID = 1L;
	private static final Long NET_BANKING_MODE_ID = 4L;
	// the seeded "Bank Account" and "Cash" sub-ledgers and their heads
	private static final Long BANK_LEDGER_ID = 1L;
	private static final Long CASH_LEDGER_ID = 2L;
	private static final List<Long> BANK_HEAD_ID_LIST = Arrays.asList(1L);
	private static final List<Long> CASH_BANK_HEAD_ID_LIST = Arrays.asList(1L, 2L);

	@Value("${payu.gateway.url}")
	private String payUGatewayUrl;

	@Autowired
	private CollectionDaoAPI collectionDaoAPI;

	@Autowired
	private BillDaoAPI billDaoAPI;

	@Autowired
	private AccountDaoAPI accountDaoAPI;

	@Autowired
	private CommonDaoAPI commonDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private CollectionPosting collectionPosting;

	/** dd/MM/yyyy text; blank is today. */
	public static Date parseDate(String text) {
		try {
			return text == null || text.isEmpty() ? new Date() : new SimpleDateFormat(BillServiceImpl.PERIOD_FORMAT).parse(text);
		} catch (ParseException e) {
			// Wrapped unchecked so callers declare nothing, and a bad date rolls back the
			// surrounding transaction.
			throw new IllegalArgumentException(e);
		}
	}

	public static String formatDate(Object date) {
		return date == null ? "" : new SimpleDateFormat(BillServiceImpl.PERIOD_FORMAT).format(date);
	}

	private static String statusText(Integer paymentStatus) {
		return PAYMENT_STATUS_TEXT[paymentStatus];
	}

	private static List<Integer> activeLedgerStatus() {
		return Arrays.asList(AccountLedgerSubTypeBO.LEDGER_STATUS_ACTIVE);
	}

	@Override
	public void showSocietyBillPaymentPage(Long societyId, Map<String, Object> requestMap) {
		requestMap.put("billGeneratedPeriodList", billDaoAPI.getSocietyBillGeneratedPeriodList(societyId));
	}

	/** The payment form's choices: modes, bank/cash ledgers and the latest regular and supplementary bill of every flat. */
	@Override
	public void getMultipleMemberBillPaymentPage(Long societyId, Map<String, Object> requestMap) {
		requestMap.put("paymentModeBOList", commonDaoAPI.getAllPaymentModeList());
		requestMap.put("cashBankLedgerBOList", accountDaoAPI.getAllAccountLedgerSubTypeMasterBOList(societyId, CASH_BANK_HEAD_ID_LIST,
				AccountServiceImpl.BOTH_FLAGS, activeLedgerStatus()));
		List<PropertyBillBO> propertyBillBOList = new ArrayList<PropertyBillBO>();
		for (SocietyPropertyBO societyPropertyBO : societyDaoAPI.getSocietyPropertyBOList(societyId, BillServiceImpl.ACTIVE_STATUS_LIST, Arrays.asList(false))) {
			// Type 1 is the regular bill and 2 the supplementary bill, as in
			// CollectionPosting.dueAmounts. A flat with both adds two entries, regular first; a
			// flat with neither adds none.
			for (Integer memberBillType : Arrays.asList(1, 2)) {
				PropertyBillBO propertyBillBO = billDaoAPI.getLatestPropertyBillBO(societyPropertyBO.getSocietyPropertyId(), memberBillType);
				if (propertyBillBO != null) {
					propertyBillBOList.add(propertyBillBO);
				}
			}
		}
		requestMap.put("propertyBillBOList", propertyBillBOList);
	}

	/** The period's bills (memberBillType, default regular) with what is paid and left: id bill, cells number, building, flat, total, paid, principal due, interest due, due, flat id. */
	@Override
	public void showPropertyBillDetailsGrid(Long societyId, String period, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap,
			GridJSON gridJSON) {
		// Paging comes from the request but is copied into the caller's GridJSON, because that
		// object is what the DAO pages and counts with.
		GridJSON pageGridJSON = getGridJSON(requestParameterMap);
		gridJSON.setPageNumber(pageGridJSON.getPageNumber());
		gridJSON.setRowNumbers(pageGridJSON.getRowNumbers());
		Date billPeriod = BillServiceImpl.parsePeriod(period);
		Long memberBillType = getLongParameter(requestParameterMap, "memberBillType");
		Integer billType = memberBillType == null ? 1 : memberBillType.intValue();
		JSONArray rows = new JSONArray();
		for (PropertyBillBO propertyBillBO : billDaoAPI.getPropertyBillBOForPeriod(societyId, billPeriod, billType, gridJSON)) {
			SocietyPropertyBO societyPropertyBO = propertyBillBO.getPropertyBO();
			// One dues lookup per bill on the page, counting only received payment lines.
			double[] billDues = collectionPosting.billDues(propertyBillBO);
			// The due cell is the rounded sum of both dues: principal 1200.50 and interest 30.25
			// give 1230.75.
			rows.add(GridJSON.gridRow(propertyBillBO.getPropertybillId(), propertyBillBO.getBillNumber(),
					societyPropertyBO.getSocietyBuildingLevelBO().getSocietyBuildingBO().getBuildingName(), societyPropertyBO.getPropertyName(),
					propertyBillBO.getTotalBillAmount(), propertyBillBO.getPaidAmount(), billDues[0], billDues[1], CollectionPosting.round(billDues[0] + billDues[1]),
					societyPropertyBO.getSocietyPropertyId()));
		}
		requestMap.put("jsonObj", gridJSON.toGridString(billDaoAPI.getCountOfPropertyBillBOForPeriod(societyId, billPeriod, billType, gridJSON), rows));
	}

	@Override
	public void getBillPaymentReceiptGridFormPage(Long societyId, Long propertyBillId, Map<String, Object> requestMap) {
		requestMap.put("propertyBillBO", billDaoAPI.getPropertyBillBOById(propertyBillId));
	}

	/** The form for paying the bill, with the flat's dues (keys as getPropertyPrincipalInterestDueAmount) and the gateway's address. */
	@Override
	public void getBillPaymentPage(Long societyId, Long propertyBillId, Map<String, Object> requestMap) {
		// Runs first so this page offers the same modes, ledgers and bill list as the multi-member
		// form, then adds the one bill.
		getMultipleMemberBillPaymentPage(societyId, requestMap);
		PropertyBillBO propertyBillBO = billDaoAPI.getPropertyBillBOById(propertyBillId);
		requestMap.put("propertyBillBO", propertyBillBO);
		// Adds the principal, interest, supplementary and other dues and the flat's latest bill
		// ids, all looked up from the bill's flat.
		requestMap.putAll(collectionPosting.dueAmounts(propertyBillBO.getPropertyBO().getSocietyPropertyId()));
		requestMap.put("payUGatewayUrl", payUGatewayUrl);
	}

	@Override
	public void editBillPaymentPage(Long societyId, Long propertyBillPaymentId, Map<String, Object> requestMap) {
		getMultipleMemberBillPaymentPage(societyId, requestMap);
		List<PropertyPaymentDetailsBO> propertyPaymentDetailsBOList = collectionDaoAPI.getPropertyPaymentDetailsBOList(propertyBillPaymentId);
		requestMap.put("societyPropertyPaymentBO", collectionDaoAPI.getSocietyPropertyPaymentBO(propertyBillPaymentId));
		requestMap.put("propertyPaymentDetailsBOList", propertyPaymentDetailsBOList);
		// The bill shown is the one on the first line, which savePayment set to the flat's latest
		// bill of its type. A payment with no lines shows none.
		requestMap.put("propertyBillBO", propertyPaymentDetailsBOList.isEmpty() ? null : propertyPaymentDetailsBOList.get(0).getPropertyBillBO());
	}

	/**
	 * Saves the payment (societyPropertyPaymentId blank = new, paymentDate, paymentModeId, accountLedgerSubTypeId, cheque details, narration)
	 * and replaces its lines (repeated propertyBillId + amount, blank amounts skipped), each split over the flat's dues; a received payment
	 * is numbered (first time) and posted.
	 */
	private SocietyPropertyPaymentBO savePayment(Long societyId, Map<String, String[]> requestParameterMap, Integer paymentStatus, Long paymentModeId) {
		// A blank or absent id creates a payment. An id reloads the payment and deletes every
		// existing line, so an edit replaces the lines rather than adding to them.
		Long paymentId = getLongParameter(requestParameterMap, "societyPropertyPaymentId");
		SocietyPropertyPaymentBO paymentBO = paymentId == null ? new SocietyPropertyPaymentBO() : collectionDaoAPI.getSocietyPropertyPaymentBO(paymentId);
		if (paymentId != null) {
			collectionDaoAPI.getPropertyPaymentDetailsBOList(paymentId).forEach(billDaoAPI::deleteProperyPaymentDetailsBO);
		}
		// Picks the mode whose id matches. With no match, or a null id, a new payment has no mode
		// and an edited one keeps its old mode.
		for (PaymentModeBO paymentModeBO : commonDaoAPI.getAllPaymentModeList()) {
			if (paymentModeBO.getPaymentModeId().equals(paymentModeId)) {
				paymentBO.setPaymentModeBO(paymentModeBO);
			}
		}
		Long ledgerId = getLongParameter(requestParameterMap, "accountLedgerSubTypeId");
		// The form's ledger wins. Without one, cash mode (1) goes to the Cash ledger (2), and any
		// other mode, or none, goes to the Bank Account ledger (1).
		paymentBO.setAccountLedgerSubTypeBO(accountDaoAPI.getAccountLedgerSubTypeBO(ledgerId != null ? ledgerId : CASH_MODE_ID.equals(paymentModeId) ? CASH_LEDGER_ID : BANK_LEDGER_ID));
		paymentBO.setSocietyId(societyId);
		paymentBO.setPaymentStatus(paymentStatus);
		paymentBO.setPaymentDate(parseDate(getParameter(requestParameterMap, "paymentDate")));
		String chequeDate = getParameter(requestParameterMap, "chequeDate");
		// A blank cheque date stays null, unlike paymentDate, where parseDate turns blank into
		// today.
		paymentBO.setChequeDate(chequeDate == null || chequeDate.isEmpty() ? null : parseDate(chequeDate));
		paymentBO.setChequeNumber(getParameter(requestParameterMap, "chequeNumber"));
		paymentBO.setBankName(getParameter(requestParameterMap, "bankName"));
		paymentBO.setNarration(getParameter(requestParameterMap, "narration"));
		// Saved before its lines, with a zero amount, so the lines can refer to it; the amount is
		// set to the lines' total further down.
		paymentBO.setPaymentAmount(0d);
		billDaoAPI.saveProperyPaymentBO(paymentBO);
		// Parallel arrays: the i-th amount belongs to the i-th bill id. Both parameters must be
		// present, and amounts must be at least as long as propertyBillId.
		String[] propertyBillIds = requestParameterMap.get("propertyBillId");
		String[] amounts = requestParameterMap.get("amount");
		List<PropertyPaymentDetailsBO> lineList = new ArrayList<PropertyPaymentDetailsBO>();
		double paymentAmount = 0;
		for (int i = 0; i < propertyBillIds.length; i++) {
			// Blank amounts add no line: bills with amounts 500, blank and 250 give two lines
			// totalling 750.
			if (amounts[i].trim().isEmpty()) {
				continue;
			}
			PropertyPaymentDetailsBO line = new PropertyPaymentDetailsBO();
			line.setSocietyPropertyPaymentBO(paymentBO);
			PropertyBillBO billBO = billDaoAPI.getPropertyBillBOById(Long.valueOf(propertyBillIds[i]));
			// a later bill carries this bill's dues, so the line pays the flat's latest bill of its type
			line.setPropertyBillBO(billDaoAPI.getLatestPropertyBillBO(billBO.getPropertyBO().getSocietyPropertyId(), billBO.getMemberBillType()));
			// A non-numeric amount throws NumberFormatException and rolls the save back.
			line.setAmount(Double.valueOf(amounts[i].trim()));
			// Allocation reads the flat's current dues. An amount of 1000 with 100 of other dues
			// and 50 of interest due splits into 100 other, 50 interest and 850 principal;
			// negative dues count as zero.
			collectionPosting.allocate(line);
			billDaoAPI.saveProperyPaymentDetailsBO(line);
			lineList.add(line);
			paymentAmount += line.getAmount();
		}
		paymentBO.setPaymentAmount(CollectionPosting.round(paymentAmount));
		// Any other status, such as the net-banking pending one, is saved without a receipt number
		// or ledger posting.
		if (SocietyPropertyPaymentBO.RECEIVED.equals(paymentStatus)) {
			receive(paymentBO, lineList);
		}
		return paymentBO;
	}

	private void receive(SocietyPropertyPaymentBO paymentBO, List<PropertyPaymentDetailsBO> lineList) {
		// Set again because the net-banking success call reaches here with a pending payment.
		paymentBO.setPaymentStatus(SocietyPropertyPaymentBO.RECEIVED);
		// Numbered only once, so an edited receipt keeps its number. A new one takes the number
		// getAndReserveNextSequence gives for the society, the collection entity type and the
		// fiscal year of the payment date.
		if (paymentBO.getReceiptNumber() == null) {
			paymentBO.setReceiptNumber(String.valueOf(commonDaoAPI.getAndReserveNextSequence(paymentBO.getSocietyId(),
					CollectionPosting.COLLECTION_ENTITY_TYPE, 1L, CommonUtilImpl.returnFiscalYear(paymentBO.getPaymentDate()))));
		}
		// Posting also marks the journal entries of a cheque or draft into a bank ledger
		// uncleared, which is what puts them in the clearance grid.
		collectionPosting.postPayment(paymentBO, lineList);
	}

	/** Also leaves the payment's id under paymentReceiptId (the receipt page falls back to it). */
	@Override
	public void savePropertyBillPaymentDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		requestMap.put("paymentReceiptId", savePayment(societyId, requestParameterMap, SocietyPropertyPaymentBO.RECEIVED,
				getLongParameter(requestParameterMap, "paymentModeId")).getSocietyPropertyPaymentId());
	}

	/**
	 * Saves the form as a pending net-banking payment into the society's gateway ledger (else the bank account) and gives the gateway's
	 * fields: txnid (the payment's id), key, amount, udf2 (society id), productinfo (bill number) and hash, SHA-512 of
	 * key|txnid|amount|productinfo|firstname|email|udf1..udf10|salt with the society's merchant key and salt.
	 */
	@Override
	public void saveNetBankingPropertyBillPaymentDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Saved pending with mode 4, so nothing is numbered or posted until the success call.
		SocietyPropertyPaymentBO paymentBO = savePayment(societyId, requestParameterMap, SocietyPropertyPaymentBO.ONLINE_PENDING, NET_BANKING_MODE_ID);
		SocietyBO societyBO = societyDaoAPI.getSocietyDetails(societyId);
		// Without a gateway ledger, the payment keeps the ledger savePayment chose: the form's,
		// else Bank Account, since mode 4 is not cash. The change is made on the object after
		// savePayment saved it.
		if (societyBO.getPayULedgerBO() != null) {
			paymentBO.setAccountLedgerSubTypeBO(societyBO.getPayULedgerBO());
		}
		// A missing key or salt is hashed as empty text rather than the word null.
		String key = societyBO.getPayUMerchantKey() == null ? "" : societyBO.getPayUMerchantKey();
		String txnid = paymentBO.getSocietyPropertyPaymentId().toString();
		// Two decimals, so 1500.0 becomes 1500.00; the same text is both hashed and sent.
		String amount = String.format("%.2f", paymentBO.getPaymentAmount());
		String udf2 = societyId.toString();
		// The product text is the number of the form's first bill id, even if that row's amount
		// was blank, rather than the latest bill the lines point to.
		String productinfo = billDaoAPI.getPropertyBillBOById(Long.valueOf(requestParameterMap.get("propertyBillId")[0])).getBillNumber();
		// Positions matter: firstname, email and udf1 are the three empty fields, so the society
		// id sits eighth as udf2.
		StringJoiner hashText = new StringJoiner("|").add(key).add(txnid).add(amount).add(productinfo).add("").add("").add("").add(udf2);
		// Eight empty fields for udf3 to udf10 put the salt in seventeenth place.
		for (int i = 0; i < 8; i++) {
			hashText.add("");
		}
		hashText.add(societyBO.getPayUMerchantSalt() == null ? "" : societyBO.getPayUMerchantSalt());
		try {
			// Any hashing failure becomes unchecked, which rolls back the pending payment saved
			// above.
			requestMap.put("hash", CommonUtilImpl.hashCalulation("SHA-512", hashText.toString()));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		requestMap.put("txnid", txnid);
		requestMap.put("key", key);
		requestMap.put("amount", amount);
		requestMap.put("udf2", udf2);
		requestMap.put("productinfo", productinfo);
	}

	/** The gateway took the money: the pending payment is received, numbered and posted. */
	@Override
	public void saveNetBankingPropertyBillPaymentDetailsSuccess(Long societyId, Long netBankingTxnId, Map<String, Object> requestMap) {
		SocietyPropertyPaymentBO paymentBO = collectionDaoAPI.getSocietyPropertyPaymentBO(netBankingTxnId);
		// Only a pending payment is received, so a repeated success call for the same id posts
		// nothing a second time.
		if (SocietyPropertyPaymentBO.ONLINE_PENDING.equals(paymentBO.getPaymentStatus())) {
			receive(paymentBO, collectionDaoAPI.getPropertyPaymentDetailsBOList(netBankingTxnId));
		}
	}

	/** The gateway took nothing: the payment stays pending and pays no dues. */
	@Override
	public void saveNetBankingPropertyBillPaymentDetailsFailed(Long societyId, Long netBankingTxnId, Map<String, Object> requestMap) {
	}

	/** Grid row of a payment: id, cells date, receipt number, mode, cheque number, flats, amount, status. */
	private JSONArray getPaymentRows(Iterable<SocietyPropertyPaymentBO> paymentBOList) {
		JSONArray rows = new JSONArray();
		for (SocietyPropertyPaymentBO paymentBO : paymentBOList) {
			// Insertion-ordered set: a flat paid on two lines, such as its regular and
			// supplementary bill, is named once, in first-seen order.
			Set<String> propertyNameSet = new LinkedHashSet<String>();
			for (PropertyPaymentDetailsBO line : collectionDaoAPI.getPropertyPaymentDetailsBOList(paymentBO.getSocietyPropertyPaymentId())) {
				propertyNameSet.add(line.getPropertyBillBO().getPropertyBO().getPropertyName());
			}
			rows.add(GridJSON.gridRow(paymentBO.getSocietyPropertyPaymentId(), formatDate(paymentBO.getPaymentDate()), paymentBO.getReceiptNumber(),
					paymentBO.getPaymentModeBO() == null ? "" : paymentBO.getPaymentModeBO().getPaymentModeName(), paymentBO.getChequeNumber(),
					String.join(", ", propertyNameSet), paymentBO.getPaymentAmount(), statusText(paymentBO.getPaymentStatus())));
		}
		return rows;
	}

	private void putPaymentGrid(List<SocietyPropertyPaymentBO> paymentBOList, Long records, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		// The list is complete and paged in memory; records is passed separately as the total.
		requestMap.put("jsonObj", gridJSON.toGridString(records, getPaymentRows(getPageList(paymentBOList, gridJSON))));
	}

	@Override
	public void showPropertyBillPaymentDetailsGrid(Long societyId, Long propertyBillId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Checked through the bill's own flat, so the bill id alone decides which society is
		// compared.
		if (isSocietyProperty(societyId, billDaoAPI.getPropertyBillBOById(propertyBillId).getPropertyBO().getSocietyPropertyId())) {
			putPaymentGrid(collectionDaoAPI.getSocietyPropertyPaymentListBOFromBillId(propertyBillId),
					collectionDaoAPI.getCountOfSocietyPropertyPaymentListBOFromBillId(propertyBillId), requestParameterMap, requestMap);
		} else {
			// An empty grid with a zero count is still written, so the page gets jsonObj either
			// way.
			putPaymentGrid(new ArrayList<SocietyPropertyPaymentBO>(), 0L, requestParameterMap, requestMap);
		}
	}

	/** Whether the flat is of the society: another society's bills and payments are not shown. */
	private boolean isSocietyProperty(Long societyId, Long propertyId) {
		return societyDaoAPI.getSocietyBOFromPropertyId(propertyId).getSocietyId().equals(societyId);
	}

	@Override
	public void showPropertyBillPaymentDetailsGridByYear(Long societyId, Integer periodYear, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// the DAO takes the society's id first
		List<SocietyPropertyPaymentBO> paymentBOList = collectionDaoAPI.showPropertyBillPaymentDetailsGridByDate(societyId,
				CommonUtilImpl.returnFiscalStartDate(periodYear), CommonUtilImpl.returnFiscalEndDate(periodYear));
		// The count is the list size, since the full list is read and paged in memory.
		putPaymentGrid(paymentBOList, (long) paymentBOList.size(), requestParameterMap, requestMap);
	}

	@Override
	public void viewPropertyAllPaymentReceiptGrid(Long societyId, Long propertyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// One grid row per payment even when several of its lines belong to this flat; the set
		// drops payments already added and keeps first-seen order.
		Set<SocietyPropertyPaymentBO> paymentBOSet = new LinkedHashSet<SocietyPropertyPaymentBO>();
		// For a flat of another society nothing is collected and the grid is empty.
		if (isSocietyProperty(societyId, propertyId)) {
			collectionDaoAPI.getSocietyPropertyPaymentBOListByPropertyId(propertyId).forEach(line -> paymentBOSet.add(line.getSocietyPropertyPaymentBO()));
		}
		putPaymentGrid(new ArrayList<SocietyPropertyPaymentBO>(paymentBOSet), (long) paymentBOSet.size(), requestParameterMap, requestMap);
	}

	/**
	 * This fiscal year's cheques and drafts into bank ledgers that the bank has not cleared: id journalAccountId, cells date, receipt number,
	 * mode, cheque number, cheque date, bank, amount, payment id.
	 */
	@Override
	public void getBankTransactionClearaceGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Limited to the fiscal year that contains today.
		Integer fiscalYear = CommonUtilImpl.returnFiscalYear(new Date());
		List<Long> bankLedgerIdList = new ArrayList<Long>();
		accountDaoAPI.getAllAccountLedgerSubTypeMasterBOList(societyId, BANK_HEAD_ID_LIST, AccountServiceImpl.BOTH_FLAGS, activeLedgerStatus())
				.forEach(subLedger -> bankLedgerIdList.add(subLedger.getAccountLedgerSubTypeId()));
		// UNCLEARED is the status postPayment sets on cheque and draft entries into bank ledgers.
		List<Integer> statusList = Arrays.asList(CollectionPosting.UNCLEARED);
		Date startDate = CommonUtilImpl.returnFiscalStartDate(fiscalYear);
		Date endDate = CommonUtilImpl.returnFiscalEndDate(fiscalYear);
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		JSONArray rows = new JSONArray();
		for (Object row : getPageList(collectionDaoAPI.getSocietyTransactionClearanceList(societyId, statusList, bankLedgerIdList, startDate, endDate), gridJSON)) {
			Object[] cells = (Object[]) row;
			// cells[8] is left out of the row, and both date cells go through formatDate.
			rows.add(GridJSON.gridRow(cells[0], formatDate(cells[1]), cells[2], cells[3], cells[4], formatDate(cells[5]), cells[6], cells[7], cells[9]));
		}
		requestMap.put("jsonObj", gridJSON.toGridString(collectionDaoAPI.getCountOfSocietyTransactionClearanceList(societyId, statusList, startDate, endDate), rows));
	}

	/** The bank cleared the cheque on clearanceDate (blank = today). */
	@Override
	public void updateBankTransactionStatusDetails(Long societyId, Long journalAccountId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// Marking the entry CLEARED takes it out of the clearance grid, which lists only UNCLEARED
		// entries.
		accountDaoAPI.updateSocietyJournalAccountBOClearance(Arrays.asList(journalAccountId), parseDate(getParameter(requestParameterMap, "clearanceDate")),
				CollectionPosting.CLEARED);
	}
}
