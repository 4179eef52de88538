/*
 * JPA entity holding mailing contact details for a ledger sub type: name, address, email and
 * phone, all plain strings with no format checks here. Several rows may exist per ledger. The
 * named query returns them highest id first.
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
@Table(name = "ACCOUNT_LEDGER_SUB_TYPE_MAILING_DETAILS_TBL")
@NamedQueries({
	// With identity keys, descending order normally puts the most recently inserted row first, and
	// an empty list means no details are saved.
	@NamedQuery(name = "account.fetch.ledger.sub.type.mailing.details.bo", query = "from AccountLedgerSubTypeMailingDetailsBO d where d.accountLedgerSubTypeBO.accountLedgerSubTypeId = :accountSubTypeId order by d.accountLedgerSubTypeMailingDetailsId desc")
})
public class AccountLedgerSubTypeMailingDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ACCOUNT_LEDGER_SUB_TYPE_MAILING_DETAILS_ID")
	private Long accountLedgerSubTypeMailingDetailsId;

	// Many-to-one, so nothing here stops a ledger from having several detail rows; the query
	// filters on this link's ledger id.
	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private AccountLedgerSubTypeBO accountLedgerSubTypeBO;

	// Stored apart from the ledger's own title in AccountLedgerSubTypeBO.
	@Column(name = "MAILING_NAME")
	private String mailingName;

	@Column(name = "MAILING_ADDRESS")
	private String mailingAddress;

	@Column(name = "EMAIL_ID")
	private String emailId;

	// Kept as a string, so leading zeros and a plus sign survive.
	@Column(name = "PHONE_NUMBER")
	private String phoneNumber;

	public Long getAccountLedgerSubTypeMailingDetailsId() {
		return accountLedgerSubTypeMailingDetailsId;
	}

	public void setAccountLedgerSubTypeMailingDetailsId(Long accountLedgerSubTypeMailingDetailsId) {
		this.accountLedgerSubTypeMailingDetailsId = accountLedgerSubTypeMailingDetailsId;
	}

	public AccountLedgerSubTypeBO getAccountLedgerSubTypeBO() {
		return accountLedgerSubTypeBO;
	}

	public void setAccountLedgerSubTypeBO(AccountLedgerSubTypeBO accountLedgerSubTypeBO) {
		this.accountLedgerSubTypeBO = accountLedgerSubTypeBO;
	}

	public String getMailingName() {
		return mailingName;
	}

	public void setMailingName(String mailingName) {
		this.mailingName = mailingName;
	}

	public String getMailingAddress() {
		return mailingAddress;
	}

	public void setMailingAddress(String mailingAddress) {
		this.mailingAddress = mailingAddress;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
