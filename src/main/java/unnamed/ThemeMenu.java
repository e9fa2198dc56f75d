/*
 * Lists three theme options with indexes 0 to 2 and preselects the one matching the stored theme.
 * Choosing a different one stores its index, applies the theme and reloads the screens. Back saves
 * the options and then leaves the menu.
 */
package unnamed;

import LanreVik.LanreVik;
import LanreVik.InputValidator;
import LanreVik.LocalizedStrings;
import LanreVik.Settings;
import LanreVik.Theme;

public final class ThemeMenu extends ItemCanvas implements CommandHandler, CommandListener {
	/**
	 * This class implement Themes menu. User
	 * can select among available themes and
	 * change now foreground and background
	 * styles.
	 */
	private RadioButtonItem themeOne;
	private RadioButtonItem themeTwo;
	private RadioButtonItem themeThree;
	private boolean initialized = false;
	private ScrollItem backButton;
	
	public ThemeMenu() {
		// onOptionSelected ignores every toggle until this is set true at the end, so preselecting the
		// stored theme below does not reapply it.
		initialized = false;
		showMessage(LocalizedStrings.getString(86));
		themeOne = new RadioButtonItem();
		themeOne.setText(LocalizedStrings.getString(156));
		themeOne.setIndex(0);
		themeOne.setComplete(true);
		addItem(themeOne);
		themeTwo = new RadioButtonItem();
		themeTwo.setText(LocalizedStrings.getString(157));
		themeTwo.setComplete(true);
		themeTwo.setIndex(1);
		addItem(themeTwo);
		themeThree = new RadioButtonItem();
		themeThree.setText(LocalizedStrings.getString(158));
		themeThree.setComplete(true);
		themeThree.setIndex(2);
		addItem(themeThree);
		// A stored index outside 0 to 2 leaves no option selected.
		if (Settings.themeIndex == 0) {
			themeOne.setSelected(true);
			themeOne.tryActivate();
		}
		if (Settings.themeIndex == 1) {
			themeTwo.setSelected(true);
			themeTwo.tryActivate();
		}
		if (Settings.themeIndex == 2) {
			themeThree.setSelected(true);
			themeThree.tryActivate();
		}
		backButton = new ScrollItem();
		backButton.setText(LocalizedStrings.getString(151));
		addItem(backButton);
		initialized = true;
		forwardToEditors(this);
		forwardToSelectors(this);
	}
	
	public final void onCommand(ScrollItem command) {
		// The back item is recognised by its text rather than by identity.
		if(command.hasSameText(backButton)) {
			// Options are saved before GoBack, so a theme changed here is included in the save.
			InputValidator.saveOptions();
			LanreVik.instance.GoBack();
		}
	}
	
	public final void onOptionSelected(RadioButtonItem source) {
		if (initialized)
			if (source.getIndex() != Settings.themeIndex) {
				Settings.themeIndex = (byte)source.getIndex();
				// The new index is set before applyTheme and the reloads run, so any of them that
				// reads Settings.themeIndex sees the new value.
				Theme.applyTheme();
				LanreVik.instance.showTheme();
				LanreVik.instance.LoadSettingsExplorer();
				LanreVik.instance.LoadMainExplorer();
			}

	}

}
