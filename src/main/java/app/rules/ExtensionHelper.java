/*
 * Provides a register hook for a protobuf extension registry; its empty body leaves the registry
 * unchanged.
 */
package app.rules;

public final class ExtensionHelper {
    public static void register(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
