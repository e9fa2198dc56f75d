/*
 * Lets the user pick digit labels one by one or all at once, plus either zero or an entered value,
 * and sends them as request 14. The constructor lays out a select-all check box, a scrolling panel
 * of check boxes, a radio pair and a text field. onAction keeps select-all and the panel's boxes
 * in step, and onOptionSelected ties the field's enabled state to enableFieldCheck. onCommand
 * builds a payload of the form "value,'x'|'y'".
 */
package unnamed;

public final class SelectionSendForm extends ItemCanvas
    implements CommandHandler, CommandListener, ActionListener
{
    /**
     * Holds the last payload sent; it is only written just before SendRequest.
     */
    private String requestData;

    private ScrollItem sendCommand;

    private ScrollItem backCommand;

    private RadioButtonItem useZeroCheck;

    private RadioButtonItem enableFieldCheck;

    private TextField numberField;

    private CheckBoxItem selectAllCheck;

    private ScrollPanel digitItems;

    /**
     * The boxes take their text from string ids, not from these labels; the labels are only used
     * when building the payload.
     */
    private String[] digitLabels = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D"};

    public SelectionSendForm()
    {
        TextItem tempText = null;
        showMessage(LanreVik.LocalizedStrings.getString(78));

        tempText = new TextItem();
        tempText.setText(LanreVik.LocalizedStrings.getString(162));
        tempText.setComplete(true);
        addItem(tempText);
        selectAllCheck = new CheckBoxItem();
        selectAllCheck.setText(LanreVik.LocalizedStrings.getString(109));
        selectAllCheck.setComplete(true);
        addItem(selectAllCheck);

        digitItems = new ScrollPanel();
        // One check box per label except the last one, which stands for "all"
        for (int i = 0; i < this.digitLabels.length - 1; i++)
        {
            CheckBoxItem tempCheck = new CheckBoxItem();
            tempCheck.setLayout(new SpacerItem(3));
            // For i from 0 to 12 this reads string ids 96 to 108.
            tempCheck.setText(LanreVik.LocalizedStrings.getString(i + 96));
            tempCheck.setListener(this);
            digitItems.addChild(tempCheck);
        }
        digitItems.setVisibleRows(6);
        addItem(digitItems);

        tempText = new TextItem();
        tempText.setText(LanreVik.LocalizedStrings.getString(19));
        tempText.setComplete(true);
        addItem(tempText);

        useZeroCheck = new RadioButtonItem();
        useZeroCheck.setText(LanreVik.LocalizedStrings.getString(20));
        useZeroCheck.setSelected(true);
        addItem(useZeroCheck);

        enableFieldCheck = new RadioButtonItem();
        enableFieldCheck.setText(LanreVik.LocalizedStrings.getString(21));
        enableFieldCheck.setComplete(true);
        addItem(enableFieldCheck);

        numberField = new TextField();
        numberField.setInputMode((byte) 2);
        numberField.setComplete(true);
        numberField.setFocusLocked(true);
        addItem(numberField);

        sendCommand = new ScrollItem();
        sendCommand.setText(LanreVik.LocalizedStrings.getString(154));
        addItem(sendCommand);

        backCommand = new ScrollItem();
        backCommand.setText(LanreVik.LocalizedStrings.getString(151));
        addItem(backCommand);

        selectAllCheck.tryActivate();

        // The number field stays disabled until enableFieldCheck is selected; onOptionSelected keeps
        // it in step.
        numberField.setEnabled(false);

        forwardToSelectors(this);
        forwardToEditors(this);
        forwardToHandlers(this);

    }

    public final void onCommand(ScrollItem command)
    {
        // Commands are matched by text, not identity, so any ScrollItem whose text equals
        // sendCommand's triggers sending.
        if (command.hasSameText(sendCommand))
        {
            String xNumber = numberField.getText();

            // With useZeroCheck selected the field text is ignored and "0" skips validation; any
            // other value, including an empty field, must pass isValidDate.
            if (useZeroCheck.isSelected()) xNumber = "0";
            if (xNumber.compareTo("0") != 0)
            {
                if (!LanreVik.InputValidator.isValidDate(xNumber))
                {
                    LanreVik.LanreVik.instance.ShowAlert(LanreVik.LocalizedStrings.getString(31), 3000);
                    return;
                }

            }

            String commandData = xNumber + ",";

            String xCommand = "";

            if (!selectAllCheck.isChecked())
            {
                // The loop reads children 1 onward and maps child i to label i-1; for example,
                // with children 2 and 5 checked the text becomes "'1'|'4'|", and the trailing bar
                // is cut below.
                for (int i = 1; i < digitItems.getChildCount(); i++)
                {
                    if (((CheckBoxItem)digitItems.getChild(i)).isChecked())
                    {
                        xCommand += "'" + digitLabels[i-1] + "'|";
                    }
                }
            }
            else
            {
                // With select-all checked the individual boxes are not read and only the label at
                // index 13 is sent, giving for example "0,'D'".
                xCommand += "'" + digitLabels[13] + "'";
            }
            if (xCommand.endsWith("|")) xCommand = xCommand.substring(0, xCommand.length()  - 1);
            // With select-all off and no box checked the text is empty, so alert string 116 is
            // shown and nothing is sent.
            if (xCommand.length() < 1)
            {
                LanreVik.LanreVik.instance.ShowAlert(LanreVik.LocalizedStrings.getString(116), 3000);
                return;
            }

            requestData = commandData + xCommand;
            LanreVik.LanreVik.instance.SendRequest((byte) 14, requestData, true);
        }
        else if (command.hasSameText(backCommand))
        {
            LanreVik.LanreVik.instance.GoBack();
        }
    }

    public final void onOptionSelected(RadioButtonItem item)
    {
        numberField.setEnabled(enableFieldCheck.isSelected());
    }

    public final void onAction(CheckBoxItem item)
    {
        if (item == selectAllCheck)
        {
            // Checking or clearing select-all copies its state to every box the loop visits.
            for (int i = 1; i < digitItems.getChildCount(); i++)
            {
                ((CheckBoxItem)digitItems.getChild(i)).setChecked(item.isChecked());
            }
        }
        else
        {
            // After a single box changes, select-all ends up checked only when every box from
            // index 1 on is checked, and is cleared as soon as one is not.
            boolean xIsAllChecked = true;
            for (int i = 1; i < digitItems.getChildCount(); i++)
            {
                if (!((CheckBoxItem)digitItems.getChild(i)).isChecked())
                {
                    xIsAllChecked = false;
                    break;
                }
            }
            selectAllCheck.setChecked(xIsAllChecked);
        }
    }
}
