/*
 * Declares the remote side of a map fragment: lifecycle calls, saving and restoring state through
 * Bundles, and two ways to reach the map. getMap returns it directly, and getMapAsync delivers it
 * later to an OnMapReadyCallback. getView hands back its result as a ContextWrapper.
 */
package app.maps.delegates;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ContextWrapper;

public abstract interface MapFragmentDelegate
  extends IInterface
{
  public abstract GoogleMapDelegate getMap()
    throws RemoteException;
  
  public abstract void onCreate(Bundle savedInstanceState)
    throws RemoteException;
  
  /**
   * The callback receives the map through OnMapReadyCallbackStub, which passes null when no map
   * binder arrives.
   */
  public abstract void getMapAsync(OnMapReadyCallback callback)
    throws RemoteException;
  
  public abstract void onResume()
    throws RemoteException;
  
  public abstract void onPause()
    throws RemoteException;
  
  public abstract void onDestroy()
    throws RemoteException;

  public abstract void onLowMemory()
    throws RemoteException;
  
  public abstract void onSaveInstanceState(Bundle outState)
    throws RemoteException;
  
  public abstract ContextWrapper getView()
    throws RemoteException;
  
  public abstract void onRestoreInstanceState(Bundle savedInstanceState)
    throws RemoteException;
  
  public abstract void onStart()
    throws RemoteException;
  
  public abstract void onStop()
    throws RemoteException;
  
  public abstract void onDetach()
    throws RemoteException;
  
}
