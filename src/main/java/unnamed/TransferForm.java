/*
 * Builds a transfer form with several parts. The source is picked from stored entries. The
 * destination is one of the user's own entries, a typed number, or a stored other entry. The
 * amount is typed twice, and so is a PIN for any destination that is not the user's own. The
 * constructor loads the source list for transactionType and the destination lists for otherType,
 * which differs from it unless the form is reversed. onOptionSelected enables only the inputs of
 * the chosen destination radio, and onCommand checks them and sends
 * "source,destination,amount,pin" under requestCode.
 */
package unnamed;

public final class TransferForm extends ItemCanvas
    implements CommandHandler, CommandListener
{
    private ScrollItem submitCommand;
    private ScrollItem backCommand;
    private RadioButtonItem ownAccountCheck;
    private RadioButtonItem otherNumberCheck;
    private RadioButtonItem otherAvailableCheck;
    private ChoiceItem sourceChoice;
    private ChoiceItem otherChoice;
    private ChoiceItem ownChoice;
    private TextField amountField;
    private TextField confirmField;
    private TextField pinField;
    private TextField pinConfirmField;
    private TextField otherNumberField;
    /**
     * Zero selects the account store and strings for the source; any other value selects the card
     * ones.
     */
    private byte transactionType;
    private byte requestCode;
    private TextItem pinLabel;
    private TextItem pinConfirmLabel;
    /**
     * When false, destinations come from the other type's stores; when true, from the source
     * type's.
     */
    private boolean reversed;

    public TransferForm(String xMessage, byte xTransactionType, byte xRequestCode, boolean bReverse)
    {
        TextItem tempText = null;
        showMessage(xMessage);

        requestCode = xRequestCode;
        transactionType = xTransactionType;

        reversed = bReverse;


        sourceChoice = new ChoiceItem();
        sourceChoice.setComplete(true);

        backCommand = new ScrollItem();
        backCommand.setText(LanreVik.LocalizedStrings.getString(151));

        // Everything below, including the fields disabled after the branch, exists only when this
        // count is above zero.
        int xCount = LanreVik.LanreVik.instance.LoadCombo(sourceChoice, false, false, xTransactionType);
        if (xCount > 0)
        {

            tempText = new TextItem();

            tempText.setText(LanreVik.LocalizedStrings.getString(xTransactionType == 0 ? 28 : 137));

            addItem(tempText);

            sourceChoice.setFocusLocked(true);
            addItem(sourceChoice);

            tempText = new TextItem();
            tempText.setText(LanreVik.LocalizedStrings.getString(123));

            tempText.setComplete(true);
            addItem(tempText);

            ownAccountCheck = new RadioButtonItem();
            // Java binds == before ^, so the test is !(bReverse ^ (type == 0)). It is true for a
            // reversed account form and a non-reversed card form, which is exactly when otherType
            // below is 0. For type 0 not reversed it is false, so string 138 is used.
            ownAccountCheck.setText(LanreVik.LocalizedStrings.getString(!(bReverse ^ xTransactionType == 0) ? 124 : 138));
            ownAccountCheck.setSelected(true);
            addItem(ownAccountCheck);

            otherNumberCheck = new RadioButtonItem();
            otherNumberCheck.setText(LanreVik.LocalizedStrings.getString(!(bReverse ^ xTransactionType == 0) ? 126 : 139));

            otherChoice = new ChoiceItem();
            otherChoice.setComplete(true);

            // Unless reversed, destinations are loaded for the other type
            byte otherType = xTransactionType;
            // Type 0 not reversed gives 1 and reversed gives 0; type 1 not reversed gives 0 and
            // reversed gives 1.
            if (xTransactionType == 0)
            {
                if (!bReverse) otherType = 1;
            }
            else if (!bReverse) otherType = 0;

            // Only this call passes true as the third argument; onCommand looks up its titles in
            // the OtherAccountsNums or OtherCardsNums store.
            int xAvailabeCount = LanreVik.LanreVik.instance.LoadCombo(otherChoice, false, true, otherType);
            if (xAvailabeCount > 0)
            {
                otherAvailableCheck = new RadioButtonItem();
                otherAvailableCheck.setText(LanreVik.LocalizedStrings.getString(!(bReverse ^ xTransactionType == 0) ? 125 : 140));
                otherAvailableCheck.setComplete(true);
            }
            else
            {
                // setComplete goes to whichever of the two radios is added last.
                otherNumberCheck.setComplete(true);
            }
            addItem(otherNumberCheck);
            if (xAvailabeCount > 0)
            {
                addItem(otherAvailableCheck);
            }

            tempText = new TextItem();

            tempText.setComplete(true);
            tempText.setText(LanreVik.LocalizedStrings.getString(!(bReverse ^ xTransactionType == 0) ? 23 : 141));

            addItem(tempText);
            ownChoice = new ChoiceItem();
            ownChoice.setComplete(true);
            // The own-destination list uses the same otherType as otherChoice; its count is not
            // checked.
            LanreVik.LanreVik.instance.LoadCombo(ownChoice, false, false, otherType);
            addItem(ownChoice);
            addItem(otherChoice);
            otherNumberField = new TextField();
            // A typed destination is at most 16 characters and is sent as typed, without a store
            // lookup.
            otherNumberField.setMaxLength(16);
            otherNumberField.setInputMode((byte) 3);
            otherNumberField.setComplete(true);
            otherNumberField.setFocusLocked(true);
            addItem(otherNumberField);
            tempText = new TextItem();

            tempText.setText(LanreVik.LocalizedStrings.getString(24));
            addItem(tempText);

            amountField = new TextField();
            amountField.setMaxLength(12);
            amountField.setInputMode((byte) 0);
            amountField.setComplete(true);
            addItem(amountField);
            tempText = new TextItem();

            tempText.setText(LanreVik.LocalizedStrings.getString(26));
            addItem(tempText);

            confirmField = new TextField();
            confirmField.setComplete(true);
            confirmField.setMaxLength(12);
            confirmField.setInputMode((byte) 0);
            confirmField.setFocusLocked(true);
            addItem(confirmField);
            pinLabel = new TextItem();

            pinLabel.setText(LanreVik.LocalizedStrings.getString(117));
            addItem(pinLabel);

            pinField = new TextField();
            pinField.setMaxLength(10);
            pinField.setInputMode((byte) 3);
            pinField.setComplete(true);
            addItem(pinField);
            pinConfirmLabel = new TextItem();

            pinConfirmLabel.setText(LanreVik.LocalizedStrings.getString(27));
            addItem(pinConfirmLabel);

            pinConfirmField = new TextField();
            pinConfirmField.setMaxLength(10);
            pinConfirmField.setInputMode((byte) 3);
            pinConfirmField.setComplete(true);
            pinConfirmField.setFocusLocked(true);
            addItem(pinConfirmField);

            submitCommand = new ScrollItem();
            submitCommand.setText(LanreVik.LocalizedStrings.getString(154));
            addItem(submitCommand);


            sourceChoice.tryActivate();
        }
        else
        {
            tempText = new TextItem();
            tempText.setText(LanreVik.LocalizedStrings.getString(xTransactionType == 0 ? 6 : 7));
            tempText.setComplete(true);
            tempText.setFocusLocked(true);
            addItem(tempText);
            backCommand.tryActivate();
        }
        addItem(backCommand);

        // Matches the preselected ownAccountCheck: among the destination inputs only ownChoice
        // stays enabled, and the PIN items stay off until onOptionSelected turns them on.
        if (xCount > 0)
        {
            otherChoice.setEnabled(false);
            otherNumberField.setEnabled(false);
            pinLabel.setEnabled(false);
            pinField.setEnabled(false);
            pinConfirmLabel.setEnabled(false);
            pinConfirmField.setEnabled(false);
        }

        forwardToSelectors(this);
        forwardToEditors(this);

    }

    public final void onCommand(ScrollItem command)
    {
        if (command == submitCommand)
        {
           LanreVik.RecordList PXList = transactionType == 0 ? new LanreVik.RecordList("MyAccountsNums") : new LanreVik.RecordList("MyCardsNums");
            PXList.load();
            // The source is the looked-up key minus its first character, taken from the store that
            // matches transactionType.
            String xSource = PXList.findKey(sourceChoice.getTitle()).substring(1);

            String xDestination = null;
            if (!reversed)
            {
                // When reversed, this same test would pick the source's store, so the list loaded
                // above is reused; otherwise the other type's own store is loaded.
                PXList = !(reversed ^ transactionType == 0) ? new LanreVik.RecordList("MyAccountsNums") : new LanreVik.RecordList("MyCardsNums");
                PXList.load();
            }
            // The radios are checked in this order; if neither of the first two is selected, the
            // stored other entries are used.
            if (ownAccountCheck.isSelected())
            {
              xDestination = PXList.findKey(ownChoice.getTitle()).substring(1);
            }
            else if (otherNumberCheck.isSelected())
            {
                xDestination = otherNumberField.getText();
            }
            else
            {
                PXList = !(reversed ^ transactionType == 0) ? new LanreVik.RecordList("OtherAccountsNums") : new LanreVik.RecordList("OtherCardsNums");
                PXList.load();
                xDestination = PXList.findKey(otherChoice.getTitle()).substring(1);
            }
            // Source and destination must differ. The message shown depends on
            // PacketCodec.lastAccountType.
            if (xDestination.compareTo(xSource) == 0)
            {
                LanreVik.LanreVik.instance.ShowInfo(LanreVik.LocalizedStrings.getString(LanreVik.PacketCodec.lastAccountType == 0 ? 41 : 142), 3000);
                return;
            }

            String xAmount = amountField.getText();
            String xConfirm = confirmField.getText();
            try
            {
                // Both texts must be equal and parse to a positive long. "500" and "500" pass,
                // "500" and "0500" fail the comparison, and "0" fails the sign test. Empty or
                // non-numeric text throws NumberFormatException, which is handled the same way
                // below.
                if (xAmount.compareTo(xConfirm) != 0 || Long.parseLong(xConfirm) <= 0)
                {
                    LanreVik.LanreVik.instance.ShowInfo(LanreVik.LocalizedStrings.getString(33), 3000);
                    amountField.setText("");
                    confirmField.setText("");
                    return;
                }
            }
            catch (NumberFormatException e)
            {
                LanreVik.LanreVik.instance.ShowInfo(LanreVik.LocalizedStrings.getString(33), 3000);
                amountField.setText("");
                confirmField.setText("");
                return;
            }

            String xPIN;
            String xPINConfirm;
            // An own destination gets the fixed PIN "0000", which passes every check below, so the
            // disabled PIN fields are not read.
            if (ownAccountCheck.isSelected())
            {
                xPIN = "0000";
                xPINConfirm = "0000";
            }
            else
            {
                xPIN = pinField.getText();
                xPINConfirm = pinConfirmField.getText();
            }
            // The PINs must match, have at least four characters and hold only digits; on failure
            // only the PIN fields are cleared.
            if (xPIN.compareTo(xPINConfirm) != 0 ||
                xPIN.length() < 4 ||
                !LanreVik.InputValidator.isDigitsOnly(xPIN) || !LanreVik.InputValidator.isDigitsOnly(xPINConfirm))
            {
                LanreVik.LanreVik.instance.ShowAlert(LanreVik.LocalizedStrings.getString(34), 3000);
                pinField.setText("");
                pinConfirmField.setText("");
                return;
            }

            // Reversed card transfers use their own request code
            if (reversed && transactionType == 1) requestCode = 65;

            // Example: source 111, own destination 222 and amount 500 give "111,222,500,0000". The
            // 65 set just above stays in the field for later submits on this form.
            LanreVik.LanreVik.instance.SendRequest(requestCode,
                xSource +
                "," +
                xDestination +
                "," +
                xAmount +
                "," +
                xPIN,
                true);
        }
        else if (command == backCommand)
        {
            LanreVik.LanreVik.instance.GoBack();
        }
    }

    public final void onOptionSelected(RadioButtonItem item)
    {
        // Each input follows its own radio, so switching radios enables one destination input and
        // disables the others.
        ownChoice.setEnabled(ownAccountCheck.isSelected());
        otherNumberField.setEnabled(otherNumberCheck.isSelected());
        if (otherAvailableCheck != null)
        {
            otherChoice.setEnabled(otherAvailableCheck.isSelected());
        }
        else
        {
            otherChoice.setEnabled(false);
        }
        // && binds before ||, so PIN entry is on for a typed number, or for a stored other entry
        // when that radio exists; it is off for own destinations.
        boolean xEnabled = otherNumberCheck.isSelected() ||
            otherAvailableCheck != null &&
            otherAvailableCheck.isSelected();
        pinLabel.setEnabled(xEnabled);
        pinConfirmLabel.setEnabled(xEnabled);
        pinField.setEnabled(xEnabled);
        pinConfirmField.setEnabled(xEnabled);
    }
}
