/*
 * Builds arrays of glyph codes for digit strings of six, ten, or fewer than six characters,
 * inserting fixed codes and separators around codes from TextEncoder.encode. Every other length
 * gives the one-element array { 0 }.
 */
package unnamed;

public final class SymbolEncoder
{

    //| Public static member functions                            |
    //`-----------------------------------------------------------'
    // Encode numeric symbols
    public static int[] encodeDigits(String input)
    {
        int[] result = { 0 };
        // Six characters give ten codes: two fixed leading codes, then the six encoded codes with
        // a separator at indices 4 and 7, e.g. [a, b, c0, c1, sep, c2, c3, sep, c4, c5].
        if(input.length() == 6)
        {
            int[] encoded = TextEncoder.encode(input);
            result = new int[input.length() + 4];
            result[0] = 0x6E;
            result[1] = 0x70;
            for(int i = 2, d = 0; i < result.length; i++)
            {
                if((i % 3) == 1) result[i] = 0x000C; // separator
                else result[i] = encoded[d++];
            }
        }
        else if(input.length() == 10)
        {
            // Ten characters reuse the six-character layout for indices 0 to 9 and place
            // characters 6 to 9 after it with fixed codes at indices 10 and 13.
            int[] joined = new int[input.length() + 6];
            // encode the first six digits as above
            int[] date1 = encodeDigits(input.substring(0, 6));
            int[] tempEncoding = TextEncoder.encode(input);
            for (int i = 0; i < date1.length; i++)
            {
                joined[i] = date1[i];
            }
            joined[10] = 0x0106;
            joined[11] = tempEncoding[6];
            joined[12] = tempEncoding[7];
            joined[13] = 0x17;
            joined[14] = tempEncoding[8];
            joined[15] = tempEncoding[9];
            // move the last part in front of the first one
            int[] clarifiedInput = new int[joined.length];
            // After the reorder the result is [c6, c7, code13, c8, c9, code10, a, b, c0, c1, sep,
            // c2, c3, sep, c4, c5]: the last four characters come first.
            for (int i = 0; i < 10; i++)
            {
                clarifiedInput[i + 6] = joined[i];
            }
            for (int i = 11; i < 16; i++)
            {
                clarifiedInput[i - 11] = joined[i];
            }
            clarifiedInput[5] = 0x0106;
            return clarifiedInput;
        }
        else if(input.length() < 6)
        {
            // Shorter input starts from a template of padding codes in the six-character layout
            // and overwrites its slots from the left.
            result = new int[10];
            result[0] = 0x6E;
            result[1] = 0x70;
            // default padding glyphs and separators
            result[2] = 0x6C; result[3] = 0x6C; result[4] = 0xC; result[5] = 0x6C; result[6] = 0x6C; result[7] = 0xC; result[8] = 0x6C; result[9] = 0x6C;

            int[] c = TextEncoder.encode(input);

            // The case falls through, so three encoded codes fill slots 2, 3 and 5 while slots 6
            // and 8 keep padding; zero codes or more than five leave the template as it is.
            switch (c.length)
            {
                case 5:
                    result[8] = c[4]; //pos 8
                    // follow case 4
                case 4:
                    result[6] = c[3]; //pos 6
                    // follow case 3
                case 3:
                    result[5] = c[2];//pos 5
                    // follow case 2
                case 2:
                    result[3] = c[1];//pos 3
                    // follow case 1
                case 1:
                    result[2] = c[0];//pos 2
                    break;
                default:
                    // otherwise keep the default padding
                    return result;
            }
        }
        return result;
    }

} /* class SymbolEncoder */
