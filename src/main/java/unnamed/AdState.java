package unnamed;

/**
 * An ad's status, 1 once it has opened. Threads wait on this object for the status to change.
 */
public class AdState {
    public int status;

    /**
     * Wakes the threads waiting on this AdState; the caller holds its lock.
     */
    public void onStatusChanged() {
        notifyAll();
    }
}
