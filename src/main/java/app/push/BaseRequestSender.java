package app.push;

import android.content.Context;

import java.util.Map;

/**
 * Common request sender for the communication with backend services. Services should extend this
 * when sending network requests.
 */
public abstract class BaseRequestSender implements ResponseHandler, ConnectivityListener {
  /** Context from the SDK manager */
  public Context context;

  /**
   * Initialize the service for the connectivity listener and a reference to the application
   * context.
   */
  public void initialize(Context context) {
    // Only the first call takes effect. It sets the shared NetworkMonitor's context and registers
    // this sender for connectivity changes.
    if (this.context == null) {
      this.context = context;
      NetworkMonitor monitor = NetworkMonitor.INSTANCE;
      monitor.context = context;
      monitor.addListener(this);
    }
  }

  /** Sends the request described by the given parameter map. */
  public synchronized void sendRequest(Map<String, String> requestParams) {
    // first check if net is available. if not, inform service that it's not available immediately.
    if (NetworkMonitor.INSTANCE.isNetworkAvailable()) {
      // If absolutely no param is supplied, fail right away.
      if (requestParams == null) {
        Logger.verbose("PIOReqM request params unavailable");
        return;
      }

      // Look for the request type in the parameter list. Fail right away if none is found.
      if (!requestParams.containsKey("httpRequestType")) {
        Logger.verbose("PIOReqM request type unavailable");
        // no endpoint can be returned w/o request type, terminate early
        return;
      }

      // See if there's a URL for the request. If not, fail right away.
      if (requestParams.containsKey("httpRequestUrl")) {
        Logger.verbose("PIOReqM s Request now in progress");
        new ApiServiceDispatcher().dispatch(context, requestParams, this);
      } else {
        Logger.verbose("PIOReqM request url unavailable");
      }
    } else {
      // even if the request wasn't sent, invoke the same handlers as in case of failure for network
      // errors
      NetworkResult netResult = new NetworkResult();
      netResult.url = "No internet connection available";
      netResult.statusCode = -1;
      // When offline, onResponse runs synchronously on the calling thread with status -1. Requests
      // missing their type or URL return without any callback.
      onResponse(netResult);
    }
  }

  public abstract String getEndpoint();
}
