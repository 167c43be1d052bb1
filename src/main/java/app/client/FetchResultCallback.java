/*
 * Completes a pending task from a sign-in reply: onSignInResult hands the reply status, the
 * possibly null SignInResult and the stored TaskCompletionSource together to b0_2.d.
 */
package app.client;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import app.model.SignInResult;
import app.tasks.TaskCompletionSource;

public final class FetchResultCallback extends ResultCallbackBase {

    public final TaskCompletionSource resultHolder;

    @Override
    public final void onSignInResult(Status status, @Nullable SignInResult result) {
        com.google.android.gms.common.api.internal.b0_2.d(status, result, resultHolder);
    }

    public FetchResultCallback(SignInApi session, TaskCompletionSource resultHolder) {
        this.resultHolder = resultHolder;
    }

}
