/*
 * Help menu that lists the entries of one row of helpIds, chosen by menuIndex, with labels taken
 * from localized strings. Selecting an entry either opens a numbered help page or shows localized
 * help text under the entry's title, as handleChoice decides. Back returns to the previous screen.
 */
package unnamed;

import LanreVik.FormListener;
import LanreVik.ListMenuCanvas;
import LanreVik.LocalizedStrings;
import LanreVik.MenuCanvas;
import LanreVik.LanreVik;
import LanreVik.Point;
import LanreVik.Settings;

public final class HelpMenu extends ListMenuCanvas implements FormListener {
    private int menuIndex;
    /**
     * Holds one row of string ids per menu index. A row's length sets how many entries the menu
     * shows, and menuIndex must name an existing row, 0 to 6.
     */
    private int[][] helpIds;

    /**
     * A few entries open a numbered help page (1 to 6). All other entries show text with id
     * language * 100 + group * 10 + choice; for example, language 1, menu 3, choice 2 gives 132. The
     * largest row has 9 entries, so choice stays within one digit.
     */
    private void handleChoice(int choice) {
        int helpPage = 0;
        // Only menu 0 (entries 1, 2, 4 and 6) and menu 4 (entries 0 and 1) map to help pages.
        // Every other menu and entry leaves helpPage at 0.
        switch (this.menuIndex) {
            case 0:
                switch (choice) {
                    case 1:
                        helpPage = 1;
                        break;
                    case 2:
                        helpPage = 2;
                        break;
                    case 4:
                        helpPage = 3;
                        break;
                    case 6:
                        helpPage = 4;
                    default:
                }
                break;
            case 1:
            case 2:
            case 3:
            case 5:
            default:
                break;
            case 4:
                switch (choice) {
                    case 0:
                        helpPage = 5;
                        break;
                    case 1:
                        helpPage = 6;
                    default:
                }
        }

        if (helpPage > 0) {
            // The entry's string id is passed along with the page number.
            LanreVik.instance.ShowHelpMenu(helpPage, 0, this.helpIds[this.menuIndex][choice]);
        } else {
            String title = LocalizedStrings.getString(this.helpIds[this.menuIndex][choice]);
            LanreVik.instance.ShowReplyText(title, LocalizedStrings.getHelpText(Settings.language * 100 + this.menuIndex * 10 + choice));
        }
    }

    public HelpMenu(int menuIndex, int titleId) {
        this.helpIds = new int[][]{{93, 62, 135, 63, 65, 66, 68}, {71, 72, 200, 64, 198, 199, 220, 73}, {71, 72, 199, 64, 198, 200, 220}, {77, 78, 79, 80}, {82, 127, 83, 84, 85, 86, 81, 143, 147}, {118, 119}, {128, 129}};
        this.menuIndex = menuIndex;
        this.setListener(this);
        this.addMenuItem(new Point(184, 0));
        this.setTitle(LocalizedStrings.getString(titleId));
        String[] labels = new String[this.helpIds[this.menuIndex].length];
        // Default prefix character, replaced for languages 1 and 2.
        int prefix = 69;
        if (LocalizedStrings.language == 1) {
            prefix = 70;
        } else if (LocalizedStrings.language == 2) {
            prefix = 80;
        }

        // The first character of each entry is replaced by the language-specific prefix.
        for (int index = 0; index < this.helpIds[this.menuIndex].length; ++index) {
            labels[index] = (new StringBuffer()).append((char) prefix).append(LocalizedStrings.getString(this.helpIds[this.menuIndex][index]).substring(1)).toString();
        }

        this.setItems(labels);
    }

    public final void ControlPresentFrameChoice(int choice, MenuCanvas menu) {
        this.handleChoice(choice);
    }

    public final void ControkBack(MenuCanvas menu) {
        LanreVik.instance.GoBack();
    }

    /**
     * Acts on getSelectedIndex(), handling it the same way as a frame choice.
     */
    public final void ControlSelectMenu(MenuCanvas menu, int index) {
        this.handleChoice(this.getSelectedIndex());
    }
}
