package app.resource;

/**
 * Both close and finalize are final here, so no subclass can change either.
 */
public final class FinalManagedResource extends ManagedResource {

    @Override
    public final void close() {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public final void finalize() {
    }
}
