package LanreVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.GlyphTable;
import unnamed.PatternParser;

public class LocalizedStringsTest
{
    private static final String LETTERS = "EFP";

    /**
     * Every id up to 228 (all that the screens ask for) in each language, and every help topic
     * HelpMenu opens (rows of lengths 7,8,7,4,9,2,2; row 0 choices 1,2,4,6 and row 4 choices 0,1
     * open sub-lists), parse as pattern text and map each character to a glyph the font holds;
     * Farsi characters outside TextEncoder's keys would give glyph 0.
     */
    @Test
    public void everyTextIsWellFormedPatternInEachLanguage()
    {
        GlyphTable.load(8);
        int[] rowLengths = {7, 8, 7, 4, 9, 2, 2};
        try
        {
            for (byte lang = 0; lang < 3; lang++)
            {
                LocalizedStrings.setLanguage(lang);
                assertEquals(lang, LocalizedStrings.language);
                assertEquals(lang == 1 ? 1 : 0, LocalizedStrings.isSecondLanguage());
                for (int id = 0; id <= 228; id++)
                {
                    String s = LocalizedStrings.getString(id);
                    check(s);
                    // the three language names (144-146) are each written in their own language
                    if (id < 144 || id > 146)
                        assertEquals(s, LETTERS.charAt(lang), s.charAt(0));
                }
                for (int row = 0; row < rowLengths.length; row++)
                    for (int choice = 0; choice < rowLengths[row]; choice++)
                    {
                        boolean subList = row == 0 && (choice == 1 || choice == 2 || choice == 4 || choice == 6)
                                || row == 4 && choice < 2;
                        if (subList)
                            continue;
                        String help = LocalizedStrings.getHelpText(lang * 100 + row * 10 + choice);
                        check(help);
                        assertEquals(help, LETTERS.charAt(lang), help.charAt(0));
                    }
            }
        }
        finally
        {
            LocalizedStrings.setLanguage((byte) 0);
        }
    }

    private static void check(String s)
    {
        assertNotNull(s);
        // callers append "|..." pieces, so a text must not end in a delimiter of its own
        assertFalse(s, s.endsWith("|") || s.endsWith("\\"));
        new PatternParser(s);
        String[] lines = s.split("\\\\", -1);
        for (int i = 0; i < lines.length; i++)
        {
            String[] segments = lines[i].replaceAll("\\$$", "").split("\\|", -1);
            for (int j = 0; j < segments.length; j++)
            {
                assertTrue(s, segments[j].length() > 0 && "EFPSMKRNHXYZ".indexOf(segments[j].charAt(0)) >= 0);
                int[] codes = GlyphTable.decodeByType(segments[j].charAt(0), segments[j].substring(1));
                for (int k = 0; k < codes.length; k++)
                    assertTrue(s + " @" + k, codes[k] > 0 && codes[k] < 264);
            }
        }
    }
}
