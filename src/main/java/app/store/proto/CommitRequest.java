/*
 * Holds a commit request message on the protobuf lite runtime: a database name string, a repeated
 * list of Write messages and a transaction byte string. The message's own mutators change these
 * fields in place. The nested Builder wraps each mutator in a chainable call that first invokes
 * am() and then delegates to v. dynamicMethod is how the runtime asks for new instances, builders,
 * the field layout, the shared default instance and the parser. The default instance is created
 * once in the static initializer, and the parser is built lazily from it on first request.
 */
package app.store.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.RawMessageInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class CommitRequest extends com.google.protobuf.GeneratedMessageLite<
        CommitRequest, CommitRequest.Builder> implements
        CommitRequestOrBuilder {
  /**
   * Every field starts non-null, so the getters never need a null check. writes_ starts as the
   * shared empty list, which is not modifiable, so the first list change must go through
   * ensureWritesIsMutable.
   */
  public CommitRequest() {
    database_ = "";
    writes_ = ProtobufArrayList.emptyList();
    transaction_ = com.google.protobuf.ByteString.EMPTY;
  }
  /**
   * Field numbers are the tags used in the encoded form, so changing one breaks compatibility with
   * data already written.
   */
  public static final int DATABASE_FIELD_NUMBER = 1;
  private String database_;

  public static final int WRITES_FIELD_NUMBER = 2;
  /**
   * While this holds the shared unmodifiable empty list it is replaced rather than changed in
   * place; the copy is made in ensureWritesIsMutable.
   */
  private com.google.protobuf.Internal.ProtobufList<
          Write> writes_;

  public static final int TRANSACTION_FIELD_NUMBER = 3;
  /**
   * ByteString is immutable, so this reference can be handed out by getTransaction without a copy.
   */
  private com.google.protobuf.ByteString transaction_;

  @Override
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Cases not listed fall through to the UnsupportedOperationException after the switch.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CommitRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // The runtime binds fields by these names, so renaming a field requires changing its
          // entry here. Write.class follows writes_ because it gives the element type of that
          // repeated field.
          Object[] objects = new Object[] {
            "database_",
            "writes_",
            Write.class,
            "transaction_",
          };
          String info =
              "";
          return new RawMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking. The volatile PARSER is read once without a lock, and the lock is
        // taken only while it is still null. The re-read inside the lock means that when two
        // threads race, only one parser is created and published.
        Parser<CommitRequest> parser = PARSER;
        if (parser == null) {
          synchronized (CommitRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<CommitRequest>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always reports 1, so is-initialized checks on this message pass. The SET case returns null
      // and stores nothing.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * <code>string database = 1;</code>
   * @return The database.
   */
  @Override
  public String getDatabase() {
    return database_;
  }
  /**
   * <code>string database = 1;</code>
   * @return The bytes for database.
   */
  @Override
  public com.google.protobuf.ByteString
      getDatabaseBytes() {
    // Encodes on every call instead of caching the result; for example, "db" yields a new 2-byte
    // ByteString each time.
    return com.google.protobuf.ByteString.copyFromUtf8(
        database_);
  }
  /**
   * <code>string database = 1;</code>
   * @param value The database to set.
   */
  public final void setDatabase(
      String value) {
    // Dereferencing value throws NullPointerException on null before the assignment, so database_
    // is left unchanged.
    value.getClass();
  
    database_ = value;
  }
  /**
   * <code>string database = 1;</code>
   */
  public final void clearDatabase() {
    
    // Takes the value from the default instance, which the constructor set, so a cleared field
    // matches a freshly built message.
    database_ = getDefaultInstance().getDatabase();
  }
  /**
   * <code>string database = 1;</code>
   * @param value The bytes for database to set.
   */
  public final void setDatabaseBytes(
      com.google.protobuf.ByteString value) {
    // Validation runs before the assignment. Malformed UTF-8 throws and leaves database_
    // unchanged; valid bytes such as 0x64 0x62 are stored as "db".
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    database_ = value.toStringUtf8();
    
  }

  /**
   * <code>repeated Write writes = 2;</code>
   */
  @Override
  public List<Write> getWritesList() {
    // Returns the internal list itself, not a copy. The Builder's version wraps it as
    // unmodifiable.
    return writes_;
  }
  /**
   * <code>repeated Write writes = 2;</code>
   */
  public List<? extends TargetOrBuilder>
      getWritesOrBuilderList() {
    return writes_;
  }
  /**
   * <code>repeated Write writes = 2;</code>
   */
  @Override
  public int getWritesCount() {
    return writes_.size();
  }
  /**
   * <code>repeated Write writes = 2;</code>
   */
  @Override
  public Write getWrites(int index) {
    // index must lie in 0 to getWritesCount()-1, or the list throws.
    return writes_.get(index);
  }
  /**
   * <code>repeated Write writes = 2;</code>
   */
  public TargetOrBuilder getWritesOrBuilder(
      int index) {
    return writes_.get(index);
  }
  /**
   * <code>repeated Write writes = 2;</code>
   */
  public final void ensureWritesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<
            Write> tmp = writes_;
    // Copy-on-write. After the constructor or clearWrites, writes_ is the shared empty list and
    // isModifiable() is false. The first add therefore replaces it with a mutable copy, and later
    // adds skip the copy.
    if (!tmp.isModifiable()) {
      writes_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated Write writes = 2;</code>
   */
  public final void setWrites(
      int index, Write value) {
    // The null check comes before ensureWritesIsMutable, so a rejected null does not trigger a
    // copy.
    value.getClass();
  ensureWritesIsMutable();
    // Replaces an existing element only; index must already be in range.
    writes_.set(index, value);
  }
  /**
   * <code>repeated Write writes = 2;</code>
   */
  public final void addWrites(Write value) {
    value.getClass();
  ensureWritesIsMutable();
    writes_.add(value);
  }
  /**
   * <code>repeated Write writes = 2;</code>
   */
  public final void addWrites(
      int index, Write value) {
    value.getClass();
  ensureWritesIsMutable();
    // Inserts and shifts later elements right. For example, [a, b] with index 1 and value c
    // becomes [a, c, b]; index may equal the count to append.
    writes_.add(index, value);
  }
  /**
   * <code>repeated Write writes = 2;</code>
   */
  public final void addAllWrites(
      Iterable<? extends Write> values) {
    // The list must be mutable first because addAll writes straight into writes_.
    ensureWritesIsMutable();
    com.google.protobuf.AbstractMessageLite.Builder.addAll(
        values, writes_);
  }
  /**
   * <code>repeated Write writes = 2;</code>
   */
  public final void clearWrites() {
    // Assigns the shared empty list instead of clearing in place, so a list obtained earlier from
    // getWritesList keeps its elements.
    writes_ = ProtobufArrayList.emptyList();
  }

  /**
   * <code>repeated Write writes = 2;</code>
   */
  public final void removeWrites(int index) {
    ensureWritesIsMutable();
    // Later elements shift left. For example, removing index 0 from [a, b] leaves [b].
    writes_.remove(index);
  }

  /**
   * <code>bytes transaction = 3;</code>
   * @return The transaction.
   */
  @Override
  public com.google.protobuf.ByteString getTransaction() {
    return transaction_;
  }
  /**
   * <code>bytes transaction = 3;</code>
   * @param value The transaction to set.
   */
  public final void setTransaction(com.google.protobuf.ByteString value) {
    value.getClass();
  
    // ByteString is immutable, so the caller cannot change the stored value afterwards.
    transaction_ = value;
  }
  /**
   * <code>bytes transaction = 3;</code>
   */
  public final void clearTransaction() {
    
    // Resets to the default instance's value, which the constructor sets to ByteString.EMPTY.
    transaction_ = getDefaultInstance().getTransaction();
  }


  /**
   * These overloads differ only in input type and in whether an ExtensionRegistryLite is passed.
   * Each hands DEFAULT_INSTANCE and the input to a static helper of GeneratedMessageLite.
   */
  public static CommitRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.Bm(
        DEFAULT_INSTANCE, data);
  }
  public static CommitRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.Cm(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommitRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.vm(
        DEFAULT_INSTANCE, data);
  }
  public static CommitRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.wm(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommitRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.Dm(
        DEFAULT_INSTANCE, data);
  }
  public static CommitRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.Em(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommitRequest parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.tm(
        DEFAULT_INSTANCE, input);
  }
  public static CommitRequest parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.um(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Delimited forms read a length-prefixed message from the stream.
   */
  public static CommitRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.zm(
        DEFAULT_INSTANCE, input);
  }
  public static CommitRequest parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.Am(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CommitRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.xm(
        DEFAULT_INSTANCE, input);
  }
  public static CommitRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.ym(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.Jl();
  }
  /**
   * createBuilder starts a builder from prototype's field values.
   */
  public static Builder newBuilder(CommitRequest prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }


  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CommitRequest, Builder> implements
      CommitRequestOrBuilder {
    /**
     * The builder starts from DEFAULT_INSTANCE.
     */
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string database = 1;</code>
     * @return The database.
     */
    @Override
    public String getDatabase() {
      return ((CommitRequest) v).getDatabase();
    }
    /**
     * <code>string database = 1;</code>
     * @return The bytes for database.
     */
    @Override
    public com.google.protobuf.ByteString
        getDatabaseBytes() {
      return ((CommitRequest) v).getDatabaseBytes();
    }
    /**
     * <code>string database = 1;</code>
     * @param value The database to set.
     * @return This builder for chaining.
     */
    public Builder setDatabase(
        String value) {
      // Every mutator in this builder calls am() before delegating to v and then returns this for
      // chaining. New mutators should keep that order.
      am();
      v.setDatabase(
          value);
      return this;
    }
    /**
     * <code>string database = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearDatabase() {
      am();
      v.clearDatabase();
      return this;
    }
    /**
     * <code>string database = 1;</code>
     * @param value The bytes for database to set.
     * @return This builder for chaining.
     */
    public Builder setDatabaseBytes(
        com.google.protobuf.ByteString value) {
      am();
      v.setDatabaseBytes(
          value);
      return this;
    }

    /**
     * <code>repeated Write writes = 2;</code>
     */
    @Override
    public List<Write> getWritesList() {
      // The unmodifiable wrapper prevents callers from changing the list behind the builder, so
      // all changes go through its mutators.
      return Collections.unmodifiableList(
          ((CommitRequest) v).getWritesList());
    }
    /**
     * <code>repeated Write writes = 2;</code>
     */
    @Override
    public int getWritesCount() {
      return ((CommitRequest) v).getWritesCount();
    }
    /**
     * <code>repeated Write writes = 2;</code>
     */
    @Override
    public Write getWrites(int index) {
      return ((CommitRequest) v).getWrites(index);
    }
    /**
     * <code>repeated Write writes = 2;</code>
     */
    public Builder setWrites(
        int index, Write value) {
      am();
      v.setWrites(
          index, value);
      return this;
    }
    /**
     * <code>repeated Write writes = 2;</code>
     */
    public Builder setWrites(
        int index, Write.Builder builderForValue) {
      // build() is called once, here, so later changes to builderForValue do not reach the stored
      // element.
      am();
      v.setWrites(
          index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Write writes = 2;</code>
     */
    public Builder addWrites(Write value) {
      am();
      v.addWrites(
          value);
      return this;
    }
    /**
     * <code>repeated Write writes = 2;</code>
     */
    public Builder addWrites(
        int index, Write value) {
      am();
      v.addWrites(
          index, value);
      return this;
    }
    /**
     * <code>repeated Write writes = 2;</code>
     */
    public Builder addWrites(
        Write.Builder builderForValue) {
      am();
      v.addWrites(
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Write writes = 2;</code>
     */
    public Builder addWrites(
        int index, Write.Builder builderForValue) {
      am();
      v.addWrites(
          index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Write writes = 2;</code>
     */
    public Builder addAllWrites(
        Iterable<? extends Write> values) {
      am();
      v.addAllWrites(
          values);
      return this;
    }
    /**
     * <code>repeated Write writes = 2;</code>
     */
    public Builder clearWrites() {
      am();
      v.clearWrites();
      return this;
    }
    /**
     * <code>repeated Write writes = 2;</code>
     */
    public Builder removeWrites(int index) {
      am();
      v.removeWrites(index);
      return this;
    }

    /**
     * <code>bytes transaction = 3;</code>
     * @return The transaction.
     */
    @Override
    public com.google.protobuf.ByteString getTransaction() {
      return ((CommitRequest) v).getTransaction();
    }
    /**
     * <code>bytes transaction = 3;</code>
     * @param value The transaction to set.
     * @return This builder for chaining.
     */
    public Builder setTransaction(com.google.protobuf.ByteString value) {
      am();
      v.setTransaction(
          value);
      return this;
    }
    /**
     * <code>bytes transaction = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearTransaction() {
      am();
      v.clearTransaction();
      return this;
    }

  }

  private static final CommitRequest DEFAULT_INSTANCE;

  static {
    // The default instance is assigned before it is registered. Both must happen before GET_PARSER
    // or newBuilder use DEFAULT_INSTANCE.
    CommitRequest defaultInstance = new CommitRequest();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CommitRequest.class, defaultInstance);
  }

  public static CommitRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Null until the first GET_PARSER request. It is volatile so the lock-free read in dynamicMethod
   * sees a fully constructed parser.
   */
  private static volatile Parser<CommitRequest> PARSER;
  /**
   * getParserForType reaches the lazy creation in dynamicMethod's GET_PARSER case.
   */
  public static Parser<CommitRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
