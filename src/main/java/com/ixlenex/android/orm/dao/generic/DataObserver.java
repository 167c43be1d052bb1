package com.ixlenex.android.orm.dao.generic;

import com.ixlenex.android.util.Log;

/**
 * Implemented by components that would like to be notified of data changes from {@link GyftBaseDaoImpl}.
 * <p>These will be notified when the database is written to using {@link GyftBaseDaoImpl#createOrUpdate(Object)}
 * or any other method that deletes or creates records.  For a complete list of data
 * methods that notify observers see {@link GyftBaseDaoImpl}
 * <p/>
 * <p>Register:<pre>dao.registerDataObserver(this);</pre> when listening on the apps main {@link GyftBaseDaoImpl} instance.</p>
 * <p/>
 */
public abstract class DataObserver {

    /**
     * Notifications that arrive while paused collapse into one flag, so resuming triggers at most
     * one onDataChanged() however many writes happened.
     */
    private static final Log mLog = Log.getLogger(DataObserver.class);

    private Object lock = new Object();
    private boolean paused;
    private boolean hasNotificationBacklog;

    /**
     * Called when one of the backing database tables have been modified.
     */
    public abstract void onDataChanged();

    /**
     * Internally called when something writes to the database
     */
    public void notifyChanged() {

        // Only the paused check and the backlog flag are guarded. On the active path
        // onDataChanged() runs after the lock is released.
        synchronized (lock) {
            if (paused) {
                mLog.debug("observer paused, adding notification to backlog");
                hasNotificationBacklog = true;
                return;
            }
        }

        mLog.debug("observer is active, executing onDataChanged()");
        onDataChanged();

    }

    /**
     * @param paused true if the observer should be disabled for sending notifications.
     */
    public void setPaused(boolean paused) {

        // The old state is read here before the lock is taken, so the log line can show a value
        // another thread is changing.
        mLog.debug("switching paused state from {} to {}", this.paused ? "paused" : "active", paused ? "paused" : "active");

        synchronized (lock) {
            this.paused = paused;

            // The backlog is replayed only when switching to active. The flag is cleared first so
            // the replayed call is not repeated. notifyChanged() takes the same monitor again,
            // which Java allows for the thread that already holds it.
            if (!paused && hasNotificationBacklog) {
                hasNotificationBacklog = false;
                notifyChanged();
            }
        }

    }
}
