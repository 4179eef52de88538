/*
 * Implements ExpenseDaoAPI on Hibernate: each method takes the session bound to the current
 * context from the injected SessionFactory, so calls need an open contextual session, normally
 * from a surrounding transaction. Saves and deletes hand entities to the session, while reads run
 * named queries declared in the mapping configuration and bind their parameters by name. Each list
 * method and its count twin bind the same parameters, and counts are read through uniqueResult as
 * a Long. The factory is the class's only state and is shared by all methods.
 */
package app.norranix.expense.impl.daoimpl;

import app.norranix.expense.api.dao.ExpenseDaoAPI;
import app.norranix.expense.bo.PurchaseOrderApprovalBO;
import app.norranix.expense.bo.PurchaseOrderBO;
import app.norranix.expense.bo.PurchaseOrderItemBO;
import app.norranix.user.bo.UserBO;
import app.norranix.user.bo.UserRoleType;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ExpenseDaoImpl implements ExpenseDaoAPI {
	/**
	 * Injected by Spring; if the class is built outside the container it stays null, and every
	 * method then fails on its first line.
	 */
	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public void savePurchaseOrderDetails(PurchaseOrderBO purchaseOrderBO) {
		Session session = sessionFactory.getCurrentSession();
		// saveOrUpdate inserts when the entity has no identifier yet and updates the existing row
		// otherwise, so one method serves both create and edit.
		session.saveOrUpdate(purchaseOrderBO);
	}
	
	@Override
	public PurchaseOrderBO getPurchaseOrderDetails(Long purchaseOrderId) {
		Session session = sessionFactory.getCurrentSession();
		// Session.get returns null when no row has this id rather than throwing, so callers must
		// check the result.
		PurchaseOrderBO purchaseOrderBO = (PurchaseOrderBO) session
				.get(PurchaseOrderBO.class, purchaseOrderId);
		return purchaseOrderBO;
	}
	
	@Override
	public void savePurchaseOrderItemDetails(
			PurchaseOrderItemBO purchaseOrderItemBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(purchaseOrderItemBO);
	}

	@Override
	public void deletePurchaseOrderItemDetails(
			PurchaseOrderItemBO purchaseOrderItemBO) {
		Session session = sessionFactory.getCurrentSession();
		// The entity must carry its identifier; the delete is flushed with the session, not at
		// this call.
		session.delete(purchaseOrderItemBO);
	}

	@Override
	public List<PurchaseOrderItemBO> getPurchaseOrderItemBOList(
			Long purchaseOrderId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("expense.fetch.all.purchaseOrderItem.list");
		// setLong takes a primitive long, so a null purchaseOrderId is unboxed and throws
		// NullPointerException before the query runs; the same holds for every setLong and
		// setInteger call in this class.
		query.setLong("purchaseOrderId", purchaseOrderId);

		List<PurchaseOrderItemBO> purchaseOrderItemBOList = (List<PurchaseOrderItemBO>) query
				.list();
		return purchaseOrderItemBOList;
	}

	@Override
	public List<String> getSocietyPurchaseOrderYearList(Long societyId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("expense.get.society.purchase.order.periods.year.list");
		query.setLong("societyId", societyId);
		List<String> purchaseOrderPeriodYearList = query.list();
		return purchaseOrderPeriodYearList;
	}

	@Override
	public List<PurchaseOrderBO> getSocietyPurchaseOrderList(Long societyId,
			Integer periodYear) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("event.get.society.purchaseOrder.bo.list");
		query.setLong("societyId", societyId);
		query.setInteger("periodYear", periodYear);
		List<PurchaseOrderBO> purchaseOrderBOList = (List<PurchaseOrderBO>) query
				.list();
		return purchaseOrderBOList;
	}

	@Override
	public Long getCountOfSocietyPurchaseOrderList(Long societyId,
			Integer periodYear) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("event.get.count.society.purchaseOrder.bo.list");
		query.setLong("societyId", societyId);
		query.setInteger("periodYear", periodYear);
		// The count query yields one row holding a Long, which uniqueResult returns directly.
		Long societyPurchaseOrderBOListCount = (Long) query.uniqueResult();
		return societyPurchaseOrderBOListCount;
	}

	@Override
	public void savePurchaseOrderApprovalBO(
			PurchaseOrderApprovalBO purchaseOrderApprovalBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(purchaseOrderApprovalBO);
	}

	@Override
	public void approvalPurchaseOrderSubmit(Long purchaseOrderId, Long userId,
			String userComment, Integer userActionTypeId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("update.purchase.order.approval.submit");
		query.setLong("purchaseOrderId", purchaseOrderId);
		query.setLong("userId", userId);
		query.setInteger("userActionTypeId", userActionTypeId);
		query.setString("userComment", userComment);
		// The action time is the server clock at the moment of the call; executeUpdate runs as a
		// bulk update, so approval entities already loaded in this session keep their old values.
		query.setTimestamp("actionTakenTime", new Date());
		query.executeUpdate();
	}

	@Override
	public List<UserBO> getSocietyPurchaseOrderNotSendApprovalUsersGrid(
			Long societyId, Long purchaseOrderId, Long userFetchType) {
		Session session = sessionFactory.getCurrentSession();
		Query query = null;

		// Chooses between the panel-only query and the all-members query, and both bind the same
		// two parameters. A userFetchType that matches neither leaves query null, and the list
		// call below throws NullPointerException.
		if (userFetchType == UserRoleType.SOCIETY_PANEL) {
			query = session
					.getNamedQuery("society.fetch.remaining.userBO.for.purchaseOrderApproval.from.society.panel");
			query.setLong("societyId", societyId);
			query.setLong("purchaseOrderId", purchaseOrderId);
		} else if (userFetchType == UserRoleType.SOCIETY_ALL_MEMBERS) {
			query = session
					.getNamedQuery("society.fetch.remaining.userBO.for.purchaseOrderApproval.from.society");
			query.setLong("societyId", societyId);
			query.setLong("purchaseOrderId", purchaseOrderId);
		}

		List<UserBO> userBOList = (List<UserBO>) query.list();
		return userBOList;
	}

	@Override
	public Long getCountOfSocietyPurchaseOrderNotSendApprovalUsersGrid(
			Long societyId, Long purchaseOrderId, Long userFetchType) {
		Session session = sessionFactory.getCurrentSession();
		Query query = null;

		// Mirrors the branching of the list method above with the count variants of the same
		// queries, so a grid's total covers exactly the users it lists.
		if (userFetchType == UserRoleType.SOCIETY_PANEL) {
			query = session
					.getNamedQuery("society.fetch.count.remaining.userBO.for.purchaseOrderApproval.from.society.panel");
			query.setLong("societyId", societyId);
			query.setLong("purchaseOrderId", purchaseOrderId);
		} else if (userFetchType == UserRoleType.SOCIETY_ALL_MEMBERS) {
			query = session
					.getNamedQuery("society.fetch.count.remaining.userBO.for.purchaseOrderApproval.from.society");
			query.setLong("societyId", societyId);
			query.setLong("purchaseOrderId", purchaseOrderId);
		}

		Long userBOListCount = (Long) query.uniqueResult();
		return userBOListCount;
	}

	@Override
	public List<PurchaseOrderApprovalBO> getSocietyPurchaseOrderApprovalUsersGrid(
			Long societyId, Long purchaseOrderId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("society.fetch.purchaseOrderApproval.list");
		query.setLong("societyId", societyId);
		query.setLong("purchaseOrderId", purchaseOrderId);

		List<PurchaseOrderApprovalBO> purchaseOrderApprovalBOList = (List<PurchaseOrderApprovalBO>) query
				.list();
		return purchaseOrderApprovalBOList;
	}

	@Override
	public Long getCountOfSocietyPurchaseOrderApprovalUsersGrid(
			Long societyId, Long purchaseOrderId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("society.fetch.count.purchaseOrderApproval.list");
		query.setLong("societyId", societyId);
		query.setLong("purchaseOrderId", purchaseOrderId);

		Long purchaseOrderApprovalBOListCount = (Long) query.uniqueResult();
		return purchaseOrderApprovalBOListCount;
	}

	@Override
	public List<PurchaseOrderApprovalBO> getDashboardSocietyPurchaseOrderApprovalGrid(
			Long userId, List<Integer> approvalStatusList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("society.fetch.dashboard.purchaseOrderApproval.list");
		query.setLong("userId", userId);
		// setParameterList expands the status codes into the query's collection parameter, one
		// bound value per element.
		query.setParameterList("approvalStatusList", approvalStatusList);

		List<PurchaseOrderApprovalBO> purchaseOrderApprovalBOList = (List<PurchaseOrderApprovalBO>) query
				.list();
		return purchaseOrderApprovalBOList;
	}

	@Override
	public Long getCountOfDashboardSocietyPurchaseOrderApprovalGrid(
			Long userId, List<Integer> approvalStatusList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("society.fetch.count.dashboard.purchaseOrderApproval.list");
		query.setLong("userId", userId);
		query.setParameterList("approvalStatusList", approvalStatusList);

		Long purchaseOrderApprovalBOListCount = (Long) query.uniqueResult();
		return purchaseOrderApprovalBOListCount;
	}

	@Override
	public boolean isApprovalUserForPurchaseOrder(Long userId,
			Long purchaseOrderId, List<Integer> approvalStatusList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("society.fetch.count.is.approvaluser.for.purchaseOrder");
		query.setLong("userId", userId);
		query.setLong("purchaseOrderId", purchaseOrderId);
		// Binds the interface's waiting action status list under the query parameter name
		// approvalStatusList.
		query.setParameterList("approvalStatusList", approvalStatusList);

		Long count = (Long) query.uniqueResult();
		// Any matching row makes the user an approver: a count of 0 gives false, and a count of 1
		// or 3 gives true.
		if (count > 0) {
			return true;
		}
		return false;
	}
}
