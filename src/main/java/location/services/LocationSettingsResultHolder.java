/*
 * Response wrapper around a LocationSettingsResult that exposes its settings states directly.
 */
package location.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Response;

public class LocationSettingsResultHolder extends Response<LocationSettingsResult> {
    public LocationSettingsResultHolder(@NonNull LocationSettingsResult locationSettingsResult) {
        super(locationSettingsResult);
    }

    @Nullable
    public LocationSettingsStates getLocationSettingsStates() {
        return this.getResult().locationSettingsStates;
    }
}
