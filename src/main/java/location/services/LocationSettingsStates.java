/*
 * Snapshot of which location providers (GPS, network location and BLE) are present and which are
 * usable, stored as six booleans in a SafeParcelable. Instances come from the constructor, from
 * the parcel creator, or from fromIntent, which reads a serialized copy out of an Intent extra.
 * The getters return the stored flags, and two of them combine the GPS and network flags.
 */
package location.services;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

@SafeParcelable.Class(creator = "LocationSettingsStatesCreator")
@SafeParcelable.Reserved(1000)
public final class LocationSettingsStates extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<LocationSettingsStates> CREATOR =
            new LocationSettingsStatesCreator();

    /**
     * Deserializes the extra stored under the fixed key using CREATOR. As the annotation marks, it
     * may return null when the Intent does not carry that extra.
     */
    @Nullable
    public static LocationSettingsStates fromIntent(@NonNull Intent intent) {
        return SafeParcelableSerializer.deserializeFromIntentExtra(
                intent, "com.google.android.gms.location.LOCATION_SETTINGS_STATES", CREATOR);
    }

    /**
     * Usable flags (ids 1 to 3) and present flags (ids 4 to 6) are set independently, so a present
     * provider is not implied to be usable.
     */
    @SafeParcelable.Field(getter = "isGpsUsable", id = 1)
    public final boolean gpsUsable;

    @SafeParcelable.Field(getter = "isNetworkLocationUsable", id = 2)
    public final boolean networkLocationUsable;

    @SafeParcelable.Field(getter = "isBleUsable", id = 3)
    public final boolean bleUsable;

    @SafeParcelable.Field(getter = "isGpsPresent", id = 4)
    public final boolean gpsPresent;

    @SafeParcelable.Field(getter = "isNetworkLocationPresent", id = 5)
    public final boolean networkLocationPresent;

    @SafeParcelable.Field(getter = "isBlePresent", id = 6)
    public final boolean blePresent;

    @SafeParcelable.Constructor
    public LocationSettingsStates(
            @SafeParcelable.Param(id = 1) boolean gpsUsable,
            @SafeParcelable.Param(id = 2) boolean networkLocationUsable,
            @SafeParcelable.Param(id = 3) boolean bleUsable,
            @SafeParcelable.Param(id = 4) boolean gpsPresent,
            @SafeParcelable.Param(id = 5) boolean networkLocationPresent,
            @SafeParcelable.Param(id = 6) boolean blePresent) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
        this.bleUsable = bleUsable;
        this.gpsPresent = gpsPresent;
        this.networkLocationPresent = networkLocationPresent;
        this.blePresent = blePresent;
    }

    public boolean isBlePresent() {
        return this.blePresent;
    }

    public boolean isBleUsable() {
        return this.bleUsable;
    }

    public boolean isGpsPresent() {
        return this.gpsPresent;
    }

    public boolean isGpsUsable() {
        return this.gpsUsable;
    }

    /**
     * True when GPS or network location is present; BLE is not counted. For example, gpsPresent
     * false, networkLocationPresent false and blePresent true gives false.
     */
    public boolean isLocationPresent() {
        return this.gpsPresent || this.networkLocationPresent;
    }

    /**
     * Applies the same OR rule to the usable flags: gpsUsable false with networkLocationUsable
     * true gives true.
     */
    public boolean isLocationUsable() {
        return this.gpsUsable || this.networkLocationUsable;
    }

    public boolean isNetworkLocationPresent() {
        return this.networkLocationPresent;
    }

    public boolean isNetworkLocationUsable() {
        return this.networkLocationUsable;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Each write id matches the @SafeParcelable.Param id of the same constructor parameter.
        // Changing an id here would break that match when the object is read back.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.gpsUsable);
        SafeParcelWriter.writeBoolean(parcel, 2, this.networkLocationUsable);
        SafeParcelWriter.writeBoolean(parcel, 3, this.bleUsable);
        SafeParcelWriter.writeBoolean(parcel, 4, this.gpsPresent);
        SafeParcelWriter.writeBoolean(parcel, 5, this.networkLocationPresent);
        SafeParcelWriter.writeBoolean(parcel, 6, this.blePresent);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
