/*
 * Keeps the signed-in user's profile as one object cached under a fixed key in ObjectStoreService,
 * with Gson field names for its JSON form. load reads it back, or builds a placeholder flagged
 * empty, and attaches the Context that save and replaceWith later write through. getAllEmails and
 * getAllMobileNumbers merge each primary value with its secondary list into one list without
 * repeats. The other getters derive display values such as a name, a non-null balance and
 * social-login flags.
 */
package com.ixlenex.android.models.authentication;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.Email;
import com.ixlenex.android.models.Gender;
import com.ixlenex.android.models.MobileNumber;
import com.ixlenex.android.services.ObjectStoreService;
import com.ixlenex.android.util.PropertyUtils;
import com.ixlenex.android.util.core.Joiner;
import com.ixlenex.android.util.core.Strings;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * User profile, stored as a single cached object.
 */
@Data
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class Profile implements Serializable {

  /**
   * load, save and delete all use this key against the same store, so changing it leaves any
   * profile already written unreachable.
   */
  private static final String CACHE_KEY = "profile.obj";

  @SerializedName("email") private String email;
  @SerializedName("mobile_number") private String mobileNumber;
  @SerializedName("first_name") private String firstName;
  @SerializedName("last_name") private String lastName;
  @SerializedName("gender") private Gender gender;
  @SerializedName("birthday") private LocalDate birthday;
  @SerializedName("is_validated_email") private boolean emailValidated;
  @SerializedName("is_validated_mobile_number") private boolean mobileNumberValidated;
  @SerializedName("secondary_mobile_numbers") private List<MobileNumber> secondaryMobileNumbers;
  @SerializedName("secondary_emails") private List<Email> secondaryEmails;
  @SerializedName("facebook_id") private String facebookId;
  @SerializedName("google_id") private String googleId;
  @SerializedName("twitter_id") private String twitterId;
  @SerializedName("created_when") private DateTime createdWhen;
  @SerializedName("last_updated") private DateTime lastUpdated;
  @SerializedName("last_login_when") private DateTime lastLoginWhen;

  private String profilePicLink;

  // Metadata
  @Expose(deserialize = false, serialize = false) private BigDecimal balance;
  @Expose(deserialize = false, serialize = false) private long points;

  /**
   * Set by load when nothing is stored, so callers can tell the placeholder from a real profile.
   */
  @Expose(deserialize = false, serialize = false) private boolean empty;

  /**
   * Context used to save the profile; not serialized.
   */
  @Expose(deserialize = false, serialize = false)
  private transient Context mContext;

  /**
   * Load a profile class from storage.
   *
   * @return the stored profile, or an empty profile if none is stored.
   */
  public static Profile load(Context context) {
    Profile profile =
        ObjectStoreService.getInstance(context)
            .load(CACHE_KEY, ObjectStoreService.StoreType.Read.STORE, Profile.class);
    // A missing profile still yields a usable object flagged empty, so load never returns null.
    if (profile == null) {
      profile = new Profile();
      profile.setEmpty(true);
    }
    // mContext is transient, so it is not kept with the stored object; it is set on every load
    // because save writes through it.
    profile.mContext = context;
    return profile;
  }

  /** @return a consistent list of all the possible email addresses of the profile. */
  public List<Email> getAllEmails() {
    // The primary email goes first, rebuilt from the email and emailValidated fields and marked
    // primary; a null or empty primary is left out.
    final List<Email> emails = new ArrayList<>();
    if (!Strings.isNullOrEmpty(getEmail())) {
      Email email = new Email();
      email.setEmail(getEmail());
      email.setPrimary(true);
      email.setValidated(isEmailValidated());
      emails.add(email);
    }

    if (getSecondaryEmails() != null) {
      for (Email email : getSecondaryEmails()) {
        // A secondary is skipped when contains, through Email.equals, matches an entry already
        // added; a null secondary list adds nothing.
        if (!emails.contains(email)) {
          emails.add(email);
        }
      }
    }
    return emails;
  }

  /** @return a consistent list of all the possible mobile numbers of the profile. */
  public List<MobileNumber> getAllMobileNumbers() {
    final List<MobileNumber> mobileNumbers = new ArrayList<>();
    if (!Strings.isNullOrEmpty(getMobileNumber())) {
      MobileNumber mobileNumber = new MobileNumber();
      mobileNumber.setMobileNumber(getMobileNumber());
      mobileNumber.setValidated(isMobileNumberValidated());
      mobileNumber.setPrimary(true);
      mobileNumbers.add(mobileNumber);
    }

    if (getSecondaryMobileNumbers() != null) {
      // Holds the numbers already listed, at most the primary one, for the duplicate check below.
      final List<String> numbers = new ArrayList<>();
      for (MobileNumber mobileNumber : mobileNumbers) {
        numbers.add(mobileNumber.getMobileNumber());
      }
      for (MobileNumber mobileNumber : getSecondaryMobileNumbers()) {
        // Drops secondary numbers equal to the primary or to an earlier entry, as getAllEmails
        // does. MobileNumber equality also compares the validated and primary flags, so the
        // numbers alone are compared here.
        if (!numbers.contains(mobileNumber.getMobileNumber())) {
          numbers.add(mobileNumber.getMobileNumber());
          mobileNumbers.add(mobileNumber);
        }
      }
    }
    return mobileNumbers;
  }

  /** @return current balance of this account, zero when unset. */
  public BigDecimal getBalance() {
    // A profile that never got a balance, such as an empty placeholder, reports zero rather than
    // null.
    return this.balance == null ? BigDecimal.ZERO : this.balance;
  }

  public String getName() {
    // Falls back in order: both names blank gives "No Name", one blank gives the other, e.g. first
    // "Ana" with a null last name gives "Ana", and both set gives "Ana Lee", joined by one space.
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

  public void replaceWith(Profile profile) {
    // Copies the given profile's properties onto this instance, then persists it, so this instance
    // needs the Context set by load.
    PropertyUtils.copyProperties(this, profile);
    save();
  }

  public static boolean delete(Context context) {
    // Removes the cached profile; the result is whatever the store's delete reports.
    return ObjectStoreService.getInstance(context)
        .delete(CACHE_KEY, ObjectStoreService.StoreType.Read.STORE);
  }

  /**
   * Each connected check is true only when the matching social id is neither null nor empty.
   */
  public boolean isConnectedToFacebook() {
    return !Strings.isNullOrEmpty(facebookId);
  }

  public boolean isConnectedToGoogle() {
    return !Strings.isNullOrEmpty(googleId);
  }

  public boolean isConnectedToTwitter() {
    return !Strings.isNullOrEmpty(twitterId);
  }

  public void save() {
    // Writes the whole object under the shared key; mContext must have been set by load first.
    ObjectStoreService.getInstance(mContext)
        .write(CACHE_KEY, this, ObjectStoreService.StoreType.Write.STORE);
  }
}
