/*
 * Declares web handler operations for multi-member payments, payment clearance, cheque returns,
 * receipts and bounce penalty charges. Each reads string-array request parameters, or only a
 * society id, and writes its results into the mutable request map.
 */
package app.norranix.collection.api.webservicehandler;

import java.util.List;
import java.util.Map;

public interface CollectionWebServiceHandlerAPI {

	void manageMultipleMemberBillPaymentPage(Long societyId, Map<String, Object> requestMap);

	void manageBillPaymentClearancePage(Long societyId, Map<String, Object> requestMap);

	void manageChequeReturnPage(Long societyId, Map<String, Object> requestMap);

	void viewBillPaymentReceiptPage(Long societyId, List<Long> propertyPaymentIdList, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap);

	void updateChequeReturnDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveBouncePenaltyChargesDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * The only operation here without a society id.
	 */
	void getBouncePenaltyChargesPopup(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);
}
