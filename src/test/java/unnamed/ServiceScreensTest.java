package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

import LanreVik.Emu;
import LanreVik.GridMenu;
import LanreVik.LanreVik;
import LanreVik.LocalizedStrings;
import LanreVik.RecordList;
import LanreVik.SelectableListScreen;
import LanreVik.Settings;
import LanreVik.TextViewScreen;
import bank.BankStandIn;

/** Loans, general information, inbox and help, driven from the main menu with keys and the pointer. */
public class ServiceScreensTest {
    private static BankStandIn bank;
    private static LanreVik app;

    @BeforeClass
    public static void signedInWithBank() throws IOException {
        bank = Emu.startBank();
        app = Emu.start();
        Settings.pinRequired = 1;
        app.Ath_Succsess(); // signed in: the main menu and the SMS receiver
    }

    /** The main menu item opened as its FIRE opens it, in the given language. */
    private static Displayable open(int item, int language) {
        LocalizedStrings.setLanguage(Settings.language = (byte) language);
        app.stkForms.removeAllElements();
        app.Ath_Succsess();
        app.ControlPresentFrameChoice(item, (GridMenu) Emu.current());
        return Emu.current();
    }

    private static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5, BACK = -6, CLEAR = -8;

    private static void press(int... keys) {
        for (int k : keys)
            Emu.key(k);
    }

    /** Chooses a row of the soft-key menu of a list screen. */
    private static void menu(int row) {
        press(-7);
        for (int i = 0; i < row; i++)
            press(DOWN);
        press(FIRE);
    }

    private static void downTo(Class type) {
        for (int i = 0; i < 30 && !type.isInstance(ItemCanvas.getFocusedItem()); i++)
            press(DOWN);
    }

    private static String shownText() throws ReflectiveOperationException {
        Field body = TextViewScreen.class.getDeclaredField("body");
        body.setAccessible(true);
        return (String) body.get(Emu.waitFor(TextViewScreen.class, 5000));
    }

