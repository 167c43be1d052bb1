package app.signin.internal;

import android.os.Bundle;

import androidx.annotation.BinderThread;

import common.ConnectionResult;

/** A connection callback routine run on a binder thread. */
public final class ConnectionCallbacks extends ListenerBase {
  public final BaseClient client;

  /** Creates a connection callback for the given client; the bundle is not used. */
  @BinderThread
  public ConnectionCallbacks(BaseClient baseClient, int i, Bundle bundle) {
    // The bundle argument is dropped, and null is passed to the superclass instead.
    super(baseClient, i, null);
    this.client = baseClient;
  }

  /** Invoked when callback is successful. */
  @Override
  public final boolean handleError() {
    this.client.resultHandler.handle(ConnectionResult.SUCCESS);
    return true;
  }

  /** Invoked when callback fails. */
  @Override
  public final void handleResult(ConnectionResult connectionResult) {
    // The client reports error code 16 itself instead of passing the result on.
    if (client.isConnected() && BaseClient.isSignInRequired(client)) {
      // When connected and sign-in is required, only error 16 is reported. The result handler and
      // handleFailure are both skipped.
      BaseClient.reportError(client, 16);
      return;
    }
    // The handler sees the result before handleFailure runs.
    client.resultHandler.handle(connectionResult);
    client.handleFailure(connectionResult);
  }
}
