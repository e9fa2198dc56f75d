package LanreVik;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BarGraph;
import unnamed.GlyphTable;

/**
 * Scrollable single-choice list. Each item's label is the text before its first '\\'.
 */
public class ListMenuCanvas extends MenuCanvas {

	private int rowGap = 4;

	private String[] items;

	private String title = "";

	private int itemCount;

	private int listTop;

	private int itemHeight;


	private Image upArrow = null, downArrow = null;

	private int scrollOffset = 0, scrollRange = 0;

	private int visibleRows;

	private int selectedIndex = 0;

	private int firstVisible, lastVisible;

	/* public constructor */
	public ListMenuCanvas() {
		title = "";
	}
	
	public final void setTitle(String newTitle){
		title = newTitle;
		repaint();
	}
	
	/**
	 * set items for list results, called during list creation or update
	 * @param items string array, an item index element may have more than one section delimited by '\'
	 * @return boolean value
	 */
	public final boolean setItems(String[] items) {
		selectedIndex = 0; 

		// calculate the number of visible rows
		rowGap = 2;
		// Example: height 220, cursor height 14 gives (220 - 26) / (2 + 14 + 2) = 10 rows.
		visibleRows = (getHeight() - 26) / (rowGap
				+ GlyphTable.getCursorHeight() + 2);

		if (items.length > visibleRows) {
			// Example: 15 items and 10 rows give 6, so scrollOffset ranges 0..5 and the last
			// window shows items 5..14.
			scrollRange = items.length - visibleRows + 1;
			loadArrowImages();
		} else {
			scrollRange = 0;
			downArrow = null;
			upArrow = null;
		}
		scrollOffset = 0;
		this.items = items;
		itemCount = items.length;
		selectedIndex = 0;
		repaint();
		return true;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	protected void keyPressed(int keyCode) {
		// List navigation only runs for keys handleKey left unconsumed.
		if (handleKey(keyCode)) {
			int action = getGameAction(keyCode);
			if (action == KEY_NUM2 || action == UP) {
				// highlight previous element
				if (selectedIndex > 0)
					selectedIndex--;
				if (itemCount > visibleRows) {
					if (selectedIndex < scrollOffset
							|| selectedIndex >= scrollOffset + visibleRows) {
						// scroll up when the selection leaves the visible rows
						if (scrollOffset > 0)
							scrollOffset--;
					}
				}
			}
			if (action == KEY_NUM8 || action == DOWN) {
				// highlight next element
				if (selectedIndex < itemCount - 1)
					selectedIndex++;
				if (itemCount > visibleRows) {
					if (selectedIndex < scrollOffset
							|| selectedIndex >= scrollOffset + visibleRows) {
						// scroll down when the selection leaves the visible rows
						if (scrollOffset < scrollRange - 1)
							scrollOffset++;
					}
				}
			}
			if (action == FIRE) {
				// Fires for the selected item even if it is scrolled out of view.
				fireFrameChoice(selectedIndex, this);
			}
			repaint();
		}
	}

	protected void pointerPressed(int x, int y) {
		if (handlePointer(x, y)) {
			// if click list region
			if (y > listTop) {
				int i = 0;
				// Picks the visible row containing y. Taps below the last row fall on the last
				// one.
				for (; i < lastVisible - firstVisible; i++) {
					// stop at the row that contains y
					if (y < listTop + (i + 1) * itemHeight)
						break;
				}
				// Tapping the already selected row activates it; any other row just becomes
				// selected.
				if (i + firstVisible == selectedIndex) {
					// tapping the selected item again activates it
					fireFrameChoice(selectedIndex, this);
				} else
					selectedIndex = i + firstVisible;
			} else {
				// if clicked arrows..
				if (upArrow != null && x > 2 && x < 6 + upArrow.getWidth()
						&& y > upArrow.getHeight()) {
					// highlight next element
					if (selectedIndex < itemCount - 1)
						selectedIndex++;
					// scroll down when the selection leaves the visible rows
					if (itemCount > visibleRows) {
						if (selectedIndex < scrollOffset
								|| selectedIndex >= scrollOffset + visibleRows) {
							if (scrollOffset < scrollRange - 1)
								scrollOffset++;
						}
					}
				}
				if (downArrow != null && x > 2 && x < 6 + downArrow.getWidth()
						&& y < downArrow.getHeight()) {
					if (selectedIndex > 0)
						selectedIndex--;
					// scroll up when the selection leaves the visible rows
					if (itemCount > visibleRows) {
						if (selectedIndex < scrollOffset
								|| selectedIndex >= scrollOffset + visibleRows) {
							if (scrollOffset > 0)
								scrollOffset--;
						}
					}
				}
			}
			repaint();
		}
	}

	protected void keyRepeated(int keyCode) {
		keyPressed(keyCode);
	}

	protected void paint(Graphics g) {
		drawHeader(g);
		// draw menu title if available
		if (title.compareTo("") != 0) {
			BarGraph header = new BarGraph(title, 0,
					(headerHeight - GlyphTable.getCursorHeight()) / 2,
					getWidth(), headerHeight, 1);
			header.drawScrolled(g, 0);
		}

		int listWidth = getWidth();
		int listHeight = getHeight() - headerHeight
				- GlyphTable.getCursorHeight() - 2;
		// draw list container border

		g.setColor(Theme.accentColor);
		g.drawRoundRect(2, 2 + headerHeight, listWidth - 5,	listHeight - 5, 8, 8);

		// scroll arrows
		if (scrollRange > 0 && downArrow != null && upArrow != null) {
			if (selectedIndex > 0)
				g.drawImage(upArrow, 4, 0, Graphics.TOP | Graphics.LEFT);
			if (selectedIndex + 1 < itemCount)
				g.drawImage(downArrow, 4, upArrow.getHeight() - 8,Graphics.TOP | Graphics.LEFT);
		}

		// draw menu items

		firstVisible = scrollRange > 0 ? scrollOffset : 0;
		// Without scrolling the whole array is drawn from index 0.
		lastVisible = scrollRange > 0 ? scrollOffset + visibleRows : items.length;

		int k = 0;
		// listTop, itemHeight and first/lastVisible are refreshed here and read by pointerPressed,
		// so taps use the last painted layout.
		listTop = 2 + 2 + headerHeight;

		itemHeight = GlyphTable.getCursorHeight()+ 2 + rowGap;
		for (int i = firstVisible; i < lastVisible; i++) {
			// select ringstyling
			if (i == selectedIndex) {
					g.setStrokeStyle(Graphics.SOLID);
					g.setColor(Theme.selectedRingColor);
					
					g.fillRect(4,
							listTop + k * itemHeight, getWidth() - 8,
							GlyphTable.getCursorHeight() +  2);
			}

			String labelText = items[i];

			// A leading '\\' makes the label end at the second '\\'. Example: "Pay\\100" shows
			// "Pay".
			int sep = labelText.indexOf("\\");
			if (sep == -1)
				sep = labelText.length();
			else
				if (sep == 0) sep = labelText.indexOf("\\",1);
		
			labelText=labelText.substring(0,sep);
			int labelLength = labelText.length();
			String label;
			if (items[i].length() > labelLength) label = items[i].substring(0,labelLength);
			else label = items[i];
	        
			BarGraph line = new BarGraph(
					label, 
					4, 
					listTop + k * itemHeight, 
					getWidth() - 8,
					GlyphTable.getCursorHeight() + 2,
					1);
			line.drawScrolled(g, 0);

			k++;
		}

		drawBottomBar(g);
	}

	private boolean loadArrowImages() {
		downArrow = null;
		upArrow = null;
		// load scroll arrow images
		try {
			downArrow = Image.createImage("/images/down.png");
			upArrow = Image.createImage("/images/up.png");
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
