/*
 * Declares a lighter Street View fragment with no inflate hook, no view-creation hook and no
 * readiness query. Its view is fetched through getView instead.
 */
package app.maps.delegates;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.content.ContextWrapper;

public interface StreetViewFragmentLiteDelegate extends IInterface {
    void onPause() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onCreate(Bundle savedInstanceState) throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    StreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException;

    /**
     * Returns the fragment's view as a wrapper instead of building it from an inflater and
     * container.
     */
    ContextWrapper getView() throws RemoteException;

    void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;
}
