/*
 * Sends an update to the bound sign-in service and expects a SignInResult back. accept wraps the
 * TaskCompletionSource in a FetchResultCallback, so that result becomes the task value. It calls
 * update with the stored ServiceCallback and a null third argument.
 */
package app.client;

import android.os.RemoteException;

import app.signin.internal.ConnectedClient;
import app.tasks.TaskCompletionSource;

public final class UpdateOperation implements com.google.android.gms.common.api.internal.v_2 {

    public final SignInApi client;

    public final ServiceCallback callback;

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        SignInApi client = this.client;
        ServiceCallback callback = this.callback;
        
        // Both arguments arrive as Object; a wrong type makes these casts throw before the service
        // is reached.
        ConnectedClient connected = (SignInClient) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        FetchResultCallback resultCallback = new FetchResultCallback(client, source);
        ((SignInService) connected.getService()).update(resultCallback, callback, null);
    }

    public UpdateOperation(SignInApi client, ServiceCallback callback) {
        this.client = client;
        this.callback = callback;
    }

}
