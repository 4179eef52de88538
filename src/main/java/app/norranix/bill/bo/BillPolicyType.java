package app.norranix.bill.bo;

// ids of the bill policies in POLICY_MASTER_TBL (seed.sql); values of the bill generation mode policy
public class BillPolicyType {

	/**
	 * These Long ids must match the policy rows; renumbering one makes the code read a different
	 * policy.
	 */
	public static final Long BILL_GENERATION_MODE = 1L;
	public static final Long BILL_GENERATION_DATE_ID = 2L;
	// months per bill: 1, 2, 3, 4, 6 or 12, as CommonUtilImpl.returnModReturnValueforBillMonthCompare reads it
	public static final Long BILL_GENERATION_CYCLE = 3L;
	public static final Long BILL_DUE_DAYS = 4L;
	// yearly percent charged on the unpaid amount of the previous bill; none when empty or 0
	public static final Long INTEREST_ON_ARREARS = 5L;
	public static final Long BILL_NUMBER_PREFIX = 6L;
	public static final Long BILL_NUMBER_SUFFIX = 7L;

	// SocietyModuleSequenceBO modules numbering the bills of each type, as the journal entity types name them
	public static final Integer BILL_SEQUENCE_MODULE_ID = 3;
	public static final Integer SUPPLEMENTARY_BILL_SEQUENCE_MODULE_ID = 11;

	/**
	 * These int values are stored under the BILL_GENERATION_MODE policy; they are not policy ids,
	 * so 1 here is not policy 1.
	 */
	public static final int BILL_GENERATION_MODE_MANUAL = 1;
	public static final int BILL_GENERATION_MODE_AUTOMATIC = 2;
}
