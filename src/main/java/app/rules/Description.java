/*
 * A protobuf-lite message that holds one string field, with a builder for it. Every static parse
 * method passes DEFAULT_INSTANCE to GeneratedMessageLite as the template. The library then calls
 * back into dynamicMethod to get new instances, builders, the shared parser and the field layout.
 * The static initializer must create and register DEFAULT_INSTANCE before any parse or builder
 * call can work. DescriptionBuilder changes a private copy of a message through copyOnWrite, so
 * messages that were already built never change afterwards.
 */
package app.rules;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Message holding a single description string.
 */
public final class Description extends
    com.google.protobuf.GeneratedMessageLite<
        Description, Description.DescriptionBuilder> implements DescriptionOrBuilder {
  /**
   * Private, so instances come only from the NEW_MUTABLE_INSTANCE branch or the static
   * initializer. Starting at the empty string means getDescription never returns null.
   */
  private Description() {
    description_ = "";
  }
  public static final int DESCRIPTION_FIELD_NUMBER = 2;
  /**
   * Built lazily and shared by all callers. It is volatile so that the double-checked lock in
   * GET_PARSER hands other threads a fully built parser.
   */
  private static volatile com.google.protobuf.Parser<Description> PARSER;
  /**
   * Stays non-null: the constructor sets it, setDescription rejects null, and setDescriptionBytes
   * stores decoded text.
   */
  private String description_;
  /**
   * @return The description.
   */
  @Override
  public String getDescription() {
    return description_;
  }
  /**
   * @return The bytes for description.
   */
  @Override
  public com.google.protobuf.ByteString
      getDescriptionBytes() {
    // Encodes the text again on every call, so each call allocates a new ByteString. For example,
    // the one-character string "é" becomes two bytes.
    return com.google.protobuf.ByteString.copyFromUtf8(description_);
  }
  /**
   * @param value The description to set.
   */
  public final void setDescription(
      String value) {
    // Calling getClass on a null value throws NullPointerException before description_ is changed.
    java.lang.Class<?> valueClass = value.getClass();
  
    description_ = value;
  }
  public final void clearDescription() {
  
    // Resets to the default instance's value, which is the empty string set by the constructor.
    description_ = getDefaultInstance().getDescription();
  }
  /**
   * @param value The bytes for description to set.
   */
  public final void setDescriptionBytes(
      com.google.protobuf.ByteString value) {
    // Throws on bytes that are not valid UTF-8, before the field is touched, so description_ only
    // ever holds decoded text.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    description_ = value.toStringUtf8();
  
  }
  
  public static Description getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Description parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first, so several messages written one after another can be
    // read from a single stream.
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Description parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Each parseFrom overload differs only in the input type and whether an extension registry is
   * passed; all of them delegate with DEFAULT_INSTANCE as the template.
   */
  public static Description parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Description parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Description parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Description parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Description parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Description parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Description parseFrom(ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Description parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Description parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Description parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static com.google.protobuf.Parser<Description> parser() {
    // Returns the same shared parser that the GET_PARSER branch builds.
    return DEFAULT_INSTANCE.getParserForType();
  }
  @Override
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // The library calls this for each lifecycle step, so every branch must return the exact type
    // that step expects.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Description();
      }
      case NEW_BUILDER: {
        return new DescriptionBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // Names the backing Java field so the library can find description_ when it builds the
          // message layout.
          Object[] objects = new Object[] {
            "description_",
          };
          String info =
              "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the lock is taken only while PARSER is still null, and the check
        // is repeated inside it so that racing threads create just one parser.
        com.google.protobuf.Parser<Description> parser = PARSER;
        if (parser == null) {
          synchronized (Description.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
                          DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Reports every instance as already initialized.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        // Nothing is cached, so a request to store the initialized flag is ignored.
        return null;
      }
    }
    // Reached for any method kind that the switch does not handle.
    throw new UnsupportedOperationException();
  }


  private static final Description DEFAULT_INSTANCE;
  static {
    // Runs when the class loads, so DEFAULT_INSTANCE exists before any static parse or builder
    // method can use it.
    Description defaultInstance = new Description();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Description.class, defaultInstance);
  }

  public static Description.DescriptionBuilder newBuilder() {
    // The cast is needed because createBuilder returns the generic builder type.
    return (Description.DescriptionBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Description.DescriptionBuilder newBuilderFrom(Description prototype) {
    // The new builder starts with a copy of the prototype's field values.
    return (Description.DescriptionBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@link Description}.
   */
  public static final class DescriptionBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Description, DescriptionBuilder> implements
      DescriptionOrBuilder {
    // Construct using Description.newBuilder()
    public DescriptionBuilder() {
      // Starts by sharing the default instance; the first setter call copies it before writing.
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The description.
     */
    @Override
    public String getDescription() {
      // Reads from the builder's current instance, so it reflects any setter calls made so far.
      return instance.getDescription();
    }
    /**
     * @return The bytes for description.
     */
    @Override
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      return instance.getDescriptionBytes();
    }
    /**
     * @param value The description to set.
     * @return This builder for chaining.
     */
    public DescriptionBuilder setDescription(
        String value) {
      // Gives the builder its own instance before the write, so messages already returned by build
      // keep their old value.
      copyOnWrite();
      instance.setDescription(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public DescriptionBuilder clearDescription() {  copyOnWrite();
      // copyOnWrite has already run at the start of this method, so clearing cannot affect shared
      // messages.
      instance.clearDescription();
      return this;
    }
    /**
     * @param value The bytes for description to set.
     * @return This builder for chaining.
     */
    public DescriptionBuilder setDescriptionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      // If the UTF-8 check throws, the exception passes straight through and the builder keeps its
      // previous description.
      instance.setDescriptionBytes(value);
      return this;
    }
  }

}
