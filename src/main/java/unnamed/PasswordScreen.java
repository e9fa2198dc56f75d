/*
 * Collects passwords as labeled fields stacked one per row, with save and cancel buttons below,
 * and receives button presses itself through forwardToSelectors. Save checks the old password
 * against the stored encrypted value, validates the new one, stores it encrypted and persists the
 * options. With pinRequired 0 the result goes to the app through Ath_Succsess or Ath_Failed
 * instead of back navigation.
 */
package unnamed;

import LanreVik.Encryptor;
import LanreVik.InputValidator;
import LanreVik.LocalizedStrings;
import LanreVik.LanreVik;
import LanreVik.Settings;

/**
 * Sets or changes the app password. pinRequired 0 means no password is set yet. In that case
 * there is no old-password field, the back keys are blocked, and cancel reports an authentication
 * failure.
 */
public final class PasswordScreen extends ItemCanvas implements CommandListener {
    /**
     * Created only when a password is already set, and onCommand reads it only in that case.
     */
    private TextField oldPassword;
    private TextField newPassword;
    private TextField confirmPassword;
    private ScrollItem saveButton;
    private ScrollItem cancelButton;
    private LanreVik app;

    public PasswordScreen(String title, LanreVik app) {
        this.showMessage(title);
        if (Settings.pinRequired != 0) {
            TextItem oldLabel;
            (oldLabel = new TextItem()).setText(LocalizedStrings.getString(8));
            this.addItem(oldLabel);
            this.oldPassword = new TextField();
            // Each of the three fields accepts at most 14 characters.
            this.oldPassword.setMaxLength(14);
            // A complete field ends its row, so the next label starts below it. A focus-locked
            // field is followed by a triple gap in addItem.
            this.oldPassword.setComplete(true);
            this.oldPassword.setPassword(true);
            this.oldPassword.setFocusLocked(true);
            this.addItem(this.oldPassword);
        } else {
            this.blockExit(true);
        }

        TextItem newLabel;
        (newLabel = new TextItem()).setText(LocalizedStrings.getString(188));
        this.addItem(newLabel);
        this.newPassword = new TextField();
        this.newPassword.setMaxLength(14);
        this.newPassword.setComplete(true);
        this.newPassword.setPassword(true);
        this.addItem(this.newPassword);
        TextItem confirmLabel;
        (confirmLabel = new TextItem()).setText(LocalizedStrings.getString(10));
        this.addItem(confirmLabel);
        this.confirmPassword = new TextField();
        this.confirmPassword.setMaxLength(14);
        this.confirmPassword.setComplete(true);
        this.confirmPassword.setFocusLocked(true);
        this.confirmPassword.setPassword(true);
        this.addItem(this.confirmPassword);
        this.saveButton = new ScrollItem();
        this.saveButton.setText(LocalizedStrings.getString(159));
        this.addItem(this.saveButton);
        this.cancelButton = new ScrollItem();
        this.cancelButton.setText(Settings.pinRequired == 0 ? LocalizedStrings.getString(70) : LocalizedStrings.getString(151));
        this.addItem(this.cancelButton);
        this.forwardToSelectors(this);
        if (Settings.pinRequired != 0) {
            this.oldPassword.tryActivate();
        } else {
            this.newPassword.tryActivate();
        }

        this.forwardToSelectors(this);
        this.app = app;
    }

    public final void onCommand(ScrollItem button) {
        if (button == this.saveButton) {
            // Checks run in order: old password mismatch, then a non-alphanumeric entry, then an
            // empty or unmatched new password. The first failure shows an alert for 3000, clears
            // the affected fields and returns without storing anything.
            Encryptor encryptor = new Encryptor();
            if (Settings.pinRequired != 0
                    && encryptor.encrypt(this.oldPassword.getText(), 8).compareTo(Settings.passwordHash) != 0) {
                LanreVik.instance.ShowAlert(LocalizedStrings.getString(37), 3000);
                this.oldPassword.setText("");
                return;
            }

            String password = this.newPassword.getText();
            String confirmation = this.confirmPassword.getText();
            if (!InputValidator.isAlphanumeric(password) || !InputValidator.isAlphanumeric(confirmation)) {
                LanreVik.instance.ShowAlert(LocalizedStrings.getString(58), 3000);
                this.newPassword.setText("");
                this.confirmPassword.setText("");
                return;
            }

            if (password.length() <= 0 || password.compareTo(confirmation) != 0) {
                LanreVik.instance.ShowAlert(LocalizedStrings.getString(59), 3000);
                this.newPassword.setText("");
                this.confirmPassword.setText("");
                return;
            }

            // Uses the same argument 8 as the comparison above, so later old-password checks can
            // match.
            Settings.passwordHash = encryptor.encrypt(password, 8);
            // On first setup the app is told of success and pinRequired becomes 1, so the next
            // visit asks for the old password. Otherwise an info message confirms the change.
            if (Settings.pinRequired == 0) {
                this.app.Ath_Succsess();
                Settings.pinRequired = 1;
            } else {
                LanreVik.instance.ShowInfo(LocalizedStrings.getString(36), 3000);
            }

            InputValidator.saveOptions();
        } else if (button == this.cancelButton) {
            // Cancelling first-time setup counts as failed authentication.
            if (Settings.pinRequired == 0) {
                this.app.Ath_Failed();
            } else {
                LanreVik.instance.GoBack();
            }
        }

    }
}
