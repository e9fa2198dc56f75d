/*
 * Lets the user pick one of four font sizes, with each radio item storing its size (8, 10, 12 or
 * 14) as its index. The item matching Settings.fontSize is selected and focused at construction.
 * Later selections write the new size to Settings.fontSize, reload GlyphTable and call
 * showFontSize. The back command may save options and then returns to the previous screen.
 */
package unnamed;


public final class FontSizeForm extends ItemCanvas implements CommandHandler, CommandListener {

    private RadioButtonItem smallFontItem;
    private RadioButtonItem mediumFontItem;
    private RadioButtonItem largeFontItem;
    private RadioButtonItem xLargeFontItem;
    private boolean initialized = false;
    private ScrollItem backCommand;

    public FontSizeForm() {

        showMessage(LanreVik.LocalizedStrings.getString(147));

        smallFontItem = new RadioButtonItem();
        smallFontItem.setText(LanreVik.LocalizedStrings.getString(148));
        // The index holds the font size itself, which onOptionSelected compares with
        // Settings.fontSize and copies into it.
        smallFontItem.setIndex(8);
        smallFontItem.setComplete(true);
        addItem(smallFontItem);

        mediumFontItem = new RadioButtonItem();
        mediumFontItem.setText(LanreVik.LocalizedStrings.getString(149));
        mediumFontItem.setComplete(true);
        mediumFontItem.setIndex(10);
        addItem(mediumFontItem);

        largeFontItem = new RadioButtonItem();
        largeFontItem.setText(LanreVik.LocalizedStrings.getString(150));
        largeFontItem.setComplete(true);
        largeFontItem.setIndex(12);
        addItem(largeFontItem);

        xLargeFontItem = new RadioButtonItem();
        xLargeFontItem.setText(LanreVik.LocalizedStrings.getString(227));
        xLargeFontItem.setComplete(true);
        xLargeFontItem.setIndex(14);
        addItem(xLargeFontItem);

        // If the stored size matches none of 8, 10, 12 or 14, no item starts selected or focused.
        if (LanreVik.Settings.fontSize == 8) {
            smallFontItem.setSelected(true);
            smallFontItem.tryActivate();
        }

        if (LanreVik.Settings.fontSize == 10) {
            mediumFontItem.setSelected(true);
            mediumFontItem.tryActivate();
        }

        if (LanreVik.Settings.fontSize == 12) {
            largeFontItem.setSelected(true);
            largeFontItem.tryActivate();
        }

        if (LanreVik.Settings.fontSize == 14) {
            xLargeFontItem.setSelected(true);
            xLargeFontItem.tryActivate();
        }

        backCommand = new ScrollItem();
        // The label and saving on back both depend on pinRequired; saveOptions runs only when it
        // is not 0.
        backCommand.setText(LanreVik.LocalizedStrings.getString(LanreVik.Settings.pinRequired == 0 ? 223 : 151));
        addItem(backCommand);

        // Set only after the initial selection, so onOptionSelected ignores toggles fired during
        // construction and the glyph table is not reloaded.
        initialized = true;

        forwardToSelectors(this);
        forwardToEditors(this);
    }


    public final void onCommand(ScrollItem source) {
        // Matched by text rather than identity; backCommand is the only command added, so only
        // back is handled.
        if (source.hasSameText(backCommand)) {

            if (LanreVik.Settings.pinRequired != 0) {
                LanreVik.InputValidator.saveOptions();
            }

            LanreVik.LanreVik.instance.GoBack();
        }
    }


    public final void onOptionSelected(RadioButtonItem item) {

        // The size comparison skips a reload when the current size is reselected, and the index >
        // 0 check skips items without a positive index.
        if (initialized && item.getIndex() > 0 && item.getIndex() != LanreVik.Settings.fontSize) {

            LanreVik.Settings.fontSize = item.getIndex();
            GlyphTable.load(item.getIndex());
            LanreVik.LanreVik.instance.showFontSize();
        }

    }
}
