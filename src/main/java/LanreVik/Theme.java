/*
 * Holds drawing colours and sizes as static fields that other classes read directly, such as
 * GridMenu's tile and ring colours. applyTheme fills them from one of three palettes chosen by
 * Settings.themeIndex, so it must run after that index is set and before anything paints. Colours
 * are written as 0xAARRGGBB.
 */
package LanreVik;

public final class Theme {
	public static int tileFillColor;
	public static int tileBorderColor;
	public static int selectedRingColor;
	public static int focusedBorderColor;
	public static int shadowColor;
	public static int accentColor;
	public static int accentDarkColor;
	public static int backgroundColor;
	public static int tileShadowColor;
	public static int labelMutedColor;
	public static int iconTintColor;
	public static int headerTextColor;
	public static int headerDimColor;
	public static int dividerColor;
	public static int pressedTileColor;
	public static int pressedTextColor;
	public static int gapSize;
	public static int cornerRadius;
	public static int toolbarColor;
	public static int toolbarTextColor;
	public static int listSeparatorColor;
	public static int menuBackgroundColor;

	public static void applyTheme() {
		// Each case assigns every field. An index other than 0, 1 or 2 matches no case and leaves
		// the previous values in place, which are all 0 before the first call that matches a case.
		switch (Settings.themeIndex) {
			case 0:
				tileFillColor = 0xffe8c5ce;
				selectedRingColor = 0xffc65270;
				focusedBorderColor = 0xffc65270;
				tileBorderColor = 0xFFFFFFFF;
				shadowColor = 0xffffffff;
				accentColor = 0xffc65270;
				accentDarkColor = 0xffc65270;
				backgroundColor = 0xffb53b58;
				tileShadowColor = 0xffe78fa4;
				labelMutedColor = 0xffc65270;
				iconTintColor = 0xffc67488;
				headerTextColor = 0xffcc2e54;
				headerDimColor = 0xfffffbfc;
				dividerColor = 0xffe78fa4;
				pressedTileColor = 0xffe78fa4;
				pressedTextColor = 0xffb64f67;
				// gapSize 4 and cornerRadius 8 are the same in all three palettes.
				gapSize = 4;
				cornerRadius = 8;
				toolbarTextColor = 0xfffffbfc;
				// Graphics.setColor(int) uses only the low 24 bits, so this low alpha byte has no
				// effect when the colour is applied that way.
				menuBackgroundColor = 0x0FFF9EF2;
				toolbarColor = 0xfff8f7ab;
				listSeparatorColor = 0xfff7f420;
				break;
			case 1:
				tileFillColor = 0xfff2f2ff;
				selectedRingColor = 0xff87a9d5;
				focusedBorderColor = 0xff87a9d5;
				tileBorderColor = 0xff000000;
				shadowColor = 0xff000000;
				accentColor = 0xffb2caec;
				accentDarkColor = 0xffb2caec;
				backgroundColor = 0xfff2f2ff;
				tileShadowColor = 0xffddddff;
				labelMutedColor = 0xffaaaaff;
				iconTintColor = 0xffaaaaff;
				headerTextColor = 0xff373f78;
				headerDimColor = 0xffffffff;
				dividerColor = 0xffaaffaa;
				pressedTileColor = 0xffddddff;
				pressedTextColor = 0xffaaaaff;
				gapSize = 4;
				cornerRadius = 8;
				toolbarTextColor = 0xffffffff;
				menuBackgroundColor = 0xff000000;
				toolbarColor = 0xfff8f7ab;
				listSeparatorColor = 0xfff7f420;
				break;
			case 2:
				tileFillColor = 0xffd7ece2;
				selectedRingColor = 0xff4d9e71;
				focusedBorderColor = 0xff4d9e71;
				tileBorderColor = 0xff85b19d;
				shadowColor = 0xff000000;
				accentColor = 0xff87a9d5;
				accentDarkColor = 0xff25a56b;
				tileShadowColor = 0xff85b19d;
				labelMutedColor = 0xff25a56b;
				headerTextColor = 0xff268d2d;
				headerDimColor = 0xffffffff;
				dividerColor = 0xffaaffaa;
				iconTintColor = 0xff4fc658;
				backgroundColor = 0xff4d9e71;
				pressedTileColor = 0xff94c9ac;
				pressedTextColor = 0xff4d9e71;

				gapSize = 4;
				cornerRadius = 8;
				toolbarColor = 0xfff8f7ab;
				listSeparatorColor = 0xfff7f420;
				menuBackgroundColor = 0xff000000;
				toolbarTextColor = 0xffffffff;
				break;
		}
	}
}
