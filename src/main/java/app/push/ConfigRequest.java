/*
 * Fetches the SDK configuration with a GET to the URL that ConfigManager builds for the config
 * request type, and reports the outcome to one ResponseCallback. requestConfig stores the request
 * parameters in pendingParams before sending. Any non-null response clears them, while a
 * connectivity change resends them if they are still present. Status 200 and 202 count as success.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <code>ConfigRequest</code> is the Request class extending {@link BaseRequestSender} to send network
 * request to fetch sdk configuration
 */
public final class ConfigRequest extends BaseRequestSender {

  /**
   * Shared instance, created by the first getInstance call.
   */
  public static ConfigRequest instance;

  // Holds field parameters incase internet is not available
  public Map<String, String> pendingParams;

  // ResponseCallback
  public ResponseCallback callback;

  public ConfigRequest() {
    pendingParams = new HashMap<>();
  }

  public static ConfigRequest getInstance() {
    if(instance == null){
      instance = new ConfigRequest();
    }

    return instance;
  }

  @Override
  public void initialize(Context context) {
    super.initialize(context);
  }

  @Override
  public void onConnectivityChanged(boolean connected) {
    // The connected flag is not checked, so any connectivity change resends whatever parameters
    // are still pending.
    if (pendingParams != null && !pendingParams.isEmpty()) {
      sendRequest(pendingParams);
    }
  }

  @Override
  public String getEndpoint() {
    return com.evdenor.manager.ConfigManager.INSTANCE.buildUrl(PushRequestType.TYPE_CONFIG);
  }

  @Override
  public void onResponse(NetworkResult result) {

    if (result == null) return;

    // Cleared on any non-null response, success or failure, so a failed request is not retried on
    // the next connectivity change.
    pendingParams.clear();

    boolean success = (result.getStatusCode() == 202
        || result.getStatusCode() == 200);

    if(success) {
      Logger.verbose(LogFormatter.appendBodyTo(result, new StringBuilder("PIOConfReqM oS ")));
    } else {
      Logger.verbose(LogFormatter.appendBodyTo(result, new StringBuilder("PIOConfReqM oF ")));
    }

    notifyCallback(success, result);
  }

  /**
   * Sends network request to fetch the sdk configuration
   *
   * @param account account name
   * @param accountToken account token
   */
  public void requestConfig(String account, String accountToken) {

    String url = getEndpoint();
    if (TextUtils.isEmpty(url)) {
      Logger.verbose("PIOConfReqM sR request url is empty");
      return;
    }
    HashMap<String, String> headers = new HashMap<>();
    headers.put("httpRequestUrl", url);
    headers.put("httpRequestHeaderAccept", "application/json");
    headers.put("httpRequestType", "GET");
    // Account and token are joined with no separator; for example, "a" and "b" give "ab".
    headers.put("httpRequestExtraData", String.format("%s%s", account,accountToken));
    if(pendingParams != null) {
      pendingParams.clear();
    }
    // Keeps its own copy of headers for the resend in onConnectivityChanged.
    pendingParams = new HashMap<>(headers);
    sendRequest(headers);
  }

  /**
   * Without a callback set, the outcome is only logged in onResponse.
   */
  public final void notifyCallback(boolean success, NetworkResult result) {
    if(callback != null) {
      if(success) {
        callback.onSuccess2(result);
      } else {
        callback.onFailure2(result);
      }
    }
  }

  /**
   * Sets ResponseCallback for extracting config
   *
   * @param callback ResponseCallback
   */
  public void setCallback(ResponseCallback callback) {
    this.callback = callback;
  }
}
