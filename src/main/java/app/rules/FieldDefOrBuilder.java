/*
 * Exposes a protobuf field definition's name, type and description, with the type both as its enum
 * and as its raw int.
 */
package app.rules;

public interface FieldDefOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  String getName();
  com.google.protobuf.ByteString
      getNameBytes();
  int getTypeValue();
  FieldDef.FieldType getType();
  String getDescription();
  com.google.protobuf.ByteString
      getDescriptionBytes();
}
