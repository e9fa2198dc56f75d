package unnamed;

public final class Glyph {
	/**
	 * Stores a glyph's bitmap, the code
	 * identifying it and its size
	 */

	int code;
	// 2D matrix represents bitmap of this glyph
	byte[][] bitmap;
	byte height;
	byte width;
	
	/**
	 * Argument order is width before height, the reverse of the field order.
	 */
	public Glyph(byte[][] bitmap, int code, byte width, byte height) {
		this.code = code;
		this.bitmap = bitmap;
		this.height = height;
		this.width = width;
	}

}
