package app.stream;

import com.google.protobuf.ExtensionRegistryLite;

public final class LiteRegistrar {

  // No extensions to register.
  public static void registerExtensions(ExtensionRegistryLite registry) {
  }

}
