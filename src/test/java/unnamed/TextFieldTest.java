package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;

import LanreVik.Emu;
import LanreVik.LanreVik;
import LanreVik.LocalizedStrings;
import LanreVik.RecordList;
import LanreVik.Settings;

public class TextFieldTest {

    private LanreVik app;

    /** Signed in (so GoBack walks back along the screens), in English. */
    @Before
    public void signedIn() {
        app = Emu.start();
        Settings.pinRequired = 1;
        LocalizedStrings.setLanguage(Settings.language = 0);
    }

    private ItemCanvas show(ItemCanvas form) {
        app.stkForms.push(app.m_Display.getCurrent());
        app.m_Display.setCurrent(form);
        assertSame(form, Emu.current());
        return form;
    }

    private static TextField focused() {
        return (TextField) ItemCanvas.getFocusedItem();
    }

    @Test
    public void keypadTypesByTheFieldsMode() {
        // the loan form: a text field (multi-tap letters) and a digits field, 4 characters each
        app.ShowAddNewForm(null, new RecordList("MyLoans"), "ENew", "", "", 4);
        TextField name = focused();
        Emu.keys("222");
        assertEquals("c", name.getText());
        Emu.key('3');
        assertEquals("cd", name.getText());
        Emu.pause(1300); // the pending letter is committed: the same key starts a new one
        Emu.keys("30");
        assertEquals("cdd ", name.getText());
        Emu.key('4');
        assertEquals("cdd ", name.getText());
        Emu.key(-8);
        assertEquals("Ecdd", name.getTitle());

        Emu.key(-2);
        TextField number = focused();
        assertNotSame(name, number);
        Emu.keys("12345");
        assertEquals("1234", number.getText());

        // a stored text brings its own type letter; getText leaves it out
        name.setText("Fabc");
        assertEquals("abc", name.getText());
        assertEquals("Fabc", name.getTitle());

        // date: digits only, six at most; a Farsi field steps through Farsi letters
        TextField date = new TextField();
        date.setInputMode((byte) 2);
        TextField farsi = new TextField();
        farsi.setText("F");
        ItemCanvas form = show(new ItemCanvas() { });
        form.addItem(date);
        form.addItem(farsi);
        date.tryActivate();
        Emu.keys("1403021");
        assertEquals("140302", date.getText());
        farsi.tryActivate();
        Emu.keys("22");
        assertEquals("FP", farsi.getTitle());
    }

    @Test
    public void masksPasswordsWhenDrawn() {
        TextField field = new TextField();
        field.setPassword(true);
        ItemCanvas form = show(new ItemCanvas() { });
        form.addItem(field);
        field.setText("12");
        int[] first = draw(field);
        field.setText("34");
        assertArrayEquals(first, draw(field));
        field.setPassword(false);
        assertFalse(java.util.Arrays.equals(first, draw(field)));
    }

    /** The text pixels the field hands to drawRGB. */
    private static int[] draw(TextField field) {
        final int[][] drawn = new int[1][];
        field.paintContent(new Graphics() {
            public void setColor(int rgb) {
            }

            public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {
            }

            public void drawRGB(int[] rgb, int offset, int scan, int x, int y, int w, int h, boolean alpha) {
                drawn[0] = rgb.clone();
            }
        }, false);
        return drawn[0];
    }

    @Test
    public void searchFormFollowsFocusRadioAndAlert() {
        SearchScreen form = (SearchScreen) show(new SearchScreen("ESearch", app));
        Widget codeMode = ItemCanvas.getFocusedItem();
        assertTrue(codeMode instanceof RadioButtonItem);
        Emu.key(-2);
        RadioButtonItem suffixMode = (RadioButtonItem) ItemCanvas.getFocusedItem();
        Emu.key(-5); // the radio callback clears the field and sets the suffix limit of 4
        assertTrue(suffixMode.isSelected());
        assertFalse(((RadioButtonItem) codeMode).isSelected());
        Emu.key(-2);
        Emu.keys("123456");
        assertEquals("1234", focused().getText());
        Emu.key(-8);
        Emu.key(-1);
        assertSame(suffixMode, ItemCanvas.getFocusedItem());

        // a three-digit suffix is refused with a notice; OK returns with the focus on search
        Emu.key(-2);
        Emu.key(-2);
        Widget search = ItemCanvas.getFocusedItem();
        assertTrue(search instanceof ScrollItem);
        Emu.key(-5);
        assertTrue(Emu.current() instanceof MessageScreen);
        Emu.key(-5);
        assertSame(form, Emu.current());
        assertSame(search, ItemCanvas.getFocusedItem());
    }

    @Test
    public void onScreenKeyboardTypesIntoTheActiveField() {
        app.ShowAddNewForm(null, new RecordList("MyLoans"), "ENew", "", "", 10);
        ItemCanvas form = (ItemCanvas) Emu.current();
        TextField name = focused();
        form.repaint();
        Emu.pause(300);
        ScrollItem keyButton = ItemCanvas.getKeyButton(form);
        assertTrue("key button offered", keyButton.isEnabled());
        tap(null, keyButton);
        assertTrue(form.keyboard.isEnabled());
        KeyboardForm keyboard = form.keyboard;
        tap(keyboard, keyboard.getChild(11)); // q
        tap(keyboard, keyboard.getChild(44)); // shift
        tap(keyboard, keyboard.getChild(12)); // W
        tap(keyboard, keyboard.getChild(45)); // space
        tap(keyboard, keyboard.getChild(0)); // 1
        assertEquals("qW 1", name.getText());
        tap(keyboard, keyboard.getChild(46)); // delete
        assertEquals("qW ", name.getText());
        assertSame(name, ItemCanvas.getFocusedItem());
        tap(null, keyButton);
        assertFalse(form.keyboard.isEnabled());
    }

    private static void tap(Widget parent, Widget widget) {
        int x = widget.getBounds().getX() + widget.getBounds().getWidth() / 2;
        int y = widget.getBounds().getY() + widget.getBounds().getHeight() / 2;
        if (parent != null) {
            x += parent.getBounds().getX();
            y += parent.getBounds().getY();
        }
        Emu.pointer(x, y);
    }
}
