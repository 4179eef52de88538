/*
 * JPA entity for the options of a ledger-head extra field. Each row holds an option title and
 * points at one AccountLedgerHeadOtherFieldBO. The named query reaches the head through that
 * field, so one call fetches the options of every field under a head.
 */
package app.norranix.account.bo;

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
@Table(name = "ACCOUNT_LEDGER_OTHER_FIELD_OPTION_TBL")
@NamedQueries({
	// Orders by option id only, without grouping by field, so options of different fields come
	// back mixed together. A caller separates them with getAccountLedgerHeadOtherFieldBO.
	@NamedQuery(name = "account.fetch.ledgerhead.other.field.lookup.field.options.bo.list.from.ledgerheadid", query = "from AccountLedgerOtherFieldOptionBO p where p.accountLedgerHeadOtherFieldBO.accountLedgerTypeHeadBO.accountLedgerTypeHeadId = :ledgerHeadId order by p.accountLedgerOtherFieldOptionId")
})
public class AccountLedgerOtherFieldOptionBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ACCOUNT_LEDGER_OTHER_FIELD_OPTION_ID")
	private Long accountLedgerOtherFieldOptionId;

	// Many options can share one field. No cascade is declared, so the field must already be
	// persisted before an option that points at it is saved.
	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_HEAD_OTHER_FIELD_ID")
	private AccountLedgerHeadOtherFieldBO accountLedgerHeadOtherFieldBO;

	@Column(name = "OPTION_TITLE")
	private String optionTitle;

	public Long getAccountLedgerOtherFieldOptionId() {
		return accountLedgerOtherFieldOptionId;
	}

	public void setAccountLedgerOtherFieldOptionId(Long accountLedgerOtherFieldOptionId) {
		this.accountLedgerOtherFieldOptionId = accountLedgerOtherFieldOptionId;
	}

	public AccountLedgerHeadOtherFieldBO getAccountLedgerHeadOtherFieldBO() {
		return accountLedgerHeadOtherFieldBO;
	}

	public void setAccountLedgerHeadOtherFieldBO(AccountLedgerHeadOtherFieldBO accountLedgerHeadOtherFieldBO) {
		this.accountLedgerHeadOtherFieldBO = accountLedgerHeadOtherFieldBO;
	}

	public String getOptionTitle() {
		return optionTitle;
	}

	public void setOptionTitle(String optionTitle) {
		this.optionTitle = optionTitle;
	}
}
