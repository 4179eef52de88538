/*
 * JPA entity storing PAN and GST numbers for a ledger sub type. Its many-to-one link allows
 * several rows per ledger. The named query returns a ledger's rows highest id first.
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
@Table(name = "ACCOUNT_LEDGER_SUB_TYPE_STATUTARY_DETAILS_TBL")
@NamedQueries({
	// With identity keys the first result is normally the latest inserted row. The query names the
	// entity and its id field as spelled here, so renaming the class or the field also means
	// editing this string.
	@NamedQuery(name = "account.fetch.ledger.sub.type.statutory.details.bo", query = "from AccountLedgerSubTypeStatutaryDetailsBO d where d.accountLedgerSubTypeBO.accountLedgerSubTypeId = :accountSubTypeId order by d.accountLedgerSubTypeStatutaryDetailsId desc")
})
public class AccountLedgerSubTypeStatutaryDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ACCOUNT_LEDGER_SUB_TYPE_STATUTARY_DETAILS_ID")
	private Long accountLedgerSubTypeStatutaryDetailsId;

	// The query filters through this link's ledger id.
	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	// Stored as strings, with no length or format check in this entity.
	@Column(name = "PAN_NUMBER")
	private String panNumber;

	@Column(name = "GST_NUMBER")
	private String gstNumber;

	public Long getAccountLedgerSubTypeStatutaryDetailsId() {
		return accountLedgerSubTypeStatutaryDetailsId;
	}

	public void setAccountLedgerSubTypeStatutaryDetailsId(Long accountLedgerSubTypeStatutaryDetailsId) {
		this.accountLedgerSubTypeStatutaryDetailsId = accountLedgerSubTypeStatutaryDetailsId;
	}

	public AccountLedgerSubTypeBO getAccountLedgerSubTypeBO() {
		return accountLedgerSubTypeBO;
	}

	public void setAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO) {
		this.accountLedgerSubTypeBO = accountLedgerSubTypeBO;
	}

	public String getPanNumber() {
		return panNumber;
	}

	public void setPanNumber(String panNumber) {
		this.panNumber = panNumber;
	}

	public String getGstNumber() {
		return gstNumber;
	}

	public void setGstNumber(String gstNumber) {
		this.gstNumber = gstNumber;
	}
}
