/*
 * Static helpers built around an April-to-March fiscal year: they map dates to fiscal years and
 * quarters, give the bounds of fiscal years and months, and format a fiscal year for display.
 * returnFiscalYear holds the shared rule, which the Date overload, the current-year check and
 * bill-number building all reuse. Other helpers make random numeric and alphanumeric codes,
 * compute ages, map day numbers to Lamma weekdays, test a date's day and month against today, and
 * produce hex message digests. The class keeps no state beyond a logger.
 */
package app.norranix.common.impl.utilimpl;

import app.norranix.society.bo.SocietyPolicyBO;

import io.lamma.DayOfWeek;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.Years;

public class CommonUtilImpl {

	/**
	 * Used only by hashCalulation, to record an unknown digest algorithm before rethrowing it.
	 */
	private static final Logger logger = Logger.getLogger(CommonUtilImpl.class);

	public static Integer returnQuaterId(Calendar calDate) {

		// Jan-Mar is quarter 4, Apr-Jun 1, Jul-Sep 2 and Oct-Dec 3, so quarters count from April.
		Integer quaterId = (calDate.get(Calendar.MONTH) >= Calendar.JANUARY && calDate.get(Calendar.MONTH) <= Calendar.MARCH) ? 4
				: (calDate.get(Calendar.MONTH) >= Calendar.APRIL && calDate.get(Calendar.MONTH) <= Calendar.JUNE) ? 1
						: (calDate.get(Calendar.MONTH) >= Calendar.JULY && calDate.get(Calendar.MONTH) <= Calendar.SEPTEMBER) ? 2 : 3;
		return quaterId;
	}

	public static Integer returnFiscalYear(Calendar calDate) {

		Integer fiscalYear = calDate.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so any month from April on counts toward the next year: 15
		// May 2020 gives 2021, while 10 Feb 2021 also gives 2021.
		if (calDate.get(Calendar.MONTH) > Calendar.MARCH) {
			fiscalYear++;
		}
		return fiscalYear;
	}

	public static Integer returnFiscalYear(Date date) {

		// The Calendar uses the default time zone, so a Date near midnight can land on a different
		// day, and at month edges a different fiscal year.
		Calendar calDate = Calendar.getInstance();
		calDate.setTime(date);
		return returnFiscalYear(calDate);
	}

	public static Date returnFiscalStartDate(Integer fiscalYear) {

		// Starts on 1 April of the previous calendar year, e.g. fiscal year 2021 starts 1 April 2020.
		Calendar calObject = new GregorianCalendar((fiscalYear - 1), Calendar.APRIL, 1);
		return calObject.getTime();
	}

	public static Date returnFiscalEndDate(Integer fiscalYear) {

		// Ends on 31 March of the same calendar year, at midnight at the start of that day.
		Calendar calObject = new GregorianCalendar(fiscalYear, Calendar.MARCH, 31);
		return calObject.getTime();
	}

	public static boolean isDateForCurrentFiscalYear(Integer fiscalYear, Date date) {

		Integer dateFiscalYear = returnFiscalYear(date);
		if (fiscalYear.equals(dateFiscalYear)) {
			return true;
		}
		return false;
	}

	/**
	 * monthId uses Calendar numbering (0 is January), and months after March fall in the previous
	 * calendar year: monthId 4 with fiscal year 2021 gives 1 May 2020.
	 */
	public static Date returnActualStartDate(Integer monthId, Integer fiscalYear) {

		if (monthId > Calendar.MARCH) {
			fiscalYear--;
		}
		Calendar calObject = new GregorianCalendar(fiscalYear, monthId, 1);
		return calObject.getTime();
	}

	public static Date returnActualEndDate(Integer monthId, Integer fiscalYear) {

		if (monthId > Calendar.MARCH) {
			fiscalYear--;
		}
		// The lenient calendar rolls month 12 into January of the next year, so monthId 11 in
		// fiscal 2021 builds 1 Jan 2021, and stepping back one day gives 31 Dec 2020.
		Calendar calObject = new GregorianCalendar(fiscalYear, (monthId + 1), 1);
		calObject.add(Calendar.DAY_OF_MONTH, -1);
		return calObject.getTime();
	}

