/*
 * Text screen that shows the given content under a title, where only the back action does
 * anything. With pinRequired 0, back opens the password entry form; otherwise it returns to the
 * previous screen.
 */
package unnamed;

import LanreVik.FormListener;
import LanreVik.MenuCanvas;
import LanreVik.LanreVik;
import LanreVik.Settings;
import LanreVik.TextViewScreen;

public final class PasswordForm extends TextViewScreen implements FormListener {
    public PasswordForm(String title, String content) {
        this.setContent(content, title);
        this.setListener(this);
    }

    public final void ControlPresentFrameChoice(int choice, MenuCanvas menu) {
    }

    public final void ControkBack(MenuCanvas menu) {
        if (Settings.pinRequired == 0) {
            LanreVik.instance.ShowGetPWDForm();
        } else {
            LanreVik.instance.GoBack();
        }

    }

    public final void ControlSelectMenu(MenuCanvas menu, int index) {
    }
}
