/*
 * Gives every PlusCallbacks method an empty body, so each result a subclass does not override is
 * dropped. Only onDataHolderResult and onBundleResult can be overridden; the other eight are
 * final. PlusDataCallback and StatusCallback each override one of those two.
 */
package plus.internal;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import d5.u_2;
import k4.d_2;

public class PlusCallbacksAdapter extends PlusCallbacksStub {

    /**
     * A result sent here is dropped unless a subclass overrides this method, as PlusDataCallback
     * does.
     */
    @Override
    public void onDataHolderResult(DataHolder dataHolder, String token) {
    }

    @Override
    public void onBundleResult(int i, Bundle bundle) {
    }

    @Override
    public final void onStringResult(String s) throws RemoteException {
    }

    @Override
    public final void onStatusResult(Status status) {
    }

    /**
     * The descriptor is neither read nor stored here.
     */
    @Override
    public final void onFileResult(int i, Bundle bundle, ParcelFileDescriptor fileDescriptor) throws RemoteException {
    }

    @Override
    public final void onBundleWithCallbackResult(int i, Bundle bundle, d_2 callback) {
    }

    @Override
    public final void onDataHolderWithStrings(DataHolder dataHolder, String firstString, String secondString) {
    }

    @Override
    public final void onDualBundleResult(int i, Bundle bundle1, Bundle bundle2) throws RemoteException {
    }

    @Override
    public final void onNamedStringResult(String s) {

    }

    @Override
    public final void onParcelableResult(int i, u_2 parcelableValue) {

    }
}
