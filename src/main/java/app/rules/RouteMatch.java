package app.rules;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Message holding either a header or a query key (oneof {@code in}) and a value prefix.
 */
public final class RouteMatch extends
    GeneratedMessageLite<
        RouteMatch, RouteMatch.Builder> implements
    RouteMatchOrBuilder {
    public RouteMatch() {
        valuePrefix_ = "";
    }

    private int inCase_ = 0;
    @SuppressWarnings("serial")
    private Object in_;

    public enum InCase {
        HEADER(1),
        QUERY(2),
        IN_NOT_SET(0);
        public final int value;

        private InCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static InCase valueOf(int value) {
            return forNumber(value);
        }

        public static InCase forNumber(int value) {
            switch (value) {
            case 1:
                return HEADER;
            case 2:
                return QUERY;
            case 0:
                return IN_NOT_SET;
            default:
                return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    };

    @Override
    public InCase
    getInCase() {
        return InCase.forNumber(
                inCase_);
    }

    /**
     * Clears whichever of header or query is set.
     */
    public final void clearIn() {
        inCase_ = 0;
        in_ = null;
    }

    public static final int HEADER_FIELD_NUMBER = 1;

    /**
     * <code>string header = 1;</code>
     *
     * @return The header, or an empty string if not set.
     */
    public String getHeader() {
        String ref = "";
        if (inCase_ == 1) {
            ref = (String) in_;
        }
        return ref;
    }

    /**
     * <code>string header = 1;</code>
     *
     * @return The bytes for header.
     */
    public ByteString
    getHeaderBytes() {
        String ref = "";
        if (inCase_ == 1) {
            ref = (String) in_;
        }
        return ByteString.copyFromUtf8(ref);
    }

    /**
     * <code>string header = 1;</code>
     *
     * @param value The header to set.
     */
    public final void setHeader(
            String value) {
        value.getClass();
        inCase_ = 1;
        in_ = value;
    }

    /**
     * <code>string header = 1;</code>
     */
    public final void clearHeader() {
        if (inCase_ == 1) {
            inCase_ = 0;
            in_ = null;
        }
    }

    /**
     * <code>string header = 1;</code>
     *
     * @param value The bytes for header to set.
     */
    public final void setHeaderBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        in_ = value.toStringUtf8();
        inCase_ = 1;
    }

    public static final int QUERY_FIELD_NUMBER = 2;

    /**
     * <code>string query = 2;</code>
     *
     * @return The query, or an empty string if not set.
     */
    public String getQuery() {
        String ref = "";
        if (inCase_ == 2) {
            ref = (String) in_;
        }
        return ref;
    }

    /**
     * <code>string query = 2;</code>
     *
     * @return The bytes for query.
     */
    public ByteString
    getQueryBytes() {
        String ref = "";
        if (inCase_ == 2) {
            ref = (String) in_;
        }
        return ByteString.copyFromUtf8(ref);
    }

    /**
     * <code>string query = 2;</code>
     *
     * @param value The query to set.
     */
    public final void setQuery(
            String value) {
        value.getClass();
        inCase_ = 2;
        in_ = value;
    }

    /**
     * <code>string query = 2;</code>
     */
    public final void clearQuery() {
        if (inCase_ == 2) {
            inCase_ = 0;
            in_ = null;
        }
    }

    /**
     * <code>string query = 2;</code>
     *
     * @param value The bytes for query to set.
     */
    public final void setQueryBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        in_ = value.toStringUtf8();
        inCase_ = 2;
    }

    public static final int VALUE_PREFIX_FIELD_NUMBER = 3;

    private String valuePrefix_;

    /**
     * <code>string value_prefix = 3;</code>
     *
     * @return The valuePrefix.
     */
    @Override
    public String getValuePrefix() {
        return valuePrefix_;
    }

    /**
     * <code>string value_prefix = 3;</code>
     *
     * @return The bytes for valuePrefix.
     */
    @Override
    public ByteString
    getValuePrefixBytes() {
        return ByteString.copyFromUtf8(valuePrefix_);
    }

    /**
     * <code>string value_prefix = 3;</code>
     *
     * @param value The valuePrefix to set.
     */
    public final void setValuePrefix(
            String value) {
        value.getClass();
        valuePrefix_ = value;
    }

    /**
     * <code>string value_prefix = 3;</code>
     */
    public final void clearValuePrefix() {
        valuePrefix_ = getDefaultInstance().getValuePrefix();
    }

    /**
     * <code>string value_prefix = 3;</code>
     *
     * @param value The bytes for valuePrefix to set.
     */
    public final void setValuePrefixBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        valuePrefix_ = value.toStringUtf8();
    }

    // Static forms of the mutators above, used by the builder.

    public static RouteMatch defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearIn(RouteMatch message) {
        message.clearIn();
    }

    public static void setValuePrefixBytes(RouteMatch message, ByteString value) {
        message.setValuePrefixBytes(value);
    }

    public static void setHeader(RouteMatch message, String value) {
        message.setHeader(value);
    }

    public static void clearHeader(RouteMatch message) {
        message.clearHeader();
    }

    public static void setHeaderBytes(RouteMatch message, ByteString value) {
        message.setHeaderBytes(value);
    }

    public static void setQuery(RouteMatch message, String value) {
        message.setQuery(value);
    }

    public static void clearQuery(RouteMatch message) {
        message.clearQuery();
    }

    public static void setQueryBytes(RouteMatch message, ByteString value) {
        message.setQueryBytes(value);
    }

    public static void setValuePrefix(RouteMatch message, String value) {
        message.setValuePrefix(value);
    }

    public static void clearValuePrefix(RouteMatch message) {
        message.clearValuePrefix();
    }

    public static RouteMatch parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RouteMatch parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RouteMatch parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RouteMatch parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RouteMatch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RouteMatch parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RouteMatch parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RouteMatch parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RouteMatch parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RouteMatch parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RouteMatch parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RouteMatch parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RouteMatch prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Builder for {@link RouteMatch}.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<RouteMatch, Builder>
            implements
            RouteMatchOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public InCase
        getInCase() {
            return instance.getInCase();
        }

        /**
         * Clears whichever of header or query is set.
         *
         * @return This builder for chaining.
         */
        public Builder clearIn() {
            copyOnWrite();
            RouteMatch.clearIn(instance);
            return this;
        }

        /**
         * <code>string header = 1;</code>
         *
         * @return The header.
         */
        @Override
        public String getHeader() {
            return instance.getHeader();
        }

        /**
         * <code>string header = 1;</code>
         *
         * @return The bytes for header.
         */
        @Override
        public ByteString
        getHeaderBytes() {
            return instance.getHeaderBytes();
        }

        /**
         * <code>string header = 1;</code>
         *
         * @param value The header to set.
         * @return This builder for chaining.
         */
        public Builder setHeader(
                String value) {
            copyOnWrite();
            RouteMatch.setHeader(instance, value);
            return this;
        }

        /**
         * <code>string header = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearHeader() {
            copyOnWrite();
            RouteMatch.clearHeader(instance);
            return this;
        }

        /**
         * <code>string header = 1;</code>
         *
         * @param value The bytes for header to set.
         * @return This builder for chaining.
         */
        public Builder setHeaderBytes(
                ByteString value) {
            copyOnWrite();
            RouteMatch.setHeaderBytes(instance, value);
            return this;
        }

        /**
         * <code>string query = 2;</code>
         *
         * @return The query.
         */
        @Override
        public String getQuery() {
            return instance.getQuery();
        }

        /**
         * <code>string query = 2;</code>
         *
         * @return The bytes for query.
         */
        @Override
        public ByteString
        getQueryBytes() {
            return instance.getQueryBytes();
        }

        /**
         * <code>string query = 2;</code>
         *
         * @param value The query to set.
         * @return This builder for chaining.
         */
        public Builder setQuery(
                String value) {
            copyOnWrite();
            RouteMatch.setQuery(instance, value);
            return this;
        }

        /**
         * <code>string query = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearQuery() {
            copyOnWrite();
            RouteMatch.clearQuery(instance);
            return this;
        }

        /**
         * <code>string query = 2;</code>
         *
         * @param value The bytes for query to set.
         * @return This builder for chaining.
         */
        public Builder setQueryBytes(
                ByteString value) {
            copyOnWrite();
            RouteMatch.setQueryBytes(instance, value);
            return this;
        }

        /**
         * <code>string value_prefix = 3;</code>
         *
         * @return The valuePrefix.
         */
        @Override
        public String getValuePrefix() {
            return instance.getValuePrefix();
        }

        /**
         * <code>string value_prefix = 3;</code>
         *
         * @return The bytes for valuePrefix.
         */
        @Override
        public ByteString
        getValuePrefixBytes() {
            return instance.getValuePrefixBytes();
        }

        /**
         * <code>string value_prefix = 3;</code>
         *
         * @param value The valuePrefix to set.
         * @return This builder for chaining.
         */
        public Builder setValuePrefix(
                String value) {
            copyOnWrite();
            RouteMatch.setValuePrefix(instance, value);
            return this;
        }

        /**
         * <code>string value_prefix = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearValuePrefix() {
            copyOnWrite();
            RouteMatch.clearValuePrefix(instance);
            return this;
        }

        /**
         * <code>string value_prefix = 3;</code>
         *
         * @param value The bytes for valuePrefix to set.
         * @return This builder for chaining.
         */
        public Builder setValuePrefixBytes(
                ByteString value) {
            copyOnWrite();
            RouteMatch.setValuePrefixBytes(instance, value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE: {
            return new RouteMatch();
        }
        case NEW_BUILDER: {
            return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
                    "",
                    "inCase_",
                    "valuePrefix_",
            };
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
            Parser<RouteMatch> parser = PARSER;
            if (parser == null) {
                synchronized (RouteMatch.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser =
                                new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
            return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
            return null;
        }
        }
        throw new UnsupportedOperationException();
    }

    private static final RouteMatch DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new RouteMatch();
        GeneratedMessageLite.registerDefaultInstance(
                RouteMatch.class, DEFAULT_INSTANCE);
    }

    public static RouteMatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RouteMatch> PARSER;

    public static Parser<RouteMatch> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
