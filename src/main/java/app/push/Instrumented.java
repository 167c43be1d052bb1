package app.push;

/**
 * Marks members reached through instrumentation. It has no members.
 */
public @interface Instrumented {
}
