/*
 * Supplies AbstractCustomEnumTypeAdapter with the conversion between GyftResponse.Status and its
 * numeric code: getCode when writing and getStatusForCode when reading.
 */
package com.ixlenex.android.gson.adapter;

import com.ixlenex.android.ajax.response.GyftResponse;

/**
 * Maps GyftResponse.Status to and from its numeric code.
 */
public class GyftStatusEnumTypeAdapter extends AbstractCustomEnumTypeAdapter<GyftResponse.Status> {

  @Override
  public int getIntForEnum(GyftResponse.Status value) {
    return value.getCode();
  }

  @Override
  public GyftResponse.Status getEnumForInt(int code) {
    return GyftResponse.Status.getStatusForCode(code);
  }
}
