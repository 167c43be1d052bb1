/*
 * Converts UserTrackingRequest.Action to and from a JSON string. Writing uses the lowercased
 * toString; reading passes the string to Action.byStringName. JSON null maps to null in both
 * directions.
 */
package com.ixlenex.android.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlenex.android.ajax.request.UserTrackingRequest;

import java.io.IOException;

public class ActionTypeAdapter extends TypeAdapter<UserTrackingRequest.Action> {

  @Override
  public UserTrackingRequest.Action read(JsonReader in) throws IOException {
    // The null token must be consumed, otherwise the reader would stay positioned on it.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // Whatever byStringName returns for an unrecognised name is passed through unchanged.
    return UserTrackingRequest.Action.byStringName(in.nextString());
  }

  @Override
  public void write(JsonWriter out, UserTrackingRequest.Action value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      out.value(value.toString().toLowerCase());
    }
  }
}
