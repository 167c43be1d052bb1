/*
 * Defines a protobuf-lite message that holds one repeated list of Entry values, together with its
 * Builder. Every message and builder starts from a shared empty default instance, and the runtime
 * calls dynamicMethod to get new instances, builders, the field layout and a cached parser. The
 * message's own mutators first swap the list for a modifiable copy through ensureRulesIsMutable.
 * Each Builder mutator calls copyOnWrite before delegating to them, so edits land in the builder's
 * own instance.
 */
package app.rules;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class RuleSet
        extends
        com.google.protobuf.GeneratedMessageLite<RuleSet, RuleSet.Builder>
        implements RuleSetOrBuilder {
    /**
     * Created on first GET_PARSER request; volatile so a thread that skips the lock still sees a
     * fully built parser.
     */
    private static volatile com.google.protobuf.Parser<RuleSet> PARSER;
    /**
     * Constant for the rules field's number.
     */
    public static final int RULES_FIELD_NUMBER = 1;
    /**
     * Shared, immutable empty message; parse methods and builders start from it.
     */
    private static final RuleSet DEFAULT_INSTANCE = new RuleSet();
    /**
     * Begins as the shared unmodifiable empty list and is replaced by a modifiable copy on the
     * first mutation.
     */
    private com.google.protobuf.Internal.ProtobufList<Entry> rules_ = emptyProtobufList();

    static {
        // Registers the default instance so the runtime can find it by class before any other
        // method runs.
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(RuleSet.class, DEFAULT_INSTANCE);
    }

    /**
     * Runtime callback that answers the request named by method; arg0 and arg1 are not read in any
     * case here.
     */
    @Override
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RuleSet();
            case NEW_BUILDER:
                return new RuleSet.Builder();
            case BUILD_MESSAGE_INFO: {
                // Names the backing field and its element type, which the runtime reads with the
                // info string to parse and serialize the list.
                Object[] objects = {"rules_", Entry.class};
                RuleSet defaultInstance = DEFAULT_INSTANCE;
                return new com.google.protobuf.RawMessageInfo(defaultInstance, "", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Lazily creates the parser with double-checked locking
                com.google.protobuf.Parser<RuleSet> parser = PARSER;
                if (parser == null) {
                    synchronized (RuleSet.class) {
                        // Reads the field again under the lock, because another thread may have
                        // created the parser after the first check.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Reports the message as always initialized, so the SET case has nothing to store.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Makes the list modifiable, then appends every element of values in iteration order.
     */
    public final void addAllRules(Iterable<? extends Entry> values) {
        ensureRulesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, rules_);
    }

    public final void addRules(int index, Entry value) {
        // Throws NullPointerException for a null value before the list is touched.
        value.getClass();
        ensureRulesIsMutable();
        rules_.add(index, value);
    }

    public final void addRules(Entry value) {
        value.getClass();
        ensureRulesIsMutable();
        rules_.add(value);
    }

    /**
     * Assigns the shared empty list instead of clearing in place, so the next add makes a fresh
     * modifiable copy.
     */
    public final void clearRules() {
        rules_ = emptyProtobufList();
    }

    /**
     * Copies the list only when it is unmodifiable, so a run of adds copies once and then changes
     * the same list.
     */
    public final void ensureRulesIsMutable() {
        com.google.protobuf.Internal.ProtobufList<Entry> list = this.rules_;
        if (!list.isModifiable()) {
            this.rules_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(list);
        }
    }

    /**
     * An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the list.
     */
    public final void removeRules(int index) {
        ensureRulesIsMutable();
        rules_.remove(index);
    }

    public final void setRules(int index, Entry value) {
        value.getClass();
        ensureRulesIsMutable();
        rules_.set(index, value);
    }

    public static RuleSet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RuleSet.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The returned builder starts with the prototype's rules merged into an empty message.
     */
    public static RuleSet.Builder newBuilder(RuleSet prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Reads a varint length prefix and then that many bytes; returns null if the stream is already
     * at its end.
     */
    public static RuleSet parseDelimitedFrom(InputStream stream) throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static RuleSet parseDelimitedFrom(
            InputStream stream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    /**
     * Each parseFrom overload parses the whole input and throws InvalidProtocolBufferException on
     * malformed data; the registry variants pass extensionRegistry through to the runtime.
     */
    public static RuleSet parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RuleSet parseFrom(
            com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RuleSet parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RuleSet parseFrom(
            com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Consumes the stream to its end with no length prefix, unlike parseDelimitedFrom.
     */
    public static RuleSet parseFrom(InputStream stream) throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static RuleSet parseFrom(
            InputStream stream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static RuleSet parseFrom(ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RuleSet parseFrom(
            ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RuleSet parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RuleSet parseFrom(
            byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Returns the same cached parser that the GET_PARSER case creates.
     */
    public static com.google.protobuf.Parser<RuleSet> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    @Override
    public List<Entry> getRulesList() {
        return rules_;
    }

    public EntryOrBuilder getRulesOrBuilder(int index) {
        return rules_.get(index);
    }

    public List<? extends EntryOrBuilder> getRulesOrBuilderList() {
        return rules_;
    }

    @Override
    public Entry getRules(int index) {
        return rules_.get(index);
    }

    @Override
    public int getRulesCount() {
        return rules_.size();
    }

    /**
     * Every mutator calls copyOnWrite first so that messages already returned by build() stay
     * unchanged, then calls the message method of the same name and returns this for chaining.
     */
    public static final class Builder
            extends com.google.protobuf.GeneratedMessageLite.Builder<RuleSet, RuleSet.Builder>
            implements RuleSetOrBuilder {

        /**
         * Wraps the instance's list in a read-only view, since the builder's list may still
         * change.
         */
        @Override
        public List<Entry> getRulesList() {
            return Collections.unmodifiableList(instance.getRulesList());
        }

        public RuleSet.Builder addAllRules(Iterable<? extends Entry> values) {
            copyOnWrite();
            instance.addAllRules(values);
            return this;
        }

        /**
         * Calls build() on builderForValue now, so later edits to that builder do not reach the
         * stored entry.
         */
        public RuleSet.Builder addRules(int index, Entry.Builder builderForValue) {
            copyOnWrite();
            instance.addRules(index, builderForValue.build());
            return this;
        }

        public RuleSet.Builder addRules(int index, Entry value) {
            copyOnWrite();
            instance.addRules(index, value);
            return this;
        }

        public RuleSet.Builder addRules(Entry.Builder builderForValue) {
            copyOnWrite();
            instance.addRules(builderForValue.build());
            return this;
        }

        public RuleSet.Builder addRules(Entry value) {
            copyOnWrite();
            instance.addRules(value);
            return this;
        }

        public RuleSet.Builder clearRules() {
            copyOnWrite();
            instance.clearRules();
            return this;
        }

        public RuleSet.Builder removeRules(int index) {
            copyOnWrite();
            instance.removeRules(index);
            return this;
        }

        public RuleSet.Builder setRules(int index, Entry.Builder builderForValue) {
            copyOnWrite();
            instance.setRules(index, builderForValue.build());
            return this;
        }

        public RuleSet.Builder setRules(int index, Entry value) {
            copyOnWrite();
            instance.setRules(index, value);
            return this;
        }

        /**
         * Starts from the shared default instance; copyOnWrite makes a separate instance before
         * the first change.
         */
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Reads from the builder's current instance, so it reflects every edit made so far.
         */
        @Override
        public Entry getRules(int index) {
            return instance.getRules(index);
        }

        @Override
        public int getRulesCount() {
            return instance.getRulesCount();
        }
    }
}
