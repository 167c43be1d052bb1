/*
 * Declares five remote calls. Three of them (loadPeople, loadPlusOneView and registerCallback)
 * take a PlusCallbacks, while disconnect and getAccountName take no arguments.
 */
package plus.internal;

import app.signin.internal.q_2;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface PlusService extends IInterface {
    void disconnect() throws RemoteException;

    String getAccountName() throws RemoteException;

    void loadPeople(PlusCallbacks plusCallbacks, List<String> list) throws RemoteException;

    /**
     * This is the only call here that returns a remote object, a q_2.
     */
    q_2 loadPlusOneView(PlusCallbacks plusCallbacks, int i, int i2, int i3, String s) throws RemoteException;

    void registerCallback(PlusCallbacks plusCallbacks) throws RemoteException;
}
