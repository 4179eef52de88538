package app.norranix.audit.bo;

/** Audit types of the income heads' AUDIT_TYPE_FIELD and the audit mode of the expense rows. */
public class AuditConstants {

	public static final int AUDIT_INCOME_AS_LIABILITY_TYPE = 1;
	public static final int AUDIT_INCOME_AS_INCOME_TYPE = 2;
	public static final int EXPENDITURE = 1;
}
