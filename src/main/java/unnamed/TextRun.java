/*
 * Builds a line of glyphs one at a time while keeping its total width current, and merges two
 * glyph pairs into single glyphs.
 */
package unnamed;

/**
 * Glyph sequence with a cached total width; each glyph's width is summed as its advance.
 */
public final class TextRun {
    public Glyph[] glyphs = new Glyph[0];
    private int totalWidth;
    int tag;
    /**
     * isFlagged is true only when this is 1.
     */
    byte flag;

    public final boolean isFlagged() {
        return this.flag == 1;
    }

    public final void append(Glyph glyph) {
        // Glyph 236 or 235 followed by glyph 154 is merged into ligature 257 or 256.
        if (this.glyphs.length >= 1 && (this.glyphs[this.glyphs.length - 1].code == 236 & glyph.code == 154)) {
            // The previous glyph is replaced and the new one is dropped, so the width changes by
            // the replacement's width minus the old glyph's width; widths of 6 and 8 would add 2.
            this.glyphs[this.glyphs.length - 1] = GlyphTable.glyphs[257];
            this.totalWidth += GlyphTable.glyphs[257].width - GlyphTable.glyphs[236].width;
        } else if (this.glyphs.length >= 1 && (this.glyphs[this.glyphs.length - 1].code == 235 & glyph.code == 154)) {
            this.glyphs[this.glyphs.length - 1] = GlyphTable.glyphs[256];
            this.totalWidth += GlyphTable.glyphs[256].width - GlyphTable.glyphs[235].width;
        } else {
            Glyph[] grown = new Glyph[this.glyphs.length + 1];
            // The total is recomputed from every existing glyph before the new glyph's width is
            // added.
            this.totalWidth = 0;

            for (int index = 0; index < this.glyphs.length; ++index) {
                grown[index] = this.glyphs[index];
                this.totalWidth += this.glyphs[index].width;
            }

            grown[this.glyphs.length] = glyph;
            this.glyphs = grown;
            this.totalWidth += glyph.width;
        }
    }

    public final int getWidth() {
        return this.totalWidth;
    }
}
