/*
 * Builds a form from the entries LoadCombo puts into accountChoice for the given transaction type
 * and, on submit, sends one request under requestCode. The constructor lays out the items.
 * onCommand reads the chosen entry, the radio pair and the date field. onOptionSelected keeps the
 * date field's enabled state tied to onDateCheck. When no entry is loaded, the form holds only a
 * message and the back command.
 */
package unnamed;

/**
 * Form that picks one stored account or card and sends either "number,0" or "number,date".
 */
public final class AccountDateRequestForm extends ItemCanvas
    implements CommandHandler, CommandListener
{
    private ScrollItem submitCommand;

    private ScrollItem backCommand;

    private RadioButtonItem todayCheck;

    private RadioButtonItem onDateCheck;

    private ChoiceItem accountChoice;

    private TextField dateField;

    /**
     * Zero selects the account store and string ids; any other value selects the card ones.
     */
    private byte transactionType;

    /**
     * Overwritten in onCommand for card requests, so later submits on the same form use the mapped
     * value.
     */
    private byte requestCode;

    public AccountDateRequestForm(String xMessage, byte xTransactionType, byte xRequestCode)
    {
        TextItem tempText = null;
        showMessage(xMessage);

        requestCode = xRequestCode;
        transactionType = xTransactionType;

        accountChoice = new ChoiceItem();
        accountChoice.setComplete(true);

        backCommand = new ScrollItem();
        backCommand.setText(LanreVik.LocalizedStrings.getString(151));

        // The count decides which layout is built; submitCommand, todayCheck, onDateCheck and
        // dateField are only created when it is above zero.
        int xCount = LanreVik.LanreVik.instance.LoadCombo(accountChoice, false, false , xTransactionType);
        if (xCount > 0)
        {
            tempText = new TextItem();

            tempText.setText(LanreVik.LocalizedStrings.getString(xTransactionType == 0 ? 22 : 136));

            addItem(tempText);

            accountChoice.setFocusLocked(true);
            addItem(accountChoice);

            todayCheck = new RadioButtonItem();
            todayCheck.setText(LanreVik.LocalizedStrings.getString(20));
            // todayCheck starts selected, which is why the date field starts disabled below.
            todayCheck.setSelected(true);
            addItem(todayCheck);

            onDateCheck = new RadioButtonItem();
            onDateCheck.setText(LanreVik.LocalizedStrings.getString(21));

            onDateCheck.setComplete(true);
            addItem(onDateCheck);

            dateField = new TextField();
            dateField.setInputMode((byte) 2);
            dateField.setComplete(true);
            dateField.setFocusLocked(true);
            addItem(dateField);

            submitCommand = new ScrollItem();
            submitCommand.setText(LanreVik.LocalizedStrings.getString(154));
            addItem(submitCommand);

            // The date field stays disabled until onDateCheck is selected.
            dateField.setEnabled(false);

            accountChoice.tryActivate();
        }
        else
        {
            tempText = new TextItem();
            tempText.setText(LanreVik.LocalizedStrings.getString(xTransactionType == 0 ? 6 : 7));
            tempText.setComplete(true);
            tempText.setFocusLocked(true);
            addItem(tempText);
            // With nothing to pick, focus goes to the back command, which is still added after
            // this branch.
            backCommand.tryActivate();
        }

        // Added in both branches, so it is always the last item.
        addItem(backCommand);

        forwardToSelectors(this);
        forwardToEditors(this);

    }

    public final void onCommand(final ScrollItem command)
    {
        if (command == submitCommand)
        {
           LanreVik.RecordList PXList = transactionType == 0 ?
                new LanreVik.RecordList("MyAccountsNums") :
                new LanreVik.RecordList("MyCardsNums");
            // Card requests are sent with their own request codes
            if (transactionType != 0){
              // The tests run in sequence, but the mapped values 48, 49 and 65 match none of them,
              // so a code is mapped at most once, also on a repeated submit; other card codes are
              // sent unchanged.
              if(requestCode ==0) requestCode=48;
              if(requestCode ==1) requestCode=49;
              if(requestCode ==17) requestCode =65;
            }
            PXList.load();

            // The key found for the shown title loses its first character; the rest is the number
            // sent.
            String xNumber = PXList.findKey(accountChoice.getTitle()).substring(1);

            // With number 1234 and todayCheck selected the payload is "1234,0"; with onDateCheck
            // it is "1234," followed by the field text.
            if (!onDateCheck.isSelected())
            {
                LanreVik.LanreVik.instance.SendRequest(requestCode,
                    xNumber + ",0",
                    true);
            }
            else
            {
                String xDate = dateField.getText();
                // An invalid date shows alert string 31 and returns without sending, leaving the
                // typed text in place.
                if (!LanreVik.InputValidator.isValidDate(xDate))
                {
                    LanreVik.LanreVik.instance.ShowAlert(LanreVik.LocalizedStrings.getString(31), 3000);
                    return;
                }
                LanreVik.LanreVik.instance.SendRequest(requestCode,
                    xNumber + "," +
                    xDate,
                    true);
            }
        }
        else if (command == backCommand)
        {
            LanreVik.LanreVik.instance.GoBack();
        }
    }

    /**
     * Called for either radio button; reading onDateCheck instead of the argument gives the same
     * result whichever one changed.
     */
    public final void onOptionSelected(final RadioButtonItem item)
    {
        dateField.setEnabled(onDateCheck.isSelected());
    }
}
