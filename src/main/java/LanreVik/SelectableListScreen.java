/*
 * Shows a scrollable list of rows, each with a label on top and a value below, plus optional check
 * marks and per-item icons. setItems must run first: it stores the arrays, allocates the check
 * flags and derives the geometry (margins, row height, visible rows, scroll range) that paint and
 * input handling rely on. paint records the first and last drawn indexes, which pointerPressed
 * uses to map a tap to a row. Keys, taps and drags move the selection and the scroll offset. FIRE,
 * or a tap on the already selected row, passes the selection to fireFrameChoice.
 */
package LanreVik;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BarGraph;
import unnamed.GlyphTable;

/**
 List screen with selectable, checkable items
 */
public class SelectableListScreen extends MenuCanvas
{
	/** Right and left margins */
	private int listX;

	/** Spacing at top, including header */
	private int listY;

	/** List width */
	private int listWidth;

	/** List height */
	private int listHeight;

	/** Separation between labels */
	private int rowHeight;

	/** Menu header text */
	private String header;

	/** Description texts */
	private String[] labels;

	/** Values */
	private String[] values;

	/**
	 * @return Returns the currently focused item
	 */
	public final int getSelected()
	{
		return (selected);
	}

	/** Index of the currently selected item */
	private int selected = 0;

	/** Number of labels */
	private int itemCount;

	/** Number of scroll positions */
	private int scrollRange = 0;

	/** Index of the first visible item when scrolling */
	private int scrollOffset = 0;

	/** Number of items visible at one time on the screen */
	private int visibleRows;

	/** End (exclusive) of the visible items */
	private int lastVisible;

	/** The upper visible item */
	private int firstVisible;

	/** Scroll indicator images */
	private Image downArrow = null;
	private Image upArrow = null;

	/** Selection mark image */
	private Image markedIcon = null;

	/** Optional icons to use for each label */
	private Image[] itemIcons = null;

	/** Defines label check status */
	private boolean[] checked = null;

	/**
	 * Constructor
	 */
	public SelectableListScreen()
	{
		header = "";
	}

	/**
	 * Hook for subclasses; does nothing here
	 */
	public void onCancel()
	{
	}

	/**
	 * Hook for subclasses; does nothing here
	 */
	public void onSelect()
	{
	}

	/**
	 * Selects an item
	 * 
	 * @param index
	 *           The item to be selected
	 */
	public final void setSelected(int index)
	{
		// The index is stored unchecked; getSelectedValue returns an empty string whenever it
		// falls outside the values.
		selected = index;
		repaint();
	}

	/** Last pointer y while dragging */
	private int pressY = -1;

	/** Accumulated drag distance */
	private int dragAccum = 0;

	protected void pointerReleased(int x, int y)
	{
		pressY = -1;
	}

	protected void pointerDragged(int x, int y)
	{
		// The first drag event after a press only records the position, because pointerPressed
		// resets pressY to -1.
		if (pressY != -1)
		{
			dragAccum += (pressY - y);
			// Moving the pointer up gives positive distance and scrolls forward by one row once
			// the total passes rowHeight. With rowHeight 30, drags of 20 and 15 sum to 35, so the
			// offset advances and the total restarts at 0. Dragging scrolls without moving the
			// selection.
			if ((dragAccum > rowHeight) || (dragAccum < -rowHeight))
			{
				// The offset is capped at scrollRange - 1, which equals itemCount - visibleRows,
				// so the last page ends exactly at the final item.
				if ((dragAccum > rowHeight) && (scrollOffset < scrollRange - 1))
					scrollOffset++;
				if ((dragAccum < -rowHeight) && (scrollOffset > 0))
					scrollOffset--;
				repaint();
				dragAccum = 0;
			}
		}
		else
			dragAccum = 0;

		pressY = y;
	}

