package LanreVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;

import unnamed.PasswordForm;
import unnamed.PinAuthScreen;

/** Bank requests and replies by SMS and GPRS are in MessagingTest. */
public class OptionsAndRepliesTest
{
    /**
     * Options written by saveOptions come back on the next start; a second save overwrites them in
     * place.
     */
    @Test
    public void optionsSurviveRestarts()
    {
        Emu.start();
        Settings.passwordHash = new Encryptor().encrypt("pin1", 8);
        Settings.serverNumber = "0";
        Settings.myAccountKey = "E111";
        Settings.extraNumber = "555";
        Settings.otherAccountKey = "E222";
        Settings.myCardKey = "E333";
        Settings.otherCardKey = "E444";
        Settings.language = 2;
        Settings.sourceType = 4;
        Settings.pinRequired = 1;
        Settings.feeType = 5;
        Settings.fontSize = 12;
        InputValidator.saveOptions();
        Settings.passwordHash = Settings.serverNumber = Settings.myAccountKey = Settings.extraNumber = "";
        Settings.otherAccountKey = Settings.myCardKey = Settings.otherCardKey = "";
        Settings.language = Settings.sourceType = Settings.pinRequired = Settings.feeType = 0;
        Settings.fontSize = 8;

        Emu.restart();
        assertTrue(Settings.loaded);
        assertEquals(new Encryptor().encrypt("pin1", 8), Settings.passwordHash);
        assertEquals("0|E111|555|E222|E333|E444", Settings.serverNumber + "|" + Settings.myAccountKey + "|"
                + Settings.extraNumber + "|" + Settings.otherAccountKey + "|" + Settings.myCardKey + "|"
                + Settings.otherCardKey);
        assertEquals("2 4 1 5 12", Settings.language + " " + Settings.sourceType + " " + Settings.pinRequired + " "
                + Settings.feeType + " " + Settings.fontSize);
        assertNotNull("PIN prompt once a password is set", Emu.waitFor(PinAuthScreen.class, 5000));

        Settings.myCardKey = "E777";
        Settings.language = 0;
        InputValidator.saveOptions();
        Settings.myCardKey = "";
        Settings.language = 1;
        Emu.restart();
        assertTrue(Settings.loaded);
        assertEquals("E777", Settings.myCardKey);
        assertEquals(0, Settings.language);
        assertEquals("E222", Settings.otherAccountKey);
    }

    /** A reply that is no bank message (SoapClient's error text, an empty one) is shown, not thrown on. */
    @Test
    public void gprsErrorTextIsShown()
    {
        LanreVik midlet = Emu.start();
        Displayable before = Emu.current();
        midlet.notifyIncomingGprs("YERROR\\ECache Access Denied.");
        Displayable after = Emu.current();
        assertNotSame(before, after);
        assertTrue(after instanceof PasswordForm);
        midlet.notifyIncomingGprs("");
        assertNotSame(after, Emu.current());
        assertTrue(Emu.current() instanceof PasswordForm);
    }
}
