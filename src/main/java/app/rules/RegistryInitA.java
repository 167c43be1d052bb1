package app.rules;

public final class RegistryInitA {

  // This file declares no extensions, so there is nothing to register.
  public static void register(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
