/*
 * A Gson adapter that stores an enum as a JSON number chosen by the subclass. write maps each
 * constant through getIntForEnum, and read maps the number back through getEnumForInt. JSON null
 * and Java null map to each other in both directions.
 */
package com.ixlenex.android.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Serializes an enum as the number that the subclass assigns to each constant.
 */
public abstract class AbstractCustomEnumTypeAdapter<E extends Enum<E>> extends TypeAdapter<E> {

  public abstract int getIntForEnum(E value);

  public abstract E getEnumForInt(int code);

  @Override
  public E read(JsonReader in) throws IOException {
    // The null token has to be consumed with nextNull, or the reader would stay on it and the next
    // read would fail.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // The value must be readable by nextInt; what an unknown code turns into is decided by
    // getEnumForInt.
    return getEnumForInt(in.nextInt());
  }

  @Override
  public void write(JsonWriter out, E value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      out.value(getIntForEnum(value));
    }
  }
}
