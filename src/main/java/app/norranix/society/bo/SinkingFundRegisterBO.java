/*
 * Maps SINKING_FUND_REGISTER_TBL: dated entries with particulars and an amount, each tied to one
 * society through SOCIETY_ID. It is a plain JPA entity with getters and setters, and it declares
 * no named queries.
 */
package app.norranix.society.bo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "SINKING_FUND_REGISTER_TBL")
public class SinkingFundRegisterBO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identity key filled by the database at insert; it is null on a new object until the entity
	 * is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SINKING_FUND_REGISTER_ID")
	private Long sinkingFundRegisterId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	/**
	 * Stored as a date only; the time of day in the Date is not kept.
	 */
	@Column(name = "ENTRY_DATE")
	@Temporal(TemporalType.DATE)
	private Date entryDate;

	@Column(name = "PARTICULARS")
	private String particulars;

	/**
	 * A boxed Double, so a row with a NULL amount yields null rather than zero, and any sum over
	 * entries has to allow for that.
	 */
	@Column(name = "AMOUNT")
	private Double amount;

	public Long getSinkingFundRegisterId() {
		return sinkingFundRegisterId;
	}

	public void setSinkingFundRegisterId(Long sinkingFundRegisterId) {
		this.sinkingFundRegisterId = sinkingFundRegisterId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public Date getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}

	public String getParticulars() {
		return particulars;
	}

	public void setParticulars(String particulars) {
		this.particulars = particulars;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}
}
