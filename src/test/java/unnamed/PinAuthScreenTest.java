package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import LanreVik.Emu;
import LanreVik.Encryptor;
import LanreVik.GridMenu;
import LanreVik.LanreVik;
import LanreVik.LocalizedStrings;
import LanreVik.Settings;

public class PinAuthScreenTest {

    /** The alert's text (the TextItem beside its focused OK item). */
    static String alertText() {
        assertTrue(Emu.current() instanceof MessageScreen);
        Widget panel = ItemCanvas.getFocusedItem().parent;
        for (int i = 0; ; i++)
            if (panel.getChild(i) instanceof TextItem)
                return panel.getChild(i).getTitle();
    }

    /** Types a PIN on the prompt (multi-tap keys) and presses its Enter item. */
    private static void enterPin(String keys) {
        assertTrue(Emu.current() instanceof PinAuthScreen);
        Emu.keys(keys);
        Emu.key(-2);
        Emu.key(-5);
    }

    /**
     * The first run's setup (language, font size, notice, password) ends in the main menu; later
     * starts ask for the password in the chosen language: a wrong one alerts and asks again, the
     * right one opens the main menu, and the fourth wrong one in a row ends the MIDlet.
     */
    @Test
    public void setupThenSignIn() {
        Emu.start();
        assertNotNull(Emu.waitFor(HelpScreen.class, 5000));
        Emu.key(-6);
        assertTrue(Emu.current() instanceof LanguageScreen);
        Emu.key(-1); // from Farsi, the default, up to English
        Emu.key(-5);
        assertEquals(0, LocalizedStrings.language);
        assertEquals(0, Widget.navMode);
        Emu.key(-6);
        assertTrue(Emu.current() instanceof FontSizeForm);
        Emu.key(-2);
        Emu.key(-5);
        assertEquals(10, Settings.fontSize);
        Emu.key(-6);
        assertTrue(Emu.current() instanceof PasswordForm); // the notice 221/222
        Emu.key(-6);
        assertTrue(Emu.current() instanceof PasswordScreen);
        Emu.keys("23");
        Emu.key(-2);
        Emu.keys("23");
        Emu.key(-2);
        Emu.key(-5);
        assertTrue(Emu.current() instanceof GridMenu);
        assertEquals(1, Settings.pinRequired);
        assertEquals(new Encryptor().encrypt("ad", 8), Settings.passwordHash);

        Settings.language = 1;
        Settings.fontSize = 8;
        Emu.restart();
        assertEquals("0 10", Settings.language + " " + Settings.fontSize);
        enterPin("22"); // "b"
        assertEquals(LocalizedStrings.getString(40), alertText());
        Emu.key(-5);
        enterPin("23");
        assertTrue(Emu.current() instanceof GridMenu);

        Emu.restart();
        for (int i = 0; i < 3; i++) {
            enterPin("4");
            assertEquals(LocalizedStrings.getString(40), alertText());
            Emu.key(-5);
        }
        enterPin("4");
        assertNull("ended", LanreVik.instance);
    }
}
