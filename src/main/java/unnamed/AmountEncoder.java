package unnamed;

/**
 * Latin twin of DigitParser.parseDigits: a leading '-' or '+' gives sign code 10 or 8, and an
 * amount without a dot gets the separator 9 between groups of three digits.
 */
public final class AmountEncoder {

   public static int[] encode(String text) {
      int[] digits;
      if (text.startsWith("-") | text.startsWith("+")) {
         digits = encode(text.substring(1));
         int[] signed = new int[digits.length + 1];
         signed[0] = text.startsWith("-") ? 10 : 8;
         for (int i = 0; i < digits.length; ++i) {
            signed[i + 1] = digits[i];
         }
         return signed;
      }
      digits = PlainEncoder.encode(text);
      if (text.indexOf(".") != -1) {
         return digits;
      }
      int[] grouped = new int[text.length() + (text.length() - 1) / 3];
      for (int index = 0, digitIndex = 0; index < grouped.length; ++index) {
         // "1234567" gives d, 9, d, d, d, 9, d, d, d
         grouped[index] = ((grouped.length - index) % 4 == 0) ? 9 : digits[digitIndex++];
      }
      return grouped;
   }
}
