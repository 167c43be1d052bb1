package app.rules;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ValueHolder extends
        MessageLiteOrBuilder {

    /**
     * @return The value.
     */
    String getValue();

    /**
     * @return The bytes for value.
     */
    ByteString
    getValueBytes();
}
