/*
 * Declares persistence operations for purchase orders: saving and fetching orders and their items,
 * year lists and per-year listings with counts, approval records and submissions, lookups of users
 * not yet sent an order for approval, dashboard approval grids and an approver check.
 * ExpenseDaoImpl implements it with Hibernate named queries.
 */
package app.norranix.expense.api.dao;

import app.norranix.expense.bo.PurchaseOrderApprovalBO;
import app.norranix.expense.bo.PurchaseOrderBO;
import app.norranix.expense.bo.PurchaseOrderItemBO;
import app.norranix.user.bo.UserBO;

import java.util.List;

public interface ExpenseDaoAPI {

	void savePurchaseOrderDetails(PurchaseOrderBO purchaseOrderBO);

	PurchaseOrderBO getPurchaseOrderDetails(Long purchaseOrderId);

	void savePurchaseOrderItemDetails(PurchaseOrderItemBO purchaseOrderItemBO);

	void deletePurchaseOrderItemDetails(PurchaseOrderItemBO purchaseOrderItemBO);

	List<PurchaseOrderItemBO> getPurchaseOrderItemBOList(Long purchaseOrderId);

	List<String> getSocietyPurchaseOrderYearList(Long societyId);

	List<PurchaseOrderBO> getSocietyPurchaseOrderList(Long societyId,
			Integer periodYear);

	Long getCountOfSocietyPurchaseOrderList(Long societyId, Integer periodYear);

	public void savePurchaseOrderApprovalBO(
			PurchaseOrderApprovalBO purchaseOrderApprovalBO);

	public void approvalPurchaseOrderSubmit(Long purchaseOrderId, Long userId,
			String userComment, Integer userActionTypeId);

	/**
	 * userFetchType picks the pool of candidate users; the count method below takes the same three
	 * arguments so the list and its total agree.
	 */
	List<UserBO> getSocietyPurchaseOrderNotSendApprovalUsersGrid(
			Long societyId, Long purchaseOrderId, Long userFetchType);

	Long getCountOfSocietyPurchaseOrderNotSendApprovalUsersGrid(
			Long societyId, Long purchaseOrderId, Long userFetchType);

	List<PurchaseOrderApprovalBO> getSocietyPurchaseOrderApprovalUsersGrid(
			Long societyId, Long purchaseOrderId);

	Long getCountOfSocietyPurchaseOrderApprovalUsersGrid(Long societyId,
			Long purchaseOrderId);

	/**
	 * Implementations bind the second list as approval statuses.
	 */
	List<PurchaseOrderApprovalBO> getDashboardSocietyPurchaseOrderApprovalGrid(
			Long userId, List<Integer> approvalStatusList);

	Long getCountOfDashboardSocietyPurchaseOrderApprovalGrid(Long userId,
			List<Integer> approvalStatusList);

	/**
	 * Answers yes or no instead of returning rows, for one user, one order and a list of waiting
	 * action statuses.
	 */
	public boolean isApprovalUserForPurchaseOrder(Long currentUserId,
			Long purchaseOrderId, List<Integer> waitingActionStatusList);
}
