package app.rules;

public interface DescriptionOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  /**
   * @return The description.
   */
  String getDescription();
  /**
   * @return The bytes for description.
   */
  com.google.protobuf.ByteString
      getDescriptionBytes();
}
