/*
 * Shows the items as icons in a three-column grid under a header that scrolls the selected item's
 * label, and reports a choice through fireFrameChoice. setItems stores the labels and the image
 * Vector. paint sizes a square grid from the current canvas and stores cellSize, iconSize, offsetX
 * and offsetY, and pointerPressed reads those values to map a tap to a cell, so taps map to the
 * right cell only after a paint. Keys move selectedIndex with wrap-around, and both FIRE and a
 * second tap on the selected cell fire the choice.
 */
package LanreVik;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BarGraph;
import unnamed.GlyphTable;

public final class GridMenu extends MenuCanvas {
    private int selectedIndex;
    private int itemCount;
    private String[] labels;
    private Vector images;
    private int gap;
    private int cellSize;
    private int iconSize;

    private int offsetX;
    private int offsetY;
    private int pageIndex = 0;

    public GridMenu() {
        disableRightKey(false);
        selectedIndex = 0;
        gap = 1;
    }

    /**
     * The image Vector must not be empty, because element 0 is read for sizing. The offsets
     * computed here are replaced by paint on the next repaint, and the method always returns true.
     */
    public final boolean setItems(String[] labels, Vector images) {
        this.images = null;
        this.selectedIndex = 0;
        gap = 2;
        Image sample = (Image) images.elementAt(0);
        offsetX = (getWidth() - 3 * (sample.getWidth() + gap)) / 2;
        offsetY = (getHeight() - 3 * (sample.getHeight() + gap)) / 2;
        this.labels = labels;
        this.images = images;
        itemCount = labels.length;
        selectedIndex = 0;
        repaint();

        return true;
    }

    protected final void keyPressed(int keyCode) {
        // When handleKey returns false, the key is not handled here and no repaint happens.
        if (handleKey(keyCode) == false) {
            return;
        }

        int ga = super.getGameAction(keyCode);

        // Up and down move by one row of three. Leaving the grid wraps to the last or first item,
        // not to the same column: with 7 items and index 1, UP gives 6.
        if (ga == KEY_NUM2 || ga == UP) {
            if (selectedIndex - 3 >= 0) selectedIndex -= 3;
            else selectedIndex = itemCount - 1;
        }

        if (ga == KEY_NUM8 || ga == DOWN) {
            if (selectedIndex + 3 < itemCount) selectedIndex += 3;
            else selectedIndex = 0;
        }

        // Left and right step by one item and wrap between the first and last item.
        if (ga == KEY_NUM4 || ga == LEFT) {
            if (selectedIndex > 0) selectedIndex--;
            else selectedIndex = itemCount - 1;
        }

        if (ga == KEY_NUM6 || ga == RIGHT) {
            if (selectedIndex < itemCount - 1) selectedIndex++;
            else selectedIndex = 0;
        }

        if (ga == FIRE) {
            fireFrameChoice(selectedIndex, this);
        }

        repaint();
    }

    protected final void pointerPressed(int x, int y) {
        int col;
        int row;
        if (!handlePointer(x, y)) {
            return;
        }
        col = 0;
        // Counts how many column boundaries x has passed, each 4 pixels before a cell's right
        // edge, with the column capped at 2. With offsetX 20 and cellSize 66 the boundaries are 82
        // and 148, so x = 100 gives column 1.
        for (col = 0; col < 2 && x >= offsetX + col * cellSize + 2 + iconSize - 6; col++)
            ;

        row = 0;
        // Rows use the same boundary count, measured from offsetY and capped at 3.
        for (row = 0; row < 3 && y >= row * cellSize + offsetY + 2 + iconSize - 6; row++)
            ;

        // A tap past the last label is ignored.
        if (col + row * 3 >= labels.length) return;

        // A tap on the selected cell fires it; a tap on any other cell only selects it.
        if (selectedIndex == col + row * 3) {
            fireFrameChoice(selectedIndex, this);
        } else {
            selectedIndex = col + row * 3;
        }
        repaint();
    }

    /**
     * A held key repeats the single-press handling, so navigation keeps stepping.
     */
    protected final void keyRepeated(int k) {
        keyPressed(k);
    }

    protected final void paint(Graphics graphics) {

        drawHeader(graphics);

        // The scrolling title is skipped when the selected label is empty. Its y position
        // (headerHeight - cursor height) / 2 centres it in the header.
        if (labels[selectedIndex].compareTo("") != 0) {
            BarGraph title = new BarGraph(labels[selectedIndex], 0, (headerHeight - GlyphTable.getCursorHeight()) / 2,
                    getWidth(), headerHeight, 1);
            title.drawScrolled(graphics, 0);
        }

        int w = getWidth();
        // Leaves a glyph height plus 2 pixels below the grid. side is the smaller of width and
        // this height, which keeps the grid square and centres it horizontally when height is the
        // limit. Example: 240 by 200 gives side 200, offsetX 20 and cellSize 66.
        int h = getHeight() - headerHeight - GlyphTable.getCursorHeight() - 2;
        int i, j;
        offsetY = headerHeight + 3;
        int side = w;
        offsetX = 0;
        if (h < side) {
            side = h;
            offsetX = (w - side) / 2;
        }

        cellSize = side / 3;
        iconSize = cellSize;
        // Item k sits at column k % 3 and row k / 3. The loop runs over images, while selection
        // bounds come from labels.
        for (int k = 0; k < images.size(); k++) {
            Image img = (Image) images.elementAt(k);
            i = k % 3;
            j = k / 3;

            // 54 is the icon size; larger cells get a framed tile behind the icon
            if (iconSize - 54 > 10) {
                // With cellSize 66 the excess over 54 is 12. The shadow tile is 58 wide, and the
                // lighter tile on top is inset by 12 / 8 = 1 and shrunk by 12 / 4 = 3, to 55.
                graphics.setColor(Theme.tileShadowColor);
                graphics.fillRoundRect(offsetX + i * cellSize - 1 + 4, j * cellSize + offsetY - 1 + 4,
                        iconSize - 8, iconSize - 8, 8, 8);
                graphics.setColor(Theme.tileFillColor);
                graphics.fillRoundRect(offsetX + i * cellSize - 1 + 4 + (iconSize - 54) / 8,
                        j * cellSize + offsetY - 1 + 4 + (iconSize - 54) / 8,
                        iconSize - 8 - (iconSize - 54) / 4,
                        iconSize - 8 - (iconSize - 54) / 4,
                        8, 8);

            }

            if (k == selectedIndex) {
                // The black fill is one pixel larger than the ring fill at the same corner, which
                // leaves a dark edge on the right and bottom of the selected cell.
                graphics.setColor(0xff000000);
                graphics.fillRoundRect(offsetX + i * cellSize - 1 + 1, j * cellSize + offsetY - 1 + 1, iconSize - 1,
                        iconSize - 1, 8, 8);
                graphics.setColor(Theme.selectedRingColor);
                graphics.fillRoundRect(offsetX + i * cellSize - 1 + 1, j * cellSize + offsetY - 1 + 1, iconSize - 2,
                        iconSize - 2, 8, 8);

            }
            // The icon is shifted by half the excess, 6 pixels in a 66-pixel cell, which centres
            // it.
            graphics.drawImage(img, offsetX + (i * cellSize) + (iconSize - 54) / 2, j
                    * cellSize + offsetY + (iconSize - 54) / 2, Graphics.LEFT | Graphics.TOP);
        }

        drawBottomBar(graphics);
    }

}
