/*
 * Loads the wallet fragment delegate factory from Google Play services. createWalletFragment first
 * checks that Play services is available, then lazily creates one shared WalletDynamiteCreator2.
 * It asks the RemoteCreator base for the remote instance and calls createWalletFragment on it,
 * passing the activity wrapped in an ObjectWrapper. getRemoteInterface turns a binder into a
 * WalletDynamiteCreator, either the local object or a proxy.
 */
package app.wallet2;

import android.app.Activity;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.wallet.fragment.WalletFragmentOptions;

import common.AvailabilityException;
import common.AvailabilityUtil;
import dynamic.ObjectWrapper;
import dynamic.RemoteCreator;
import app.wrapper.ResourceWrapper;

/**
 * Dynamite creator for wallet fragment delegates.
 */
public final class WalletDynamiteCreator2 extends RemoteCreator {

    public static WalletDynamiteCreator2 instance;

    public WalletDynamiteCreator2() {
        super("com.google.android.gms.wallet.dynamite.WalletDynamiteCreatorImpl");
    }

    /** Creates a wallet fragment delegate for the given activity.*/
    public static WalletFragmentDelegate createWalletFragment(Activity activity,
            ResourceWrapper rootElement, WalletFragmentOptions options,
            WalletFragmentEventListener eventListener) throws AvailabilityException {
        // 12451000 is the required Google Play services version
        int avail = AvailabilityUtil.
                getGooglePlayServicesAvailability(activity, 12451000);
        // Any non-zero availability code stops the call before any remote work, and that code
        // travels inside the AvailabilityException.
        if (avail != 0) {
          throw new AvailabilityException(avail);
        }
        try {
          // The creator is built on the first call and kept in the static field for later calls.
          if (instance == null) {
              instance = new WalletDynamiteCreator2();
          }
          WalletDynamiteCreator creator =
                  (WalletDynamiteCreator) instance.getRemoteCreatorInstance(activity);
          return creator.createWalletFragment(ObjectWrapper.wrap(activity), rootElement, options,
                  eventListener);
        } catch (RemoteException e) {
          throw new RuntimeException(e);
        } catch (RemoteCreator.LoadException e) {
          throw new RuntimeException(e);
        }
    }

    @Override
    public final Object getRemoteInterface(IBinder remoteBinder) {
        if (remoteBinder == null) {
            return null;
        }
        IInterface iface = remoteBinder.queryLocalInterface(
                "com.google.android.gms.wallet.internal.IWalletDynamiteCreator");
        // queryLocalInterface returns the object itself when the binder lives in this process.
        // Otherwise calls go through a WalletDynamiteCreatorProxy over the raw binder.
        if (iface instanceof WalletDynamiteCreator) {
            return (WalletDynamiteCreator) iface;
        } else {
            return new WalletDynamiteCreatorProxy(remoteBinder);
        }
    }
}
