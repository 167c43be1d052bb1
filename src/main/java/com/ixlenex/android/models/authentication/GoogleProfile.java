/*
 * Carries a Google user profile deserialized from JSON by Gson, with Lombok @Data generating
 * accessors and equality.
 */
package com.ixlenex.android.models.authentication;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.Gender;

import org.joda.time.LocalDate;

import lombok.Data;

@Data
public class GoogleProfile {
    private String id;
    private LocalDate birthday;
    private String email;
    private Gender gender;
    /**
     * The given_name and family_name keys fill the same firstname and lastname fields as
     * FacebookProfile, so both expose matching accessors.
     */
    @SerializedName("given_name")
    private String firstname;
    @SerializedName("family_name")
    private String lastname;
    private String name;
}
