/*
 * Declares the control surface of one map. It adds markers, shapes and overlays from options
 * objects, moves or animates the camera, reads camera, zoom and location state, toggles layers and
 * UI, and registers listeners. It also declares lifecycle methods such as onCreate and onResume.
 * Camera changes take two steps: a CameraUpdateFactoryDelegate method builds an IObjectWrapper,
 * and moveCamera or an animateCamera variant applies it. Listener types shown in this package,
 * such as OnMapReadyCallback and OnMarkerClickListener, extend IInterface, so events come back
 * through Binder stubs. Every method declares RemoteException because an implementation may live
 * in another process.
 */
package app.maps.delegates;

import android.location.Location;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import mapsinternal.CircleDelegate;
import mapsinternal.GroundOverlayDelegate;
import mapsinternal.IndoorBuildingDelegate;
import mapsinternal.MarkerDelegate;
import mapsinternal.PolygonDelegate;
import mapsinternal.PolylineDelegate;
import mapsinternal.TileOverlayDelegate;
import maps.overlay.CircleOptions;
import maps.overlay.GroundOverlayOptions;
import maps.overlay.MapStyleOptions;
import maps.overlay.MarkerOptions;
import maps.overlay.PolygonOptions;
import maps.overlay.PolylineOptions;
import maps.overlay.TileOverlayOptions;

