package LanreVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

import bank.BankStandIn;
import unnamed.BarGraph;
import unnamed.ItemCanvas;
import unnamed.MessageScreen;
import unnamed.PasswordForm;

/**
 * The messaging jobs through the MIDlet's own classes, the SMS transport (org.microemu.cldc.sms)
 * and the bank stand-in, all on 127.0.0.1.
 */
public class MessagingTest
{
    private static BankStandIn bank;
    private static LanreVik midlet;

    @BeforeClass
    public static void startBankAndPhone() throws IOException
    {
        System.setProperty("bank.wait", "1");
        bank = Emu.startBank();
        midlet = Emu.start();
        new SmsReceiver(midlet); // what the MIDlet opens on login
    }

    private static void await(String store, String expected)
    {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Emu.pause(100))
            if (Emu.entries(store).equals(expected))
                return;
        assertEquals(store, expected, Emu.entries(store));
    }

    private static void awaitInbox(String text)
    {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Emu.pause(100))
            if (Emu.entries("MyInbox").indexOf(text) >= 0)
                return;
        fail("inbox has no \"" + text + "\": " + Emu.entries("MyInbox"));
    }

    /** The header of an ItemCanvas screen: ShowAlert's and ShowInfo's differ only there. */
    private static String header(Object screen) throws ReflectiveOperationException
    {
        Field label = ItemCanvas.class.getDeclaredField("messageLabel");
        Field text = BarGraph.class.getDeclaredField("text");
        label.setAccessible(true);
        text.setAccessible(true);
        return (String) text.get(label.get(screen));
    }

    /**
     * A request by SMS reaches the bank decoded, also one of 130 bytes; its answer comes back into
     * the inbox.
     */
    @Test
    public void requestBySmsIsDecodedAndAnswered() throws Exception
    {
        Settings.serverNumber = "3000777";
        midlet.SendRequest((byte) 20, "12,34", false);
        awaitInbox("=ESMS to 3000777: command 20, language " + Settings.language + ", data 12,34");
        assertNotNull("answer shown", Emu.waitFor(PasswordForm.class, 5000));
        String data = "";
        while (data.length() < 130)
            data += "1234567890";
        midlet.SendRequest((byte) 20, data, false);
        awaitInbox("=ESMS to 3000777: command 20, language " + Settings.language + ", data " + data);

        String port = System.getProperty("smsc.port");
        System.setProperty("smsc.port", Emu.freePort()); // no SMS centre there
        try
        {
            Displayable shown = Emu.current();
            midlet.SendRequest((byte) 20, "12,34", false);
            for (long end = System.currentTimeMillis() + 5000; Emu.current() == shown
                    && System.currentTimeMillis() < end;)
                Emu.pause(50);
            assertTrue("failure alert", Emu.current() instanceof MessageScreen
                    && header(Emu.current()).endsWith(LocalizedStrings.getString(18)));
        }
        finally
        {
            System.setProperty("smsc.port", port);
        }
    }

    /**
     * The bank's GPRS key is kept and sent with a request on line "0" by SOAP; the reply is stored.
     * Without the web service the request ends in the failure alert.
     */
    @Test
    public void gprsKeyThenRequestBySoap() throws Exception
    {
        bank.sendToPhone("GABC123");
        awaitInbox("=EGPRS setup is done.");
        Settings.serverNumber = "0";
        midlet.SendRequest((byte) 22, "", false);
        assertNotNull("count-down", Emu.waitFor(ProgressCanvas.class, 5000));
        awaitInbox("=EGPRS key ABC123: command 22, language " + Settings.language + ", data ");
        assertNotNull("answer shown", Emu.waitFor(PasswordForm.class, 5000));

        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", Emu.freePort()); // no web service there
        try
        {
            midlet.SendRequest((byte) 22, "", false);
            assertNotNull("failure alert", Emu.waitFor(MessageScreen.class, 5000));
            assertTrue(header(Emu.current()).endsWith(LocalizedStrings.getString(18)));
        }
        finally
        {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Each kind of bank message updates its store; any other is stored in the inbox as it is. */
    @Test
    public void bankMessagesUpdateTheirStores()
    {
        bank.sendToPhone("C1111|2222|");
        await("MyAccountsNums", "E1111=PAcc1-1111,E2222=PAcc2-2222");
        bank.sendToPhone("R5555|");
        await("MyCardsNums", "E5555=PC1-5555");
        bank.sendToPhone("O777|");
        await("MyLoans", "E777=P777");
        bank.sendToPhone("T0|3000111|09121234567|");
        await("MyServerLines", "0=PGPRS,3000111=PMagfa,09121234567=PGSM 1");

        new RecordList("OtherAccountsNums").appendRecord("E888", "POld");
        bank.sendToPhone("B0|E888|PNew|ENamed|");
        await("OtherAccountsNums", "E888=PNew");
        awaitInbox("ESetting=ENamed");
        bank.sendToPhone("B0|E888|PN\u00e9w|ERenamed|"); // the record keeps every byte of the name
        await("OtherAccountsNums", "E888=PN\u00e9w");

        bank.sendToPhone("EHello from the bank");
        awaitInbox("=EHello from the bank");
    }

    /** A number the bank sends again keeps the name the user gave it; a new one gets the bank's name. */
    @Test
    public void bankAccountListKeepsStoredNames()
    {
        new RecordList("MyAccountsNums").appendRecord("E4444", "Padg");
        bank.sendToPhone("C4444|6666|");
        await("MyAccountsNums", "E4444=Padg,E6666=PAcc2-6666");
    }
}
