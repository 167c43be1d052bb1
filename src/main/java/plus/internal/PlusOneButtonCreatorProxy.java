/*
 * Sends newPlusOneButton to the IPlusOneButtonCreator interface as transaction code 1 and turns
 * the reply into a d_2 with a1_2.a.
 */
package plus.internal;

import app.signin.internal.a1_2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import d5.a_2;
import d5.f_2;
import q4.d_2;

public final class PlusOneButtonCreatorProxy extends a_2 implements PlusOneButtonCreator {
    public PlusOneButtonCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.plus.internal.IPlusOneButtonCreator");
    }

    @Override
    public final d_2 newPlusOneButton(d_2 context, int i, int i2, String s, int i3) throws RemoteException {
        // The arguments are written in the order context, i, i2, s, i3, and the receiving side
        // must read them in that same order.
        Parcel obtainAndWriteInterfaceToken = P3();
        f_2.b(obtainAndWriteInterfaceToken, context);
        obtainAndWriteInterfaceToken.writeInt(i);
        obtainAndWriteInterfaceToken.writeInt(i2);
        obtainAndWriteInterfaceToken.writeString(s);
        obtainAndWriteInterfaceToken.writeInt(i3);
        return a1_2.a(E8(1, obtainAndWriteInterfaceToken));
    }
}
