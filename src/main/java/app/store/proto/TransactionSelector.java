/*
 * Holds a protobuf-lite message with one bytes field, plus a Builder for making it. Builder
 * mutators call copyOnWrite and then a static helper ending in Of that runs the instance mutator,
 * so the builder edits its own copy and a message it already built is left unchanged. Parsing and
 * encoding are handled by GeneratedMessageLite through dynamicMethod and the default instance
 * registered in the static block. The field has no presence flag, so an empty value and a cleared
 * one read the same.
 */
package app.store.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TransactionSelector extends GeneratedMessageLite<TransactionSelector, TransactionSelector.Builder> implements TransactionSelectorOrBuilder {
    private static final TransactionSelector DEFAULT_INSTANCE;
    public static final int TRANSACTION_FIELD_NUMBER = 1;
    /**
     * Created lazily by the GET_PARSER branch; volatile so a thread that reads a non-null value
     * also sees the fully built parser.
     */
    private static volatile Parser<TransactionSelector> PARSER;
    /**
     * Never null: the constructor sets it to ByteString.EMPTY and setTransaction rejects null.
     */
    private ByteString transaction_;

    /**
     * Edits the instance it holds; copyOnWrite runs before each change so a message already
     * returned by build keeps its bytes.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<TransactionSelector, Builder> implements TransactionSelectorOrBuilder {
        public Builder clearTransaction() {
            copyOnWrite();
            TransactionSelector.clearTransactionOf(this.instance);
            return this;
        }

        @Override
        public ByteString getTransaction() {
            return this.instance.getTransaction();
        }

        public Builder setTransaction(ByteString value) {
            copyOnWrite();
            TransactionSelector.setTransactionOf(this.instance, value);
            return this;
        }

        public Builder() {
            super(TransactionSelector.getDefaultInstance());
        }
    }

    public TransactionSelector() {
        // Empty rather than null so getTransaction can return the field without a check.
        this.transaction_ = ByteString.EMPTY;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatch point the runtime uses to create instances and builders, get the field layout
        // and fetch the parser; any other request throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TransactionSelector();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field name the runtime resolves by reflection; it must stay in step with the
                // field declaration or parsing and serialization break.
                Object[] objects = new Object[]{"transaction_"};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TransactionSelector> parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the second read under the lock stops two threads
                    // from each creating a parser.
                    synchronized (TransactionSelector.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, so the set request below has nothing
                // to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final void clearTransaction() {
        // Resets to the default instance's value, which is ByteString.EMPTY from the constructor.
        this.transaction_ = getDefaultInstance().transaction_;
    }

    public static TransactionSelector getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The static Of helpers let the Builder run the instance mutators on the instance it holds.
     */
    public static void clearTransactionOf(TransactionSelector message) {
        message.clearTransaction();
    }

    // Returns the shared default instance, not a new one.
    public static TransactionSelector newDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setTransactionOf(TransactionSelector message, ByteString value) {
        message.setTransaction(value);
    }

    public static Builder newBuilder() {
        // The builder starts from the default instance, so the field starts empty.
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilderFrom(TransactionSelector instance) {
        // The builder starts as a copy of the given message; edits made through it do not touch
        // that message.
        return DEFAULT_INSTANCE.createBuilder(instance);
    }

    public static TransactionSelector parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix and then that many bytes, so several messages can share one
        // stream; returns null if the stream is already at its end.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TransactionSelector parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TransactionSelector parseFrom(CodedInputStream data) throws IOException {
        // Every parseFrom overload passes the default instance to the runtime as the template;
        // malformed input raises InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TransactionSelector parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TransactionSelector parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TransactionSelector parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TransactionSelector parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TransactionSelector parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TransactionSelector parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TransactionSelector parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TransactionSelector parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TransactionSelector parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<TransactionSelector> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void setTransaction(ByteString value) {
        // Throws NullPointerException on null before the field is changed.
        value.getClass();
        // ByteString is immutable, so storing the caller's value without a copy cannot let it
        // change afterwards.
        this.transaction_ = value;
    }

    @Override
    public ByteString getTransaction() {
        return this.transaction_;
    }

    static {
        TransactionSelector defaultInstance = new TransactionSelector();
        // Runs at class load, before any static method can hand out DEFAULT_INSTANCE; registration
        // lets the runtime find this instance by class.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TransactionSelector.class, defaultInstance);
    }
}
