package unnamed;

import java.io.IOException;

import LanreVik.Theme;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollBar extends Widget implements CommandListener {
	/**
	 * Implements a rounded rectangular bar containing
	 * a horizontal bar as 'scroll thumb'
	 */
	private int maxScroll;
	/**
	 * scrollOffset counts pixels scrolled down. scrollBy refuses further downward steps once it
	 * reaches maxScroll.
	 */
	private int thumbHeight;
	private int scrollOffset = 0;
	private boolean scrollable = false;
	private ScrollItem upButton;
	private ScrollItem downButton;
	private int scrollStep = 10;
	private boolean loadImages = true;
	
	public final void setLoadImages(boolean value) {
		loadImages = value;
	}
	
	public ScrollBar() {
		setVisible(false);
		setNavigable(false);
		upButton = new ScrollItem();
		downButton = new ScrollItem();
		upButton.setVisible(false);
		downButton.setVisible(false);
		upButton.setNavigable(false);
		downButton.setNavigable(false);
		addChild(upButton);
		addChild(downButton);
		upButton.setListener(this);
		downButton.setListener(this);
	}
	
	/**
	 * maxValue must be positive; zero throws ArithmeticException. Example: bar height 100 with
	 * 10-pixel buttons gives an 80-pixel track. A range of 200 gives a thumb of 80*100/200 = 40,
	 * which is scrollable. A range of 100 gives 80, which is not.
	 */
	public final void setRange(int maxValue) {
		// maxValue is where the last thing rests
		maxScroll = maxValue;
		// thumb height is proportional to the visible part of the range
		thumbHeight = (getBounds().getHeight() - 2*upButton.getBounds().getHeight()) * getBounds().getHeight() / maxScroll;
		// if thumb height is bigger than available room,
		// set scrolling to false
		scrollable = thumbHeight < getBounds().getHeight() - 2*upButton.getBounds().getHeight();
		if(scrollable)
			setLayout(new RoundedFrame(Theme.labelMutedColor));
		else
			setLayout(null);
		upButton.setEnabled(scrollable);
		downButton.setEnabled(scrollable);
		
		// With a second row present, one step moves by that row's height; otherwise it stays 10
		// pixels.
		if(parent.getChildCount() > 2) {
			scrollStep = parent.getChild(2).getBounds().getHeight();
		}
	}

	public final void paintContent(Graphics g, boolean selected) {
		if (scrollable)
		{
			g.setColor(0xFFFFFFFF);
			g.fillRect(1, 1, getBounds().getWidth() - 2 , getBounds().getHeight() - 2);
			
			g.setColor(Theme.tileShadowColor);
			// The thumb top is the offset scaled onto the track. For example, offset 50 of 200 on
			// an 80-pixel track with 10-pixel buttons gives 10 + 20 + 1 = 31.
			g.fillRect(2, upButton.getBounds().getHeight() + scrollOffset*(getBounds().getHeight() - 2*upButton.getBounds().getHeight())/maxScroll +1,
					              getBounds().getWidth() - 4,  thumbHeight);
		}
	}

	/**
	 * Scrolls down by however far the child's bottom plus gap passes the bar's bottom; otherwise
	 * it scrolls up until the child's top clears the bar top, gap and inset.
	 */
	final void scrollToChild(Widget child) {
		// the scroll bar itself is never scrolled into view
		if (child instanceof ScrollBar) {
			return;
		}
		int amount;
		if ((amount = child.getBounds().getY()
				+ child.getBounds().getHeight()
				+ Theme.gapSize
				- (getBounds().getHeight() + getBounds().getY())) > 0) {
			scrollBy(amount);
		} else {
			// index stays above 1, so stepping back never reaches child 0.
			int index;
			// step back over up to two preceding items that are
			// enabled and navigable but not visible
			if ((index = child.getIndexInParent()) > 1
					&& child.parent.getChild(index - 1).isEnabled()
					&& !child.parent.getChild(index - 1).isVisible()
					&& child.parent.getChild(index - 1).isNavigable()) {
				child = child.parent.getChild(index - 1);
				if (--index > 1
						&& child.parent.getChild(index - 1).isEnabled()
						&& !child.parent.getChild(index - 1).isVisible()
						&& child.parent.getChild(index - 1).isNavigable()) {
					child = child.parent.getChild(index - 1);
				}
			}
			// scroll upward by the height to show hidden part
			// of previous item

			if ((amount = getBounds().getY() + Theme.gapSize +
					parent.getInsets().top - child.getBounds().getY()) > 0) {
				// The upward amount is not limited to scrollOffset here, so the offset may become
				// negative.
				scrollBy(-amount);
			}
		}
	}
	
	/**
	 * Upward steps at offset 0 or below become -scrollOffset, moving by 0 or back to 0. Only
	 * navigable children move, and the bar itself was made non-navigable.
	 */
	public final void scrollBy(int pixels) {
		if(scrollOffset <= 0 && pixels < 0)
			pixels = -scrollOffset;
		if(scrollOffset >= maxScroll && pixels > 0)
			return;
		scrollOffset += pixels;
		for(int i = 0; i < parent.getChildCount(); i++)
			if(parent.getChild(i).isNavigable())
				parent.getChild(i).setPosition(parent.getChild(i).getBounds().getX(), parent.getChild(i).getBounds().getY() - pixels);
	}
	
	public final void onActivated() {
		parent.onActivated();
	}
	
	public final void onKeyEvent(int keyCode, int gameAction) {
	}
	/**
	 * The lower half steps down; the upper half steps up by at most scrollOffset.
	 */
	public final void onPointerPressed(int y) {
		if (scrollable) {
			// if pressing the lower half scroll down
			if (y > getBounds().getHeight() / 2) {
				scrollBy(scrollStep);
			}
			// if pressing the upper half scroll up
			else {
				// only scroll up if there is something disappeared
				if (scrollOffset > 0) {
					scrollBy(-(scrollOffset > scrollStep ? scrollStep
							: scrollOffset));
				}
			}
		}
	}
	public final String getTitle() {
		return "";
	}
	/**
	 * If an image fails to load, the trace is printed and the buttons stay without icons.
	 */
	public final void onAttached() {
		if (loadImages) {
			try {
				upButton.setIcon(Image.createImage("/images/u.png"));
				downButton.setIcon(Image.createImage("/images/d.png"));
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	public final void onBoundsChanged() {
		// Buttons are square, one pixel inside each side of the bar.
		upButton.setSize(getBounds().getWidth() - 2, getBounds().getWidth() - 2);
		downButton.setSize(getBounds().getWidth() - 2, getBounds().getWidth() - 2);
		upButton.setPosition(1, 1);
		downButton.setPosition(1, getBounds().getHeight() - downButton.getBounds().getHeight() -1);		
	}
	public final void onCommand(ScrollItem source) {
		if (source == downButton)
		{
			scrollBy(scrollStep);
		}
		else if (source == upButton)
		{
			if (scrollOffset > 0) {
				scrollBy(-(scrollOffset > scrollStep ? scrollStep
						: scrollOffset));
			} else {
				// Restores a negative offset: children moved by -scrollOffset in total, so adding
				// it back returns them to their unscrolled place at offset 0.
				int previousOffset = scrollOffset;
				scrollOffset = 0;
				for (int i = 0; i < parent.getChildCount(); i++) {
					if (parent.getChild(i).isNavigable()) {
						parent.getChild(i).setPosition(
								parent.getChild(i).getBounds().getX(),
								parent.getChild(i).getBounds().getY() + previousOffset);
					}
				}
			}
		}
	}
	
}
