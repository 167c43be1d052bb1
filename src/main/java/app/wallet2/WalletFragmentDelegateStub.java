/*
 * Returns a WalletFragmentDelegate for a binder. When the binder lives in this process, the local
 * implementation is returned directly; otherwise calls go through a new
 * WalletFragmentDelegateProxy.
 */
package app.wallet2;

import android.os.IBinder;
import android.os.IInterface;

public abstract class WalletFragmentDelegateStub extends ServiceStub implements WalletFragmentDelegate {

    public static WalletFragmentDelegate asDelegate(IBinder binder) {
        if (binder == null) {
            return null;
        }

        String descriptor = "com.google.android.gms.wallet.fragment.internal.IWalletFragmentDelegate";
        // queryLocalInterface returns a local object only when one is registered under this
        // descriptor in the same process.
        IInterface iface = binder.queryLocalInterface(descriptor);

        return iface instanceof WalletFragmentDelegate ?
            (WalletFragmentDelegate) iface :
            new WalletFragmentDelegateProxy(binder);
    }

    protected WalletFragmentDelegateStub() {
        super(null);
    }

}
