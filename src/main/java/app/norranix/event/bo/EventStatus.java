package app.norranix.event.bo;

import app.norranix.user.bo.UserRoleType;

import java.util.Arrays;
import java.util.List;

/**
 * Status values of the event records (the named queries use the same numbers), and the panel roles that answer
 * bookings and festivals and get the society's mail.
 */
public class EventStatus {

	/** a new complaint, festival or ballot; a scheduled meeting; an active notice or poll */
	public static final Integer NEW = 1;
	/** a booking, a festival approval or a meeting invitation waiting for an answer */
	public static final Integer PENDING = 1;
	/** approved or accepted; a replied complaint */
	public static final Integer APPROVED = 2;
	/**
	 * The festival queries in SocietyFestivalBO write this value as the literal 2 instead of using
	 * this constant, so changing it means editing those query strings as well.
	 */
	public static final Integer PUBLISHED = 2;
	/** rejected or declined */
	public static final Integer REJECTED = 3;
	public static final Integer CLOSED = 3;
	/**
	 * Shares 3 with REJECTED and CLOSED, so a stored 3 means whichever of the three fits the kind
	 * of record it is on.
	 */
	public static final Integer SENT_FOR_APPROVAL = 3;
	public static final Integer CANCELLED = 4;

	public static final Integer EC_ELECTION = 1;
	public static final Integer MC_ELECTION = 2;

	/**
	 * Fixed-size list from Arrays.asList: set works, add or remove throws.
	 */
	public static final List<Long> PANEL_ROLE_ID_LIST = Arrays.asList(UserRoleType.SECRETARY, UserRoleType.SOCIETY_PANEL);
}
