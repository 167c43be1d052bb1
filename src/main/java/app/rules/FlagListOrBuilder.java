/*
 * A read-only view of a list of Rule items plus an enabled flag, accessed by list, index or count.
 */
package app.rules;

import java.util.List;

public interface FlagListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  List<Rule>
      getItemsList();
  boolean isEnabled();
  Rule getItems(int index);
  int getItemsCount();
}
