/*
 * Records one net-banking transaction for a society and property, keyed by an IDENTITY id. The
 * society and property are held as raw id columns rather than associations, so loading a
 * transaction reads no other entity. The amount, date and integer status are stored as given, with
 * no checks in this class.
 */
package app.norranix.account.bo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "NET_BANKING_TRANSACTION_TBL")
public class NetBankingTransactionBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "NET_BANKING_TRANSACTION_ID")
	private Long netBankingTransactionId;

	@Column(name = "SOCIETY_ID")
	private Long societyId;

	@Column(name = "PROPERTY_ID")
	private Long propertyId;

	/**
	 * A nullable Double, since the wrapper type allows a missing amount.
	 */
	@Column(name = "AMOUNT")
	private Double amount;

	/**
	 * Mapped as a DATE, so the time of day is not kept.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "TRANSACTION_DATE")
	private Date transactionDate;

	/**
	 * A bare integer code; this class defines no meaning for its values.
	 */
	@Column(name = "TRANSACTION_STATUS")
	private Integer transactionStatus;

	public Long getNetBankingTransactionId() {
		return netBankingTransactionId;
	}

	public void setNetBankingTransactionId(Long netBankingTransactionId) {
		this.netBankingTransactionId = netBankingTransactionId;
	}

	public Long getSocietyId() {
		return societyId;
	}

	public void setSocietyId(Long societyId) {
		this.societyId = societyId;
	}

	public Long getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(Long propertyId) {
		this.propertyId = propertyId;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public Integer getTransactionStatus() {
		return transactionStatus;
	}

	public void setTransactionStatus(Integer transactionStatus) {
		this.transactionStatus = transactionStatus;
	}
}
