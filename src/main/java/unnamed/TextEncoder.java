/*
 * Converts a string into an array of glyph codes, one per character, with each code picked from
 * lookup tables. encode classifies each character from its neighbours into a form value, and
 * encodeSymbol uses that value to choose the table. Digits use codeTable, punctuation uses
 * symbolCodes, and letters found in symbolChars use a rowTable column. Characters found in no
 * table yield 0. indexOfCode separately looks a code up in knownCodes.
 */
package unnamed;

public final class TextEncoder {

    // glyph codes per letter, one column per shaping form (0-3)
    private static final int[][] rowTable = {
            {0x07B, 0x07C, 0x07D, 0x07E},
            {0x07F, 0x080, 0x081, 0x082},
            {0x083, 0x084, 0x083, 0x084},
            {0x085, 0x086, 0x087, 0x088},
            {0x099, 0x09A, 0x099, 0x09A},
            {0x09B, 0x09C, 0x09D, 0x09E},
            {0x0A1, 0x0A2, 0x0A3, 0x0A4},
            {0x0A5, 0x0A6, 0x0A7, 0x0A8},
            {0x0A9, 0x0AA, 0x0AB, 0x0AC},
            {0x0AD, 0x0AE, 0x0AF, 0x0B0},
            {0x0B1, 0x0B2, 0x0B3, 0x0B4},
            {0x0B5, 0x0B6, 0x0B5, 0x0B6},
            {0x0B7, 0x0B8, 0x0B7, 0x0B8},
            {0x0B9, 0x0BA, 0x0B9, 0x0BA},
            {0x0BB, 0x0BC, 0x0BB, 0x0BC},
            {0x0BD, 0x0BE, 0x0BF, 0x0C0},
            {0x0C1, 0x0C2, 0x0C3, 0x0C4},
            {0x0C5, 0x0C6, 0x0C7, 0x0C8},
            {0x0C9, 0x0CA, 0x0CB, 0x0CC},
            {0x0CD, 0x0CE, 0x0CF, 0x0D0},
            {0x0D1, 0x0D2, 0x0D3, 0x0D4},
            {0x0D5, 0x0D6, 0x0D7, 0x0D8},
            {0x0D9, 0x0DA, 0x0DB, 0x0DC},
            {0x0DD, 0x0DE, 0x0DF, 0x0E0},
            {0x0E1, 0x0E2, 0x0E3, 0x0E4},
            {0x0E5, 0x0E6, 0x0E7, 0x0E8},
            {0x0E9, 0x0EA, 0x0EB, 0x0EC},
            {0x0ED, 0x0EE, 0x0EF, 0x0F0},
            {0x0F1, 0x0F2, 0x0F3, 0x0F4},
            {0x0F5, 0x0F6, 0x0F7, 0x0F8},
            {0x0F9, 0x0FA, 0x0F9, 0x0FA},
            {0x0FB, 0x0FC, 0x0FE, 0x0FF},
            {0x0FD, 0x0FC, 0x0FE, 0x0FF},
            {0x08E, 0x08E, 0x08E, 0x08E},
            {0x095, 0x096, 0x097, 0x098},
    };
    /**
     * Indexed by the digit's position in digitChars, so '7' maps to codeTable[7].
     */
    private static final int[] codeTable = {   // 0 - 9
            0x06D, 0x06E, 0x06F, 0x070, 0x077, 0x078, 0x079, 0x071, 0x072, 0x073,
    };
    /**
     * Each character's position here is its row in rowTable; both hold 35 entries.
     */
    private static final char[] symbolChars = {
            'P', ']', 'J', 'G', 'h', 'f', 'j', 'e', '[', 'p', 'o', 'n', 'b', 'v',
            'c', 's', 'a', 'w', 'q', 'x', 'z', 'u', 'y', 't', 'r', 'K', 'g', 'l',
            'k', 'i', 'V', 'D', 'd', 'A', 'm'
    };
    // length = 13
    private static final int[] symbolCodes = {
            0x106, 0x074, 0x068, 0x076, 0x06C, 0x06B, 0x06A, 0x069, 0x00B, 0x00C,
            0x017, 0x08C, 0x08B
    };
    /**
     * Parallel to symbolCodes: a character's position here is its index there, so '.' at position
     * 8 maps to symbolCodes[8].
     */
    private static final char[] punctuationChars = {
            ' ', '%', ',', '*', '-', 'H', '?', ';', '.', '/', ':', '(', ')'
    };
    // 10  znakova
    private static final char[] digitChars = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
    };

    /**
     * indexOfCode searches this array from the start, so a repeated code such as 0x00C, at
     * positions 19 and 22, always reports 19.
     */
    private static final int[] knownCodes = {
            0x06D, 0x06E, 0x06F, 0x070, 0x077, 0x078, 0x079, 0x071, 0x072, 0x073,
            0x106, 0x074, 0x068, 0x076, 0x06C, 0x06B, 0x06A, 0x069, 0x00B, 0x00C,
            0x017, 0x009, 0x00C, 0x008, 0x00A, 0x003
    };

    /**
     * A failed lookup returns -1, which makes the array access throw, and the catch turns that
     * into 0.
     */
    private static int encodeSymbol(char symbol, int prevChar) {

        try {
            int index = 0;
            // Form values 4 and 5 bypass rowTable; any other value, 0 to 3, is used as the
            // rowTable column.
            if (prevChar == 4) {
                index = indexOfDigit(symbol);
                return codeTable[index];
            } else if (prevChar == 5) {

                index = indexOfPunctuation(symbol);
                return symbolCodes[index];
            }

            index = indexOfSymbol(symbol);
            return rowTable[index][prevChar];
        } catch (Exception ex) {
            return 0;
        }

    }

    // picks each character's form from its neighbours: 4 digit, 5 punctuation, otherwise a rowTable column
    public static int[] encode(String word) {
        final int ENGLISH = 0;
        final int PERSIAN_MIDDLE = 3;
        final int PERSIAN_START = 2;
        final int PERSIAN_END = 1;
        final int DIGIT = 4;
        final int PUNCTUATION = 5;

        int[] retVal = new int[word.length()];
        int index = 0;
        while (index < word.length()) {
            char symbol = word.charAt(index);
            char symbol1, symbol2;
            // Starts as form 0. That value is kept when a letter inside a word follows a character
            // that is neither a digit, punctuation, a special character nor a known letter.
            int prevChar = ENGLISH;
            // Missing neighbours at either end are treated as spaces, which count both as
            // punctuation and as special characters.
            symbol1 = symbol2 = ' ';
            if (index > 0) {
                symbol1 = word.charAt(index - 1);
            }
            if (index != word.length() - 1) {
                symbol2 = word.charAt(index + 1);
            }
            if (indexOfDigit(symbol) > -1) {
                prevChar = DIGIT;
            } else if (indexOfPunctuation(symbol) > -1) {
                prevChar = PUNCTUATION;
            } else if (index != word.length() - 1 && symbol2 != ' ' && indexOfPunctuation(symbol2) == -1 && indexOfDigit(symbol2) == -1) {
                if (Character.isDigit(symbol1) || indexOfPunctuation(symbol1) != -1 || isSpecialChar(symbol1)) {
                    prevChar = PERSIAN_START;
                } else if (indexOfSymbol(symbol1) != -1) {
                    prevChar = PERSIAN_MIDDLE;
                }
            } else {
                // With no forward join (last character, or the next is a digit or punctuation),
                // the letter gets form 0 after a special character and form 1 otherwise. For "ab",
                // 'a' gets form 2 because the space before it is special, and 'b' gets form 1,
                // giving rowTable[16][2] and rowTable[12][1].
                prevChar = isSpecialChar(symbol1) ? 0 : PERSIAN_END;
            }

            retVal[index] = encodeSymbol(symbol, prevChar);
            index++;
        }
        return retVal;
    }

    /**
     * A letter after one of these gets form 0 instead of 1 when it does not join forward, and form
     * 2 when it does.
     */
    private static boolean isSpecialChar(char symb) {

        if ((symb == ' ' || symb == 'h' || symb == 'A' || symb == 'n' || symb == 'b' || symb == 'v' || symb == 'c' || symb == 'V' || symb == 'J')) {
            return true;
        } else
            return false;
    }

    private static int indexOfSymbol(char symbol) {
        int ret = -1;
        for (int i = 0; i < symbolChars.length; i++) {
            if (symbol == symbolChars[i]) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    private static int indexOfDigit(char digit) {
        int ret = -1;
        for (int i = 0; i < digitChars.length; i++) {
            if (digit == digitChars[i]) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns the first position of code in knownCodes, or -1 when it is absent.
     */
    public static int indexOfCode(int code) {
        int ret = -1;
        for (int i = 0; i < knownCodes.length; i++) {
            if (code == knownCodes[i]) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    private static int indexOfPunctuation(char punk) {
        int ret = -1;
        for (int i = 0; i < punctuationChars.length; i++) {
            if (punk == punctuationChars[i]) {
                ret = i;
                break;
            }
        }
        return ret;
    }

}
