/*
 * Completes a pending task from a status-only reply by passing the status, a null value and the
 * stored TaskCompletionSource to b0_2.d.
 */
package app.client;

import com.google.android.gms.common.api.Status;

import app.tasks.TaskCompletionSource;

public final class StatusCallback extends ResultCallbackBase {

    public final TaskCompletionSource resultHolder;

    @Override
    public final void onStatus(Status status) {
        com.google.android.gms.common.api.internal.b0_2.d(status, null, resultHolder);
    }

    public StatusCallback(SignInApi session, TaskCompletionSource resultHolder) {
        this.resultHolder = resultHolder;
    }

}
