/*
 * Holds a write result message on the protobuf lite runtime: an optional update timestamp and a
 * repeated list of FieldTransform results. Presence of updateTime_ is tracked by null. The list
 * starts as the shared empty list and is copied on its first change. The nested Builder's mutators
 * call am() and then delegate to v, and its getters read through v cast to WriteResult.
 * dynamicMethod serves runtime requests for instances, builders, the field layout, the default
 * instance and a lazily created parser.
 */
package app.store.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class WriteResult extends com.google.protobuf.GeneratedMessageLite<
        WriteResult, WriteResult.Builder> implements
        WriteResultOrBuilder {
  /**
   * Only the list is initialized. updateTime_ stays null, which hasUpdateTime reports as unset.
   */
  public WriteResult() {
    transformResults_ =
        ProtobufArrayList.emptyList();
  }
  public static final int UPDATE_TIME_FIELD_NUMBER = 1;
  /**
   * Null means the timestamp is absent; getUpdateTime substitutes Timestamp's default instance.
   */
  private Timestamp updateTime_;

  public static final int TRANSFORM_RESULTS_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<
          FieldTransform> transformResults_;

  @Override
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new WriteResult();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // The runtime binds fields by these names in declaration order. FieldTransform.class
          // gives the element type of transformResults_.
          Object[] objects = new Object[] {
            "updateTime_",
            "transformResults_",
            FieldTransform.class,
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
        // Same double-checked locking as in CommitRequest: the lock is taken only while PARSER is
        // null, and the re-read inside the lock keeps concurrent first calls from creating two
        // parsers.
        Parser<WriteResult> parser = PARSER;
        if (parser == null) {
          synchronized (WriteResult.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<WriteResult>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always 1, so is-initialized checks pass. The SET case stores nothing.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * <code>repeated FieldTransform transform_results = 2;</code>
   */
  public final void ensureTransformResultsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<
            FieldTransform> tmp = transformResults_;
    // Copy-on-write. The shared empty list from the constructor or clearTransformResults is not
    // modifiable, so the first change replaces it with a mutable copy.
    if (!tmp.isModifiable()) {
      transformResults_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated FieldTransform transform_results = 2;</code>
   */
  public final void setTransformResults(
      int index, FieldTransform value) {
    // Null is rejected before the list is copied or changed.
    value.getClass();
  ensureTransformResultsIsMutable();
    transformResults_.set(index, value);
  }
  /**
   * <code>repeated FieldTransform transform_results = 2;</code>
   */
  public final void addTransformResults(FieldTransform value) {
    value.getClass();
  ensureTransformResultsIsMutable();
    transformResults_.add(value);
  }
  /**
   * <code>repeated FieldTransform transform_results = 2;</code>
   */
  public final void addTransformResults(
      int index, FieldTransform value) {
    value.getClass();
  ensureTransformResultsIsMutable();
    // Inserts and shifts later elements right. For example, [x, y] with index 0 and value z
    // becomes [z, x, y].
    transformResults_.add(index, value);
  }
  /**
   * <code>repeated FieldTransform transform_results = 2;</code>
   */
  public final void addAllTransformResults(
      Iterable<? extends FieldTransform> values) {
    ensureTransformResultsIsMutable();
    // The list must be mutable first because addAll writes into transformResults_ directly.
    com.google.protobuf.AbstractMessageLite.Builder.addAll(
        values, transformResults_);
  }
  /**
   * <code>repeated FieldTransform transform_results = 2;</code>
   */
  public final void clearTransformResults() {
    // Reassigns rather than clearing in place, so a list returned earlier by
    // getTransformResultsList keeps its elements.
    transformResults_ = ProtobufArrayList.emptyList();
  }

  /**
   * <code>repeated FieldTransform transform_results = 2;</code>
   */
  public final void removeTransformResults(int index) {
    ensureTransformResultsIsMutable();
    transformResults_.remove(index);
  }

  /**
   * <code>.google.protobuf.Timestamp update_time = 1;</code>
   */
  public final void setUpdateTime(Timestamp value) {
    // Stores the reference as given; afterwards hasUpdateTime returns true.
    value.getClass();
  updateTime_ = value;
    
    }

  /**
   * <code>.google.protobuf.Timestamp update_time = 1;</code>
   */
  public final void mergeUpdateTime(Timestamp value) {
    value.getClass();
    // Merges only when a timestamp is already set and is not the default instance itself (an
    // identity test, not equals). Timestamp's mergeFrom copies only value's non-zero fields. For
    // example, current seconds=10, nanos=5 merged with seconds=20, nanos=0 gives seconds=20,
    // nanos=5.
    if (updateTime_ != null &&
        updateTime_ != Timestamp.getDefaultInstance()) {
      updateTime_ =
        Timestamp.newBuilder(updateTime_).mergeFrom(value).ta();
    } else {
      // When nothing is set, or only the default instance is, value replaces the field outright.
      updateTime_ = value;
    }
    
  }

  /**
   * <code>.google.protobuf.Timestamp update_time = 1;</code>
   */
  public final void clearUpdateTime() {  updateTime_ = null;
    
  }


  /**
   * These overloads differ only in input type and in whether an ExtensionRegistryLite is passed.
   * Each hands DEFAULT_INSTANCE and the input to a static helper of GeneratedMessageLite; the
   * delimited forms read a length-prefixed message.
   */
  public static WriteResult parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.Bm(
        DEFAULT_INSTANCE, data);
  }
  public static WriteResult parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.Cm(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static WriteResult parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.vm(
        DEFAULT_INSTANCE, data);
  }
  public static WriteResult parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.wm(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static WriteResult parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.Dm(
        DEFAULT_INSTANCE, data);
  }
  public static WriteResult parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.Em(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static WriteResult parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.tm(
        DEFAULT_INSTANCE, input);
  }
  public static WriteResult parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.um(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static WriteResult parseDelimitedFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.zm(
        DEFAULT_INSTANCE, input);
  }
  public static WriteResult parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.Am(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static WriteResult parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.xm(
        DEFAULT_INSTANCE, input);
  }
  public static WriteResult parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.ym(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.Jl();
  }
  public static Builder newBuilder(WriteResult prototype) {
    // createBuilder starts a builder from prototype's field values.
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }


  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        WriteResult, Builder> implements
      WriteResultOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated FieldTransform transform_results = 2;</code>
     */
    @Override
    public List<FieldTransform> getTransformResultsList() {
      // The unmodifiable wrapper prevents callers from changing the list behind the builder.
      return Collections.unmodifiableList(
          ((WriteResult) v).getTransformResultsList());
    }

    /**
     * <code>.google.protobuf.Timestamp update_time = 1;</code>
     */
    @Override
    public boolean hasUpdateTime() {
      // Reflects the null check in WriteResult.hasUpdateTime, not whether the timestamp differs
      // from default.
      return ((WriteResult) v).hasUpdateTime();
    }

    /**
     * <code>repeated FieldTransform transform_results = 2;</code>
     */
    @Override
    public FieldTransform getTransformResults(int index) {
      return ((WriteResult) v).getTransformResults(index);
    }

    /**
     * <code>repeated FieldTransform transform_results = 2;</code>
     */
    @Override
    public int getTransformResultsCount() {
      return ((WriteResult) v).getTransformResultsCount();
    }

    /**
     * <code>repeated FieldTransform transform_results = 2;</code>
     */
    public Builder setTransformResults(
        int index, FieldTransform value) {
      // Like every mutator here, this calls am() before delegating to v and returns this for
      // chaining.
      am();
      v.setTransformResults(
          index, value);
      return this;
    }
    /**
     * <code>repeated FieldTransform transform_results = 2;</code>
     */
    public Builder setTransformResults(
        int index, FieldTransform.Builder builderForValue) {
      // build() runs once, here, so later changes to builderForValue are not reflected in the
      // list.
      am();
      v.setTransformResults(
          index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated FieldTransform transform_results = 2;</code>
     */
    public Builder addTransformResults(FieldTransform value) {
      am();
      v.addTransformResults(
          value);
      return this;
    }
    /**
     * <code>repeated FieldTransform transform_results = 2;</code>
     */
    public Builder addTransformResults(
        int index, FieldTransform value) {
      am();
      v.addTransformResults(
          index, value);
      return this;
    }
    /**
     * <code>repeated FieldTransform transform_results = 2;</code>
     */
    public Builder addTransformResults(
        FieldTransform.Builder builderForValue) {
      am();
      v.addTransformResults(
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated FieldTransform transform_results = 2;</code>
     */
    public Builder addTransformResults(
        int index, FieldTransform.Builder builderForValue) {
      am();
      v.addTransformResults(
          index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated FieldTransform transform_results = 2;</code>
     */
    public Builder addAllTransformResults(
        Iterable<? extends FieldTransform> values) {
      am();
      v.addAllTransformResults(
          values);
      return this;
    }
    /**
     * <code>repeated FieldTransform transform_results = 2;</code>
     */
    public Builder clearTransformResults() {
      am();
      v.clearTransformResults();
      return this;
    }
    /**
     * <code>repeated FieldTransform transform_results = 2;</code>
     */
    public Builder removeTransformResults(int index) {
      am();
      v.removeTransformResults(index);
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp update_time = 1;</code>
     */
    @Override
    public Timestamp getUpdateTime() {
      return ((WriteResult) v).getUpdateTime();
    }

    /**
     * <code>.google.protobuf.Timestamp update_time = 1;</code>
     */
    public Builder setUpdateTime(Timestamp value) {
      am();
      v.setUpdateTime(
          value);
      return this;
      }
    /**
     * <code>.google.protobuf.Timestamp update_time = 1;</code>
     */
    public Builder setUpdateTime(
        Timestamp.Builder builderForValue) {
      // The Timestamp builder is built at this call; later changes to it do not reach updateTime_.
      am();
      v.setUpdateTime(
          builderForValue.build());
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp update_time = 1;</code>
     */
    public Builder mergeUpdateTime(Timestamp value) {
      am();
      // Follows the merge rules of WriteResult.mergeUpdateTime: a merge when a non-default
      // timestamp is already set, otherwise a plain replacement.
      v.mergeUpdateTime(
          value);
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp update_time = 1;</code>
     */
    public Builder clearUpdateTime() {  am();
      // Afterwards hasUpdateTime is false and getUpdateTime returns Timestamp's default instance.
      v.clearUpdateTime();
      return this;
    }

  }

  private static final WriteResult DEFAULT_INSTANCE;

  static {
    // DEFAULT_INSTANCE is set and registered before GET_PARSER or newBuilder can use it.
    WriteResult defaultInstance = new WriteResult();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      WriteResult.class, defaultInstance);
  }

  public static WriteResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public boolean hasUpdateTime() {
    // A timestamp equal to the default but explicitly set still counts as present, since only null
    // means absent.
    return updateTime_ != null;
  }

  /**
   * <code>.google.protobuf.Timestamp update_time = 1;</code>
   */
  @java.lang.Override
  public Timestamp getUpdateTime() {
    // Never returns null. For example, after clearUpdateTime this yields Timestamp's default
    // instance.
    return updateTime_ == null ? Timestamp.getDefaultInstance() : updateTime_;
  }

  /**
   * <code>repeated FieldTransform transform_results = 2;</code>
   */
  @java.lang.Override
  public List<FieldTransform> getTransformResultsList() {
    // Returns the internal list itself, not a copy.
    return transformResults_;
  }
  /**
   * <code>repeated FieldTransform transform_results = 2;</code>
   */
  public List<? extends FieldTransformOrBuilder>
      getTransformResultsOrBuilderList() {
    return transformResults_;
  }
  /**
   * <code>repeated FieldTransform transform_results = 2;</code>
   */
  @java.lang.Override
  public int getTransformResultsCount() {
    return transformResults_.size();
  }
  /**
   * <code>repeated FieldTransform transform_results = 2;</code>
   */
  @java.lang.Override
  public FieldTransform getTransformResults(int index) {
    // index must lie in 0 to getTransformResultsCount()-1, or the list throws.
    return transformResults_.get(index);
  }
  /**
   * <code>repeated FieldTransform transform_results = 2;</code>
   */
  public FieldTransformOrBuilder getTransformResultsOrBuilder(
      int index) {
    return transformResults_.get(index);
  }

  /**
   * Null until the first GET_PARSER request. It is volatile so the unlocked read in dynamicMethod
   * sees a fully built parser.
   */
  private static volatile Parser<WriteResult> PARSER;

  public static com.google.protobuf.Parser<WriteResult> parser() {
    // getParserForType reaches the lazy creation in dynamicMethod's GET_PARSER case.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
