package io.lamma;

/**
 * Stand-in for the io.lamma date library, which no registry here serves: only the seven day constants that
 * CommonUtilImpl uses.
 */
public enum DayOfWeek {
	MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
