/*
 * Settings-check request that bundles LocationRequest entries with the alwaysShow and needBle
 * flags and travels as a SafeParcelable. Builder gathers the non-null requests and the two flags,
 * and build passes them to the constructor. writeToParcel then writes the list under id 1 and the
 * flags under ids 2 and 3.
 */
package location.services;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SafeParcelable.Class(creator = "LocationSettingsRequestCreator")
@SafeParcelable.Reserved({4, 5, 1000})
public final class LocationSettingsRequest extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<LocationSettingsRequest> CREATOR =
            new LocationSettingsRequestCreator();

    // Raw List holding LocationRequest entries; the builder only ever adds non-null ones.
    @SafeParcelable.Field(getter = "getLocationRequests", id = 1)
    public final List locationRequests;

    @SafeParcelable.Field(defaultValue = "false", getter = "alwaysShow", id = 2)
    public final boolean alwaysShow;

    @SafeParcelable.Field(getter = "needBle", id = 3)
    public final boolean needBle;

    public static final class Builder {
        public final ArrayList locationRequests = new ArrayList<>();
        public boolean alwaysShow = false;
        public boolean needBle = false;

        @NonNull
        public Builder addAllLocationRequests(@NonNull Collection<LocationRequest> entries) {
            for (LocationRequest locationRequest : entries) {
                if (locationRequest != null) {
                    locationRequests.add(locationRequest);
                }
            }
            return this;
        }

        @NonNull
        public Builder addLocationRequest(@NonNull LocationRequest request) {
            if (request != null) {
                locationRequests.add(request);
            }
            return this;
        }

        @NonNull
        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(locationRequests, alwaysShow, needBle);
        }

        @NonNull
        public Builder setAlwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        @NonNull
        public Builder setNeedBle(boolean needBle) {
            this.needBle = needBle;
            return this;
        }
    }

    @SafeParcelable.Constructor
    public LocationSettingsRequest(
            @SafeParcelable.Param(id = 1) List locationRequests,
            @SafeParcelable.Param(id = 2) boolean alwaysShow,
            @SafeParcelable.Param(id = 3) boolean needBle) {
        this.locationRequests = locationRequests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The list is written through a read-only view. Because the last flag is false, a null
        // list is left out of the parcel.
        SafeParcelWriter.writeTypedList(
                parcel, 1, Collections.unmodifiableList(this.locationRequests), false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.alwaysShow);
        SafeParcelWriter.writeBoolean(parcel, 3, this.needBle);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
