/*
 * Offers an extension-registration hook whose body adds nothing to the given registry.
 */
package app.store.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class ExtensionHelper {
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
