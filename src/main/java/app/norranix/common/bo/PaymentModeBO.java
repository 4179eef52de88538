/*
 * Maps PAYMENT_MODE_TBL rows of id and name; the one named query lists every mode by id.
 */
package app.norranix.common.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "PAYMENT_MODE_TBL")
@NamedQueries({
	// Ordered by paymentModeId, so the id order decides the list order.
	@NamedQuery(name = "common.fetch.all.payment.modes", query = "from PaymentModeBO order by paymentModeId")
})
public class PaymentModeBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Assigned rather than generated, so a new mode needs its id set before saving.
	@Id
	@Column(name = "PAYMENT_MODE_ID")
	private Long paymentModeId;

	@Column(name = "PAYMENT_MODE_NAME")
	private String paymentModeName;

	public PaymentModeBO() {
	}

	public Long getPaymentModeId() {
		return paymentModeId;
	}

	public void setPaymentModeId(Long paymentModeId) {
		this.paymentModeId = paymentModeId;
	}

	public String getPaymentModeName() {
		return paymentModeName;
	}

	public void setPaymentModeName(String paymentModeName) {
		this.paymentModeName = paymentModeName;
	}

}
