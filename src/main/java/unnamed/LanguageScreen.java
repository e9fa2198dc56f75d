/*
 * Lets the user pick one of three languages from radio buttons and applies a new choice at once,
 * by switching LocalizedStrings and reloading the screens through LanreVik.instance. The
 * constructor preselects and focuses the button that matches Settings.language. It sets
 * initialized last, so the handler ignores earlier callbacks. The back command saves options only
 * when Settings.pinRequired is non-zero.
 */
package unnamed;

import LanreVik.InputValidator;
import LanreVik.LocalizedStrings;
import LanreVik.LanreVik;
import LanreVik.Settings;

public final class LanguageScreen extends ItemCanvas implements CommandHandler, CommandListener {
   private RadioButtonItem firstOption;
   private RadioButtonItem secondOption;
   private RadioButtonItem thirdOption;
   private boolean initialized = false;
   private ScrollItem backCommand;

   public LanguageScreen() {
      this.initialized = false;
      this.showMessage(LocalizedStrings.getString(84));

      this.firstOption = new RadioButtonItem();
      this.firstOption.setText(LocalizedStrings.getString(144));
      this.firstOption.setIndex(0);
      this.firstOption.setComplete(true);
      this.addItem(this.firstOption);

      this.secondOption = new RadioButtonItem();
      this.secondOption.setText(LocalizedStrings.getString(145));
      this.secondOption.setComplete(true);
      this.secondOption.setIndex(1);
      this.addItem(this.secondOption);

      this.thirdOption = new RadioButtonItem();
      this.thirdOption.setText(LocalizedStrings.getString(146));
      this.thirdOption.setComplete(true);
      this.thirdOption.setIndex(2);
      this.addItem(this.thirdOption);

      // Only language 0, 1 or 2 preselects an option; any other value leaves all three
      // unselected.
      if (Settings.language == 0) {
         this.firstOption.setSelected(true);
         this.firstOption.tryActivate();
      }

      if (Settings.language == 1) {
         this.secondOption.setSelected(true);
         this.secondOption.tryActivate();
      }

      if (Settings.language == 2) {
         this.thirdOption.setSelected(true);
         this.thirdOption.tryActivate();
      }

      this.backCommand = new ScrollItem();
      // The back label depends on pinRequired: string 223 when it is 0, string 151 otherwise.
      this.backCommand.setText(LocalizedStrings.getString(Settings.pinRequired == 0 ? 223 : 151));
      this.addItem(this.backCommand);

      // selection callbacks are ignored until the screen is fully built
      this.initialized = true;
      this.forwardToSelectors(this);
      this.forwardToEditors(this);
   }

   public final void onCommand(ScrollItem command) {
      // Matches the command by its label text rather than by identity.
      if (command.hasSameText(this.backCommand)) {
         if (Settings.pinRequired != 0) {
            InputValidator.saveOptions();
         }

         LanreVik.instance.GoBack();
      }

   }

   public final void onOptionSelected(RadioButtonItem option) {
      // Choosing the current language again does nothing. This matters because RadioButtonItem
      // reports every FIRE or tap, even on a button that is already selected.
      if (this.initialized && option.getIndex() != Settings.language) {
         // The assignment updates Settings.language before setLanguage and the reloads run,
         // so all of them see the new index.
         LocalizedStrings.setLanguage(Settings.language = (byte)option.getIndex());
         LanreVik.instance.ShowLanguage();
         LanreVik.instance.LoadSettingsExplorer();
         LanreVik.instance.LoadMainExplorer();
      }

   }
}
