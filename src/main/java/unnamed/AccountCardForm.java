/*
 * Builds a form for picking one of the user's accounts or cards and sending either an off request
 * or a full request for it through LanreVik.instance, as comma-separated text. The constructor
 * fills accountList with LoadCombo; when that yields nothing, the form shows only a notice and the
 * back command. onCommand checks the two digit entries, looks up the chosen entry's key in a
 * RecordList and picks the request code. onOptionSelected greys out the fee, type and entry rows
 * while enabledCheck is cleared. The kind given at construction decides the strings, the record
 * store and the request codes.
 */
package unnamed;

import LanreVik.InputValidator;
import LanreVik.LocalizedStrings;
import LanreVik.LanreVik;
import LanreVik.RecordList;

public final class AccountCardForm extends ItemCanvas implements CommandHandler, CommandListener {
   private ScrollItem saveCommand;
   private ScrollItem backCommand;
   private ChoiceItem accountList;
   private TextItem inputLabel;
   private ChoiceItem sourceChoice;
   private TextItem feeLabel;
   private ChoiceItem typeChoice;
   private TextField firstField;
   private TextField secondField;
   /**
    * 0 selects the account branch (strings 22 and 6, store MyAccountsNums, off code 116); any
    * other value selects the card branch.
    */
   private byte kind;
   /**
    * Sent with the full request, but onCommand overwrites it with 115 whenever kind is not 0, so
    * the constructor value only reaches SendRequest for kind 0.
    */
   private byte requestCode;
   private RadioButtonItem enabledCheck;
   private RadioButtonItem confirmCheck;
   private TextItem amountLabel;
   private TextItem hintLabel;

   public AccountCardForm(String title, byte kind, byte requestCode) {
      this.showMessage(title);
      this.requestCode = requestCode;
      this.kind = kind;
      this.accountList = new ChoiceItem();
      this.accountList.setComplete(true);
      this.accountList.setFocusLocked(true);
      this.backCommand = new ScrollItem();
      this.backCommand.setText(LocalizedStrings.getString(151));
      // A positive return from LoadCombo builds the full form. Zero or a negative value takes the
      // else branch, which creates none of the entry items or saveCommand.
      if (LanreVik.instance.LoadCombo(this.accountList, false, false, kind) > 0) {
         TextItem titleLabel = new TextItem();
         titleLabel.setText(LocalizedStrings.getString(kind == 0 ? 22 : 136));
         this.addItem(titleLabel);
         this.addItem(this.accountList);

         this.inputLabel = new TextItem();
         this.inputLabel.setText(LocalizedStrings.getString(201));
         this.addItem(this.inputLabel);

         this.sourceChoice = new ChoiceItem();
         this.sourceChoice.setComplete(true);
         this.sourceChoice.addChoice(LocalizedStrings.getString(202));
         this.sourceChoice.addChoice(LocalizedStrings.getString(203));
         this.sourceChoice.setInputText(LocalizedStrings.getString(202));
         this.sourceChoice.setFocusLocked(true);
         this.addItem(this.sourceChoice);

         // enabledCheck and confirmCheck are both RadioButtonItem, so if they share a parent,
         // calling setSelected(true) on one clears the other.
         this.enabledCheck = new RadioButtonItem();
         this.enabledCheck.setText(LocalizedStrings.getString(209));
         this.enabledCheck.setSelected(true);
         this.addItem(this.enabledCheck);

         this.confirmCheck = new RadioButtonItem();
         this.confirmCheck.setText(LocalizedStrings.getString(210));
         this.confirmCheck.setComplete(true);
         this.confirmCheck.setFocusLocked(true);
         this.addItem(this.confirmCheck);

         this.feeLabel = new TextItem();
         this.feeLabel.setText(LocalizedStrings.getString(204));
         this.addItem(this.feeLabel);

         this.typeChoice = new ChoiceItem();
         this.typeChoice.setComplete(true);
         this.typeChoice.addChoice(LocalizedStrings.getString(205));
         this.typeChoice.addChoice(LocalizedStrings.getString(206));
         this.typeChoice.addChoice(LocalizedStrings.getString(207));
         this.typeChoice.setInputText(LocalizedStrings.getString(205));
         this.typeChoice.setFocusLocked(true);
         this.addItem(this.typeChoice);

         this.amountLabel = new TextItem();
         this.amountLabel.setText(LocalizedStrings.getString(117));
         this.addItem(this.amountLabel);

         this.firstField = new TextField();
         // Both entries accept at most 10 characters and onCommand requires at least 4, so valid
         // codes are 4 to 10 digits long.
         this.firstField.setMaxLength(10);
         this.firstField.setInputMode((byte)3);
         this.firstField.setComplete(true);
         this.addItem(this.firstField);

         this.hintLabel = new TextItem();
         this.hintLabel.setText(LocalizedStrings.getString(27));
         this.addItem(this.hintLabel);

         this.secondField = new TextField();
         this.secondField.setMaxLength(10);
         this.secondField.setInputMode((byte)3);
         this.secondField.setComplete(true);
         this.secondField.setFocusLocked(true);
         this.addItem(this.secondField);

         this.saveCommand = new ScrollItem();
         this.saveCommand.setText(LocalizedStrings.getString(154));
         this.addItem(this.saveCommand);

         // Initial focus goes to the account list when it has entries; otherwise it goes to the
         // back command.
         this.accountList.tryActivate();
      } else {
         // nothing to choose from: only a notice and the back command
         TextItem emptyLabel = new TextItem();
         emptyLabel.setText(LocalizedStrings.getString(kind == 0 ? 6 : 7));
         emptyLabel.setComplete(true);
         emptyLabel.setFocusLocked(true);
         this.addItem(emptyLabel);
         this.backCommand.tryActivate();
      }

      // Added in both branches, so the back command is always the last item.
      this.addItem(this.backCommand);
      this.forwardToSelectors(this);
      this.forwardToEditors(this);
   }

