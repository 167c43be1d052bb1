/*
 * Converts a Joda LocalDate to a three-element JSON array of year, month and day, and back again.
 * JSON null maps to null both ways. The month is 1-based, as returned by getMonthOfYear and
 * expected by the LocalDate constructor.
 */
package com.ixlenex.android.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalDate;

/**
 * JodaTime LocalDate GSON type adapter, stored as a [year, month, day] array.
 */
public class GyftLocalDateTypeAdapter extends TypeAdapter<LocalDate> {

  @Override
  public LocalDate read(JsonReader in) throws IOException {
    // A JSON null yields null; any other token must be an array, or beginArray throws.
    if (in.peek() == JsonToken.NULL && in.peek() != JsonToken.BEGIN_ARRAY) {
      in.nextNull();
      return null;
    }
    in.beginArray();
    // Java evaluates arguments left to right, so the three nextInt calls consume year, month and
    // day in that order; an out-of-range value such as month 13 makes the constructor throw.
    LocalDate toReturn = new LocalDate(in.nextInt(), in.nextInt(), in.nextInt());
    in.endArray();
    return toReturn;
  }

  @Override
  public void write(JsonWriter out, LocalDate value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      // For example, day 5 of month 3 in year 2000 is written as [2000,3,5].
      out.beginArray()
          .value(value.getYear())
          .value(value.getMonthOfYear())
          .value(value.getDayOfMonth())
          .endArray();
    }
  }
}
