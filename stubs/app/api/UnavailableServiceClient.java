/*
 * Stand-in for the Play-services client of a remote service that this build cannot reach (the
 * legacy Places service behind app.resources.Places and the Wallet service behind
 * app.wallet.WalletApi), written from their callers. It is a real GmsClient, so a GoogleApiClient
 * can hold it, but every connect is answered with ConnectionResult.API_UNAVAILABLE: the
 * GoogleApiClient then reports onConnectionFailed and no request reaches a service.
 */
package app.api;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class UnavailableServiceClient extends GmsClient<IInterface> {

    private final String name;

    UnavailableServiceClient(Context context, Looper looper, ClientSettings settings,
                             GoogleApiClient.ConnectionCallbacks callbacks,
                             GoogleApiClient.OnConnectionFailedListener failedListener, String name) {
        super(context, looper, 0, settings, callbacks, failedListener);
        this.name = name;
    }

    /**
     * An Api under the given name whose clients are UnavailableServiceClients.
     */
    public static <O extends Api.ApiOptions> Api<O> api(final String name) {
        return new Api<>(name, new Api.AbstractClientBuilder<UnavailableServiceClient, O>() {
            @Override
            public UnavailableServiceClient buildClient(Context context, Looper looper, ClientSettings settings, O options,
                                                        GoogleApiClient.ConnectionCallbacks callbacks,
                                                        GoogleApiClient.OnConnectionFailedListener failedListener) {
                return new UnavailableServiceClient(context, looper, settings, callbacks, failedListener, name);
            }
        }, new Api.ClientKey<UnavailableServiceClient>());
    }

    @Override
    public void connect(ConnectionProgressReportCallbacks callbacks) {
        triggerNotAvailable(callbacks, ConnectionResult.API_UNAVAILABLE, null);
    }

    @Override
    protected String getServiceDescriptor() {
        return name;
    }

    @Override
    protected String getStartServiceAction() {
        return name;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return null;
    }
}
