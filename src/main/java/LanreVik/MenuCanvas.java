package LanreVik;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.BarGraph;
import unnamed.GlyphTable;

/**
 * Canvas with a header bar, a two-soft-key bottom bar and a pop-up menu over the bottom-right.
 * Subclasses draw it from paint() and send input through handleKey/handlePointer.
 */
public class MenuCanvas extends Canvas {

	private FormListener listener;

	protected int headerHeight;

	/** Soft Keys */
	private BarGraph leftSoftKey, rightSoftKey;
	private boolean rightKeyEnabled = true;
	private boolean leftKeyEnabled = true;

	private Vector menuItems;
	private boolean menuOpen = false;
	/**
	 * Only ever grows. Removing an item never narrows the menu again.
	 */
	private int maxLabelLength = 0;
	private int menuSelection = 0;
	private int menuWidth = 0;

	/**
	 * Items are Points: x is the label's string id, y the id given to ControlSelectMenu. Items are
	 * unique by y. Adding an item whose id is already present does nothing.
	 */
	public final void addMenuItem(Point item) {
		// dont add if already exists
		for (int i = 0; i < menuItems.size(); i++) {
			if (((Point) menuItems
					.elementAt(i)).getY() == item.getY())
				return;
		}
		menuItems.addElement(item);
		if (LocalizedStrings.getString(item.getX()).length() > maxLabelLength)
			maxLabelLength = LocalizedStrings
					.getString(item.getX()).length();
	}

	public final void removeMenuItem(Point item) {
		// Removes every entry whose id matches the given item's id.
		for (int i = 0; i < menuItems.size(); i++) {
			if (((Point) menuItems
					.elementAt(i)).getY() == item.getY()) {
				menuItems.removeElementAt(i);
			}
		}
		return;
	}

	public final void disableLeftKey(boolean on) {
		leftKeyEnabled = false;
	}

	public final void disableRightKey(boolean on) {
		rightKeyEnabled = false;
	}

	public MenuCanvas() {
		menuItems = new Vector();
		setFullScreenMode(true);
		// calculate display metrics

		headerHeight = 2 * GlyphTable.getCursorHeight();

	}

	/** set listener for menu canvas callback */
	public final void setListener(FormListener listener) {
		this.listener = listener;
	}

	protected final void fireFrameChoice(int n, MenuCanvas display) {
		if (listener != null)
			listener.ControlPresentFrameChoice(n, display);
	}

	/* Draws Header */
	protected final void drawHeader(Graphics g) {
		// calculate display metrics

		headerHeight = 2 * GlyphTable.getCursorHeight();

		// background and header bar
		g.setColor(Theme.tileFillColor);
		// Clears the whole screen, so drawHeader must run before anything else is drawn.
		g.fillRect(0, 0, getWidth(), getHeight());
			
		g.setColor(Theme.tileShadowColor);
		g.fillRect(0, 0, getWidth(), headerHeight);
		g.setColor(Theme.labelMutedColor);
		g.drawLine(0, headerHeight, getWidth(), headerHeight);
	}

	/* draw soft keys and the open menu */
	protected final void drawBottomBar(Graphics g) {
		// Half the screen minus 4, widened to fit the longest label. Example: width 176 gives 84;
		// a 20-char label at average width 6 needs 124.
		menuWidth = getWidth() / 2 - 4;
		if (maxLabelLength * GlyphTable.getAverageWidth() + 4 > menuWidth)
			menuWidth = maxLabelLength * GlyphTable.getAverageWidth() + 4;

		// Soft keys are rebuilt on every paint, so the left label follows Settings.pinRequired without
		// an explicit refresh.
		leftSoftKey = new BarGraph(LocalizedStrings
				.getString(Settings.pinRequired==0 ? 223
						: 168), 0, getHeight()
				- GlyphTable.getCursorHeight() - 1, getWidth() / 2,
				GlyphTable.getCursorHeight(), 0);
		rightSoftKey = new BarGraph(LocalizedStrings
				.getString(169), getWidth() / 2, getHeight()
				- GlyphTable.getCursorHeight() - 1, getWidth() / 2,
				GlyphTable.getCursorHeight(), 0);

        g.setColor(Theme.tileShadowColor );
        g.fillRect(0, getHeight() - GlyphTable.getCursorHeight() - 2,
                 getWidth(), GlyphTable.getCursorHeight() + 2 );

		// fill in softkeybutton labels
		if (leftKeyEnabled) {
			leftSoftKey.drawScrolled(g, 0);
		}
		// rightSoftKey
		if (rightKeyEnabled) {
			rightSoftKey.drawScrolled(g, 0);
		}
		// horizontal line
		g.setColor(Theme.labelMutedColor);
		g.drawLine(0, getHeight() - GlyphTable.getCursorHeight() - 1,
				getWidth(), getHeight()- GlyphTable.getCursorHeight() - 1);
		// vertical line
		g.setColor(Theme.tileFillColor);
		g.drawLine(getWidth() / 2, getHeight() - GlyphTable.getCursorHeight() - 1,
				getWidth() / 2, getHeight());
		// draw the menu if open
		int menuItemHeight = GlyphTable
				.getCursorHeight() + 10;
		if (menuOpen) {
            g.setColor(Theme.tileShadowColor );
            // Menu sits right-aligned, directly above the bottom bar. With height 220, cursor
            // height 14 (item height 24) and 3 items, its top is 220 - 96 - 6 = 118.
            g.fillRect(	getWidth() - menuWidth - 4,
    					getHeight()- menuItemHeight * (menuItems.size() + 1) - 6,
    					menuWidth + 4, menuItemHeight * menuItems.size() + 4);
			for (int i = 0; i < menuItems.size(); i++) {
				if (i == menuSelection) {
					g.setColor(Theme.labelMutedColor);
					// The highlight is 4px taller than the item, and handlePointer hit-tests the
					// same box.
					g.fillRect( 
							getWidth() - menuWidth - 4, 
							getHeight() - menuItemHeight * (menuItems.size() + 1) - 6 + i * menuItemHeight, 
							menuWidth + 4, 
     		        			menuItemHeight + 4);
				}
				BarGraph menuText = new BarGraph(
						LocalizedStrings.getString(((Point)menuItems.elementAt(i)).getX()),
						getWidth() - menuWidth - 2,
						getHeight() - menuItemHeight * (menuItems.size() + 1) - 2 + i
								* menuItemHeight, menuWidth,
						menuItemHeight, false);
				menuText.drawScrolled(g, 0);
			}
		}
	}