   public final void onCommand(ScrollItem command) {
      if (command == this.saveCommand) {
         String firstValue = this.firstField.getText();
         String secondValue = this.secondField.getText();
         // This check runs only while enabledCheck is selected. Both entries must be equal, digits
         // only and at least 4 long: 1234/1234 passes, while 1234/1235, 123/123 and 12a4/12a4 each
         // show the alert and clear both fields.
         if (this.enabledCheck.isSelected() && (firstValue.compareTo(secondValue) != 0 || firstValue.length() < 4 || !InputValidator.isDigitsOnly(firstValue) || !InputValidator.isDigitsOnly(secondValue))) {
            LanreVik.instance.ShowAlert(LocalizedStrings.getString(34), 3000);
            this.firstField.setText("");
            this.secondField.setText("");
            return;
         }

         RecordList records;
         if (this.kind == 0) {
            records = new RecordList("MyAccountsNums");
         } else {
            records = new RecordList("MyCardsNums");
            // Cards always send the full request with code 115, whatever code the constructor
            // received.
            this.requestCode = 115;
         }

         records.load();
         // The key stored for the chosen title loses its first character, so a stored key of A42
         // is sent as 42.
         String accountKey = records.findKey(this.accountList.getTitle()).substring(1);
         if (!this.enabledCheck.isSelected()) {
            byte offCode;
            if (this.kind == 0) {
               offCode = 116;
            } else {
               offCode = 117;
            }

            // The off request carries only the key and the source index, for example 42,1;
            // typeChoice and the entries are ignored and not validated.
            LanreVik.instance.SendRequest(offCode, accountKey + "," + this.sourceChoice.getSelectedIndex(), true);
            return;
         }

         // The full request carries the key, the source index, the type index and the first entry,
         // for example 42,0,2,1234; secondField serves only to confirm the first.
         LanreVik.instance.SendRequest(this.requestCode, accountKey + "," + this.sourceChoice.getSelectedIndex() + "," + this.typeChoice.getSelectedIndex() + "," + this.firstField.getText(), true);
      } else if (command == this.backCommand) {
         LanreVik.instance.GoBack();
      }

   }

   public final void onOptionSelected(RadioButtonItem option) {
      // The option argument is ignored: every row below the check items follows enabledCheck, so
      // clearing it disables fee, type and both entries.
      this.feeLabel.setEnabled(this.enabledCheck.isSelected());
      this.typeChoice.setEnabled(this.enabledCheck.isSelected());
      this.amountLabel.setEnabled(this.enabledCheck.isSelected());
      this.firstField.setEnabled(this.enabledCheck.isSelected());
      this.hintLabel.setEnabled(this.enabledCheck.isSelected());
      this.secondField.setEnabled(this.enabledCheck.isSelected());
   }
}
