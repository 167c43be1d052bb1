/*
 * Deferred reset of a ConnectionManager. It finishes the captured connection with false and the
 * captured timestamp, then clears the manager's current connection and sets the app store value to
 * null.
 */
package app.measurement;

public final class ResetTask implements Runnable {
    public final Connection connection;
    public final ConnectionManager owner;
    public final long timestamp;

    @Override
    public final void run() {
        this.owner.finish(this.connection, false, this.timestamp);
        this.owner.connection = null;
        this.owner.app.getStore().setValue(null);
    }

    public ResetTask(ConnectionManager connectionManager, Connection connection, long j) {
        this.owner = connectionManager;
        this.connection = connection;
        this.timestamp = j;
    }
}