	/*****************************************************************************************************
	 * 
	 * currentMonthId
	 * 
	 * Monthly - then 1, 1,2,3,4,5,6,7,8,9,10,11,12
	 * 
	 * Bi Monthly - then 2 2,4,6,8,10,12
	 * 
	 * QUARTERLY - then 3 1,4,7,10
	 * 
	 * Quadrimonthly - then 4 4,8,12
	 * 
	 * halfYearly - then 6 4, 10
	 * 
	 * Yearly- then 12 4
	 * 
	 *****************************************************************************************************/
	public static Boolean returnModReturnValueforBillMonthCompare(int billGenerationCycle, int currentMonthId) {

		// Any cycle not handled below, for example 5, leaves this false.
		Boolean returnValue = false;
		switch (billGenerationCycle) {
		case 1:
			// A monthly cycle matches every month, whatever currentMonthId is.
			returnValue = true;
			break;
		case 2:
			if ((currentMonthId % billGenerationCycle == 0)) {
				returnValue = true;
			}
			break;
		case 3:
			if ((currentMonthId == 1 || currentMonthId == 4 || currentMonthId == 7 || currentMonthId == 10)) {
				returnValue = true;
			}
			break;
		case 4:
			if ((currentMonthId == 4 || currentMonthId == 8 || currentMonthId == 12)) {
				returnValue = true;
			}
			break;
		case 6:
			if ((currentMonthId == 4 || currentMonthId == 10)) {
				returnValue = true;
			}
			break;
		case 12:
			if ((currentMonthId == 4)) {
				returnValue = true;
			}
			break;
		}
		return returnValue;
	}

	public static String getRandomNumericString(int digCount) {
		Random rnd = new SecureRandom();
		char[] ch = new char[digCount];
		for (int i = 0; i < digCount; i++) {
			// The first digit is drawn from 1 to 9, so the result never starts with zero; for
			// example, 6 digits always gives a value from 100000 to 999999.
			ch[i] = (char) ('0' + (i == 0 ? rnd.nextInt(9) + 1 : rnd.nextInt(10)));
		}
		return new String(ch);
	}

	public static String getRandomAlphaNumericString(int len) {
		String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		Random rnd = new SecureRandom();

		StringBuilder sb = new StringBuilder(len);
		// Each character is drawn uniformly from the 36 digits and uppercase letters; a length of
		// 0 returns an empty string.
		for (int i = 0; i < len; i++)
			sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
		return sb.toString();
	}

	public static String getPrefixSuffixStringforBillNumber(Date transactionDate, SocietyPolicyBO prefixPolicy,
			SocietyPolicyBO suffixPolicy, Long sequenceNumber) {

		StringBuffer billSequenceNumber = new StringBuffer("");
		Integer fiscalYear = returnFiscalYear(transactionDate);

		/** For Prefix Policy **/
		if (prefixPolicy != null) {
			// A non-empty custom value takes precedence over the FY_DATE keyword; a custom flag
			// with an empty value falls through to the keyword check.
			if (prefixPolicy.getIsCustomValue().equals(Boolean.TRUE) && prefixPolicy.getPolicyValue().length() > 0) {
				billSequenceNumber.append(prefixPolicy.getPolicyValue());
				billSequenceNumber.append("/");
			} else if (prefixPolicy.getPolicyValue().equals("FY_DATE")) {
				billSequenceNumber.append(fiscalYear.toString());
				billSequenceNumber.append("/");
			}
		}

		// For example, custom prefix INV, sequence 42, suffix FY_DATE and a date of 15 May 2020
		// give INV/42/2021.
		billSequenceNumber.append(sequenceNumber.toString());

		/** For Suffix Policy **/
		if (suffixPolicy != null) {
			if (suffixPolicy.getIsCustomValue().equals(Boolean.TRUE) && suffixPolicy.getPolicyValue().length() > 0) {
				billSequenceNumber.append("/");
				billSequenceNumber.append(suffixPolicy.getPolicyValue());
			} else if (suffixPolicy.getPolicyValue().equals("FY_DATE")) {
				billSequenceNumber.append("/");
				billSequenceNumber.append(fiscalYear.toString());
			}
		}

		return billSequenceNumber.toString();
	}

