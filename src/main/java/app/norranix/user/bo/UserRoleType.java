/*
 * Long constants for role ids; 7, 8 and 9 are the member types that UserPropertyBO.userRoleBO
 * holds.
 */
package app.norranix.user.bo;

/**
 * Ids of the USER_ROLE_TBL seed rows.
 */
public class UserRoleType {

	public static final long SOCIETY_ADMIN = 1;
	public static final long CHAIR_MAN = 2;
	public static final long SECRETARY = 3;
	public static final long TRESURER = 4;
	public static final long SOCIETY_PANEL = 5;
	public static final long SOCIETY_ALL_MEMBERS = 6;
	public static final long PROPERTY_OWNER = 7;
	public static final long PROPERTY_TENANT = 8;
	public static final long PROPERTY_FAMILY_MEMBER = 9;

}
