/*
 * Holds the 264 font glyphs built by load and maps one-letter type codes to a parameter array, an
 * encoder and a group. Each lookup method is a chain of comparisons over the same fifteen letters,
 * and a letter outside that chain falls through to a default. The cursor-size getters read glyph
 * 262, so load must run before any of them; getAverageWidth returns 0 until then.
 */
package unnamed;

public final class GlyphTable {
   private static int averageWidth = 0;
   public static Glyph[] glyphs;

   public static int getCursorWidth() {
      return glyphs[262].width;
   }

   public static int getCursorHeight() {
      return glyphs[262].height;
   }

   public static int getAverageWidth() {
      return averageWidth;
   }

   public static int[] getCharParams(char type) {
      // params[2] is never written and stays 0, and an unrecognised letter returns {0, 0, 0}.
      int[] params = new int[3];
      if (type == 'F') {
         params[0] = 1;
         params[1] = 0;
      } else if (type == 'E') {
         params[0] = 0;
         params[1] = 0;
      } else if (type == 'P') {
         params[0] = 0;
         params[1] = 4261147;
      } else if (type == 'S') {
         params[0] = 1;
         params[1] = 80897;
      } else if (type == 'M') {
         params[0] = 0;
         params[1] = 80897;
      } else if (type == 'K') {
         params[0] = 0;
         params[1] = 3736066;
      } else if (type == 'R') {
         params[0] = 1;
         params[1] = 3736066;
      } else if (type == 'N') {
         params[0] = 0;
         params[1] = 6234424;
      } else if (type == 'H') {
         params[0] = 0;
         params[1] = 6295912;
      } else if (type == 'X') {
         params[0] = 1;
         params[1] = 4194304;
      } else if (type == 'Y') {
         params[0] = 0;
         params[1] = 4194304;
      } else if (type == 'Z') {
         params[0] = 0;
         params[1] = 4194304;
      } else if (type == 'x') {
         params[0] = 1;
         params[1] = 32768;
      } else if (type == 'y') {
         params[0] = 0;
         params[1] = 32768;
      } else if (type == 'z') {
         params[0] = 0;
         params[1] = 32768;
      }

      return params;
   }

   public static int[] decodeByType(char type, String value) {
      // For an unrecognised letter, this zero-filled array of value.length() entries is returned;
      // each recognised letter replaces it with its encoder's output.
      int[] result = new int[value.length()];
      if (type == 'F') {
         result = TextEncoder.encode(value);
      } else if (type == 'E') {
         result = PlainEncoder.encode(value);
      } else if (type == 'P') {
         result = PlainEncoder.encode(value);
      } else if (type == 'S') {
         result = SymbolEncoder.encodeDigits(value);
      } else if (type == 'M') {
         result = CodeSequenceBuilder.buildSequence(value);
      } else if (type == 'K') {
         result = CodeSequenceBuilder.buildSequence(value);
      } else if (type == 'R') {
         result = DigitParser.parseDigits(value);
      } else if (type == 'N') {
         result = AmountEncoder.encode(value);
      } else if (type == 'H') {
         result = AmountEncoder.encode(value);
      } else if (type == 'X') {
         result = TextEncoder.encode(value);
      } else if (type == 'Y') {
         result = PlainEncoder.encode(value);
      } else if (type == 'Z') {
         result = PlainEncoder.encode(value);
      } else if (type == 'x') {
         result = TextEncoder.encode(value);
      } else if (type == 'y') {
         result = PlainEncoder.encode(value);
      } else if (type == 'z') {
         result = PlainEncoder.encode(value);
      }

      return result;
   }

   public static byte getCharGroup(char type) {
      // F gives 0, E and P give 2, and the other twelve letters give 1; an unrecognised letter
      // also gives 0.
      byte group = 0;
      if (type == 'F') {
         group = 0;
      } else if (type == 'E') {
         group = 2;
      } else if (type == 'P') {
         group = 2;
      } else if (type == 'S') {
         group = 1;
      } else if (type == 'M') {
         group = 1;
      } else if (type == 'K') {
         group = 1;
      } else if (type == 'R') {
         group = 1;
      } else if (type == 'N') {
         group = 1;
      } else if (type == 'H') {
         group = 1;
      } else if (type == 'X') {
         group = 1;
      } else if (type == 'Y') {
         group = 1;
      } else if (type == 'Z') {
         group = 1;
      } else if (type == 'x') {
         group = 1;
      } else if (type == 'y') {
         group = 1;
      } else if (type == 'z') {
         group = 1;
      }

      return group;
   }

   public static void load(int fontId) {
      averageWidth = 0;
      FontLoader loader = new FontLoader(fontId);
      byte[][][] bitmaps = loader.glyphBitmaps;
      // Each call replaces the whole table, dropping glyphs loaded earlier. The loader must supply
      // at least 264 bitmaps and widths, or the loop indexes past its arrays.
      glyphs = new Glyph[264];

      for(int i = 0; i < 264; ++i) {
         glyphs[i] = new Glyph(bitmaps[i], i, loader.glyphWidths[i], loader.glyphHeight);
         // The division below is integer division: if every width were 5, the sum 1320 divided by
         // 240 gives 5.
         averageWidth += loader.glyphWidths[i];
      }

      // all 264 widths are summed but divided by 240
      averageWidth /= 240;
   }
}
