/*
 * Closeable base whose finalize is empty and synchronized; FinalManagedResource overrides both
 * methods as final.
 */
package app.resource;

import java.io.Closeable;

public class ManagedResource implements Closeable {

    @Override
    public void close() {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public synchronized void finalize() {
    }
}
