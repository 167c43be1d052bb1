/*
 * Carries a Facebook user profile deserialized from JSON by Gson; Lombok @Data supplies its
 * getters, setters, equals, hashCode and toString.
 */
package com.ixlenex.android.models.authentication;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.Gender;

import org.joda.time.LocalDate;

import lombok.Data;

@Data
public class FacebookProfile {
    private String id;
    /**
     * The snake_case first_name and last_name keys map onto firstname and lastname.
     */
    @SerializedName("first_name")
    private String firstname;
    @SerializedName("last_name")
    private String lastname;
    private String name;
    private LocalDate birthday;
    private String email;
    private Gender gender;
}
