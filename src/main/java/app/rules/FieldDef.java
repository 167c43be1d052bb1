package app.rules;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * definition for a single field
 * </pre>
 */
@SuppressWarnings("all")
public final class FieldDef extends
    GeneratedMessageLite<FieldDef, FieldDef.Builder> implements
    FieldDefOrBuilder {
  public static final int NAME_FIELD_NUMBER = 1;
  public static final int TYPE_FIELD_NUMBER = 2;
  public static final int DESCRIPTION_FIELD_NUMBER = 3;

  public FieldDef() {
    name_ = "";
    description_ = "";
  }
  /**
   * Value type of a field.
   */
  public enum FieldType implements Internal.EnumLite {
    /**
     * <code>UNSPECIFIED = 0;</code>
     */
    UNSPECIFIED(0),
    /**
     * <code>INT64 = 1;</code>
     */
    INT64(1),
    /**
     * <code>BOOL = 2;</code>
     */
    BOOL(2),
    /**
     * <code>STRING = 3;</code>
     */
    STRING(3),
    /**
     * <code>DOUBLE = 4;</code>
     */
    DOUBLE(4),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>UNSPECIFIED = 0;</code>
     */
    public static final int UNSPECIFIED_VALUE = 0;
    /**
     * <code>INT64 = 1;</code>
     */
    public static final int INT64_VALUE = 1;
    /**
     * <code>BOOL = 2;</code>
     */
    public static final int BOOL_VALUE = 2;
    /**
     * <code>STRING = 3;</code>
     */
    public static final int STRING_VALUE = 3;
    /**
     * <code>DOUBLE = 4;</code>
     */
    public static final int DOUBLE_VALUE = 4;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static FieldType valueOf(int value) {
      return forNumber(value);
    }

    public static FieldType forNumber(int value) {
      switch (value) {
        case 0: return UNSPECIFIED;
        case 1: return INT64;
        case 2: return BOOL;
        case 3: return STRING;
        case 4: return DOUBLE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<FieldType>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final Internal.EnumLiteMap<
        FieldType> internalValueMap =
          new Internal.EnumLiteMap<FieldType>() {
            @Override
            public FieldType findValueByNumber(int number) {
              return FieldType.forNumber(number);
            }
          };

    public static final Internal.EnumVerifier getDescriptor() {
      return FieldType.Verifier.INSTANCE;
    }

    public static final class Verifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier
          INSTANCE = new Verifier();

      @Override
      public boolean isInRange(int number) {
        return FieldType.forNumber(number) != null;
      }
    };

    public final int value;

    FieldType(int value) {
      this.value = value;
    }
  }

  /**
   * <code>string name = 1;</code>
   */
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
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>string name = 1;</code>
   * @param value The name to set.
   */
  public final void setName(
      String value) {
    value.getClass();

    name_ = value;
  }
  /**
   * <code>string name = 1;</code>
   */
  public final void clearName() {

    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 1;</code>
   * @param value The bytes for name to set.
   */
  public final void setNameBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

    name_ = value.toStringUtf8();
  }

  /**
   * <code>FieldType type = 2;</code>
   */
  private int type_;
  /**
   * <code>FieldType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  @Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * <code>FieldType type = 2;</code>
   * @return The type.
   */
  @Override
  public FieldType getType() {
    FieldType result = FieldType.forNumber(type_);
    return result == null ? FieldType.UNRECOGNIZED : result;
  }
  /**
   * <code>FieldType type = 2;</code>
   * @param value The enum numeric value on the wire for type to set.
   */
  public final void setTypeValue(int value) {
      type_ = value;
  }
  /**
   * <code>FieldType type = 2;</code>
   * @param value The type to set.
   */
  public final void setTypeEnum(
      FieldType value) {
    type_ = value.getNumber();
  }
  /**
   * <code>FieldType type = 2;</code>
   */
  public final void clearType() {
    type_ = 0;
  }

  /**
   * <code>string description = 3;</code>
   */
  private String description_;
  /**
   * <code>string description = 3;</code>
   * @return The description.
   */
  @Override
  public String getDescription() {
    return description_;
  }
  /**
   * <code>string description = 3;</code>
   * @return The bytes for description.
   */
  @Override
  public com.google.protobuf.ByteString
      getDescriptionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(description_);
  }
  /**
   * <code>string description = 3;</code>
   * @param value The description to set.
   */
  public final void setDescription(
      String value) {
    value.getClass();

    description_ = value;
  }
  /**
   * <code>string description = 3;</code>
   */
  public final void clearDescription() {

    description_ = getDefaultInstance().getDescription();
  }
  /**
   * <code>string description = 3;</code>
   * @param value The bytes for description to set.
   */
  public final void setDescriptionBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

    description_ = value.toStringUtf8();
  }

  // Static mutators used by the builder.
  public static void setNameOn(FieldDef message, String value) {
    message.setName(value);
  }

  public static void clearNameOn(FieldDef message) {
    message.clearName();
  }

  public static void setNameBytesOn(FieldDef message, com.google.protobuf.ByteString value) {
    message.setNameBytes(value);
  }

  public static void setTypeValueOn(FieldDef message, int value) {
    message.type_ = value;
  }

  public static void setTypeOn(FieldDef message, FieldType value) {
    message.setTypeEnum(value);
  }

  public static void clearTypeOn(FieldDef message) {
    message.type_ = 0;
  }

  public static void setDescriptionOn(FieldDef message, String value) {
    message.setDescription(value);
  }

  public static void clearDescriptionOn(FieldDef message) {
    message.clearDescription();
  }

  public static void setDescriptionBytesOn(FieldDef message, com.google.protobuf.ByteString value) {
    message.setDescriptionBytes(value);
  }

  public static FieldDef parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FieldDef parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FieldDef parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FieldDef parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FieldDef parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FieldDef parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FieldDef parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FieldDef parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FieldDef parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FieldDef parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FieldDef parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FieldDef parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static FieldDef.Builder newBuilder() {
    return (FieldDef.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static FieldDef.Builder newBuilderFrom(FieldDef prototype) {
    return (FieldDef.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * definition for a single field
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        FieldDef, FieldDef.Builder> implements
      FieldDefOrBuilder {
    public Builder() {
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
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code>string name = 1;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public FieldDef.Builder setName(
        String value) {
      copyOnWrite();
      FieldDef.setNameOn(instance, value);
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @return This builder for chaining.
     */
    public FieldDef.Builder clearName() {
      copyOnWrite();
      FieldDef.clearNameOn(instance);
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public FieldDef.Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      FieldDef.setNameBytesOn(
          instance, value);
      return this;
    }

    /**
     * <code>FieldType type = 2;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * <code>FieldType type = 2;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public FieldDef.Builder setTypeValue(int value) {
      copyOnWrite();
      FieldDef.setTypeValueOn(instance, value);
      return this;
    }
    /**
     * <code>FieldType type = 2;</code>
     * @return The type.
     */
    @Override
    public FieldType getType() {
      return instance.getType();
    }
    /**
     * <code>FieldType type = 2;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public FieldDef.Builder setType(FieldType value) {
      copyOnWrite();
      FieldDef.setTypeOn(instance, value);
      return this;
    }
    /**
     * <code>FieldType type = 2;</code>
     * @return This builder for chaining.
     */
    public FieldDef.Builder clearType() {
      copyOnWrite();
      FieldDef.clearTypeOn(instance);
      return this;
    }

    /**
     * <code>string description = 3;</code>
     * @return The description.
     */
    @Override
    public String getDescription() {
      return instance.getDescription();
    }
    /**
     * <code>string description = 3;</code>
     * @return The bytes for description.
     */
    @Override
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      return instance.getDescriptionBytes();
    }
    /**
     * <code>string description = 3;</code>
     * @param value The description to set.
     * @return This builder for chaining.
     */
    public FieldDef.Builder setDescription(
        String value) {
      copyOnWrite();
      FieldDef.setDescriptionOn(instance, value);
      return this;
    }
    /**
     * <code>string description = 3;</code>
     * @return This builder for chaining.
     */
    public FieldDef.Builder clearDescription() {
      copyOnWrite();
      FieldDef.clearDescriptionOn(instance);
      return this;
    }
    /**
     * <code>string description = 3;</code>
     * @param value The bytes for description to set.
     * @return This builder for chaining.
     */
    public FieldDef.Builder setDescriptionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      FieldDef.setDescriptionBytesOn(
          instance, value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FieldDef();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "name_",
            "type_",
            "description_",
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
        com.google.protobuf.Parser<FieldDef> parser = PARSER;
        if (parser == null) {
          synchronized (FieldDef.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


  private static final FieldDef DEFAULT_INSTANCE;
  static {
    FieldDef defaultInstance = new FieldDef();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      FieldDef.class, defaultInstance);
  }

  public static FieldDef getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<FieldDef> PARSER;

  public static com.google.protobuf.Parser<FieldDef> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
