/*
 * Prints NumToWords.convertNumberToWord's result for 0.34 to standard output.
 */
package app.norranix.common.impl.utilimpl;

public class TestUtil {

	public static void main(String[] args) {

		System.out.println(NumToWords.convertNumberToWord(0.34));

	}
}
