/*
 * Builds a request form from an account combo filled by LoadCombo and, on send, posts one of two
 * comma-separated requests through SendRequest. The constructor adds the items and then passes
 * this form to forwardToSelectors and forwardToEditors, and onCommand and onOptionSelected handle
 * the callbacks. With confirmCheckBox selected, the request carries requestType, the chosen
 * account's stored key and the primary value. Otherwise it uses code 0x76 and appends two optional
 * date fields, whose enabled state follows toggleItem. When LoadCombo reports no accounts, only a
 * message and the back command are added, and the other item fields stay null.
 */
package unnamed;


public final class AccountRequestForm extends ItemCanvas implements CommandHandler, CommandListener {

    private ScrollItem sendCommand;
    private ScrollItem backCommand;
    private ChoiceItem accountList;
    private TextField primaryInput;
    private TextField secondaryInput;
    private TextField tertiaryInput;
    private byte requestType;

    private RadioButtonItem confirmCheckBox;
    private RadioButtonItem toggleItem;

    private TextItem primaryLabel;
    private TextItem secondaryLabel;
    private TextItem tertiaryLabel;

    public AccountRequestForm(String title, byte i, byte accountType) {

        showMessage(title);

        // accountType is the request code sent from the confirmed branch; the other branch
        // sends 0x76 instead.
        requestType = accountType;

        accountList = new ChoiceItem();
        accountList.setComplete(true);
        accountList.setFocusLocked(true);

        backCommand = new ScrollItem();
        backCommand.setText(LanreVik.LocalizedStrings.getString(151));

        // LoadCombo fills accountList and returns how many entries it loaded; that count alone
        // decides which of the two layouts below is built.
        int loaded = LanreVik.LanreVik.instance.LoadCombo(accountList, false, false, i);

        if (loaded > 0) {
            TextItem label = new TextItem();
            label.setText(LanreVik.LocalizedStrings.getString(22));
            addItem(label);
            addItem(accountList);

            confirmCheckBox = new RadioButtonItem();
            confirmCheckBox.setText(LanreVik.LocalizedStrings.getString(215));
            confirmCheckBox.setSelected(true);
            addItem(confirmCheckBox);

            toggleItem = new RadioButtonItem();
            toggleItem.setText(LanreVik.LocalizedStrings.getString(216));
            toggleItem.setComplete(true);
            addItem(toggleItem);

            primaryLabel = new TextItem();
            primaryLabel.setText(LanreVik.LocalizedStrings.getString(25));
            addItem(primaryLabel);

            primaryInput = new TextField();
            // The primary value is capped at 10 characters here, and onCommand requires at least 3
            // characters for the confirmed send.
            primaryInput.setMaxLength(10);
            primaryInput.setInputMode((byte) 3);
            primaryInput.setComplete(true);
            addItem(primaryInput);

            secondaryLabel = new TextItem();
            secondaryLabel.setText(LanreVik.LocalizedStrings.getString(211));
            addItem(secondaryLabel);

            secondaryInput = new TextField();
            secondaryInput.setInputMode((byte) 2);
            secondaryInput.setComplete(true);
            addItem(secondaryInput);

            tertiaryLabel = new TextItem();
            tertiaryLabel.setText(LanreVik.LocalizedStrings.getString(212));
            addItem(tertiaryLabel);

            tertiaryInput = new TextField();
            tertiaryInput.setInputMode((byte) 2);
            tertiaryInput.setComplete(true);
            addItem(tertiaryInput);

            // The date fields start disabled and follow toggleItem in onOptionSelected.
            secondaryLabel.setEnabled(false);
            secondaryInput.setEnabled(false);
            tertiaryLabel.setEnabled(false);
            tertiaryInput.setEnabled(false);

            sendCommand = new ScrollItem();
            sendCommand.setText(LanreVik.LocalizedStrings.getString(154));
            addItem(sendCommand);

            // Focus starts on the account list when accounts exist; in the empty layout it goes to
            // backCommand instead.
            accountList.tryActivate();
        } else {
            TextItem label = new TextItem();
            label.setText(LanreVik.LocalizedStrings.getString(6));
            label.setComplete(true);
            label.setFocusLocked(true);
            addItem(label);

            backCommand.tryActivate();
        }

        // backCommand is appended last in both layouts; in the empty layout it is the only
        // command.
        addItem(backCommand);

        forwardToSelectors(this);
        forwardToEditors(this);
    }


