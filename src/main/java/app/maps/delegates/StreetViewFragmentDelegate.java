/*
 * Declares a remotely hosted Street View fragment. It has hooks named after fragment lifecycle
 * callbacks, inflation with panorama options, and access to the panorama either directly or
 * through a ready callback. The inflater, container and views travel as object wrappers, not as
 * parcelled views.
 */
package app.maps.delegates;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.content.ContextWrapper;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

public interface StreetViewFragmentDelegate extends IInterface {
    void onPause() throws RemoteException;

    void onStop() throws RemoteException;

    void onInflate(ContextWrapper activity, StreetViewPanoramaOptions options, Bundle savedInstanceState) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onCreate(Bundle savedInstanceState) throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    /**
     * A readiness query sits beside the direct getter and the callback-based getter for the
     * panorama.
     */
    boolean isReady() throws RemoteException;

    StreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException;

    void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    /**
     * The inflater and container come in as wrappers, and the created view is returned as a
     * wrapper too.
     */
    ContextWrapper onCreateView(ContextWrapper inflater, ContextWrapper container, Bundle savedInstanceState) throws RemoteException;
}
