/*
 * Declares one remote factory call that builds a WalletFragmentDelegate from the given objects,
 * fragment options and an event listener.
 */
package app.wallet2;

import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.ResourceWrapper;

import com.google.android.gms.wallet.fragment.WalletFragmentOptions;

public interface WalletDynamiteCreator extends IInterface {
    WalletFragmentDelegate createWalletFragment(q4.d_2 contextWrapper, ResourceWrapper resourceWrapper, WalletFragmentOptions walletFragmentOptions, WalletFragmentEventListener walletFragmentEventListener) throws RemoteException;
}
