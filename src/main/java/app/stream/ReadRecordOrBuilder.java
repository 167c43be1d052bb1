/*
 * Read access shared by ReadRecord and its Builder: the name, its UTF-8 bytes, and the read time.
 */
package app.stream;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface ReadRecordOrBuilder extends
        MessageLiteOrBuilder {

    String getName();

    ByteString
    getNameBytes();

    boolean hasReadTime();

    Timestamp getReadTime();
}
