package unnamed;

import LanreVik.LocalizedStrings;
import LanreVik.Theme;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

/**
 * Editable one-line field. Keypad digits are typed directly; in text mode a digit key pressed again
 * while its letter is pending steps to the key's next letter (multi-tap), and ScheduledResetTask
 * commits the pending letter a second after the last press. Input modes: 0 amount, 1 text (the
 * default), 2 date (six digits yymmdd, drawn in the 13yy/mm/dd template), 3 digits. A text set with
 * a leading pattern type letter keeps it apart: getTitle returns the letter and the text, getText
 * the text alone. While the field is active its cursor blinks (ScheduledTickTask) and
 * DelayedCloseTask waits for the focus to leave; resetInput then ends the edit.
 */
public final class TextField extends Widget {
    // The type letters BarGraph knows.
    private static final String TYPES = "FEPSMKRNHXYZ";
    private static final String[] LETTERS = {" 0", ".,-?1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};
    // Farsi letters by the keyboard letters that stand for them, grouped as on a Persian keypad.
    private static final String[] FARSI_LETTERS = {" 0", ".1", "fPje2", "hA3", "sawq4", "nbvcJ5", "[]po6", "kVid7", "trKGgl8", "xzuy9"};

    private StringBuffer text = new StringBuffer();
    private char type;
    private byte inputMode = 1;
    private int maxLength = Integer.MAX_VALUE;
    private boolean masked = false;
    private boolean showBackground = true;
    private boolean pending = false;
    private int lastKey;
    private int tapCount;
    private boolean cursorShown = true;
    // Rebuilt on the next paint after any change.
    private BarGraph label;
    private OverlayPanel owner;
    private Timer tickTimer;
    Widget focusBorder;
    Timer refreshTimer;
    Timer delayTimer;

    public TextField() {
        // Until a text brings its own, the type letter is the language's: E, F or P.
        this.type = "EFP".charAt(LocalizedStrings.language);
        this.setLayout(new RoundedFrame());
    }

    public final void setText(String value) {
        if (value.length() > 0 && TYPES.indexOf(value.charAt(0)) >= 0) {
            this.type = value.charAt(0);
            value = value.substring(1);
        }
        this.text = new StringBuffer(value);
        this.pending = false;
        this.label = null;
    }

    public final String getText() {
        return this.text.toString();
    }

    public final String getTitle() {
        return this.type + this.text.toString();
    }

    public final void setInputMode(byte mode) {
        this.inputMode = mode;
        this.label = null;
    }

    public final void setMaxLength(int length) {
        this.maxLength = length;
    }

    public final void setPassword(boolean value) {
        this.masked = value;
        this.label = null;
    }

    public final void disableBackground(boolean disabled) {
        this.showBackground = false;
    }

    public final void setOwner(OverlayPanel owner) {
        this.owner = owner;
    }

    static void setPending(TextField field, boolean value) {
        // Clearing commits the pending letter: the next key press starts a new one.
        field.pending = value;
    }

    static boolean getPending(TextField field) {
        return field.pending;
    }

    /**
     * Ends the edit once the focus has left: commits the pending letter, stops the cursor and,
     * unless another field took the focus, hides the key button and the keyboard.
     */
    static void resetInput(TextField field) {
        setPending(field, false);
        if (field.tickTimer != null) {
            field.tickTimer.cancel();
            field.tickTimer = null;
        }
        field.cursorShown = true;
        if (field.owner != null && !(Widget.activeWidget instanceof TextField)) {
            field.owner.showKeyButton(false);
        }
        field.focusBorder.onActivated();
    }

    final void tick() {
        this.cursorShown = !this.cursorShown;
        this.focusBorder.onActivated();
    }

    /**
     * Types one character, as the on-screen keyboard does; '\b' deletes the last one. Modes other
     * than text take digits only, and a date at most six.
     */
    final void enter(char c) {
        setPending(this, false);
        if (c == '\b') {
            if (this.text.length() > 0) {
                this.text.setLength(this.text.length() - 1);
            }
        } else if (this.text.length() < (this.inputMode == 2 ? Math.min(6, this.maxLength) : this.maxLength)
                && (this.inputMode == 1 || c >= '0' && c <= '9')) {
            this.text.append(c);
        }
        this.label = null;
    }

    public final void onKeyEvent(int keyCode, int gameAction) {
        if (keyCode >= '0' && keyCode <= '9') {
            if (this.inputMode == 1) {
                this.multiTap(keyCode);
            } else {
                this.enter((char) keyCode);
            }
        } else if (keyCode == -8 || keyCode == -7) {
            // The clear key deletes, and so does the right soft key, which forms do not use
            // (the default emulator device has no clear key).
            this.enter('\b');
        }
    }

    private void multiTap(int keyCode) {
        String letters = ("FX".indexOf(this.type) >= 0 ? FARSI_LETTERS : LETTERS)[keyCode - '0'];
        if (this.pending && keyCode == this.lastKey) {
            this.tapCount = (this.tapCount + 1) % letters.length();
            this.text.setCharAt(this.text.length() - 1, letters.charAt(this.tapCount));
            this.label = null;
        } else {
            int length = this.text.length();
            this.enter(letters.charAt(0));
            if (this.text.length() == length) {
                return;
            }
            this.lastKey = keyCode;
            this.tapCount = 0;
            setPending(this, true);
        }
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new ScheduledResetTask(this), 1000L);
    }

