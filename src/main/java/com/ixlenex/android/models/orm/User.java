/*
 * Maps a user both to the ORMLite table "user" and to the JSON field names Gson reads and writes,
 * and builds a display name from the name parts. Lombok @Data supplies the accessors, equals,
 * hashCode and toString. Secondary numbers and emails appear twice: as plain JSON lists with no
 * column, and as eager foreign collections loaded from their own tables; nothing here copies one
 * pair into the other.
 */
package com.ixlenex.android.models.orm;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.Email;
import com.ixlenex.android.models.Gender;
import com.ixlenex.android.models.MobileNumber;
import com.ixlenex.android.util.core.Joiner;
import com.ixlenex.android.util.core.Strings;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import lombok.Data;

import org.joda.time.LocalDate;

@DatabaseTable(tableName = "user")
@Data
public class User {
    /**
     * Primary key of the table, so it must be set before the row is created or updated.
     */
    @DatabaseField(id = true)
    private String id;
    @SerializedName("email")
    @DatabaseField(columnName = "email")
    private String email;
    @SerializedName("mobile_number")
    @DatabaseField(columnName = "mobile_number")
    private String mobileNumber;
    @SerializedName("first_name")
    @DatabaseField(columnName = "first_name")
    private String firstName;
    @SerializedName("last_name")
    @DatabaseField(columnName = "last_name")
    private String lastName;
    @SerializedName("gender")
    @DatabaseField(columnName = "gender")
    private Gender gender;
    @SerializedName("birthday")
    @DatabaseField(columnName = "birthday")
    private LocalDate birthday;
    @SerializedName("is_validated_email")
    @DatabaseField(columnName = "is_validated_email")
    private boolean emailValidated;
    @SerializedName("is_validated_mobile_number")
    @DatabaseField(columnName = "is_validated_mobile_number")
    private boolean mobileNumberValidated;
    @SerializedName("secondary_mobile_numbers")
    private List<MobileNumber> mobileNumbers;
    @SerializedName("secondary_emails")
    private List<Email> emails;
    @SerializedName("facebook_id")
    @DatabaseField(columnName = "facebook_id")
    private String facebookId;
    @SerializedName("google_id")
    @DatabaseField(columnName = "google_id")
    private String googleId;
    @SerializedName("twitter_id")
    @DatabaseField(columnName = "twitter_id")
    private String twitterId;
    @DatabaseField
    private boolean me;
    /**
     * Eager, so the rows are read together with the user rather than on first access.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<MobileNumber> secondaryMobileNumbers;
    @ForeignCollectionField(eager = true)
    private ForeignCollection<Email> secondaryEmails;

    /**
     * Falls back from the full name to whichever part is non-empty, e.g. first "Ann" with last ""
     * gives "Ann", and both empty gives "No Name".
     */
    public String getName() {
        if (Strings.isNullOrEmpty(firstName) && Strings.isNullOrEmpty(lastName)) {
            return "No Name";
        }

        if (Strings.isNullOrEmpty(firstName)) {
            return lastName;
        }

        if (Strings.isNullOrEmpty(lastName)) {
            return firstName;
        }

        return Joiner.on(' ').join(firstName, lastName);
    }
}
