/*
 * A protocol-buffers lite message that holds an ordered list of Rule messages as field 1 and one
 * boolean as field 2, and exposes them through the FlagListOrBuilder getters. The instance
 * mutators edit the list in place. Before each list write, ensureRulesMutable swaps the shared
 * empty or read-only list for a modifiable copy. The nested Builder wraps an instance and forwards
 * each change through the static "In" helpers, making one inherited call first. Parsing, builder
 * creation and metadata requests go through dynamicMethod, and each one starts from the single
 * DEFAULT_INSTANCE built in the static block.
 */
package app.rules;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * generated protobuf message for a list of rules
 */
public final class RuleList extends
        GeneratedMessageLite<RuleList, RuleList.Builder> implements FlagListOrBuilder {
    /**
     * Shared empty message, assigned once in the static block below. It is the template that every
     * parse method, the parser and each new Builder start from.
     */
    private static final RuleList DEFAULT_INSTANCE;
    /**
     * Wire field numbers: 1 tags each repeated Rule entry and 2 tags the boolean.
     */
    public static final int RULES_FIELD_NUMBER = 1;
    public static final int FULLY_DECODE_RESERVED_EXPANSION_FIELD_NUMBER = 2;
    /**
     * Volatile so that the double-checked locking in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser<RuleList> PARSER;
    /**
     * May hold the shared unmodifiable empty list, so every write must go through
     * ensureRulesMutable first.
     */
    private Internal.ProtobufList<Rule> rules_;
    private boolean fullyDecodeReservedExpansion_;

    public RuleList() {
        // Starting from the shared empty list means nothing is allocated until the first rule is
        // added.
        this.rules_ = emptyProtobufList();
    }

    @Override
    public List<Rule> getItemsList() {
        // Returns the live internal list, not a copy; the Builder's getter wraps it read-only
        // instead.
        return rules_;
    }

    public final void clearFullyDecodeReservedExpansion() {
        fullyDecodeReservedExpansion_ = false;
    }

    public RuleOrBuilder getRulesOrBuilder(int index) {
        return rules_.get(index);
    }

    public List<? extends RuleOrBuilder> getRulesOrBuilderList() {
        return rules_;
    }

    @Override
    public boolean isEnabled() {
        // Reports the value of field 2, which is false unless it was set.
        return fullyDecodeReservedExpansion_;
    }

    @Override
    public Rule getItems(int index) {
        return rules_.get(index);
    }

    public final void setFullyDecodeReservedExpansion(boolean fullyDecodeReservedExpansion) {
        this.fullyDecodeReservedExpansion_ = fullyDecodeReservedExpansion;
    }

    @Override
    public int getItemsCount() {
        return rules_.size();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RuleList();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Rule.class follows rules_ so the runtime knows the element type of the repeated
                // field; the boolean field needs no extra class entry.
                Object[] objects = new Object[]{
                        "rules_",
                        Rule.class,
                        "fullyDecodeReservedExpansion_",
                };
                String info =
                        "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<RuleList> parser = PARSER;
                // The first check runs without the lock for speed, and the second check runs under
                // the lock so that two racing threads still create only one parser.
                if (parser == null) {
                    synchronized (RuleList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RuleList>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Returns 1 unconditionally, so the runtime treats every instance as initialized; the
            // matching SET case just below stores nothing.
            case GET_MEMOIZED_IS_INITIALIZED: {
                // set as initialized
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Reached for any MethodToInvoke value not handled above.
        throw new UnsupportedOperationException();
    }

    public final void addAllRules(Iterable<? extends Rule> values) {
        // The copy has to happen before addAll, because the list may be the shared read-only one.
        ensureRulesMutable();
        AbstractMessageLite.addAll(values, rules_);
    }

    public final void addRule(int index, Rule value) {
        // Calling getClass on a null Rule throws NullPointerException before the list is touched,
        // so null never enters the list.
        value.getClass();
        ensureRulesMutable();
        // Allowed indexes run from 0 to size inclusive, following List.add. An out-of-range index
        // throws after the copy has already been made.
        rules_.add(index, value);
    }

    public final void addRule(Rule value) {
        value.getClass();
        ensureRulesMutable();
        rules_.add(value);
    }

    public final void clearRules() {
        // Replaces the list instead of clearing it in place, so a list returned earlier by
        // getItemsList keeps its old elements.
        rules_ = emptyProtobufList();
    }

    public final void ensureRulesMutable() {
        Internal.ProtobufList<Rule> tmp = rules_;
        // For example, the first addRule on a fresh message finds the shared empty list
        // unmodifiable and copies it. Later writes find a modifiable list and skip the copy.
        if (!tmp.isModifiable()) {
            rules_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public final void removeRule(int index) {
        ensureRulesMutable();
        rules_.remove(index);
    }

    public final void setRule(int index, Rule value) {
        value.getClass();
        ensureRulesMutable();
        // Replaces the element at the index, which must be from 0 to size minus 1, or List.set
        // throws.
        rules_.set(index, value);
    }

    public static RuleList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * These static helpers let the Builder edit its wrapped instance; each one has the same effect
     * as the matching instance method.
     */
    public static void setRuleIn(RuleList rules, int index, Rule rule) {
        rules.setRule(index, rule);
    }

    public static void addRuleIn(RuleList rules, Rule rule) {
        rules.addRule(rule);
    }

    public static void insertRuleIn(RuleList rules, int index, Rule rule) {
        rules.addRule(index, rule);
    }

    public static void addAllRulesIn(RuleList rules, Iterable maps) {
        rules.addAllRules(maps);
    }

    public static void clearRulesIn(RuleList rules) {
        rules.clearRules();
    }

    public static void removeRuleIn(RuleList rules, int index) {
        rules.removeRule(index);
    }

    public static void setFullyDecodeIn(RuleList rules, boolean reservedExpansion) {
        // Writes the private field directly, which is equivalent to
        // setFullyDecodeReservedExpansion.
        rules.fullyDecodeReservedExpansion_ = reservedExpansion;
    }

    public static void clearFullyDecodeIn(RuleList rules) {
        rules.fullyDecodeReservedExpansion_ = false;
    }

    public static RuleList getDefaultRuleList() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.Jl();
    }

    public static Builder newBuilderFrom(RuleList prototype) {
        // createBuilder starts the new builder from the contents of the prototype, not from an
        // empty message.
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RuleList parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.tm(DEFAULT_INSTANCE, stream);
    }

    public static RuleList parseFromWithRegistry(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.um(DEFAULT_INSTANCE, stream, registry);
    }

    public static RuleList parseFromByteString(ByteString data) throws InvalidProtocolBufferException {
        // Every parse helper uses DEFAULT_INSTANCE as the template. Malformed input surfaces as
        // InvalidProtocolBufferException, or as IOException for the stream variants.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RuleList parseFromByteStringWithRegistry(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static RuleList parseFromCodedStream(CodedInputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static RuleList parseFromCodedStreamWithRegistry(CodedInputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static RuleList parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.zm(DEFAULT_INSTANCE, stream);
    }

    public static RuleList parseDelimitedFromWithRegistry(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.Am(DEFAULT_INSTANCE, stream, registry);
    }

    public static RuleList parseFromBuffer(ByteBuffer buf) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buf);
    }

    public static RuleList parseFromBufferWithRegistry(ByteBuffer fubb, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, fubb, registry);
    }

    public static RuleList parseFromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static RuleList parseFromBytesWithRegistry(byte[] bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static Parser<RuleList> parser() {
        // Yields the same lazily created parser as the GET_PARSER case.
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        DEFAULT_INSTANCE = new RuleList();
        // Registration lets the protobuf runtime look up this default instance by class.
        GeneratedMessageLite.registerDefaultInstance(RuleList.class, DEFAULT_INSTANCE);
    }

    /**
     * Mutable front end for RuleList: reads go to the wrapped instance, and each mutator returns
     * this so calls can be chained.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<RuleList, Builder> implements FlagListOrBuilder {
        public Builder() {
            // Starts from the shared default instance, not from a fresh empty one.
            super(RuleList.getDefaultInstance());
        }

        public Builder clearRules() {
            am();
            RuleList.clearRulesIn(instance);
            return this;
        }

        @Override
        public List<Rule> getItemsList() {
            // The view is read-only so callers cannot change the list without going through the
            // Builder's mutators.
            return Collections.unmodifiableList(((RuleList) instance).getItemsList());
        }

        public Builder addAllRules(Iterable<? extends Rule> values) {
            am();
            RuleList.addAllRulesIn(instance, values);
            return this;
        }

        public Builder addRule(Rule value) {
            am();
            RuleList.addRuleIn(instance, value);
            return this;
        }

        public Builder addRule(int index, Rule value) {
            am();
            RuleList.insertRuleIn(instance, index, value);
            return this;
        }

        public Builder addRule(Rule.Builder builderForValue) {
            am();
            // build() runs at add time, so later changes to builderForValue do not reach the
            // stored Rule.
            RuleList.addRuleIn(instance, builderForValue.build());
            return this;
        }

        public Builder addRule(int index, Rule.Builder builderForValue) {
            am();
            RuleList.insertRuleIn(instance, index, builderForValue.build());
            return this;
        }

        public Builder clearFullyDecodeReservedExpansion() {
            am();
            RuleList.clearFullyDecodeIn(instance);
            return this;
        }

        public Builder setFullyDecodeReservedExpansion(boolean value) {
            am();
            RuleList.setFullyDecodeIn(instance, value);
            return this;
        }

        public Builder removeRule(int index) {
            am();
            RuleList.removeRuleIn(instance, index);
            return this;
        }

        @Override
        public boolean isEnabled() {
            // The getters read the wrapped instance directly and make no inherited call first,
            // unlike the mutators.
            return instance.isEnabled();
        }

        @Override
        public Rule getItems(int index) {
            return instance.getItems(index);
        }

        @Override
        public int getItemsCount() {
            return instance.getItemsCount();
        }

        public Builder setRule(int index, Rule.Builder builderForValue) {
            am();
            // Like addRule, this builds the Rule immediately and then replaces the entry at the
            // index.
            RuleList.setRuleIn(instance, index, builderForValue.build());
            return this;
        }

        public Builder setRule(int index, Rule value) {
            am();
            RuleList.setRuleIn(instance, index, value);
            return this;
        }
    }
}
