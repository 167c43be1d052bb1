package app.rules;

public interface SourceOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  String getType();
  /**
   * @return The bytes for type.
   */
  com.google.protobuf.ByteString
      getTypeBytes();
  
  String getName();
  /**
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();
}
