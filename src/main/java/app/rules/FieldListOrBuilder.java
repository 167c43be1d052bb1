package app.rules;

import java.util.List;

public interface FieldListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The label.
   */
  String getLabel();
  /**
   * @return The bytes for label.
   */
  com.google.protobuf.ByteString
      getLabelBytes();

  /**
   * @return A list containing the names.
   */
  List<String>
      getNamesList();
  /**
   * @return The count of names.
   */
  int getNamesCount();
  /**
   * @param index The index of the element to return.
   * @return The names at the given index.
   */
  String getNames(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the names at the given index.
   */
  com.google.protobuf.ByteString
      getNamesBytes(int index);

  List<FieldEntry> 
      getItemsList();
  FieldEntry getItems(int index);
  int getItemsCount();
}
