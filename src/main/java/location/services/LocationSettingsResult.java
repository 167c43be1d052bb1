/*
 * Parcelable outcome of a location settings check, pairing a Status with optional
 * LocationSettingsStates. Implementing the Result interface exposes the status through getStatus.
 * writeToParcel stores the status under id 1 and the states under id 2.
 */
package location.services;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "LocationSettingsResultCreator")
@SafeParcelable.Reserved(1000)
public final class LocationSettingsResult extends AbstractSafeParcelable implements Result {
    @NonNull
    public static final Parcelable.Creator<LocationSettingsResult> CREATOR =
            new LocationSettingsResultCreator();

    @SafeParcelable.Field(getter = "getStatus", id = 1)
    public final Status status;

    /**
     * Null when no state details were supplied, in which case writeToParcel omits id 2.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getLocationSettingsStates", id = 2)
    public final LocationSettingsStates locationSettingsStates;

    @SafeParcelable.Constructor
    public LocationSettingsResult(
            @NonNull @SafeParcelable.Param(id = 1) Status status,
            @Nullable @SafeParcelable.Param(id = 2)
                    LocationSettingsStates locationSettingsStates) {
        this.status = status;
        this.locationSettingsStates = locationSettingsStates;
    }

    @NonNull
    @Override
    public Status getStatus() {
        return this.status;
    }

    @Nullable
    public LocationSettingsStates getLocationSettingsStates() {
        return this.locationSettingsStates;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Both values are nested as parcelables with the same flags i. A null value is skipped
        // rather than written as a null marker.
        SafeParcelWriter.writeParcelable(parcel, 1, this.status, i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.locationSettingsStates, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
