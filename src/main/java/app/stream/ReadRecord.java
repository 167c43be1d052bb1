/*
 * Holds a protobuf-lite message with a text name and an optional Timestamp read time, plus a
 * Builder that edits it. Each Builder mutator calls copyOnWrite() and then routes the change
 * through the static *Of helpers into the instance's own setters. A message already returned by
 * build() is therefore not altered by later builder calls. Parsing, builder creation and the
 * parser all start from the shared DEFAULT_INSTANCE, which the static initializer creates and
 * registers with GeneratedMessageLite. dynamicMethod answers the runtime's requests for new
 * instances, builders, the default instance and the lazily built parser.
 */
package app.stream;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ReadRecord extends
        GeneratedMessageLite<ReadRecord, ReadRecord.Builder> implements
        ReadRecordOrBuilder {
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Starts as the empty string rather than null, so getName never returns null on a fresh
     * message.
     */
    private String name_ = "";

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public ByteString getNameBytes() {
        // Encodes the current String to UTF-8 on every call and builds a new ByteString each time;
        // nothing is cached.
        return ByteString.copyFromUtf8(name_);
    }

    public final void setName(
            String value) {
        // getClass() is called only to throw NullPointerException on a null argument before the
        // field is overwritten.
        value.getClass();

        name_ = value;
    }

    public final void clearName() {
        // Resets to whatever the default instance holds, which is the empty string set by the
        // field initializer.
        name_ = getDefaultInstance().getName();
    }

    public final void setNameBytes(
            ByteString value) {
        // The library throws on bytes that are not valid UTF-8 before anything is decoded, so a
        // failed call leaves name_ unchanged.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();
    }

    public static final int READ_TIME_FIELD_NUMBER = 2;
    /**
     * Null means unset; hasReadTime reports presence from this, while getReadTime substitutes the
     * default Timestamp.
     */
    private Timestamp readTime_;

    @Override
    public boolean hasReadTime() {
        return readTime_ != null;
    }

    @Override
    public Timestamp getReadTime() {
        // Callers never get null here: an unset field reads as the default Timestamp, so use
        // hasReadTime to tell unset apart from a zero time.
        return readTime_ == null ? Timestamp.getDefaultInstance() : readTime_;
    }

    public final void setReadTime(
            Timestamp value) {
        value.getClass();

        readTime_ = value;
    }

    /**
     * Merges {@code value} into the current read time, or takes it as is
     * when the field is unset or holds the default instance.
     */
    @SuppressWarnings("ReferenceEquality")
    public final void mergeReadTime(Timestamp value) {
        value.getClass();
        // Reference comparison is deliberate: only a field that is set and is not the shared
        // default instance gets merged; otherwise value replaces it outright. Example: with
        // readTime_ holding seconds=10 and value holding only nanos=5, the merge keeps seconds=10
        // and sets nanos=5.
        if (readTime_ != null &&
                readTime_ != Timestamp.getDefaultInstance()) {
            readTime_ =
                    Timestamp.newBuilder(readTime_).mergeFrom(value).buildPartial();
        } else {
            readTime_ = value;
        }
    }

    /**
     * Setting null drops presence, so hasReadTime turns false and getReadTime falls back to the
     * default.
     */
    public final void clearReadTime() {  readTime_ = null;
    }

    // Static entry points through which the builder mutates its instance.
    public static void setNameOf(ReadRecord record, String value) {
        record.setName(value);
    }

    public static void clearNameOf(ReadRecord record) {
        record.clearName();
    }

    public static void setNameBytesOf(ReadRecord record, ByteString value) {
        record.setNameBytes(value);
    }

    public static void setReadTimeOf(ReadRecord record, Timestamp value) {
        record.setReadTime(value);
    }

    public static void mergeReadTimeOf(ReadRecord record, Timestamp value) {
        record.mergeReadTime(value);
    }

    public static void clearReadTimeOf(ReadRecord record) {
        // Writes the field directly instead of calling clearReadTime; both leave readTime_ null.
        record.readTime_ = null;
    }

    public static ReadRecord defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ReadRecord parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload passes DEFAULT_INSTANCE to the library as the prototype of the
        // type to build, and throws on malformed input.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ReadRecord parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReadRecord parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ReadRecord parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReadRecord parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ReadRecord parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReadRecord parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ReadRecord parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReadRecord parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then that many bytes, so several records can sit
        // back to back in one stream.
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ReadRecord parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReadRecord parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ReadRecord parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The cast holds because the NEW_BUILDER case of dynamicMethod returns a Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ReadRecord prototype) {
        // Starts the builder from the prototype's field values, so later changes apply on top of
        // them.
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ReadRecord, Builder> implements
            ReadRecordOrBuilder {
        public Builder() {
            // The builder starts by wrapping the shared default instance; copyOnWrite in each
            // mutator swaps in a private mutable copy before the first change.
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getName() {
            return instance.getName();
        }

        @Override
        public ByteString getNameBytes() {
            return instance.getNameBytes();
        }

        public Builder setName(
                String value) {
            // Must run before the write; without it the change could land on the shared default or
            // on a message already returned by build().
            copyOnWrite();
            ReadRecord.setNameOf(
                    instance, value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            ReadRecord.clearNameOf(instance);
            return this;
        }

        public Builder setNameBytes(
                ByteString value) {
            copyOnWrite();
            ReadRecord.setNameBytesOf(
                    instance, value);
            return this;
        }

        @Override
        public boolean hasReadTime() {
            return instance.hasReadTime();
        }

        @Override
        public Timestamp getReadTime() {
            return instance.getReadTime();
        }

        public Builder setReadTime(Timestamp value) {
            copyOnWrite();
            ReadRecord.setReadTimeOf(
                    instance, value);
            return this;
        }

        public Builder setReadTime(
                Timestamp.Builder builderForValue) {
            copyOnWrite();
            // Calling build() on the passed Timestamp builder takes a snapshot, so later edits to
            // that builder do not reach this record.
            ReadRecord.setReadTimeOf(
                    instance, builderForValue.build());
            return this;
        }

        public Builder mergeReadTime(Timestamp value) {
            copyOnWrite();
            ReadRecord.mergeReadTimeOf(instance, value);
            return this;
        }

        public Builder clearReadTime() {
            copyOnWrite();
            ReadRecord.clearReadTimeOf(instance);
            return this;
        }
    }
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The protobuf-lite runtime calls this to get instances, builders, the field layout and
        // the parser; any request not listed here throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReadRecord();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Names the backing fields in field-number order, name_ then readTime_, for the
                // runtime's field layout.
                Object[] objects = new Object[]{
                        "name_",
                        "readTime_",
                };
                String info = "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ReadRecord> parser = PARSER;
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again inside it, so concurrent first calls create a single parser and later
                // calls skip synchronization.
                if (parser == null) {
                    synchronized (ReadRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>
                                            (DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Reports every instance as initialized, and the matching set request below is
                // ignored and returns null.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ReadRecord DEFAULT_INSTANCE;
    static {
        // Built once at class load; registering it lets the library look up the default instance
        // by class.
        ReadRecord defaultInstance = new ReadRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ReadRecord.class, defaultInstance);
    }

    public static ReadRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ReadRecord> PARSER;

    public static Parser<ReadRecord> parser() {
        // getParserForType reaches the GET_PARSER case of dynamicMethod, so the parser is created
        // on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