	/**
	 * filter and handle key events
	 * 
	 * @param keyCode
	 */
	protected final boolean handleKey(int keyCode) {
		// left softkey = backbutton
		if (!(LanreVik.plat.startsWith("Moto") && (keyCode == -6 || keyCode == -11)) && (keyCode == -6 || keyCode == -11)
				|| LanreVik.plat.startsWith("Moto") && keyCode == -10) {
			// With no listener the back key is not consumed and the method falls through to return
			// true.
			if (listener != null) {
				listener.ControkBack(this);
				menuOpen = false;
				return false;
			}
		} else if ((!LanreVik.plat.startsWith("Moto") && (keyCode == -7))
				|| LanreVik.plat.startsWith("Moto") && (keyCode == -6 || keyCode == -11)) {
			// The key only toggles the menu when it is enabled and has items. Otherwise it passes
			// on.
			if (rightKeyEnabled && menuItems.size() > 0) {
				menuOpen = !menuOpen;
				repaint();
				return false;
			}
			return true;
		} else if (menuOpen) {
			// navigate the open menu
			int action = getGameAction(keyCode);
			if (action == KEY_NUM2 || action == UP) {
				if (menuSelection > 0)
					menuSelection--;
				repaint();
				return false;
			} else if (action == KEY_NUM8 || action == DOWN) {
				if (menuSelection < menuItems.size() - 1) {
					menuSelection++;
				}
				repaint();
				return false;
			} else if (action == FIRE) {
				if (listener != null) {
					listener.ControlSelectMenu(this, ((Point) menuItems.elementAt(menuSelection)).getY());
				}
				// Choosing an item closes the menu and resets the selection to the first row.
				menuOpen = false;
				menuSelection = 0;
				return false;
			}
		}
		return true;
	}

	/**
	 * filter and handle pointer events
	 * 
	 * @param x
	 * @param y
	 */
	protected final boolean handlePointer(int x, int y) {
		// A tap on the bottom bar is always consumed. An x exactly at mid-width does neither
		// action.
		if (y > getHeight() - GlyphTable.getCursorHeight() - 1) {
			if (x < getWidth() / 2) {
				listener.ControkBack(this);
				menuOpen = false;
			} else if (x > getWidth() / 2 && rightKeyEnabled && menuItems.size() > 0) {
				menuOpen = !menuOpen;
				repaint();
			}
			return false;
		}
		if (menuOpen) {
			int menuItemHeight = GlyphTable
					.getCursorHeight() + 10;
			for (int i = 0; i < menuItems.size(); i++) {
				// Same box as the highlight rectangle drawn in drawBottomBar.
				if (x > getWidth() - menuWidth - 4
						&& y > getHeight() - menuItemHeight
								* (menuItems.size() + 1) - 6 + i
								* menuItemHeight
						&& x < getWidth() - menuWidth - 4 + menuWidth
								+ 4
						&& y < getHeight() - menuItemHeight
								* (menuItems.size() + 1) - 6 + i
								* menuItemHeight + menuItemHeight
								+ 4) {
					// item select...
					if (menuSelection == i) {
						if (listener != null)
							listener.ControlSelectMenu(this, ((Point) menuItems
									.elementAt(menuSelection)).getY());
						menuOpen = false;
						menuSelection = 0;
						return false;
					}
					// if not, set the selection
					menuSelection = i;
					repaint();
					return false;
				}
			}
			// menu dismiss
			menuOpen = false;
			repaint();
			return false;
		}
		return true;
	}

	// event handlers
	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void paint(Graphics g) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

}