    public final void onCommand(ScrollItem source) {
        if (source == sendCommand) {

            // Read before branching because both requests include it; the date branch sends "0"
            // when it is empty.
            String primary = primaryInput.getText();

            if (confirmCheckBox.isSelected()) {
                // Shorter values show message 32 for 3 seconds and send nothing, so "12" is
                // rejected while "123" passes.
                if (primary.length() < 3) {
                    LanreVik.LanreVik.instance.ShowInfo(
                            LanreVik.LocalizedStrings.getString(32),
                            3000);
                    return;
                }

                // The store is reloaded on each send, and findKey maps the shown account title
                // back to its stored key. substring(1) drops the key's first character, so a key
                // "A12345" with primary "500" sends "12345,500".
                LanreVik.RecordList accounts = new LanreVik.RecordList("MyAccountsNums");
                accounts.load();
                String selectedPayId = accounts.findKey(accountList.getTitle());
                LanreVik.LanreVik.instance.SendRequest(requestType, new StringBuffer().append(selectedPayId.substring(1)).append(",").append(primary).toString(), true);


            } else {
                // An empty date is allowed. A non-empty one that isValidDate rejects is cleared,
                // focused and reported, and the send is abandoned before any request is made.
                if (secondaryInput.getText().length() > 0 && !LanreVik.InputValidator.isValidDate(secondaryInput.getText())) {
                    secondaryInput.tryActivate();
                    LanreVik.LanreVik.instance.ShowAlert(LanreVik.LocalizedStrings.getString(31), 3000);
                    secondaryInput.setText("");
                    return;
                }

                // Checked only after the first date passes, so at most one alert is shown per
                // press.
                if (tertiaryInput.getText().length() > 0 && !LanreVik.InputValidator.isValidDate(tertiaryInput.getText())) {
                    tertiaryInput.tryActivate();
                    LanreVik.LanreVik.instance.ShowAlert(LanreVik.LocalizedStrings.getString(31), 3000);
                    tertiaryInput.setText("");
                    return;
                }


                // This branch sends 0x76; requestType stays for the confirmed branch.
                byte datesRequest = 0x76;

                LanreVik.RecordList accounts = new LanreVik.RecordList("MyAccountsNums");
                accounts.load();
                String selectedPayId = accounts.findKey(accountList.getTitle());

                // Each empty field becomes "0", so key "A12345" with every field empty sends
                // "12345,0,0,0".
                LanreVik.LanreVik.instance.SendRequest(datesRequest, new StringBuffer().append(selectedPayId.substring(1)).append(",").append(primary.length() > 0 ? primary : "0")
                        .append(",").append(secondaryInput.getText().length() > 0 ? secondaryInput.getText() : "0").append(",")
                        .append(tertiaryInput.getText().length() > 0 ? tertiaryInput.getText() : "0").toString(), true);
            }

        } else {
            // Any source other than sendCommand is treated as back.
            LanreVik.LanreVik.instance.GoBack();
        }
    }


    /**
     * Called for either radio item; the source is ignored, and the four date items follow
     * toggleItem's current state.
     */
    public final void onOptionSelected(RadioButtonItem source) {

        secondaryLabel.setEnabled(toggleItem.isSelected());
        secondaryInput.setEnabled(toggleItem.isSelected());
        tertiaryLabel.setEnabled(toggleItem.isSelected());
        tertiaryInput.setEnabled(toggleItem.isSelected());
    }

}
