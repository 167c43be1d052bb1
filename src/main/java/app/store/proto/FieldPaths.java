/*
 * Holds a message with a single repeated string field, field number 1, kept in fieldPaths_. Reads
 * go straight to that list, while each mutator on the message first makes the list writable
 * through ensureFieldPathsIsMutable. The Builder wraps one instance; it calls copyOnWrite and then
 * forwards the change through the static helpers to those mutators. Every parse entry point hands
 * DEFAULT_INSTANCE to GeneratedMessageLite, which gets the schema and the parser back through
 * dynamicMethod.
 */
package app.store.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class FieldPaths extends GeneratedMessageLite<FieldPaths, FieldPaths.Builder> implements FieldPathsOrBuilder {
   private static final FieldPaths DEFAULT_INSTANCE = new FieldPaths();
   public static final int FIELD_PATHS_FIELD_NUMBER = 1;
   /**
    * Built lazily on first request. It is volatile so that the double-checked locking in
    * dynamicMethod publishes a fully constructed parser to other threads.
    */
   private static volatile Parser<FieldPaths> PARSER;
   /**
    * Starts as the shared immutable empty list, so the first write to a new message always makes a
    * copy first.
    */
   private com.google.protobuf.Internal.ProtobufList<String> fieldPaths_ = emptyProtobufList();

   static {
      GeneratedMessageLite.registerDefaultInstance(FieldPaths.class, DEFAULT_INSTANCE);
   }

   @Override
   public com.google.protobuf.ByteString getFieldPathsBytes(int index) {
      // Encodes the stored string to a fresh UTF-8 ByteString on every call. An index out of range
      // throws from the list lookup.
      return com.google.protobuf.ByteString.copyFromUtf8(this.fieldPaths_.get(index));
   }

   // Lite runtime hook: creates instances and builders, describes the schema and supplies the parser.
   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new FieldPaths();
      case NEW_BUILDER:
         return new Builder();
      case BUILD_MESSAGE_INFO:
         // Names the Java field that backs the schema, so the runtime can reach fieldPaths_ by
         // reflection.
         Object[] objects = new Object[]{"fieldPaths_"};
         return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // Reads the volatile once into a local. The second check inside the lock means threads
         // that race here still build only one parser.
         Parser<FieldPaths> parser = PARSER;
         if (parser == null) {
            synchronized(FieldPaths.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         // Every instance reports the memoized initialized flag as 1. The matching set request
         // does nothing and returns null.
         return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         // Any method request not listed above is rejected.
         throw new UnsupportedOperationException();
      }
   }

   /**
    * These static helpers are the path the Builder uses to reach the instance mutators.
    */
   public static void setFieldPaths(FieldPaths message, int index, String value) {
      message.setFieldPaths(index, value);
   }

   public static void addFieldPaths(FieldPaths message, String value) {
      message.addFieldPaths(value);
   }

   public static void addAllFieldPaths(FieldPaths message, Iterable values) {
      message.addAllFieldPaths(values);
   }

   public static void clearFieldPaths(FieldPaths message) {
      message.clearFieldPaths();
   }

   public static void addFieldPathsBytes(FieldPaths message, com.google.protobuf.ByteString value) {
      message.addFieldPathsBytes(value);
   }

   public final void addAllFieldPaths(Iterable<String> values) {
      this.ensureFieldPathsIsMutable();
      // Appends to the list only after it has been made writable on the line above.
      AbstractMessageLite.addAll(values, this.fieldPaths_);
   }

   public final void addFieldPaths(String value) {
      // Calling getClass() throws NullPointerException for a null value before the list is
      // touched, so null is never stored.
      value.getClass();
      this.ensureFieldPathsIsMutable();
      this.fieldPaths_.add(value);
   }

   public final void addFieldPathsBytes(com.google.protobuf.ByteString value) {
      // Rejects bytes that are not valid UTF-8 before any change, so a failing call leaves the
      // list as it was.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.ensureFieldPathsIsMutable();
      this.fieldPaths_.add(value.toStringUtf8());
   }

   public final void clearFieldPaths() {
      // Swaps in the shared empty list instead of clearing in place. The next add therefore copies
      // again.
      this.fieldPaths_ = emptyProtobufList();
   }

   // Replaces the list with a writable copy when the current one cannot be changed.
   public final void ensureFieldPathsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<String> tmp = this.fieldPaths_;
      if (!tmp.isModifiable()) {
         // Example: after clearFieldPaths the list is the immutable empty one. The first
         // addFieldPaths("a") copies it into a writable list, and later adds reuse that copy
         // without copying.
         this.fieldPaths_ = GeneratedMessageLite.mutableCopy(tmp);
      }
   }

   public final void setFieldPaths(int index, String value) {
      // The same null guard as addFieldPaths. An index outside 0 to count-1 throws from the list
      // set.
      value.getClass();
      this.ensureFieldPathsIsMutable();
      this.fieldPaths_.set(index, value);
   }

   public static FieldPaths getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Returns the same object as getDefaultInstance. The Builder constructor uses it.
    */
   public static FieldPaths defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static FieldPaths.Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
   }

   public static FieldPaths.Builder newBuilder(FieldPaths prototype) {
      // The new builder starts from the prototype's contents rather than from an empty message.
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static FieldPaths parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static FieldPaths parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static FieldPaths parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static FieldPaths parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static FieldPaths parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static FieldPaths parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   /**
    * Reads a length prefix first, so several messages can sit one after another on a single
    * stream. It returns null when the stream is already at its end.
    */
   public static FieldPaths parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static FieldPaths parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static FieldPaths parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static FieldPaths parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static FieldPaths parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static FieldPaths parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<FieldPaths> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   @Override
   public String getFieldPaths(int index) {
      return this.fieldPaths_.get(index);
   }

   @Override
   public List<String> getFieldPathsList() {
      return this.fieldPaths_;
   }

   @Override
   public int getFieldPathsCount() {
      return this.fieldPaths_.size();
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FieldPaths, FieldPaths.Builder> implements FieldPathsOrBuilder {
      public Builder() {
         // Each new builder starts from the empty default instance.
         super(FieldPaths.defaultInstance());
      }

      @Override
      public com.google.protobuf.ByteString getFieldPathsBytes(int index) {
         return ((FieldPaths)this.instance).getFieldPathsBytes(index);
      }

      @Override
      public String getFieldPaths(int index) {
         return ((FieldPaths)this.instance).getFieldPaths(index);
      }

      @Override
      public int getFieldPathsCount() {
         return ((FieldPaths)this.instance).getFieldPathsCount();
      }

      @Override
      public List<String> getFieldPathsList() {
         // The wrapper stops callers from changing the builder's instance directly, which would
         // bypass copyOnWrite.
         return Collections.unmodifiableList(((FieldPaths)this.instance).getFieldPathsList());
      }

      public FieldPaths.Builder addAllFieldPaths(Iterable<String> values) {
         // copyOnWrite runs before each change so that a message already returned by build is not
         // altered by later builder calls.
         this.copyOnWrite();
         FieldPaths.addAllFieldPaths((FieldPaths)this.instance, values);
         return this;
      }

      public FieldPaths.Builder addFieldPaths(String value) {
         this.copyOnWrite();
         FieldPaths.addFieldPaths((FieldPaths)this.instance, value);
         return this;
      }

      public FieldPaths.Builder addFieldPathsBytes(com.google.protobuf.ByteString value) {
         this.copyOnWrite();
         FieldPaths.addFieldPathsBytes((FieldPaths)this.instance, value);
         return this;
      }

      /**
       * Clearing also goes through copyOnWrite. Only the builder's own copy returns to the shared
       * empty list.
       */
      public FieldPaths.Builder clearFieldPaths() {
         this.copyOnWrite();
         FieldPaths.clearFieldPaths((FieldPaths)this.instance);
         return this;
      }

      public FieldPaths.Builder setFieldPaths(int index, String value) {
         // Range and null checks happen in the instance setter after the copy, so a failing call
         // still leaves the builder holding its own copy.
         this.copyOnWrite();
         FieldPaths.setFieldPaths((FieldPaths)this.instance, index, value);
         return this;
      }
   }
}
