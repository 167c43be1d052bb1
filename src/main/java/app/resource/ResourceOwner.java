package app.resource;

/**
 * Whoever a closeable from NoopCloseable.getInstance is handed out for.
 */
public interface ResourceOwner {
}
