/*
 * Lists the stored server entries and marks the one matching Settings.serverNumber. The user can
 * make another entry current, send a fetch request, or delete an entry after confirmation.
 * refreshList reloads the record store and rebuilds the rows, icons and selection, and every
 * action ends by running it. applySelection writes the choice back to Settings and saves options.
 * Deletion sets a pending key before showConfirm, passing this screen as the listener whose
 * onSelect and onCancel follow.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ServerListScreen extends LanreVik.SelectableListScreen implements LanreVik.FormListener {

    private LanreVik.RecordList serverStore;

    private Image normalIcon;

    private Image selectedIcon;

    /**
     * If an image fails to load, the stack trace is printed and that icon stays null; the list is
     * still built.
     */
    public ServerListScreen() {
        try {
            normalIcon = Image.createImage("/images/MobileXP.png");
            selectedIcon = Image.createImage("/images/MobileXPDEF.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        serverStore = new LanreVik.RecordList("MyServerLines");

        // Fill in the default server lines when none is stored
        if (serverStore.countActive(true) == 0) {
            // Seeded only when no active record exists; each name is stored as the value with a
            // "P" prefix, keyed by the matching entry of xKeys.
            String[] xKeys = {"0", "30000001", "20000001", "09120000001", "09120000002", "09120000003" };
            String[] xNames = {"GPRS", "Magfa", "Atiye", "GSM 1", "GSM 2", "GSM 3" };
            for (int i = 0; i < xKeys.length; i++) {
                serverStore.appendRecord(xKeys[i], "P" + xNames[i]);
            }
        }

        LanreVik.Point fetchMenuItem = new LanreVik.Point(182, 1);
        LanreVik.Point deleteMenuItem = new LanreVik.Point(175, 2);
        LanreVik.Point setDefaultMenuItem = new LanreVik.Point(183, 0);

        setListener(this);
        addMenuItem(setDefaultMenuItem);

        addMenuItem(fetchMenuItem);
        addMenuItem(deleteMenuItem);

        setHeader(LanreVik.LocalizedStrings.getString(83));

        refreshList();
    }

    public final void ControlPresentFrameChoice(int xItem, LanreVik.MenuCanvas xCanvas) {

        // Choosing a row makes it current and redraws, so the selected icon moves to it.
        applySelection();
        refreshList();
    }

    public final void ControkBack(LanreVik.MenuCanvas xCanvas) {
        LanreVik.LanreVik.instance.GoBack();
    }

    private void refreshList() {
        int xRecordCount = serverStore.load();
        // When the stored server number is not among the keys, selectNext(0) is called, and the
        // findKey result for the selected key becomes the server number if it is non-empty.
        if (!serverStore.hasKey(LanreVik.Settings.serverNumber)) {
            if (serverStore.countActive(false) > 0) {
                serverStore.selectNext(0);
                String xString = serverStore.findKey(serverStore.getSelectedKey());

                if (xString.length() > 0) LanreVik.Settings.serverNumber = xString;
            }
        }

        int xPos = 0;
        int xSelectedPos = 0;
        Vector xNumberList = new Vector();
        Vector xServerList = new Vector();

        String xString;
        for (int i = 0; i < xRecordCount; i++) {
            xString = (String) serverStore.values.elementAt(i);

            // Entries starting with '@' are not listed
            if (xString.startsWith("@")) continue;

            String xNumber = (String) serverStore.keys.elementAt(i);
            // xSelectedPos counts only listed rows, so skipped '@' records do not shift it; keys
            // A, B, C with B skipped and C current give position 1. If no key matches, it stays 0
            // and the first row gets the selected icon.
            if (xNumber.compareTo(LanreVik.Settings.serverNumber) == 0) {
                xNumberList.addElement(xNumber);
                xServerList.addElement(xString);
                xSelectedPos = xPos;
            } else {
                xNumberList.addElement(xNumber);
                xServerList.addElement(xString);
            }

            xPos++;
        }

        String[] xNumbers = new String[xNumberList.size()];
        String[] xServers = new String[xServerList.size()];
        Image[] xImages = new Image[xServerList.size()];
        for (int i = 0; i < xServerList.size(); i++) {
            xNumbers[i] = (String) xNumberList.elementAt(i);
            xServers[i] = (String) xServerList.elementAt(i);
            if (i == xSelectedPos) {
                xImages[i] = selectedIcon;
            } else {
                xImages[i] = normalIcon;
            }
        }

        xServerList.removeAllElements();
        xNumberList.removeAllElements();

        // Values become the shown texts and keys the attached data, index for index with the
        // icons.
        setItems(xServers, xNumbers, xImages);
        setSelected(xSelectedPos);
    }

    private void applySelection() {
        if (getValueCount() > 0) {
            // The selected row's value is turned into a stored entry through findKey before
            // options are saved.
            LanreVik.Settings.serverNumber = serverStore.findKey(getSelectedValue());
            LanreVik.InputValidator.saveOptions();
        }
    }

    public final void ControlSelectMenu(LanreVik.MenuCanvas xCanvas, int xItem) {
        switch (xItem) {
            case 0:
                applySelection();

                refreshList();
                break;
            case 1:
                LanreVik.LanreVik.instance.SendRequest((byte) 20, "", false);
                break;
            case 2:

                {
                    // The last remaining row cannot be deleted.
                    if (getItemCount() == 1) {
                        LanreVik.LanreVik.instance.ShowInfo("At Least 1 Server Number Should remain.", 3000);
                        return;
                    }
                    String xNumber = getSelectedValue();

                    // The selected value is only marked as pending here; the confirmation
                    // callbacks below decide what happens next.
                    serverStore.setPendingKey(xNumber);

                    String xMessage =
                        LanreVik.LocalizedStrings.getString(189) +
                        "|" +
                        xNumber +
                        " |" +
                        LanreVik.LocalizedStrings.getString(190);
                    LanreVik.LanreVik.instance.showConfirm(xMessage, this);
                }
        }
    }

    public final void onSelect() {
        refreshList();
    }

    /**
     * commitPending runs on this callback, and then the list is rebuilt from the store.
     */
    public final void onCancel() {
        serverStore.commitPending();
        refreshList();
    }
}
