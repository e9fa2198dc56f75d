/*
 * Form for entering a loan name and loan number, with save and cancel items, that writes the
 * result into the RecordList passed in. The constructor fills both fields with the given initial
 * text and focuses the name field. On save, onCommand reads both fields, rejects input that fails
 * the length or duplicate checks with an alert, and otherwise writes through the store. Which
 * write happens depends on the store's editing and modified flags, so the caller must set them
 * before showing the form. After a save attempt the parent screen, if any, is told through
 * onSelect so it can refresh its list.
 */
package unnamed;

import LanreVik.LocalizedStrings;
import LanreVik.LanreVik;
import LanreVik.RecordList;
import LanreVik.SelectableListScreen;

public final class LoanEditForm extends ItemCanvas implements CommandListener
{

    //| Public member functions                                   |
    //`-----------------------------------------------------------'
    public LoanEditForm(SelectableListScreen parent, RecordList store,
            String heading, String nameInit, String loanInit, int maxLength)
    {
        // Initialize form
        showMessage(heading);
        // Store references and settings
        this.loanStore = store;
        this.parentScreen = parent;
        // Create and configure text fields
        TextItem nameLabel = new TextItem();
        nameLabel.setText(LocalizedStrings.getString(160));
        addItem(nameLabel);
        nameField = new TextField();
        nameField.setMaxLength(maxLength);
        // The name field and the loan field are given different input modes (1 and 3).
        nameField.setInputMode((byte) 1);
        nameField.setText(nameInit);
        nameField.setComplete(true);
        addItem(nameField);

        TextItem loanLabel = new TextItem();
        loanLabel.setText(LocalizedStrings.getString(161));
        addItem(loanLabel);
        loanField = new TextField();
        loanField.setMaxLength(maxLength);
        loanField.setInputMode((byte) 3);
        loanField.setText(loanInit);
        loanField.setComplete(true);
        loanField.setFocusLocked(true);
        addItem(loanField);
        // Create action buttons
        saveCommand = new ScrollItem();
        saveCommand.setText(LocalizedStrings.getString(159));
        addItem(saveCommand);
        cancelCommand = new ScrollItem();
        cancelCommand.setText(LocalizedStrings.getString(151));
        addItem(cancelCommand);
        // Configure navigation
        nameField.tryActivate();
        forwardToSelectors(this);
    } /* LoanEditForm(SelectableListScreen, RecordList, String, String, String, int) */

    // Handle command actions
    public final void onCommand(ScrollItem command)
    {
        if(command == saveCommand)
        {
            // Get field values
            String newName = nameField.getTitle();
            String newLoan = loanField.getTitle();
            // Validate name field
            if(newName.length() == 1)
            {
                LanreVik.instance.ShowAlert(LocalizedStrings.getString(42), 3000);
                return;
            }
            // Validate loan field
            if(newLoan.length() == 1)
            {
                LanreVik.instance.ShowAlert(LocalizedStrings.getString(43), 3000);
                return;
            }
            // Check for duplicate names and numbers
            if(loanStore.hasValue(newName))
            {
                LanreVik.instance.ShowAlert(LocalizedStrings.getString(44), 3000);
                nameField.setText("");
                return;
            }
            if(loanStore.hasKey(newLoan))
            {
                LanreVik.instance.ShowAlert(LocalizedStrings.getString(45), 3000);
                loanField.setText("");
                return;
            }
            // Save data based on edit/create mode
            if(loanStore.editing)
            {
                loanStore.updateEdit(newLoan, newName);
                loanStore.endEdit();
                LanreVik.instance.GoBack();
            }
            else if(loanStore.modified)
            {
                loanStore.appendRecord(newLoan, newName);
                // Clearing modified stops a repeated save from appending the same record again.
                loanStore.modified = false;
                LanreVik.instance.GoBack();
            }
            // Update parent screen if needed
            if(parentScreen != null)
            {
                parentScreen.onSelect();
            }
        }
        else if(command == cancelCommand)
        {
            // Exit without saving
            LanreVik.instance.GoBack();
        }
    } /* onCommand(ScrollItem) */

    //| Private data members                                      |
    //`-----------------------------------------------------------'
    private TextField nameField;      // Loan name input
    private TextField loanField;     // Loan number input
    private ScrollItem saveCommand;        // Save button
    private ScrollItem cancelCommand;      // Cancel button
    private RecordList loanStore;    // Loan storage
    private SelectableListScreen parentScreen; // Parent screen reference

} /* class LoanEditForm */
