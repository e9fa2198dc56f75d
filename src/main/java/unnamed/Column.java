package unnamed;

/**
 * One laid-out line of text runs with its alignment and its total pixel width.
 */
public final class Column
{

    //| Data members                                              |
    //`-----------------------------------------------------------'
    public TextRun[] items;  // Individual text runs
    byte alignment;  // Text alignment: 0 right, 1 center, 2 left
    int width = 0;  // Total width of column
    boolean highlighted = false;  // Followed by an empty line with a separator

    //| Public member functions                                   |
    //`-----------------------------------------------------------'
    public Column() {
        this.items = new TextRun[0];
    }

    // Prepends the list's runs and recomputes the width
    public final void addItems(ItemList list) {
        width = 0;
        final TextRun[] newItems = list.getItems();

        TextRun[] merged = new TextRun[items.length + newItems.length];

        for (int i = 0; i < newItems.length; i++) {
            merged[i] = newItems[i];
            width += merged[i].getWidth();
        }

        for (int i = newItems.length; i < newItems.length + items.length; i++) {
            merged[i] = items[i - newItems.length];
            width += merged[i].getWidth();
        }

        this.items = merged;
        width += items.length * GlyphTable.getCursorWidth();
    }

} /* class Column */
