/*
 * Declares the remote side of a map view. It shares most lifecycle calls with MapFragmentDelegate
 * and adds initialize, onCreateView, onDestroyView and isReady. initialize receives a context,
 * GoogleMapOptions and saved state. isReady reports readiness as a boolean, and getMap or
 * getMapAsync give access to the GoogleMapDelegate.
 */
package app.maps.delegates;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import wrapper.ContextWrapper;

public abstract interface MapViewDelegate
  extends IInterface
{
  public abstract GoogleMapDelegate getMap()
    throws RemoteException;
  
  public abstract boolean isReady() throws RemoteException;

  public abstract void onCreate(Bundle savedInstanceState) throws RemoteException;

  /**
   * Both the inflater and the container cross the interface as ContextWrapper values, and the
   * created view comes back the same way.
   */
  public abstract ContextWrapper onCreateView(ContextWrapper inflater, ContextWrapper container, Bundle savedInstanceState) throws RemoteException;

  public abstract void onDestroy() throws RemoteException;

  public abstract void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

  public abstract void onLowMemory() throws RemoteException;

  public abstract void onDestroyView() throws RemoteException;

  public abstract void onPause() throws RemoteException;

  public abstract void onResume() throws RemoteException;

  public abstract void onSaveInstanceState(Bundle outState) throws RemoteException;
  
  public abstract void onDetach() throws RemoteException;

  public abstract void onRestoreInstanceState(Bundle savedInstanceState) throws RemoteException;

  public abstract void onStart() throws RemoteException;
  
  public abstract void onStop()
    throws RemoteException;

  public abstract void initialize(ContextWrapper context, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException;
}
