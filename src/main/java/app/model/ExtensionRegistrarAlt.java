/*
 * Registration hook whose empty body leaves the passed extension registry unchanged.
 */
package app.model;

import com.google.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistrarAlt {
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

}
