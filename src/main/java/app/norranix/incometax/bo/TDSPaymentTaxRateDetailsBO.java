package app.norranix.incometax.bo;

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

@Entity
@Table(name = "TDS_PAYMENT_TAX_RATE_DETAILS_TBL")
@NamedQueries({
	@NamedQuery(name = "account.fetch.tds.incometax.rate.details.bo", query = "select r from TDSPaymentTaxRateDetailsBO r, AccountLedgerSubTypeIncomeTaxDetailsBO d where d.accountLedgerSubTypeBO.accountLedgerSubTypeId = :accountLedgerSubTypeId and r.tdsNatureOfPaymentBO = d.tdsNatureOfPaymentBO and r.tdsDeducteeTypeBO = d.tdsDeducteeTypeBO and r.applicableFromDate <= :tdsApplicableFromDate order by r.applicableFromDate desc")
})
public class TDSPaymentTaxRateDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "TDS_PAYMENT_TAX_RATE_DETAILS_ID")
	private Long tdsPaymentTaxRateDetailsId;

	@ManyToOne
	@JoinColumn(name = "TDS_NATURE_OF_PAYMENT_ID")
	private TDSNatureOfPaymentBO tdsNatureOfPaymentBO;

	@ManyToOne
	@JoinColumn(name = "TDS_DEDUCTEE_TYPE_ID")
	private TDSDeducteeTypeBO tdsDeducteeTypeBO;

	@Temporal(TemporalType.DATE)
	@Column(name = "APPLICABLE_FROM_DATE")
	private Date applicableFromDate;

	@Column(name = "TAX_RATE")
	private Double taxRate;

	public Long getTdsPaymentTaxRateDetailsId() {
		return tdsPaymentTaxRateDetailsId;
	}

	public void setTdsPaymentTaxRateDetailsId(Long tdsPaymentTaxRateDetailsId) {
		this.tdsPaymentTaxRateDetailsId = tdsPaymentTaxRateDetailsId;
	}

	public TDSNatureOfPaymentBO getTdsNatureOfPaymentBO() {
		return tdsNatureOfPaymentBO;
	}

	public void setTdsNatureOfPaymentBO(TDSNatureOfPaymentBO tdsNatureOfPaymentBO) {
		this.tdsNatureOfPaymentBO = tdsNatureOfPaymentBO;
	}

	public TDSDeducteeTypeBO getTdsDeducteeTypeBO() {
		return tdsDeducteeTypeBO;
	}

	public void setTdsDeducteeTypeBO(TDSDeducteeTypeBO tdsDeducteeTypeBO) {
		this.tdsDeducteeTypeBO = tdsDeducteeTypeBO;
	}

	public Date getApplicableFromDate() {
		return applicableFromDate;
	}

	public void setApplicableFromDate(Date applicableFromDate) {
		this.applicableFromDate = applicableFromDate;
	}

	public Double getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(Double taxRate) {
		this.taxRate = taxRate;
	}
}
