/*
 * Builds a form for choosing an account or card, entering two date values and picking fax and/or
 * email delivery, then sends one comma-separated request when the submit item is chosen. The
 * constructor fills the combo through LoadCombo. If that yields entries, it lays out the full
 * form. Otherwise it shows only a message and the back item. It registers the screen itself so
 * onCommand handles the submit and back items and onAction handles check box changes. The fax
 * number is read from the "fax" record store when the form opens and written back on a valid
 * submit.
 */
package unnamed;

import LanreVik.InputValidator;
import LanreVik.LocalizedStrings;
import LanreVik.LanreVik;
import LanreVik.RecordList;
import LanreVik.RecordStoreHelper;

public final class AccountTransferScreen extends ItemCanvas
  implements CommandListener, ActionListener
{
  private byte requestCode;
  private byte accountType;
  private CheckBoxItem faxCheckBox;
  private CheckBoxItem emailCheckBox;
  private ChoiceItem accountCombo;
  private ScrollItem submitButton;
  private ScrollItem backButton;
  private TextField primaryField;
  private TextField secondaryField;
  private TextField faxNumberField;

  public AccountTransferScreen(String title, byte requestCode, byte accountType)
  {
    showMessage(title);
    this.requestCode = requestCode;
    this.accountType = accountType;
    this.accountCombo = new ChoiceItem();
    this.accountCombo.setComplete(true);
    this.backButton = new ScrollItem();
    this.backButton.setText(LocalizedStrings.getString(151));
    // The count returned by LoadCombo picks the layout: more than zero builds the form, zero or
    // less shows a notice instead.
    if (LanreVik.instance.LoadCombo(this.accountCombo, false, false, accountType) > 0)
    {
      TextItem localTextItem;
      (localTextItem = new TextItem()).setText(LocalizedStrings.getString(accountType == 0 ? 22 : 136));
      addItem(localTextItem);
      this.accountCombo.setFocusLocked(true);
      addItem(this.accountCombo);
      (localTextItem = new TextItem()).setText(LocalizedStrings.getString(211));
      addItem(localTextItem);
      (this.primaryField = new TextField()).setInputMode((byte)2);
      this.primaryField.setComplete(true);
      addItem(this.primaryField);
      (localTextItem = new TextItem()).setText(LocalizedStrings.getString(212));
      addItem(localTextItem);
      (this.secondaryField = new TextField()).setInputMode((byte)2);
      this.secondaryField.setComplete(true);
      addItem(this.secondaryField);
      (this.faxCheckBox = new CheckBoxItem()).setComplete(true);
      this.faxCheckBox.setText(LocalizedStrings.getString(213));
      addItem(this.faxCheckBox);
      RecordStoreHelper localRecordStoreHelper;
      (localRecordStoreHelper = new RecordStoreHelper()).open("fax");
      // Index 0 means the "fax" store must return at least one record, or an
      // ArrayIndexOutOfBoundsException ends the constructor.
      String faxNumber = localRecordStoreHelper.readRecords()[0];
      localRecordStoreHelper.close();
      (this.faxNumberField = new TextField()).setMaxLength(12);
      this.faxNumberField.setInputMode((byte)3);
      this.faxNumberField.setText(faxNumber);
      this.faxNumberField.setComplete(true);
      addItem(this.faxNumberField);
      (this.emailCheckBox = new CheckBoxItem()).setComplete(true);
      this.emailCheckBox.setText(LocalizedStrings.getString(214));
      addItem(this.emailCheckBox);
      (localRecordStoreHelper = new RecordStoreHelper()).open("eml");
      localRecordStoreHelper.readRecords();
      localRecordStoreHelper.close();
      // The fax field stays disabled until onAction sees the fax box checked.
      this.faxNumberField.setEnabled(false);
      this.submitButton = new ScrollItem();
      this.submitButton.setText(LocalizedStrings.getString(154));
      addItem(this.submitButton);
      this.accountCombo.tryActivate();
    }
    else
    {
      TextItem localTextItem;
      (localTextItem = new TextItem()).setText(LocalizedStrings.getString(accountType == 0 ? 6 : 7));
      localTextItem.setComplete(true);
      localTextItem.setFocusLocked(true);
      addItem(localTextItem);
      this.backButton.tryActivate();
    }
    // The back item is added last in both layouts, so it is always reachable.
    addItem(this.backButton);
    // Registering this screen routes item commands to onCommand and check box changes to onAction.
    forwardToSelectors(this);
    forwardToHandlers(this);
  }

  public final void onCommand(ScrollItem paramScrollItem)
  {
    if (paramScrollItem == this.submitButton)
    {
      // The first field is checked before the second. A failing field is focused and cleared, and
      // the method returns without sending anything.
      if (!InputValidator.isValidDate(this.primaryField.getText()))
      {
        this.primaryField.tryActivate();
        LanreVik.instance.ShowAlert(LocalizedStrings.getString(31), 3000);
        this.primaryField.setText("");
        return;
      }
      if (!InputValidator.isValidDate(this.secondaryField.getText()))
      {
        this.secondaryField.tryActivate();
        LanreVik.instance.ShowAlert(LocalizedStrings.getString(31), 3000);
        this.secondaryField.setText("");
        return;
      }
      // At least one delivery method must be chosen. If fax is chosen, its number needs at least 5
      // characters.
      if ((!this.faxCheckBox.isChecked()) && (!this.emailCheckBox.isChecked()))
        LanreVik.instance.ShowAlert(LocalizedStrings.getString(217), 3000);
      else if ((this.faxCheckBox.isChecked()) && (this.faxNumberField.getText().length() < 5))
      {
        LanreVik.instance.ShowAlert(LocalizedStrings.getString(218), 3000);
      }
      else
      {
        // The request code is set here from the account type, 120 for type 1 and 119 otherwise,
        // replacing the value given to the constructor.
        if (this.accountType == 1)
          this.requestCode = 120;
        else
          this.requestCode = 119;
        // remember the entered fax number for the next time
        if (this.faxNumberField.getText().length() > 2)
        {
          RecordStoreHelper localRecordStoreHelper = new RecordStoreHelper();
          // Deleting before reopening leaves the latest number as the first record, which the
          // constructor reads next time.
          RecordStoreHelper.delete("fax");
          localRecordStoreHelper.open("fax");
          localRecordStoreHelper.writeRecord(this.faxNumberField.getText());
          localRecordStoreHelper.close();
        }
        Object localObject;
        if (this.accountType == 0)
          localObject = new RecordList("MyAccountsNums");
        else
          localObject = new RecordList("MyCardsNums");
        ((RecordList)localObject).load();
        // The combo's visible title is the lookup key. The stored value's first character is
        // dropped by substring(1), so "A123" sends "123,<first>,<second>,1,<fax>,0,0" when only
        // fax is chosen.
        localObject = ((RecordList)localObject).findKey(this.accountCombo.getTitle());
        LanreVik.instance.SendRequest(this.requestCode, ((String)localObject).substring(1) + "," + this.primaryField.getText() + "," + this.secondaryField.getText() + "," + (this.faxCheckBox.isChecked() ? "1" : "0") + "," + (this.faxCheckBox.isChecked() ? this.faxNumberField.getText() : "0") + "," + (this.emailCheckBox.isChecked() ? "1" : "0") + "," + (this.emailCheckBox.isChecked() ? "0" : "0"), true);
      }
    }
    else if (paramScrollItem == this.backButton)
    {
      LanreVik.instance.GoBack();
    }
  }

  public final void onAction(CheckBoxItem paramCheckBoxItem)
  {
    // Keeps the fax field editable only while the fax box is checked.
    this.faxNumberField.setEnabled(this.faxCheckBox.isChecked());
  }
}
