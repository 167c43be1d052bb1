/*
 * Declares the callbacks that carry results back over binder, one method per result shape: a
 * DataHolder with strings, one or two Bundles with an int, a file descriptor, a Status or a
 * parcelable. PlusCallbacksStub turns incoming transactions into calls on these methods.
 * PlusCallbacksAdapter gives them empty bodies, so a subclass overrides only the results it
 * handles.
 */
package plus.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import d5.u_2;
import k4.d_2;

public interface PlusCallbacks extends IInterface {
    void onDataHolderResult(DataHolder dataHolder, String token) throws RemoteException;

    /**
     * StatusCallback builds a Status from this int and from the Bundle's pendingIntent entry.
     */
    void onBundleResult(int i, Bundle bundle) throws RemoteException;

    void onStringResult(String s) throws RemoteException;

    void onStatusResult(Status status) throws RemoteException;

    void onFileResult(int i, Bundle bundle, ParcelFileDescriptor fileDescriptor) throws RemoteException;

    void onBundleWithCallbackResult(int i, Bundle bundle, d_2 callback) throws RemoteException;

    void onDataHolderWithStrings(DataHolder dataHolder, String firstString, String secondString) throws RemoteException;

    void onDualBundleResult(int i, Bundle bundle1, Bundle bundle2) throws RemoteException;

    void onNamedStringResult(String s) throws RemoteException;

    void onParcelableResult(int i, u_2 parcelableValue) throws RemoteException;
}
