package LanreVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.HelpScreen;

public class StartTest
{
    /** The first start shows the setup wizard's first screen and keeps the welcome message. */
    @Test
    public void firstRunOpensSetupWithWelcomeInInbox()
    {
        Emu.start();
        assertNotNull("setup wizard's first screen", Emu.waitFor(HelpScreen.class, 5000));
        assertEquals(0, Settings.pinRequired);
        RecordList inbox = new RecordList("MyInbox");
        assertEquals(1, inbox.countActive(true));
        assertTrue(inbox.getValueAt(0).startsWith("YWelcome"));
    }
}
