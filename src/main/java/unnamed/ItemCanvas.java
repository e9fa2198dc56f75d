/*
 * Full-screen canvas base that keeps its widgets in one OverlayPanel, flows navigable widgets into
 * rows as they are added, and reserves a header band two text lines high. A 6-pixel scroll bar, an
 * on-screen keyboard at the bottom and a hidden key button are added first. Keys and taps go to
 * the panel, drags scroll the scroll bar, and each handled event repaints. Widget.navMode is set
 * from the language: 0 flows from the left with the bar on the right, and 1 mirrors this.
 */
package unnamed;

import LanreVik.LocalizedStrings;
import LanreVik.LanreVik;
import LanreVik.Theme;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ItemCanvas extends Canvas {
    private OverlayPanel items;
    /**
     * Y of the previous drag event, or -1 when no drag is in progress.
     */
    private int dragStart;
    private int headerHeight;
    private BarGraph messageLabel;
    private ScrollBar scrollBar;
    protected KeyboardForm keyboard;
    private ScrollItem keyButton;
    private boolean exitBlocked;
    /**
     * Last navigable widget placed by addItem, used as the anchor for the next one.
     */
    private Widget lastItem;

    public final void blockExit(boolean blocked) {
        this.exitBlocked = blocked;
    }

    public final void showMessage(String message) {
        // Centers one text line in the header. For example, a line height of 12 gives a header of
        // 24 and a top of (24 - 12) / 2 = 6.
        int top = (this.headerHeight - GlyphTable.getCursorHeight()) / 2;
        this.messageLabel = new BarGraph(message, 0, top, this.getWidth(), this.headerHeight, 0);
    }

    public final void forwardToEditors(CommandHandler handler) {
        for (int index = 0; index < this.items.getChildCount(); ++index) {
            if (this.items.getChild(index) instanceof RadioButtonItem) {
                ((RadioButtonItem) this.items.getChild(index)).setListener(handler);
            }
        }
    }

    /**
     * The key button is skipped so it keeps the panel as its listener.
     */
    public final void forwardToSelectors(CommandListener listener) {
        for (int index = 0; index < this.items.getChildCount(); ++index) {
            if (this.items.getChild(index) instanceof ScrollItem
                    && this.items.getChild(index) != this.keyButton) {
                ((ScrollItem) this.items.getChild(index)).setListener(listener);
            }
        }
    }

    public final void forwardToHandlers(ActionListener listener) {
        for (int index = 0; index < this.items.getChildCount(); ++index) {
            if (this.items.getChild(index) instanceof CheckBoxItem) {
                ((CheckBoxItem) this.items.getChild(index)).setListener(listener);
            }
        }
    }

    public ItemCanvas() {
        this.dragStart = -1;
        this.exitBlocked = false;
        this.lastItem = null;
        this.setFullScreenMode(true);
        // Layout direction and focus are static Widget state, so each new canvas resets them.
        Widget.navMode = LocalizedStrings.isSecondLanguage();
        Widget.activeWidget = null;
        this.items = new OverlayPanel(this);
        this.items.setLayout(new SpacerItem());
        this.items.setSize(this.getWidth(), this.getHeight());
        this.scrollBar = new ScrollBar();
        this.headerHeight = 2 * GlyphTable.getCursorHeight();
        if (Widget.navMode == 0) {
            this.scrollBar.setPosition(this.getWidth() - 6, this.headerHeight);
        } else {
            this.scrollBar.setPosition(0, this.headerHeight);
        }

        this.keyboard = new KeyboardForm();
        this.keyboard.setVisible(false);
        // Integer division applies, so a width of 240 gives 240 * 5 / 11 + 2 = 111.
        int keyboardHeight = this.getWidth() * 5 / 11 + 2;
        this.keyboard.setSize(this.getWidth(), keyboardHeight);
        this.keyboard.setPosition(0, this.getHeight() - keyboardHeight);
        // The scroll bar is sized before any content is added, because addItem subtracts its
        // width.
        this.scrollBar.setSize(6, this.getHeight() - this.headerHeight);
        if (Widget.navMode == 0) {
            this.scrollBar.setPosition(this.getWidth() - 6, this.headerHeight);
        } else {
            this.scrollBar.setPosition(0, this.headerHeight);
        }

        this.scrollBar.setLoadImages(false);
        this.addItem(this.scrollBar);
        this.addItem(this.keyboard);
        this.keyButton = new ScrollItem();
        this.keyButton.setVisible(false);
        this.keyButton.disableClick(false);
        this.keyButton.setNavigable(false);
        this.keyButton.setEnabled(false);

        try {
            this.keyButton.setIcon(Image.createImage("/images/key.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.addItem(this.keyButton);
        this.keyButton.setListener(this.items);
        this.keyButton.setSize(40, 30);
    }

    /**
     * Positions each navigable item after the previously placed one, which lastItem holds here.
     * Non-navigable items are added without positioning. Every call resets dragStart.
     */
    public final void addItem(Widget item) {
        this.items.addChild(item);
        if (item.isNavigable()) {
            int x = 0;
            int y = 0;
            // Available row width is the canvas width minus the panel's side insets and the scroll
            // bar width, and wider items are narrowed to it. A TextItem also grows by one line
            // height per whole multiple of that width, plus 1. For example, width 450, height 20,
            // available 200 and line height 12 give 20 + 12 * 2 + 1 = 45. Other types than the two
            // below keep their size.
            if (item.getBounds().getWidth() > this.getWidth() - this.items.getInsets().right - this.items.getInsets().left - this.scrollBar.getBounds().getWidth()) {
                if (item instanceof TextItem) {
                    item.setSize(this.getWidth() - this.items.getInsets().right - this.items.getInsets().left - this.scrollBar.getBounds().getWidth(), item.getBounds().getHeight() + (GlyphTable.getCursorHeight() * (item.getBounds().getWidth() / (this.getWidth() - this.items.getInsets().right - this.items.getInsets().left - this.scrollBar.getBounds().getWidth())) + 1));
                } else if (item instanceof RadioButtonItem) {
                    item.setSize(this.getWidth() - this.items.getInsets().right - this.items.getInsets().left - this.scrollBar.getBounds().getWidth(), item.getBounds().getHeight());
                }
            }

            // The first item goes just under the header plus one gap, at the left edge, or at the
            // right edge in navMode 1.
            if (this.lastItem == null) {
                y = this.items.getInsets().top + this.headerHeight + Theme.gapSize;
                if (Widget.navMode == 0) {
                    x = this.items.getInsets().left;
                } else {
                    x = this.getWidth() - this.items.getInsets().right - item.getBounds().getWidth();
                }
            } else if (this.lastItem.isComplete()) {
                y = this.lastItem.getBounds().getY() + this.lastItem.getBounds().getHeight() + Theme.gapSize * (this.lastItem.isFocusLocked() ? 3 : 1);
                if (Widget.navMode == 0) {
                    x = this.items.getInsets().left;
                } else {
                    x = this.getWidth() - this.items.getInsets().right - item.getBounds().getWidth();
                }
            } else {
                y = this.lastItem.getBounds().getY();
                if (Widget.navMode == 0) {
                    x = this.lastItem.getBounds().getX() + this.lastItem.getBounds().getWidth() + Theme.gapSize;
                } else {
                    x = this.lastItem.getBounds().getX() - item.getBounds().getWidth() - Theme.gapSize;
                }
            }

            // If the chosen spot would run into the scroll bar, the item moves down by the
            // previous item's height plus a gap and restarts at the row edge.
            if (this.lastItem != null && (Widget.navMode == 0 && x + item.getBounds().getWidth() + this.scrollBar.getBounds().getWidth() > this.getWidth() || Widget.navMode == 1 && x < this.scrollBar.getBounds().getWidth())) {
                y += Theme.gapSize + this.lastItem.getBounds().getHeight();
                if (Widget.navMode == 0) {
                    x = this.items.getInsets().left;
                } else {
                    x = this.getWidth() - item.getBounds().getWidth() - this.items.getInsets().right;
                }
            }

            item.setPosition(x, y);
            if (item instanceof TextField) {
                ((TextField) item).setOwner(this.items);
            }

            // The scroll range grows to the bottom of each newly placed item.
            this.scrollBar.setRange(y + item.getBounds().getHeight());
            this.lastItem = item;
        }

        this.dragStart = -1;
    }

    /**
     * The header band and its line are drawn after the items, so scrolled items are covered at the
     * top. The message follows, then the backG image, centered horizontally and placed (height -
     * image height) / 2 below the header with alpha.
     */
    protected void paint(Graphics graphics) {
        graphics.setColor(Theme.tileFillColor);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        this.items.paintChildren(graphics);
        graphics.setColor(Theme.tileShadowColor);
        graphics.fillRect(0, 0, this.getWidth(), this.headerHeight);
        graphics.setColor(Theme.labelMutedColor);
        graphics.drawLine(0, this.headerHeight, this.getWidth(), this.headerHeight);
        if (this.messageLabel != null) {
            this.messageLabel.drawScrolled(graphics, 0);
        }

        graphics.drawRGB(LanreVik.backG, 0, LanreVik.backGw, (this.getWidth() - LanreVik.backGw) / 2, this.headerHeight + (this.getHeight() - LanreVik.backGh) / 2, LanreVik.backGw, LanreVik.backGh, true);
    }

    public static Widget getFocusedItem() {
        return OverlayPanel.activeWidget;
    }

    public static void setFocusedItem(Widget widget) {
        OverlayPanel.activeWidget = widget;
    }

    protected void keyPressed(int keyCode) {
        // Keys -6 and -11 leave the screen unless exitBlocked. Any other key goes to the panel,
        // after which Widget.keyLock is cleared.
        if (!this.exitBlocked && (keyCode == -6 || keyCode == -11)) {
            LanreVik.instance.GoBack();
        } else {
            this.items.handleKey(keyCode, this.getGameAction(keyCode));
            Widget.keyLock = false;
            this.repaint();
        }
    }

    protected void pointerPressed(int x, int y) {
        // A tap ends any drag, so the next drag event only records its start.
        this.dragStart = -1;
        this.items.handlePointer(x, y);
        this.repaint();
    }

    protected void pointerDragged(int x, int y) {
        // Drags over the on-screen keyboard do not scroll the content.
        if (this.keyboard.isEnabled() && y > this.keyboard.getBounds().getY() && x > this.keyboard.getBounds().getX() && x < this.keyboard.getBounds().getX() + this.keyboard.getBounds().getWidth()) {
            return;
        }

        // Later drag events scroll by the distance moved, so a move from 100 to 80 scrolls by 20.
        if (this.dragStart > -1) {
            this.scrollBar.scrollBy(this.dragStart - y);
        }

        this.dragStart = y;
        this.repaint();
    }

    static ScrollItem getKeyButton(ItemCanvas canvas) {
        return canvas.keyButton;
    }

    static ScrollBar getScrollBar(ItemCanvas canvas) {
        return canvas.scrollBar;
    }
}
