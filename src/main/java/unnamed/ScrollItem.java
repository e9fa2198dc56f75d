/*
 * Implements a button widget: a rounded tile with a BarGraph text label and an optional centred
 * icon, which calls its CommandListener on FIRE. A pointer press calls the listener only when the
 * delay is off. It also sets pressed and restarts a timer that runs ResetTask every 200 ms, and
 * paintContent draws the pressed look while the flag is set. setText and onBoundsChanged rebuild
 * the label from the current bounds, and onAttached sizes the widget from the text length.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollItem extends Widget
{
	private String text = "";

	private Image icon;

	private CommandListener listener;

	private boolean delayCommand = true;

	Timer timer;

	private BarGraph label;

	private boolean autoLayout = true;

	boolean pressed = false;

	/**
	 * After this call, pointer presses call the listener directly instead of leaving the command
	 * delayed.
	 */
	public final void disableClick(boolean flag)
	{
		this.delayCommand = false;
	}

	public final void setIcon(Image icon)
	{
		this.icon = icon;
	}

	public final void setListener(CommandListener cmdListener)
	{
		this.listener = cmdListener;
	}

	public final String getTitle()
	{
		return this.text;
	}

	public final void setText(String text)
	{
		this.text = text;

		// The label spans from the left inset to the width minus the right inset and is centred
		// vertically; it uses the bounds at this moment, so onBoundsChanged rebuilds it later.
		this.label = new BarGraph(text, this.getInsets().left, (this.getBounds().getHeight() - GlyphTable.getCursorHeight()) / 2, this.getBounds().getWidth() - this.getInsets().right, GlyphTable.getCursorHeight(), 0);
	}

	public ScrollItem()
	{
		this.setLayout(new RoundFocusBorder());
	}

	public final void paintContent(Graphics g, boolean focus)
	{
		// When pressed, a black tile gets a tileShadowColor fill offset by one pixel; otherwise a
		// black tile sits under a fill of pressedTileColor when focused or pressedTextColor when
		// not.
		if (this.pressed)
		{
			g.setColor(0);

			g.fillRoundRect(1, 1, this.getBounds().getWidth() - 2, this.getBounds().getHeight() - 2, LanreVik.Theme.cornerRadius / 2, LanreVik.Theme.cornerRadius / 2);

			g.setColor(LanreVik.Theme.tileShadowColor);

			g.fillRoundRect(2, 2, this.getBounds().getWidth() - 3, this.getBounds().getHeight() - 3, LanreVik.Theme.cornerRadius / 2, LanreVik.Theme.cornerRadius / 2);
		}
		else
		{
			g.setColor(0x000000);

			g.fillRoundRect(1, 1, this.getBounds().getWidth() - 2, this.getBounds().getHeight() - 2, LanreVik.Theme.cornerRadius / 2, LanreVik.Theme.cornerRadius / 2);

			g.setColor(focus ? LanreVik.Theme.pressedTileColor : LanreVik.Theme.pressedTextColor);

			g.fillRoundRect(1, 1, this.getBounds().getWidth() - 3, this.getBounds().getHeight() - 3, LanreVik.Theme.cornerRadius / 2, LanreVik.Theme.cornerRadius / 2);
		}

		if (this.label != null)
		{
			this.label.drawScrolled(g, 0);
		}

		if (this.icon != null)
		{
			g.drawImage(this.icon, (this.getBounds().getWidth() - this.icon.getWidth()) / 2, (this.getBounds().getHeight() - this.icon.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
		}
	}

	public final void onKeyEvent(int i, int action)
	{
		// Only FIRE triggers the command.
		if (this.listener != null && action == Canvas.FIRE)
		{
			this.listener.onCommand(this);
		}
	}

	public final void onPointerPressed(int i)
	{
		// With the delay on, which is the default, this method does not call the listener.
		if (this.isEnabled() && !this.delayCommand)
		{
			if (this.listener != null)
			{
				this.listener.onCommand(this);
			}
		}

		// Show the pressed look until the reset task clears it
		this.pressed = true;
		this.restartTimer();
	}

	/**
	 * Cancels any earlier timer first so only one reset task runs at a time; synchronized keeps
	 * the cancel and the replace together.
	 */
	private synchronized void restartTimer()
	{
		if (this.timer != null)
		{
			this.timer.cancel();
			this.timer = null;
		}

		ResetTask task = new ResetTask(this);
		this.timer = new Timer();
		this.timer.schedule(task, 200L, 200L);
	}

	public final boolean hasSameText(ScrollItem obj)
	{
		return obj.text.compareTo(this.text) == 0;
	}

	public final void onAttached()
	{
		// Width is an estimate: 5 characters at average width 6 plus insets 2 and 2 gives 34. It
		// never drops below the height, so short labels are at least square.
		int i = this.text.length() * GlyphTable.getAverageWidth() + this.getInsets().left + this.getInsets().right;

		if (i < GlyphTable.getCursorHeight() + this.getInsets().bottom + this.getInsets().top)
		{
			i = GlyphTable.getCursorHeight() + this.getInsets().bottom + this.getInsets().top;
		}

		setSize(i, this.getInsets().bottom + this.getInsets().top + GlyphTable.getCursorHeight());
	}

	public final void onBoundsChanged()
	{
		if (this.autoLayout && this.text.length() > 0)
		{
			this.label = new BarGraph(this.text, this.getInsets().left, (this.getBounds().getHeight() - GlyphTable.getCursorHeight()) / 2, this.getBounds().getWidth() - this.getInsets().right, GlyphTable.getCursorHeight(), 0);
		}
	}

	static boolean isCommandDelayed(ScrollItem item)
	{
		return item.delayCommand;
	}

	static CommandListener getListener(ScrollItem item)
	{
		return item.listener;
	}
}
