package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class TextTest {

    private static final int[] SIZES = {8, 10, 12, 14};

    private static Column[] layout(String pattern, int maxWidth) {
        GlyphTable.load(8);
        return new PatternParser(pattern).segments[0].layoutLines(maxWidth);
    }

    // first glyph code of each run, in drawing order (left to right)
    private static int[] firstCodes(Column column) {
        int[] codes = new int[column.items.length];
        for (int i = 0; i < codes.length; i++) codes[i] = column.items[i].glyphs[0].code;
        return codes;
    }

    private static int width(String latin) {
        int w = GlyphTable.getCursorWidth();
        for (int i = 0; i < latin.length(); i++) w += GlyphTable.glyphs[latin.charAt(i) - 35].width;
        return w;
    }

    @Test
    public void wrapsWordsIntoColumnsAndMarksTheLastOne() {
        GlyphTable.load(8);
        int max = width("a") + width("bb");
        Column[] columns = layout("Ea bb ccc$", max);
        assertEquals(2, columns.length);
        assertArrayEquals(new int[] {'a' - 35, 'b' - 35}, firstCodes(columns[0]));
        assertArrayEquals(new int[] {'c' - 35}, firstCodes(columns[1]));
        assertEquals(max, columns[0].width);
        assertEquals(2, columns[0].alignment);
        assertFalse(columns[0].highlighted);
        assertTrue(columns[1].highlighted);
        // a word wider than the line gets a line of its own; without '$' nothing is marked
        columns = layout("Ea bb ccc", 1);
        assertEquals(3, columns.length);
        assertFalse(columns[2].highlighted);
        // a line without text still takes a row
        assertEquals(0, layout("E", 100)[0].items.length);
    }

    @Test
    public void aLineBreakBeforeAClosingBarEndsTheText() {
        GlyphTable.load(8);
        assertEquals(2, new PatternParser("Ea\\Eb\\|").segments.length);
    }

    @Test
    public void ordersSegmentsByTheDirectionOfTheLine() {
        // English: segments left to right, the amount grouped, left aligned
        Column[] columns = layout("Ea |N1234|Eb", 1000);
        assertEquals(1, columns.length);
        assertArrayEquals(new int[] {'a' - 35, '1' - 35, 'b' - 35}, firstCodes(columns[0]));
        assertEquals(2, columns[0].alignment);
        // Farsi: words and segments right to left, right aligned
        Column farsi = layout("Ff j|R1", 1000)[0];
        int[] f = TextEncoder.encode("f"), j = TextEncoder.encode("j"), one = TextEncoder.encode("1");
        assertArrayEquals(new int[] {one[0], j[0], f[0]}, firstCodes(farsi));
        assertEquals(0, farsi.alignment);
        // a Farsi segment inside English text keeps its own right-to-left word order
        assertArrayEquals(new int[] {'a' - 35, j[0], f[0]}, firstCodes(layout("Ea |Ff j", 1000)[0]));
        // centred types
        assertEquals(1, layout("M820115", 1000)[0].alignment);
    }

    @Test
    public void encodesLatinTextAmountsAndDates() {
        assertArrayEquals(new int[] {30, 87, 262, 13, 22, 0, 91}, GlyphTable.decodeByType('E', "Az 09#~"));
        assertArrayEquals(new int[] {14, 9, 15, 16, 17, 9, 18, 19, 20}, GlyphTable.decodeByType('N', "1234567"));
        assertArrayEquals(new int[] {10, 14, 9, 15, 16, 17}, GlyphTable.decodeByType('H', "-1234"));
        assertArrayEquals(new int[] {8, 18}, GlyphTable.decodeByType('N', "+5"));
        assertArrayEquals(new int[] {14, 15, 11, 18, 13}, GlyphTable.decodeByType('N', "12.50"));
        // "1382/01/15", then " 12:30", and the template for a short entry
        int[] date = {14, 16, 21, 15, 12, 13, 14, 12, 14, 18};
        assertArrayEquals(date, GlyphTable.decodeByType('M', "820115"));
        int[] dateTime = new int[16];
        System.arraycopy(date, 0, dateTime, 0, 10);
        System.arraycopy(new int[] {262, 14, 15, 23, 16, 13}, 0, dateTime, 10, 6);
        assertArrayEquals(dateTime, GlyphTable.decodeByType('K', "8201151230"));
        assertArrayEquals(new int[] {14, 16, 21, 15, 12, 10, 10, 12, 10, 10}, GlyphTable.decodeByType('M', "82"));
    }

    @Test
    public void eachShippedSizeHoldsEveryGlyphTheEncodersGive() {
        String letters = "P]JGhfje[ponbvcsawqxzuytrKglkiVDdAm";
        StringBuilder text = new StringBuilder("0123456789%,*-H?;./:()");
        for (int i = 0; i < letters.length(); i++) {
            char k = letters.charAt(i);
            text.append(' ').append(k).append(" f").append(k).append(' ').append(k).append("f f").append(k).append('f');
        }
        int[] persian = TextEncoder.encode(text.toString());
        int previousHeight = 0;
        for (int size : SIZES) {
            GlyphTable.load(size);
            assertEquals(new FontLoader(size).glyphHeight, GlyphTable.getCursorHeight());
            assertTrue(GlyphTable.getCursorHeight() > previousHeight);
            previousHeight = GlyphTable.getCursorHeight();
            assertTrue(GlyphTable.getCursorWidth() > 0);
            for (char c = '#'; c <= '~'; c++) assertInked(size, PlainEncoder.encode("" + c)[0]);
            for (int i = 0; i < persian.length; i++) if (persian[i] != 262) assertInked(size, persian[i]);
            assertInked(size, 256);
            assertInked(size, 257);
        }
    }

    private static void assertInked(int size, int code) {
        Glyph glyph = GlyphTable.glyphs[code];
        boolean ink = false;
        for (int r = 0; r < glyph.height; r++)
            for (int c = 0; c < glyph.width; c++) ink |= (glyph.bitmap[r][c] & 0xFF) != 255;
        assertTrue("size " + size + " glyph " + code, ink && glyph.width > 0);
    }
}
