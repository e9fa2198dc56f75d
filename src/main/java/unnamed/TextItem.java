/*
 * Single-line text entry used as a choice. It draws its text through a BarGraph label, highlights
 * its background when focused, and reports itself to its listener on fire or on a tap while it is
 * already the active widget.
 */
package unnamed;

import LanreVik.Theme;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class TextItem extends Widget {
    private BarGraph textLabel;
    private String text;
    private ChildChangeListener listener;
    /**
     * Allows the focus highlight; it is true from construction.
     */
    private boolean showBackground;

    public final void disableBackground(boolean disabled) {
        this.showBackground = false;
    }

    public final void setListener(ChildChangeListener listener) {
        this.listener = listener;
    }

    public TextItem() {
        this.showBackground = true;
        this.setVisible(false);
        this.setLayout(new EmptyFrame());
    }

    public final String getTitle() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
        // The label is built with the current bounds, and onBoundsChanged rebuilds it once the
        // size changes.
        this.textLabel = new BarGraph(text, this.getInsets().left, this.getInsets().top, this.getContentBounds().getWidth(), this.getBounds().getHeight(), 0);
    }

    public final void paintContent(Graphics graphics, boolean focused) {
        if (focused && this.showBackground) {
            graphics.setColor(Theme.dividerColor);
            graphics.fillRect(0, 0, this.getBounds().getWidth(), this.getBounds().getHeight());
        }

        this.textLabel.drawScrolled(graphics, 0);
    }

    public final void onKeyEvent(int keyCode, int gameAction) {
        if (gameAction == Canvas.FIRE && this.listener != null) {
            this.listener.onChildChanged(this);
        }

    }

    public final void onPointerPressed(int position) {
        if (this.listener != null && Widget.activeWidget == this) {
            this.listener.onChildChanged(this);
        }

    }

    public final void onAttached() {
        // Width is one average glyph per character minus one, plus the side insets; height is one
        // line plus the top and bottom insets. For example, 5 characters, an average width of 6
        // and insets of 5 each give 4 * 6 + 10 = 34.
        this.setSize((this.text.length() - 1) * GlyphTable.getAverageWidth() + this.getInsets().left + this.getInsets().right, this.getInsets().bottom + this.getInsets().top + GlyphTable.getCursorHeight());
    }

    public final void onActivated() {
    }

    public final void onBoundsChanged() {
        this.textLabel = new BarGraph(this.text, this.getInsets().left, this.getInsets().top, this.getContentBounds().getWidth(), this.getBounds().getHeight(), 0);
    }
}