	public static Integer getUserAge(Date birthDate, Date onDate) {

		DateTime birthDateTime = new DateTime(birthDate);
		DateTime onDateTime = new DateTime(onDate);

		// Joda counts only completed years: born 10 June 2000 and measured on 9 June 2020 gives
		// 19.
		Years years = Years.yearsBetween(birthDateTime, onDateTime);
		Integer age = years.getYears();

		return age;
	}

	public static String getDisplayFormatFiscalYear(Integer fiscalYear) {

		StringBuffer strBuffer = new StringBuffer("FY ");
		// For example, 2021 becomes FY 2020-21; substring(2, 4) needs a year of at least four
		// digits.
		Integer previosFiscalYear = fiscalYear.intValue() - 1;
		strBuffer.append(previosFiscalYear);
		strBuffer.append("-");
		strBuffer.append(fiscalYear.toString().substring(2, 4));

		return strBuffer.toString();
	}

	public static DayOfWeek getDayOfWeekLamma(Integer day) {
		DayOfWeek dayOfWeek = null;

		// Numbering runs from 1 for Monday to 7 for Sunday; any other number returns null.
		switch (day) {
		case 1:
			dayOfWeek = DayOfWeek.MONDAY;
			break;
		case 2:
			dayOfWeek = DayOfWeek.TUESDAY;
			break;
		case 3:
			dayOfWeek = DayOfWeek.WEDNESDAY;
			break;
		case 4:
			dayOfWeek = DayOfWeek.THURSDAY;
			break;
		case 5:
			dayOfWeek = DayOfWeek.FRIDAY;
			break;
		case 6:
			dayOfWeek = DayOfWeek.SATURDAY;
			break;
		case 7:
			dayOfWeek = DayOfWeek.SUNDAY;
			break;
		}
		return dayOfWeek;
	}

	public static boolean isCelebrationDate(Date date) {

		if (date != null) {
			Calendar celebrationDateCal = Calendar.getInstance();
			celebrationDateCal.setTime(date);

			Calendar todayDateCal = Calendar.getInstance();

			// The year is ignored and only the day and month are compared with today in the
			// default time zone, so a 29 February date matches only in leap years.
			if (celebrationDateCal.get(Calendar.DAY_OF_MONTH) == todayDateCal.get(Calendar.DAY_OF_MONTH)
					&& celebrationDateCal.get(Calendar.MONTH) == todayDateCal.get(Calendar.MONTH)) {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	/***
	 * 
	 * To calculate the hex digest of a string with the given algorithm
	 * 
	 * @param type digest algorithm name
	 * @param str text to hash
	 * @return lowercase hex digest
	 */
	public static String hashCalulation(String type, String str) throws Exception {

		// getBytes with no argument encodes with the platform default charset, so non-ASCII input
		// can hash differently on another machine.
		byte[] hashseq = str.getBytes();
		StringBuffer hexString = new StringBuffer();
		try {
			MessageDigest algorithm = MessageDigest.getInstance(type);
			algorithm.reset();
			algorithm.update(hashseq);
			byte messageDigest[] = algorithm.digest();

			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF turns the signed byte into 0 to 255; the zero pad keeps two
				// characters per byte, so 0x0A becomes 0a rather than a.
				String hex = Integer.toHexString(0xFF & messageDigest[i]);
				if (hex.length() == 1) {
					hexString.append("0");
				}
				hexString.append(hex);
			}

		} catch (NoSuchAlgorithmException nsae) {
			logger.error(nsae);
			throw nsae;
		}

		return hexString.toString();
	}
}
