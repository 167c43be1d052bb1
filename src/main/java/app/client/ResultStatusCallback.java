/*
 * Completes a pending task from a sign-out reply: onSignOutResult passes the reply status, the
 * possibly null SignOutResult and the stored TaskCompletionSource to b0_2.d.
 */
package app.client;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import app.model.SignOutResult;
import app.tasks.TaskCompletionSource;

public final class ResultStatusCallback extends ResultCallbackBase {

    public final TaskCompletionSource resultHolder;

    @Override
    public final void onSignOutResult(Status status, @Nullable SignOutResult result) {
        com.google.android.gms.common.api.internal.b0_2.d(status, result, resultHolder);
    }

    public ResultStatusCallback(SignInApi session, TaskCompletionSource resultHolder) {
        this.resultHolder = resultHolder;
    }

}
