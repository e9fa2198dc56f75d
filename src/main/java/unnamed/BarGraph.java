/*
 * Turns a marked-up text into a pre-rendered ARGB pixel buffer and draws a vertically scrolled
 * window of it. The constructor passes the text to PatternParser, lays each parsed segment out
 * into Column lines and collects them in a ColumnList, then calls renderPixels once. renderPixels
 * sizes the buffer from the number of collected lines, draws every glyph of every run with its
 * run's colour, and draws a dashed separator under highlighted lines. drawScrolled only reads that
 * buffer, so the lines must all be added before it is built.
 */
package unnamed;

import LanreVik.LanreVik;

import javax.microedition.lcdui.Graphics;

public final class BarGraph
{

    //| Public member functions                                   |
    //`-----------------------------------------------------------'
    public final int getColumnCount()
    {
        // Includes the empty Column added after each highlighted line, so this is the number of
        // pixel rows of cursor height, not the number of laid-out lines.
        return columns.items.length;
    }

    /**
     * Leaves pixels null and the column list empty, so drawScrolled draws nothing and
     * getColumnCount returns 0.
     */
    public BarGraph() { }

    public BarGraph(String elfragList, int barX, int barY, int barWidth, int barHeight, boolean fitWidth)
    {
        this.barX = barX;
        this.barY = barY;
        this.barWidth = barWidth;
        this.barHeight = barHeight;
        // A negative size returns before any parsing or rendering; pixels stays null and
        // drawScrolled then draws nothing.
        if ((this.barWidth < 0) || (this.barHeight < 0)) return;
        text = elfragList;
        // Text that starts with none of these twelve letters, the empty string included, gets "E"
        // in front before parsing.
        if ((!text.startsWith("F")) & (!text.startsWith("E")) & (!text.startsWith("P")) & (!text.startsWith("S")) & (!text.startsWith("M")) & (!text.startsWith("K")) & (!text.startsWith("R")) & (!text.startsWith("N")) & (!text.startsWith("H")) & (!text.startsWith("X")) & (!text.startsWith("Y")) & (!text.startsWith("Z")))
            text = "E" + elfragList;
        PatternParser pp = new PatternParser(text);
        final RowLayout[] segments = pp.segments;
        int i;
        for (i = 0; i < segments.length; i++)
        {
            // Without fitWidth every segment is laid out to 0x3E8 whatever barWidth is;
            // renderPixels then cuts any line wider than barWidth at its right edge.
            final Column[] lines = segments[i].layoutLines(fitWidth ? barWidth : 0x3E8);
            for (int j = 0; j < lines.length; j++)
            {
                columns.addColumn(lines[j]);
                // The empty Column after a highlighted line reserves the row in which renderPixels
                // draws the dashed separator.
                if (lines[j].highlighted) columns.addColumn(new Column());
            }
        }
        // Must come last: totalHeight and the buffer size are derived from the number of columns
        // present at this point.
        renderPixels();
    }

    public BarGraph(String elfragList, int barX, int barY, int barWidth, int barHeight, int dummyArgument)
    {
        // dummyArgument is ignored; this is the same as passing fitWidth true.
        this(elfragList, barX, barY, barWidth, barHeight, true);
    }

    public final void drawScrolled(Graphics graphics, int scrollRow)
    {
        // The translation is removed and then added back to the target point, so the result lands
        // where drawing at barX, barY in the translated space would.
        int dx = graphics.getTranslateX();
        int dy = graphics.getTranslateY();
        graphics.translate(-dx, -dy);
        // Height left below the scroll position, capped at barHeight; with cursor height 10, five
        // columns and scrollRow 2 this is 50 - 20 = 30, or 20 if barHeight is 20.
        int barH = totalHeight - scrollRow * GlyphTable.getCursorHeight();
        if (barH > barHeight) barH = barHeight;
        if (pixels != null)
        {
            // The start offset skips scrollRow rows of cursor height, each barWidth pixels long;
            // the scan length barWidth matches the buffer's row length.
            graphics.drawRGB(pixels, scrollRow * GlyphTable.getCursorHeight() * barWidth, barWidth, barX + dx, barY + dy, barWidth, barH, true);
        }
        graphics.translate(dx, dy);
    }

    //| Private data members                                      |
    //`-----------------------------------------------------------'
    private int barX;
    private int barY;
    private int barWidth;
    private int barHeight;
    private String text;
    /**
     * Row-major ARGB pixels, barWidth per row and totalHeight rows; zero entries have alpha 0 and
     * are left untouched by drawRGB with alpha processing.
     */
    private int[] pixels;
    private ColumnList columns = new ColumnList();
    /**
     * Set in renderPixels to the column count times the cursor height.
     */
    private int totalHeight = 0;

