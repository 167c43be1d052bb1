/*
 * Routes both boolean-result callbacks of the wallet listener into one completion path. Each
 * forwards a status and the boolean to the same helper, together with the taskSource given at
 * construction.
 */
package app.wallet2;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

public final class BooleanResultCallback extends WalletCallbackAdapter {
    public final d6.n_2<Boolean> taskSource;

    public BooleanResultCallback(d6.n_2<Boolean> taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onCodeBoolean(int i, boolean z, Bundle bundle) {
        // The bare code is wrapped in a Status with no message, so this callback reaches the
        // helper in the same form as onBooleanStatus below.
        com.google.android.gms.common.api.internal.b0_2.b(new Status(i, null), z, this.taskSource);
    }

    @Override
    public final void onBooleanStatus(Status status, boolean z, Bundle bundle) {
        com.google.android.gms.common.api.internal.b0_2.b(status, z, this.taskSource);
    }
}
