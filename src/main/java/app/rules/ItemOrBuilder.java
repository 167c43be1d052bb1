package app.rules;

import java.util.List;

public interface ItemOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  String getName();
  /**
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  String getTitle();
  /**
   * @return The bytes for title.
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  String getDescription();
  /**
   * @return The bytes for description.
   */
  com.google.protobuf.ByteString
      getDescriptionBytes();

  /**
   * @return The version.
   */
  int getVersion();

  String getType();
  /**
   * @return The bytes for type.
   */
  com.google.protobuf.ByteString
      getTypeBytes();

  List<Field>
      getFieldsList();
  Field getFields(int index);
  int getFieldsCount();

  /**
   * @return The options.
   */
  Options getOptions();
}
