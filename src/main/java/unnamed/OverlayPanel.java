package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Root widget of an ItemCanvas, built with it. As the root it draws nothing of its own
 * (Widget.paintChildren paints only its children). Timer tasks that change a widget report it up
 * the tree through onActivated, and the root repaints the canvas. It also listens to the canvas's
 * key button, which shows and hides the on-screen keyboard.
 */
public final class OverlayPanel extends Widget implements CommandListener {
    private final ItemCanvas canvas;

    public OverlayPanel(ItemCanvas canvas) {
        this.canvas = canvas;
    }

    public final void onActivated() {
        this.canvas.repaint();
    }

    public final void onCommand(ScrollItem keyButton) {
        this.showKeyboard(!this.canvas.keyboard.isEnabled());
    }

    /**
     * A text field being edited shows the key button, on devices with a pointer; hiding it hides
     * the keyboard too.
     */
    final void showKeyButton(boolean shown) {
        ItemCanvas.getKeyButton(this.canvas).setEnabled(shown && this.canvas.hasPointerEvents());
        this.showKeyboard(shown && this.canvas.keyboard.isEnabled());
    }

    /**
     * The key button sits beside the scroll bar, at the bottom or just above the keyboard.
     */
    private void showKeyboard(boolean shown) {
        this.canvas.keyboard.setEnabled(shown);
        ScrollItem keyButton = ItemCanvas.getKeyButton(this.canvas);
        Margins bar = ItemCanvas.getScrollBar(this.canvas).getBounds();
        keyButton.setPosition(Widget.navMode == 0 ? bar.getX() - keyButton.getBounds().getWidth() : bar.getX() + bar.getWidth(),
                (shown ? this.canvas.keyboard.getBounds().getY() : this.getBounds().getHeight()) - keyButton.getBounds().getHeight());
        this.canvas.repaint();
    }

    public final void paintContent(Graphics graphics, boolean selected) {
    }

    public final void onKeyEvent(int keyCode, int gameAction) {
    }

    public final void onPointerPressed(int position) {
    }

    public final void onAttached() {
    }

    public final void onBoundsChanged() {
    }

    public final String getTitle() {
        return "";
    }
}
