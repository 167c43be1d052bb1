/*
 * Runs a delete call on the bound sign-in service. accept receives the connected client and a
 * TaskCompletionSource, then wraps the source in a SingleResultCallback so the service's
 * account-resolution reply completes that task. The stored ServiceCallback travels along with the
 * call.
 */
package app.client;

import android.os.RemoteException;

import app.signin.internal.ConnectedClient;
import app.tasks.TaskCompletionSource;

public final class DeleteOperation implements com.google.android.gms.common.api.internal.v_2 {

    public final SignInApi client;

    public final ServiceCallback callback;

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        SignInApi client = this.client;
        ServiceCallback callback = this.callback;
        
        // The framework must pass a SignInClient and a TaskCompletionSource here, or these casts
        // throw ClassCastException before any service call is made.
        ConnectedClient connected = (SignInClient) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        SingleResultCallback resultCallback = new SingleResultCallback(client, source);
        ((SignInService) connected.getService()).delete(resultCallback, callback);
    }

    public DeleteOperation(SignInApi client, ServiceCallback callback) {
        this.client = client;
        this.callback = callback;
    }

}
