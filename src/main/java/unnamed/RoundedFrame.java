/*
 * Border renderer that outlines a widget with a rounded rectangle, changing color on focus, and
 * supplies its margins as padding.
 */
package unnamed;

import LanreVik.Theme;

import javax.microedition.lcdui.Graphics;

public final class RoundedFrame implements BorderRenderer {
    private int normalColor;
    private int focusColor;
    private int cornerRadius;
    /**
     * Default margins are 8 top and bottom and 4 left and right, returned by getPadding in top,
     * left, bottom, right order.
     */
    private int marginTop = 8;
    private int marginLeft = 4;
    private int marginBottom = 8;
    private int marginRight = 4;

    /**
     * Uses the menu background color normally and the list separator color when focused.
     */
    public RoundedFrame() {
        this(Theme.menuBackgroundColor);
    }

    public RoundedFrame(int normalColor) {
        this(normalColor, Theme.listSeparatorColor);
    }

    private RoundedFrame(int normalColor, int focusColor) {
        this.normalColor = normalColor;
        this.focusColor = focusColor;
        this.cornerRadius = Theme.cornerRadius;
    }

    public RoundedFrame(int top, int left, int bottom, int right) {
        this.marginTop = 2;
        this.marginLeft = 0;
        this.marginRight = 0;
        this.marginBottom = 2;
    }

    public final void paint(Graphics graphics, int x, int y, int width, int height, boolean focused) {
        graphics.setColor(focused ? this.focusColor : this.normalColor);
        // Drawn from 0,0 with width - 1 and height - 1 so the right and bottom edges stay inside
        // the area.
        graphics.drawRoundRect(0, 0, width - 1, height - 1, this.cornerRadius, this.cornerRadius);
    }

    public final Padding getPadding() {
        return new Padding(this.marginTop, this.marginLeft, this.marginBottom, this.marginRight);
    }
}
