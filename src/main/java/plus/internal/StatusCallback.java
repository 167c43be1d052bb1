/*
 * Forwards a bundle result as a Status, using the int as the status code and the Bundle's
 * pendingIntent entry, when there is one, as its PendingIntent. Every other callback keeps the
 * adapter's empty body.
 */
package plus.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.e_2;

import n4.d0_2;

@d0_2
public final class StatusCallback extends PlusCallbacksAdapter {
    public final e_2.b_2<Status> callback;

    public StatusCallback(e_2.b_2<Status> callback) {
        this.callback = callback;
    }

    @Override
    public final void onBundleResult(int i, Bundle bundle) {
        // A null Bundle, or one with no pendingIntent entry, gives a Status with a null
        // PendingIntent.
        this.callback.a(new Status(i, null, bundle != null ? (PendingIntent) bundle.getParcelable("pendingIntent") : null));
    }
}
