package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;


import org.junit.BeforeClass;
import org.junit.Test;

import LanreVik.Emu;
import LanreVik.LanreVik;
import LanreVik.LocalizedStrings;
import LanreVik.MenuCanvas;
import LanreVik.RecordList;
import LanreVik.RecordStoreHelper;
import LanreVik.Settings;

/**
 * The service forms of the Accounts and Cards menus, opened as the menus open them and filled with
 * keys; each request goes by SMS to the bank stand-in, whose answer names the command and data.
 */
public class ServiceFormsTest
{
    private static LanreVik app;
    private static MenuCanvas accounts, cards;

    @BeforeClass
    public static void signedInWithAccountsAndCards() throws IOException
    {
        Emu.startBank();
        app = Emu.start();
        Settings.pinRequired = 1;
        LocalizedStrings.setLanguage(Settings.language = 0);
        Settings.serverNumber = "3000777";
        add("MyAccountsNums", "1111", "2222");
        add("MyCardsNums", "5555", "6666");
        add("OtherCardsNums", "7777");
        app.Ath_Succsess(); // the main menu, and the SMS listener
        MenuCanvas main = (MenuCanvas) Emu.current();
        app.ControlPresentFrameChoice(0, main);
        accounts = (MenuCanvas) Emu.current();
        app.ControlPresentFrameChoice(1, main);
        cards = (MenuCanvas) Emu.current();
    }

    private static void add(String store, String... numbers)
    {
        for (int i = 0; i < numbers.length; i++)
            new RecordList(store).appendRecord("E" + numbers[i], "P" + (i + 1) + "-" + numbers[i]);
    }

    private static void open(MenuCanvas menu, int item, Class form)
    {
        app.ControlPresentFrameChoice(item, menu);
        assertTrue(form.isInstance(Emu.current()));
    }

    /** v down, ^ up, o fire, b back, anything else its own key. */
    private static void press(String keys)
    {
        for (int i = 0; i < keys.length(); i++)
        {
            char c = keys.charAt(i);
            Emu.key(c == 'v' ? -2 : c == '^' ? -1 : c == 'o' ? -5 : c == 'b' ? -6 : c);
        }
    }

    /** The alert or notice shown says string n; back closes it. */
    private static void told(int n)
    {
        assertEquals(LocalizedStrings.getString(n), PinAuthScreenTest.alertText());
        press("b");
    }

    /** The bank answered this request, and the answer is shown. */
    private static void sent(int command, String data)
    {
        String said = "command " + command + ", language 0, data " + data;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Emu.pause(100))
        {
            if ((Emu.entries("MyInbox") + ",").indexOf(said + ",") >= 0)
            {
                Emu.waitFor(PasswordForm.class, 5000);
                Emu.pause(200); // the "sent" notice came before
                return;
            }
        }
        fail("no request " + said);
    }

    private static void tap(Widget w)
    {
        int x = 2, y = 2;
        for (; w != null; w = w.parent)
        {
            x += w.getBounds().getX();
            y += w.getBounds().getY();
        }
        Emu.pointer(x, y);
    }

    @Test
    public void balanceTodayOrOnADate()
    {
        open(accounts, 0, AccountDateRequestForm.class);
        press("ov"); // the list opens on the first account; the second is tapped
        tap(ItemCanvas.getFocusedItem());
        press("vvvo"); // keys go on after the tap
        sent(0, "2222,0");

        open(cards, 1, AccountDateRequestForm.class);
        press("vvov021340vo");
        told(31);
        open(cards, 1, AccountDateRequestForm.class);
        press("vvov020730vo");
        sent(49, "5555,020730");
    }

    /** The side key that moves on from a list does nothing in an open drop-down; the keys go on. */
    @Test
    public void sideKeyInAnOpenDropDown()
    {
        open(accounts, 0, AccountDateRequestForm.class);
        press("o");
        Emu.key(-4); // onward, in English
        press("v");
        assertEquals("P2-2222", ItemCanvas.getFocusedItem().getTitle());
        press("b");
    }

    @Test
    public void chequeByNumberOrDates()
    {
        open(accounts, 7, AccountRequestForm.class);
        press("vvv12vo");
        told(32);
        press("^345vo");
        sent(2, "1111,12345");
        open(accounts, 7, AccountRequestForm.class);
        press("vvovv020215vvo");
        sent(0x76, "1111,0,020215,0");
    }

    @Test
    public void transferToOwnOrSavedOther()
    {
        open(cards, 2, TransferForm.class);
        press("vvvvovov900v901vo"); // own, typed, saved other; own: the second card
        told(33);
        press("^^900v900vo");
        sent(65, "5555,6666,900,0000");

        open(accounts, 5, TransferForm.class); // to a card; the saved other card
        press("vvvovv750v750v1234v1235vo");
        told(34);
        press("^^1234v1234vo");
        sent(112, "1111,7777,750,1234");
    }

    @Test
    public void billCheckDigitsThenPaidBillRemembered()
    {
        open(accounts, 3, BillPaymentScreen.class);
        press("v12345678120v5012393v1234v1234vo");
        told(29);
        press("^^^^12345678121v5012303vvvo");
        told(30);
        press("^^^^12345678121v5012390vvvo"); // the last digit checks both ids: nothing happens
        assertTrue(Emu.current() instanceof BillPaymentScreen);
        press("^^^^12345678121v5012393vvvo");
        assertTrue(Emu.current() instanceof BillDetailScreen);
        press("vvo^o"); // remember this bill, pay
        sent(19, "1111,12345678121,5012393,1234");

        open(cards, 3, BillPaymentScreen.class);
        press("voovv5012393v1234v1234vo"); // the remembered bill from the list
        assertTrue(Emu.current() instanceof BillDetailScreen);
        press("vo");
        sent(67, "5555,12345678121,5012393,1234");
        RecordStoreHelper bills = new RecordStoreHelper();
        bills.open("bill");
        assertEquals(1, bills.listRecords().length);
        bills.close();
    }

    @Test
    public void transferPinOnOrOff()
    {
        open(cards, 4, AccountCardForm.class);
        press("vovovvvovvov12v12vo");
        told(34);
        press("^^4321v4321vo");
        sent(115, "5555,1,2,4321");
        open(accounts, 4, AccountCardForm.class);
        press("vvvovo");
        sent(116, "1111,0");
    }

    @Test
    public void statementByFaxOrEmail()
    {
        open(accounts, 6, AccountTransferScreen.class);
        press("v020101v020301vvvo");
        told(217);
        press("^^ov123vvo");
        told(218);
        press("^^4567vovo");
        sent(119, "1111,020101,020301,1,1234567,1,0");
        RecordStoreHelper fax = new RecordStoreHelper();
        fax.open("fax");
        assertEquals("1234567", fax.readRecords()[0]);
        fax.close();
    }
}
