package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Border renderer that draws nothing and only reserves space around an item.
 */
public final class SpacerItem
    implements BorderRenderer
{
    private int vertical, horizontal;

    public SpacerItem()
    {
        this(10, 5);
    }

    public SpacerItem(int verticalPadding)
    {
        this(verticalPadding, 5);
    }

    public SpacerItem(int verticalPadding, int horizontalPadding)
    {
        this.vertical = verticalPadding;
        this.horizontal = horizontalPadding;
    }

    public final void paint(Graphics g, int x, int y, int width, int height, boolean isFocused)
    {

    }

    public final Padding getPadding()
    {
        // A new Padding on each call: the vertical value at top and bottom, the horizontal one at
        // left and right.
        return new Padding(vertical, horizontal, vertical, horizontal);
    }
}
