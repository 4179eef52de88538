/*
 * JPA entity for a ledger head, the group that AccountLedgerSubTypeBO rows point at, holding its
 * title, type and dimension codes, flags and owning society. Its four named queries form
 * list-and-count pairs with the same filters. One pair sees the society's heads plus shared heads
 * whose society id is null; the other sees only shared heads.
 */
package app.norranix.account.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ACCOUNT_LEDGER_TYPE_HEAD_TBL")
@NamedQueries({
	// Each count query repeats its list twin's filters without the ordering, so a total can be
	// counted under the same filters, and changing a filter in one means changing its twin. Every
	// filter is an in-list the caller fills. For example, accountTypeIdList [1, 2] keeps the
	// AccountType capital and duties-and-taxes heads and drops the P and L ones. A head with a
	// null code or flag matches no list.
	@NamedQuery(name = "account.fetch.all.account.ledger.type.head.master.list", query = "from AccountLedgerTypeHeadBO where (societyId = :societyId or societyId is null) and accountTypeId in (:accountTypeIdList) and accountDimentionTypeId in (:accountDimentionTypeList) and isCaptureDataAutomatic in (:isCaptureDataAutomaticFlagList) and isSystemDefined in (:isSystemDefinedList) order by ledgerHeadTitle"),
	@NamedQuery(name = "account.fetch.all.admin.account.ledger.type.head.master.list", query = "from AccountLedgerTypeHeadBO where societyId is null and accountTypeId in (:accountTypeIdList) and accountDimentionTypeId in (:accountDimentionTypeList) and isCaptureDataAutomatic in (:isCaptureDataAutomaticFlagList) and isSystemDefined in (:isSystemDefinedList) order by ledgerHeadTitle"),
	@NamedQuery(name = "account.fetch.count.all.account.ledger.type.head.master.list", query = "select count(*) from AccountLedgerTypeHeadBO where (societyId = :societyId or societyId is null) and accountTypeId in (:accountTypeIdList) and accountDimentionTypeId in (:accountDimentionTypeList) and isCaptureDataAutomatic in (:isCaptureDataAutomaticFlagList) and isSystemDefined in (:isSystemDefinedList)"),
	@NamedQuery(name = "account.fetch.count.all.admin.account.ledger.type.head.master.list", query = "select count(*) from AccountLedgerTypeHeadBO where societyId is null and accountTypeId in (:accountTypeIdList) and accountDimentionTypeId in (:accountDimentionTypeList) and isCaptureDataAutomatic in (:isCaptureDataAutomaticFlagList) and isSystemDefined in (:isSystemDefinedList)")
})
public class AccountLedgerTypeHeadBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ACCOUNT_LEDGER_TYPE_HEAD_ID")
	private Long accountLedgerTypeHeadId;

	@Column(name = "LEDGER_HEAD_TITLE")
	private String ledgerHeadTitle;

	// Tested by accountTypeIdList; the comment on AccountType ties its codes 1 to 3 to this
	// column.
	@Column(name = "ACCOUNT_TYPE_ID")
	private Integer accountTypeId;

	// Tested by accountDimentionTypeList; AccountDimentionType defines codes 1 to 3 for where a
	// head appears.
	@Column(name = "ACCOUNT_DIMENTION_TYPE_ID")
	private Integer accountDimentionTypeId;

	@Column(name = "IS_DEBIT_NATURE")
	private Boolean isDebitNature;

	// Tested by isCaptureDataAutomaticFlagList; passing [true, false] makes the filter accept both
	// values.
	@Column(name = "IS_CAPTURE_DATA_AUTOMATIC")
	private Boolean isCaptureDataAutomatic;

	@Column(name = "IS_SYSTEM_DEFINED")
	private Boolean isSystemDefined;

	// Null marks a shared head, which the non-admin queries show to every society and which is the
	// only kind the admin queries return.
	@Column(name = "SOCIETY_ID")
	private Long societyId;

	public Long getAccountLedgerTypeHeadId() {
		return accountLedgerTypeHeadId;
	}

	public void setAccountLedgerTypeHeadId(Long accountLedgerTypeHeadId) {
		this.accountLedgerTypeHeadId = accountLedgerTypeHeadId;
	}

	public String getLedgerHeadTitle() {
		return ledgerHeadTitle;
	}

	public void setLedgerHeadTitle(String ledgerHeadTitle) {
		this.ledgerHeadTitle = ledgerHeadTitle;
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

	public Boolean getIsDebitNature() {
		return isDebitNature;
	}

	public void setIsDebitNature(Boolean isDebitNature) {
		this.isDebitNature = isDebitNature;
	}

	public Boolean getIsCaptureDataAutomatic() {
		return isCaptureDataAutomatic;
	}

	public void setIsCaptureDataAutomatic(Boolean isCaptureDataAutomatic) {
		this.isCaptureDataAutomatic = isCaptureDataAutomatic;
	}

	public Boolean getIsSystemDefined() {
		return isSystemDefined;
	}

	public void setIsSystemDefined(Boolean isSystemDefined) {
		this.isSystemDefined = isSystemDefined;
	}

	public Long getSocietyId() {
		return societyId;
	}

	public void setSocietyId(Long societyId) {
		this.societyId = societyId;
	}
}
