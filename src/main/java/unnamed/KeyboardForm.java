package unnamed;

import LanreVik.Theme;

import javax.microedition.lcdui.Graphics;

/**
 * On-screen keyboard for pointer devices, shown and hidden by the canvas's key button: five rows
 * of eleven square keys across the width (ItemCanvas makes it width * 5 / 11 + 2 high), the last
 * row holding shift, a wide space bar and delete. A tapped key is typed into the active TextField.
 * The keyboard is never navigable and starts disabled, so it is neither painted nor hit until
 * shown. Its keys are invisible ScrollItems, so a tap never takes the focus from the field.
 * Labels are drawn with the field's type letter, so with F the letter keys show the Farsi letters
 * they stand for.
 */
public final class KeyboardForm extends Widget implements CommandListener {
    // One character per key, in child order; '\b' deletes and '^' is shift.
    private static final String KEYS = "1234567890\bqwertyuiop[asdfghjkl]?zxcvbnm,.-/^ \b";
    private boolean shift = false;
    // The type letter and shift state the labels were last drawn for.
    private String labelled = "";

    public KeyboardForm() {
        this.setNavigable(false);
        this.setEnabled(false);
        for (int i = 0; i < KEYS.length(); ++i) {
            ScrollItem key = new ScrollItem();
            key.setVisible(false);
            key.setNavigable(false);
            // reports the tap at once
            key.disableClick(false);
            this.addChild(key);
            key.setListener(this);
        }
    }

    public final void onCommand(ScrollItem key) {
        char c = KEYS.charAt(key.getIndexInParent());
        if (c == '^') {
            this.shift = !this.shift;
        } else if (Widget.activeWidget instanceof TextField) {
            ((TextField) Widget.activeWidget).enter(this.shift ? Character.toUpperCase(c) : c);
        }
    }

    public final void paintContent(Graphics graphics, boolean selected) {
        graphics.setColor(Theme.tileShadowColor);
        graphics.fillRect(0, 0, this.getBounds().getWidth(), this.getBounds().getHeight());
        char type = Widget.activeWidget instanceof TextField ? Widget.activeWidget.getTitle().charAt(0) : 'E';
        if (!this.labelled.equals(type + "" + this.shift)) {
            this.labelled = type + "" + this.shift;
            for (int i = 0; i < KEYS.length(); ++i) {
                char c = KEYS.charAt(i);
                String label = c == '\b' ? "E<" : c == '^' ? "E^" : c == ' ' ? "E_" : type + "" + (this.shift ? Character.toUpperCase(c) : c);
                ((ScrollItem) this.getChild(i)).setText(label);
            }
        }
    }

    public final void onActivated() {
        // A key's pressed look has ended: the root repaints.
        this.parent.onActivated();
    }

    public final void onKeyEvent(int keyCode, int gameAction) {
    }

    public final void onPointerPressed(int position) {
    }

    public final void onAttached() {
    }

    /**
     * Lays the keys out on a grid of squares one eleventh of the width; the space bar spans nine.
     */
    public final void onBoundsChanged() {
        int size = this.getBounds().getWidth() / 11;
        for (int i = 0; i < this.getChildCount(); ++i) {
            int column = i == KEYS.length() - 1 ? 10 : i % 11;
            this.getChild(i).setSize(i == KEYS.length() - 2 ? 9 * size : size, size);
            this.getChild(i).setPosition(column * size, i / 11 * size + 1);
        }
    }

    public final String getTitle() {
        return "";
    }
}
