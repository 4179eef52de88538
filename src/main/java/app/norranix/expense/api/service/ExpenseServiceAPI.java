/*
 * Service contract behind the purchase-order screens. In ExpenseServiceImpl, the page methods fill
 * the request map with what a view shows, and the grid methods put a grid JSON string under
 * "jsonObj". The rest save an order, send it to members for approval and record a member's answer.
 */
package app.norranix.expense.api.service;

import app.norranix.expense.bo.PurchaseOrderBO;

import java.util.Map;

public interface ExpenseServiceAPI {

	void manageAllPurchaseOrderPage(Long societyId, Map<String, Object> requestMap);

	void createPurchaseOrderPage(Map<String, Object> requestMap);

	void editPurchaseOrderPage(Long purchaseOrderId, Map<String, Object> requestMap);

	void viewPurchaseOrderPage(Long purchaseOrderId, Map<String, Object> requestMap);

	void savePurchaseOrderDetails(Long societyId, PurchaseOrderBO purchaseOrderBO, Map<String, String[]> requestParameterMap);

	void purchaseOrderApprovalPage(Long purchaseOrderId, Map<String, Object> requestMap);

	void getSocietyPurchaseOrderGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getSocietyPurchaseOrderApprovalUsersGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getSocietyPurchaseOrderNotSendApprovalUsersGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	void getDashboardSocietyPurchaseOrderApprovalGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap);

	/**
	 * The ids are split on commas and blank pieces are skipped, so "12, 15,," asks users 12 and
	 * 15.
	 */
	void sendPurchaseOrderForApproval(String commaSeperatedUserIds, Long purchaseOrderId);

	void approvalPurchaseOrderSubmit(Long purchaseOrderId, Map<String, String[]> requestParameterMap);
}
