/*
 * Full-screen canvas that draws its image centred on white. The constructor also stores the
 * image's size and ARGB pixels in LanreVik's static fields, so constructing it has effects beyond
 * display.
 */
package LanreVik;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas
{
	private Image	splashImage;

	public SplashCanvas(Image splashImage)
	{
		this.splashImage = splashImage;
		super.setFullScreenMode(true);

		// Publishes the splash size and its pixels through LanreVik statics for later use.
		LanreVik.backGw = splashImage.getWidth();
		LanreVik.backGh = splashImage.getHeight();

		LanreVik.backG = new int[splashImage.getWidth() * splashImage.getHeight()];
		splashImage.getRGB(LanreVik.backG, 0, splashImage.getWidth(), 0, 0, splashImage.getWidth(),
				splashImage.getHeight());
		for (int i = 0; i < LanreVik.backG.length; i++)
		{
			// Each pixel keeps only the bits set in the mask and is divided by 256 / alfalevel.
			// alfalevel must lie between 1 and 256; otherwise the divisor is zero and the division
			// throws.
			LanreVik.backG[i] = (LanreVik.backG[i] & 0x11000000) / (256 / LanreVik.alfalevel);
		}
	}

	protected final void paint(Graphics g)
	{

		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.drawImage(splashImage, (getWidth() - splashImage.getWidth()) / 2, (getHeight() - splashImage.getHeight()) / 2,
				Graphics.TOP | Graphics.LEFT);
	}
}
