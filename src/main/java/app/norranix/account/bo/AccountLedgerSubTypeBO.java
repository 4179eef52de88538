/*
 * JPA entity for a ledger under a ledger head, holding its title, head, owning society,
 * system-defined flag and status. Most of its named queries return the ledgers a society can see:
 * rows for that society plus shared rows whose society id is null. The admin variant returns
 * shared rows only. Every query narrows the rows by caller-supplied lists of system-defined flags
 * and statuses and sorts by title. The variants add filters on one head or a list of heads, on the
 * title, and on head attributes through a join.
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
@Table(name = "ACCOUNT_LEDGER_SUB_TYPE_TBL")
@NamedQueries({
	// Each in-list must name every accepted value: passing [1] for ledgerStatusList hides closed
	// ledgers, and [1, 2] returns both. A row whose flag or status is null matches no list. A null
	// :societyId fails the equality test, which leaves only shared rows. The title variants take
	// either a like pattern or an exact list of titles. In a like pattern the caller adds any %
	// wildcards, so "%Bank%" matches "Main Bank Account", and a pattern with no wildcard acts as
	// equality. The join variants also test the head's type, dimension and capture flag, and some
	// keep or exclude a list of head ids.
	@NamedQuery(name = "account.fetch.all.account.ledger.sub.type.master", query = "from AccountLedgerSubTypeBO s where (s.societyId = :societyId or s.societyId is null) and s.isSystemDefined in (:isSystemDefinedList) and s.ledgerStatus in (:ledgerStatusList) order by s.ledgerTypeTitle"),
	@NamedQuery(name = "account.fetch.all.account.ledger.sub.type.master.from.headid", query = "from AccountLedgerSubTypeBO s where (s.societyId = :societyId or s.societyId is null) and s.accountLedgerTypeHeadBO.accountLedgerTypeHeadId = :accountLedgerHeadTypeId and s.isSystemDefined in (:isSystemDefinedList) and s.ledgerStatus in (:ledgerStatusList) order by s.ledgerTypeTitle"),
	@NamedQuery(name = "account.fetch.all.admin.account.ledger.sub.type.master.from.headid", query = "from AccountLedgerSubTypeBO s where s.societyId is null and s.accountLedgerTypeHeadBO.accountLedgerTypeHeadId = :accountLedgerHeadTypeId and s.isSystemDefined in (:isSystemDefinedList) and s.ledgerStatus in (:ledgerStatusList) order by s.ledgerTypeTitle"),
	@NamedQuery(name = "account.fetch.all.account.ledger.sub.type.master.from.headidlist", query = "from AccountLedgerSubTypeBO s where (s.societyId = :societyId or s.societyId is null) and s.accountLedgerTypeHeadBO.accountLedgerTypeHeadId in (:accountLedgerHeadTypeIdList) and s.isSystemDefined in (:isSystemDefinedList) and s.ledgerStatus in (:ledgerStatusList) order by s.ledgerTypeTitle"),
	@NamedQuery(name = "account.fetch.all.account.ledger.sub.type.master.from.headid.and.fieldname", query = "from AccountLedgerSubTypeBO s where (s.societyId = :societyId or s.societyId is null) and s.accountLedgerTypeHeadBO.accountLedgerTypeHeadId = :accountLedgerHeadTypeId and s.ledgerTypeTitle like :fieldName and s.isSystemDefined in (:isSystemDefinedList) and s.ledgerStatus in (:ledgerStatusList) order by s.ledgerTypeTitle"),
	@NamedQuery(name = "account.fetch.all.account.ledger.sub.type.master.by.field.name", query = "select s from AccountLedgerSubTypeBO s join s.accountLedgerTypeHeadBO h where (s.societyId = :societyId or s.societyId is null) and s.isSystemDefined in (:isSystemDefinedList) and s.ledgerStatus in (:ledgerStatusList) and h.accountTypeId in (:accountTypeIdList) and h.accountDimentionTypeId in (:accountDimentionTypeList) and h.isCaptureDataAutomatic in (:isCaptureDataAutomaticFlagList) and s.ledgerTypeTitle like :fieldName order by s.ledgerTypeTitle"),
	@NamedQuery(name = "account.fetch.all.account.ledger.sub.type.master.by.field.name.list", query = "select s from AccountLedgerSubTypeBO s join s.accountLedgerTypeHeadBO h where (s.societyId = :societyId or s.societyId is null) and s.isSystemDefined in (:isSystemDefinedList) and s.ledgerStatus in (:ledgerStatusList) and h.accountTypeId in (:accountTypeIdList) and h.accountDimentionTypeId in (:accountDimentionTypeList) and h.isCaptureDataAutomatic in (:isCaptureDataAutomaticFlagList) and s.ledgerTypeTitle in (:fieldNameList) order by s.ledgerTypeTitle"),
	@NamedQuery(name = "account.fetch.all.account.ledger.sub.type.master.by.field.name.and.not.in.head", query = "select s from AccountLedgerSubTypeBO s join s.accountLedgerTypeHeadBO h where (s.societyId = :societyId or s.societyId is null) and s.isSystemDefined in (:isSystemDefinedList) and s.ledgerStatus in (:ledgerStatusList) and h.accountTypeId in (:accountTypeIdList) and h.accountDimentionTypeId in (:accountDimentionTypeList) and h.isCaptureDataAutomatic in (:isCaptureDataAutomaticFlagList) and s.ledgerTypeTitle like :fieldName and h.accountLedgerTypeHeadId not in (:accountHeadNotInList) order by s.ledgerTypeTitle"),
	@NamedQuery(name = "account.fetch.all.account.ledger.sub.type.master.by.field.name.list.and.not.in.head", query = "select s from AccountLedgerSubTypeBO s join s.accountLedgerTypeHeadBO h where (s.societyId = :societyId or s.societyId is null) and s.isSystemDefined in (:isSystemDefinedList) and s.ledgerStatus in (:ledgerStatusList) and h.accountTypeId in (:accountTypeIdList) and h.accountDimentionTypeId in (:accountDimentionTypeList) and h.isCaptureDataAutomatic in (:isCaptureDataAutomaticFlagList) and s.ledgerTypeTitle in (:fieldNameList) and h.accountLedgerTypeHeadId not in (:accountHeadNotInList) order by s.ledgerTypeTitle"),
	@NamedQuery(name = "account.fetch.all.account.ledger.sub.type.master.by.field.name.and.in.head", query = "select s from AccountLedgerSubTypeBO s join s.accountLedgerTypeHeadBO h where (s.societyId = :societyId or s.societyId is null) and s.isSystemDefined in (:isSystemDefinedList) and s.ledgerStatus in (:ledgerStatusList) and h.accountTypeId in (:accountTypeIdList) and h.accountDimentionTypeId in (:accountDimentionTypeList) and h.isCaptureDataAutomatic in (:isCaptureDataAutomaticFlagList) and s.ledgerTypeTitle like :fieldName and h.accountLedgerTypeHeadId in (:accountHeadInList) order by s.ledgerTypeTitle"),
	@NamedQuery(name = "account.fetch.all.account.ledger.sub.type.master.by.field.name.list.and.in.head", query = "select s from AccountLedgerSubTypeBO s join s.accountLedgerTypeHeadBO h where (s.societyId = :societyId or s.societyId is null) and s.isSystemDefined in (:isSystemDefinedList) and s.ledgerStatus in (:ledgerStatusList) and h.accountTypeId in (:accountTypeIdList) and h.accountDimentionTypeId in (:accountDimentionTypeList) and h.isCaptureDataAutomatic in (:isCaptureDataAutomaticFlagList) and s.ledgerTypeTitle in (:fieldNameList) and h.accountLedgerTypeHeadId in (:accountHeadInList) order by s.ledgerTypeTitle")
})
public class AccountLedgerSubTypeBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Stored in LEDGER_STATUS and compared with ledgerStatusList; include both codes to list
	// active and closed ledgers together.
	public static final Integer LEDGER_STATUS_ACTIVE = 1;

	// A closed ledger remains a row and is hidden only when the status list leaves out 2.
	public static final Integer LEDGER_STATUS_CLOSED = 2;

	// Identity assigned by the database, so the id stays null until the entity is persisted and
	// the insert runs.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ACCOUNT_LEDGER_SUB_TYPE_ID")
	private Long accountLedgerSubTypeId;

	// Used to sort every query and as the target of the like and in-list title filters.
	@Column(name = "LEDGER_TYPE_TITLE")
	private String ledgerTypeTitle;

	// The head-id filters and the join variants read the head's type, dimension and capture flag
	// through this link.
	@ManyToOne
	@JoinColumn(name = "ACCOUNT_LEDGER_TYPE_HEAD_ID")
	private AccountLedgerTypeHeadBO accountLedgerTypeHeadBO;

	// Null marks a shared ledger that every society sees through the queries' is-null branch; a
	// set value ties the ledger to that one society.
	@Column(name = "SOCIETY_ID")
	private Long societyId;

	// Boxed Boolean, and a null value matches no isSystemDefinedList, so such rows drop out of
	// every query here.
	@Column(name = "IS_SYSTEM_DEFINED")
	private Boolean isSystemDefined;

	// Compared with ledgerStatusList in every query; a null status matches no list.
	@Column(name = "LEDGER_STATUS")
	private Integer ledgerStatus;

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

	public AccountLedgerTypeHeadBO getAccountLedgerTypeHeadBO() {
		return accountLedgerTypeHeadBO;
	}

	public void setAccountLedgerTypeHeadBO(AccountLedgerTypeHeadBO accountLedgerTypeHeadBO) {
		this.accountLedgerTypeHeadBO = accountLedgerTypeHeadBO;
	}

	public Long getSocietyId() {
		return societyId;
	}

	public void setSocietyId(Long societyId) {
		this.societyId = societyId;
	}

	public Boolean getIsSystemDefined() {
		return isSystemDefined;
	}

	public void setIsSystemDefined(Boolean isSystemDefined) {
		this.isSystemDefined = isSystemDefined;
	}

	public Integer getLedgerStatus() {
		return ledgerStatus;
	}

	public void setLedgerStatus(Integer ledgerStatus) {
		this.ledgerStatus = ledgerStatus;
	}
}
