package com.ixlenex.android.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Reads strings written for Objective-C format calls, turning the object placeholder "%@" (also
 * "%1$@") into Java's "%s", so that String.format can fill them. Other text is left as is.
 */
public class ObjectiveCToJavaStringFormatAdapter extends TypeAdapter<String> {

  private static final Pattern OBJECT_PLACEHOLDER = Pattern.compile("%(\\d+\\$)?@");

  @Override
  public String read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    return OBJECT_PLACEHOLDER.matcher(in.nextString()).replaceAll("%$1s");
  }

  @Override
  public void write(JsonWriter out, String value) throws IOException {
    out.value(value);
  }
}
