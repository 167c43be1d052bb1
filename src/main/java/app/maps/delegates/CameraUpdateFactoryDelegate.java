/*
 * Declares factories that turn plain camera arguments into opaque IObjectWrapper updates. The
 * arguments can be a full camera position, a target point, bounds, pixel offsets or zoom amounts.
 * Every factory may throw RemoteException because the interface extends IInterface and can be
 * served across a Binder boundary.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Each factory returns an IObjectWrapper to pass to GoogleMapDelegate's moveCamera or
 * animateCamera.
 */
public abstract interface CameraUpdateFactoryDelegate
  extends IInterface
{
  public abstract IObjectWrapper newCameraPosition(CameraPosition cameraPosition)
    throws RemoteException;
  
  public abstract IObjectWrapper newLatLng(LatLng latLng)
    throws RemoteException;
  
  public abstract IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int padding)
    throws RemoteException;
  
  public abstract IObjectWrapper newLatLngBoundsWithSizeAndPadding(LatLngBounds bounds, int width, int height, int padding)
    throws RemoteException;
  
  public abstract IObjectWrapper newLatLngZoom(LatLng latLng, float zoom)
    throws RemoteException;
  
  /**
   * xPixel and yPixel give the shift along each screen axis as floats.
   */
  public abstract IObjectWrapper scrollBy(float xPixel, float yPixel)
    throws RemoteException;
  
  public abstract IObjectWrapper zoomBy(float amount)
    throws RemoteException;
  
  /**
   * Unlike scrollBy's float offsets, the focus point here is passed as two ints, while the zoom
   * amount stays a float.
   */
  public abstract IObjectWrapper zoomByWithFocus(float amount, int focusX, int focusY)
    throws RemoteException;
  
  public abstract IObjectWrapper zoomIn()
    throws RemoteException;
  
  public abstract IObjectWrapper zoomOut()
    throws RemoteException;
  
  /**
   * zoomTo takes a target zoom level, whereas zoomBy and zoomByWithFocus take an amount to change
   * it by.
   */
  public abstract IObjectWrapper zoomTo(float zoom)
    throws RemoteException;
}