    /** Waits for the bank's answer naming the request it decoded, and for its reply screen. */
    private static void awaitRequest(String commandAndData) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Emu.pause(100))
            if ((Emu.entries("MyInbox") + ",").indexOf(": command " + commandAndData + ",") >= 0) {
                assertNotNull(Emu.waitFor(PasswordForm.class, 5000));
                return;
            }
        fail("no request " + commandAndData + ": " + Emu.entries("MyInbox"));
    }

    /** A tap selects a main menu item and a second tap opens it, also at the grid's right edge. */
    @Test
    public void mainMenuTapSelectsThenOpens() throws Throwable {
        app.stkForms.removeAllElements();
        app.Ath_Succsess();
        Displayable menu = Emu.current();
        Emu.paint(); // lays the grid out
        int x = menu.getWidth() - 2, y = menu.getHeight() / 4; // first row, third column
        Emu.pointer(x, y);
        assertSame(menu, Emu.current());
        Emu.pointer(x, y);
        assertTrue(Emu.current() instanceof LoanListScreen);
    }

    @Test
    public void loansAddEditDeleteAndRequest() {
        SelectableListScreen loans = (SelectableListScreen) open(2, 0);
        assertEquals(0, loans.getItemCount());
        menu(2); // nothing to edit yet
        assertEquals(LocalizedStrings.getString(38), PinAuthScreenTest.alertText());
        press(FIRE);
        menu(0); // add
        TextField name = (TextField) ItemCanvas.getFocusedItem();
        press(DOWN);
        TextField number = (TextField) ItemCanvas.getFocusedItem();
        press(DOWN, FIRE);
        assertEquals(LocalizedStrings.getString(42), PinAuthScreenTest.alertText());
        press(FIRE);
        name.setText("ad");
        number.setText("12");
        press(FIRE);
        assertSame(loans, Emu.current());
        assertEquals("E12=Ead", Emu.entries("MyLoans"));

        menu(0); // a second loan: the name, then the number, is refused while it is taken
        name = (TextField) ItemCanvas.getFocusedItem();
        Emu.keys("23");
        press(DOWN);
        number = (TextField) ItemCanvas.getFocusedItem();
        Emu.keys("12");
        press(DOWN, FIRE);
        assertEquals(LocalizedStrings.getString(44), PinAuthScreenTest.alertText());
        assertEquals("", name.getText());
        press(FIRE, UP, UP, '2', DOWN, DOWN, FIRE);
        assertEquals(LocalizedStrings.getString(45), PinAuthScreenTest.alertText());
        assertEquals("", number.getText());
        press(FIRE);
        number.setText("34");
        press(FIRE);
        assertEquals("E12=Ead,E34=Ea", Emu.entries("MyLoans"));
        assertEquals(2, loans.getItemCount());

        press(DOWN);
        menu(2); // edit the second: its own name is no duplicate, the first one's is
        name = (TextField) ItemCanvas.getFocusedItem();
        assertEquals("Ea", name.getTitle());
        press('3', DOWN);
        number = (TextField) ItemCanvas.getFocusedItem();
        press(DOWN, FIRE);
        assertEquals(LocalizedStrings.getString(44), PinAuthScreenTest.alertText());
        press(FIRE);
        name.setText("a");
        number.setText("56");
        press(FIRE);
        assertEquals("E12=Ead,E56=Ea", Emu.entries("MyLoans"));

        press(UP);
        menu(3); // delete the first: No keeps it, Yes deletes it
        assertTrue(Emu.current() instanceof ConfirmScreen);
        press(FIRE);
        assertSame(loans, Emu.current());
        menu(3);
        press(RIGHT, FIRE);
        assertEquals("E56=Ea", Emu.entries("MyLoans"));
        assertEquals(1, loans.getItemCount());

        press(FIRE); // FIRE on a loan asks for it; the menu asks for all loans
        awaitRequest("21, language 0, data E56");
        open(2, 0);
        menu(4);
        awaitRequest("22, language 0, data ");
    }

    @Test
    public void generalInfoRequests() {
        GridMenu info = (GridMenu) open(3, 0);
        app.ControlPresentFrameChoice(0, info);
        awaitRequest("4, language 0, data ");

        open(3, 0);
        app.ControlPresentFrameChoice(1, (GridMenu) Emu.current()); // exchange rates
        downTo(ScrollItem.class);
        press(FIRE);
        assertEquals(LocalizedStrings.getString(116), PinAuthScreenTest.alertText());
        open(3, 0);
        app.ControlPresentFrameChoice(1, (GridMenu) Emu.current());
        press(DOWN, DOWN, FIRE, DOWN, FIRE); // into the list: the first two currencies, on a typed date
        downTo(RadioButtonItem.class);
        press(RIGHT, FIRE, DOWN);
        Emu.keys("021305");
        press(DOWN, FIRE);
        assertEquals(LocalizedStrings.getString(31), PinAuthScreenTest.alertText());
        press(FIRE, UP, CLEAR, CLEAR, CLEAR, CLEAR, '1', '1', '0', '5', DOWN, FIRE);
        awaitRequest("14, language 0, data 021105,'0'/'1'"); // the bank's answer shows '|' as '/'

        open(3, 0);
        app.ControlPresentFrameChoice(2, (GridMenu) Emu.current()); // branch by code, then by phone
        press(DOWN, DOWN);
        Emu.keys("12");
        press(DOWN, FIRE);
        assertEquals(LocalizedStrings.getString(61), PinAuthScreenTest.alertText());
        press(FIRE, UP);
        Emu.keys("3");
        press(DOWN, FIRE);
        awaitRequest("12, language 0, data 123");
        press(BACK, FIRE); // the answer, then the "sent" notice, close onto the menu the search returned to
        assertSame(info, Emu.current());
        open(3, 0);
        app.ControlPresentFrameChoice(2, (GridMenu) Emu.current());
        press(DOWN, FIRE, DOWN);
        Emu.keys("4567");
        press(DOWN, FIRE);
        awaitRequest("15, language 0, data 4567");

        open(3, 0);
        app.ControlPresentFrameChoice(3, (GridMenu) Emu.current()); // loan types: the fourth
        press(DOWN, DOWN, DOWN, FIRE);
        downTo(ScrollItem.class);
        press(FIRE);
        awaitRequest("18, language 0, data L3");
    }

    @Test
    public void inboxKeepsTwentyNewestFirstAndDeletesMarked() throws Exception {
        for (int i = 1; i <= 21; i++) { // one at a time, as messages arrive
            bank.sendToPhone("EM" + (i + 100));
            for (long end = System.currentTimeMillis() + 5000; Emu.entries("MyInbox").indexOf("EM" + (i + 100)) < 0
                    && System.currentTimeMillis() < end;)
                Emu.pause(50);
        }
        assertNotNull(Emu.waitFor(PasswordForm.class, 5000));
        String all = Emu.entries("MyInbox");
        assertEquals(all, 20, new RecordList("MyInbox").countActive(true));
        assertTrue(all, all.indexOf("EM101") < 0 && all.indexOf("EM102") > 0);

        InboxForm inbox = (InboxForm) open(4, 0);
        assertEquals("EM121", inbox.getSelectedValue());
        press(DOWN, FIRE); // read the second newest
        assertTrue(shownText().startsWith("EM120\\"));
        press(BACK);
        assertSame(inbox, Emu.current());

        menu(5);
        assertEquals(LocalizedStrings.getString(225), PinAuthScreenTest.alertText());
        press(FIRE);
        menu(3);
        assertTrue(inbox.getChecked()[0] && inbox.getChecked()[19]);
        menu(4);
        assertFalse(inbox.getChecked()[0] || inbox.getChecked()[19]);
        menu(1); // mark rows 1, 3 and 4, unmark 4
        press(DOWN, DOWN);
        menu(1);
        press(DOWN);
        menu(1);
        menu(2);
        menu(5);
        assertTrue(Emu.current() instanceof ConfirmScreen);
        press(RIGHT, FIRE);
        assertSame(inbox, Emu.current());
        all = Emu.entries("MyInbox");
        assertEquals(all, 18, inbox.getItemCount());
        assertTrue(all, all.indexOf("EM120") < 0 && all.indexOf("EM118") < 0 && all.indexOf("EM117") > 0);
        press(UP, UP, UP);
        assertEquals("EM119", inbox.getSelectedValue());
    }

    /** The inbox list draws a message that starts with a backslash, and after drags to its end. */
    @Test
    public void inboxDrawsBackslashMessageAndDragsToItsEnd() throws Throwable {
        for (String text : new String[] { "EN1", "EN2", "EN3", "EN4", "EN5", "\\N6" }) { // one at a time
            bank.sendToPhone(text);
            for (long end = System.currentTimeMillis() + 5000; Emu.entries("MyInbox").indexOf(text) < 0
                    && System.currentTimeMillis() < end;)
                Emu.pause(50);
        }
        SelectableListScreen inbox = (SelectableListScreen) open(4, 0);
        assertEquals("\\N6", inbox.getSelectedValue());
        Emu.paint();
        for (int i = 0; i < inbox.getItemCount(); i++) // pressed on rows 3 and 2 in turn, so none opens
            Emu.dragUp(inbox.getWidth() / 2, inbox.getHeight() * (3 - i % 2) / 4, 40);
        assertSame(inbox, Emu.current());
        Emu.paint();
    }

    @Test
    public void helpTextsInEveryLanguage() throws Exception {
        for (int language = 0; language < 3; language++) {
            open(5, language);
            press(FIRE); // introduction
            assertEquals(LocalizedStrings.getHelpText(language * 100) + "\\E \\E \\" + LocalizedStrings.getString(0),
                    shownText());
            press(BACK, DOWN, FIRE); // accounts: a list of its own
            HelpMenu accounts = (HelpMenu) Emu.current();
            press(DOWN, DOWN, FIRE);
            assertTrue(shownText().startsWith(LocalizedStrings.getHelpText(language * 100 + 12) + "\\"));
            press(BACK);
            assertSame(accounts, Emu.current());

            for (int group = 0; group < 7; group++) { // every topic has its text
                HelpMenu topics = new HelpMenu(group, 67);
                app.m_Display.setCurrent(topics);
                for (int choice = 0; choice == topics.getSelectedIndex(); choice++) {
                    press(FIRE);
                    if (Emu.current() instanceof TextViewScreen)
                        assertTrue(group + "/" + choice, shownText().length() > 30);
                    press(BACK);
                    assertSame(topics, Emu.current());
                    press(DOWN);
                }
            }
        }
    }
}
