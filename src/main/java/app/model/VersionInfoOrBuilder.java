/*
 * Exposes a protobuf message's id and version, each as a String and as a ByteString.
 */
package app.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface VersionInfoOrBuilder extends
    MessageLiteOrBuilder {

  String getId();

  ByteString getIdBytes();

  String getVersion();

  ByteString getVersionBytes();
}
