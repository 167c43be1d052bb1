package app.push;

/**
 * Kinds of requests for which a {@link MapConverter} supplies its parameters.
 */
public enum EventType {
    REGISTER,
    UNREGISTER,
    ENGAGEMENT,
    CONVERSION,
    PUSH_CONVERSION,
    CRASH_REPORT,
    EVENT
}
