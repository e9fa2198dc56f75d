/*
 * Each run of this timer task calls tick on the owner text field.
 */
package unnamed;

import java.util.TimerTask;

final class ScheduledTickTask extends TimerTask {
    private final TextField owner;

    ScheduledTickTask(TextField owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.tick();
    }
}
