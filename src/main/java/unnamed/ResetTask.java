package unnamed;

import java.util.TimerTask;

final class ResetTask extends TimerTask {
    private final ScrollItem owner;

    ResetTask(ScrollItem owner) {
        this.owner = owner;
    }

    /**
     * Runs once: it notifies the listener only when the owner delays its command to the end of
     * the pressed look, then cancels and clears the timer.
     */
    public final void run() {
        owner.pressed = false;
        if (ScrollItem.isCommandDelayed(owner) && ScrollItem.getListener(owner) != null) {
            ScrollItem.getListener(owner).onCommand(owner);
        }
        owner.parent.onActivated();
        owner.timer.cancel();
        owner.timer = null;
    }
}
