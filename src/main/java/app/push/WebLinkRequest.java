/*
 * Sends a GET for a given URL, using the device's default web user agent, and hands each response
 * to every registered ResponseListener3. Status 200 or 202 calls onSuccess with the body; any
 * other status calls onFailure, also with the body. The listener list is created lazily by
 * addListener, and responses that arrive before it exists are dropped.
 */
package app.push;

import android.content.Context;
import android.webkit.WebSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebLinkRequest extends BaseRequestSender {
  /**
   * Created by the first getInstance call; later context arguments are ignored.
   */
  public static WebLinkRequest instance;

  public List<ResponseListener3> listeners;

  public WebLinkRequest(Context context) {
    // Hands the context to the base sender; fetchUrl later reads it for the user agent.
    super.initialize(context);
  }

  public static WebLinkRequest getInstance(Context context) {
    if (instance == null) {
      instance = new WebLinkRequest(context);
    }

    return instance;
  }

  @Override
  public void onResponse(NetworkResult result) {
    if (result == null || listeners == null) return;

    for (ResponseListener3 listener : listeners) {
      if(result.getStatusCode() == 202 || result.getStatusCode() == 200) {
        listener.onSuccess(result.getResponseBody());
      } else {
        listener.onFailure(result.getResponseBody());
      }
    }
  }

  @Override
  public void onConnectivityChanged(boolean connected) {
  }

  @Override
  public String getEndpoint() {
    // There is no fixed endpoint; fetchUrl puts the full target URL in the request parameters.
    return null;
  }

  public void fetchUrl(String url) {
    String ua = WebSettings.getDefaultUserAgent(context);
    HashMap<String, String> headers = new HashMap<>();
    headers.put("httpUserAgent", ua);
    headers.put("httpRequestUrl", url);
    headers.put("httpRequestHeaderAccept", "application/json");
    headers.put("httpRequestContentType", "application/json");
    headers.put("httpRequestType", "GET");
    sendRequest3(headers);
  }

  public void addListener(ResponseListener3 listener) {
    if (listeners == null) {
      listeners = new CopyOnWriteArrayList<>();
    }

    // Duplicate listeners are skipped, so each listener gets one callback per response.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void sendRequest3(Map<String, String> params) {

    if (params == null) {
      Logger.warn("PIORSYSLinkReqM sR request params unavailable");
      return;
    }

    sendRequest(params);
  }

  public void removeListener(ResponseListener3 listener) {
    if (listeners != null) {
      listeners.remove(listener);
    }
  }
}
