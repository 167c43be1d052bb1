package app.rules;

public final class RegistryInitB {

  // This file declares no extensions, so there is nothing to register.
  public static void register(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
