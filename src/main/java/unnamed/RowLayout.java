package unnamed;

import java.util.Vector;

/**
 * One pattern line: its segments (TextLines) in order. layoutLines word-wraps their runs into
 * Columns no wider than maxWidth.
 */
public final class RowLayout
{

    //| Data members                                              |
    //`-----------------------------------------------------------'
    private TextLine[] lines = new TextLine[0];  // Segments of the line
    boolean wrapEnabled = false;  // The last Column is followed by a separator

    //| Public member functions                                   |
    //`-----------------------------------------------------------'
    public final void addRow(TextLine line)
    {
        TextLine[] grown = new TextLine[lines.length + 1];
        for (int i = 0; i < lines.length; i++)
        {
            grown[i] = lines[i];
        }
        grown[lines.length] = line;
        lines = grown;
    }

    /**
     * Each run takes its width plus one cursor width of space, as Column and BarGraph count it.
     * A run wider than maxWidth gets a Column of its own. The first segment holding runs gives
     * the alignment of every Column and the direction: when its runs are flagged, segments
     * follow each other right to left. A line without runs still gives one empty Column.
     */
    public final Column[] layoutLines(int maxWidth)
    {
        ColumnList columns = new ColumnList();
        TextLine first = null;
        for (int i = lines.length - 1; i >= 0; i--)
        {
            if (lines[i].lines.length > 0) first = lines[i];
        }
        boolean rightToLeft = (first != null) && first.lines[0].isFlagged();
        byte alignment = (first == null) ? 0 : GlyphTable.getCharGroup(first.getSymbol());
        // one ItemList per segment piece of the Column being filled
        Vector pieces = new Vector();
        ItemList piece = new ItemList();
        int width = 0;
        for (int i = 0; i < lines.length; i++)
        {
            for (int j = 0; j < lines[i].lines.length; j++)
            {
                TextRun run = lines[i].lines[j];
                int runWidth = run.getWidth() + GlyphTable.getCursorWidth();
                if ((width > 0) && (width + runWidth > maxWidth))
                {
                    pieces.addElement(piece);
                    columns.addColumn(fill(pieces, rightToLeft, alignment));
                    piece = new ItemList();
                    width = 0;
                }
                piece.addItem(run);
                width += runWidth;
            }
            pieces.addElement(piece);
            piece = new ItemList();
        }
        columns.addColumn(fill(pieces, rightToLeft, alignment));
        if (wrapEnabled) columns.items[columns.items.length - 1].highlighted = true;
        return columns.items;
    }

    //| Private member functions                                  |
    //`-----------------------------------------------------------'
    // addItems prepends, so pieces go in as they come for right to left, last first otherwise
    private static Column fill(Vector pieces, boolean rightToLeft, byte alignment)
    {
        Column column = new Column();
        column.alignment = alignment;
        for (int k = 0; k < pieces.size(); k++)
        {
            column.addItems((ItemList) pieces.elementAt(rightToLeft ? k : pieces.size() - 1 - k));
        }
        pieces.removeAllElements();
        return column;
    }

} /* class RowLayout */