    //| Private member functions                                  |
    //`-----------------------------------------------------------'
    private void renderPixels()
    {
        final Column[] columnList;
        int columnWidth;
        int yOffset = 0;
        int xOffset = 0;
        // Calculate total height
        totalHeight = (columnList = columns.items).length * GlyphTable.getCursorHeight();
        // Allocate pixel buffer
        pixels = new int[totalHeight * barWidth];
        // Render each column
        for (int colIndex = 0; colIndex < columnList.length; colIndex++)
        {
            // Handle column justification: 0 right, 1 center, 2 left
            columnWidth = columnList[colIndex].width;
            // With barWidth 100 and a line width of 40, alignment 0 puts the line at x 60 and
            // alignment 1 at x 30; any other alignment keeps the xOffset of the previous column.
            if (columnList[colIndex].alignment == 0) xOffset = barWidth - columnWidth;
            else if (columnList[colIndex].alignment == 1) xOffset = (barWidth - columnWidth) / 2;
            else if (columnList[colIndex].alignment == 2) xOffset = 0;
            int currentX = xOffset;
            final TextRun[] textRuns = columnList[colIndex].items;
            // Render each text run in column
            for (int runIndex = 0; runIndex < textRuns.length; runIndex++)
            {
                final int glyphAlignment = textRuns[runIndex].tag; // color of each part
                final Glyph[] glyphList = textRuns[runIndex].glyphs;
                // Render each glyph in text run
                for (int glyphIndex = 0, glyphIIndex = 0; glyphIndex < glyphList.length; glyphIndex++)
                {
                    // By default glyphs are drawn in stored order; the next steps may swap the
                    // index.
                    glyphIIndex = glyphIndex;
                    boolean justifyRight = textRuns[runIndex].isFlagged();
                    TextRun fillRun = textRuns[runIndex];
                    boolean allKnown = true;
                    for (int codeIndex = 0; codeIndex < fillRun.glyphs.length; codeIndex++)
                    {
                        // The whole run is scanned again for each glyph; a single code that
                        // TextEncoder does not know is enough to mark the run.
                        if (TextEncoder.indexOfCode(fillRun.glyphs[codeIndex].code) == -1)
                        {
                            allKnown = false;
                            break;
                        }
                    }
                    // Flagged runs with codes unknown to the encoder are drawn in reverse order
                    if (justifyRight & !allKnown)
                    {
                        // For a run of three glyphs, glyphIndex 0 draws glyph 2 and glyphIndex 2
                        // draws glyph 0, while currentX still advances left to right.
                        glyphIIndex = textRuns[runIndex].glyphs.length - glyphIndex - 1;
                    }
                    // A glyph's bitmap has height rows of width pixels.
                    for (byte glyphRow = 0; glyphRow < glyphList[glyphIIndex].height && (yOffset + glyphRow) >= 0 && (yOffset + glyphRow) <= totalHeight; glyphRow++)
                    { // rows of the glyph bitmap, top to bottom
                        for (byte glyphCol = 0; glyphCol < glyphList[glyphIIndex].width; glyphCol++)
                        { // pixels of each row, left to right
                            // The bitmap byte is scaled down by 256 / alfalevel with integer
                            // division; with alfalevel 4 a byte of 200 gives 200 / 64 = 3.
                            int alpha = ((glyphList[glyphIIndex].bitmap[glyphRow][glyphCol]) & 0xFF) / (256 / LanreVik.alfalevel);
                            // The first column outside the buffer ends the whole row, so glyphs
                            // starting left of x 0 are not drawn on that row either.
                            if (((currentX + glyphCol) < 0) || !((currentX + glyphCol) < barWidth)) break;
                            // The index is x + y * barWidth written as x + y + y * (barWidth - 1);
                            // the inverted alpha goes into the top byte and the run's tag is added
                            // as the colour.
                            if (alpha != 0xFF) pixels[(currentX + glyphCol) + yOffset + glyphRow + (yOffset + glyphRow) * (barWidth - 1)] = ((~alpha) << 24) + glyphAlignment;
                        }
                    }
                    currentX += glyphList[glyphIIndex].width;
                }
                // One cursor width of space after each run, including the last one on the line.
                currentX += GlyphTable.getCursorWidth(); // for space
            }
            // Each Column takes exactly one cursor height, matching how totalHeight was computed.
            yOffset += GlyphTable.getCursorHeight(); // advance to the next line
            // Draw a dashed separator line if highlighted
            if (columnList[colIndex].highlighted)
            {
                // Dashes cover 5% to 90% of the width every second pixel; with barWidth 100 they
                // are at x 5, 7, ..., 89, half a cursor height into the following empty row.
                int lineX = barWidth / 20;
                while (lineX < barWidth * 18 / 20)
                {
                    pixels[(yOffset + GlyphTable.getCursorHeight() / 2) * barWidth + lineX] = 0xFF7F0A37;
                    lineX += 2;
                }
            }
        }
    }

} /* class BarGraph */
