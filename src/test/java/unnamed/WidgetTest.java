package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import LanreVik.Emu;

public class WidgetTest {

    /**
     * A press where no item is leaves the focus where it was, so the arrows go on moving it among
     * the form's items.
     */
    @Test
    public void pressBesideTheItemsKeepsTheKeysWorking() {
        Emu.start();
        assertNotNull(Emu.waitFor(HelpScreen.class, 5000));
        Emu.key(-6);
        Emu.key(-1); // from Farsi, the default, up to English
        Emu.key(-5);
        assertTrue(Emu.current() instanceof LanguageScreen);
        Widget english = ItemCanvas.getFocusedItem();
        Emu.pointer(3, english.getBounds().getY() + english.getBounds().getHeight() / 2);
        Emu.key(-2);
        assertSame(english.parent.getChild(english.getIndexInParent() + 1), ItemCanvas.getFocusedItem());
    }
}
