/*
 * Holds one page of a document listing as a protobuf-lite message with two fields: a repeated list
 * of Document entries (field 1) and a string next_page_token (field 2). Callers fill it through
 * the nested Builder. Each Builder setter forwards through a static ...Of helper to a mutator on
 * the message the builder wraps, and getters read that same message back. The static parseFrom
 * methods hand the shared DEFAULT_INSTANCE to the GeneratedMessageLite runtime. The runtime then
 * calls dynamicMethod to get new instances, builders, the field layout and the lazily created
 * parser.
 */
package app.store.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.RawMessageInfo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class DocumentListResponse extends
        GeneratedMessageLite<DocumentListResponse, DocumentListResponse.Builder> implements
        DocumentListResponseOrBuilder {
    /**
     * Both fields start at the proto defaults, the shared empty list and the empty string, so
     * getters never return null on a fresh message. The empty list cannot be modified, so the
     * first write replaces it with a copy.
     */
    public DocumentListResponse() {
        documents_ = ProtobufArrayList.emptyList();
        nextPageToken_ = "";
    }

    public static final int DOCUMENTS_FIELD_NUMBER = 1;
    /**
     * Can hold a list that cannot be modified, such as the shared empty list, so every mutator
     * below must call ensureDocumentsIsMutable before it changes the list.
     */
    private Internal.ProtobufList<Document> documents_;
    @Override
    public List<Document> getDocumentsList() {
        // Returns the backing list itself, not a copy. The Builder getter wraps it in an
        // unmodifiable view before handing it out.
        return documents_;
    }
    /**
     * Compiles because Document is a DocumentOrBuilder, so the same list object is returned under
     * the wider element type.
     */
    public List<? extends DocumentOrBuilder>
    getDocumentsOrBuilderList() {
        return documents_;
    }
    @Override
    public int getDocumentsCount() {
        return documents_.size();
    }
    @Override
    public Document getDocuments(int index) {
        // Indexes straight into the backing list, so an index outside 0 to count minus one fails
        // the same way the list's get does.
        return documents_.get(index);
    }
    public DocumentOrBuilder getDocumentsOrBuilder(
            int index) {
        return documents_.get(index);
    }
    /**
     * Copy-on-write step: only when the current list cannot be modified does it swap in a mutable
     * copy from GeneratedMessageLite.mutableCopy. Skipping it would make set, add or remove on the
     * shared empty list fail.
     */
    public final void ensureDocumentsIsMutable() {
        Internal.ProtobufList<Document> tmp = documents_;
        if (!tmp.isModifiable()) {
            documents_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public final void setDocument(
            int index, Document value) {
        // getClass() is used as a null check: a null value throws NullPointerException before the
        // list is copied or changed, so no null ever enters documents_.
        value.getClass();
        ensureDocumentsIsMutable();
        // Replaces the entry already at index rather than inserting, so the count stays the same.
        documents_.set(index, value);
    }
    public final void addDocument(Document value) {
        value.getClass();
        ensureDocumentsIsMutable();
        documents_.add(value);
    }
    public final void addDocument(
            int index, Document value) {
        value.getClass();
        ensureDocumentsIsMutable();
        // Inserts at index and shifts later entries up by one. For example, inserting at 1 into
        // [a, b] gives [a, value, b]. An index equal to the count appends.
        documents_.add(index, value);
    }
    public final void addAllDocuments(
            Iterable<? extends Document> values) {
        ensureDocumentsIsMutable();
        // The library helper appends the elements of values to the now-mutable list in iteration
        // order.
        AbstractMessageLite.Builder.addAll(
                values, documents_);
    }
    public final void clearDocuments() {
        // Reassigns the shared empty list instead of emptying the current one, so a list
        // previously returned by getDocumentsList keeps its old contents.
        documents_ = ProtobufArrayList.emptyList();
    }
    public final void removeDocument(int index) {
        ensureDocumentsIsMutable();
        // Later entries shift down by one. For example, removing index 0 from [a, b, c] leaves [b,
        // c].
        documents_.remove(index);
    }

    public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 2;
    private String nextPageToken_;
    /**
     * <code>string next_page_token = 2;</code>
     * @return The nextPageToken.
     */
    @Override
    public String getNextPageToken() {
        return nextPageToken_;
    }
    /**
     * <code>string next_page_token = 2;</code>
     * @return The bytes for nextPageToken.
     */
    @Override
    public ByteString
    getNextPageTokenBytes() {
        // Encodes the stored String on every call, so each call returns a freshly built ByteString
        // rather than a cached one.
        return ByteString.copyFromUtf8(nextPageToken_);
    }
    /**
     * <code>string next_page_token = 2;</code>
     * @param value The nextPageToken to set.
     */
    public final void setNextPageToken(
            String value) {
        // Null check: a null token throws NullPointerException and the old value stays in place.
        value.getClass();

        nextPageToken_ = value;
    }
    /**
     * <code>string next_page_token = 2;</code>
     */
    public final void clearNextPageToken() {

        // Resets to whatever the default instance holds, which is the value its constructor
        // assigned.
        nextPageToken_ = getDefaultInstance().getNextPageToken();
    }
    /**
     * <code>string next_page_token = 2;</code>
     * @param value The bytes for nextPageToken to set.
     */
    public final void setNextPageTokenBytes(
            ByteString value) {
        // Throws IllegalArgumentException for bytes that are not valid UTF-8. Because the
        // assignment comes after the check, invalid input leaves the old token unchanged.
        AbstractMessageLite.checkByteStringIsUtf8(value);

        nextPageToken_ = value.toStringUtf8();
    }

    // Static forwarders through which the builder mutates its message.
    public static void setDocumentOf(DocumentListResponse message, int index, Document value) {
        message.setDocument(index, value);
    }
    public static void addDocumentOf(DocumentListResponse message, Document value) {
        message.addDocument(value);
    }
    public static void insertDocumentOf(DocumentListResponse message, int index, Document value) {
        message.addDocument(index, value);
    }
    public static void addAllDocumentsOf(DocumentListResponse message, Iterable values) {
        message.addAllDocuments(values);
    }
    public static void clearDocumentsOf(DocumentListResponse message) {
        message.clearDocuments();
    }
    public static void removeDocumentOf(DocumentListResponse message, int index) {
        message.removeDocument(index);
    }
    public static void setNextPageTokenOf(DocumentListResponse message, String value) {
        message.setNextPageToken(value);
    }
    public static void clearNextPageTokenOf(DocumentListResponse message) {
        message.clearNextPageToken();
    }
    public static void setNextPageTokenBytesOf(DocumentListResponse message, ByteString value) {
        message.setNextPageTokenBytes(value);
    }

    /**
     * Every parse overload passes DEFAULT_INSTANCE so the runtime knows which message type to
     * create. Malformed input surfaces as InvalidProtocolBufferException.
     */
    public static DocumentListResponse parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DocumentListResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DocumentListResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DocumentListResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DocumentListResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DocumentListResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * The InputStream overloads declare the wider IOException, which covers read failures from the
     * stream as well as bad data.
     */
    public static DocumentListResponse parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.tm(DEFAULT_INSTANCE, input);
    }
    public static DocumentListResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.um(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DocumentListResponse parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.zm(DEFAULT_INSTANCE, input);
    }
    public static DocumentListResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.Am(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DocumentListResponse parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DocumentListResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The cast narrows the call's general builder result to this message's Builder type.
     */
    public static DocumentListResponse.Builder newBuilder() {
        return (DocumentListResponse.Builder) DEFAULT_INSTANCE.Jl();
    }
    public static DocumentListResponse.Builder newBuilder(DocumentListResponse prototype) {
        // The returned builder starts out filled with the fields of prototype.
        return (DocumentListResponse.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DocumentListResponse, DocumentListResponse.Builder> implements
            DocumentListResponseOrBuilder {
        /**
         * Starts from DEFAULT_INSTANCE. Every method below reads or writes through the inherited
         * instance field, so the builder and the message it will produce share one object.
         */
        public Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public List<Document> getDocumentsList() {
            // Wraps the list in an unmodifiable view so callers cannot edit the builder's list
            // directly. The view wraps the list object current at this call, so a later
            // copy-on-write swap is not reflected in it.
            return Collections.unmodifiableList(
                    ((DocumentListResponse) instance).getDocumentsList());
        }
        @Override
        public int getDocumentsCount() {
            return ((DocumentListResponse) instance).getDocumentsCount();
        }
        @Override
        public Document getDocuments(int index) {
            return ((DocumentListResponse) instance).getDocuments(index);
        }
        public Builder setDocuments(
                int index, Document value) {
            // Each mutator in this Builder calls am() before its forwarder, in the same order. A
            // new setter should follow that pattern.
            am();
            DocumentListResponse.setDocumentOf(
                    (DocumentListResponse) instance, index, value);
            return this;
        }
        public Builder setDocuments(
                int index, Document.Builder builderForValue) {
            // The Document.Builder is turned into a message by build() at the time of this call,
            // and the result is then stored like any other Document.
            am();
            DocumentListResponse.setDocumentOf(
                    (DocumentListResponse) instance, index, builderForValue.build());
            return this;
        }
        public Builder addDocuments(Document value) {
            am();
            DocumentListResponse.addDocumentOf(
                    (DocumentListResponse) instance, value);
            return this;
        }
        public Builder addDocuments(
                int index, Document value) {
            am();
            // Insertion goes through insertDocumentOf, so entries at index and after shift up by
            // one rather than being replaced.
            DocumentListResponse.insertDocumentOf(
                    (DocumentListResponse) instance, index, value);
            return this;
        }
        public Builder addDocuments(
                Document.Builder builderForValue) {
            am();
            DocumentListResponse.addDocumentOf(
                    (DocumentListResponse) instance, builderForValue.build());
            return this;
        }
        public Builder addDocuments(
                int index, Document.Builder builderForValue) {
            am();
            DocumentListResponse.insertDocumentOf(
                    (DocumentListResponse) instance, index, builderForValue.build());
            return this;
        }
        public Builder addAllDocuments(
                Iterable<? extends Document> values) {
            // Appends the values in iteration order after the existing entries. Nothing already in
            // the list is replaced.
            am();
            DocumentListResponse.addAllDocumentsOf(
                    (DocumentListResponse) instance, values);
            return this;
        }
        public Builder clearDocuments() {
            am();
            DocumentListResponse.clearDocumentsOf(
                    (DocumentListResponse) instance);
            return this;
        }
        /**
         * An out-of-range index fails inside removeDocument, after the list has already been made
         * mutable.
         */
        public Builder removeDocuments(int index) {
            am();
            DocumentListResponse.removeDocumentOf(
                    (DocumentListResponse) instance, index);
            return this;
        }

        /**
         * <code>string next_page_token = 2;</code>
         * @return The nextPageToken.
         */
        @Override
        public String getNextPageToken() {
            return ((DocumentListResponse) instance).getNextPageToken();
        }
        /**
         * <code>string next_page_token = 2;</code>
         * @return The bytes for nextPageToken.
         */
        @Override
        public ByteString
        getNextPageTokenBytes() {
            return ((DocumentListResponse) instance).getNextPageTokenBytes();
        }
        /**
         * <code>string next_page_token = 2;</code>
         * @param value The nextPageToken to set.
         * @return This builder for chaining.
         */
        public Builder setNextPageToken(
                String value) {
            am();
            DocumentListResponse.setNextPageTokenOf(
                    (DocumentListResponse) instance, value);
            return this;
        }
        /**
         * <code>string next_page_token = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearNextPageToken() {
            am();
            DocumentListResponse.clearNextPageTokenOf(
                    (DocumentListResponse) instance);
            return this;
        }
        /**
         * <code>string next_page_token = 2;</code>
         * @param value The bytes for nextPageToken to set.
         * @return This builder for chaining.
         */
        public Builder setNextPageTokenBytes(
                ByteString value) {
            // Validation happens in the message's setNextPageTokenBytes, so bytes that are not
            // valid UTF-8 throw there and the builder keeps its previous token.
            am();
            DocumentListResponse.setNextPageTokenBytesOf(
                    (DocumentListResponse) instance, value);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Hook the GeneratedMessageLite runtime calls for lifecycle operations. Any MethodToInvoke
        // not listed falls through to the exception at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh instance with default fields, mutable until the runtime finishes with
                // it.
                return new DocumentListResponse();
            }
            case NEW_BUILDER: {
                return new DocumentListResponse.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Names the Java fields as strings, with Document.class giving the element type of
                // the repeated field. Renaming documents_ or nextPageToken_ without updating these
                // strings would break the runtime's access to them.
                Object[] objects = new Object[] {
                        "documents_",
                        Document.class,
                        "nextPageToken_",
                };
                String info =
                        "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: reads the volatile PARSER once, then locks the class and
                // checks again, so concurrent first requests create only one parser.
                Parser<DocumentListResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (DocumentListResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new DefaultInstanceBasedParser<DocumentListResponse>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always returns 1, so the runtime treats every instance as initialized. The
                // matching SET case does nothing and returns null.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Reached only for MethodToInvoke values that the switch does not handle.
        throw new UnsupportedOperationException();
    }


    private static final DocumentListResponse DEFAULT_INSTANCE;
    static {
        // Creates and registers the default instance with the runtime when the class loads.
        // parseFrom, newBuilder and the Builder constructor all depend on it existing first.
        DEFAULT_INSTANCE = new DocumentListResponse();
        GeneratedMessageLite.registerDefaultInstance(
                DocumentListResponse.class, DEFAULT_INSTANCE);
    }
    public static DocumentListResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request. It is volatile so the parser created under
     * the lock is visible to threads that read it without locking.
     */
    private static volatile Parser<DocumentListResponse> PARSER;

    public static Parser<DocumentListResponse> parser() {
        // Goes through getParserForType, which the runtime answers through the GET_PARSER case
        // above, so every caller shares the one cached parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
