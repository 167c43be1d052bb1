/*
 * Declares the single bytes getter shared by the message and its builder.
 */
package app.store.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TransactionSelectorOrBuilder extends MessageLiteOrBuilder {
    ByteString getTransaction();
}
