/*
 * Converts an amount to words by rounding it to whole paise, splitting off the rupee part, and
 * spelling each nonzero part with inWords, which peels off crores, lakhs, thousands and hundreds
 * recursively and hands each remainder to join.
 */
package app.norranix.common.impl.utilimpl;

/**
 * An amount in words, in the Indian system (thousand, lakh, crore), e.g. 1250.5 gives
 * "One Thousand Two Hundred Fifty Rupees and Fifty Paise Only".
 */
public class NumToWords {

	private static final String[] UNITS = { "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
			"Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen" };
	private static final String[] TENS = { "", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety" };

	public static String convertNumberToWord(Double amount) {
		// The sign is dropped and the value rounded to whole paise: -2.5 gives 250 paise, so 2
		// rupees and 50 paise. A null amount throws NullPointerException on unboxing.
		long paise = Math.round(Math.abs(amount) * 100);
		long rupees = paise / 100;
		paise = paise % 100;
		StringBuilder words = new StringBuilder();
		if (rupees > 0) {
			words.append(inWords(rupees)).append(" Rupees");
		}
		if (paise > 0) {
			words.append(rupees > 0 ? " and " : "").append(inWords(paise)).append(" Paise");
		}
		if (words.length() == 0) {
			words.append("Zero Rupees");
		}
		return words.append(" Only").toString();
	}

	private static String inWords(long number) {
		if (number >= 10000000) {
			// For 123456789: 12 gives "Twelve Crore", then 3456789 gives "Thirty Four Lakh", 56789
			// gives "Fifty Six Thousand", 789 gives "Seven Hundred Eighty Nine".
			return join(inWords(number / 10000000) + " Crore", number % 10000000);
		}
		if (number >= 100000) {
			return join(inWords(number / 100000) + " Lakh", number % 100000);
		}
		if (number >= 1000) {
			return join(inWords(number / 1000) + " Thousand", number % 1000);
		}
		if (number >= 100) {
			return join(UNITS[(int) (number / 100)] + " Hundred", number % 100);
		}
		if (number >= 20) {
			return join(TENS[(int) (number / 10)], number % 10);
		}
		// Only 1 to 19 reach here, since callers pass values above zero and join skips a zero
		// rest, so the empty UNITS[0] is never returned.
		return UNITS[(int) number];
	}

	private static String join(String words, long rest) {
		return rest == 0 ? words : words + " " + inWords(rest);
	}
}