	protected void keyPressed(int keyCode)
	{
		if (handleKey(keyCode))
		{
			int action = getGameAction(keyCode);
			if (action == KEY_NUM2 || action == UP)
			{
				if (selected > 0)
					selected--;
				// The window scrolls back only when the selection has left it; with offset 3 and 4
				// visible rows, moving from 3 to 2 makes 2 < 3, so the offset becomes 2.
				if ((itemCount > visibleRows) && ((selected < scrollOffset) || (selected >= (scrollOffset + visibleRows)))
						&& scrollOffset > 0)
					scrollOffset--;
			}
			if (action == KEY_NUM8 || action == DOWN)
			{
				if (selected < itemCount - 1)
					selected++;
				// With offset 0 and 4 visible rows, moving from 3 to 4 makes 4 >= 0 + 4, so the
				// offset becomes 1.
				if ((itemCount > visibleRows) && ((selected < scrollOffset) || (selected >= (scrollOffset + visibleRows)))
						&& scrollOffset < scrollRange - 1)
					scrollOffset++;
			}
			if (action == FIRE)
			{
				fireFrameChoice(selected, this);
			}
			repaint();
		}
	}

	protected void pointerPressed(int x, int y)
	{
		pressY = -1;

		if (handlePointer(x, y))
		{

			if (y > listY)
			{

				// Hit-testing uses firstVisible and lastVisible from the last paint, so a tap
				// matches what is on screen. With listY 30 and rowHeight 30, y = 95 stops the loop
				// at current 2, because 95 < 30 + 3 * 30.
				if (y < listY + (lastVisible - firstVisible) * rowHeight)
				{

					int current;
					for (current = 0; current < lastVisible - firstVisible; current++)
					{
						if (y < listY + ((current + 1) * rowHeight))
							break;
					}

					// A first tap only moves the selection; tapping the same row again fires the
					// choice.
					if (current + firstVisible == selected)
						fireFrameChoice(selected, this);
					else
						selected = current + firstVisible;
				}
			}
			else
			{

				// Taps at or above listY fall into the header band, where the arrow images are
				// hit-tested using their width and height; each hit steps the selection and
				// adjusts the window in the same way as the keys.
				if (upArrow != null)
				{
					if (x > 2 && x < 6 + upArrow.getWidth() && y > upArrow.getHeight())
					{
						if (selected < itemCount - 1)
							selected++;
						if ((itemCount > visibleRows) && ((selected < scrollOffset) || (selected >= (scrollOffset + visibleRows)))
								&& scrollOffset < scrollRange - 1)
							scrollOffset++;
					}
				}

				if (downArrow != null)
				{
					if (x > 2 && x < 6 + downArrow.getWidth() && y < downArrow.getHeight())
					{
						if (selected > 0)
							selected--;
						if ((itemCount > visibleRows) && ((selected < scrollOffset) || (selected >= (scrollOffset + visibleRows)))
								&& scrollOffset > 0)
							scrollOffset--;
					}
				}
			}
			repaint();
		}
	}

	protected void keyRepeated(int keyCode)
	{
		// Holding a key repeats the press handling, so the selection keeps moving.
		keyPressed(keyCode);
	}

	/**
	 * Changes the menu's header with the specified text
	 */
	public final void setHeader(String title)
	{
		this.header = title;
		repaint();
	}

	/**
	 * Adds a new labels item
	 */
	public final void setItems(String[] newValues, String[] newLabels, Image[] newImages)
	{
		// A mismatched icon array rejects the whole call and leaves the previous items in place.
		if (newImages != null && newImages.length != newValues.length)
		{
			return;
		}

		values = null;
		labels = null;
		itemIcons = null;

		values = newValues;
		labels = newLabels;
		scrollOffset = 0;
		itemCount = newValues.length;
		// The selection is clamped to the last item, or to 0 for an empty list.
		if (selected >= itemCount)
			selected = Math.max(itemCount - 1, 0);
		checked = null;
		checked = new boolean[newValues.length];

		itemIcons = newImages;

		for (int i = 0; i < newValues.length; i++)
			checked[i] = false;

		listX = 2;
		listY = headerHeight + listX;
		listWidth = getWidth() - (2 * listX);
		// The list area excludes the bottom bar row (cursor height plus 1), one more pixel, the
		// header and the top and bottom margins.
		listHeight = getHeight() - (1 + GlyphTable.getCursorHeight()) - 1 - headerHeight - (2 * listX);

		rowHeight = (GlyphTable.getCursorHeight() << 1) + 6;

		int totalRows = listHeight / rowHeight;

		// Simulate a fixed size behavior
		rowHeight = listHeight / totalRows;

		visibleRows = (listHeight) / rowHeight;

		loadMarkedIcon();

		if (newValues.length > visibleRows)
		{
			// One scroll position exists per possible first row; 10 items with 6 visible give 5
			// positions, offsets 0 to 4.
			scrollRange = newValues.length - visibleRows + 1;
			loadScrollArrows();
		}
		else
		{
			scrollRange = 0;
			downArrow = upArrow = null;
		}
		repaint();
	}

