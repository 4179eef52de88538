/*
 * Spring service backing the purchase-order screens, transactional at class level, so each public
 * call's reads and writes commit together or roll back on an unchecked exception. Page methods
 * load the order, items and payment modes into the request map. Grid methods turn DAO lists into
 * GridJSON rows, pair them with a separate count query, and store the string under "jsonObj". For
 * approval, sending creates waiting request rows for chosen users. The approval page and the
 * dashboard look for the current user's waiting rows, and the submit records the user's answer.
 * WAITING_LIST is the shared filter for that status.
 */
package app.norranix.expense.impl.service;

import static app.norranix.society.impl.service.SocietyServiceImpl.getCurrentUserId;

import app.norranix.common.api.dao.CommonDaoAPI;
import app.norranix.common.bo.GridJSON;
import app.norranix.expense.api.dao.ExpenseDaoAPI;
import app.norranix.expense.api.service.ExpenseServiceAPI;
import app.norranix.expense.bo.PurchaseOrderApprovalBO;
import app.norranix.expense.bo.PurchaseOrderBO;
import app.norranix.expense.bo.PurchaseOrderItemBO;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.user.api.dao.UserDaoAPI;
import app.norranix.user.bo.UserBO;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ExpenseServiceImpl implements ExpenseServiceAPI {

	/**
	 * A one-element list bound to the queries' "in (:approvalStatusList)" parameter. Arrays.asList
	 * gives a fixed-size list, and it is only read here.
	 */
	private static final List<Integer> WAITING_LIST = Arrays.asList(PurchaseOrderApprovalBO.ACTION_WAITING);

	@Autowired
	private ExpenseDaoAPI expenseDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private UserDaoAPI userDaoAPI;

	@Autowired
	private CommonDaoAPI commonDaoAPI;

	/**
	 * The years that have purchase orders, and the current one.
	 */
	@Override
	public void manageAllPurchaseOrderPage(Long societyId, Map<String, Object> requestMap) {
		// The list must accept additions, because the current year may be appended below.
		List<String> periodYearList = expenseDaoAPI.getSocietyPurchaseOrderYearList(societyId);
		String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		// The current year is added when no order exists in it yet, so the year picker can always
		// select it. sort(null) uses natural String order, which matches numeric order for
		// four-digit years.
		if (!periodYearList.contains(currentYear)) {
			periodYearList.add(currentYear);
		}
		periodYearList.sort(null);
		requestMap.put("periodYearList", periodYearList);
		requestMap.put("currentYear", currentYear);
	}

	@Override
	public void createPurchaseOrderPage(Map<String, Object> requestMap) {
		// No id is set, so saving this order inserts it.
		PurchaseOrderBO purchaseOrderBO = new PurchaseOrderBO();
		purchaseOrderBO.setPurchaseOrderDate(new Date());
		requestMap.put("purchaseOrderBO", purchaseOrderBO);
		requestMap.put("paymentModeList", commonDaoAPI.getAllPaymentModeList());
	}

	@Override
	public void editPurchaseOrderPage(Long purchaseOrderId, Map<String, Object> requestMap) {
		requestMap.put("purchaseOrderBO", expenseDaoAPI.getPurchaseOrderDetails(purchaseOrderId));
		requestMap.put("purchaseOrderItemBOList", expenseDaoAPI.getPurchaseOrderItemBOList(purchaseOrderId));
		requestMap.put("paymentModeList", commonDaoAPI.getAllPaymentModeList());
	}

	@Override
	public void viewPurchaseOrderPage(Long purchaseOrderId, Map<String, Object> requestMap) {
		editPurchaseOrderPage(purchaseOrderId, requestMap);
		// The society id comes from the order just loaded by editPurchaseOrderPage, not from a
		// request parameter.
		requestMap.put("societyId", ((PurchaseOrderBO) requestMap.get("purchaseOrderBO")).getSocietyBO().getSocietyId());
	}

	/**
	 * Saves the order with the items of the parallel parameters itemName, quantity and unitPrice (rows without a name
	 * are left out) in place of its former items; the total is their sum.
	 */
	@Override
	public void savePurchaseOrderDetails(Long societyId, PurchaseOrderBO purchaseOrderBO, Map<String, String[]> requestParameterMap) {
		// An id means an update. The form sends the full item list, so the old items are deleted
		// before the new ones are written.
		if (purchaseOrderBO.getPurchaseOrderId() != null) {
			for (PurchaseOrderItemBO purchaseOrderItemBO : expenseDaoAPI.getPurchaseOrderItemBOList(purchaseOrderBO.getPurchaseOrderId())) {
				expenseDaoAPI.deletePurchaseOrderItemDetails(purchaseOrderItemBO);
			}
			// the stored order is in the Hibernate session now: it takes the form's values and is saved in their place
			PurchaseOrderBO storedPurchaseOrderBO = expenseDaoAPI.getPurchaseOrderDetails(purchaseOrderBO.getPurchaseOrderId());
			// copyProperties copies every readable property, nulls included, so stored values the
			// form left empty are overwritten. The society and total are set again just below.
			BeanUtils.copyProperties(purchaseOrderBO, storedPurchaseOrderBO);
			purchaseOrderBO = storedPurchaseOrderBO;
		}
		// The society always comes from the societyId argument, replacing whatever the form bound.
		purchaseOrderBO.setSocietyBO(societyDaoAPI.getSocietyDetails(societyId));
		// The order is saved before its items so that each item can reference it. The total then
		// accumulates on this same object, and no second save call follows.
		purchaseOrderBO.setTotalAmount(0.0);
		expenseDaoAPI.savePurchaseOrderDetails(purchaseOrderBO);
		String[] itemNames = requestParameterMap.get("itemName");
		// The quantity and unitPrice arrays are read at the same index as itemName. Skipping a
		// blank name keeps the indexes aligned, and that row's numbers are never parsed. A form
		// with no itemName parameter saves the order with total 0.0. A non-numeric quantity or
		// price throws NumberFormatException and rolls back the whole save.
		for (int i = 0; itemNames != null && i < itemNames.length; i++) {
			if (!itemNames[i].trim().isEmpty()) {
				PurchaseOrderItemBO purchaseOrderItemBO = new PurchaseOrderItemBO();
				purchaseOrderItemBO.setPurchaseOrderBO(purchaseOrderBO);
				purchaseOrderItemBO.setItemName(itemNames[i].trim());
				purchaseOrderItemBO.setQuantity(Double.valueOf(requestParameterMap.get("quantity")[i]));
				purchaseOrderItemBO.setUnitPrice(Double.valueOf(requestParameterMap.get("unitPrice")[i]));
				expenseDaoAPI.savePurchaseOrderItemDetails(purchaseOrderItemBO);
				purchaseOrderBO.setTotalAmount(purchaseOrderBO.getTotalAmount() + purchaseOrderItemBO.getAmount());
			}
		}
	}

	/**
	 * isApprovalUser: the current user was asked to approve the order and has not answered yet.
	 */
	@Override
	public void purchaseOrderApprovalPage(Long purchaseOrderId, Map<String, Object> requestMap) {
		editPurchaseOrderPage(purchaseOrderId, requestMap);
		// The flag is true when the count of this user's waiting requests on the order is above
		// zero.
		requestMap.put("isApprovalUser", expenseDaoAPI.isApprovalUserForPurchaseOrder(getCurrentUserId(), purchaseOrderId, WAITING_LIST));
	}

	@Override
	public void getSocietyPurchaseOrderGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// periodYear is required; a missing or non-numeric value throws before any query runs.
		Integer periodYear = Integer.valueOf(requestParameterMap.get("periodYear")[0]);
		JSONArray rows = new JSONArray();
		for (PurchaseOrderBO purchaseOrderBO : expenseDaoAPI.getSocietyPurchaseOrderList(societyId, periodYear)) {
			// Cells in order: order id, date as dd/MM/yyyy, vendor, total. The list query gets no
			// paging arguments here.
			rows.add(GridJSON.gridRow(purchaseOrderBO.getPurchaseOrderId(), formatDate(purchaseOrderBO.getPurchaseOrderDate()),
					purchaseOrderBO.getVendorName(), purchaseOrderBO.getTotalAmount()));
		}
		requestMap.put("jsonObj", new GridJSON().toGridString(expenseDaoAPI.getCountOfSocietyPurchaseOrderList(societyId, periodYear), rows));
	}

	@Override
	public void getSocietyPurchaseOrderApprovalUsersGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long purchaseOrderId = Long.valueOf(requestParameterMap.get("purchaseOrderId")[0]);
		JSONArray rows = new JSONArray();
		for (PurchaseOrderApprovalBO approvalBO : expenseDaoAPI.getSocietyPurchaseOrderApprovalUsersGrid(societyId, purchaseOrderId)) {
			// The cells are the approval row id, the member's name, the action label and the
			// comment.
			rows.add(GridJSON.gridRow(approvalBO.getPurchaseOrderApprovalId(), approvalBO.getUserBO().getFullName(),
					getActionName(approvalBO.getUserActionTypeId()), approvalBO.getUserComment()));
		}
		requestMap.put("jsonObj", new GridJSON().toGridString(expenseDaoAPI.getCountOfSocietyPurchaseOrderApprovalUsersGrid(societyId, purchaseOrderId), rows));
	}

	/**
	 * userFetchType is UserRoleType.SOCIETY_PANEL or SOCIETY_ALL_MEMBERS: the pool the approvers are picked from.
	 */
	@Override
	public void getSocietyPurchaseOrderNotSendApprovalUsersGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long purchaseOrderId = Long.valueOf(requestParameterMap.get("purchaseOrderId")[0]);
		Long userFetchType = Long.valueOf(requestParameterMap.get("userFetchType")[0]);
		JSONArray rows = new JSONArray();
		for (UserBO userBO : expenseDaoAPI.getSocietyPurchaseOrderNotSendApprovalUsersGrid(societyId, purchaseOrderId, userFetchType)) {
			// Each row's id is the user id, the value later sent back in the comma-separated list
			// for sendPurchaseOrderForApproval.
			rows.add(GridJSON.gridRow(userBO.getUserId(), userBO.getFullName(), userBO.getMobileNumber()));
		}
		requestMap.put("jsonObj", new GridJSON().toGridString(
				expenseDaoAPI.getCountOfSocietyPurchaseOrderNotSendApprovalUsersGrid(societyId, purchaseOrderId, userFetchType), rows));
	}

	/**
	 * The orders waiting for the current user's answer; each row's id is the order's id.
	 */
	@Override
	public void getDashboardSocietyPurchaseOrderApprovalGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long userId = getCurrentUserId();
		JSONArray rows = new JSONArray();
		for (PurchaseOrderApprovalBO approvalBO : expenseDaoAPI.getDashboardSocietyPurchaseOrderApprovalGrid(userId, WAITING_LIST)) {
			PurchaseOrderBO purchaseOrderBO = approvalBO.getPurchaseOrderBO();
			rows.add(GridJSON.gridRow(purchaseOrderBO.getPurchaseOrderId(), purchaseOrderBO.getSocietyBO().getSocietyName(),
					formatDate(purchaseOrderBO.getPurchaseOrderDate()), purchaseOrderBO.getVendorName(), purchaseOrderBO.getTotalAmount()));
		}
		requestMap.put("jsonObj", new GridJSON().toGridString(expenseDaoAPI.getCountOfDashboardSocietyPurchaseOrderApprovalGrid(userId, WAITING_LIST), rows));
	}

	@Override
	public void sendPurchaseOrderForApproval(String commaSeperatedUserIds, Long purchaseOrderId) {
		PurchaseOrderBO purchaseOrderBO = expenseDaoAPI.getPurchaseOrderDetails(purchaseOrderId);
		// Each non-blank id creates a new waiting row, and existing rows are not checked, so
		// sending to a user twice gives two rows. A non-numeric id throws and rolls back every row
		// created in this call.
		for (String userId : commaSeperatedUserIds.split(",")) {
			if (!userId.trim().isEmpty()) {
				PurchaseOrderApprovalBO approvalBO = new PurchaseOrderApprovalBO();
				approvalBO.setPurchaseOrderBO(purchaseOrderBO);
				approvalBO.setUserBO(userDaoAPI.getUserBOByID(Long.valueOf(userId.trim())));
				approvalBO.setUserActionTypeId(PurchaseOrderApprovalBO.ACTION_WAITING);
				approvalBO.setSentTime(new Date());
				expenseDaoAPI.savePurchaseOrderApprovalBO(approvalBO);
			}
		}
	}

	/**
	 * The current user's answer: userActionTypeId (approved or rejected) and userComment.
	 */
	@Override
	public void approvalPurchaseOrderSubmit(Long purchaseOrderId, Map<String, String[]> requestParameterMap) {
		String[] userComment = requestParameterMap.get("userComment");
		// The comment is optional and becomes null when the parameter is absent. userActionTypeId
		// is required and parsed as an Integer.
		expenseDaoAPI.approvalPurchaseOrderSubmit(purchaseOrderId, getCurrentUserId(), userComment == null ? null : userComment[0],
				Integer.valueOf(requestParameterMap.get("userActionTypeId")[0]));
	}

	private static String formatDate(Date date) {
		// A fresh SimpleDateFormat per call, because instances are not safe to share between
		// threads. A null date gives a null cell.
		return date == null ? null : new SimpleDateFormat("dd/MM/yyyy").format(date);
	}

	private static String getActionName(Integer userActionTypeId) {
		// Calling equals on the constants tolerates a null code. Null, 1 and any unknown value all
		// show as "Waiting".
		return PurchaseOrderApprovalBO.ACTION_APPROVED.equals(userActionTypeId) ? "Approved"
				: PurchaseOrderApprovalBO.ACTION_REJECTED.equals(userActionTypeId) ? "Rejected" : "Waiting";
	}
}
