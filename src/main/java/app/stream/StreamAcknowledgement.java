/*
 * Holds a two-field acknowledgement message, a batch id and a stream token, on the protobuf lite
 * runtime. Instances are read through the AckView getters. Changes go through Builder, whose
 * setters first copy the wrapped instance and then call the static helpers on this class. The
 * runtime reaches the class through dynamicMethod for new instances, builders, field layout, the
 * shared default and a lazily built parser, and every parseFrom overload uses DEFAULT_INSTANCE as
 * its template.
 */
package app.stream;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public  final class StreamAcknowledgement extends
    GeneratedMessageLite<StreamAcknowledgement, StreamAcknowledgement.Builder> implements
    AckView {
  /**
   * Starts the token as the empty byte string, so a fresh or default instance reports an empty
   * token rather than null.
   */
  public StreamAcknowledgement() {
    lastStreamToken_ = ByteString.EMPTY;
  }
  /**
   * Wire field number 1; together with LAST_STREAM_TOKEN_FIELD_NUMBER (2) it identifies the two
   * fields in serialized form.
   */
  public static final int LAST_ACKNOWLEDGED_BATCH_ID_FIELD_NUMBER = 1;
  /**
   * Defaults to 0, the value that both clear methods restore.
   */
  private int lastAcknowledgedBatchId_;
  /**
   * <pre>
   * Last acknowledged batch id.
   * </pre>
   */
  @Override
  public int getLastAcknowledgedBatchId() {
    return lastAcknowledgedBatchId_;
  }
  /**
   * <pre>
   * Last acknowledged batch id.
   * </pre>
   */
  public final void clearLastAcknowledgedBatchId() {
    
    lastAcknowledgedBatchId_ = 0;
  }
  /**
   * <pre>
   * Last acknowledged batch id.
   * </pre>
   */
  public final void setLastAcknowledgedBatchId(int value) {
    
    lastAcknowledgedBatchId_ = value;
  }

  /**
   * Writes the field directly, with no copy; the shown Builder calls this only after copyOnWrite,
   * so a shared instance is not changed in place.
   */
  public static void setLastAcknowledgedBatchId(StreamAcknowledgement message, int value) {
    message.lastAcknowledgedBatchId_ = value;
  }

  public static void clearLastAcknowledgedBatchId(StreamAcknowledgement message) {
    message.lastAcknowledgedBatchId_ = 0;
  }

  public static final int LAST_STREAM_TOKEN_FIELD_NUMBER = 2;
  private ByteString lastStreamToken_;
  /**
   * <pre>
   * Last stream token.
   * </pre>
   */
  @Override
  public ByteString getLastStreamToken() {
    return lastStreamToken_;
  }
  /**
   * <pre>
   * Last stream token.
   * </pre>
   */
  public final void clearLastStreamToken() {
    
    // Resets to the default instance's token, which that instance's constructor set to
    // ByteString.EMPTY.
    lastStreamToken_ = getDefaultInstance().getLastStreamToken();
  }
  /**
   * <pre>
   * Last stream token.
   * </pre>
   */
  public final void setLastStreamToken(
      ByteString value) {
    // Throws NullPointerException for a null value before the field is assigned, so this setter
    // cannot store null.
    value.getClass();
  
    lastStreamToken_ = value;
  }

  /**
   * Routes through the instance setter, so Builder calls get the same null check.
   */
  public static void setStreamToken(StreamAcknowledgement message, ByteString value) {
    message.setLastStreamToken(value);
  }

  public static void clearStreamToken(StreamAcknowledgement message) {
    message.clearLastStreamToken();
  }

  public static StreamAcknowledgement getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(StreamAcknowledgement prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Wraps a mutable instance, and each setter or clear calls copyOnWrite before writing through
   * the static helpers. For example, newBuilder().setLastAcknowledgedBatchId(5) sets 5 only on the
   * builder's copy and leaves DEFAULT_INSTANCE at 0.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<StreamAcknowledgement, Builder> implements
      AckView {
    public Builder() {
      // Starts from the shared default, which copyOnWrite copies before the first change.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Last acknowledged batch id.
     * </pre>
     */
    @Override
    public int getLastAcknowledgedBatchId() {
      return instance.getLastAcknowledgedBatchId();
    }
    /**
     * <pre>
     * Last acknowledged batch id.
     * </pre>
     */
    public Builder setLastAcknowledgedBatchId(int value) {
      copyOnWrite();
      StreamAcknowledgement.setLastAcknowledgedBatchId(instance, value);
      return this;
    }
    /**
     * <pre>
     * Last acknowledged batch id.
     * </pre>
     */
    public Builder clearLastAcknowledgedBatchId() {
      copyOnWrite();
      StreamAcknowledgement.clearLastAcknowledgedBatchId(instance);
      return this;
    }

    /**
     * <pre>
     * Last stream token.
     * </pre>
     */
    @Override
    public ByteString getLastStreamToken() {
      return instance.getLastStreamToken();
    }
    /**
     * <pre>
     * Last stream token.
     * </pre>
     */
    public Builder setLastStreamToken(ByteString value) {
      copyOnWrite();
      StreamAcknowledgement.setStreamToken(instance, value);
      return this;
    }
    /**
     * <pre>
     * Last stream token.
     * </pre>
     */
    public Builder clearLastStreamToken() {
      copyOnWrite();
      StreamAcknowledgement.clearStreamToken(instance);
      return this;
    }

  }
  /**
   * The lite runtime calls this single entry point for per-type services and selects the case by
   * method. Any method not handled in the switch falls through to the
   * UnsupportedOperationException below.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StreamAcknowledgement();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Names the backing fields for newMessageInfo, in the order of their field numbers.
          Object[] objects = new Object[] {
            "lastAcknowledgedBatchId_",
            "lastStreamToken_",
          };
          String info =
              "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Uses double-checked lazy init: it reads the volatile field once, locks only while it is
        // still null, and re-reads under the lock so concurrent first callers share one parser.
        Parser<StreamAcknowledgement> parser = PARSER;
        if (parser == null) {
          synchronized (StreamAcknowledgement.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<StreamAcknowledgement>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Reports the message as initialized without checking any field.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      // Nothing is memoized, so the set request is ignored.
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * It is volatile so that threads reading it without the lock see a parser published inside the
   * synchronized block fully built.
   */
  private static volatile Parser<StreamAcknowledgement> PARSER;
  private static final StreamAcknowledgement DEFAULT_INSTANCE;
  static {
    // Built once at class load and registered so the runtime can look up this class's default
    // instance.
    DEFAULT_INSTANCE = new StreamAcknowledgement();
    GeneratedMessageLite.registerDefaultInstance(
        StreamAcknowledgement.class, DEFAULT_INSTANCE);
  }

  /**
   * Returns the same object as getDefaultInstance.
   */
  public static StreamAcknowledgement getDefaultInstanceRef() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parseFrom overload passes DEFAULT_INSTANCE as the template and fails with
   * InvalidProtocolBufferException, or IOException for streams, on malformed input.
   */
  public static StreamAcknowledgement parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static StreamAcknowledgement parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StreamAcknowledgement parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static StreamAcknowledgement parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StreamAcknowledgement parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static StreamAcknowledgement parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StreamAcknowledgement parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static StreamAcknowledgement parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Unlike parseFrom(InputStream), this reads a varint length prefix and parses only that many
   * bytes, so several messages can follow one another on one stream. It returns null if the stream
   * is already at its end.
   */
  public static StreamAcknowledgement parseFrom2(
      InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static StreamAcknowledgement parseFrom2(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StreamAcknowledgement parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static StreamAcknowledgement parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  /**
   * Returns the parser that dynamicMethod's GET_PARSER case builds on first use.
   */
  public static Parser<StreamAcknowledgement> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
