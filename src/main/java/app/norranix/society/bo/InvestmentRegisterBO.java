/*
 * Maps one row of INVESTMENT_REGISTER_TBL: an investment placed with an institution on a date,
 * with its amount, interest rate and maturity date. It is a plain JPA entity with getters and
 * setters and no logic of its own. The many-to-one join on SOCIETY_ID lets many register rows
 * point at one society.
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
@Table(name = "INVESTMENT_REGISTER_TBL")
public class InvestmentRegisterBO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the key on insert (IDENTITY), so a new object holds null here until it
	 * is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "INVESTMENT_REGISTER_ID")
	private Long investmentRegisterId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day in the Date is not stored.
	 */
	@Column(name = "INVESTMENT_DATE")
	@Temporal(TemporalType.DATE)
	private Date investmentDate;

	@Column(name = "INSTITUTION_NAME")
	private String institutionName;

	/**
	 * Amount and interestRate are boxed Doubles, so a NULL column loads as null, and unboxing it
	 * in arithmetic throws NullPointerException.
	 */
	@Column(name = "AMOUNT")
	private Double amount;

	@Column(name = "INTEREST_RATE")
	private Double interestRate;

	@Column(name = "MATURITY_DATE")
	@Temporal(TemporalType.DATE)
	private Date maturityDate;

	public Long getInvestmentRegisterId() {
		return investmentRegisterId;
	}

	public void setInvestmentRegisterId(Long investmentRegisterId) {
		this.investmentRegisterId = investmentRegisterId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public Date getInvestmentDate() {
		return investmentDate;
	}

	public void setInvestmentDate(Date investmentDate) {
		this.investmentDate = investmentDate;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Double getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(Double interestRate) {
		this.interestRate = interestRate;
	}

	public Date getMaturityDate() {
		return maturityDate;
	}

	public void setMaturityDate(Date maturityDate) {
		this.maturityDate = maturityDate;
	}
}
