/*
 * Handles a sign-in reply for ResultCallbackOperation. It stores any non-null SignInResult in the
 * shared reference and completes the task with a null value. When status.r4() is false, or the
 * result reports isPending(), it also removes the listener registered under the ApiKey.
 */
package app.client;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import app.model.ApiKey;
import app.model.SignInResult;
import app.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultSetCallback extends ResultCallbackBase {

    public final SignInApi client;

    public final AtomicReference resultRef;

    public final TaskCompletionSource resultHolder;

    public final ApiKey apiKey;

    @Override
    public final void onSignInResult(Status status, @Nullable SignInResult result) {
        // A null result leaves whatever the reference already holds, so an earlier result survives
        // a reply without one.
        if (result != null) {
            this.resultRef.set(result);
        }
        
        // The task gets no value here; the actual result is read from resultRef, for example by
        // ResultExtractor.
        com.google.android.gms.common.api.internal.b0_2.d(status, null, resultHolder);
        // Listener removal is skipped only when r4() holds and there is no pending result. For
        // example, r4() true with a pending result still goes on to removeListener.
        if (status.r4() && (result == null || !result.isPending())) {
            return;
        }

        // The listener key is built from apiKey and the simple class name "ApiKey".
        client.removeListener(com.google.android.gms.common.api.internal.o_2.c(apiKey, ApiKey.class.getSimpleName()), 27306);
    }

    public ResultSetCallback(
        SignInApi outer,
        AtomicReference resultRef,
        TaskCompletionSource resultHolder,
        ApiKey apiKey
    ) {
        this.client = outer;
        this.resultRef = resultRef;
        this.resultHolder = resultHolder;
        this.apiKey = apiKey;
    }

}
