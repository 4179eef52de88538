package app.norranix.account.bo;

/**
 * Where a ledger head shows: profit and loss (income and expense heads), balance-sheet assets or liabilities.
 */
public class AccountDimentionType {

	/**
	 * These are Integer objects, so compare them with equals, since == on Integer compares
	 * references.
	 */
	public static final Integer P_AND_L = 1;

	public static final Integer ASSETS = 2;

	public static final Integer LIABILITY = 3;

}
