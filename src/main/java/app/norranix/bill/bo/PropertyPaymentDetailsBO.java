package app.norranix.bill.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

// one line of a payment
@Entity
@Table(name = "PROPERTY_PAYMENT_DETAILS_TBL")
public class PropertyPaymentDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PROPERTY_PAYMENT_DETAILS_ID")
	private Long propertyPaymentDetailsId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_PROPERTY_PAYMENT_ID")
	private SocietyPropertyPaymentBO societyPropertyPaymentBO;

	@Column(name = "AMOUNT")
	private Double amount;

	public Long getPropertyPaymentDetailsId() {
		return propertyPaymentDetailsId;
	}

	public void setPropertyPaymentDetailsId(Long propertyPaymentDetailsId) {
		this.propertyPaymentDetailsId = propertyPaymentDetailsId;
	}

	public SocietyPropertyPaymentBO getSocietyPropertyPaymentBO() {
		return societyPropertyPaymentBO;
	}

	public void setSocietyPropertyPaymentBO(SocietyPropertyPaymentBO societyPropertyPaymentBO) {
		this.societyPropertyPaymentBO = societyPropertyPaymentBO;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}
}
