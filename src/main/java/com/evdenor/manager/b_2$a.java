package com.evdenor.manager;

/**
 * Sends the next event batch while holding the manager's lock
 */
public class b_2$a implements Runnable {
    public final b_2 manager;

    public b_2$a(b_2 batchRequestManager) {
        manager = batchRequestManager;
    }

    @Override
    public void run() {
        // Locks on v, the b_2 class object, so concurrent o() runs never interleave their flag
        // checks.
        synchronized (manager.v){
            manager.o();
        }
    }
}
