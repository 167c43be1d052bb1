/*
 * Resolves a link URL and either opens it or reports it to registered DeepLinkListeners, depending
 * on the "executeRsysWebUrl" flag kept in PreferenceStore. Custom-scheme URIs, and http(s) URLs
 * outside the two pub paths, are handled at once. A pub-path URL is fetched through WebLinkRequest
 * with this object as the response listener, and the JSON answer supplies "mobileDeepLinkUrl" and
 * "webLinkUrl". The fields resolvedUrl, errorMessage, deeplinkUrl and webLinkUrl carry state from
 * resolveUrl through the asynchronous onSuccess/onFailure to the listeners. A new resolveUrl call
 * before the response arrives therefore changes what listeners receive.
 */
package app.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkResolver implements ResponseListener3 {
  /**
   * Created by the first getInstance call; later calls return it and ignore their context
   * argument.
   */
  public static DeepLinkResolver instance;
  public Context context;
  public PreferenceStore store;

  public String resolvedUrl;
  public String errorMessage;
  public String deeplinkUrl;
  public String webLinkUrl;

  public List<DeepLinkListener> listeners;

  public DeepLinkResolver(final Context context) {
    this.context = context;
    store = new PreferenceStore(context);
    if (listeners == null) {
      listeners = new CopyOnWriteArrayList<>();
    }
  }

  public static DeepLinkResolver getInstance(final Context context) {
    if (instance == null) {
      instance = new DeepLinkResolver(context);
    }
    return instance;
  }

  /**
   * Duplicate registrations are skipped through contains, which relies on the listener's equals.
   */
  public void addListener(DeepLinkListener listener) {
    if (listener == null || listeners == null) {
      Logger.verbose("PIORHH rIAMHL listener not added");
      return;
    }
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    } else {
      Logger.verbose("PIORHH rIAMHL " + listener + " is already registered");
    }
  }

  public void resolveUrl(final String url) {
    if (TextUtils.isEmpty(url)) {
      Logger.verbose("PIORHH fDFWU Url is empty");
      return;
    }

    resolvedUrl = url;

    if (isCustomUri(url)) {
      Logger.verbose(app.glide.StringConcat.concat("PIORHH fDUFW custom uri: ", url));
      if (isExecuting()) {
        // Clears links left by an earlier resolution, so listeners get null deeplink and weblink
        // for a custom URI.
        deeplinkUrl = null;
        webLinkUrl = null;
        notifyListeners(true);
      } else {
        openUri(url);
      }
    } else {
      Logger.verbose(app.glide.StringConcat.concat("PIORHH fDUFW non-custom uri: ", url));
      resolveWebUrl(url);
    }
  }

  public final void resolveWebUrl(final String url) {
    if (isPubWebUrl(url)) {
      Logger.verbose(app.glide.StringConcat.concat("PIORHH fDFWU Resolving pub-web url: ", url));
      WebLinkRequest.getInstance(context).addListener(this);
      WebLinkRequest.getInstance(context).fetchUrl(url);
    } else {
      Logger.verbose("PIORHH fDFWU " + url + " is not a Responsys pub-web Url");
      if (isExecuting()) {
        notifyListeners(false);
      } else {
        openUri(url);
      }
    }
  }

  public final boolean isCustomUri(final String url) {
    Uri uri = Uri.parse(url);
    if (uri == null) return false;

    String scheme = uri.getScheme();
    Logger.verbose("PIORHH iCU uri: " + uri + ", scheme: " + scheme);
    if (TextUtils.isEmpty(scheme)
        || "http".equalsIgnoreCase(scheme)
        || "https".equalsIgnoreCase(scheme)) {
      return false;
    }

    return true;
  }

  /**
   * The host is not checked. The path must equal /pub/pacc or /pub/pcc, ignoring case, so
   * "/pub/pacc/" with a trailing slash fails.
   */
  public final boolean isPubWebUrl(final String url) {
    Uri uri = Uri.parse(url);
    Logger.verbose(app.glide.StringConcat.concat("PIORHH iPWU url: ", url));
    if (uri == null) return false;

    String path = uri.getPath();
    Logger.verbose(app.glide.StringConcat.concat("PIORHH iPWU url path: ", path));
    if (TextUtils.isEmpty(path)) return false;

    if (!"/pub/pacc".equalsIgnoreCase(path) && !"/pub/pcc".equalsIgnoreCase(path)) {
      return false;
    }

    return true;
  }

  /**
   * Listeners receive the current field values rather than arguments, so those fields must be set
   * before this call.
   */
  public final void notifyListeners(boolean success) {
    Logger.verbose("PIORHH nL success: " + success);

    if (listeners == null) {
      Logger.verbose("PIORHH nL call init first");
      return;
    }

    Logger.verbose("PIORHH nL listener count: " + listeners.size());

    for (DeepLinkListener deepLinkListener : listeners) {
      Logger.verbose("PIORHH nL listener: " + deepLinkListener);
      if (success) {
        deepLinkListener.onSuccess(resolvedUrl, deeplinkUrl, webLinkUrl);
      } else {
        deepLinkListener.onFailure(resolvedUrl, errorMessage);
      }
    }
  }

  @Instrumented
  @Override
  public void onFailure(String reason) {
    Logger.verbose(app.glide.StringConcat.concat("PIORHH oF reason: ", reason));
    // Unregisters first, so responses to later fetches do not call back here until resolveWebUrl
    // registers again.
    WebLinkRequest.getInstance(context).removeListener(this);
    errorMessage = reason;
    // When not executing, a failure is only recorded in errorMessage; it is neither reported nor
    // opened.
    if (isExecuting()) {
      notifyListeners(false);
    }
  }

  @Instrumented
  @Override
  public void onSuccess(String response) {
    WebLinkRequest.getInstance(context).removeListener(this);

    if (TextUtils.isEmpty(response)) {
      // notify empty response
      Logger.verbose("PIORHH oS empty response received");
      errorMessage = "Empty Response Payload";
      if (isExecuting()) {
        notifyListeners(false);
      }
      return;
    }

    try {
      JSONObject jsonObjResponse = new JSONObject(response);
      deeplinkUrl = PushUtils.optStringOrDefault(jsonObjResponse, "mobileDeepLinkUrl", null);
      webLinkUrl = PushUtils.optStringOrDefault(jsonObjResponse, "webLinkUrl", null);
      Logger.verbose("PIORHH oS Deeplink: " + deeplinkUrl + ", Weblink: " + webLinkUrl);
      if (isExecuting()) {
        notifyListeners(true);
      } else {
        // open deeplink or weblink
        if (!TextUtils.isEmpty(deeplinkUrl)) {
          openUri(deeplinkUrl);
        } else if (!TextUtils.isEmpty(webLinkUrl)) {
          openUri(webLinkUrl);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      // notify with error message
      errorMessage = e.getMessage();
      if (isExecuting()) {
        notifyListeners(false);
      }
    }
  }

  @Instrumented
  public void openUri(String uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    // FLAG_ACTIVITY_NEW_TASK is what Android requires for startActivity when the context is not an
    // Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_SINGLE_TOP
        | Intent.FLAG_ACTIVITY_NEW_TASK);

    intent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);

    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Logger.verbose(app.glide.StringConcat.concat("Incorrect Custom URI link: ", uri));
      Logger.verbose(app.glide.StringConcat.concat("PIORHH oU No application found to handle ", uri));
      Logger.verbose("PIORHH oU " + e.getMessage());
    }
  }

  /**
   * Read from persistent preferences, so the mode lasts across restarts until setExecuting changes
   * it.
   */
  public boolean isExecuting() {
    return store.getFlag("executeRsysWebUrl");
  }

  public void setExecuting(boolean execute) {
    store.saveBoolean("executeRsysWebUrl", execute);
  }
}
