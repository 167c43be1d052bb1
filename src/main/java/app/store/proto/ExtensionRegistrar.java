package app.store.proto;

public final class ExtensionRegistrar {

  /** Registers nothing; there are no extensions to add. */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
}
