/*
 * Status code constants for building levels.
 */
package app.norranix.society.bo;

public class BuildingLevelStatus {

	public static final Integer ACTIVE = 1;

}
