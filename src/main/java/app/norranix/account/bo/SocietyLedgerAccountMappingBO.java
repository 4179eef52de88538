/*
 * Links a society to one sub-ledger and stores copies of the sub-ledger's head, account type and
 * dimension type, so ledger queries filter and group lines at any level through a single join.
 * Ledger lines and opening/closing rows reference this mapping rather than the sub-ledger.
 * AccountLedgerPosting.ledgerMapping creates a mapping on first use and rewrites the copied fields
 * on every call.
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
@Table(name = "SOCIETY_LEDGER_ACCOUNT_MAPPING_TBL")
@NamedQueries({
	// The first lookup needs all five path values to match, so a mapping whose copied head fields
	// are out of date is missed. The second matches only society and sub-ledger. Nothing in this
	// class makes that pair unique.
	@NamedQuery(name = "account.fetch.society.ledger.mapping.bo", query = "from SocietyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountTypeId = :accountTypeId and m.accountDimentionTypeId = :accountDimentionTypeId and m.accountLedgerTypeHeadBO.accountLedgerTypeHeadId = :accountDimentionHeadTypeId and m.accountLedgerSubTypeBO.accountLedgerSubTypeId = :accountDimentionSubTypeId"),
	@NamedQuery(name = "account.fetch.society.ledger.mapping.bo.from.ledgerAccountSubTypeId", query = "from SocietyLedgerAccountMappingBO m where m.societyId = :societyId and m.accountLedgerSubTypeBO.accountLedgerSubTypeId = :accountDimentionSubTypeId")
})
public class SocietyLedgerAccountMappingBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_LEDGER_ACCOUNT_MAPPING_ID")
	private Long societyLedgerAccountMappingId;

	@Column(name = "SOCIETY_ID")
	private Long societyId;

	// Copied from the head; the P_AND_L_ACCOUNT value stops addToBalance carrying balances into
	// later fiscal years.
	@Column(name = "ACCOUNT_TYPE_ID")
	private Integer accountTypeId;

	// Copied from the head, so queries can filter on it without joining the head table.
	@Column(name = "ACCOUNT_DIMENTION_TYPE_ID")
	private Integer accountDimentionTypeId;

	// The head at the last ledgerMapping call; it is replaced when the sub-ledger now sits under
	// another head.
	@ManyToOne
	@JoinColumn(name = "ACCOUNT_DIMENTION_HEAD_TYPE_ID")
	private AccountLedgerTypeHeadBO accountLedgerTypeHeadBO;

	@ManyToOne
	@JoinColumn(name = "ACCOUNT_DIMENTION_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	public Long getSocietyLedgerAccountMappingId() {
		return societyLedgerAccountMappingId;
	}

	public void setSocietyLedgerAccountMappingId(Long societyLedgerAccountMappingId) {
		this.societyLedgerAccountMappingId = societyLedgerAccountMappingId;
	}

	public Long getSocietyId() {
		return societyId;
	}

	public void setSocietyId(Long societyId) {
		this.societyId = societyId;
	}

	public Integer getAccountTypeId() {
		return accountTypeId;
	}

	public void setAccountTypeId(Integer accountTypeId) {
		this.accountTypeId = accountTypeId;
	}

	public Integer getAccountDimentionTypeId() {
		return accountDimentionTypeId;
	}

	public void setAccountDimentionTypeId(Integer accountDimentionTypeId) {
		this.accountDimentionTypeId = accountDimentionTypeId;
	}

	public AccountLedgerTypeHeadBO getAccountLedgerTypeHeadBO() {
		return accountLedgerTypeHeadBO;
	}

	public void setAccountLedgerTypeHeadBO(AccountLedgerTypeHeadBO accountLedgerTypeHeadBO) {
		this.accountLedgerTypeHeadBO = accountLedgerTypeHeadBO;
	}

	public AccountLedgerSubTypeBO getAccountLedgerSubTypeBO() {
		return accountLedgerSubTypeBO;
	}

	public void setAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO) {
		this.accountLedgerSubTypeBO = accountLedgerSubTypeBO;
	}
}
