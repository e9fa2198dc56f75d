package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import LanreVik.Emu;
import LanreVik.Encryptor;
import LanreVik.GridMenu;
import LanreVik.InputValidator;
import LanreVik.LanreVik;
import LanreVik.LocalizedStrings;
import LanreVik.Settings;

public class PasswordScreenTest {

    private static final String AD = new Encryptor().encrypt("ad", 8);

    /** Presses Save (focused after an alert), expects the alert text id, and closes the alert. */
    private static void save(int textId) {
        Emu.key(-5);
        assertEquals(LocalizedStrings.getString(textId), PinAuthScreenTest.alertText());
        Emu.key(-5);
        assertTrue(Emu.current() instanceof PasswordScreen);
    }

    /**
     * Settings item 6 checks the old password, then that both new entries are letters and digits,
     * not empty and equal; only then is the new password kept, also on the next start, whose
     * prompt ends the MIDlet on Cancel.
     */
    @Test
    public void changePasswordChecksEachEntry() {
        Emu.start();
        Settings.passwordHash = AD;
        Settings.pinRequired = 1;
        LocalizedStrings.setLanguage(Settings.language = 0);
        InputValidator.saveOptions();
        Emu.restart();
        Emu.keys("23");
        Emu.key(-2);
        Emu.key(-5);
        assertTrue(Emu.current() instanceof GridMenu);
        Emu.key(-2);
        Emu.key(-2);
        Emu.key(-5); // Settings
        Emu.key(-2);
        Emu.key(-2);
        Emu.key(-5); // Change password
        assertTrue(Emu.current() instanceof PasswordScreen);

        Emu.keys("22"); // old "b"
        Emu.key(-2);
        Emu.key('4'); // new "g"
        Emu.key(-2);
        Emu.key('4');
        Emu.key(-2);
        save(37); // wrong old one: only the old field is cleared

        Emu.key(-1);
        Emu.key(-1);
        Emu.key(-1);
        Emu.keys("23");
        Emu.key(-2);
        Emu.key(-8);
        Emu.key('1'); // "."
        Emu.key(-2);
        Emu.key(-8);
        Emu.key('1');
        Emu.key(-2);
        save(58); // not letters and digits: both new fields are cleared
        save(59); // empty
        Emu.key(-1);
        Emu.key('5'); // "j"
        Emu.key(-1);
        Emu.key('4'); // "g"
        Emu.key(-2);
        Emu.key(-2);
        save(59); // mismatch
        assertEquals(AD, Settings.passwordHash);

        Emu.key(-1);
        Emu.key('4');
        Emu.key(-1);
        Emu.key('4');
        Emu.key(-2);
        Emu.key(-2);
        save(36);
        String g = new Encryptor().encrypt("g", 8);
        assertEquals(g, Settings.passwordHash);

        Settings.passwordHash = "";
        Emu.restart();
        assertEquals(g, Settings.passwordHash);
        assertTrue(Emu.current() instanceof PinAuthScreen);
        Emu.key(-2);
        Emu.key(-4);
        Emu.key(-5); // Cancel
        assertNull("ended", LanreVik.instance);
    }
}
