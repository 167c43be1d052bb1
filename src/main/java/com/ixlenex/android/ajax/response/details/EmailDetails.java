/*
 * Gson fills these fields from a JSON response, and Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.Email;

import java.util.List;

import lombok.Data;

@Data
public class EmailDetails {

    private String email;

    /**
     * Read from "is_validated_email"; it is false when that key is absent.
     */
    @SerializedName("is_validated_email")
    private boolean validated;

    @SerializedName("secondary_emails")
    private List<Email> secondaryEmails;
}