    public final void onPointerPressed(int position) {
    }

    /**
     * Starts the cursor and the watch for the focus leaving, and offers the on-screen keyboard.
     */
    private void startInput() {
        if (this.delayTimer == null) {
            this.delayTimer = new Timer();
            this.delayTimer.schedule(new DelayedCloseTask(this), 500L, 500L);
            this.tickTimer = new Timer();
            this.tickTimer.schedule(new ScheduledTickTask(this), 500L, 500L);
            if (this.owner != null) {
                this.owner.showKeyButton(true);
            }
        }
    }

    /**
     * The date and amount types of the text's language; masked text is drawn as stars.
     */
    private String pattern() {
        int language = Math.max(0, "EFP".indexOf(this.type));
        if (this.masked) {
            StringBuffer stars = new StringBuffer("E");
            for (int i = 0; i < this.text.length(); ++i) {
                stars.append('*');
            }
            return stars.toString();
        } else if (this.inputMode == 2) {
            return "MSK".charAt(language) + this.text.toString();
        } else if (this.inputMode == 0) {
            return "NRH".charAt(language) + this.text.toString();
        }
        return this.getTitle();
    }

    public final void paintContent(Graphics graphics, boolean focused) {
        // However the focus came (tryActivate, the first item added, setFocusLast), the edit starts
        // with the first paint that shows it.
        if (focused) {
            this.startInput();
        }

        if (this.showBackground) {
            // The same face ChoiceItem draws around its field.
            graphics.setColor(-16777216);
            graphics.fillRoundRect(1, 1, this.getBounds().getWidth() - 2, this.getBounds().getHeight() - 2, Theme.cornerRadius, Theme.cornerRadius);
            graphics.setColor(focused ? Theme.toolbarColor : Theme.toolbarTextColor);
            graphics.fillRoundRect(2, 2, this.getBounds().getWidth() - 3, this.getBounds().getHeight() - 3, Theme.cornerRadius, Theme.cornerRadius);
        }

        String shown = this.pattern();
        BarGraph drawn = this.label;
        if (drawn == null) {
            drawn = this.label = new BarGraph(shown, this.getInsets().left, this.getInsets().top, this.getContentBounds().getWidth(), GlyphTable.getCursorHeight(), false);
        }
        drawn.drawScrolled(graphics, 0);

        if (focused && this.cursorShown && this.inputMode != 2) {
            // BarGraph places the text by its type's alignment (0 right, 1 centre, 2 left) and
            // leaves one cursor width after it; the cursor goes where the next character appears.
            int[] codes = GlyphTable.decodeByType(shown.charAt(0), shown.substring(1));
            int width = 0;
            for (int i = 0; i < codes.length; ++i) {
                width += GlyphTable.glyphs[codes[i]].width;
            }
            int free = this.getContentBounds().getWidth() - width - GlyphTable.getCursorWidth();
            byte alignment = GlyphTable.getCharGroup(shown.charAt(0));
            int x = alignment == 2 ? width : alignment == 1 ? free / 2 + width : free - 2;
            graphics.setColor(Theme.headerTextColor);
            graphics.fillRect(this.getInsets().left + x, this.getInsets().top, 2, GlyphTable.getCursorHeight());
        }
    }

    public final void onAttached() {
        this.focusBorder = this.parent;
        // One line high and as wide as the parent's row beside the scroll bar; ChoiceItem sizes its
        // own field later.
        ScrollBar scrollBar = this.getScrollBar();
        this.setSize(this.parent.getContentBounds().getWidth() - (scrollBar == null ? 0 : scrollBar.getBounds().getWidth()), this.getInsets().top + this.getInsets().bottom + GlyphTable.getCursorHeight());
    }

    public final void onBoundsChanged() {
        this.label = null;
    }
}
