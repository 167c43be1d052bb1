/*
 * Email address with a validation flag; email maps to the JSON key "email" by its field name.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SecondaryEmail {
  private String email;

  @SerializedName("is_validated_email")
  private boolean validated;
}
