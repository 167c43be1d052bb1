/*
 * Deprecated asynchronous API with two calls on a ClientHandle. The first submits a PlaceReport
 * and yields only a Status. The second finds likelihoods for the current place, takes an optional
 * filter and needs fine location permission.
 */
package app.resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.PlaceReport;

import api.ClientHandle;
import api.PendingResult;

@Deprecated
public interface PlaceReportApi {

    PendingResult<Status> reportPlace(@NonNull ClientHandle clienthandle, @NonNull PlaceReport placereport);

    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    PendingResult<PlaceLikelihoodBuffer> findCurrentPlaceLikelihoods(@NonNull ClientHandle clienthandle, @Nullable PlaceFilter placefilter);
}
