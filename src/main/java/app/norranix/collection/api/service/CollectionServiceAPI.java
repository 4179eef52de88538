/*
 * Declares the collection service that CollectionServiceImpl implements: bill and payment pages,
 * saving payments, the net-banking round trip and cheque clearance. Every method takes the society
 * id and returns nothing. Each leaves its output, such as lists, dues or grid text under jsonObj,
 * in the mutable request map.
 */
package app.norranix.collection.api.service;

import app.norranix.common.bo.GridJSON;

import java.util.Map;

public interface CollectionServiceAPI {

	void showSocietyBillPaymentPage(Long societyId, Map<String, Object> requestMap);

	void getMultipleMemberBillPaymentPage(Long societyId, Map<String, Object> requestMap);

	/**
	 * Unlike the other grid methods, this one takes its GridJSON from the caller. The
	 * implementation copies the request's paging into it and uses it for both the query and the
	 * count.
	 */
	void showPropertyBillDetailsGrid(Long societyId, String period, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap,
			GridJSON gridJSON);

	void getBillPaymentReceiptGridFormPage(Long societyId, Long propertyBillId, Map<String, Object> requestMap);

	void getBillPaymentPage(Long societyId, Long propertyBillId, Map<String, Object> requestMap);

	void editBillPaymentPage(Long societyId, Long propertyBillPaymentId, Map<String, Object> requestMap);

	void savePropertyBillPaymentDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * First step of net banking: the payment id it leaves as txnid is the netBankingTxnId that is
	 * later passed to the success or failure method.
	 */
	void saveNetBankingPropertyBillPaymentDetails(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void saveNetBankingPropertyBillPaymentDetailsSuccess(Long societyId, Long netBankingTxnId, Map<String, Object> requestMap);

	void saveNetBankingPropertyBillPaymentDetailsFailed(Long societyId, Long netBankingTxnId, Map<String, Object> requestMap);

	void showPropertyBillPaymentDetailsGrid(Long societyId, Long propertyBillId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void showPropertyBillPaymentDetailsGridByYear(Long societyId, Integer periodYear, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap);

	void getBankTransactionClearaceGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void viewPropertyAllPaymentReceiptGrid(Long societyId, Long propertyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void updateBankTransactionStatusDetails(Long societyId, Long journalAccountId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap);
}
