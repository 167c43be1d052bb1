/*
 * Holds one message with three fields: a document string (field 1), an optional read-time value
 * (field 4) and a list of int target ids (field 6). A nested Builder edits it. Builder methods
 * never set fields themselves. Each mutating one calls am() and then a static apply* helper that
 * forwards to the message's own setter, adder or clear method on v. One DEFAULT_INSTANCE, made
 * once in the static block, seeds newBuilder, every parseFrom overload, getDefaultInstance and the
 * Nl dispatch, which answers requests by kind and lazily creates the shared PARSER.
 */
package app.store.proto;

import com.google.protobuf.e4_2;
import com.google.protobuf.f3_2;
import com.google.protobuf.m3_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Message holding a document name, a read time and a list of removed target ids.
 */
public final class WatchRemoval extends
    com.google.protobuf.m1_2<
        WatchRemoval, WatchRemoval.Builder>
    implements
    WatchRemovalOrBuilder {
  /**
   * Gives every instance, DEFAULT_INSTANCE included, a non-null document and the list from
   * s1_2.g(). readTime_ is left null, which is how hasReadTime tells an unset read time apart.
   */
  public WatchRemoval() {
    this.document_ = "";
    this.removedTargetIds_ = com.google.protobuf.s1_2.g();
  }

  public static final int DOCUMENT_FIELD_NUMBER = 1;
  private String document_;
  /**
   * @return The document.
   */
  @Override
  public String getDocument() {
    return document_;
  }
  /**
   * @return The bytes for document.
   */
  @Override
  public com.google.protobuf.v_2
      getDocumentBytes() {
    // Derives the bytes from document_ on every call; the message stores no byte form of the
    // document.
    return com.google.protobuf.v_2.r(document_);
  }
  public final void setDocument(
      String value
   ) {
    // Calling getClass() on a null value throws NullPointerException before document_ is assigned,
    // so a failed call leaves the old document in place.
    value.getClass();
  document_ = value;
  }
  public final void setDocumentBytes(
      com.google.protobuf.v_2 value
   ) {
    com.google.protobuf.a_2.P4(value);
    // Only the string form is kept, and getDocumentBytes re-derives bytes from it later.
    document_ = value.n0();
  }
  public final void clearDocument() {
    // Resets to the value the default instance holds, which its constructor assigned, never to
    // null.
    document_ = getDefaultInstance().getDocument();
  }

  public static final int READ_TIME_FIELD_NUMBER = 4;
  private e4_2 readTime_;
  @Override
  public boolean hasReadTime() {
    // Presence is tracked only by null: setReadTime and mergeReadTime store a value, while
    // clearReadTime and applyClearReadTime put null back.
    return readTime_ != null;
  }
  /**
   * Returns the read time, or the default instance when it is not set.
   */
  @Override
  public e4_2 getReadTime() {
    return readTime_ == null ? e4_2.Vm() : readTime_;
  }
  public final void setReadTime(e4_2 value) {
    // Same null check as setDocument; a null argument fails without disturbing the current read
    // time.
    value.getClass();
  readTime_ = value;
    
  }
  /**
   * Merges the given value into the current read time, or sets it when none is set yet.
   */
  @SuppressWarnings({"ReferenceEquality"})
  public final void mergeReadTime(e4_2 value) {
    value.getClass();
  // The second test compares references with e4_2.Vm(), the same object getReadTime falls back to.
  // When the field is null or that very object, value simply replaces it. Otherwise a copy started
  // from readTime_ is combined with value and rebuilt.
  if (readTime_ != null &&
        readTime_ != e4_2.Vm()) {
      readTime_ =
        e4_2.Xm(readTime_).fm(value).ta();
    } else {
      readTime_ = value;
    }
    
  }
  public final void clearReadTime() {  readTime_ = null;
    
  }

  public static final int REMOVED_TARGET_IDS_FIELD_NUMBER = 6;
  private com.google.protobuf.t1_2.g_2 removedTargetIds_;
  /**
   * @return A list containing the removedTargetIds.
   */
  @Override
  public List<Integer>
      getRemovedTargetIdsList() {
    // Returns the stored list object itself, not a wrapper; the Builder's getter wraps it in an
    // unmodifiable view.
    return removedTargetIds_;
  }
  /**
   * @return The count of removedTargetIds.
   */
  @Override
  public int getRemovedTargetIdsCount() {
    return removedTargetIds_.size();
  }
  /**
   * @param index The index of the element to return.
   * @return The removedTargetIds at the given index.
   */
  @Override
  public int getRemovedTargetIds(int index) {
    return removedTargetIds_.getInt(index);
  }
  private int removedTargetIdsMemoizedSerializedSize = -1;
  /**
   * @param index The index to set the value at.
   * @param value The removedTargetIds to set.
   */
  public final void setRemovedTargetIds(
      int index, int value) {
    // Every list mutator calls this check first, so a write never lands on a list for which J1()
    // is false.
    ensureRemovedTargetIdsIsMutable();
    removedTargetIds_.setInt(index, value);
  }
  /**
   * @param value The removedTargetIds to add.
   */
  public final void addRemovedTargetIds(int value) {
    ensureRemovedTargetIdsIsMutable();
    removedTargetIds_.i2(value);
  }
  /**
   * @param values The removedTargetIds to add.
   */
  public final void addAllRemovedTargetIds(
      Iterable<? extends Integer> values) {
    ensureRemovedTargetIdsIsMutable();
    com.google.protobuf.a_2.a_3.Fl(
        values, removedTargetIds_);
  }
  public final void clearRemovedTargetIds() {
    // Swaps in a new list instead of emptying the old one in place, so a list previously returned
    // by getRemovedTargetIdsList keeps its elements.
    removedTargetIds_ = com.google.protobuf.s1_2.g();
  }
  // Replaces an immutable list with a mutable copy before it is changed.
  public final void ensureRemovedTargetIdsIsMutable() {
    // Reads the field once into tmp, so the test and the copy act on the same list.
    com.google.protobuf.t1_2.g_2 tmp = removedTargetIds_;
    if (!tmp.J1()) {
      removedTargetIds_ =
          com.google.protobuf.m1_2.lm(tmp);
    }
  }

  /**
   * Gives the Builder constructor access to DEFAULT_INSTANCE, which is private.
   */
  public static WatchRemoval defaultInstanceForBuilder() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each static apply* helper passes its arguments straight to the matching instance method,
   * giving the Builder one fixed entry point per operation.
   */
  public static void applyDocument(WatchRemoval message, String value) {
    message.setDocument(value);
  }

  public static void applyClearReadTime(WatchRemoval message) {
    // Writes the field directly, with the same result as calling clearReadTime.
    message.readTime_ = null;
  }

  public static void applyClearDocument(WatchRemoval message) {
    message.clearDocument();
  }

  public static void applyDocumentBytes(WatchRemoval message, com.google.protobuf.v_2 value) {
    message.setDocumentBytes(value);
  }

  public static void applyRemovedTargetIdAt(WatchRemoval message, int index, int value) {
    message.setRemovedTargetIds(index, value);
  }

  public static void applyAddRemovedTargetId(WatchRemoval message, int value) {
    message.addRemovedTargetIds(value);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void applyAddAllRemovedTargetIds(WatchRemoval message, Iterable values) {
    message.addAllRemovedTargetIds(values);
  }

  public static void applyClearRemovedTargetIds(WatchRemoval message) {
    message.clearRemovedTargetIds();
  }

  public static void applySetReadTime(WatchRemoval message, e4_2 value) {
    message.setReadTime(value);
  }

  public static void applyMergeReadTime(WatchRemoval message, e4_2 value) {
    message.mergeReadTime(value);
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload hands DEFAULT_INSTANCE to an m1_2 helper
   * chosen by input type. The in-memory forms (ByteBuffer, v_2, byte[]) declare u1_2, and the
   * stream forms declare IOException.
   */
  public static WatchRemoval parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.u1_2 {
    return com.google.protobuf.m1_2.Bm(
        DEFAULT_INSTANCE, data);
  }
  public static WatchRemoval parseFrom(
      ByteBuffer data,
      com.google.protobuf.w0_2 extensionRegistry)
      throws com.google.protobuf.u1_2 {
    return com.google.protobuf.m1_2.Cm(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static WatchRemoval parseFrom(
      com.google.protobuf.v_2 data)
      throws com.google.protobuf.u1_2 {
    return com.google.protobuf.m1_2.vm(
        DEFAULT_INSTANCE, data);
  }
  public static WatchRemoval parseFrom(
      com.google.protobuf.v_2 data,
      com.google.protobuf.w0_2 extensionRegistry)
      throws com.google.protobuf.u1_2 {
    return com.google.protobuf.m1_2.wm(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static WatchRemoval parseFrom(byte[] data)
      throws com.google.protobuf.u1_2 {
    return com.google.protobuf.m1_2.Dm(
        DEFAULT_INSTANCE, data);
  }
  public static WatchRemoval parseFrom(
      byte[] data,
      com.google.protobuf.w0_2 extensionRegistry)
      throws com.google.protobuf.u1_2 {
    return com.google.protobuf.m1_2.Em(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static WatchRemoval parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.m1_2.tm(
        DEFAULT_INSTANCE, input);
  }
  public static WatchRemoval parseFrom(
      InputStream input,
      com.google.protobuf.w0_2 extensionRegistry)
      throws IOException {
    return com.google.protobuf.m1_2.um(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static WatchRemoval parseDelimitedFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.m1_2.zm(
        DEFAULT_INSTANCE, input);
  }
  public static WatchRemoval parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.w0_2 extensionRegistry)
      throws IOException {
    return com.google.protobuf.m1_2.Am(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static WatchRemoval parseFrom(
      com.google.protobuf.a0_2 input)
      throws IOException {
    return com.google.protobuf.m1_2.xm(
        DEFAULT_INSTANCE, input);
  }
  public static WatchRemoval parseFrom(
      com.google.protobuf.a0_2 input,
      com.google.protobuf.w0_2 extensionRegistry)
      throws IOException {
    return com.google.protobuf.m1_2.ym(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Both builder factories go through DEFAULT_INSTANCE; the second also passes a prototype message
   * to start from.
   */
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.Jl();
  }
  public static Builder newBuilder(WatchRemoval prototype) {
    return (Builder) DEFAULT_INSTANCE.Kl(prototype);
  }

  /**
   * Builder for {@link WatchRemoval}.
   */
  public static final class Builder extends
      com.google.protobuf.m1_2.b_2<
        WatchRemoval, Builder>
      implements
      WatchRemovalOrBuilder {
    // Construct using app.store.proto.WatchRemoval.newBuilder()
    public Builder() {
      // Starts from the shared default instance. Every mutator below calls am() before applying
      // its change to v, and a new mutator should keep that order.
      super(WatchRemoval.defaultInstanceForBuilder());
    }


    /**
     * @return The document.
     */
    @Override
    public String getDocument() {
      return v.getDocument();
    }
    /**
     * @return The bytes for document.
     */
    @Override
    public com.google.protobuf.v_2
        getDocumentBytes() {
      return v.getDocumentBytes();
    }
    /**
     * @param value The document to set.
     * @return This builder for chaining.
     */
    public Builder setDocument(
        String value) {
      am();
      applyDocument(v, value);
      return this;
    }
    /**
     * @param value The bytes for document to set.
     * @return This builder for chaining.
     */
    public Builder setDocumentBytes(
        com.google.protobuf.v_2 value) {
      am();
      applyDocumentBytes(v, value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDocument() {
      am();
      applyClearDocument(v);
      return this;
    }

    @Override
    public boolean hasReadTime() {
      return v.hasReadTime();
    }
    @Override
    public e4_2 getReadTime() {
      return v.getReadTime();
    }
    public Builder setReadTime(e4_2 value) {
      am();
      applySetReadTime(v, value);
    return this;
    }
    public Builder setReadTime(
        e4_2.b_2 builderForValue) {
      am();
      // Calls build() on the given builder and stores the result, just as setReadTime(e4_2) stores
      // a ready value.
      applySetReadTime(v, builderForValue.build());
    return this;
    }
    /**
     * Merges the given value into the read time.
     */
    @SuppressWarnings({"ReferenceEquality"})
    public Builder setReadTimeFrom(e4_2 value) {
      am();
      // Routes to the merge helper, not the set helper. With a read time already held, the result
      // combines both instead of replacing it.
      applyMergeReadTime(v, value);
    return this;
    }
    public Builder clearReadTime() {
      am();
      applyClearReadTime(v);
    return this;
    }

    /**
     * @return A list containing the removedTargetIds.
     */
    @Override
    public List<Integer>
        getRemovedTargetIdsList() {
      // The wrapper blocks changes through the returned list, so edits must go through this
      // builder's mutators and their am() call.
      return Collections.unmodifiableList(
          v.getRemovedTargetIdsList());
    }
    /**
     * @return The count of removedTargetIds.
     */
    @Override
    public int getRemovedTargetIdsCount() {
      return v.getRemovedTargetIdsCount();
    }
    /**
     * @param index The index of the element to return.
     * @return The removedTargetIds at the given index.
     */
    @Override
    public int getRemovedTargetIds(int index) {
      return v.getRemovedTargetIds(index);
    }
    /**
     * @param index The index to set the value at.
     * @param value The removedTargetIds to set.
     * @return This builder for chaining.
     */
    public Builder setRemovedTargetIds(
        int index, int value) {
      am();
      applyRemovedTargetIdAt(v, index, value);
      return this;
    }
    /**
     * @param value The removedTargetIds to add.
     * @return This builder for chaining.
     */
    public Builder addRemovedTargetIds(int value) {
      am();
      applyAddRemovedTargetId(v, value);
      return this;
    }
    /**
     * @param values The removedTargetIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllRemovedTargetIds(
        Iterable<? extends Integer> values) {
      am();
      applyAddAllRemovedTargetIds(v, values);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearRemovedTargetIds() {
      am();
      applyClearRemovedTargetIds(v);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object Nl(
      com.google.protobuf.m1_2.i_2 method,
      Object arg0, Object arg1) {
    // Each case returns directly. A kind not listed leaves the switch and reaches the exception
    // below.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new WatchRemoval();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
        case BUILD_MESSAGE_INFO: {
            // Names the three private fields as strings, in the spelling and order they are
            // declared in this class.
            Object[] objects = new Object[]{
                "document_",
                "readTime_",
                "removedTargetIds_",
            };
            return new m3_2(DEFAULT_INSTANCE, "", objects);
        }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked lazy setup. The volatile PARSER is copied to a local, and only when it is
        // null is the class lock taken and PARSER read again. Concurrent first calls therefore
        // create a single parser, and later calls skip the lock.
        com.google.protobuf.f3_2<WatchRemoval> parser = PARSER;
        if (parser == null) {
          synchronized (WatchRemoval.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new com.google.protobuf.m1_2.c_2<>(
                          DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Returns a fixed 1 without inspecting any field; the matching set request below stores
      // nothing and returns null.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final WatchRemoval DEFAULT_INSTANCE;
  static {
    // Builds the instance in a local and passes it with the class to m1_2.Lm before publishing it
    // in the final field. This happens once, at class initialization.
    WatchRemoval defaultInstance = new WatchRemoval();
    com.google.protobuf.m1_2.Lm(
        WatchRemoval.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }

  public static WatchRemoval getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static f3_2<WatchRemoval> parser() {
    // Asks DEFAULT_INSTANCE for its parser through Pk() instead of reading PARSER directly.
    return DEFAULT_INSTANCE.Pk();
  }

  /**
   * Null until the first GET_PARSER request in Nl. Being volatile lets the unlocked first read
   * there see a fully published parser.
   */
  private static volatile f3_2<WatchRemoval> PARSER;

}
