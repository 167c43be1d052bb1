/*
 * Holds one protobuf-lite message with a document string, a repeated list of int target ids and an
 * optional Timestamp read time, plus a Builder for making it. Each Builder mutator calls
 * copyOnWrite and then a static helper ending in Of, which runs the matching instance mutator. The
 * builder therefore edits its own copy, and a message it already built keeps its values. Parsing
 * and encoding are left to GeneratedMessageLite, which reaches this class through dynamicMethod
 * and the default instance that the static block registers at class load.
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
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class DocumentChange extends GeneratedMessageLite<DocumentChange, DocumentChange.Builder> implements DocumentChangeOrBuilder {
    public static final int DOCUMENT_FIELD_NUMBER = 1;
    private static final DocumentChange DEFAULT_INSTANCE;
    /**
     * Created lazily by the GET_PARSER branch; volatile so a thread that reads a non-null value
     * also sees the fully built parser.
     */
    private static volatile Parser<DocumentChange> PARSER;
    public static final int READ_TIME_FIELD_NUMBER = 4;
    public static final int REMOVED_TARGET_IDS_FIELD_NUMBER = 2;
    /**
     * Null means the read time is unset; hasReadTime tests for null and getReadTime substitutes
     * Timestamp's default instance.
     */
    private Timestamp readTime_;
    private int removedTargetIdsMemoizedSerializedSize = -1;
    private String document_ = "";
    /**
     * Starts as the shared empty list; every mutator calls ensureRemovedTargetIdsMutable before
     * writing to it.
     */
    private Internal.IntList removedTargetIds_ = emptyIntList();

    /**
     * Edits the DocumentChange held in the inherited instance field; each mutator calls
     * copyOnWrite first so a message already returned by build keeps its values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<DocumentChange, Builder> implements DocumentChangeOrBuilder {
        public Builder addAllRemovedTargetIds(Iterable<? extends Integer> values) {
            copyOnWrite();
            DocumentChange.addAllRemovedTargetIdsOf(this.instance, values);
            return this;
        }

        public Builder addRemovedTargetIds(int value) {
            copyOnWrite();
            DocumentChange.addRemovedTargetIdsOf(this.instance, value);
            return this;
        }

        public Builder clearDocument() {
            copyOnWrite();
            DocumentChange.clearDocumentOf(this.instance);
            return this;
        }

        public Builder clearReadTime() {
            copyOnWrite();
            DocumentChange.clearReadTimeOf(this.instance);
            return this;
        }

        public Builder clearRemovedTargetIds() {
            copyOnWrite();
            DocumentChange.clearRemovedTargetIdsOf(this.instance);
            return this;
        }

        @Override
        public String getDocument() {
            return this.instance.getDocument();
        }

        @Override
        public ByteString getDocumentBytes() {
            return this.instance.getDocumentBytes();
        }

        @Override
        public Timestamp getReadTime() {
            return this.instance.getReadTime();
        }

        @Override
        public int getRemovedTargetIds(int index) {
            return this.instance.getRemovedTargetIds(index);
        }

        @Override
        public int getRemovedTargetIdsCount() {
            return this.instance.getRemovedTargetIdsCount();
        }

        @Override
        public List<Integer> getRemovedTargetIdsList() {
            // Wrapped so a caller cannot write into the list that the builder's instance still
            // owns.
            return Collections.unmodifiableList(this.instance.getRemovedTargetIdsList());
        }

        @Override
        public boolean hasReadTime() {
            return this.instance.hasReadTime();
        }

        public Builder mergeReadTime(Timestamp value) {
            copyOnWrite();
            DocumentChange.mergeReadTimeOf(this.instance, value);
            return this;
        }

        public Builder setDocument(String value) {
            copyOnWrite();
            DocumentChange.setDocumentOf(this.instance, value);
            return this;
        }

        public Builder setDocumentBytes(ByteString value) {
            copyOnWrite();
            DocumentChange.setDocumentBytesOf(this.instance, value);
            return this;
        }

        public Builder setReadTime(Timestamp.Builder builderForValue) {
            copyOnWrite();
            // The sub-builder is built here, so later changes to builderForValue do not reach this
            // message.
            DocumentChange.setReadTimeOf(this.instance, builderForValue.build());
            return this;
        }

        public Builder setReadTime(Timestamp value) {
            copyOnWrite();
            DocumentChange.setReadTimeOf(this.instance, value);
            return this;
        }

        public Builder setRemovedTargetIds(int index, int value) {
            copyOnWrite();
            DocumentChange.setRemovedTargetIdsOf(this.instance, index, value);
            return this;
        }

        public Builder() {
            super(DocumentChange.getDefaultInstance());
        }
    }

    public DocumentChange() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatch point GeneratedMessageLite uses to create instances and builders, get the field
        // layout and fetch the parser; any other request throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DocumentChange();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field names that the runtime resolves by reflection; renaming a field must be
                // matched here or parsing and serialization break.
                Object[] objects = new Object[]{"document_", "removedTargetIds_", "readTime_"};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DocumentChange> parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the second read under the lock stops two threads
                    // from each creating a parser.
                    synchronized (DocumentChange.class) {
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

    public final void addAllRemovedTargetIds(Iterable<? extends Integer> iterable) {
        ensureRemovedTargetIdsMutable();
        // Appends every element of the iterable in iteration order; duplicates are kept.
        AbstractMessageLite.addAll(iterable, this.removedTargetIds_);
    }

    public final void addRemovedTargetIds(int value) {
        ensureRemovedTargetIdsMutable();
        this.removedTargetIds_.addInt(value);
    }

    public final void clearDocument() {
        // Resets to the default instance's value rather than null, so getDocument never returns
        // null.
        this.document_ = getDefaultInstance().document_;
    }

    public final void clearReadTime() {
        // Clearing means unset, not zero: hasReadTime turns false and getReadTime falls back to
        // Timestamp's default instance.
        this.readTime_ = null;
    }

    public final void clearRemovedTargetIds() {
        // Swaps in the shared empty list instead of clearing in place, so a list handed out
        // earlier by getRemovedTargetIdsList is not emptied; the next write copies again through
        // ensureRemovedTargetIdsMutable.
        this.removedTargetIds_ = emptyIntList();
    }

    // Replaces the shared immutable list with a mutable copy before a write.
    public final void ensureRemovedTargetIdsMutable() {
        Internal.IntList removedTargetIds = this.removedTargetIds_;
        // Copies only when needed; once replaced, the list reports modifiable and later writes
        // reuse it.
        if (!removedTargetIds.isModifiable()) {
            this.removedTargetIds_ = GeneratedMessageLite.mutableCopy(removedTargetIds);
        }
    }

    public static DocumentChange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void mergeReadTime(Timestamp value) {
        // Throws NullPointerException on null before anything is changed.
        value.getClass();
        Timestamp current = this.readTime_;
        // An unset or default read time has nothing to keep, so the incoming value replaces it
        // outright.
        if (current == null || current == Timestamp.getDefaultInstance()) {
            this.readTime_ = value;
        } else {
            // Field-wise merge: non-zero fields of value overwrite and zero fields keep the
            // current ones, e.g. current {seconds 10, nanos 0} merged with {seconds 0, nanos 5}
            // gives {seconds 10, nanos 5}.
            this.readTime_ = Timestamp.newBuilder(this.readTime_).mergeFrom(value).buildPartial();
        }
    }

    /**
     * The static Of helpers let the Builder run each instance mutator on the instance it holds.
     */
    public static void clearDocumentOf(DocumentChange message) {
        message.clearDocument();
    }

    public static void clearReadTimeOf(DocumentChange message) {
        message.clearReadTime();
    }

    public static void clearRemovedTargetIdsOf(DocumentChange message) {
        message.clearRemovedTargetIds();
    }

    // Returns the shared default instance, not a new one.
    public static DocumentChange newDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDocumentOf(DocumentChange message, String value) {
        message.setDocument(value);
    }

    public static void setDocumentBytesOf(DocumentChange message, ByteString value) {
        message.setDocumentBytes(value);
    }

    public static void setReadTimeOf(DocumentChange message, Timestamp value) {
        message.setReadTime(value);
    }

    public static void setRemovedTargetIdsOf(DocumentChange message, int index, int value) {
        message.setRemovedTargetIds(index, value);
    }

    public static void addAllRemovedTargetIdsOf(DocumentChange message, Iterable values) {
        message.addAllRemovedTargetIds(values);
    }

    public static void addRemovedTargetIdsOf(DocumentChange message, int value) {
        message.addRemovedTargetIds(value);
    }

    public static void mergeReadTimeOf(DocumentChange message, Timestamp value) {
        message.mergeReadTime(value);
    }

    public static Builder newBuilder() {
        // The builder starts from the default instance, so every field starts at its default.
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilderFrom(DocumentChange instance) {
        // The builder starts as a copy of the given message; edits made through it do not touch
        // that message.
        return DEFAULT_INSTANCE.createBuilder(instance);
    }

    public static DocumentChange parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix and then that many bytes, so several messages can share one
        // stream; returns null if the stream is already at its end.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DocumentChange parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DocumentChange parseFrom(CodedInputStream data) throws IOException {
        // Every parseFrom overload passes the default instance to the runtime as the template;
        // malformed input raises InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DocumentChange parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DocumentChange parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DocumentChange parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DocumentChange parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DocumentChange parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DocumentChange parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DocumentChange parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DocumentChange parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DocumentChange parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<DocumentChange> parser() {
        // Returns the same parser that the GET_PARSER branch creates lazily.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void setDocument(String value) {
        // Throws NullPointerException on null, so document_ never holds null.
        value.getClass();
        this.document_ = value;
    }

    public final void setDocumentBytes(ByteString value) {
        // Throws IllegalArgumentException on bytes that are not valid UTF-8, before the field is
        // touched.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.document_ = value.toStringUtf8();
    }

    public final void setReadTime(Timestamp value) {
        value.getClass();
        this.readTime_ = value;
    }

    public final void setRemovedTargetIds(int index, int value) {
        ensureRemovedTargetIdsMutable();
        // The index must lie between 0 and the count minus one; setInt replaces an element and
        // does not grow the list.
        this.removedTargetIds_.setInt(index, value);
    }

    @Override
    public String getDocument() {
        return this.document_;
    }

    @Override
    public ByteString getDocumentBytes() {
        // Encodes a new ByteString on each call; the field itself is stored only as a String.
        return ByteString.copyFromUtf8(this.document_);
    }

    @Override
    public Timestamp getReadTime() {
        Timestamp readTime = this.readTime_;
        // Never returns null: an unset read time reads as the default Timestamp, so use
        // hasReadTime to tell unset from zero.
        return readTime == null ? Timestamp.getDefaultInstance() : readTime;
    }

    @Override
    public int getRemovedTargetIds(int index) {
        return this.removedTargetIds_.getInt(index);
    }

    @Override
    public int getRemovedTargetIdsCount() {
        return this.removedTargetIds_.size();
    }

    @Override
    public List<Integer> getRemovedTargetIdsList() {
        // Returns the internal list with no wrapper; the Builder wraps it before handing it out.
        return this.removedTargetIds_;
    }

    @Override
    public boolean hasReadTime() {
        return this.readTime_ != null;
    }

    static {
        // Runs at class load, before any static method can hand out DEFAULT_INSTANCE; registration
        // lets the runtime find this instance by class.
        DocumentChange defaultInstance = new DocumentChange();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DocumentChange.class, defaultInstance);
    }
}
