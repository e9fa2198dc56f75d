/*
 * Once the owner field is no longer the active widget, resets its input and cancels and clears its
 * delayTimer; otherwise it does nothing.
 */
package unnamed;

import java.util.TimerTask;

final class DelayedCloseTask extends TimerTask {
    private final TextField owner;

    DelayedCloseTask(TextField owner) {
        this.owner = owner;
    }

    public final void run() {
        if (Widget.activeWidget != owner) {
            TextField.resetInput(owner);
            owner.delayTimer.cancel();
            owner.delayTimer = null;
        }
    }
}
