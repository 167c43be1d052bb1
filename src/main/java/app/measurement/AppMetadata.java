/*
 * Immutable parcelable record of 26 app, install, session and settings values. writeToParcel emits
 * each field tagged with its @Field id. The @Constructor, whose parameters carry matching @Param
 * ids, lets the creator named in @Options rebuild an instance from those tags. A field's id
 * therefore has to agree across its annotation, its write call and its constructor parameter. The
 * other constructor is for building instances in code: it requires an app id, turns an empty gmp
 * app id into null and fixes two fields itself.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

import app.parcel.AbstractSafeParcelable;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableFields.Constructor;
import app.parcel.ParcelableFields.Field;
import app.parcel.ParcelableFields.Options;
import app.parcel.ParcelableFields.Param;
import app.parcel.ParcelableFields.Versions;
import app.signin.internal.Preconditions;

@Options(creator = "AppMetadataCreator")
@Versions({1, 17, 20})
public final class AppMetadata extends AbstractSafeParcelable {
    // Reads instances back from a parcel; it is the same creator class that @Options names.
    public static final Parcelable.Creator<AppMetadata> CREATOR = new AppMetadataCreator();
    @Field(id = 5)
    @Nullable
    public final String appVersion;
    @Field(id = 14)
    public final long sessionStartTime;
    // The declared default for id 11 is Integer.MIN_VALUE widened to long (-2147483648), not
    // Long.MIN_VALUE.
    @Field(defaultValueUnchecked = "Integer.MIN_VALUE", id = 11)
    public final long firstOpenTime;
    @Field(id = 28, defaultValue = "false")
    public final boolean ppsEnabled;
    @Field(id = 13)
    @Deprecated
    public final long deprecatedDefault;
    @Field(id = 25, defaultValue = "")
    public final String locale;
    @Field(id = 23)
    @Nullable
    public final List eventPolicies;
    @Field(id = 27)
    @Nullable
    public final String consentSettings;
    @Field(id = 2)
    @Nullable
    public final String appId;
    // Declared default true, as for usageEnabled; ppsEnabled defaults to false, and locale and
    // country default to an empty string.
    @Field(id = 16, defaultValue = "true")
    public final boolean adsEnabled;
    @Field(id = 10)
    public final boolean analyticsEnabled;
    @Field(id = 26, defaultValue = "")
    public final String country;
    @Field(id = 3)
    @Nullable
    public final String gmpAppId;
    @Field(id = 19)
    @Nullable
    public final String remoteConfigVersion;
    @Field(id = 15)
    public final int sequenceNumber;
    @Field(id = 21)
    @Nullable
    public final Boolean analyticsOptIn;
    @Field(id = 12)
    @Nullable
    public final String adIdValue;
    @Field(id = 18)
    public final boolean sdkEnabled;
    @Field(id = 6)
    public final long timeZoneOffset;
    @Field(id = 9, defaultValue = "true")
    public final boolean usageEnabled;
    @Field(id = 4)
    @Nullable
    public final String appInstanceId;
    @Field(id = 29)
    public final long sessionCount;
    @Field(id = 22)
    public final long lastOpenTime;
    @Field(id = 8)
    @Nullable
    public final String installerPackage;
    @Field(id = 24)
    @Nullable
    public final String firebaseUserId;
    @Field(id = 7)
    public final long installTime;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // finishWrite needs the position that beginWrite returns, so every field write must sit
        // between the two calls. Fields go out in ascending id order, and ids 17 and 20 are never
        // written.
        int beginWrite = ParcelWriter.beginWrite(parcel);
        ParcelWriter.writeString(parcel, 2, this.appId, false);
        ParcelWriter.writeString(parcel, 3, this.gmpAppId, false);
        ParcelWriter.writeString(parcel, 4, this.appInstanceId, false);
        ParcelWriter.writeString(parcel, 5, this.appVersion, false);
        ParcelWriter.writeLong(parcel, 6, this.timeZoneOffset);
        ParcelWriter.writeLong(parcel, 7, this.installTime);
        ParcelWriter.writeString(parcel, 8, this.installerPackage, false);
        ParcelWriter.writeBoolean(parcel, 9, this.usageEnabled);
        ParcelWriter.writeBoolean(parcel, 10, this.analyticsEnabled);
        ParcelWriter.writeLong(parcel, 11, this.firstOpenTime);
        ParcelWriter.writeString(parcel, 12, this.adIdValue, false);
        ParcelWriter.writeLong(parcel, 13, this.deprecatedDefault);
        ParcelWriter.writeLong(parcel, 14, this.sessionStartTime);
        ParcelWriter.writeInt(parcel, 15, this.sequenceNumber);
        ParcelWriter.writeBoolean(parcel, 16, this.adsEnabled);
        ParcelWriter.writeBoolean(parcel, 18, this.sdkEnabled);
        ParcelWriter.writeString(parcel, 19, this.remoteConfigVersion, false);
        // analyticsOptIn is a nullable Boolean, so it goes through the object writer rather than
        // writeBoolean.
        ParcelWriter.writeBooleanObject(parcel, 21, this.analyticsOptIn, false);
        ParcelWriter.writeLong(parcel, 22, this.lastOpenTime);
        ParcelWriter.writeStringList(parcel, 23, this.eventPolicies, false);
        ParcelWriter.writeString(parcel, 24, this.firebaseUserId, false);
        ParcelWriter.writeString(parcel, 25, this.locale, false);
        ParcelWriter.writeString(parcel, 26, this.country, false);
        ParcelWriter.writeString(parcel, 27, this.consentSettings, false);
        ParcelWriter.writeBoolean(parcel, 28, this.ppsEnabled);
        ParcelWriter.writeLong(parcel, 29, this.sessionCount);
        ParcelWriter.finishWrite(parcel, beginWrite);
    }

    // The parameter order differs from the id order: firstOpenTime comes fourth (j), ahead of
    // appVersion. Objects built here always hold deprecatedDefault 0 and a null firebaseUserId,
    // whatever j4 and str8 are.
    public AppMetadata(@Nullable String str, @Nullable String str2, @Nullable String str3, long j, @Nullable String str4, long j2, long j3, @Nullable String str5, boolean z, boolean z2, @Nullable String str6, long j4, long j5, int i, boolean z3, boolean z4, @Nullable String str7, @Nullable Boolean bool, long j6, @Nullable List list, @Nullable String str8, String str9, String str10, @Nullable String str11, boolean z5, long j7) {
        // appId is the only value checked here, and a null fails before any field is assigned.
        Preconditions.checkNotNull(str);
        this.appId = str;
        // TextUtils.isEmpty is true for both null and zero length, so either one is stored as null
        // and readers need only a null check.
        this.gmpAppId = true == TextUtils.isEmpty(str2) ? null : str2;
        this.appInstanceId = str3;
        this.firstOpenTime = j;
        this.appVersion = str4;
        this.timeZoneOffset = j2;
        this.installTime = j3;
        this.installerPackage = str5;
        this.usageEnabled = z;
        this.analyticsEnabled = z2;
        this.adIdValue = str6;
        this.deprecatedDefault = 0;
        this.sessionStartTime = j5;
        this.sequenceNumber = i;
        this.adsEnabled = z3;
        this.sdkEnabled = z4;
        this.remoteConfigVersion = str7;
        this.analyticsOptIn = bool;
        this.lastOpenTime = j6;
        this.eventPolicies = list;
        this.firebaseUserId = null;
        this.locale = str9;
        this.country = str10;
        this.consentSettings = str11;
        this.ppsEnabled = z5;
        this.sessionCount = j7;
    }

    // This is the constructor that the parcel ids map onto. Every value is stored as given, with
    // no null check and no empty-string handling, so an object rebuilt this way can hold a null
    // appId or an empty gmpAppId.
    @Constructor
    public AppMetadata(@Nullable @Param(id = 2) String str, @Nullable @Param(id = 3) String str2, @Nullable @Param(id = 4) String str3, @Nullable @Param(id = 5) String str4, @Param(id = 6) long j, @Param(id = 7) long j2, @Nullable @Param(id = 8) String str5, @Param(id = 9) boolean z, @Param(id = 10) boolean z2, @Param(id = 11) long j3, @Nullable @Param(id = 12) String str6, @Param(id = 13) long j4, @Param(id = 14) long j5, @Param(id = 15) int i, @Param(id = 16) boolean z3, @Param(id = 18) boolean z4, @Nullable @Param(id = 19) String str7, @Nullable @Param(id = 21) Boolean bool, @Param(id = 22) long j6, @Nullable @Param(id = 23) List list, @Nullable @Param(id = 24) String str8, @Param(id = 25) String str9, @Param(id = 26) String str10, @Param(id = 27) String str11, @Param(id = 28) boolean z5, @Param(id = 29) long j7) {
        this.appId = str;
        this.gmpAppId = str2;
        this.appInstanceId = str3;
        this.appVersion = str4;
        this.timeZoneOffset = j;
        this.installTime = j2;
        this.installerPackage = str5;
        this.usageEnabled = z;
        this.analyticsEnabled = z2;
        this.firstOpenTime = j3;
        this.adIdValue = str6;
        this.deprecatedDefault = j4;
        this.sessionStartTime = j5;
        this.sequenceNumber = i;
        this.adsEnabled = z3;
        this.sdkEnabled = z4;
        this.remoteConfigVersion = str7;
        this.analyticsOptIn = bool;
        this.lastOpenTime = j6;
        this.eventPolicies = list;
        this.firebaseUserId = str8;
        this.locale = str9;
        this.country = str10;
        this.consentSettings = str11;
        this.ppsEnabled = z5;
        this.sessionCount = j7;
    }
}
