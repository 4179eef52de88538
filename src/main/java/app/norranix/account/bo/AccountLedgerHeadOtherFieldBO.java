/*
 * JPA entity for the extra fields attached to a ledger head. Each row holds a field title and a
 * lookup flag and points at one AccountLedgerTypeHeadBO, so a head can have any number of fields.
 * The named query loads the fields of one head, and AccountLedgerOtherFieldOptionBO rows refer
 * back to a field.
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
@Table(name = "ACCOUNT_LEDGER_HEAD_OTHER_FIELD_TBL")
@NamedQueries({
	// Orders by the identity key, so fields normally come back in the order they were inserted
	// under the head.
	@NamedQuery(name = "account.fetch.ledgerhead.other.field.bo.list.from.ledgerheadid", query = "from AccountLedgerHeadOtherFieldBO f where f.accountLedgerTypeHeadBO.accountLedgerTypeHeadId = :ledgerHeadId order by f.accountLedgerHeadOtherFieldId")
})
public class AccountLedgerHeadOtherFieldBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ACCOUNT_LEDGER_HEAD_OTHER_FIELD_ID")
	private Long accountLedgerHeadOtherFieldId;

	// Owning side of the link to the head; the named query filters on this link's head id.
	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_TYPE_HEAD_ID")
	private AccountLedgerTypeHeadBO accountLedgerTypeHeadBO;

	@Column(name = "FIELD_TITLE")
	private String fieldTitle;

	// Boxed, so a row with no value reads as null rather than false, and callers testing it must
	// handle null.
	@Column(name = "IS_LOOKUP_FIELD")
	private Boolean isLookupField;

	public Long getAccountLedgerHeadOtherFieldId() {
		return accountLedgerHeadOtherFieldId;
	}

	public void setAccountLedgerHeadOtherFieldId(Long accountLedgerHeadOtherFieldId) {
		this.accountLedgerHeadOtherFieldId = accountLedgerHeadOtherFieldId;
	}

	public AccountLedgerTypeHeadBO getAccountLedgerTypeHeadBO() {
		return accountLedgerTypeHeadBO;
	}

	public void setAccountLedgerTypeHeadBO(AccountLedgerTypeHeadBO accountLedgerTypeHeadBO) {
		this.accountLedgerTypeHeadBO = accountLedgerTypeHeadBO;
	}

	public String getFieldTitle() {
		return fieldTitle;
	}

	public void setFieldTitle(String fieldTitle) {
		this.fieldTitle = fieldTitle;
	}

	public Boolean getIsLookupField() {
		return isLookupField;
	}

	public void setIsLookupField(Boolean isLookupField) {
		this.isLookupField = isLookupField;
	}
}
