/*
 * Converts Gender to and from a JSON string. Writing uses the lowercased toString; reading looks
 * the string up through Gender.byStringName. JSON null maps to null in both directions.
 */
package com.ixlenex.android.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlenex.android.models.Gender;

import java.io.IOException;

public class GenderTypeAdapter extends TypeAdapter<Gender> {

  @Override
  public Gender read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // The lookup of the name, including unknown values, is left to byStringName.
    return Gender.byStringName(in.nextString());
  }

  @Override
  public void write(JsonWriter out, Gender value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      // The lowercased form is what byStringName receives when the value is read back.
      out.value(value.toString().toLowerCase());
    }
  }
}
