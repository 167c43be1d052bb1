/*
 * Binder callback that receives wallet fragment events as an event id, an error code and a bundle.
 */
package app.wallet2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface WalletFragmentEventListener extends IInterface {
    void onEvent(int event, int errorCode, Bundle bundle) throws RemoteException;
}
