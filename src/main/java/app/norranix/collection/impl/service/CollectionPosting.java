package app.norranix.collection.impl.service;

import app.norranix.account.api.dao.AccountDaoAPI;
import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.impl.service.AccountLedgerPosting;
import app.norranix.account.impl.service.AccountServiceImpl;
import app.norranix.bill.api.dao.BillDaoAPI;
import app.norranix.bill.bo.PropertyBillBO;
import app.norranix.bill.bo.PropertyBillDetailBO;
import app.norranix.bill.bo.PropertyPaymentDetailsBO;
import app.norranix.bill.bo.SocietyPropertyPaymentBO;
import app.norranix.collection.api.dao.CollectionDaoAPI;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Bills and payments in the ledgers (journal entity types 3 regular bill, 11 supplementary bill, 4 collection) and
 * the dues a flat has left: per bill its principal (charges and carried dues) and interest, per flat the charges of
 * its returned cheques (other dues). Only received payments count.
 */
@Service
@Transactional
public class CollectionPosting {

	/**
	 * Journal entity type under which receipts are posted and looked up.
	 */
	public static final Integer COLLECTION_ENTITY_TYPE = 4;
	/**
	 * Clearance statuses set on journal rows.
	 */
	public static final Integer UNCLEARED = 1;
	public static final Integer CLEARED = 2;
	// seeded sub-ledgers: "Maintenance Charges", "Interest on Arrears", "Cheque Return Charges"; income heads 4 and 5
	private static final Long DEFAULT_INCOME_LEDGER_ID = 3L;
	private static final Long INTEREST_LEDGER_ID = 4L;
	public static final Long CHEQUE_RETURN_LEDGER_ID = 18L;
	private static final List<Long> INCOME_HEAD_ID_LIST = Arrays.asList(4L, 5L);

	@Autowired
	private AccountLedgerPosting accountLedgerPosting;

	@Autowired
	private AccountDaoAPI accountDaoAPI;

	@Autowired
	private BillDaoAPI billDaoAPI;

	@Autowired
	private CollectionDaoAPI collectionDaoAPI;

	/**
	 * Two decimals, half up: 10.006 gives 1000.6, rounded to 1001, giving 10.01.
	 */
	public static double round(double amount) {
		return Math.round(amount * 100) / 100.0;
	}

	private static Integer billEntityType(PropertyBillBO propertyBillBO) {
		// memberBillType 1 maps to entity 3. Every other value maps to 11.
		return propertyBillBO.getMemberBillType().equals(1) ? 3 : 11;
	}

	/** Debits the flat with the bill's lines and interest; each line credits the income ledger of its field's name, else Maintenance Charges. */
	public void postBill(Long societyId, PropertyBillBO propertyBillBO) {
		// Ledgers are keyed by lower-cased title, so field names match case-insensitively. If two
		// ledgers share a title, the last one wins.
		Map<String, Long> incomeLedgerIdMap = new HashMap<String, Long>();
		for (AccountLedgerSubTypeBO subLedger : accountDaoAPI.getAllAccountLedgerSubTypeMasterBOList(societyId, INCOME_HEAD_ID_LIST,
				AccountServiceImpl.BOTH_FLAGS, Arrays.asList(AccountLedgerSubTypeBO.LEDGER_STATUS_ACTIVE))) {
			incomeLedgerIdMap.put(subLedger.getLedgerTypeTitle().toLowerCase(), subLedger.getAccountLedgerSubTypeId());
		}
		Map<Long, Double> amounts = new HashMap<Long, Double>();
		amounts.put(accountLedgerPosting.propertySubLedgerId(propertyBillBO.getPropertyBO()), propertyBillBO.getBillAmount() + propertyBillBO.getInterestAmount());
		amounts.put(INTEREST_LEDGER_ID, -propertyBillBO.getInterestAmount());
		for (PropertyBillDetailBO line : billDaoAPI.getPropertyBillDetailBOByPropertyBillId(propertyBillBO.getPropertybillId())) {
			// Lines that resolve to the same ledger are summed. Unmatched names go to ledger 3.
			amounts.merge(incomeLedgerIdMap.getOrDefault(line.getSocietyTemplateFieldBO().getFieldName().toLowerCase(), DEFAULT_INCOME_LEDGER_ID),
					-line.getFieldAmount(), Double::sum);
		}
		accountLedgerPosting.post(societyId, billEntityType(propertyBillBO), propertyBillBO.getPropertybillId(), propertyBillBO.getBillDate(),
				"Bill " + propertyBillBO.getBillNumber(), amounts);
	}

	public void removeBill(PropertyBillBO propertyBillBO) {
		// Entries are found by entity type and bill id. The bill type must therefore be the same
		// as when the bill was posted, or nothing is removed.
		accountLedgerPosting.remove(billEntityType(propertyBillBO), propertyBillBO.getPropertybillId());
	}

