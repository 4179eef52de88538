package app.norranix.audit.bo;

/** Audit types of the income heads' AUDIT_TYPE_FIELD, the audit mode of the expense rows and the sources of the income rows. */
public class AuditConstants {

	public static final int AUDIT_INCOME_AS_LIABILITY_TYPE = 1;
	public static final int AUDIT_INCOME_AS_INCOME_TYPE = 2;
	/**
	 * Values here repeat those above; each group is compared only against its own column.
	 */
	public static final int EXPENDITURE = 1;
	public static final int INCOME_FROM_BILL_FIELD = 1;
	public static final int INCOME_FROM_BILL = 2;
	public static final int INCOME_FROM_RECEIPT = 3;
}
