package com.ixlenex.android.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;

/**
 * JodaTime DateTime GSON type adapter. Writes ISO-8601 text, e.g. "2024-05-01T12:34:56.789Z";
 * reads that text or a number of milliseconds since the epoch.
 */
public class DateTimeAdapter extends TypeAdapter<DateTime> {

  @Override
  public DateTime read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    if (in.peek() == JsonToken.NUMBER) {
      return new DateTime(in.nextLong());
    }
    String text = in.nextString();
    return text.isEmpty() ? null : DateTime.parse(text);
  }

  @Override
  public void write(JsonWriter out, DateTime value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      out.value(value.toString());
    }
  }
}
