/*
 * A base Binder that registers itself under a given interface descriptor and routes incoming
 * transactions. System codes go to Binder; user codes are checked against the descriptor and then
 * handed to dispatchCall, which subclasses override.
 */
package app.wallet2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface  {
    public static ServiceFactory sharedFactory;

    public ServiceStub(String interfaceDescriptor) {
        this.attachInterface(this, interfaceDescriptor);
    }


    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // codes above the user range go to Binder, user codes must carry our descriptor
        if(code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller wrote a different
            // descriptor, so dispatchCall only sees matching transactions.
            data.enforceInterface(this.getInterfaceDescriptor());
            handled = false;
        }

        if(handled) {
            return true;
        } else {
            return this.dispatchCall(code, data, reply, flags);
        }
    }

    public boolean dispatchCall(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
