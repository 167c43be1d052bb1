/*
 * Completes a pending task from an account-resolution reply: onResolveAccountResult passes the
 * status, the possibly null ResolveAccountResult and the stored TaskCompletionSource to b0_2.d.
 */
package app.client;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import app.model.ResolveAccountResult;
import app.tasks.TaskCompletionSource;

public final class SingleResultCallback extends ResultCallbackBase {

    public final TaskCompletionSource resultHolder;

    @Override
    public final void onResolveAccountResult(Status status, @Nullable ResolveAccountResult result) {
        com.google.android.gms.common.api.internal.b0_2.d(status, result, resultHolder);
    }

    public SingleResultCallback(SignInApi session, TaskCompletionSource resultHolder) {
        this.resultHolder = resultHolder;
    }

}
