package app.norranix.bill.bo;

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

// a payment against a bill, with the fields the bills read
@Entity
@Table(name = "SOCIETY_PROPERTY_PAYMENT_TBL")
@NamedQueries({
	@NamedQuery(name = "bill.fetch.count.of.society.member.bill.payment.for.period", query = "select count(p) from SocietyPropertyPaymentBO p"
			+ " where p.propertyBillBO.propertyBillInfoBO.societyBO.societyId = :societyId and p.propertyBillBO.billForPeriod >= :billFromPeriod"
			+ " and p.propertyBillBO.memberBillType = :memberBillType")
})
public class SocietyPropertyPaymentBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_PROPERTY_PAYMENT_ID")
	private Long societyPropertyPaymentId;

	@ManyToOne
	@JoinColumn(name = "PROPERTY_BILL_ID")
	private PropertyBillBO propertyBillBO;

	@Column(name = "PAYMENT_AMOUNT")
	private Double paymentAmount;

	@Temporal(TemporalType.DATE)
	@Column(name = "PAYMENT_DATE")
	private Date paymentDate;

	public Long getSocietyPropertyPaymentId() {
		return societyPropertyPaymentId;
	}

	public void setSocietyPropertyPaymentId(Long societyPropertyPaymentId) {
		this.societyPropertyPaymentId = societyPropertyPaymentId;
	}

	public PropertyBillBO getPropertyBillBO() {
		return propertyBillBO;
	}

	public void setPropertyBillBO(PropertyBillBO propertyBillBO) {
		this.propertyBillBO = propertyBillBO;
	}

	public Double getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(Double paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}
}
