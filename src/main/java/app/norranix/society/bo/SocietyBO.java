/*
 * Maps SOCIETY_TBL, the society record that the other entities here join to through SOCIETY_ID.
 * Besides name, address, location links and fiscal-year numbers, it holds payment settings and the
 * period and date of the last regular and supplementary bill runs. Several named queries are bulk
 * JPQL updates, which write straight to the table and bypass any SocietyBO already loaded in the
 * persistence context. Such an object keeps its old values until it is refreshed or reloaded. The
 * read queries either take one society by id or list societies, sorted by name.
 */
package app.norranix.society.bo;

import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.common.bo.CityBO;
import app.norranix.common.bo.CountryBO;
import app.norranix.common.bo.StateBO;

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

@Entity
@Table(name = "SOCIETY_TBL")
@NamedQueries({
	// Records a regular bill run. The parameter names (periodFromBill, periodToBill,
	// generationDate) differ from the field names, so callers must bind by these names. As a JPQL
	// update it needs an active transaction and returns the number of rows changed.
	@NamedQuery(name = "update.society.bill.generation.details", query = "update SocietyBO set billPeriodFrom = :periodFromBill, billPeriodTo = :periodToBill,"
			+ " billGenerationDate = :generationDate where societyId = :societyId"),
	@NamedQuery(name = "update.society.supplementary.bill.generation.details", query = "update SocietyBO set supplementaryBillPeriodFrom = :periodFromBill,"
			+ " supplementaryBillPeriodTo = :periodToBill, supplementaryBillGenerationDate = :generationDate where societyId = :societyId"),
	@NamedQuery(name = "society.update.netbanking.societydetails", query = "update SocietyBO set payULedgerBO.accountLedgerSubTypeId = :payUBankId, payUMerchantKey = :payUMerchantId, payUMerchantSalt = :payUSaltId"
			+ " where societyId = :societyId"),
	@NamedQuery(name = "society.update.profile.image.location", query = "update SocietyBO set profileImageFileName = :fileName where societyId = :societyId"),
	@NamedQuery(name = "society.fetch.last.audit.freez.fiscal.year.from.id", query = "select s.lastAuditFreezFiscalYear from SocietyBO s where s.societyId = :societyId"),
	@NamedQuery(name = "society.fetch.societydetails.from.id", query = "from SocietyBO s where s.societyId = :societyId"),
	@NamedQuery(name = "society.fetch.all.societies", query = "from SocietyBO s order by s.societyName"),
	@NamedQuery(name = "society.fetch.all.societies.by.name", query = "from SocietyBO s where s.societyName like :societyName order by s.societyName"),
	@NamedQuery(name = "society.fetch.all.user.societies", query = "from SocietyBO s where s.societyId in (select sp.societyBO.societyId from SocietyPanelBO sp"
			+ " where sp.userBO.userId = :userId)"
			+ " or s.societyId in (select b.societyBO.societyId from UserPropertyBO up join up.societyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where up.userBO.userId = :userId) order by s.societyName"),
	@NamedQuery(name = "society.fetch.count.all.user.societies", query = "select count(s) from SocietyBO s"
			+ " where s.societyId in (select sp.societyBO.societyId from SocietyPanelBO sp"
			+ " where sp.userBO.userId = :userId)"
			+ " or s.societyId in (select b.societyBO.societyId from UserPropertyBO up join up.societyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where up.userBO.userId = :userId)"),
	@NamedQuery(name = "society.fetch.all.user.societies.by.name", query = "from SocietyBO s where (s.societyId in (select sp.societyBO.societyId from SocietyPanelBO sp"
			+ " where sp.userBO.userId = :userId)"
			+ " or s.societyId in (select b.societyBO.societyId from UserPropertyBO up join up.societyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where up.userBO.userId = :userId)) and s.societyName like :societyName order by s.societyName")
})
public class SocietyBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_ID")
	private Long societyId;

	@Column(name = "SOCIETY_NAME")
	private String societyName;

	@Column(name = "SOCIETY_ADDRESS")
	private String societyAddress;

	@Column(name = "PROFILE_IMAGE_FILE_NAME")
	private String profileImageFileName;

	@Column(name = "CURRENT_ACCOUNT_FISCAL_YEAR")
	private Integer currentAccountFiscalYear;

	@Column(name = "LAST_AUDIT_FREEZ_FISCAL_YEAR")
	private Integer lastAuditFreezFiscalYear;

	@ManyToOne
	@JoinColumn(name = "COUNTRY_ID")
	private CountryBO countryBO;

	@ManyToOne
	@JoinColumn(name = "STATE_ID")
	private StateBO stateBO;

	@ManyToOne
	@JoinColumn(name = "CITY_ID")
	private CityBO cityBO;

	// Written by the netbanking bulk update through the ledger id rather than by setting an
	// object.
	@ManyToOne
	@JoinColumn(name = "PAYU_LEDGER_ID")
	private AccountLedgerSubTypeBO payULedgerBO;

	// Key and salt are plain string columns, written together with the ledger link by the
	// netbanking update.
	@Column(name = "PAYU_MERCHANT_KEY")
	private String payUMerchantKey;

	@Column(name = "PAYU_MERCHANT_SALT")
	private String payUMerchantSalt;

	// the last generation of regular and of supplementary bills, written by bulk update only
	@Column(name = "BILL_PERIOD_FROM")
	private Date billPeriodFrom;

	@Column(name = "BILL_PERIOD_TO")
	private Date billPeriodTo;

	@Column(name = "BILL_GENERATION_DATE")
	private Date billGenerationDate;

	@Column(name = "SUPPLEMENTARY_BILL_PERIOD_FROM")
	private Date supplementaryBillPeriodFrom;

	@Column(name = "SUPPLEMENTARY_BILL_PERIOD_TO")
	private Date supplementaryBillPeriodTo;

	@Column(name = "SUPPLEMENTARY_BILL_GENERATION_DATE")
	private Date supplementaryBillGenerationDate;

	public Long getSocietyId() {
		return societyId;
	}

	public void setSocietyId(Long societyId) {
		this.societyId = societyId;
	}

	public String getSocietyName() {
		return societyName;
	}

	public void setSocietyName(String societyName) {
		this.societyName = societyName;
	}

	public String getProfileImageFileName() {
		return profileImageFileName;
	}

	public void setProfileImageFileName(String profileImageFileName) {
		this.profileImageFileName = profileImageFileName;
	}

	public Integer getCurrentAccountFiscalYear() {
		return currentAccountFiscalYear;
	}

	public void setCurrentAccountFiscalYear(Integer currentAccountFiscalYear) {
		this.currentAccountFiscalYear = currentAccountFiscalYear;
	}

	public Integer getLastAuditFreezFiscalYear() {
		return lastAuditFreezFiscalYear;
	}

	public void setLastAuditFreezFiscalYear(Integer lastAuditFreezFiscalYear) {
		this.lastAuditFreezFiscalYear = lastAuditFreezFiscalYear;
	}

	public CountryBO getCountryBO() {
		return countryBO;
	}

	public void setCountryBO(CountryBO countryBO) {
		this.countryBO = countryBO;
	}

	public StateBO getStateBO() {
		return stateBO;
	}

	public void setStateBO(StateBO stateBO) {
		this.stateBO = stateBO;
	}

	public CityBO getCityBO() {
		return cityBO;
	}

	public void setCityBO(CityBO cityBO) {
		this.cityBO = cityBO;
	}

	public AccountLedgerSubTypeBO getPayULedgerBO() {
		return payULedgerBO;
	}

	public void setPayULedgerBO(AccountLedgerSubTypeBO payULedgerBO) {
		this.payULedgerBO = payULedgerBO;
	}

	public String getPayUMerchantKey() {
		return payUMerchantKey;
	}

	public void setPayUMerchantKey(String payUMerchantKey) {
		this.payUMerchantKey = payUMerchantKey;
	}

	public String getPayUMerchantSalt() {
		return payUMerchantSalt;
	}

	public void setPayUMerchantSalt(String payUMerchantSalt) {
		this.payUMerchantSalt = payUMerchantSalt;
	}

	public String getSocietyAddress() {
		return societyAddress;
	}

	public void setSocietyAddress(String societyAddress) {
		this.societyAddress = societyAddress;
	}

}
