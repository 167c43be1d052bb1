/*
 * Registration hook with an empty body; the passed registry gains no extensions.
 */
package app.model;

import com.google.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistrar {
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

}
