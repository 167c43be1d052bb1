/*
 * Keeps one text field, name, as a lite protocol buffer message and converts it to and from wire
 * bytes. Each static parseFrom overload, and each parseFrom2 overload, hands the shared
 * DEFAULT_INSTANCE to GeneratedMessageLite. GeneratedMessageLite in turn calls back into
 * dynamicMethod to create instances, builders, the schema and the parser. NameHolderBuilder
 * changes a message only after copyOnWrite has run, then calls the message's own setters.
 * DEFAULT_INSTANCE is created and registered in the static initializer, before any parser or
 * builder can use it.
 */
package messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class NameHolder
    extends
    com.google.protobuf.GeneratedMessageLite<
        NameHolder, NameHolder.NameHolderBuilder> implements
    NameHolderOrBuilder {
  /**
   * The private constructor gives every new instance, DEFAULT_INSTANCE included, a non-null name,
   * so getName cannot return null on a fresh message.
   */
  private NameHolder() {
    name_ = "";
  }
  /**
   * Field 1 holding a string is written with the length-delimited wire type, so its tag byte is (1
   * << 3) | 2 = 0x0A.
   */
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  /**
   * <code>string name = 1;</code>
   * @return The name.
   */
  @Override
  public String getName() {
    return name_;
  }
  /**
   * <code>string name = 1;</code>
   * @return The bytes for name.
   */
  @Override
  public ByteString
      getNameBytes() {
    // The string is encoded again on every call and a new ByteString is built each time; for
    // example "é" becomes two bytes.
    return ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>string name = 1;</code>
   * @param value The name to set.
   */
  public final void setName(
      String value) {
    // Calling a method on value throws NullPointerException for null before name_ is assigned, so
    // the field keeps its old non-null value.
    value.getClass();

    name_ = value;
  }
  /**
   * <code>string name = 1;</code>
   */
  public final void clearName() {

    // Resets to the default instance's name, which the private constructor set, rather than to
    // null.
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 1;</code>
   * @param value The bytes for name to set.
   */
  public final void setNameBytes(
      ByteString value) {
    // Rejects byte strings that are not valid UTF-8 before they are decoded, so name_ is only
    // filled from well-formed UTF-8.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static NameHolder parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // The parse overloads pass DEFAULT_INSTANCE so that the runtime can obtain a fresh instance
    // through dynamicMethod and fill it. Malformed bytes surface as
    // InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NameHolder parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NameHolder parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NameHolder parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  /**
   * Treats everything left in the stream as one message, so bytes that follow the message are read
   * as part of it.
   */
  public static NameHolder parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static NameHolder parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NameHolder parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static NameHolder parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages can
   * follow each other on one stream. It returns null if the stream is already at its end.
   */
  public static NameHolder parseFrom2(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static NameHolder parseFrom2(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NameHolder parseFrom(java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NameHolder parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static NameHolderBuilder newBuilder() {
    // The builder starts from the default field values; the prototype overload starts from
    // prototype's values instead.
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static NameHolderBuilder newBuilder(NameHolder prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class NameHolderBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          NameHolder, NameHolderBuilder>
      implements
      NameHolderOrBuilder {
    /**
     * The builder begins on the shared default instance, which the setters below must not change
     * in place.
     */
    public NameHolderBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    @Override
    public String getName() {
      return instance.getName();
    }
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    @Override
    public ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code>string name = 1;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public NameHolderBuilder setName(
        String value) {
      // copyOnWrite must run before the setter so that the default instance or an already built
      // message is not altered. Without it, messages held elsewhere would change.
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @return This builder for chaining.
     */
    public NameHolderBuilder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public NameHolderBuilder setNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

  }
  /**
   * GeneratedMessageLite calls this for each per-type operation it needs; no branch here reads
   * arg0 or arg1.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new NameHolder();
      }
      case NEW_BUILDER: {
        return new NameHolderBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // objects lists the Java field backing each schema entry in order, here only name_.
          Object[] objects = new Object[] {
            "name_",
          };
          String info =
              "";
          return newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked lazy creation: PARSER is volatile, and re-reading it inside the lock
        // means two racing threads still create only one parser.
        com.google.protobuf.Parser<NameHolder> parser = PARSER;
        if (parser == null) {
          synchronized (NameHolder.class) {
            parser = PARSER;;
            if (parser == null) {
              PARSER =
                  parser =
                      new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<NameHolder>(
                          DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Reports every instance as initialized without looking at any field, so the setter case
        // below has nothing to store and returns null.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    // Any MethodToInvoke value not handled by a case above ends here.
    throw new UnsupportedOperationException();
  }


  private static final NameHolder DEFAULT_INSTANCE;
  static {
    // DEFAULT_INSTANCE must be set before registration and before any parse or builder call,
    // because all of them read it.
    NameHolder defaultInstance = new NameHolder();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      NameHolder.class,
      defaultInstance);
  }

  public static NameHolder getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<NameHolder> parser() {
    // After the first call, the same cached parser from the GET_PARSER case is returned each time.
    return DEFAULT_INSTANCE.getParserForType();
  }

  private static volatile Parser<NameHolder> PARSER;

}
