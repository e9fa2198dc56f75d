package unnamed;

import LanreVik.FormListener;
import LanreVik.LanreVik;
import LanreVik.MenuCanvas;
import LanreVik.RecordList;
import LanreVik.TextViewScreen;

/**
 * First screen of the first run: the welcome message that the first run has just stored in the
 * inbox, its newest message, under the sender's name. The left soft key (labelled "next" during
 * the first run) goes on through GoBack, which leads to the language screen.
 */
public final class HelpScreen extends TextViewScreen implements FormListener {
    public HelpScreen() {
        RecordList inbox = new RecordList("MyInbox");
        int newest = inbox.load() - 1;
        this.setContent(inbox.getValueAt(newest), inbox.getKeyAt(newest));
        this.setListener(this);
    }

    public final void ControlPresentFrameChoice(int choice, MenuCanvas menu) {
    }

    public final void ControkBack(MenuCanvas menu) {
        LanreVik.instance.GoBack();
    }

    public final void ControlSelectMenu(MenuCanvas menu, int index) {
    }
}
