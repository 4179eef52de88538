/*
 * JPA entity linking a ledger sub type to its TDS details, a nature of payment and a deductee type
 * from the income-tax module. Nothing here limits a ledger to one row. The named query returns all
 * rows for a ledger, highest id first.
 */
package app.norranix.account.bo;

import app.norranix.incometax.bo.TDSDeducteeTypeBO;
import app.norranix.incometax.bo.TDSNatureOfPaymentBO;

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
@Table(name = "ACCOUNT_LEDGER_SUB_TYPE_INCOME_TAX_DETAILS_TBL")
@NamedQueries({
	// With identity keys, descending order normally puts the row inserted last at index 0, so a
	// caller wanting the current details takes the first result. An empty list means no details
	// are recorded.
	@NamedQuery(name = "account.fetch.ledger.sub.type.incometax.details.bo", query = "from AccountLedgerSubTypeIncomeTaxDetailsBO d where d.accountLedgerSubTypeBO.accountLedgerSubTypeId = :accountSubTypeId order by d.accountLedgerSubTypeIncomeTaxDetailsId desc")
})
public class AccountLedgerSubTypeIncomeTaxDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ACCOUNT_LEDGER_SUB_TYPE_INCOME_TAX_DETAILS_ID")
	private Long accountLedgerSubTypeIncomeTaxDetailsId;

	// Owning side of the link; the query filters on this ledger's id.
	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	// Many-to-one fetches eagerly by JPA default, so loading a detail row also loads its nature of
	// payment and deductee type.
	@ManyToOne
	@JoinColumn(name = "TDS_NATURE_OF_PAYMENT_ID")
	private TDSNatureOfPaymentBO tdsNatureOfPaymentBO;

	@ManyToOne
	@JoinColumn(name = "TDS_DEDUCTEE_TYPE_ID")
	private TDSDeducteeTypeBO tdsDeducteeTypeBO;

	public Long getAccountLedgerSubTypeIncomeTaxDetailsId() {
		return accountLedgerSubTypeIncomeTaxDetailsId;
	}

	public void setAccountLedgerSubTypeIncomeTaxDetailsId(Long accountLedgerSubTypeIncomeTaxDetailsId) {
		this.accountLedgerSubTypeIncomeTaxDetailsId = accountLedgerSubTypeIncomeTaxDetailsId;
	}

	public AccountLedgerSubTypeBO getAccountLedgerSubTypeBO() {
		return accountLedgerSubTypeBO;
	}

	public void setAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO) {
		this.accountLedgerSubTypeBO = accountLedgerSubTypeBO;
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
}
