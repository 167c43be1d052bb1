/*
 * Read-only access to a repeated entries field, whether as the whole list, one element by index,
 * or its count.
 */
package app.rules;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RouteTableOrBuilder extends
        MessageLiteOrBuilder {

    List<
            com.google.protobuf.f_2>
    getEntriesList();

    com.google.protobuf.f_2 getEntries(int index);

    int getEntriesCount();
}
