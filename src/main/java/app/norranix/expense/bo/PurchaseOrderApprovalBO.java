/*
 * JPA entity with one row for each request to a member to approve a purchase order. The row holds
 * the member's action code, an optional comment, the time it was sent and the time of the answer.
 * A row is created with ACTION_WAITING and a sent time when the order is sent for approval; the
 * update query later writes the answer onto it. The list and count queries come in pairs for paged
 * grids: the requests of one order, the dashboard requests of one user filtered by action codes,
 * and a pending-request check for one user and order.
 */
package app.norranix.expense.bo;

import app.norranix.user.bo.UserBO;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A member asked to approve a purchase order, and what the member decided (userActionTypeId).
 */
@Entity
@Table(name = "PURCHASE_ORDER_APPROVAL_TBL")
@NamedQueries({
	// A bulk JPQL update runs straight against the database and does not change entities already
	// loaded in the persistence context. It matches every row for the order and user pair,
	// whatever its current action, so a repeated submit overwrites the earlier answer.
	@NamedQuery(name = "update.purchase.order.approval.submit", query = "update PurchaseOrderApprovalBO set userActionTypeId = :userActionTypeId,"
			+ " userComment = :userComment, actionTakenTime = :actionTakenTime"
			+ " where purchaseOrderBO.purchaseOrderId = :purchaseOrderId and userBO.userId = :userId"),
	@NamedQuery(name = "society.fetch.purchaseOrderApproval.list", query = "from PurchaseOrderApprovalBO a where a.purchaseOrderBO.societyBO.societyId = :societyId"
			+ " and a.purchaseOrderBO.purchaseOrderId = :purchaseOrderId order by a.purchaseOrderApprovalId"),
	@NamedQuery(name = "society.fetch.count.purchaseOrderApproval.list", query = "select count(*) from PurchaseOrderApprovalBO a"
			+ " where a.purchaseOrderBO.societyBO.societyId = :societyId and a.purchaseOrderBO.purchaseOrderId = :purchaseOrderId"),
	@NamedQuery(name = "society.fetch.dashboard.purchaseOrderApproval.list", query = "from PurchaseOrderApprovalBO a where a.userBO.userId = :userId"
			+ " and a.userActionTypeId in (:approvalStatusList) order by a.purchaseOrderApprovalId desc"),
	@NamedQuery(name = "society.fetch.count.dashboard.purchaseOrderApproval.list", query = "select count(*) from PurchaseOrderApprovalBO a"
			+ " where a.userBO.userId = :userId and a.userActionTypeId in (:approvalStatusList)"),
	@NamedQuery(name = "society.fetch.count.is.approvaluser.for.purchaseOrder", query = "select count(*) from PurchaseOrderApprovalBO a"
			+ " where a.userBO.userId = :userId and a.purchaseOrderBO.purchaseOrderId = :purchaseOrderId and a.userActionTypeId in (:approvalStatusList)")
})
public class PurchaseOrderApprovalBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Action codes stored in USER_ACTION_TYPE_ID. The service labels 2 and 3 as approved and
	// rejected, and any other value as waiting.
	public static final Integer ACTION_WAITING = 1;
	public static final Integer ACTION_APPROVED = 2;
	public static final Integer ACTION_REJECTED = 3;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PURCHASE_ORDER_APPROVAL_ID")
	private Long purchaseOrderApprovalId;

	@ManyToOne
	@JoinColumn(name = "PURCHASE_ORDER_ID")
	private PurchaseOrderBO purchaseOrderBO;

	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	@Column(name = "USER_ACTION_TYPE_ID")
	private Integer userActionTypeId;

	@Column(name = "USER_COMMENT")
	private String userComment;

	// Set once, when the request is created.
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "SENT_TIME")
	private Date sentTime;

	// Stays null until the update query records an answer.
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "ACTION_TAKEN_TIME")
	private Date actionTakenTime;

	public Long getPurchaseOrderApprovalId() {
		return purchaseOrderApprovalId;
	}

	public void setPurchaseOrderApprovalId(Long purchaseOrderApprovalId) {
		this.purchaseOrderApprovalId = purchaseOrderApprovalId;
	}

	public PurchaseOrderBO getPurchaseOrderBO() {
		return purchaseOrderBO;
	}

	public void setPurchaseOrderBO(PurchaseOrderBO purchaseOrderBO) {
		this.purchaseOrderBO = purchaseOrderBO;
	}

	public UserBO getUserBO() {
		return userBO;
	}

	public void setUserBO(UserBO userBO) {
		this.userBO = userBO;
	}

	public Integer getUserActionTypeId() {
		return userActionTypeId;
	}

	public void setUserActionTypeId(Integer userActionTypeId) {
		this.userActionTypeId = userActionTypeId;
	}

	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	public Date getSentTime() {
		return sentTime;
	}

	public void setSentTime(Date sentTime) {
		this.sentTime = sentTime;
	}

	public Date getActionTakenTime() {
		return actionTakenTime;
	}

	public void setActionTakenTime(Date actionTakenTime) {
		this.actionTakenTime = actionTakenTime;
	}

}
