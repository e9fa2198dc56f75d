/*
 * Turns an entered code into an int sequence that starts 14, 16, using PlainEncoder for the
 * entered characters and fixed separator values between groups. Six characters fill a ten-slot
 * layout, and ten characters extend that layout to sixteen slots. Fewer than six characters fill
 * placeholders in a ten-slot template, and any other length returns {0}.
 */
package unnamed;

public final class CodeSequenceBuilder {

    public static int[] buildSequence(String inputCode) {

        int[] codeSequence = {0};

        if (inputCode.length() == 6) {
            int[] codes = PlainEncoder.encode(inputCode);

            codeSequence = new int[inputCode.length() + 4];
            codeSequence[0] = 14;
            codeSequence[1] = 16;

            int j = 0;
            // Slots where i % 3 == 1 (4 and 7) get 12 and the rest take codes in order, giving
            // 14,16,c0,c1,12,c2,c3,12,c4,c5.
            for (int i = 2; i < codeSequence.length; i++) {
                if (i % 3 == 1) {
                    codeSequence[i] = 12;
                } else {
                    codeSequence[i] = codes[j];
                    j++;
                }
            }
        } else if (inputCode.length() == 10) {
            codeSequence = new int[inputCode.length() + 6];
            // The first ten slots reuse the six-character layout of the first six characters;
            // slots 10-15 then put the fixed 0x106 and 0x017 around codes 6-9.
            int[] _112Sequence = buildSequence(inputCode.substring(0, 6));
            int[] codes = PlainEncoder.encode(inputCode);

            for (int i = 0; i < _112Sequence.length; i++) {
                codeSequence[i] = _112Sequence[i];
            }

            codeSequence[10] = 0x106;
            codeSequence[11] = codes[6];
            codeSequence[12] = codes[7];
            codeSequence[13] = 0x017;
            codeSequence[14] = codes[8];
            codeSequence[15] = codes[9];
        } else if (inputCode.length() < 6) {
            codeSequence = new int[10];

            // fixed template; the entered codes overwrite its placeholder slots
            codeSequence[0] = 14;
            codeSequence[1] = 16;

            codeSequence[2] = 10;
            codeSequence[3] = 10;
            codeSequence[4] = 12;
            codeSequence[5] = 10;
            codeSequence[6] = 10;
            codeSequence[7] = 12;
            codeSequence[8] = 10;
            codeSequence[9] = 10;

            int[] codes = PlainEncoder.encode(inputCode);
            // Cases fall through, so five codes fill slots 8, 6, 5, 3 and 2, while two codes fill
            // only slots 3 and 2; unfilled placeholders keep 10.
            switch (codes.length) {
                case 5:
                    codeSequence[8] = codes[4];
                case 4:
                    codeSequence[6] = codes[3];
                case 3:
                    codeSequence[5] = codes[2];
                case 2:
                    codeSequence[3] = codes[1];
                case 1:
                    codeSequence[2] = codes[0];
                default:
                    break;
            }

        }

        return codeSequence;
    }

}
