package unnamed;

public final class Glyph {
	/**
	 * Stores a glyph's bitmap, the code
	 * identifying it and two offsets
	 */

	int code;
	// 2D matrix represents bitmap of this glyph
	byte[][] bitmap;
	byte bearingX;
	byte bearingY;
	
	/**
	 * Argument order is top before sc: top becomes bearingY and sc becomes bearingX.
	 */
	public Glyph(byte[][] pixels, int ch, byte top, byte sc) {
		this.code = ch;
		this.bitmap = pixels;
		this.bearingX = sc;
		this.bearingY = top;
	}

}
