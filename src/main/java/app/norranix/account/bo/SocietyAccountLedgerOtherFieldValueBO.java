/*
 * Stores one society's string value for one extra field defined by AccountLedgerHeadOtherFieldBO,
 * attached to a ledger sub type. The two queries return a society's values either for every sub
 * type under one ledger head or for one sub type. The society is a raw id column, while the sub
 * type and the field definition are eager many-to-one associations.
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
@Table(name = "SOCIETY_ACCOUNT_LEDGER_OTHER_FIELD_VALUE_TBL")
@NamedQueries({
	// Navigates from the sub type to its head, so it returns the values of every sub type under
	// that head for the society.
	@NamedQuery(name = "account.fetch.society.subledger.type.field.value.bo.list.from.ledgerheadid", query = "from SocietyAccountLedgerOtherFieldValueBO v where v.societyId = :societyId and v.accountLedgerSubTypeBO.accountLedgerTypeHeadBO.accountLedgerTypeHeadId = :ledgerHeadTypeId"),
	@NamedQuery(name = "account.fetch.society.subledger.type.field.value.bo.list.from.ledgersubheadid", query = "from SocietyAccountLedgerOtherFieldValueBO v where v.societyId = :societyId and v.accountLedgerSubTypeBO.accountLedgerSubTypeId = :ledgerSubTypeId")
})
public class SocietyAccountLedgerOtherFieldValueBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_ACCOUNT_LEDGER_OTHER_FIELD_VALUE_ID")
	private Long societyAccountLedgerOtherFieldValueId;

	@Column(name = "SOCIETY_ID")
	private Long societyId;

	// Eager by default, so each value row loads its sub type, and the head query above can filter
	// through it.
	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	// Also eager, so the field definition is read with each value.
	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_HEAD_OTHER_FIELD_ID")
	private AccountLedgerHeadOtherFieldBO accountLedgerHeadOtherFieldBO;

	// Free text whatever the field's kind, so any typing or format check falls to the code that
	// reads it.
	@Column(name = "FIELD_VALUE")
	private String fieldValue;

	public Long getSocietyAccountLedgerOtherFieldValueId() {
		return societyAccountLedgerOtherFieldValueId;
	}

	public void setSocietyAccountLedgerOtherFieldValueId(Long societyAccountLedgerOtherFieldValueId) {
		this.societyAccountLedgerOtherFieldValueId = societyAccountLedgerOtherFieldValueId;
	}

	public Long getSocietyId() {
		return societyId;
	}

	public void setSocietyId(Long societyId) {
		this.societyId = societyId;
	}

	public AccountLedgerSubTypeBO getAccountLedgerSubTypeBO() {
		return accountLedgerSubTypeBO;
	}

	public void setAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO) {
		this.accountLedgerSubTypeBO = accountLedgerSubTypeBO;
	}

	public AccountLedgerHeadOtherFieldBO getAccountLedgerHeadOtherFieldBO() {
		return accountLedgerHeadOtherFieldBO;
	}

	public void setAccountLedgerHeadOtherFieldBO(AccountLedgerHeadOtherFieldBO accountLedgerHeadOtherFieldBO) {
		this.accountLedgerHeadOtherFieldBO = accountLedgerHeadOtherFieldBO;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
}
