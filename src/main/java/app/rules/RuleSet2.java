/*
 * Holds a protobuf lite message with one repeated field of Rule messages, plus its Builder. The
 * message keeps the rules in rules_, and its mutators other than clearRules call
 * ensureRulesIsMutable before changing the list. The Builder's mutators pass each change to the
 * static ...In helpers on the outer class. Parsing and builder creation start from
 * DEFAULT_INSTANCE, which the static block creates and registers when the class loads.
 * dynamicMethod answers the protobuf runtime's requests for new instances, builders, schema info
 * and a lazily created shared parser.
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
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.RawMessageInfo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message holding a repeated list of rules.
 */
public final class RuleSet2 extends
		GeneratedMessageLite<RuleSet2, RuleSet2.Builder> implements
		RuleSet2OrBuilder {
	public RuleSet2() {
		// clearRules assigns the same value, so a cleared message starts with the same kind of
		// list as a new one.
		rules_ = ProtobufArrayList.e();
	}

	/**
	 * Wire tag number of the repeated rules field.
	 */
	public static final int RULES_FIELD_NUMBER = 1;
	/**
	 * getRulesList and getRulesOrBuilderList return this object itself rather than a copy, so only
	 * the mutators below should change it.
	 */
	private Internal.ProtobufList<Rule> rules_;

	@Override
	public List<Rule> getRulesList() {
		return rules_;
	}

	public List<? extends RuleOrBuilder>
	getRulesOrBuilderList() {
		return rules_;
	}

	@Override
	public int getRulesCount() {
		return rules_.size();
	}

	@Override
	public Rule getRules(int index) {
		// Per the List rules of get, index must satisfy 0 <= index < getRulesCount().
		return rules_.get(index);
	}

	public RuleOrBuilder getRulesOrBuilder(
			int index) {
		return rules_.get(index);
	}

	// Replaces the shared immutable list with a mutable copy before any change.
	public void ensureRulesIsMutable() {
		Internal.ProtobufList<Rule> tmp = rules_;
		if (!tmp.J1()) {
			// The copy becomes rules_, so this edit and later ones go to it and not to the list it
			// was copied from.
			rules_ = GeneratedMessageLite.mutableCopy(tmp);
		}
	}

	public void setRule(
			int index, Rule value) {
		// Calling getClass on a null value throws NullPointerException here, before
		// ensureRulesIsMutable copies anything, so a null rule leaves the list untouched.
		value.getClass();
		ensureRulesIsMutable();
		// Replaces the rule in place, so with rules [a, b], setRule(1, c) gives [a, c]; index must
		// be below the current size.
		rules_.set(index, value);
	}

	public void addRule(Rule value) {
		value.getClass();
		ensureRulesIsMutable();
		rules_.add(value);
	}

	public void insertRule(
			int index, Rule value) {
		value.getClass();
		ensureRulesIsMutable();
		// Inserts the rule and shifts later rules right, so with [a, b], insertRule(1, c) gives
		// [a, c, b]; index may equal the size, which appends.
		rules_.add(index, value);
	}

	public void addAllRules(
			Iterable<? extends Rule> values) {
		ensureRulesIsMutable();
		// Adds each element of values to the end of rules_ in iteration order.
		AbstractMessageLite.Builder.addAll(
				values, rules_);
	}

	public void clearRules() {
		// Swaps in a new list rather than clearing the old one, so no mutable copy is needed
		// first.
		rules_ = ProtobufArrayList.e();
	}

	public void removeRule(int index) {
		ensureRulesIsMutable();
		// Shifts later rules left, so with [a, c, b], removeRule(0) gives [c, b].
		rules_.remove(index);
	}

	// Static entry points the builder uses to change its message.
	public static void setRuleIn(RuleSet2 message, int index, Rule value) {
		message.setRule(index, value);
	}

	public static void addRuleIn(RuleSet2 message, Rule value) {
		message.addRule(value);
	}

	public static void insertRuleIn(RuleSet2 message, int index, Rule value) {
		message.insertRule(index, value);
	}

	@SuppressWarnings("unchecked")
	public static void addAllRulesIn(RuleSet2 message, Iterable values) {
		message.addAllRules(values);
	}

	public static void clearRulesIn(RuleSet2 message) {
		message.clearRules();
	}

	public static void removeRuleIn(RuleSet2 message, int index) {
		message.removeRule(index);
	}

	public static RuleSet2 getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.Jl();
	}

	public static Builder newBuilder(RuleSet2 prototype) {
		// Starts a builder that already holds the contents of prototype.
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static RuleSet2 parseDelimitedFrom(InputStream input) throws IOException {
		return GeneratedMessageLite.zm(DEFAULT_INSTANCE, input);
	}

	public static RuleSet2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageLite.Am(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static RuleSet2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
		// Each parseFrom overload parses against DEFAULT_INSTANCE and throws
		// InvalidProtocolBufferException or IOException when the input cannot be read as this
		// message.
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static RuleSet2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static RuleSet2 parseFrom(CodedInputStream input) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static RuleSet2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static RuleSet2 parseFrom(InputStream input) throws IOException {
		return GeneratedMessageLite.tm(DEFAULT_INSTANCE, input);
	}

	public static RuleSet2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageLite.um(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static RuleSet2 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static RuleSet2 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static RuleSet2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static RuleSet2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static Parser<RuleSet2> parser() {
		return DEFAULT_INSTANCE.Pk();
	}

	/**
	 * Builder for {@link RuleSet2}.
	 */
	public static final class Builder extends
			GeneratedMessageLite.Builder<
					RuleSet2, RuleSet2.Builder> implements
			RuleSet2OrBuilder {
		public Builder() {
			super(RuleSet2.builderDefaultInstance());
		}

		@Override
		public List<Rule> getRulesList() {
			// Returns a read-only view, so callers cannot change the rules except through the
			// builder's own mutators.
			return Collections.unmodifiableList(
					v.getRulesList());
		}

		@Override
		public int getRulesCount() {
			return v.getRulesCount();
		}

		@Override
		public Rule getRules(int index) {
			return v.getRules(index);
		}

		public Builder setRule(
				int index, Rule value) {
			// Each Builder mutator calls am() first, then passes the change to the static helper
			// on the outer class and returns this for chaining.
			am();
			setRuleIn(v, index, value);
			return this;
		}

		public Builder setRule(
				int index, Rule.Builder builderForValue) {
			// Builds the rule from builderForValue at this point and stores the resulting message.
			am();
			setRuleIn(v, index,
					builderForValue.build());
			return this;
		}

		public Builder addRule(Rule value) {
			am();
			addRuleIn(v, value);
			return this;
		}

		public Builder addRule(
				int index, Rule value) {
			am();
			// This overload inserts at index rather than appending, matching insertRule.
			insertRuleIn(v, index, value);
			return this;
		}

		public Builder addRule(
				Rule.Builder builderForValue) {
			am();
			addRuleIn(v, builderForValue.build());
			return this;
		}

		public Builder addRule(
				int index, Rule.Builder builderForValue) {
			am();
			insertRuleIn(v, index,
					builderForValue.build());
			return this;
		}

		public Builder addAllRules(
				Iterable<? extends Rule> values) {
			am();
			addAllRulesIn(v, values);
			return this;
		}

		public Builder clearRules() {
			am();
			clearRulesIn(v);
			return this;
		}

		public Builder removeRule(int index) {
			am();
			removeRuleIn(v, index);
			return this;
		}
	}

	// Answers the runtime's requests for instances, builders, schema info and the parser.
	@Override
	@SuppressWarnings({"unchecked", "fallthrough"})
	public final Object dynamicMethod(
			GeneratedMessageLite.MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new RuleSet2();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO:
				// The runtime reads this schema by field name, so the string must keep matching
				// the rules_ field, with Rule.class as its element type.
				Object[] objects = new Object[]{
						"rules_",
						Rule.class,
				};
				String info = "";
				return new RawMessageInfo(
						DEFAULT_INSTANCE, info, objects);
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				// Double-checked locking: PARSER is volatile, so the unlocked read sees a fully
				// built parser, and the second read under the lock stops two threads from each
				// creating one.
				Parser<RuleSet2> tmp = PARSER;
				if (tmp == null) {
					synchronized (RuleSet2.class) {
						tmp = PARSER;
						if (tmp == null) {
							tmp = new GeneratedMessageLite.DefaultInstanceBasedParser<
									RuleSet2>(
									DEFAULT_INSTANCE);
							PARSER = tmp;
						}
					}
				}
				return tmp;
			}
			case GET_MEMOIZED_IS_INITIALIZED:
				// Always answers 1, so initialization checks on this message always succeed.
				return (byte) 1;
			case SET_MEMOIZED_IS_INITIALIZED:
				// Nothing is memoized, so the value passed in is ignored.
				return null;
		}
		// Reached only for a method constant that none of the cases above handles.
		throw new UnsupportedOperationException();
	}

	private static final RuleSet2 DEFAULT_INSTANCE;

	static {
		// Runs once when the class loads; the registration lets the protobuf runtime look up the
		// default instance by class.
		RuleSet2 defaultInstance = new RuleSet2();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(
				RuleSet2.class, defaultInstance);
	}

	public static RuleSet2 builderDefaultInstance() {
		// Gives the Builder constructor the same shared instance.
		return DEFAULT_INSTANCE;
	}

	/**
	 * Created lazily by the GET_PARSER case and null until first requested.
	 */
	private static volatile Parser<RuleSet2> PARSER;
}
