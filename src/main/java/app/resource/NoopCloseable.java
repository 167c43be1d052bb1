/*
 * Closeable that does nothing, shared through the single EMPTY instance.
 */
package app.resource;

import androidx.annotation.Nullable;

import java.io.Closeable;

public final class NoopCloseable implements Closeable {

    public static final NoopCloseable EMPTY = new NoopCloseable(false, null);


    public NoopCloseable(boolean dummy, @Nullable FinalManagedResource dummy2) {
    }

    /**
     * Ignores both arguments and always returns EMPTY, so every caller gets the same object.
     */
    public static NoopCloseable getInstance(boolean alloc,
                                            @Nullable ResourceOwner owner) {
        return EMPTY;
    }

    @Override
    public final void close() {
    }
}
