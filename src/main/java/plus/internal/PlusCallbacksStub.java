/*
 * Receives binder transactions for the IPlusCallbacks interface and turns each one into a
 * PlusCallbacks method call. P3 reads the arguments from the data parcel in the order the sender
 * wrote them, calls the matching method, and then writes the no-exception marker into the reply.
 * Codes 1 to 10 each map to one method, and any other code returns false. Concrete subclasses
 * supply the method bodies.
 */
package plus.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import d5.e_2;
import d5.f_2;
import d5.u_2;
import k4.d_2;

public abstract class PlusCallbacksStub extends e_2 implements PlusCallbacks {
    public PlusCallbacksStub() {
        // Passes the interface descriptor string to the superclass constructor.
        super("com.google.android.gms.plus.internal.IPlusCallbacks");
    }

    @Override
    public final boolean P3(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
        // Each code stands for a fixed argument layout. For example, code 4 reads a DataHolder and
        // then a string and calls onDataHolderResult.
        switch (code) {
            case 1:
                // Java evaluates arguments left to right, so the int is read before the first
                // Bundle and that Bundle before the second, in the same order they were written.
                onDualBundleResult(data.readInt(),
                        (Bundle) f_2.a(data, Bundle.CREATOR),
                        (Bundle) f_2.a(data, Bundle.CREATOR));
                break;
            case 2:
                onFileResult(data.readInt(),
                        (Bundle) f_2.a(data, Bundle.CREATOR),
                        (ParcelFileDescriptor) f_2.a(data, ParcelFileDescriptor.CREATOR));
                break;
            case 3:
                onStringResult(data.readString());
                break;
            case 4:
                onDataHolderResult((DataHolder) f_2.a(data, DataHolder.CREATOR), data.readString());
                break;
            case 5:
                onBundleWithCallbackResult(data.readInt(),
                        (Bundle) f_2.a(data, Bundle.CREATOR),
                        (d_2) f_2.a(data, d_2.CREATOR));
                break;
            case 6:
                onDataHolderWithStrings((DataHolder) f_2.a(data, DataHolder.CREATOR), data.readString(), data.readString());
                break;
            case 7:
                onBundleResult(data.readInt(), (Bundle) f_2.a(data, Bundle.CREATOR));
                break;
            case 8:
                onNamedStringResult(data.readString());
                break;
            case 9:
                onParcelableResult(data.readInt(), (u_2) f_2.a(data, u_2.CREATOR));
                break;
            case 10:
                onStatusResult((Status) f_2.a(data, Status.CREATOR));
                break;
            // For an unknown code the method returns before the reply is touched, so nothing is
            // written into it.
            default:
                return false;
        }
        // This runs only after the callback returns normally; if the callback throws, it is
        // skipped.
        reply.writeNoException();
        return true;
    }
}