	/** Credits each line's flat and debits the bank or cash ledger; a cheque or draft waits for the bank's clearance. */
	public void postPayment(SocietyPropertyPaymentBO paymentBO, List<PropertyPaymentDetailsBO> lineList) {
		Map<Long, Double> amounts = new HashMap<Long, Double>();
		// The full payment is debited once. The entry balances only if the line amounts add up to
		// it, and lines for the same flat are merged.
		amounts.put(paymentBO.getAccountLedgerSubTypeBO().getAccountLedgerSubTypeId(), paymentBO.getPaymentAmount());
		for (PropertyPaymentDetailsBO line : lineList) {
			amounts.merge(accountLedgerPosting.propertySubLedgerId(line.getPropertyBillBO().getPropertyBO()), -line.getAmount(), Double::sum);
		}
		accountLedgerPosting.post(paymentBO.getSocietyId(), COLLECTION_ENTITY_TYPE, paymentBO.getSocietyPropertyPaymentId(), paymentBO.getPaymentDate(),
				"Receipt " + paymentBO.getReceiptNumber(), amounts);
		// payment modes 2 cheque, 3 demand draft into a bank ledger (head 1)
		if (Arrays.asList(2L, 3L).contains(paymentBO.getPaymentModeBO().getPaymentModeId()) && accountDaoAPI.getAccountLedgerSubTypeBO(
				paymentBO.getAccountLedgerSubTypeBO().getAccountLedgerSubTypeId()).getAccountLedgerTypeHeadBO().getAccountLedgerTypeHeadId().equals(1L)) {
			// This must come after post(), because it changes the journal rows that post() just
			// created.
			accountDaoAPI.getSocietyJournalAccountBOList(COLLECTION_ENTITY_TYPE, paymentBO.getSocietyPropertyPaymentId()).forEach(j -> j.setClearanceStatus(UNCLEARED));
		}
	}

	private static boolean isReceived(PropertyPaymentDetailsBO line) {
		return SocietyPropertyPaymentBO.RECEIVED.equals(line.getSocietyPropertyPaymentBO().getPaymentStatus());
	}

	/** Principal and interest still owed on the bill (zeros without a bill). */
	public double[] billDues(PropertyBillBO propertyBillBO) {
		// No bill means nothing is owed.
		if (propertyBillBO == null) {
			return new double[2];
		}
		// Index 0 is principal, including dues carried from earlier bills. Index 1 is interest.
		// Only received payments reduce them. An overpaid bill gives negative values.
		double principal = propertyBillBO.getBillAmount() + propertyBillBO.getPreviousDueAmount();
		double interest = propertyBillBO.getInterestAmount();
		for (PropertyPaymentDetailsBO line : collectionDaoAPI.getPropertyPaymentReceiptBOList(propertyBillBO.getPropertybillId())) {
			if (isReceived(line)) {
				principal -= line.getPrincipalAmount();
				interest -= line.getInterestAmount();
			}
		}
		return new double[] { round(principal), round(interest) };
	}

	/** The flat's returned-cheque charges not paid yet. */
	public double otherDue(Long propertyId) {
		double due = 0;
		// Returned cheques add their charge. Received payments subtract the part allocated to
		// other dues. Example: charge 200, then 150 received gives 50 due.
		for (PropertyPaymentDetailsBO line : collectionDaoAPI.getSocietyPropertyPaymentBOListByPropertyId(propertyId)) {
			if (line.getPenaltyAmount() != null && SocietyPropertyPaymentBO.CHEQUE_RETURNED.equals(line.getSocietyPropertyPaymentBO().getPaymentStatus())) {
				due += line.getPenaltyAmount();
			} else if (isReceived(line)) {
				due -= line.getOtherAmount();
			}
		}
		return round(due);
	}

	/** Splits the line's amount: the flat's other dues first, then the bill's interest, the rest to principal. */
	public void allocate(PropertyPaymentDetailsBO line) {
		double rest = line.getAmount();
		// Negative dues count as 0. Example: amount 1000, other due 150, interest due 300 gives
		// other 150, interest 300, principal 550. With an amount of 100 it gives other 100,
		// interest 0, principal 0. Any overpayment stays in principal. If this line is already
		// stored as received, it is counted in the dues it is split against.
		double other = Math.min(rest, Math.max(otherDue(line.getPropertyBillBO().getPropertyBO().getSocietyPropertyId()), 0));
		double interest = Math.min(rest - other, Math.max(billDues(line.getPropertyBillBO())[1], 0));
		line.setOtherAmount(other);
		line.setInterestAmount(interest);
		line.setPrincipalAmount(round(rest - other - interest));
	}

	/** The flat's dues under the keys of the accounts' receipt form, with its latest regular and supplementary bills. */
	public Map<String, Object> dueAmounts(Long propertyId) {
		// 1 is the regular bill and 2 the supplementary bill. Either may be null, in which case
		// its dues are zero.
		PropertyBillBO billBO = billDaoAPI.getLatestPropertyBillBO(propertyId, 1);
		PropertyBillBO supplementaryBillBO = billDaoAPI.getLatestPropertyBillBO(propertyId, 2);
		double[] billDues = billDues(billBO);
		double[] supplementaryDues = billDues(supplementaryBillBO);
		Map<String, Object> dueAmounts = new HashMap<String, Object>();
		dueAmounts.put("propertyPrincipalDueAmt", billDues[0]);
		dueAmounts.put("propertyInterestDueAmt", billDues[1]);
		// The supplementary principal and interest are summed under this one key.
		dueAmounts.put("propertySuppleInterestDueAmt", round(supplementaryDues[0] + supplementaryDues[1]));
		dueAmounts.put("propertyOtherDueAmt", otherDue(propertyId));
		dueAmounts.put("propertyId", propertyId);
		// Null when the flat has no such bill.
		dueAmounts.put("latestPropertyBillId", billBO == null ? null : billBO.getPropertybillId());
		dueAmounts.put("latestPropertySupplBillId", supplementaryBillBO == null ? null : supplementaryBillBO.getPropertybillId());
		return dueAmounts;
	}
}
