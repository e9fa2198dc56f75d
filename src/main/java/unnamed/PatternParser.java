package unnamed;

public final class PatternParser 
{
	private String pattern;
	
	// segments[i] holds the rows of the i'th
	// line of the pattern string
	RowLayout[] segments;
	
	/**
	 * Convert pattern string into a series of glyphs
	 */
	public PatternParser(String pattern) 
	{
		// Only one trailing '|', then one trailing '\', is stripped. A trailing delimiter would
		// give split an empty last piece, and charAt(0) below fails on it.
		this.pattern = pattern;
		// clean pattern string
		if (pattern.endsWith("|"))
		{
			this.pattern = pattern.substring(0, pattern.length() - 1);
		}
		if (this.pattern.endsWith("\\"))
		{
			this.pattern = this.pattern.substring(0, this.pattern.length() - 1);
		}
		// how many lines does the pattern contain
		String[] lines = split(this.pattern, '\\');
		segments = new RowLayout[lines.length];
		
		for (int i = 0; i < lines.length; i++) 
		{
			segments[i] = new RowLayout();
			boolean isPrice = false;
			// A trailing '$' is removed from the line and sets wrapEnabled on that line's layout.
			if (lines[i].endsWith("$")) 
			{
				isPrice = true;
				lines[i] = lines[i].substring(0, lines[i].length() - 1);
			}
			// split the line into its segments
			String[] source = split(lines[i], '|');
			TextLine[] temp = new TextLine[source.length];
			for (int j = 0; j < source.length; j++)
			{
				temp[j] = new TextLine();
				// Every segment must be non-empty, since its first character is its type.
				char type = source[j].charAt(0);
				// translate pattern to glyph
				int[] codes = GlyphTable.decodeByType(type, source[j].substring(1));
				Glyph[] glyph = new Glyph[codes.length];
				TextRun run = new TextRun();
				for (int k = 0; k < codes.length; k++) 
				{
					glyph[k] = GlyphTable.glyphs[codes[k]];
					// Code 262 closes the current run without being added to it. The last code is
					// always added before its run closes. Empty runs, such as from two 262s in a
					// row, are dropped.
					if (codes[k] != 262 & k != codes.length - 1) 
					{
						run.append(glyph[k]);
					}
					else 
					{
						if (k == codes.length - 1) 
						{
							run.append(glyph[k]);
						}
						if (run.glyphs.length > 0) 
						{
							int[] attrs = GlyphTable.getCharParams(type);
							run.flag = (byte)attrs[0];
							run.tag = attrs[1];
							temp[j].addLine(run);
							temp[j].setSymbol(type);
							run = new TextRun();
						}
					}
				}
				segments[i].addRow(temp[j]);
				segments[i].wrapEnabled = isPrice;
			}
		}
	}
	
	/**
	 * Keeps empty pieces: "a||b" gives {"a", "", "b"}, and "" gives {""}.
	 */
	private static String[] split(String source, char delim) 
	{
		char[] str = source.toCharArray();
		int count = 1;
		for (int i = 0; i < str.length; i++)
		{
			if (str[i] == delim) 
			{
				count++;
			}
		}
		String[] result = new String[count];
		for (int i = 0, j = 0; i < count; i++) 
		{
			result[i] = "";
			// collect characters up to the next delimiter,
			// then step over the delimiter
			while (j < str.length && str[j] != delim) 
			{
				result[i] = result[i] + str[j];
				j++;
			}
			j++;
		}
		return result;
	}
}
