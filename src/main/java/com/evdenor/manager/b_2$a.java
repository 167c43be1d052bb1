package com.evdenor.manager;

/**
 * Sends the next event batch while holding the manager's lock
 */
public class b_2$a implements Runnable {
    public final BatchRequestManager manager;

    public b_2$a(BatchRequestManager batchRequestManager) {
        manager = batchRequestManager;
    }

    @Override
    public void run() {
        // Locks on syncLock, the BatchRequestManager class object, so concurrent sendBatch() runs never interleave their flag
        // checks.
        synchronized (manager.syncLock){
            manager.sendBatch();
        }
    }
}
