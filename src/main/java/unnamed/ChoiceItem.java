/*
 * A drop-down selector. A text field shows the chosen title and a square icon button sits beside
 * it. The choices panel is attached as a third child only while the list is open, so two children
 * means closed and three means open. relayoutChoices and toggleChoices switch between these states
 * and resize the widget by the panel height. Picking an entry copies its title into the field,
 * notifies the listener and closes the list.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChoiceItem extends Widget implements CommandListener, ChildChangeListener {
    private TextField inputField;
    private ScrollItem sendButton;
    private ScrollPanel choices;
    private int visibleCount;
    private BillPaymentScreen listener;
    /**
     * Last index handed out by addChoice, so the first choice gets 1, matching the panel positions
     * that the loops below start from.
     */
    private int itemCounter;
    /**
     * While false, onBoundsChanged skips all child layout. It is cleared only around the height
     * changes made when the list opens or closes.
     */
    private boolean layoutEnabled;

    public final void setListener(BillPaymentScreen listener) {
        this.listener = listener;
    }

    public ChoiceItem() {
        this.visibleCount = 4;
        this.itemCounter = 0;
        this.layoutEnabled = true;
        this.setLayout(new RoundedFrame());
        this.inputField = new TextField();
        this.inputField.setText("");
        this.inputField.setVisible(false);
        this.inputField.setLayout(new SpacerItem());
        this.inputField.disableBackground(false);
        this.sendButton = new ScrollItem();
        this.sendButton.disableClick(false);
        this.sendButton.setVisible(false);

        try {
            this.sendButton.setIcon(Image.createImage("/images/ms.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.choices = new ScrollPanel();
        this.choices.setLayout(new SpacerItem(5, 2));
        this.choices.setVisible(false);
        this.choices.setDrawBorder(false);
        this.addChild(this.inputField);
        this.addChild(this.sendButton);
        // This widget receives picks from the panel through onChildChanged and button presses
        // through onCommand.
        this.choices.setListener(this);
        this.sendButton.setListener(this);
    }

    /**
     * Entries are appended in call order, and each one reports to the panel rather than to this
     * widget.
     */
    public final void addChoice(String title) {
        ++this.itemCounter;
        TextItem item = new TextItem();
        item.setText(title);
        item.setIndex(this.itemCounter);
        item.setVisible(true);
        item.setLayout(new SpacerItem(3));
        item.setListener(this.choices);
        this.choices.addChild(item);
    }

    /**
     * Returns the zero-based position of the choice whose title equals the field text, which is
     * its panel index minus one; a match at panel index 3 returns 2. With no match it also returns
     * 0, the same value as for the first choice.
     */
    public final int getSelectedIndex() {
        for (int index = 1; index < this.choices.getChildCount(); ++index) {
            if (((TextItem) this.choices.getChild(index)).getTitle().compareTo(this.inputField.getTitle()) == 0) {
                return index - 1;
            }
        }

        return 0;
    }

    /**
     * The loops here treat panel index 0 as not being a choice, so with three choices this returns
     * 3.
     */
    public final int getLastIndex() {
        return this.choices.getChildCount() - 1;
    }

    /**
     * Opens the list by attaching the panel, growing by the panel height, focusing the first
     * choice if one exists, and scrolling this widget into view.
     */
    private void relayoutChoices() {
        this.addChild(this.choices);
        // Layout is suppressed around the resize so that, should it trigger onBoundsChanged, the
        // field and button are not laid out again against the taller height.
        this.layoutEnabled = false;
        this.setSize(this.getBounds().getWidth(), this.getBounds().getHeight() + this.choices.getBounds().getHeight());
        this.layoutEnabled = true;
        if (this.choices.getChildCount() > 1) {
            Widget.activeWidget = this.choices.getChild(1);
        }

        ScrollBar scrollBar;
        if ((scrollBar = this.getScrollBar()) != null) {
            scrollBar.scrollToChild(this);
        }

    }

    /**
     * Only closes the list, and does nothing when it is already closed. Focus returns to this
     * widget and the height shrinks by the panel height, undoing relayoutChoices.
     */
    public final void toggleChoices() {
        if (this.getChildCount() == 3) {
            Widget.activeWidget = this;
            this.removeChild(this.choices);
            this.layoutEnabled = false;
            this.setSize(this.getBounds().getWidth(), this.getBounds().getHeight() - this.choices.getBounds().getHeight());
            this.layoutEnabled = true;
        }

    }

    /**
     * Draws a rounded box over the field row, with its inner fill following focus. While the list
     * is open, a line at one-line height separates the field row from the entries.
     */
    public final void paintContent(Graphics graphics, boolean focused) {
        graphics.setColor(-16777216);
        graphics.fillRoundRect(1, 1, this.getBounds().getWidth() - 2, this.inputField.getBounds().getHeight() - 2, LanreVik.Theme.cornerRadius, LanreVik.Theme.cornerRadius);
        graphics.setColor(focused ? LanreVik.Theme.toolbarColor : LanreVik.Theme.toolbarTextColor);
        graphics.fillRoundRect(2, 2, this.getBounds().getWidth() - 3, this.inputField.getBounds().getHeight() - 3, LanreVik.Theme.cornerRadius, LanreVik.Theme.cornerRadius);
        if (this.getChildCount() == 3) {
            graphics.setColor(-6710887);
            graphics.drawLine(1, this.getInsets().bottom + this.getInsets().top + GlyphTable.getCursorHeight() - 1, this.getBounds().getWidth() - 1, this.getInsets().bottom + this.getInsets().top + GlyphTable.getCursorHeight() - 1);
        }

    }

    public final void onKeyEvent(int keyCode, int gameAction) {
        if (gameAction == Canvas.FIRE) {
            this.relayoutChoices();
        }

    }

    public final void onPointerPressed(int position) {
    }

    public final void setInputText(String text) {
        this.inputField.setText(text);
    }

    public final String getTitle() {
        return this.inputField.getTitle();
    }

    public final void onCommand(ScrollItem button) {
        int childCount = this.getChildCount();
        if (childCount == 2) {
            this.relayoutChoices();
        } else if (childCount == 3) {
            this.toggleChoices();
        }

    }

    /**
     * The title goes into the field before the listener is told, so the listener can read it
     * through getTitle or getSelectedIndex.
     */
    public final void onChildChanged(Widget child) {
        this.inputField.setText(child.getTitle());
        if (this.listener != null) {
            this.listener.onSelectionChanged(this);
        }

        this.toggleChoices();
    }

    /**
     * Ensures at least one choice exists, then sizes the widget to one line high and wide enough
     * for the longest title, at least 12 glyphs.
     */
    public final void onAttached() {
        if (this.choices.getChildCount() == 1) {
            this.addChoice("E");
        }

        int maxLength = 12;

        for (int index = 1; index < this.choices.getChildCount(); ++index) {
            int length = this.choices.getChild(index).getTitle().length();
            // Titles containing '|' are counted four characters shorter.
            if (this.choices.getChild(index).getTitle().indexOf('|') > 0) {
                length -= 4;
            }

            if (length > maxLength) {
                maxLength = length;
            }
        }

        int width;
        // The added single-line height reserves room for the square button, whose side equals the
        // control height. The result is capped at the parent content width minus the scroll bar
        // width, so getScrollBar() must not be null here. For example, 15 glyphs at 6 plus height 20
        // gives 110.
        if ((width = maxLength * GlyphTable.getAverageWidth() + this.getInsets().bottom + this.getInsets().top + GlyphTable.getCursorHeight()) > this.parent.getContentBounds().getWidth() - this.getScrollBar().getBounds().getWidth()) {
            width = this.parent.getContentBounds().getWidth() - this.getScrollBar().getBounds().getWidth();
        }

        this.layoutEnabled = true;
        this.setSize(width, this.getInsets().bottom + this.getInsets().top + GlyphTable.getCursorHeight());
    }

    public final void onActivated() {
        this.parent.onActivated();
    }

    /**
     * In navMode 0 the field starts at the left and the button sits at the right edge; otherwise
     * both are mirrored. For example, bounds of 110 by 20 give a field of 90 by 20 and a button of
     * 18 by 17, placed at x 90.
     */
    public final void onBoundsChanged() {
        if (this.layoutEnabled) {
            if (Widget.navMode == 0) {
                this.inputField.setPosition(0, 0);
                this.sendButton.setPosition(this.getBounds().getWidth() - this.getBounds().getHeight(), 2);
            } else {
                this.inputField.setPosition(this.getBounds().getHeight(), 0);
                this.sendButton.setPosition(2, 2);
            }

            this.inputField.setSize(this.getBounds().getWidth() - this.getBounds().getHeight(), this.getBounds().getHeight());
            this.sendButton.setSize(this.getBounds().getHeight() - 2, this.getBounds().getHeight() - 3);
            // The choice count is capped at visibleCount: six choices give 4 rows, and two give 2.
            int rows = this.choices.getChildCount() - 1 > this.visibleCount ? this.visibleCount : this.choices.getChildCount() - 1;
            // The panel is attached only while it is sized and placed just below the field row. It
            // is then detached again, so the widget keeps its closed two-child state.
            this.addChild(this.choices);
            this.choices.setSize(this.getBounds().getWidth(), this.choices.rowsHeight(rows));
            this.choices.setPosition(0, this.getBounds().getHeight());
            this.choices.setVisibleRows(rows);
            this.removeChild(this.choices);
        }

    }
}
