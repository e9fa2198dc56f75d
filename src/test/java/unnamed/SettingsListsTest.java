package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import LanreVik.Emu;
import LanreVik.Encryptor;
import LanreVik.InputValidator;
import LanreVik.LocalizedStrings;
import LanreVik.MenuCanvas;
import LanreVik.Point;
import LanreVik.RecordList;
import LanreVik.SelectableListScreen;
import LanreVik.Settings;

/** Settings (main menu item 6): account and card lists, bank lines and the bank PIN form. */
public class SettingsListsTest
{
    @BeforeClass
    public static void startBankAndPhone() throws IOException
    {
        Emu.startBank();
        Emu.start();
        Settings.passwordHash = new Encryptor().encrypt("ad", 8);
        Settings.pinRequired = 1;
        LocalizedStrings.setLanguage(Settings.language = 0);
        InputValidator.saveOptions();
    }

    /** Starts again, signs in and opens Settings item (row, column) of its 3x3 grid. */
    private static void openSettings(int down, int right)
    {
        Emu.restart();
        Emu.keys("23");
        Emu.key(-2);
        Emu.key(-5);
        Emu.key(-2);
        Emu.key(-2);
        Emu.key(-5);
        for (int i = 0; i < down; i++)
            Emu.key(-2);
        for (int i = 0; i < right; i++)
            Emu.key(-4);
        Emu.key(-5);
    }

    /** Opens the list's menu and chooses the item labelled with string id label. */
    private static void menu(int label) throws ReflectiveOperationException
    {
        Field f = MenuCanvas.class.getDeclaredField("menuItems");
        f.setAccessible(true);
        Vector items = (Vector) f.get(Emu.current());
        Emu.key(-7);
        for (int i = 0; ((Point) items.elementAt(i)).getX() != label; i++)
            Emu.key(-2);
        Emu.key(-5);
    }

    private static String label(int row) throws ReflectiveOperationException
    {
        Field f = SelectableListScreen.class.getDeclaredField("labels");
        f.setAccessible(true);
        return ((String[]) f.get(Emu.current()))[row];
    }

    /** Fills the open name/number form (multi-tap name keys, digits) and saves it. */
    private static void form(String nameKeys, String digits)
    {
        Emu.keys(nameKeys);
        Emu.key(-2);
        Emu.keys(digits);
        Emu.key(-2);
        Emu.key(-5);
    }

    private static SelectableListScreen list()
    {
        return (SelectableListScreen) Emu.current();
    }

    /**
     * Own accounts: add two, edit one, set the default (starred, kept on the next start and not
     * taken over by the other accounts' list, whose own default is chosen there), delete only after
     * "Yes".
     */
    @Test
    public void accountListAddEditDefaultDelete() throws ReflectiveOperationException
    {
        openSettings(0, 0);
        Emu.key(-5); // My accounts
        assertTrue(Emu.current() instanceof AccountListScreen);
        menu(176);
        form("23", "111");
        menu(176);
        form("223", "222");
        assertEquals(2, list().getItemCount());
        assertEquals("E111 *", label(0));

        Emu.key(-2);
        menu(180); // edit "bd" into "bdg", number 2228
        form("4", "8");
        Emu.key(-2); // the list selects its default again after each change
        assertEquals("Ebdg", list().getSelectedValue());
        menu(183);
        assertEquals("E2228", Settings.myAccountKey);
        assertEquals("E2228 *", label(1));

        Emu.key(-6);
        Emu.key(-4);
        Emu.key(-5); // Other accounts
        menu(176);
        form("2", "555");
        assertEquals("E555 *", label(0));
        assertEquals("E555", Settings.otherAccountKey);
        assertEquals("E2228", Settings.myAccountKey);
        menu(176);
        form("3", "777");
        Emu.key(-2);
        Emu.key(-5); // FIRE makes the second the other accounts' default
        assertEquals("E777", Settings.otherAccountKey);
        assertEquals("E777 *", label(1));
        assertEquals("E2228", Settings.myAccountKey);

        Settings.myAccountKey = "";
        openSettings(0, 0);
        Emu.key(-5);
        assertEquals("E2228", Settings.myAccountKey);
        assertEquals("E2228 *", label(1));
        menu(175);
        Emu.key(-5); // "No" has the focus
        assertEquals(2, list().getItemCount());
        menu(175);
        Emu.key(-2);
        Emu.key(-5); // "Yes"
        assertEquals(1, list().getItemCount());
        assertEquals("Ead", list().getSelectedValue());
    }

    /** Bank lines: the chosen line is kept; lines are deleted after "Yes" until one is left. */
    @Test
    public void serverLinesChooseAndDeleteKeepsLast() throws ReflectiveOperationException
    {
        openSettings(0, 2);
        assertTrue(Emu.current() instanceof ServerListScreen);
        assertEquals(6, list().getItemCount());
        Emu.key(-2);
        Emu.key(-5);
        assertEquals("30000001", Settings.serverNumber);
        Settings.serverNumber = "";
        openSettings(0, 2);
        assertEquals("30000001", Settings.serverNumber);

        for (int n = 5; n > 0; n--)
        {
            menu(175);
            Emu.key(-2);
            Emu.key(-5);
            assertEquals(n, list().getItemCount());
        }
        assertEquals("09120000003", Settings.serverNumber);
        menu(175);
        assertTrue(PinAuthScreenTest.alertText().startsWith("At Least 1"));
        Emu.key(-5);
        assertEquals(1, list().getItemCount());
    }

    /** The bank PIN form sends request 98 only when both PINs have six digits. */
    @Test
    public void transferScreenNeedsSixDigitsEach()
    {
        openSettings(2, 1);
        assertTrue(Emu.current() instanceof TransferScreen);
        Settings.serverNumber = "3000777";
        Emu.keys("123");
        Emu.key(-2);
        Emu.keys("456789");
        Emu.key(-2);
        Emu.key(-5);
        assertEquals(LocalizedStrings.getString(208), PinAuthScreenTest.alertText());
        Emu.key(-5);
        Emu.key(-1);
        Emu.key(-1);
        Emu.keys("4567"); // at most six digits
        Emu.key(-2);
        Emu.key(-2);
        Emu.key(-5);
        RecordList inbox = new RecordList("MyInbox");
        String answer = "ESMS to 3000777: command 98, language 0, data 123456,456789";
        // A read while the MIDlet has the shared store closed gives -1: wait on, as for the answer.
        for (int i = 0; inbox.load() < 0 || !inbox.hasValue(answer); i++)
        {
            assertTrue("bank's answer to request 98", i < 100);
            Emu.pause(100);
        }
    }
}
