/*
 * Holds one email address with validated and primary flags. Equality and hashing use only the
 * address, so the same address with different flags counts as equal.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(of = "email")
public class Email implements Serializable {

    @SerializedName("email")
    private String email;

    @SerializedName("is_validated_email")
    private boolean validated;

    private boolean primary;
}
