/*
 * Shows the messages stored in the "MyInbox" record list, with the last loaded record first, and
 * offers a menu to open, check, uncheck or delete them. loadMessages rebuilds the rows from the
 * stored records. showReply and onCancel convert a row number back to a record position by
 * reversing the order and then calling getUnmarkedIndex. Deleting goes through showConfirm with
 * this form as listener: onCancel deletes the checked records and reloads, while onSelect only
 * reloads.
 */
package unnamed;


import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class InboxForm extends LanreVik.SelectableListScreen implements LanreVik.FormListener {

    private LanreVik.RecordList inbox = new LanreVik.RecordList("MyInbox");
    private Image mailCloseImage;


    public InboxForm() {
        // The second value of each Point is the id that ControlSelectMenu switches on.
        LanreVik.Point openCommand = new LanreVik.Point(173, 0);
        LanreVik.Point markCommand = new LanreVik.Point(170, 1);
        LanreVik.Point unmarkCommand = new LanreVik.Point(171, 2);
        LanreVik.Point markAllCommand = new LanreVik.Point(172, 3);
        LanreVik.Point unmarkAllCommand = new LanreVik.Point(174, 4);
        LanreVik.Point deleteCommand = new LanreVik.Point(175, 5);

        // If the image cannot be loaded, mailCloseImage stays null and every row gets a null
        // image.
        try {
            mailCloseImage = Image.createImage("/images/MailClose.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        setListener(this);
        addMenuItem(openCommand);
        addMenuItem(markCommand);
        addMenuItem(unmarkCommand);
        addMenuItem(markAllCommand);
        addMenuItem(unmarkAllCommand);
        addMenuItem(deleteCommand);

        setHeader(LanreVik.LocalizedStrings.getString(66));
        loadMessages();
    }


    /**
     * The index argument is ignored; the list's own selection is opened.
     */
    public final void ControlPresentFrameChoice(int i, LanreVik.MenuCanvas menuCanvas) {
        showReply(getSelected());
    }


    public final void ControkBack(LanreVik.MenuCanvas menuCanvas) {
        LanreVik.LanreVik.instance.GoBack();
    }


    public final void ControlSelectMenu(LanreVik.MenuCanvas menuCanvas, int id) {
        switch (id) {
            case 0:
                showReply(getSelected());
                break;

            case 1:
                // Checking or unchecking needs at least one row; with none, the command is
                // silently ignored.
                if (getValueCount() > 0) {
                    setChecked(getSelected(), true);
                }
                break;

            case 2:
                if (getValueCount() > 0) {
                    setChecked(getSelected(), false);
                }
                break;

            case 3:
                if (getValueCount() == 0) {
                    LanreVik.LanreVik.instance.ShowInfo(LanreVik.LocalizedStrings.getString(226), 3000);
                } else {
                    setAllChecked(true);
                }
                break;

            case 4:
                if (getValueCount() == 0) {
                    LanreVik.LanreVik.instance.ShowInfo(LanreVik.LocalizedStrings.getString(226), 3000);
                } else {
                    setAllChecked(false);
                }
                break;

            case 5:
                if (getValueCount() == 0) {
                    LanreVik.LanreVik.instance.ShowInfo(LanreVik.LocalizedStrings.getString(226), 3000);
                    return;
                } else {
                    // Delete first counts the checked rows. With none it only shows message 225;
                    // otherwise the count goes into the confirmation text.
                    int selectCnt = 0;

                    boolean[] boolData = getChecked();
                    for (int i = 0; i < boolData.length; i++) {
                        if (boolData[i]) {
                            selectCnt++;
                        }
                    }


                    if (selectCnt > 0) {
                        // The letter before the count depends on the language setting: 'N' by
                        // default, 'R' for 1 and 'H' for 2. For example, three checked rows in
                        // language 0 add "|N3 |".
                        int prefix = 'N';
                        if (LanreVik.LocalizedStrings.language == 1) prefix = 'R';
                        else if (LanreVik.LocalizedStrings.language == 2) prefix = 'H';
                        String delMsg = LanreVik.LocalizedStrings.getString(193) +
                                '|' + ((char) prefix) + selectCnt + " |" + LanreVik.LocalizedStrings.getString(192) +
                                " |" + LanreVik.LocalizedStrings.getString(190);
                        LanreVik.LanreVik.instance.showConfirm(delMsg, this);
                    } else {
                        LanreVik.LanreVik.instance.ShowInfo(LanreVik.LocalizedStrings.getString(225), 3000);
                    }

                }

        }
    }

    private void showReply(int index) {

        // Rows are shown in reverse, so with 5 active records row 0 maps to position 4 and row 4
        // to position 0. getUnmarkedIndex then turns that position into a record index;
        // out-of-range rows and negative results open nothing.
        int activeCnt = inbox.countActive(false);
        index = activeCnt - 1 - index;
        if (index >= 0 && index < activeCnt) {
            index = inbox.getUnmarkedIndex(index);
            if (index >= 0) {
                LanreVik.LanreVik.instance.ShowReplyText(inbox.getKeyAt(index), inbox.getValueAt(index));
            }
        }
    }


    public final void onCancel() {
        int activeCnt = inbox.countActive(false);

        // All record indexes are resolved in this first pass, before any deletion changes the
        // list. Unchecked or out-of-range rows get -1, and the second pass skips them.
        boolean[] sel = getChecked();
        int[] recordIndexes = new int[sel.length];

        for (int i = 0; i < sel.length; i++) {
            int index = activeCnt - 1 - i;
            if (sel[i] && index >= 0 && index < activeCnt) {
                index = inbox.getUnmarkedIndex(index);
                recordIndexes[i] = index;
            } else {
                recordIndexes[i] = -1;
            }
        }

        for (int i = 0; i < sel.length; i++) {
            if (sel[i] && recordIndexes[i] >= 0) {
                inbox.deleteAt(recordIndexes[i]);
            }
        }

        // Reloads so the rows match the records left after deletion.
        loadMessages();
    }


    public final void onSelect() {
        loadMessages();
    }

    private void loadMessages() {

        int cnt = inbox.load();

        Vector vBody = new Vector();
        Vector vSender = new Vector();

        for (int i = 0; i < cnt; i++) {

            String key;
            String val;
            // Records whose value starts with "@" are never listed.
            if ((val = (String) inbox.values.elementAt(i)).startsWith("@")) continue;
            String sender;
            key = "";
            sender = "";
            // The key is split into its digits and its other characters, and only the trimmed
            // non-digit part is kept as the sender. So "Ab 123" gives sender "Ab", and a key made
            // only of digits and spaces is skipped.
            String number = (String) inbox.keys.elementAt(i);
            for (int j = 0; j < number.length(); j++) {
                if (Character.isDigit(number.charAt(j))) {
                    key = key + number.charAt(j);
                } else {
                    sender = sender + number.charAt(j);
                }
            }
            key = key.trim();
            sender = sender.trim();
            if (sender.length() > 0) {
                vSender.addElement(sender);
                vBody.addElement(val);
            }

        }

        String[] displayItems = new String[vBody.size()];
        String[] headerItems = new String[vSender.size()];
        Image[] imgItems = new Image[vBody.size()];

        int si = 0;

        // Copying from the end reverses the order, so with three kept records the last one loaded
        // becomes row 0.
        for (int i = vBody.size() - 1; i >= 0; i--) {
            headerItems[si] = (String) vSender.elementAt(i);
            displayItems[si] = (String) vBody.elementAt(i);
            imgItems[si] = mailCloseImage;
            si++;
        }

        vBody.removeAllElements();
        vBody = null;
        vSender.removeAllElements();
        vSender = null;

        setItems(displayItems, headerItems, imgItems);
    }
}
