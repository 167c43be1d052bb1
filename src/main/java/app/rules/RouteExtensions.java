package app.rules;

import com.google.protobuf.ExtensionRegistryLite;

public final class RouteExtensions {
    /**
     * No extensions are declared, so nothing is added to the registry.
     */
    public static void registerExtensions(
            ExtensionRegistryLite registry) {
    }
}
