package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import wrapper.ContextWrapper;

/**
 * Each factory returns a ContextWrapper to pass to GoogleMapDelegate's moveCamera or
 * animateCamera.
 */
public abstract interface CameraUpdateFactoryDelegate
  extends IInterface
{
  public abstract ContextWrapper newCameraPosition(CameraPosition cameraPosition)
    throws RemoteException;
  
  public abstract ContextWrapper newLatLng(LatLng latLng)
    throws RemoteException;
  
  /**
   * Takes only bounds and padding; the next method also takes width and height.
   */
  public abstract ContextWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int padding)
    throws RemoteException;
  
  public abstract ContextWrapper newLatLngBoundsWithSizeAndPadding(LatLngBounds bounds, int width, int height, int padding)
    throws RemoteException;
  
  public abstract ContextWrapper newLatLngZoom(LatLng latLng, float zoom)
    throws RemoteException;
  
  /**
   * Both amounts are in pixels.
   */
  public abstract ContextWrapper scrollBy(float xPixel, float yPixel)
    throws RemoteException;
  
  public abstract ContextWrapper zoomBy(float amount)
    throws RemoteException;
  
  /**
   * Zooms by amount while keeping the pixel focusX, focusY fixed.
   */
  public abstract ContextWrapper zoomByWithFocus(float amount, int focusX, int focusY)
    throws RemoteException;
  
  public abstract ContextWrapper zoomIn()
    throws RemoteException;
  
  public abstract ContextWrapper zoomOut()
    throws RemoteException;
  
  public abstract ContextWrapper zoomTo(float zoom)
    throws RemoteException;
}
