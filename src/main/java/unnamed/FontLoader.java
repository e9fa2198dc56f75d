/*
 * Reads a bitmap font resource chosen by size into parallel arrays: one width and one bitmap per
 * glyph, with one byte per pixel. If the resource is missing, both arrays stay null and the height
 * stays 0.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FontLoader
{
  
  public byte[][][] glyphBitmaps;
  public byte glyphHeight = 0;
  public byte[] glyphWidths;
  
  
  public FontLoader(int size)
  {
    loadFont(size);
  }
  
  private void loadFont(int size)
  {
    // For example, size 12 loads "/Tahoma_12.mtf".
    InputStream input = getClass().getResourceAsStream("/Tahoma_" + size + ".mtf");
    if (input == null) {
		if (input != null)
			try {
				input.close();
			} catch (IOException ioexception) {
			}
		return;
	}
	try {
      DataInputStream in = new DataInputStream(input);
      // Holds 264 glyphs. A 265th makes the array index throw, and the catch below keeps the
      // glyphs already read.
      glyphWidths = new byte[264];
      
      glyphHeight = in.readByte();
      glyphBitmaps = new byte[264][][];
      byte width;
      // each glyph starts with its width; -1 ends the list
      for (int k = 0; (width = in.readByte()) != -1; k++)
      {
        // Rows come first: each bitmap is height by width.
        byte[][] bitmap = new byte[glyphHeight][width];
        
        for (byte row = 0; row < glyphHeight; row++){
        	 for (byte col = 0; col < width; col++){
        		// one byte per pixel, row by row
        		bitmap[row][col] = in.readByte();
        	 }
        }
        glyphWidths[k] = width;
        glyphBitmaps[k] = bitmap;
      }
    }
    catch (Exception e)
    {
      // Running out of input before the -1 marker lands here too, after the earlier glyphs have
      // been stored.
      System.out.println(e.getMessage());
    }
	if (input != null)
		try {
			input.close();
		 } catch (IOException ioexception) {
		 }
	    if (input != null)
	    	try {
		        input.close();
		   } catch (IOException ioexception) {
		   }
    
  }
}
