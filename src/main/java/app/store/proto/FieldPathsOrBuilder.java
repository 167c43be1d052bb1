/*
 * Exposes a protobuf message's repeated field paths as a whole list, as a count, or by index.
 */
package app.store.proto;

import java.util.List;

public interface FieldPathsOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  List<String> getFieldPathsList();

  int getFieldPathsCount();

  String getFieldPaths(int index);

  com.google.protobuf.ByteString getFieldPathsBytes(int index);
}
