/*
 * Turns a result code plus an extras Bundle from the wallet service into a Status and completes
 * the given taskSource with it.
 */
package app.wallet2;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import app.wallet.NoopIntentCallback;
import app.wallet.ResultHelper;

public final class PendingIntentCallback extends WalletCallbackAdapter {
    public final d6.n_2<NoopIntentCallback> taskSource;

    public PendingIntentCallback(d6.n_2<NoopIntentCallback> taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onCodeResult(int i, Bundle bundle) {
        // The PendingIntent is attached only when the Bundle carries one and the code is 6. For
        // example, code 6 without the extra, or code 8 with it, both yield a plain Status with no
        // message.
        PendingIntent pendingIntent = (PendingIntent) bundle.getParcelable("com.google.android.gms.wallet.EXTRA_PENDING_INTENT");
        ResultHelper.g((pendingIntent == null || i != 6) ? new Status(i, null) : new Status(i, "Need to resolve PendingIntent", pendingIntent), new NoopIntentCallback(), this.taskSource);
    }
}
