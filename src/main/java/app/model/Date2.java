/*
 * A protobuf-lite message with three int fields, numbered 1 to 3 and read through getYear,
 * getMonth and getDay, together with its nested builder. Each field is zero until it is set.
 * Callers get a builder from newBuilder, set fields through it and build. Every builder setter
 * calls copyOnWrite before changing the wrapped instance. The static parse methods hand the shared
 * default instance to GeneratedMessageLite, and the runtime reaches this class through
 * dynamicMethod for instances, builders, field metadata and one lazily created parser.
 */
package app.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Date2 extends
    GeneratedMessageLite<
        Date2, Date2.DateBuilder> implements
        DateOrBuilder {
  public static final int YEAR_FIELD_NUMBER = 1;
  /**
   * Backs field 1. No constructor sets it, so a new message starts at zero, the same state
   * clearYear restores.
   */
  private int year_;
  public static final int MONTH_FIELD_NUMBER = 2;
  private int month_;
  public static final int DAY_FIELD_NUMBER = 3;
  private int day_;

  @Override
  public int getYear() {
    return year_;
  }
  public final void setYear(int value) {

    // Stores any int without a check, so setting zero gives the same state as clearYear.
    year_ = value;
  }
  public final void clearYear() {

    year_ = 0;
  }

  @Override
  public int getMonth() {
    return month_;
  }
  public final void setMonth(int value) {

    // There is no range check, so 0, -1 or 13 are all kept exactly as given.
    month_ = value;
  }
  public final void clearMonth() {

    month_ = 0;
  }

  @Override
  public int getDay() {
    return day_;
  }
  public final void setDay(int value) {

    day_ = value;
  }
  public final void clearDay() {

    day_ = 0;
  }


  public static Date2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }




  // Entry point through which the protobuf runtime creates instances, builders and parsers.
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Date2();
      }
      case NEW_BUILDER: {
        return new DateBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // Backing field names in field-number order (year_ for 1, month_ for 2, day_ for 3),
          // passed with the default instance to newMessageInfo.
          Object[] objects = new Object[] {
            "year_",
            "month_",
            "day_",
          };
          String info = "";
          return newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking. The unlocked volatile read serves the common case. The second
        // read under the class lock ensures only one parser is created when threads race, and the
        // volatile write publishes it fully built.
        Parser<Date2> parser = PARSER;
        if (parser == null) {
          synchronized (Date2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Date2>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Always reports the message as initialized, so the SET case below has nothing to store.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    // Reached by any MethodToInvoke that the cases above do not handle.
    throw new UnsupportedOperationException();
  }


  private static volatile Parser<Date2> PARSER;
  private static final Date2 DEFAULT_INSTANCE;
  static {
    // Created once when the class loads and registered with GeneratedMessageLite so the runtime
    // can find it by class. newBuilder, every parse method and parser() all start from this
    // instance.
    Date2 defaultInstance = new Date2();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        Date2.class, defaultInstance);
  }

  public static Date2.DateBuilder newBuilder() {
    // The builder wraps the default instance until its first setter call makes a private copy.
    return (Date2.DateBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Date2.DateBuilder newBuilder(Date2 prototype) {
    // The builder starts from the prototype's field values, and later setters change only the
    // builder's copy.
    return (Date2.DateBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static Date2 parseFrom(InputStream input) throws IOException {
    // Uses DEFAULT_INSTANCE as the type template. Malformed input raises
    // InvalidProtocolBufferException; stream read failures surface as IOException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Date2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Date2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Date2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Date2 parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Date2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Date2 parseDelimitedFrom(InputStream input) throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages can
    // follow one another on one stream. It returns null when the stream is already at its end.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Date2 parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Date2 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Date2 parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Date2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Date2 parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Parser<Date2> parser() {
    // Goes back through dynamicMethod GET_PARSER, so every call returns the same shared parser.
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class DateBuilder extends
      Builder<
          Date2, DateBuilder> implements
      DateOrBuilder {
    public DateBuilder() {
      // Starts out wrapping the shared default instance; the first setter's copyOnWrite gives the
      // builder its own mutable copy.
      super(DEFAULT_INSTANCE);
    }


    @Override
    public int getYear() {
      return instance.getYear();
    }
    public DateBuilder setYear(int value) {
      // Copying first means a message already returned by build() is not changed by this or any
      // later setter.
      copyOnWrite();
      this.instance.setYear(value);
      return this;
    }
    public DateBuilder clearYear() {
      copyOnWrite();
      this.instance.clearYear();
      return this;
    }

    @Override
    public int getMonth() {
      return instance.getMonth();
    }
    public DateBuilder setMonth(int value) {
      copyOnWrite();
      this.instance.setMonth(value);
      return this;
    }
    public DateBuilder clearMonth() {
      copyOnWrite();
      this.instance.clearMonth();
      return this;
    }

    @Override
    public int getDay() {
      return instance.getDay();
    }
    public DateBuilder setDay(int value) {
      copyOnWrite();
      this.instance.setDay(value);
      return this;
    }
    public DateBuilder clearDay() {
      copyOnWrite();
      this.instance.clearDay();
      return this;
    }

  }

}
