package com.ixlenex.android.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * JodaTime LocalDate GSON type adapter for dates sent as text in the pattern of the subclass.
 * Empty text reads as null.
 */
public abstract class LocalDatePatternTypeAdapter extends TypeAdapter<LocalDate> {

  public abstract String getPattern();

  @Override
  public LocalDate read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String text = in.nextString();
    return text.isEmpty() ? null : LocalDate.parse(text, DateTimeFormat.forPattern(getPattern()));
  }

  @Override
  public void write(JsonWriter out, LocalDate value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      out.value(value.toString(getPattern()));
    }
  }
}
