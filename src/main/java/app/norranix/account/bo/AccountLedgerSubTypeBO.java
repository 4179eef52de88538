package app.norranix.account.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ACCOUNT_LEDGER_SUB_TYPE_TBL")
public class AccountLedgerSubTypeBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private Long accountLedgerSubTypeId;

	@Column(name = "LEDGER_TYPE_TITLE")
	private String ledgerTypeTitle;

	public Long getAccountLedgerSubTypeId() {
		return accountLedgerSubTypeId;
	}

	public void setAccountLedgerSubTypeId(Long accountLedgerSubTypeId) {
		this.accountLedgerSubTypeId = accountLedgerSubTypeId;
	}

	public String getLedgerTypeTitle() {
		return ledgerTypeTitle;
	}

	public void setLedgerTypeTitle(String ledgerTypeTitle) {
		this.ledgerTypeTitle = ledgerTypeTitle;
	}

}
