package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

import LanreVik.Emu;
import LanreVik.Encryptor;
import LanreVik.GridMenu;
import LanreVik.InputValidator;
import LanreVik.LanreVik;
import LanreVik.LocalizedStrings;
import LanreVik.Settings;
import LanreVik.Theme;

public class LanguageScreenTest {

    private static String menuLabel(int index) throws Exception {
        Field labels = GridMenu.class.getDeclaredField("labels");
        labels.setAccessible(true);
        return ((String[]) labels.get(Emu.current()))[index];
    }

    private static void signIn(String keys) {
        Emu.keys(keys);
        Emu.key(-2);
        Emu.key(-5);
        assertTrue(Emu.current() instanceof GridMenu);
    }

    /**
     * From Settings, another language, theme or font size takes effect at once (menus reloaded,
     * Farsi right to left, glyphs reloaded); language and size are kept on the next start. Then
     * About shows the device properties and Exit ends the MIDlet.
     */
    @Test
    public void settingsSwitchAtOnceAndAreKept() throws Exception {
        Emu.start();
        Settings.passwordHash = new Encryptor().encrypt("ad", 8);
        Settings.pinRequired = 1;
        LocalizedStrings.setLanguage(Settings.language = 0);
        InputValidator.saveOptions();
        Emu.restart();
        signIn("23");
        Emu.key(-2);
        Emu.key(-2);
        Emu.key(-5); // Settings
        Emu.key(-2);
        Emu.key(-5); // Language, on English
        Emu.key(-2);
        Emu.key(-5);
        assertEquals(1, LocalizedStrings.language);
        assertTrue(Emu.current() instanceof LanguageScreen);
        assertEquals(1, Widget.navMode);
        Emu.key(-2);
        Emu.key(-2);
        Emu.key(-5); // back, saved
        assertEquals(LocalizedStrings.getString(84), menuLabel(3));
        Emu.key(-6);
        assertEquals(LocalizedStrings.getString(68), menuLabel(6));
        assertEquals('F', menuLabel(6).charAt(0));

        Emu.key(-2); // the reloaded menu starts at item 0
        Emu.key(-2);
        Emu.key(-5);
        Emu.key(-2);
        Emu.key(-4);
        Emu.key(-4);
        Emu.key(-5); // Theme, on the first
        int fill = Theme.tileFillColor;
        Emu.key(-2);
        Emu.key(-5);
        assertEquals(1, Settings.themeIndex);
        assertTrue(Emu.current() instanceof ThemeMenu);
        assertTrue(fill != Theme.tileFillColor);
        Emu.key(-6);

        Emu.key(-3);
        Emu.key(-5); // Font size, on 8
        int height = GlyphTable.getCursorHeight();
        Emu.key(-2);
        Emu.key(-2);
        Emu.key(-2);
        Emu.key(-5);
        assertEquals(14, Settings.fontSize);
        assertTrue(GlyphTable.getCursorHeight() > height);
        assertTrue(Emu.current() instanceof FontSizeForm);
        Emu.key(-2);
        Emu.key(-5); // back, saved

        LocalizedStrings.setLanguage(Settings.language = 0);
        Settings.fontSize = 8;
        Emu.restart();
        assertEquals("1 14", Settings.language + " " + Settings.fontSize);
        signIn("447777"); // "ad" on the Farsi keypad
        Emu.key(-2);
        Emu.key(-2);
        Emu.key(-4);
        Emu.key(-5); // About
        assertTrue(Emu.current() instanceof PasswordForm);
        Emu.key(-6);
        Emu.key(-4);
        Emu.key(-5); // Exit
        assertNull("ended", LanreVik.instance);
    }
}
