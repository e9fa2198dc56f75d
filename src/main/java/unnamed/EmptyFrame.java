/*
 * Border renderer that paints nothing and pads 7 top, 5 left, 3 bottom and 5 right.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class EmptyFrame implements BorderRenderer {
    public final void paint(Graphics graphics, int x, int y, int width, int height, boolean focused) {
    }

    public final Padding getPadding() {
        return new Padding(7, 5, 3, 5);
    }
}
