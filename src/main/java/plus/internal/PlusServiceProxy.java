/*
 * Implements PlusService by writing each call's arguments into the parcel that P3 returns and
 * sending it under a fixed transaction code. The codes are 6 for disconnect, 5 for getAccountName,
 * 34 for loadPeople, 16 for loadPlusOneView and 19 for registerCallback. Calls that return a value
 * send with E8, read the reply parcel and then recycle it. Calls with no return value send with F8
 * and read nothing back.
 */
package plus.internal;

import app.signin.internal.q_2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import d5.a_2;
import d5.f_2;

import java.util.List;

public final class PlusServiceProxy extends a_2 implements PlusService {
    public PlusServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.plus.internal.IPlusService");
    }

    @Override
    public final void disconnect() throws RemoteException {
        // Nothing is written after what P3 returns, so the transaction carries only that parcel's
        // contents.
        F8(6, P3());
    }

    @Override
    public final String getAccountName() throws RemoteException {
        // The string is read before recycle, since the parcel must not be used after it is
        // recycled.
        Parcel transactAndRead = E8(5, P3());
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }

    @Override
    public final void loadPeople(PlusCallbacks plusCallbacks, List<String> list) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = P3();
        // The callback is written first and the list second, which is the order the receiving side
        // must read them.
        f_2.b(obtainAndWriteInterfaceToken, plusCallbacks);
        obtainAndWriteInterfaceToken.writeStringList(list);
        F8(34, obtainAndWriteInterfaceToken);
    }

    @Override
    public final q_2 loadPlusOneView(PlusCallbacks plusCallbacks, int i, int i2, int i3, String s) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = P3();
        f_2.b(obtainAndWriteInterfaceToken, plusCallbacks);
        obtainAndWriteInterfaceToken.writeInt(i);
        obtainAndWriteInterfaceToken.writeInt(i2);
        obtainAndWriteInterfaceToken.writeInt(i3);
        obtainAndWriteInterfaceToken.writeString(s);
        Parcel transactAndRead = E8(16, obtainAndWriteInterfaceToken);
        // The reply carries a binder, which q_2.a_2.E8 turns into a q_2 before the parcel is
        // recycled.
        q_2 asInterface = q_2.a_2.E8(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return asInterface;
    }

    @Override
    public final void registerCallback(PlusCallbacks plusCallbacks) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = P3();
        f_2.b(obtainAndWriteInterfaceToken, plusCallbacks);
        F8(19, obtainAndWriteInterfaceToken);
    }
}
