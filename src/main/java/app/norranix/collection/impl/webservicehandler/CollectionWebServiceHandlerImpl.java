/*
 * Serves a society's collection screens. The payment pages only get the current fiscal year. The
 * receipt page loads each payment with its lines and builds report rows from them. Two handlers
 * deal with a returned cheque, in this order: updateChequeReturnDetails marks the payment returned
 * and removes its ledger posting, then saveBouncePenaltyChargesDetails stores a penalty on the
 * first line and posts it. With @Transactional on the class, each public method runs in one Spring
 * transaction, so its reads and updates commit or roll back together.
 */
package app.norranix.collection.impl.webservicehandler;

import static app.norranix.collection.impl.service.CollectionServiceImpl.formatDate;
import static app.norranix.collection.impl.service.CollectionServiceImpl.parseDate;
import static app.norranix.society.impl.service.SocietyServiceImpl.getLongParameter;
import static app.norranix.society.impl.service.SocietyServiceImpl.getParameter;

import app.norranix.account.api.dao.AccountDaoAPI;
import app.norranix.account.impl.service.AccountLedgerPosting;
import app.norranix.bill.bo.PropertyPaymentDetailsBO;
import app.norranix.bill.bo.SocietyPropertyPaymentBO;
import app.norranix.bill.impl.webservicehandler.BillWebServiceHandlerImpl;
import app.norranix.collection.api.dao.CollectionDaoAPI;
import app.norranix.collection.api.webservicehandler.CollectionWebServiceHandlerAPI;
import app.norranix.collection.impl.service.CollectionPosting;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.common.impl.utilimpl.NumToWords;
import app.norranix.society.api.dao.SocietyDaoAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CollectionWebServiceHandlerImpl implements CollectionWebServiceHandlerAPI {

	@Autowired
	private CollectionDaoAPI collectionDaoAPI;

	@Autowired
	private AccountDaoAPI accountDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private AccountLedgerPosting accountLedgerPosting;

	/**
	 * Puts only the fiscal year of today's date in the request. The clearance and cheque return
	 * pages reuse this method, so all three pages start from the same year.
	 */
	@Override
	public void manageMultipleMemberBillPaymentPage(Long societyId, Map<String, Object> requestMap) {
		requestMap.put("currentFiscalYear", CommonUtilImpl.returnFiscalYear(new Date()));
	}

	@Override
	public void manageBillPaymentClearancePage(Long societyId, Map<String, Object> requestMap) {
		manageMultipleMemberBillPaymentPage(societyId, requestMap);
	}

	@Override
	public void manageChequeReturnPage(Long societyId, Map<String, Object> requestMap) {
		manageMultipleMemberBillPaymentPage(societyId, requestMap);
	}

	/**
	 * The payments (receipts) with their lines (societyPropertyPaymentBOList, propertyPaymentDetailsBOList) and, under "jp", each line's
	 * principal, interest, other dues and returned-cheque charge against its bill.
	 */
	@Override
	public void viewBillPaymentReceiptPage(Long societyId, List<Long> propertyPaymentIdList, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// Three outputs grow side by side across all payments: the payments, all their lines
		// flattened into one list, and the report rows for the printed receipt.
		List<SocietyPropertyPaymentBO> paymentBOList = new ArrayList<SocietyPropertyPaymentBO>();
		List<PropertyPaymentDetailsBO> lineList = new ArrayList<PropertyPaymentDetailsBO>();
		List<Map<String, ?>> reportRowList = new ArrayList<Map<String, ?>>();
		for (Long paymentId : propertyPaymentIdList) {
			SocietyPropertyPaymentBO paymentBO = collectionDaoAPI.getSocietyPropertyPaymentBO(paymentId);
			paymentBOList.add(paymentBO);
			// This label prefixes every row of the payment, e.g. "Receipt (pending) of <date>: "
			// when no receipt number is set; ", cheque N" is added only when a cheque number is
			// set.
			String receipt = "Receipt " + (paymentBO.getReceiptNumber() == null ? "(pending)" : paymentBO.getReceiptNumber()) + " of "
					+ formatDate(paymentBO.getPaymentDate()) + (paymentBO.getChequeNumber() == null ? "" : ", cheque " + paymentBO.getChequeNumber()) + ": ";
			PropertyPaymentDetailsBO line = null;
			// Each line gives three rows (principal, interest, other dues), and a fourth only when
			// a penalty is set. A payment of two lines, one of them charged, yields 3 + 4 rows
			// before its total row.
			for (PropertyPaymentDetailsBO paymentLine : collectionDaoAPI.getPropertyPaymentDetailsBOList(paymentId)) {
				line = paymentLine;
				lineList.add(line);
				reportRowList.add(BillWebServiceHandlerImpl.getReportRow(line.getPropertyBillBO(), receipt + "principal", line.getPrincipalAmount()));
				reportRowList.add(BillWebServiceHandlerImpl.getReportRow(line.getPropertyBillBO(), receipt + "interest", line.getInterestAmount()));
				reportRowList.add(BillWebServiceHandlerImpl.getReportRow(line.getPropertyBillBO(), receipt + "other dues", line.getOtherAmount()));
				if (line.getPenaltyAmount() != null) {
					reportRowList.add(BillWebServiceHandlerImpl.getReportRow(line.getPropertyBillBO(), receipt + "returned, charge", line.getPenaltyAmount()));
				}
			}
			// Closing row of each payment: the full payment amount, with the amount in words in
			// its label, set against the bill of the payment's last line.
			reportRowList.add(BillWebServiceHandlerImpl.getReportRow(line.getPropertyBillBO(),
					receipt + NumToWords.convertNumberToWord(paymentBO.getPaymentAmount()), paymentBO.getPaymentAmount()));
		}
		requestMap.put("societyPropertyPaymentBOList", paymentBOList);
		requestMap.put("propertyPaymentDetailsBOList", lineList);
		requestMap.put("jp", BillWebServiceHandlerImpl.getJasperPrint(societyDaoAPI.getSocietyDetails(societyId).getSocietyName() + " - Receipts", reportRowList));
	}

	/** The cheque of the posting journalAccountId (csv, first used) came back on chequeReturnDate (blank = today): the payment pays nothing and its posting goes. */
	@Override
	public void updateChequeReturnDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Only the first id of a comma-separated value is used, and the journal account's entity
		// id is taken as the payment's id.
		Long journalAccountId = Long.valueOf(getParameter(requestParameterMap, "journalAccountId").split(",")[0]);
		SocietyPropertyPaymentBO paymentBO = collectionDaoAPI.getSocietyPropertyPaymentBO(accountDaoAPI.getSocietyJournalAccountBO(journalAccountId).getJournalEntityId());
		paymentBO.setPaymentStatus(SocietyPropertyPaymentBO.CHEQUE_RETURNED);
		paymentBO.setChequeReturnDate(parseDate(getParameter(requestParameterMap, "chequeReturnDate")));
		// Removes the ledger posting kept for this payment under the collection entity type,
		// within the same transaction as the status change.
		accountLedgerPosting.remove(CollectionPosting.COLLECTION_ENTITY_TYPE, paymentBO.getSocietyPropertyPaymentId());
		requestMap.put("societyPropertyPaymentId", paymentBO.getSocietyPropertyPaymentId());
	}

	@Override
	public void getBouncePenaltyChargesPopup(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long paymentId = getLongParameter(requestParameterMap, "societyPropertyPaymentId");
		requestMap.put("societyPropertyPaymentBO", collectionDaoAPI.getSocietyPropertyPaymentBO(paymentId));
		// The penalty shown comes from the first line only; the payment must have at least one
		// line, or get(0) throws.
		requestMap.put("bouncePenaltyAmount", collectionDaoAPI.getPropertyPaymentDetailsBOList(paymentId).get(0).getPenaltyAmount());
	}

	/** Charges the returned payment's first flat penaltyAmount, posted to its ledger against Cheque Return Charges. */
	@Override
	public void saveBouncePenaltyChargesDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long paymentId = getLongParameter(requestParameterMap, "societyPropertyPaymentId");
		SocietyPropertyPaymentBO paymentBO = collectionDaoAPI.getSocietyPropertyPaymentBO(paymentId);
		PropertyPaymentDetailsBO line = collectionDaoAPI.getPropertyPaymentDetailsBOList(paymentId).get(0);
		// A missing or non-numeric penaltyAmount makes Double.valueOf throw before anything is
		// changed.
		Double penaltyAmount = Double.valueOf(getParameter(requestParameterMap, "penaltyAmount"));
		line.setPenaltyAmount(penaltyAmount);
		// The two entries sum to zero: for a penalty of 250, the property's sub-ledger gets 250
		// and the cheque return ledger gets -250.
		Map<Long, Double> amounts = new HashMap<Long, Double>();
		amounts.put(accountLedgerPosting.propertySubLedgerId(line.getPropertyBillBO().getPropertyBO()), penaltyAmount);
		amounts.put(CollectionPosting.CHEQUE_RETURN_LEDGER_ID, -penaltyAmount);
		String narration = getParameter(requestParameterMap, "narration");
		// Posted under the same entity type and payment id whose posting updateChequeReturnDetails
		// removed, and dated on the cheque return date recorded there. A missing or empty
		// narration falls back to a fixed text.
		accountLedgerPosting.post(societyId, CollectionPosting.COLLECTION_ENTITY_TYPE, paymentId, paymentBO.getChequeReturnDate(),
				narration == null || narration.isEmpty() ? "Cheque return charges" : narration, amounts);
	}
}
