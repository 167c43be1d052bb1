/*
 * Turns the contents of an AtomicReference into a task result once an earlier step has finished.
 * Its incoming task value is ignored; only the reference matters.
 */
package app.client;

import com.google.android.gms.common.api.Status;

import app.api.StatusException;
import app.model.SignInResult;
import app.tasks.Continuation;
import app.tasks.Task;
import app.tasks.TaskResults;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultExtractor implements Continuation {

    public final AtomicReference result;

    @Override
    public final Task then(Object task) {
        AtomicReference result = this.result;

        Void unused = (Void) task;
        int apiId = SignInApi.apiId;
        // A non-null reference gives a successful task holding the SignInResult; an empty one
        // gives a failed task with StatusException(Status.Z). The value must be a SignInResult or
        // the cast throws.
        return result.get() != null ? TaskResults.ofResult((SignInResult) result.get()) : TaskResults.ofException(new StatusException(Status.Z));
    }

    public ResultExtractor(AtomicReference result) {
        this.result = result;
    }

}
