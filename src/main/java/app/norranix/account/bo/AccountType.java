package app.norranix.account.bo;

/**
 * Account types of the ledger heads (ACCOUNT_TYPE_ID); capital and duties-and-taxes balances carry forward, P&L ones do not.
 */
public class AccountType {

	/**
	 * These are Integer objects, so compare them with equals, since == checks identity.
	 */
	public static final Integer CAPITAL_ACCOUNT = 1;

	public static final Integer DUTIES_TAXES_ACCOUNT = 2;

	public static final Integer P_AND_L_ACCOUNT = 3;

}
