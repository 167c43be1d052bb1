/*
 * Offers a registration hook that adds nothing to the registry it is given.
 */
package app.stream;

import com.google.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistrar {

  // No extensions to register.
  public static void registerExtensions(ExtensionRegistryLite registry) {
  }

}
