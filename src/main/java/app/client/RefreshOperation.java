/*
 * Sends a status-only update to the bound sign-in service. accept wraps the TaskCompletionSource
 * in a StatusCallback, so the reply completes the task with a null value. It calls update with the
 * stored ServiceCallback and leaves the third argument null.
 */
package app.client;

import android.os.RemoteException;

import app.signin.internal.ConnectedClient;
import app.tasks.TaskCompletionSource;

public final class RefreshOperation implements com.google.android.gms.common.api.internal.v_2 {

    public final SignInApi client;

    public final ServiceCallback callback;

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        SignInApi client = this.client;
        ServiceCallback callback = this.callback;
        
        ConnectedClient connected = (SignInClient) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        // UpdateOperation calls the same update method but passes a FetchResultCallback; the
        // callback type decides which reply shape is expected.
        StatusCallback resultCallback = new StatusCallback(client, source);
        ((SignInService) connected.getService()).update(resultCallback, callback, null);
    }

    public RefreshOperation(SignInApi client, ServiceCallback callback) {
        this.client = client;
        this.callback = callback;
    }

}
