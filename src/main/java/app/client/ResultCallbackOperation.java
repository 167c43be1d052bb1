/*
 * Sends an update that reports its result in two ways. accept builds a ResultSetCallback over the
 * stored AtomicReference, the TaskCompletionSource and the ApiKey. Any SignInResult in the reply
 * is stored in that reference while the task completes with no value. Unlike RefreshOperation and
 * UpdateOperation, it passes both a ServiceCallback and a SignInCallback to update. A
 * ResultExtractor holding the same reference can then turn the stored result into a task value.
 */
package app.client;

import android.os.RemoteException;

import app.model.ApiKey;
import app.signin.internal.ConnectedClient;
import app.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultCallbackOperation implements com.google.android.gms.common.api.internal.v_2 {

    public final SignInApi client;

    public final AtomicReference resultRef;

    public final ApiKey apiKey;

    public final ServiceCallback callback;

    public final SignInCallback signInCallback;

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        SignInApi outer = client;
        AtomicReference atomicref = resultRef;
        ApiKey authCreds = apiKey;
        ServiceCallback serviceCb = callback;
        SignInCallback signInCb = signInCallback;
        
        ConnectedClient client = (SignInClient) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        // The AtomicReference is shared rather than copied, so whatever ResultSetCallback stores
        // is visible to every other holder of the same reference.
        ResultSetCallback cb = new ResultSetCallback(outer, atomicref, source, authCreds);
        ((SignInService) client.getService()).update(cb, serviceCb, signInCb);
    }

    public ResultCallbackOperation(
        SignInApi client,
        AtomicReference atomicref,
        ApiKey authCreds,
        ServiceCallback serviceCb,
        SignInCallback signInCb
    ) {
        this.client = client;
        this.resultRef = atomicref;
        this.apiKey = authCreds;
        this.callback = serviceCb;
        this.signInCallback = signInCb;
    }

}
