/*
 * Answers a service callback that carries only a status by passing that status, a fixed
 * Boolean.TRUE value and the stored TaskCompletionSource to b0_2.d.
 */
package app.client;

import com.google.android.gms.common.api.Status;

import app.tasks.TaskCompletionSource;

public final class BooleanResultCallback extends com.google.android.gms.common.api.internal.k_2.a_2 {

    public final TaskCompletionSource resultHolder;

    @Override
    public final void b6(Status status) {
        Boolean value = Boolean.TRUE;
        com.google.android.gms.common.api.internal.b0_2.d(status, value, resultHolder);
    }

    public BooleanResultCallback(SignInApi session, TaskCompletionSource resultHolder) {
        this.resultHolder = resultHolder;
    }

}
