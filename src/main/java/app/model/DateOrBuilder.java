/*
 * Read accessors for the three int fields, implemented by both Date2 and its builder.
 */
package app.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DateOrBuilder extends
    MessageLiteOrBuilder {

  int getYear();

  int getMonth();

  int getDay();
}
