package unnamed;

import LanreVik.AppState;
import LanreVik.FormListener;
import LanreVik.LocalizedStrings;
import LanreVik.MenuCanvas;
import LanreVik.LanreVik;
import LanreVik.Point;
import LanreVik.RecordList;
import LanreVik.SelectableListScreen;

import java.util.Vector;

// Loan selection screen
public final class LoanListScreen extends SelectableListScreen implements FormListener
{

	// Storage for the user's loans
	private RecordList loanStore = new RecordList("MyLoans");
	
    //| Public member functions                                   |
    //`-----------------------------------------------------------'
    public LoanListScreen()
    {
        // Add menu options
        Point addCommand = new Point(176, 0);
        Point fetchCommand = new Point(179, 1);
        Point setDefaultCommand = new Point(183, 2);
        Point editCommand = new Point(180, 3);
        Point deleteCommand = new Point(175, 4);
        Point statusCommand = new Point(185, 5);
        // The listener is set before reloadList fills the items.
        this.setListener(this);
        this.addMenuItem(addCommand);
        this.addMenuItem(setDefaultCommand);
        this.addMenuItem(editCommand);
        this.addMenuItem(deleteCommand);
        this.addMenuItem(fetchCommand);
        this.addMenuItem(statusCommand);
        this.setHeader(LocalizedStrings.getString(94));
        // Load loan list
        reloadList();
    } /* LoanListScreen() */

    /**
     * Choosing a row sends a request for that displayed position.
     */
    public final void ControlPresentFrameChoice(final int index, final MenuCanvas source)
    {
        // Request the chosen loan
    	sendLoanRequest(index);
    } /* ControlPresentFrameChoice(int, MenuCanvas) */

    public final void ControkBack(final MenuCanvas source)
    {
        // Exit to previous screen
        LanreVik.instance.GoBack();
    } /* ControkBack(MenuCanvas) */

    public final void ControlSelectMenu(final MenuCanvas source, final int index)
    {
        switch (index)
        {
            case 0:
                // Create new loan
            	loanStore.modified = true;
            	loanStore.editing = false;    	
            	LanreVik.instance.ShowAddNewForm(this, loanStore, LocalizedStrings.getString(111), "", "", 18);
                break;
            case 1:
                // Request 22 is sent with an empty payload.
                LanreVik.instance.SendRequest((byte) 22, "", false);
                break;
            case 3:
            	// Edit selected loan
            	if (getItemCount() == 0)
                {
                    LanreVik.instance.ShowInfo(LocalizedStrings.getString(38), 3000);
                    return;
                }
                // The form's save goes through updateEdit when loanStore.editing is set.
                String selectedValue = getSelectedValue();
                String selectedKey = loanStore.findKey(selectedValue);

                loanStore.beginEdit(selectedValue);

                LanreVik.instance.ShowAddNewForm(this, loanStore, LocalizedStrings.getString(113), selectedValue, selectedKey, 18);
                break;
            case 4:
            	// Delete selected loan record
                //| Verify loan exists                                    |
                if (getItemCount() == 0)
                {
                    LanreVik.instance.ShowInfo(LocalizedStrings.getString(38), 3000);
                    return;
                }
                //| Get selected loan details                             |
                String theName = getSelectedValue();
                // Store loan for deletion and ask for confirmation
                loanStore.setPendingKey(theName);

                String confirmationMessage = LocalizedStrings.getString(191) + "|";
                confirmationMessage += theName + " |" + LocalizedStrings.getString(190);
                LanreVik.instance.showConfirm(confirmationMessage, this);
                break;
            case 2:
            	// Set the selected loan as the default
                //| Store selected loan                            |
                if (getValueCount() > 0)
                {
                    // Storing the selected key first lets reloadList select the same loan again.
                    AppState.selectedLoanKey = loanStore.findKey(getSelectedValue());
                }
                reloadList();
                break;
            case 5:
            	sendLoanRequest(getSelected());
                break;
        }
    } /* ControlSelectMenu(MenuCanvas, int) */

    // Called after confirmation: apply the pending change
    public final void onCancel()
    {
    	// Applies the pending change, then rebuilds the list so the display matches storage.
    	loanStore.commitPending();
        reloadList();
    } /* onCancel() */

    public final void onSelect()
    {
    	// LoanEditForm calls this after a save to rebuild the list.
    	reloadList();
    } /* onSelect() */

    //| Private member functions                                  |
    //`-----------------------------------------------------------'
    // Load loan list from storage
    private void reloadList()
    {
        // Reload storage and rebuild display list
        int recordCount = loanStore.load();
        // Ensure selection exists
        if (!loanStore.hasKey(AppState.selectedLoanKey) && loanStore.countActive(false) > 0)
        {
        	// When the stored selection is gone but active records remain, the store's first
        	// selection is adopted. An empty key leaves AppState unchanged.
        	loanStore.selectNext(0);
            final String selectedKey = loanStore.findKey(loanStore.getSelectedKey());
            if (selectedKey.length() > 0) AppState.selectedLoanKey = selectedKey;
        }
        //`----------------------------------------------------------'
        int row = 0;
        String value;
        String key;
        int selectedIndex = 0;
        Vector newKeys = new Vector();
        Vector newValues = new Vector();

        for (int i = 0; i < recordCount; i++)
        {
            value = (String) loanStore.values.elementAt(i); // the value is the loan name
            // '@' entries do not advance row, so display positions count only the listed loans.
            if (value.startsWith("@")) continue; // skip entries marked with '@'
        	key = (String) loanStore.keys.elementAt(i);  // the key is the loan number
        	// The position of the row matching selectedLoanKey becomes the selection. With no
        	// match it is 0, and with duplicate keys the last match wins.
        	if (key.compareTo(AppState.selectedLoanKey) == 0)
            {   //| Remember the position of the selected loan
            	newKeys.addElement(key);
                newValues.addElement(value);
            	loanStore.selectKey(value);
            	selectedIndex = row;
        	} else
            {
            	newKeys.addElement(key);
                newValues.addElement(value);
            }
            row++;
        }
        //`----------------------------------------------------------'

        //| Convert loan list to array                                    |
        String[] keys = new String[newKeys.size()];
        String[] values = new String[newValues.size()];
        //
        for (int i = 0; i < newValues.size(); i++)
        {
            keys[i] = (String)newKeys.elementAt(i);
            values[i] = (String)newValues.elementAt(i);
        }
        newKeys.removeAllElements();
        newValues.removeAllElements();
        //| Populate loan menu items                              |
        setItems(values, keys, null);
        setSelected(selectedIndex);
    } /* reloadList() */

    // Send loan request to server
    private void sendLoanRequest(final int selectedIndex)
    {
    	// selectedIndex is a displayed position, which excludes '@' entries. A negative result
    	// means no request is sent.
    	int realIndex = loanStore.getUnmarkedIndex(selectedIndex);

        if(realIndex >= 0)
        {
        	// Get loan number from storage
            final String loanNumber = loanStore.getKeyAt(realIndex);
            // Send loan request to server
            LanreVik.instance.SendRequest((byte) 21, loanNumber, false);
        }
    } /* sendLoanRequest(int) */

} /* class LoanListScreen */
