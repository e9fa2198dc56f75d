package unnamed;

import java.util.TimerTask;

final class ResetTask extends TimerTask {
    private final ScrollItem owner;

    ResetTask(ScrollItem owner) {
        this.owner = owner;
    }

    /**
     * Runs once: it notifies the listener only when the owner is ready, then cancels and clears
     * the timer.
     */
    public final void run() {
        owner.focused = false;
        if (ScrollItem.isReady(owner) && ScrollItem.getListener(owner) != null) {
            ScrollItem.getListener(owner).onCommand(owner);
        }
        owner.parent.onActivated();
        owner.timer.cancel();
        owner.timer = null;
    }
}
