/*
 * JPA entity for one line of a purchase order: item name, quantity and unit price. It links to its
 * order through PURCHASE_ORDER_ID. The named query returns an order's items in id order, which is
 * insertion order. The service uses that list to show the items and to delete them before saving
 * the form's new set.
 */
package app.norranix.expense.bo;

import java.io.Serializable;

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

@Entity
@Table(name = "PURCHASE_ORDER_ITEM_TBL")
@NamedQueries({
	@NamedQuery(name = "expense.fetch.all.purchaseOrderItem.list", query = "from PurchaseOrderItemBO"
			+ " where purchaseOrderBO.purchaseOrderId = :purchaseOrderId order by purchaseOrderItemId")
})
public class PurchaseOrderItemBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PURCHASE_ORDER_ITEM_ID")
	private Long purchaseOrderItemId;

	@ManyToOne
	@JoinColumn(name = "PURCHASE_ORDER_ID")
	private PurchaseOrderBO purchaseOrderBO;

	@Column(name = "ITEM_NAME")
	private String itemName;

	@Column(name = "QUANTITY")
	private Double quantity;

	@Column(name = "UNIT_PRICE")
	private Double unitPrice;

	// The mapping annotations sit on fields, so JPA uses field access and this derived getter maps
	// to no column. Example: quantity 2.5 and unit price 40.0 give 100.0. Unboxing a null quantity
	// or price throws NullPointerException.
	public Double getAmount() {
		return quantity * unitPrice;
	}

	public Long getPurchaseOrderItemId() {
		return purchaseOrderItemId;
	}

	public void setPurchaseOrderItemId(Long purchaseOrderItemId) {
		this.purchaseOrderItemId = purchaseOrderItemId;
	}

	public PurchaseOrderBO getPurchaseOrderBO() {
		return purchaseOrderBO;
	}

	public void setPurchaseOrderBO(PurchaseOrderBO purchaseOrderBO) {
		this.purchaseOrderBO = purchaseOrderBO;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

}
