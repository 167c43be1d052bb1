/*
 * Holds a repeated list of source-file messages as a protocol buffers lite message, with parsing
 * entry points and a nested builder. Each instance mutator rejects null, swaps a frozen list for a
 * modifiable copy, then changes sourceFiles_. The static forwarders let the Builder run those
 * mutators on the message it holds. Reads of the list go through getEntries, getEntriesCount and
 * getEntriesList. The protobuf runtime reaches the class through dynamicMethod, which supplies new
 * instances, builders, the field layout and a lazily created shared parser.
 */
package app.rules;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.a_2;
import com.google.protobuf.f_2;
import com.google.protobuf.g_2;
import com.google.protobuf.j3_2;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class SourceFileList extends GeneratedMessageLite<SourceFileList, SourceFileList.Builder> implements RouteTableOrBuilder
{
  /**
   * Shared empty prototype that every parseFrom and newBuilder starts from; the static block
   * assigns it before registering it.
   */
  private static final SourceFileList DEFAULT_INSTANCE;
  /**
   * Created on the first GET_PARSER request; volatile so the double-checked lock in dynamicMethod
   * hands other threads a fully built parser.
   */
  private static volatile Parser<SourceFileList> PARSER;
  /**
   * Wire tag number of the repeated source-file field.
   */
  public static final int SOURCE_FILES_FIELD_NUMBER = 1;
  /**
   * Backing list for the repeated field; it may be unmodifiable, so every writer goes through
   * ensureSourceFilesIsMutable first.
   */
  private Internal.ProtobufList<f_2> sourceFiles_;

  static
  {
    SourceFileList defaultInstance = new SourceFileList();
    DEFAULT_INSTANCE = defaultInstance;
    // Registering the default instance lets the runtime look it up by class when it parses or
    // builds this type.
    GeneratedMessageLite.registerDefaultInstance(SourceFileList.class, defaultInstance);
  }

  public SourceFileList()
  {
    this.sourceFiles_ = j3_2.e();
  }

  public final void addAllSourceFiles(Iterable<? extends f_2> values)
  {
    ensureSourceFilesIsMutable();
    // The list is made modifiable before it is handed on together with the values.
    a_2.a_3.Fl(values, this.sourceFiles_);
  }

  public final void addSourceFiles(int index, f_2 value)
  {
    // Calling getClass throws NullPointerException for a null value, so a null never enters the
    // list and the list is left unchanged.
    value.getClass();
    ensureSourceFilesIsMutable();
    // Inserts at index and shifts later entries up; an index outside 0..size throws from the list.
    this.sourceFiles_.add(index, value);
  }

  public final void addSourceFiles(f_2 value)
  {
    value.getClass();
    ensureSourceFilesIsMutable();
    this.sourceFiles_.add(value);
  }

  public final void clearSourceFiles()
  {
    // Clearing replaces the reference rather than emptying the current list, so a list that may be
    // unmodifiable is never written to.
    this.sourceFiles_ = j3_2.e();
  }

  // Replaces a frozen list with a modifiable copy before it is changed.
  public final void ensureSourceFilesIsMutable()
  {
    Internal.ProtobufList<f_2> sourceFiles = this.sourceFiles_;
    if (!sourceFiles.isModifiable()) {
      this.sourceFiles_ = GeneratedMessageLite.mutableCopy(sourceFiles);
    }
  }

  // Default instance handed to the builder's constructor.
  public static SourceFileList builderDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Static forwarders to the instance mutators; the Builder calls them on the message it holds.
   */
  public static void setSourceFiles(SourceFileList message, int index, f_2 value)
  {
    message.setSourceFiles(index, value);
  }

  public static void addSourceFiles(SourceFileList message, f_2 value)
  {
    message.addSourceFiles(value);
  }

  public static void addSourceFiles(SourceFileList message, int index, f_2 value)
  {
    message.addSourceFiles(index, value);
  }

  public static void addAllSourceFiles(SourceFileList message, Iterable values)
  {
    message.addAllSourceFiles(values);
  }

  public static void clearSourceFiles(SourceFileList message)
  {
    message.clearSourceFiles();
  }

  public static void removeSourceFiles(SourceFileList message, int index)
  {
    message.removeSourceFiles(index);
  }

  public static SourceFileList getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder()
  {
    return ((Builder)DEFAULT_INSTANCE.Jl());
  }

  public static Builder newBuilder(SourceFileList prototype) {
    // Returns a builder seeded with the contents of prototype.
    return ((Builder)DEFAULT_INSTANCE.createBuilder(prototype));
  }

  public static SourceFileList parseFrom(InputStream input)
    throws IOException
  {
    // Each parseFrom passes the default instance so the runtime knows which message type to
    // produce; malformed input surfaces as InvalidProtocolBufferException or IOException.
    return GeneratedMessageLite.tm(DEFAULT_INSTANCE, input);
  }

  public static SourceFileList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.um(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SourceFileList parseFrom(ByteBuffer input) throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static SourceFileList parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SourceFileList parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SourceFileList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SourceFileList parseFrom(CodedInputStream input)
    throws IOException
  {
    return GeneratedMessageLite.xm(DEFAULT_INSTANCE, input);
  }

  public static SourceFileList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.ym(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SourceFileList parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SourceFileList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SourceFileList parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return GeneratedMessageLite.zm(DEFAULT_INSTANCE, input);
  }

  public static SourceFileList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.Am(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Parser<SourceFileList> parser() {
    // Returns the same lazily created parser that dynamicMethod caches in PARSER.
    return DEFAULT_INSTANCE.getParserForType();
  }

  public final void removeSourceFiles(int index) {
    ensureSourceFilesIsMutable();
    // Later entries shift down by one; an index outside 0..size-1 throws.
    this.sourceFiles_.remove(index);
  }

  public final void setSourceFiles(int index, f_2 value) {
    value.getClass();
    ensureSourceFilesIsMutable();
    // Replaces an entry in place, so the size stays the same and the index must already exist.
    this.sourceFiles_.set(index, value);
  }

  // Dispatches the runtime's requests for instances, builders, schema and parser.
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE:
      // Empty message that the runtime fills while parsing.
      return new SourceFileList();
    case NEW_BUILDER:
      return new Builder();
    case BUILD_MESSAGE_INFO:
      // Names the backing field and the element class of the repeated field so the runtime can
      // build the schema.
      Object[] objects = { "sourceFiles_", f_2.class };

      return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
    case GET_DEFAULT_INSTANCE:
      return DEFAULT_INSTANCE;
    case GET_PARSER:
      Parser<SourceFileList> parser;
      // Double-checked locking: the unsynchronized read skips the lock once PARSER is set, and the
      // second read inside the lock stops two threads from each creating a parser.
      if ((parser = PARSER) == null) {
        synchronized (SourceFileList.class) {
          if ((parser = PARSER) == null) {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            PARSER = parser; }
        }
      }
      return parser;
    case GET_MEMOIZED_IS_INITIALIZED:
      // Reports 1, the initialized state, on every call.
      return (byte) 1;
    case SET_MEMOIZED_IS_INITIALIZED:
      // Nothing is memoized, so the setter request is ignored.
      return null;
    default:
      // Any other request type is rejected.
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public f_2 getEntries(int index)
  {
    // Reads from the source-file list; an out-of-range index throws from the list.
    return this.sourceFiles_.get(index);
  }

  @Override
  public int getEntriesCount()
  {
    return this.sourceFiles_.size();
  }

  @Override
  public List<f_2> getEntriesList()
  {
    // Returns the backing list itself, not a copy.
    return this.sourceFiles_;
  }

  public g_2 getSourceFilesOrBuilder(int index)
  {
    return this.sourceFiles_.get(index);
  }

  public List<? extends g_2> getSourceFilesOrBuilderList()
  {
    return this.sourceFiles_;
  }

  /**
   * Builder over a message held in v; every mutator calls am() before changing it and returns this
   * so calls can be chained.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<SourceFileList, Builder>
    implements RouteTableOrBuilder
  {
    public Builder addAllSourceFiles(Iterable<? extends f_2> values)
    {
      am();
      SourceFileList.addAllSourceFiles(this.v, values);
      return this;
    }

    public Builder addSourceFiles(int index, f_2.b_2 builderForValue) {
      am();
      // The element builder is built at the moment of this call.
      SourceFileList.addSourceFiles(this.v, index, builderForValue.build());
      return this;
    }

    public Builder addSourceFiles(int index, f_2 value) {
      am();
      SourceFileList.addSourceFiles(this.v, index, value);
      return this;
    }

    public Builder addSourceFiles(f_2.b_2 builderForValue) {
      am();
      SourceFileList.addSourceFiles(this.v, builderForValue.build());
      return this;
    }

    public Builder addSourceFiles(f_2 value) {
      am();
      SourceFileList.addSourceFiles(this.v, value);
      return this;
    }

    public Builder clearSourceFiles() {
      am();
      SourceFileList.clearSourceFiles(this.v);
      return this;
    }

    @Override
    public f_2 getEntries(int index)
    {
      return this.v.getEntries(index);
    }

    @Override
    public int getEntriesCount()
    {
      return this.v.getEntriesCount();
    }

    @Override
    public List<f_2> getEntriesList()
    {
      // Wrapped read-only so callers cannot change the builder's message through the returned
      // list, unlike the message's own getter, which returns the live list.
      return Collections.unmodifiableList(((SourceFileList)this.v).getEntriesList());
    }

    public Builder removeSourceFiles(int index)
    {
      am();
      SourceFileList.removeSourceFiles(this.v, index);
      return this;
    }

    public Builder setSourceFiles(int index, f_2.b_2 builderForValue) {
      am();
      SourceFileList.setSourceFiles(this.v, index, builderForValue.build());
      return this;
    }

    public Builder setSourceFiles(int index, f_2 value) {
      am();
      SourceFileList.setSourceFiles(this.v, index, value);
      return this;
    }

    public Builder() {
      // Starts from the shared default instance.
      super(SourceFileList.builderDefaultInstance());
    }
  }
}
