package LanreVik;

/**
 * Reversible text scrambler of the requests, the bank replies and the stored password form.
 * rotate turns each digit, upper-case letter and lower-case letter inside its own class by the key
 * plus its position in the text (rotateBack turns it back); any other character is kept, so the
 * text stays in the characters an SMS carries. The shifts move the whole text round in a circle.
 */
public final class Encryptor
{
    public String rotate(String text, int key)
    {
        return turn(text, key, 1);
    }

    public String rotateBack(String text, int key)
    {
        return turn(text, key, -1);
    }

    /**
     * The stored password form and the GPRS token sent back to the bank: the token is kept as
     * rotateBack(bank text, 9) and sent as encrypt(token, 9), which gives the bank its own text.
     */
    public String encrypt(String text, int key)
    {
        return rotate(text, key);
    }

    /** Moves the last count characters to the front. */
    public static String shiftForward(String text, int count)
    {
        int n = text.length();
        if (n == 0)
            return text;
        count = count % n;
        return text.substring(n - count) + text.substring(0, n - count);
    }

    /** Moves the first count characters to the end. */
    public static String shiftBackward(String text, int count)
    {
        int n = text.length();
        if (n == 0)
            return text;
        count = count % n;
        return text.substring(count) + text.substring(0, count);
    }

    private static String turn(String text, int key, int sign)
    {
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            int base, size;
            if (c[i] >= '0' && c[i] <= '9')
            {
                base = '0';
                size = 10;
            }
            else if (c[i] >= 'A' && c[i] <= 'Z')
            {
                base = 'A';
                size = 26;
            }
            else if (c[i] >= 'a' && c[i] <= 'z')
            {
                base = 'a';
                size = 26;
            }
            else
                continue;
            int step = sign * ((key + i) % size);
            c[i] = (char) (base + (c[i] - base + step + size) % size);
        }
        return new String(c);
    }
}
