/*
 * Paints a widget border, focused or not, and reports its padding.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface BorderRenderer
{
	public abstract void paint(Graphics g, int x, int y, int w, int h, boolean focus);

	public abstract Padding getPadding();
}
