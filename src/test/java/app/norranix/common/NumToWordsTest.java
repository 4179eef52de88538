/*
 * Checks amount-to-words conversion in the Indian system (lakh and crore, rounded paise), both
 * through TestUtil's printed output and directly.
 */
package app.norranix.common;

import static org.junit.Assert.assertEquals;

import app.norranix.common.impl.utilimpl.NumToWords;
import app.norranix.common.impl.utilimpl.TestUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class NumToWordsTest {

	@Test
	public void testUtilPrintsTheWordsForAFraction() {
		// Standard output is captured while TestUtil.main runs and is restored in the finally
		// block, even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			TestUtil.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("Thirty Four Paise Only", printed.toString().trim());
	}

	@Test
	public void amountsUseLakhAndCroreAndRoundThePaise() {
		// 12005011.5 reads as 1 crore, 20 lakh, 5 thousand and 11 rupees, plus 50 paise.
		assertEquals("One Crore Twenty Lakh Five Thousand Eleven Rupees and Fifty Paise Only", NumToWords.convertNumberToWord(12005011.5));
		// 100.005 rounds up to one paise, and zero still reads as "Zero Rupees Only".
		assertEquals("One Hundred Rupees and One Paise Only", NumToWords.convertNumberToWord(100.005));
		assertEquals("Zero Rupees Only", NumToWords.convertNumberToWord(0.0));
	}
}
