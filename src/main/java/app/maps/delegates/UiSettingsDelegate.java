/*
 * Declares remote toggles for map UI controls and gestures. Every setting has a boolean getter and
 * setter pair, except setAllGesturesEnabled, which is a combined switch. Reads and writes go
 * through separate calls, so a getter reports whatever the implementation holds at that moment.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
    boolean isCompassEnabled() throws RemoteException;

    boolean isMyLocationButtonEnabled() throws RemoteException;

    void setCompassEnabled(boolean enabled) throws RemoteException;

    boolean isZoomControlsEnabled() throws RemoteException;

    boolean isScrollGesturesEnabled() throws RemoteException;

    void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

    boolean isZoomGesturesEnabled() throws RemoteException;

    void setZoomControlsEnabled(boolean enabled) throws RemoteException;

    boolean isTiltGesturesEnabled() throws RemoteException;

    boolean isRotateGesturesEnabled() throws RemoteException;

    void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isIndoorLevelPickerEnabled() throws RemoteException;

    void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

    void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isMapToolbarEnabled() throws RemoteException;

    /**
     * This is a separate query from isScrollGesturesEnabled and has its own setter,
     * setScrollGesturesEnabledDuringRotateOrZoom.
     */
    boolean isScrollGesturesEnabledDuringRotateOrZoom() throws RemoteException;

    /**
     * This has no matching getter. The interface does not say which individual flags it changes,
     * so check each flag through its own getter.
     */
    void setAllGesturesEnabled(boolean enabled) throws RemoteException;

    void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;

    void setMapToolbarEnabled(boolean enabled) throws RemoteException;

    void setScrollGesturesEnabledDuringRotateOrZoom(boolean enabled) throws RemoteException;
}
