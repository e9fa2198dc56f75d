import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.PlainEncoder;
import unnamed.TextEncoder;

/**
 * Renders the glyph tables Tahoma_8/10/12/14.mtf that unnamed.FontLoader reads: one height byte,
 * then per glyph a width byte and height*width pixel bytes (255 background, lower values ink),
 * then -1. Each glyph index is drawn as the encoders give it: the indices come from
 * PlainEncoder.encode and TextEncoder.encode, the characters from the tables below. Indices no
 * encoder gives are blank, as wide as the glyphs in use are on average: GlyphTable averages the
 * widths of all 264 slots, and the labels are sized from that average.
 *
 * Run from the project root after compiling (mvn compile):
 *   java -cp target/classes tools/FontGenerator.java src/main/resources
 */
public class FontGenerator {

    static final int GLYPHS = 264;
    static final int[] SIZES = {8, 10, 12, 14};

    // key letter of the Farsi text, then its isolated, final, initial and medial forms
    // (Arabic Presentation Forms-B; Forms-A for the letters only Persian uses)
    static final String[] LETTERS = {
        "P\uFB56\uFB57\uFB58\uFB59", // pe
        "]\uFB7A\uFB7B\uFB7C\uFB7D", // che
        "J\uFB8A\uFB8B\uFB8A\uFB8B", // zhe
        "G\uFB92\uFB93\uFB94\uFB95", // gaf
        "h\uFE8D\uFE8E\uFE8D\uFE8E", // alef
        "f\uFE8F\uFE90\uFE91\uFE92", // be
        "j\uFE95\uFE96\uFE97\uFE98", // te
        "e\uFE99\uFE9A\uFE9B\uFE9C", // se
        "[\uFE9D\uFE9E\uFE9F\uFEA0", // jim
        "p\uFEA1\uFEA2\uFEA3\uFEA4", // he (hah)
        "o\uFEA5\uFEA6\uFEA7\uFEA8", // khe
        "n\uFEA9\uFEAA\uFEA9\uFEAA", // dal
        "b\uFEAB\uFEAC\uFEAB\uFEAC", // zal
        "v\uFEAD\uFEAE\uFEAD\uFEAE", // re
        "c\uFEAF\uFEB0\uFEAF\uFEB0", // ze
        "s\uFEB1\uFEB2\uFEB3\uFEB4", // sin
        "a\uFEB5\uFEB6\uFEB7\uFEB8", // shin
        "w\uFEB9\uFEBA\uFEBB\uFEBC", // sad
        "q\uFEBD\uFEBE\uFEBF\uFEC0", // zad
        "x\uFEC1\uFEC2\uFEC3\uFEC4", // ta
        "z\uFEC5\uFEC6\uFEC7\uFEC8", // za
        "u\uFEC9\uFECA\uFECB\uFECC", // ein
        "y\uFECD\uFECE\uFECF\uFED0", // ghein
        "t\uFED1\uFED2\uFED3\uFED4", // fe
        "r\uFED5\uFED6\uFED7\uFED8", // ghaf
        "K\uFB8E\uFB8F\uFB90\uFB91", // kaf
        "g\uFEDD\uFEDE\uFEDF\uFEE0", // lam
        "l\uFEE1\uFEE2\uFEE3\uFEE4", // mim
        "k\uFEE5\uFEE6\uFEE7\uFEE8", // nun
        "i\uFEE9\uFEEA\uFEEB\uFEEC", // he
        "V\uFEED\uFEEE\uFEED\uFEEE", // vav
        "D\uFEF1\uFBFD\uFBFE\uFBFF", // Arabic ye (dotted when isolated)
        "d\uFBFC\uFBFD\uFBFE\uFBFF", // ye
        "A\uFE81\uFE81\uFE81\uFE81", // alef with madda
        "m\uFE89\uFE8A\uFE8B\uFE8C", // ye with hamza
    };

    // punctuation of the Farsi text, then what it is drawn as; brackets are drawn mirrored, as
    // right-to-left text shows them
    static final String PUNCTUATION = "%,*-H?;./:()";
    static final String PUNCTUATION_DRAWN = "\u066A\u060C\u066D-\u0621\u061F\u061B./:)(";

    public static void main(String[] args) throws IOException {
        char[] chars = new char[GLYPHS];
        for (char c = '#'; c <= '~'; c++) put(chars, PlainEncoder.encode("" + c)[0], c);
        put(chars, PlainEncoder.encode(" ")[0], ' ');
        for (char d = '0'; d <= '9'; d++) put(chars, TextEncoder.encode("" + d)[0], (char) ('\u06F0' + d - '0'));
        for (int i = 0; i < PUNCTUATION.length(); i++) {
            put(chars, TextEncoder.encode(PUNCTUATION.substring(i, i + 1))[0], PUNCTUATION_DRAWN.charAt(i));
        }
        for (String row : LETTERS) {
            String key = row.substring(0, 1);
            // the letter alone, after a joining letter, before one, and between two
            put(chars, TextEncoder.encode(key)[0], row.charAt(1));
            put(chars, TextEncoder.encode("f" + key)[1], row.charAt(2));
            put(chars, TextEncoder.encode(key + "f")[0], row.charAt(3));
            put(chars, TextEncoder.encode("f" + key + "f")[1], row.charAt(4));
        }
        // the lam-alef ligatures TextRun makes from initial (256) or medial (257) lam and final alef
        put(chars, 256, '\uFEFB');
        put(chars, 257, '\uFEFC');

        for (int size : SIZES) write(chars, size, new File(args[0], "Tahoma_" + size + ".mtf"));
    }

    static void put(char[] chars, int index, char c) {
        if (chars[index] != 0 && chars[index] != c) {
            throw new IllegalStateException("glyph " + index + " is both " + chars[index] + " and " + c);
        }
        chars[index] = c;
    }

    static void write(char[] chars, int size, File out) throws IOException {
        // two pixels over the size name, so that the Farsi dots stay apart at size 8
        Font font = new Font("DejaVu Sans", Font.PLAIN, size + 2);
        FontRenderContext frc = new FontRenderContext(null, true, false);
        // one height for all glyphs, from the highest and lowest ink of the glyphs in use
        double top = 0, bottom = 0;
        for (char c : chars) {
            if (c == 0) continue;
            Rectangle2D bounds = font.createGlyphVector(frc, "" + c).getVisualBounds();
            top = Math.min(top, bounds.getMinY());
            bottom = Math.max(bottom, bounds.getMaxY());
        }
        int ascent = (int) Math.ceil(-top);
        int height = ascent + (int) Math.ceil(bottom) + 1;
        BufferedImage image = new BufferedImage(4 * height, height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = image.createGraphics();
        g.setFont(font);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        FontMetrics metrics = g.getFontMetrics();
        int sum = 0, used = 0;
        for (char c : chars) {
            if (c == 0) continue;
            sum += metrics.charWidth(c);
            used++;
        }
        try (DataOutputStream data = new DataOutputStream(new FileOutputStream(out))) {
            data.writeByte(height);
            for (char c : chars) {
                int width = (c == 0) ? sum / used : metrics.charWidth(c);
                data.writeByte(width);
                g.setColor(java.awt.Color.BLACK);
                g.fillRect(0, 0, image.getWidth(), height);
                g.setColor(java.awt.Color.WHITE);
                if (c != 0) g.drawString("" + c, 0, ascent);
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) data.writeByte(255 - image.getRaster().getSample(x, y, 0));
                }
            }
            data.writeByte(-1);
        }
        g.dispose();
    }
}
