/*
 * Read accessors for four int values, shared by a message type and its builder.
 */
package app.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CountsOrBuilder extends
    MessageLiteOrBuilder {

  int getCount();

  int getTotal();

  int getIndex();

  int getLimit();
}
