package LanreVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EncryptorTest
{
    /** Each pair undoes the other, and rotate keeps digits digits and every character in its class. */
    @Test
    public void pairsAreInverseAndKeepCharacterClasses()
    {
        Encryptor enc = new Encryptor();
        String text = "@C1111|2222|\\Xfi shlhki $*0F9A";
        for (int key = 1; key <= 9; key++)
        {
            String turned = enc.rotate(text, key);
            assertFalse(turned.equals(text));
            assertEquals(text, enc.rotateBack(turned, key));
            for (int i = 0; i < text.length(); i++)
                assertEquals(kind(text.charAt(i)), kind(turned.charAt(i)));
            assertEquals(text, Encryptor.shiftBackward(Encryptor.shiftForward(text, key), key));
        }
        for (char d = '0'; d <= '9'; d++)
            assertTrue(Character.isDigit(enc.rotate(String.valueOf(d), 7).charAt(0)));
        assertEquals("AB", Encryptor.shiftBackward(Encryptor.shiftForward("AB", 3), 3));
        assertEquals("", Encryptor.shiftForward("", 2));
    }

    private static int kind(char c)
    {
        return c >= '0' && c <= '9' ? 0 : c >= 'A' && c <= 'Z' ? 1 : c >= 'a' && c <= 'z' ? 2 : c;
    }
}
