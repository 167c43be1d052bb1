/*
 * A generic Gson adapter that writes an enum constant as its ordinal int. Reading scans classOfT's
 * constants for the one whose ordinal matches the int, and JSON null maps to null both ways.
 */
package com.ixlenex.android.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Serializes enums by their ordinal.
 */
public class EnumTypeAdapter<T extends Enum<?>> extends TypeAdapter<T> {

  private Class<T> classOfT;

  public EnumTypeAdapter(Class<T> classOfT) {
    this.classOfT = classOfT;
  }

  @Override
  public T read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // nextInt throws if the token is not a number.
    int recvVal = in.nextInt();

    // Reading 2 returns the third declared constant, while a value such as -1 or 99 matches
    // nothing and yields null; reordering the constants changes which values map where.
    for (T t : classOfT.getEnumConstants()) {
      if (t.ordinal() == recvVal) {
        return t;
      }
    }
    return null;
  }

  @Override
  public void write(JsonWriter out, T value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      out.value(value.ordinal());
    }
  }
}
