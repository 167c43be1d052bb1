/*
 * Runs a lookup call on the bound sign-in service. accept wraps the TaskCompletionSource in a
 * BooleanResultCallback, so a status-only reply completes the task with Boolean.TRUE. Unlike the
 * sibling operations, it forwards a SignInCallback rather than a ServiceCallback.
 */
package app.client;

import android.os.RemoteException;

import app.signin.internal.ConnectedClient;
import app.tasks.TaskCompletionSource;

public final class LookupOperation implements com.google.android.gms.common.api.internal.v_2 {

    public final SignInApi session;

    public final SignInCallback callback;

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        SignInApi session = this.session;
        SignInCallback callback = this.callback;
        
        // Both arguments arrive as Object; a wrong type makes these casts throw before the service
        // is reached.
        ConnectedClient client = (SignInClient) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        BooleanResultCallback cb = new BooleanResultCallback(session, source);
        ((SignInService) client.getService()).lookup(cb, callback);
    }

    public LookupOperation(SignInApi session, SignInCallback callback) {
        this.session = session;
        this.callback = callback;
    }

}