	/**
	 * Sets the specified item to the specified check status
	 * 
	 * @param index
	 *           Item's index
	 * @param checkState
	 *           Check status
	 */
	public final void setChecked(int index, boolean checkState)
	{
		// Out-of-range indexes are ignored, but the screen still repaints.
		if (index >= 0 && index < checked.length)
			checked[index] = checkState;
		repaint();
	}

	/**
	 * Sets all items to specified check status
	 * 
	 * @param checkState
	 *           Check status
	 */
	public final void setAllChecked(boolean checkState)
	{
		for (int i = 0; i < checked.length; i++)
			checked[i] = checkState;
		repaint();
	}

	/**
	 * @return Array of checked status
	 */
	public final boolean[] getChecked()
	{
		// The live array is returned, so a caller's changes show up on the next paint.
		return (checked);
	}

	protected void paint(Graphics g)
	{
		drawHeader(g);

		if (header.compareTo("") != 0)
		{
			BarGraph headerText = new BarGraph(this.header, 0, (headerHeight - GlyphTable.getCursorHeight()) / 2, getWidth(), headerHeight,
					1);
			headerText.drawScrolled(g, 0);
		}

		boolean showNoResults = false;
		// When either array is missing or empty, localized string 186 is centred in place of the
		// rows.
		if (this.labels == null || this.values == null)
		{
			showNoResults = true;
		}
		else
		{
			showNoResults = (this.values.length == 0 || this.labels.length == 0);
		}
		if (showNoResults)
		{
			g.setColor(Theme.tileBorderColor);
			BarGraph strText = new BarGraph(LocalizedStrings.getString(186), 30,
					(getHeight() - GlyphTable.getCursorHeight()) / 2, getWidth() - 60, GlyphTable.getCursorHeight(), 1);
			strText.drawScrolled(g, 0);
		}
		// Arrays of different lengths draw no rows at all, only the bottom bar.
		if (showNoResults || labels.length != values.length)
		{
			drawBottomBar(g);
			return;
		}

		g.setColor(Theme.accentColor);
		g.setStrokeStyle(Graphics.SOLID);
		g.drawRect(listX, listY, listWidth, listHeight);

		if (scrollRange > 0 && downArrow != null && upArrow != null)
		{
			if (selected > 0)
				g.drawImage(upArrow, 4, 0, Graphics.TOP | Graphics.LEFT);
			if (selected < itemCount - 1)
				g.drawImage(downArrow, 4, upArrow.getHeight() - 8, Graphics.TOP | Graphics.LEFT);
		}

		int j = 1;

		// These bounds are kept in fields for pointerPressed.
		firstVisible = scrollRange > 0 ? scrollOffset : 0;
		lastVisible = scrollRange > 0 ? scrollOffset + visibleRows : labels.length;

		for (int i = firstVisible; i < lastVisible; i++)
		{

			if (i == selected)
			{
				g.setStrokeStyle(Graphics.SOLID);
				g.setColor(0xFF000000);
				// The black fill is one pixel larger than the focus fill drawn over it, leaving a
				// dark edge on the right and bottom of the selected row.
				g.fillRect(listX + 1, listY + 1 + (j - 1) * rowHeight, listWidth - 1, rowHeight - 1);
				g.setColor(Theme.focusedBorderColor);
				g.fillRect(listX + 1, listY + 1 + (j - 1) * rowHeight, listWidth - 2, rowHeight - 2);
			}

			// Label
			BarGraph strText = new BarGraph(labels[i], listX + 10, listY + 1 + (j - 1) * rowHeight + ((rowHeight / 2) - GlyphTable.getCursorHeight()) / 2, listWidth - 30, GlyphTable.getCursorHeight(), 1);
			strText.drawScrolled(g, 0);

			// Value
			String strVal = values[i];
			// The shown value ends at the first backslash; a leading backslash is skipped in
			// favour of the next one. For "5$\note", p is 2 and the prefix "5$" loses its trailing
			// '$', leaving "5".
			int p = strVal.indexOf("\\");
			if (p == -1)
			{
				p = strVal.length();
			}
			else if (p == 0)
			{
				p = strVal.indexOf("\\", 1);
				if (p == -1)
					p = strVal.length();
			}
			String strShown = strVal.substring(0, p);
			int numDigits = strShown.length();
			String numValue = "";

			if (values[i].length() > numDigits)
			{
				numValue = values[i].substring(0, numDigits);
				if (numValue.endsWith("$"))
					numValue = numValue.substring(0, numValue.length() - 1);
			}
			else
			{
				numValue = values[i];
			}
			strText = new BarGraph(numValue, listX + 15, listY + (j - 1) * rowHeight + rowHeight / 2 + (rowHeight / 2 - GlyphTable.getCursorHeight()) / 2, listWidth - 35, GlyphTable.getCursorHeight(), 0);
			strText.drawScrolled(g, 0);

			// A separator goes under every row except the last visible one while scrolling.
			if (i < lastVisible - 1 || scrollRange <= 0)
			{
				g.setColor(Theme.accentDarkColor);
				g.drawLine(listX, listY + j * rowHeight, listWidth, listY + j * rowHeight);
			}

			int markShown = 0;
			// The check mark sits at the right edge; when it is drawn, the item icon is shifted
			// left of it.
			if (checked[i] && markedIcon != null)
			{
				g.drawImage(markedIcon, (listWidth + (2 * listX)) - (markedIcon.getWidth() + 5), listY + ((j - 1) * rowHeight) + (5), Graphics.TOP | Graphics.LEFT);
				markShown = 1;
			}

			if (itemIcons != null && itemIcons[i] != null)
			{
				if (markShown != 0)
					g.drawImage(itemIcons[i], ((listWidth + (2 * listX)) - ((itemIcons[i].getWidth() + markedIcon.getWidth() + 1) + 5)), listY + ((j - 1) * rowHeight) + (1) + (5), Graphics.TOP | Graphics.LEFT);
				else
					g.drawImage(itemIcons[i], (listWidth + (2 * listX)) - (itemIcons[i].getWidth()) + 1 - 5, listY + ((j - 1) * rowHeight) + (1) + 5, Graphics.TOP | Graphics.LEFT);
			}

			j++;
		}
		drawBottomBar(g);
	}

	/**
	 * @return Returns the number of items in the list
	 */
	public final int getItemCount()
	{
		return (values != null ? values.length : 0);
	}

	/**
	 * @return Returns the selected item
	 */
	public final String getSelectedValue()
	{
		if (values != null && selected >= 0
				&& selected < values.length && values.length > 0)
			return (values[selected]);

		return "";
	}

	/** Loads scroll indicator images */
	private boolean loadScrollArrows()
	{
		downArrow = null;
		upArrow = null;

		try
		{
			downArrow = Image.createImage("/images/down.png");
			upArrow = Image.createImage("/images/up.png");

		}
		catch (IOException e)
		{
			e.printStackTrace();
			return (false);
		}

		return (true);
	}

	/** Loads check mark image */
	private boolean loadMarkedIcon()
	{
		// The mark is reloaded on every setItems; if loading fails it stays null and checked rows
		// show no mark.
		markedIcon = null;

		try
		{
			markedIcon = Image.createImage("/images/marked.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return (false);
		}

		return (true);
	}

	/**
	 * @return Returns number of values
	 */
	public final int getValueCount()
	{
		return (values != null ? values.length : 0);
	}
}
