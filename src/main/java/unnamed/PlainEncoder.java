package unnamed;

/**
 * Latin text as glyph codes, one per character: printable character c is glyph c - 35 ('#' is 0,
 * '0' is 13, 'A' is 30, 'a' is 62) and the space is 262, the code that splits words.
 */
public final class PlainEncoder {

    public static int[] encode(String text) {
        int[] codes = new int[text.length()];
        for (int i = 0; i < codes.length; i++) {
            char c = text.charAt(i);
            codes[i] = (c == ' ') ? 262 : c - 35;
        }
        return codes;
    }
}
