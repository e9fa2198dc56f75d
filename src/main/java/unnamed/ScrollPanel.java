package unnamed;

import LanreVik.Theme;
import javax.microedition.lcdui.Graphics;

public final class ScrollPanel extends Widget implements ChildChangeListener {
	/**
	 * Panel that draws a rounded frame
	 * around its children and scrolls
	 * them with a ScrollBar
	 */
	private ScrollBar scrollBar;
	private ChildChangeListener listener;	
	private int visibleRows;
	private boolean drawBorder = true;
	
	public final void setDrawBorder(boolean value) {
		drawBorder = value;
	}
	
	public final void setVisibleRows(int value) {
		visibleRows = value;
	}
	
	/**
	 * Height of the given number of rows: the insets plus rows times the height of child 1, the
	 * first row after the scroll bar. For example, insets 2 and 2 with 15-pixel rows and 6 rows give 94. With no
	 * rows, one cursor height is used.
	 */
	public final int rowsHeight(int rows)
	{
		int offs = this.getInsets().top + this.getInsets().bottom;
		if (this.getChildCount() > 1) {
			return offs + this.getChild(1).getBounds().getHeight() * rows;
		}
		return offs + GlyphTable.getCursorHeight();
	}
	
	public final void setListener(ChildChangeListener listener) {
		this.listener = listener;
	}

	public ScrollPanel() {
		setLayout(new RoundedFrame());
		this.scrollBar = new ScrollBar();
		this.setComplete(true);
		addChild(scrollBar);
	}

	public final void paintContent(Graphics g, boolean selected) {
		if (drawBorder) {
			g.setColor(0xFF000000);
			g.fillRoundRect(1, 1, this.getBounds().getWidth() - 2,
					this.getBounds().getHeight() - 2, Theme.cornerRadius, Theme.cornerRadius);
		}
		g.setColor(Theme.headerDimColor);
		g.fillRoundRect(2, 2, this.getBounds().getWidth() - 3,
				this.getBounds().getHeight() - 3, Theme.cornerRadius, Theme.cornerRadius);
	}

	public final void onKeyEvent(int key, int gameAction) {
	}

	public final void onPointerPressed(int y) {
	}

	public final String getTitle() {
		return "";
	}

	/**
	 * Forwards only when a listener has been set.
	 */
	public final void onChildChanged(Widget child) {
		if (listener != null) {
			listener.onChildChanged(child);
		}
	}

	/**
	 * Width leaves room for the parent's scroll bar and insets. Height comes from visibleRows, so
	 * setVisibleRows must be called before attaching.
	 */
	public final void onAttached() {
		int reserved = 0;
		ScrollBar scrollbar = this.getScrollBar();
		if( scrollbar != null )
		{
			reserved = scrollbar.getBounds().getWidth() + parent.getInsets().left + parent.getInsets().right;
		}
		setSize(parent.getBounds().getWidth() - reserved, rowsHeight(visibleRows));
	}

	/**
	 * Rows are stacked from the top inset, and rowTop ends as the total content height, which
	 * becomes the scroll range.
	 */
	public final void onBoundsChanged() {
		int barWidth = GlyphTable.getCursorHeight() + this.getInsets().left;
		int rowTop = this.getInsets().top;
		for (int i = 1; i < this.getChildCount(); i++) {
			this.getChild(i).setSize(
					this.getBounds().getWidth() - this.getInsets().left - this.getInsets().right - barWidth,
					this.getChild(i).getBounds().getHeight());
			this.getChild(i).setPosition(
					navMode == 0 ? this.getInsets().left : barWidth
							+ this.getInsets().left, rowTop);
			rowTop += this.getChild(i).getBounds().getHeight();
		}
		// In navMode 0 the bar sits on the right; otherwise it sits on the left and the rows are
		// shifted right by its width.
		if (navMode == 0) {
			this.scrollBar.setPosition(this.getBounds().getWidth() - barWidth - 1, 1);
		} else {
			this.scrollBar.setPosition(1, 1);
		}

		this.scrollBar.setSize(barWidth, this.getBounds().getHeight() - 2);
		this.scrollBar.setRange(rowTop);
	}
}
