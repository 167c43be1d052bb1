/*
 * Runs a save call on the bound sign-in service. accept wraps the TaskCompletionSource in a
 * SaveCallback, so the service's reply completes the task. The stored ServiceCallback is forwarded
 * with the call.
 */
package app.client;

import android.os.RemoteException;

import app.signin.internal.ConnectedClient;
import app.tasks.TaskCompletionSource;

public final class SaveOperation implements com.google.android.gms.common.api.internal.v_2 {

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
        SaveCallback resultCallback = new SaveCallback(client, source);
        ((SignInService) connected.getService()).save(resultCallback, callback);
    }

    public SaveOperation(SignInApi client, ServiceCallback callback) {
        this.client = client;
        this.callback = callback;
    }

}
