// Stands in for MicroEmulator's own J2SEDisplayGraphics (the MIDP Graphics of its Swing display and
// of mutable images), which comes first on the class path and so takes its place. MicroEmulator
// 2.0.4 writes drawRGB's pixels straight into the image: without the translation, the clip or alpha
// blending that MIDP asks for, so every text the MIDlet draws with its bitmap fonts came out as a
// black box at the wrong place, and a row past the screen's edge threw. Here every call goes to the
// AWT Graphics2D, which translates, clips and blends.
package org.microemu.device.j2se;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.microemu.device.DeviceFactory;
import org.microemu.device.DisplayGraphics;
import org.microemu.device.MutableImage;

public class J2SEDisplayGraphics extends Graphics implements DisplayGraphics
{
    private final Graphics2D g;
    private final MutableImage image;
    private int color;

    public J2SEDisplayGraphics(Graphics2D g, MutableImage image)
    {
        this.g = g;
        this.image = image;
        setColor(0);
        setFont(Font.getDefaultFont());
    }

    public MutableImage getImage()
    {
        return image;
    }

    public Graphics2D getGraphics()
    {
        return g;
    }

    public int getColor()
    {
        return color;
    }

    public void setColor(int rgb)
    {
        color = rgb & 0xFFFFFF;
        g.setColor(new Color(color));
    }

    public void setFont(Font font)
    {
        J2SEFontManager fonts = (J2SEFontManager) DeviceFactory.getDevice().getFontManager();
        g.setFont(((J2SEFont) fonts.getFont(font)).getFont());
    }

    public void translate(int x, int y)
    {
        super.translate(x, y);
        g.translate(x, y);
    }

    public void clipRect(int x, int y, int width, int height)
    {
        g.clipRect(x, y, width, height);
    }

    public void setClip(int x, int y, int width, int height)
    {
        g.setClip(x, y, width, height);
    }

    private Rectangle clip()
    {
        Rectangle r = g.getClipBounds();
        return r != null ? r : new Rectangle(-getTranslateX(), -getTranslateY(), image.getWidth(), image.getHeight());
    }

    public int getClipX()
    {
        return clip().x;
    }

    public int getClipY()
    {
        return clip().y;
    }

    public int getClipWidth()
    {
        return clip().width;
    }

    public int getClipHeight()
    {
        return clip().height;
    }

    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
    {
        g.drawArc(x, y, width, height, startAngle, arcAngle);
    }

    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
    {
        g.fillArc(x, y, width, height, startAngle, arcAngle);
    }

    public void drawLine(int x1, int y1, int x2, int y2)
    {
        g.drawLine(x1, y1, x2, y2);
    }

    public void drawRect(int x, int y, int width, int height)
    {
        g.drawRect(x, y, width, height);
    }

    public void fillRect(int x, int y, int width, int height)
    {
        g.fillRect(x, y, width, height);
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
    {
        g.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
    {
        g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public void drawString(String str, int x, int y, int anchor)
    {
        FontMetrics m = g.getFontMetrics();
        x -= anchorX(m.stringWidth(str), anchor);
        if ((anchor & TOP) != 0 || (anchor & (BOTTOM | BASELINE)) == 0)
            y += m.getAscent();
        else if ((anchor & BOTTOM) != 0)
            y -= m.getDescent();
        g.drawString(str, x, y);
    }

    private static int anchorX(int width, int anchor)
    {
        return (anchor & HCENTER) != 0 ? width / 2 : (anchor & RIGHT) != 0 ? width : 0;
    }

    private static int anchorY(int height, int anchor)
    {
        return (anchor & VCENTER) != 0 ? height / 2 : (anchor & BOTTOM) != 0 ? height : 0;
    }

    private static Image awtImage(javax.microedition.lcdui.Image img)
    {
        return img.isMutable() ? ((J2SEMutableImage) img).getImage() : ((J2SEImmutableImage) img).getImage();
    }

    public void drawImage(javax.microedition.lcdui.Image img, int x, int y, int anchor)
    {
        g.drawImage(awtImage(img), x - anchorX(img.getWidth(), anchor), y - anchorY(img.getHeight(), anchor), null);
    }

    public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
            boolean processAlpha)
    {
        if (width <= 0 || height <= 0)
            return;
        BufferedImage pixels = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int row = 0; row < height; row++)
            for (int col = 0; col < width; col++)
            {
                int argb = rgbData[offset + row * scanlength + col];
                pixels.setRGB(col, row, processAlpha ? argb : argb | 0xFF000000);
            }
        g.drawImage(pixels, x, y, null);
    }
}
