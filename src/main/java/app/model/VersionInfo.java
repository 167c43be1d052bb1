/*
 * A protobuf-lite message with two string fields, numbered 1 and 2 and read through getId and
 * getVersion, plus a nested builder, static parse methods and the dynamicMethod hook the runtime
 * calls. Each string can be read as a Java String or as UTF-8 bytes, and set from either form.
 * Byte input is checked as UTF-8 before it is decoded. Builder setters call copyOnWrite and then
 * the matching message setter, so the message-level null and UTF-8 checks also apply to builder
 * calls.
 */
package app.model;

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

public final class VersionInfo extends
    GeneratedMessageLite<
        VersionInfo, VersionInfo.VersionInfoBuilder> implements
        VersionInfoOrBuilder {
  public VersionInfo() {
    // Both strings start non-null, so the getters on a new message return a String and the Bytes
    // getters have something to encode.
    id_ = "";
    version_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  @Override
  public String getId() {
    return id_;
  }
  @Override
  public ByteString
      getIdBytes() {
    // Encodes on every call with nothing cached, so each call builds a new ByteString.
    return ByteString.copyFromUtf8(id_);
  }
  public final void setId(
      String value) {
    // rejects null
    value.getClass();

    // Reached only with a non-null value, so a failed call leaves id_ as it was.
    id_ = value;
  }
  public final void clearId() {

    // Takes the value from the shared default instance rather than a literal; that instance was
    // initialised by the same constructor as any new message.
    id_ = getDefaultInstance().getId();
  }
  public final void setIdBytes(
      ByteString value) {
    // Throws before any assignment when the bytes are not valid UTF-8, so id_ keeps its old value.
    // A null value also fails here.
    AbstractMessageLite.checkByteStringIsUtf8(value);

    // Decoding only after the UTF-8 check means getIdBytes later re-encodes to the same bytes that
    // were passed in.
    id_ = value.toStringUtf8();
  }

  public static final int VERSION_FIELD_NUMBER = 2;
  private String version_;
  @Override
  public String getVersion() {
    return version_;
  }
  @Override
  public ByteString
      getVersionBytes() {
    return ByteString.copyFromUtf8(version_);
  }
  public final void setVersion(
      String value) {
    // rejects null
    value.getClass();

    // Follows the same rule as setId: version_ is assigned only after the null check above passes.
    version_ = value;
  }
  public final void clearVersion() {

    // Resets from the default instance, in the same way clearId does.
    version_ = getDefaultInstance().getVersion();
  }
  public final void setVersionBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

    // Follows the same order as setIdBytes: the UTF-8 check comes first and decoding second, so
    // invalid bytes never reach version_.
    version_ = value.toStringUtf8();
  }


  public static VersionInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }




  // Entry point through which the protobuf runtime creates instances, builders and parsers.
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VersionInfo();
      }
      case NEW_BUILDER: {
        return new VersionInfoBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "",
            "version_",
          };
          String info = "";
          return newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on a volatile field, so concurrent first calls still create just
        // one parser and see it fully built.
        Parser<VersionInfo> parser = PARSER;
        if (parser == null) {
          synchronized (VersionInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<VersionInfo>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Always reports the message as initialized, so the SET case stores nothing.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    // Reached by any MethodToInvoke that the switch does not handle.
    throw new UnsupportedOperationException();
  }


  private static volatile Parser<VersionInfo> PARSER;
  private static final VersionInfo DEFAULT_INSTANCE;
  static {
    // Built and registered with GeneratedMessageLite when the class loads. Every builder, parse
    // call and parser() starts from this instance.
    VersionInfo defaultInstance = new VersionInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        VersionInfo.class, defaultInstance);
  }

  public static VersionInfo.VersionInfoBuilder newBuilder() {
    // The builder shares the default instance until its first setter copies it.
    return (VersionInfo.VersionInfoBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static VersionInfo.VersionInfoBuilder newBuilder(VersionInfo prototype) {
    // The builder starts with the prototype's id and version, and later setters change only the
    // builder's copy.
    return (VersionInfo.VersionInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static VersionInfo parseFrom(InputStream input) throws IOException {
    // Each parse overload passes DEFAULT_INSTANCE as the type template to GeneratedMessageLite.
    // Malformed input raises InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static VersionInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static VersionInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static VersionInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static VersionInfo parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static VersionInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static VersionInfo parseDelimitedFrom(InputStream input) throws IOException {
    // Expects a varint length prefix before each message, which lets several messages share one
    // stream. It returns null at the end of the stream.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static VersionInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static VersionInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static VersionInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static VersionInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static VersionInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Parser<VersionInfo> parser() {
    // Resolves through dynamicMethod GET_PARSER, so it returns the same lazily created parser each
    // time.
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class VersionInfoBuilder extends
      Builder<
          VersionInfo, VersionInfoBuilder> implements
      VersionInfoOrBuilder {
    public VersionInfoBuilder() {
      // Starts out wrapping the shared default instance; getters read it directly, and setters
      // copy it first.
      super(DEFAULT_INSTANCE);
    }


    @Override
    public String getId() {
      return instance.getId();
    }
    @Override
    public ByteString
        getIdBytes() {
      return instance.getIdBytes();
    }
    public VersionInfoBuilder setId(
        String value) {
      // Copying first keeps messages already returned by build() unchanged. If setId then throws
      // on null, the builder's copy keeps its previous id.
      copyOnWrite();
      this.instance.setId(value);
      return this;
    }
    public VersionInfoBuilder clearId() {
      copyOnWrite();
      this.instance.clearId();
      return this;
    }
    public VersionInfoBuilder setIdBytes(
        ByteString value) {
      // The copy is made before the UTF-8 check, so invalid bytes throw and leave the builder's id
      // as it was.
      copyOnWrite();
      this.instance.setIdBytes(value);
      return this;
    }

    @Override
    public String getVersion() {
      return instance.getVersion();
    }
    @Override
    public ByteString
        getVersionBytes() {
      return instance.getVersionBytes();
    }
    public VersionInfoBuilder setVersion(
        String value) {
      copyOnWrite();
      this.instance.setVersion(value);
      return this;
    }
    public VersionInfoBuilder clearVersion() {
      copyOnWrite();
      this.instance.clearVersion();
      return this;
    }
    public VersionInfoBuilder setVersionBytes(
        ByteString value) {
      // The same copy-then-check order as setIdBytes applies, so a rejected value leaves the
      // builder's version unchanged.
      copyOnWrite();
      this.instance.setVersionBytes(value);
      return this;
    }

  }

}
