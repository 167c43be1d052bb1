/*
 * Stand-in for the Play-services Places entry point (the legacy GEO_DATA_API), which the app
 * names app.resources.w_2 and this package's PlacesClient names Places: written from
 * MainActivity, which adds Places.API to its GoogleApiClient. The service is not reachable here,
 * so the client never connects and MainActivity gets onConnectionFailed.
 */
package app.resources;

import com.google.android.gms.common.api.Api;

import app.api.UnavailableServiceClient;

public final class Places {

    public static final Api<Api.ApiOptions.NoOptions> API = UnavailableServiceClient.api("Places.GEO_DATA_API");

    private Places() {
    }
}
