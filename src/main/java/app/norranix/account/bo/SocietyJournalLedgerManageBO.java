/*
 * Carries the same five values that the mapping lookup by full ledger path binds as parameters.
 * They are taken once in the constructor from a sub-ledger and its head, and no setters exist, so
 * the values stay fixed afterwards.
 */
package app.norranix.account.bo;

/**
 * The full ledger path of a society's sub-ledger, to look up its SocietyLedgerAccountMappingBO.
 */
public class SocietyJournalLedgerManageBO {

	private Long societyId;

	private Integer accountTypeId;

	private Integer accountDimentionTypeId;

	private Long accountDimentionHeadTypeId;

	private Long accountDimentionSubTypeId;

	/**
	 * The sub-ledger must carry its head, or head.getAccountTypeId() throws NullPointerException.
	 * The head's own id fills accountDimentionHeadTypeId, and the sub-ledger id fills
	 * accountDimentionSubTypeId.
	 */
	public SocietyJournalLedgerManageBO(Long societyId, AccountLedgerSubTypeBO accountLedgerSubTypeBO) {
		AccountLedgerTypeHeadBO head = accountLedgerSubTypeBO.getAccountLedgerTypeHeadBO();
		this.societyId = societyId;
		this.accountTypeId = head.getAccountTypeId();
		this.accountDimentionTypeId = head.getAccountDimentionTypeId();
		this.accountDimentionHeadTypeId = head.getAccountLedgerTypeHeadId();
		this.accountDimentionSubTypeId = accountLedgerSubTypeBO.getAccountLedgerSubTypeId();
	}

	public Long getSocietyId() {
		return societyId;
	}

	public Integer getAccountTypeId() {
		return accountTypeId;
	}

	public Integer getAccountDimentionTypeId() {
		return accountDimentionTypeId;
	}

	public Long getAccountDimentionHeadTypeId() {
		return accountDimentionHeadTypeId;
	}

	public Long getAccountDimentionSubTypeId() {
		return accountDimentionSubTypeId;
	}

}
