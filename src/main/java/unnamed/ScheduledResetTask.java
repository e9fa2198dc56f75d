/*
 * Clears the owner field's pending flag, sets it again from getPending and notifies focusBorder.
 * It then cancels and clears refreshTimer, so it runs once.
 */
package unnamed;

import java.util.TimerTask;

final class ScheduledResetTask extends TimerTask {
    private final TextField owner;

    ScheduledResetTask(TextField owner) {
        this.owner = owner;
    }

    public final void run() {
        TextField.setPending(this.owner, false);
        TextField.setPending(this.owner, TextField.getPending(this.owner));
        this.owner.focusBorder.onActivated();
        this.owner.refreshTimer.cancel();
        this.owner.refreshTimer = null;
    }
}