public abstract interface GoogleMapDelegate
  extends IInterface
{
  /**
   * Each add method takes an options object describing the new item and returns a delegate for the
   * item it created.
   */
  public abstract CircleDelegate addCircle(CircleOptions circleOptions)
    throws RemoteException;
  
  public abstract GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions groundOverlayOptions)
    throws RemoteException;
  
  public abstract MarkerDelegate addMarker(MarkerOptions markerOptions)
    throws RemoteException;
  
  public abstract PolygonDelegate addPolygon(PolygonOptions polygonOptions)
    throws RemoteException;
  
  public abstract PolylineDelegate addPolyline(PolylineOptions polylineOptions)
    throws RemoteException;
  
  public abstract TileOverlayDelegate addTileOverlay(TileOverlayOptions tileOverlayOptions)
    throws RemoteException;
  
  /**
   * The argument is the IObjectWrapper returned by a CameraUpdateFactoryDelegate method.
   */
  public abstract void animateCamera(IObjectWrapper cameraUpdate)
    throws RemoteException;
  
  /**
   * Behaves like animateCamera but also takes a CancelableCallback; the WithDuration form below
   * additionally fixes the length in milliseconds.
   */
  public abstract void animateCameraWithCallback(IObjectWrapper cameraUpdate, CancelableCallback callback)
    throws RemoteException;
  
  public abstract void animateCameraWithDuration(IObjectWrapper cameraUpdate, int durationMs, CancelableCallback callback)
    throws RemoteException;
  
  public abstract void clear()
    throws RemoteException;
  
  public abstract CameraPosition getCameraPosition()
    throws RemoteException;
  
  /**
   * The max and min zoom getters return floats, the same type used by setMaxZoomPreference,
   * setMinZoomPreference and the zoom factories.
   */
  public abstract float getMaxZoomLevel()
    throws RemoteException;
  
  public abstract float getMinZoomLevel()
    throws RemoteException;
  
  public abstract Location getMyLocation()
    throws RemoteException;
  
  /**
   * The map type is an int that is read here and written through setMapType.
   */
  public abstract int getMapType()
    throws RemoteException;
  
  public abstract ProjectionDelegate getProjection()
    throws RemoteException;
  
  public abstract UiSettingsDelegate getUiSettings()
    throws RemoteException;
  
  public abstract IndoorBuildingDelegate getFocusedBuilding()
    throws RemoteException;
  
  public abstract boolean isBuildingsEnabled()
    throws RemoteException;
  
  public abstract boolean isCompassEnabled()
    throws RemoteException;
  
  public abstract boolean isIndoorEnabled()
    throws RemoteException;
  
  public abstract boolean isMyLocationEnabled()
    throws RemoteException;
  
  public abstract boolean isTrafficEnabled()
    throws RemoteException;
  
  /**
   * Takes the same kind of wrapper as animateCamera, with no duration or callback.
   */
  public abstract void moveCamera(IObjectWrapper cameraUpdate)
    throws RemoteException;
  
  /**
   * Clears the preferences set by setMinZoomPreference and setMaxZoomPreference.
   */
  public abstract void resetMinMaxZoomPreference()
    throws RemoteException;
  
  public abstract void setBuildingsEnabled(boolean enabled)
    throws RemoteException;
  
  public abstract void setIndoorEnabled(boolean enabled)
    throws RemoteException;
  
  public abstract void setInfoWindowAdapter(InfoWindowAdapter adapter)
    throws RemoteException;
  
  public abstract void setLatLngBoundsForCameraTarget(LatLngBounds bounds)
    throws RemoteException;
  
  /**
   * The source given here is driven through LocationSourceDelegate's activate and deactivate,
   * which its stub maps from transaction codes 1 and 2.
   */
  public abstract void setLocationSource(LocationSourceDelegate locationSource)
    throws RemoteException;
  
  /**
   * Unlike most setters here, setMapStyle returns a boolean to the caller.
   */
  public abstract boolean setMapStyle(MapStyleOptions mapStyleOptions)
    throws RemoteException;
  
  public abstract void setMapType(int mapType)
    throws RemoteException;
  
  public abstract void setMaxZoomPreference(float zoom)
    throws RemoteException;
  
  public abstract void setMinZoomPreference(float zoom)
    throws RemoteException;
  
  public abstract void setMyLocationEnabled(boolean enabled)
    throws RemoteException;
  
  /**
   * Camera listeners such as OnCameraMoveListener and OnCameraIdleListener are served by stubs
   * that answer transaction code 1 by calling their single callback.
   */
  public abstract void setOnCameraChangeListener(OnCameraChangeListener listener)
    throws RemoteException;
  
  public abstract void setOnCameraIdleListener(OnCameraIdleListener listener)
    throws RemoteException;
  
  public abstract void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener)
    throws RemoteException;
  
  public abstract void setOnCameraMoveListener(OnCameraMoveListener listener)
    throws RemoteException;
  
  public abstract void setOnCameraMoveStartedListener(CameraMoveStartedListener listener)
    throws RemoteException;
  
  public abstract void setOnCircleClickListener(OnCircleClickListener listener)
    throws RemoteException;
  
  public abstract void setOnGroundOverlayClickListener(GroundOverlayClickListener listener)
    throws RemoteException;
  
  public abstract void setOnIndoorStateChangeListener(OnIndoorStateChangeListener listener)
    throws RemoteException;
  
  public abstract void setOnInfoWindowClickListener(OnInfoWindowClickListener listener)
    throws RemoteException;
  
  public abstract void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener)
    throws RemoteException;
  
  public abstract void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener)
    throws RemoteException;
  
  public abstract void setOnMapClickListener(OnMapClickListener listener)
    throws RemoteException;
  
  public abstract void setOnMapLoadedCallback(OnMapLoadedCallback callback)
    throws RemoteException;
  
  /**
   * Long-press events reach the listener through OnMapLongClickListenerStub, which reads the
   * LatLng from the parcel before calling it.
   */
  public abstract void setOnMapLongClickListener(OnMapLongClickListener listener)
    throws RemoteException;
  
  /**
   * OnMarkerClickListenerStub writes the listener's boolean result into the reply after the
   * no-exception marker.
   */
  public abstract void setOnMarkerClickListener(OnMarkerClickListener listener)
    throws RemoteException;
  
  public abstract void setOnMarkerDragListener(MarkerDragListener listener)
    throws RemoteException;
  
  public abstract void setOnMarkerInfoWindowAdapter(MarkerInfoWindowAdapter adapter)
    throws RemoteException;
  
  public abstract void setOnMarkerInfoWindowClickListener(SnapshotReadyCallback callback)
    throws RemoteException;
  
  public abstract void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener)
    throws RemoteException;
  
  public abstract void setOnMyLocationClickListener(MyLocationButtonClickListener listener)
    throws RemoteException;
  
  public abstract void setOnMyLocationChangeListener(OnMyLocationChangeListener listener)
    throws RemoteException;
  
  public abstract void setOnPoiClickListener(OnPoiClickListener listener)
    throws RemoteException;
  
  public abstract void setOnPolygonClickListener(OnPolygonClickListener listener)
    throws RemoteException;
  
  public abstract void setOnPolylineClickListener(OnPolylineClickListener listener)
    throws RemoteException;
  
  /**
   * The four paddings are passed as ints in left, top, right, bottom order.
   */
  public abstract void setPadding(int left, int top, int right, int bottom)
    throws RemoteException;
  
  /**
   * Like setMapStyle, this setter returns a boolean.
   */
  public abstract boolean setZoomControlsEnabled(boolean enabled)
    throws RemoteException;
  
  public abstract void stopAnimation()
    throws RemoteException;
  
  public abstract void setMapId(String mapId)
    throws RemoteException;
  
  public abstract void setTrafficEnabled(boolean enabled)
    throws RemoteException;
  
  /**
   * The lifecycle methods from here on share their names and Bundle parameters with those in
   * MapFragmentDelegate and MapViewDelegate.
   */
  public abstract void onCreate(Bundle savedInstanceState)
    throws RemoteException;
  
  /**
   * The callback receives the map through OnMapReadyCallbackStub, which uses a local
   * GoogleMapDelegate or wraps the binder in GoogleMapDelegateProxy, and passes null if no binder
   * arrived.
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
  
  public abstract void onDestroyView()
    throws RemoteException;
  
  public abstract void onRestoreInstanceState(Bundle savedInstanceState)
    throws RemoteException;
  
  public abstract void onStart()
    throws RemoteException;
  
  public abstract void onStop()
    throws RemoteException;
  
}
