/*
 * JPA entity for one purchase order of a society: its date, vendor, description, payment mode and
 * total amount. Item rows point to it from their side, and it holds no item collection. The
 * service stores the sum of the item amounts in totalAmount on each save. The named queries list
 * the distinct years that have orders, and list and count the orders of one year for a paged grid.
 */
package app.norranix.expense.bo;

import app.norranix.common.bo.PaymentModeBO;
import app.norranix.society.bo.SocietyBO;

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
 * A society's purchase order; its items are PurchaseOrderItemBO rows and the members asked to approve it
 * PurchaseOrderApprovalBO rows.
 */
@Entity
@Table(name = "PURCHASE_ORDER_TBL")
@NamedQueries({
	// str() turns each year into a string, so callers compare it against a String year rather than
	// an Integer.
	@NamedQuery(name = "expense.get.society.purchase.order.periods.year.list", query = "select distinct str(year(purchaseOrderDate))"
			+ " from PurchaseOrderBO where societyBO.societyId = :societyId"),
	@NamedQuery(name = "event.get.society.purchaseOrder.bo.list", query = "from PurchaseOrderBO where societyBO.societyId = :societyId"
			+ " and year(purchaseOrderDate) = :periodYear order by purchaseOrderDate desc, purchaseOrderId desc"),
	@NamedQuery(name = "event.get.count.society.purchaseOrder.bo.list", query = "select count(*) from PurchaseOrderBO"
			+ " where societyBO.societyId = :societyId and year(purchaseOrderDate) = :periodYear")
})
public class PurchaseOrderBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PURCHASE_ORDER_ID")
	private Long purchaseOrderId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	// TemporalType.DATE keeps only the calendar day, so the time part of a new Date() set on
	// creation is not stored.
	@Temporal(TemporalType.DATE)
	@Column(name = "PURCHASE_ORDER_DATE")
	private Date purchaseOrderDate;

	@Column(name = "VENDOR_NAME")
	private String vendorName;

	// The length shapes the generated column definition.
	@Column(name = "DESCRIPTION", length = 2000)
	private String description;

	@ManyToOne
	@JoinColumn(name = "PAYMENT_MODE_ID")
	private PaymentModeBO paymentModeBO;

	// The total is derived and not typed in: the service resets it to 0.0 and adds each item's
	// quantity × unit price, for example 2 × 150.0 + 3 × 20.0 = 360.0.
	@Column(name = "TOTAL_AMOUNT")
	private Double totalAmount;

	public Long getPurchaseOrderId() {
		return purchaseOrderId;
	}

	public void setPurchaseOrderId(Long purchaseOrderId) {
		this.purchaseOrderId = purchaseOrderId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public Date getPurchaseOrderDate() {
		return purchaseOrderDate;
	}

	public void setPurchaseOrderDate(Date purchaseOrderDate) {
		this.purchaseOrderDate = purchaseOrderDate;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public PaymentModeBO getPaymentModeBO() {
		return paymentModeBO;
	}

	public void setPaymentModeBO(PaymentModeBO paymentModeBO) {
		this.paymentModeBO = paymentModeBO;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

}
