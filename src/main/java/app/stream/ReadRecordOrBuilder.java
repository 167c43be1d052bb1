package app.stream;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.e4_2;

public interface ReadRecordOrBuilder extends
        MessageLiteOrBuilder {

    String getName();

    ByteString
    getNameBytes();

    boolean hasReadTime();

    e4_2 getReadTime();
}
