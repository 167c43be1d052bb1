/*
 * Declares the callback for circle clicks. The clicked circle arrives as a circle delegate, not as
 * a parcelled value.
 */
package app.maps.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import app.bridge.CircleDelegate;

// Mirrors com.google.android.gms.maps.internal.IOnCircleClickListener.
public interface CircleClickListener extends IInterface {
    void onCircleClick(CircleDelegate circle) throws RemoteException;
}
