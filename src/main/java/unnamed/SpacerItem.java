package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Border renderer that draws nothing and only reserves space around an item.
 */
public final class SpacerItem
    implements BorderRenderer
{
    private int width, height;

    public SpacerItem()
    {
        this(10, 5);
    }

    public SpacerItem(int padding)
    {
        this(padding, 5);
    }

    public SpacerItem(int horizontalPadding, int verticalPadding)
    {
        this.width = horizontalPadding;
        this.height = verticalPadding;
    }

    public final void paint(Graphics g, int x, int y, int width, int height, boolean isFocused)
    {

    }

    public final Padding getPadding()
    {
        // A new Padding on each call; the horizontal value goes first and third, the vertical
        // value second and fourth.
        return new Padding(width, height, width, height);
    }
}
