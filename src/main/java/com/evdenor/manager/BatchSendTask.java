package com.evdenor.manager;

/**
 * Sends the next event batch while holding the manager's lock
 */
public class BatchSendTask implements Runnable {
    public final BatchRequestManager manager;

    public BatchSendTask(BatchRequestManager batchRequestManager) {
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
