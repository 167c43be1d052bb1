/*
 * Adds registration data to the inherited authentication details, with Gson filling each field
 * from its named JSON key and Lombok generating accessors.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.Gender;

import org.joda.time.LocalDate;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash code also compare the inherited authentication fields, not just the ones here.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Registration extends AuthenticationDetails
{
    @SerializedName("first_name") private String firstName;
    @SerializedName("last_name") private String lastName;
    @SerializedName("mobile_number") private String mobileNumber;
    private Gender gender;
    /**
     * Boxed Doubles stay null when the key is absent, rather than reading as zero.
     */
    @SerializedName("registration_latitude") private Double latitude;
    @SerializedName("registration_longitude") private Double longitude;
    private LocalDate birthday;
    @SerializedName("gf_unregistered_user_id") private String unregisteredUserId;
    @SerializedName("twitter_oauth_verifier") private String twitterOauthVerifier;
}
