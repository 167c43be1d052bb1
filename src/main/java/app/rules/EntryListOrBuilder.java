/*
 * A read-only view of a repeated Entry list, accessed as a whole list, by index, or by count.
 */
package app.rules;

import java.util.List;

public interface EntryListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  List<Entry> 
      getEntriesList();
  Entry getEntries(int index);
  int getEntriesCount();
}
