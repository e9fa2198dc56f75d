/*
 * Draws a rounded outline in the theme background colour and, on focus, redraws it in the icon
 * tint colour; ScrollItem installs it as its layout.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Rounded outline border with 7 px padding at top and bottom and 2 px on the sides.
 */
public final class RoundFocusBorder implements BorderRenderer
{
	private int paddingTop = 7;

	private int paddingLeft = 2;

	private int paddingBottom = 7;

	private int paddingRight = 2;

	private int color;

	private int focusColor;

	private int radius;

	public RoundFocusBorder()
	{
		this.color = LanreVik.Theme.backgroundColor;
		this.focusColor = LanreVik.Theme.iconTintColor;
		this.radius = LanreVik.Theme.cornerRadius;
	}

	public final void paint(Graphics g, int x, int y, int w, int h, boolean focus)
	{
		g.setColor(this.color);

		// The arc size is half the theme corner radius plus one, e.g. radius 8 gives 5; the shape
		// is drawn from 0,0 with the given width and height.
		g.drawRoundRect(0, 0, w - 1, h - 1, (this.radius / 2) + 1, (this.radius / 2) + 1);

		if (focus)
		{
			g.setColor(this.focusColor);

			g.drawRoundRect(0, 0, w - 1, h - 1, (this.radius / 2) + 1, (this.radius / 2) + 1);
		}
	}

	public final Padding getPadding()
	{
		return new Padding(this.paddingTop, this.paddingLeft, this.paddingBottom, this.paddingRight);
	}
}
