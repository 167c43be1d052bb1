/*
 * Static slot for one process-wide PushConfig, null until something assigns it.
 */
package app.measurement;

public final class ServiceHolder {
    public static PushConfig service;
}
