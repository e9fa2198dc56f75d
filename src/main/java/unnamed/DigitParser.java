/*
 * Turns a numeric string into an array of int codes. A leading sign becomes one code followed by
 * the codes of the rest. A number without a dot gets code 9 between each group of three digits,
 * counted from the right. In a number with a dot, every code 11 is raised to 12.
 */
package unnamed;

public final class DigitParser {
   public static int[] parseDigits(String text) {
      int[] digits;
      int index;
      if (text.startsWith("-") | text.startsWith("+")) {
         digits = parseDigits(text.substring(1));
         int[] signed = new int[digits.length + 1];
         // leading code for the sign
         if (text.startsWith("-")) {
            signed[0] = 10;
         } else if (text.startsWith("+")) {
            signed[0] = 8;
         }

         for(int i = 0; i < digits.length; ++i) {
            signed[i + 1] = digits[i];
         }

         return signed;
      } else if (text.indexOf(".") == -1) {
         digits = TextEncoder.encode(text);
         // room for a separator (code 9) between every group of three digits
         int[] grouped = new int[text.length() + (text.length() - 1) / 3];
         int digitIndex = 0;

         for(index = 0; index < grouped.length; ++index) {
            if (((grouped.length - index) % 4 == 0) & (grouped.length - index > 0)) {
               grouped[index] = 9;
            } else {
               grouped[index] = digits[digitIndex];
               ++digitIndex;
            }
         }

         return grouped;
      } else {
         digits = TextEncoder.encode(text);
         int[] decimal = new int[text.length()];

         for(index = 0; index < decimal.length; ++index) {
            if (digits[index] == 11) {
               ++digits[index];
            }

            decimal[index] = digits[index];
         }

         return decimal;
      }
   }
}
