/*
 * Base for binder client proxies. obtainRequestParcel starts a request with the interface token,
 * and the transact helpers send it by code. The request parcel is recycled in every case.
 */
package app.wallet2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

    public final IBinder binder;

    public final String descriptor;

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * The caller owns the returned reply and must recycle it after reading. readException rethrows
     * any exception the remote side wrote into the reply.
     */
    public final Parcel transactForReply(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            binder.transact(code, parcel, reply, /* flags */ 0);
            reply.readException();
        } catch (RuntimeException x) {
            // On a runtime exception the reply is recycled before rethrowing, because the caller
            // never receives it.
            reply.recycle();
            throw x;
        } finally {
            parcel.recycle();
        }

        return reply;
    }

    public final void transactForResult(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            binder.transact(code, parcel, reply, /* flags */ 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    public final void transactOneway(int code, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting and there is no
            // reply parcel.
            binder.transact(code, parcel, /* reply */ null, /* flags */ 1);
        } finally {
            parcel.recycle();
        }
    }

    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

}
