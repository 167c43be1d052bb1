/*
 * Keeps the push SDK's account configuration (API key, account token, project id, hosts) in a
 * preference store and builds the request URLs that depend on it. Configuration arrives from a
 * bundled asset during init, from configure calls, or from a server fetch whose result comes back
 * through onSuccess2 and onFailure2. The concatenation of account token and API key is used in two
 * ways: as the id of the pending config listener, and as the preference key holding the last fetch
 * time. shouldFetchConfig limits fetches to one per 24 hours, and refreshConfig repeats that check
 * on app-open events. init must run first, because most getters and setters use the preference
 * store directly.
 */
package com.evdenor.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.push.EngagementEvent;
import app.push.EngagementManager;
import app.push.ConfigError;
import app.push.ConfigRequest;
import app.push.ExceptionCallback;
import app.push.EventType;
import app.push.Logger;
import app.push.MapConverter;
import app.push.NetworkResult;
import app.push.PermissionType;
import app.push.PreferenceStore;
import app.push.PushConfig2;
import app.push.PushConstants;
import app.push.PushRequestType;
import app.push.PushUtils;
import app.push.ResponseCallback;
import app.push.ResultCallback2;
import app.push.RuntimeMarker;
import app.push.UserIdentity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * A single-constant enum, so INSTANCE is the one shared holder of configuration state for the
 * process.
 */
public enum ConfigManager implements MapConverter, ResponseCallback, EventManager.EventCallback {
  INSTANCE;

  /**
   * Holds the same literal that getVersion returns; that value is what getLibraryParams sends as
   * libv.
   */
  public static final String VERSION = "6.56.1";

  /**
   * Set only by the first init call; a non-null value is what makes later init calls do nothing.
   */
  public Context context;
  /**
   * Null until init; isConfigured checks for this, but the other accessors dereference it without
   * checking.
   */
  public PreferenceStore preferences;
  public String appName;

  /**
   * A copy-on-write list, so getPermissionNames can iterate it while requestPermission adds to it;
   * entries appear in request order.
   */
  public List<PermissionType> permissions;
  /**
   * Maps an identifier (account token plus API key, or a device id) to the callback waiting for a
   * configuration result.
   */
  public HashMap<String, ExceptionCallback> configListeners;

  @RuntimeMarker
  public void init(Context context) {
    // Only the first call with a null context does any setup; later calls, even with a different
    // context, change nothing.
    if (this.context == null) {
      this.context = context;

      preferences = new PreferenceStore(context);
      configListeners = new HashMap<>();
      permissions = new CopyOnWriteArrayList<>();

      // The config request needs its context before the bundled config below asks for a fetch.
      ConfigRequest configRequest = ConfigRequest.getInstance();
      configRequest.initialize(context);
      // Fetch results from ConfigRequest come back to onSuccess2 and onFailure2 on this instance,
      // which is how fetched configs get applied.
      configRequest.callback = this;
      // Registers for engagement events so that app opens can call refreshConfig through onEvent.
      EventManager.INSTANCE.registerEventListener(this);

      // Fall back to the bundled config file when nothing is stored yet.
      if (!isConfigured()) {
        configureFromAsset(PushConstants.EVDENOR_CONFIG_FILE_NAME, null);
        // Checked again because configureFromAsset can fail, or can store nothing when the asset
        // has no project id. Registration only starts once key, token and project id are all
        // stored.
        if (isConfigured()) {
          RegistrationManager.INSTANCE.startRegistration(false, false);
        }
      }

      ApplicationInfo appInfo = context.getApplicationInfo();
      appName = context.getPackageManager().getApplicationLabel(appInfo).toString();
    }
  }

  @RuntimeMarker
  public static String getVersion() {
    // Returns the literal directly rather than the VERSION field; both currently hold the same
    // value.
    return "6.56.1";
  }

  /**
   * The token is validated before the key, so when both are empty only INVALID_ACCOUNT_TOKEN is
   * reported. When an active config is stored but cannot be parsed, no branch below runs, and the
   * listener stays registered without being notified.
   */
  public void configure(@NonNull final PushConfig2 config, ExceptionCallback listener) {
    final String updatedApiKey = config.apiKey;
    final String updatedAccountToken = config.accountToken;

    if (TextUtils.isEmpty(updatedAccountToken)) {
      Logger.verbose(
          "PIOConfM c Unable to configure the SDK, kindly provide the correct Account Token value.");

      notifyErrorCode(ConfigError.INVALID_ACCOUNT_TOKEN, listener);
    } else if (TextUtils.isEmpty(updatedApiKey)) {
      Logger.verbose(
          "PIOConfM c Unable to configure the SDK, kindly provide the correct API Key value.");

      notifyErrorCode(ConfigError.INVALID_APIKEY, listener);
    } else {
      // Example: token "T1" and key "K1" give "T1K1". That string is the listener id here and the
      // fetch-time key that onSuccess2 writes for the same credentials.
      final String activeKey = updatedAccountToken + updatedApiKey;
      addConfigListener(activeKey, listener);

      if (hasActiveConfig()) {
        final PushConfig2 activeConfig = getActiveConfig();
        if (activeConfig != null) {
          final String activeApiKey = activeConfig.apiKey;
          final String activeAccountToken = activeConfig.accountToken;

          // Credentials match ignoring case, so "k1" and "K1" count as the same account, and no
          // unregistration or reapply happens.
          if (updatedApiKey.equalsIgnoreCase(activeApiKey) &&
              updatedAccountToken.equalsIgnoreCase(activeAccountToken)) {
            // The stored values are used for the fetch, so the fetch uses the active credentials as
            // stored rather than as passed in.
            final String key = activeAccountToken + activeApiKey;

            // Notify the listener right away since an active config already exists.
            notifyListener(activeKey, isConfigured());

            // Check if we already have a valid config or not.
            if (shouldFetchConfig(key)) {
              ConfigRequest configRequest = ConfigRequest.getInstance();
              configRequest.requestConfig(activeAccountToken, activeApiKey);
            }
          } else {
            // Different credentials: the device is unregistered from the old account first, and
            // the new config is applied only after that succeeds. If it fails, the old config
            // stays active and the listener is told configuration failed.
            RegistrationManager.INSTANCE.unregister(true, new ResultCallback2() {
              @Override
              @RuntimeMarker
              public void onSuccess() {
                Logger.verbose(
                    "PIOConfM c Unregistered " + activeApiKey + " successfully");

                // Clears engagement data recorded under the old account before the new credentials
                // are stored.
                EngagementManager.getInstance(context).clearAllEngagementValues();

                applyConfig(config);

                notifyListener(activeKey, isConfigured());

                // Make a config call with the new credentials if the last fetch is too old.
                if (shouldFetchConfig(activeKey)) {
                  ConfigRequest configRequest = ConfigRequest.getInstance();
                  configRequest.requestConfig(updatedAccountToken, updatedApiKey);
                }
              }

              @Override
              @RuntimeMarker
              public void onFailure(String reason) {
                Logger.verbose("PIOConfM c Unregister failed for " + activeApiKey + ": " + reason);
                Logger.verbose("PIOConfM c Account switch aborted");

                notifyListener(activeKey, false);
              }
            });
          }
        }
      } else {
        // Nothing stored yet, so the config is applied at once. The listener is notified before
        // any fetch, and it reports success only if applyConfig stored all three required values.
        applyConfig(config);

        notifyListener(activeKey, isConfigured());

        // Check if we already have a valid config or not.
        if (shouldFetchConfig(activeKey)) {
          ConfigRequest configRequest = ConfigRequest.getInstance();
          configRequest.requestConfig(updatedAccountToken, updatedApiKey);
        }
      }
    }
  }

  /**
   * Reports each failure through the listener instead of throwing: context missing, file name
   * missing, content unreadable or empty, or content that PushConfig2 rejects.
   */
  public void configureFromAsset(String configFileName, ExceptionCallback listener) {
    if (context == null) {
      Logger.verbose("PIOConfM c Context is null.. call init() first");

      notifyErrorCode(ConfigError.CONTEXT_NULL, listener);
    } else {
      if (TextUtils.isEmpty(configFileName)) {
        Logger.verbose("PIOConfM c configuration failed... configFileName is required");
        notifyErrorCode(ConfigError.MISSING_CONFIG_FILENAME, listener);
      } else {
        final String configJson = readAssetFile(configFileName);

        // readAssetFile returns an empty string on a read failure, so a missing asset and an empty
        // asset both end here as FILE_UNREADABLE.
        if (!TextUtils.isEmpty(configJson)) {
          PushConfig2 config;
          try {
            config = new PushConfig2(configJson);

            // Now configure the SDK with the asset's contents.
            configure(config, listener);
          } catch (final Exception ex) {
            Logger.verbose("PIOConfM c " + ex.getMessage());
            // Any exception from parsing or from configure reaches the listener as a plain
            // Exception carrying only the original message.
            notifyFailure(ex.getMessage(), listener);
          }
        } else {
          Logger.verbose("PIOConfM c unable to read config file");
          notifyErrorCode(ConfigError.FILE_UNREADABLE, listener);
        }
      }
    }
  }

  /**
   * True only after init, with API key, account token and project id all non-empty in the
   * preference store. Other stored fields play no part.
   */
  public boolean isConfigured() {
    if (preferences == null) {
      return false;
    }

    if (TextUtils.isEmpty(getApiKey()) ||
        TextUtils.isEmpty(getAccountToken()) ||
        TextUtils.isEmpty(getProjectId())) {
      return false;
    }

    return true;
  }

  @RuntimeMarker
  public void applyConfig(@NonNull PushConfig2 config) {
    Logger.verbose("PIOConfM oC overwriting with " + config.apiKey);

    if (TextUtils.isEmpty(config.projectId)) {
      Logger.verbose("Unable to configure the SDK, kindly provide the correct Sender Id / Google Project Number.");
    } else {
      // Conversion URL, RI app id and account are overwritten only when the new config supplies
      // them, so earlier values survive a config that omits them.
      if (!TextUtils.isEmpty(config.conversionUrl)) {
        setConversionUrl(config.conversionUrl);
      }

      if (!TextUtils.isEmpty(config.riAppId)) {
        setRiAppId(config.riAppId);
      }

      if (!TextUtils.isEmpty(config.account)) {
        setAccount(config.account);
      }

      if (TextUtils.isEmpty(config.apiHost)) {
        setApiHost("api.evdenor.com");
      } else {
        setApiHost(config.apiHost);
      }

      // Written unconditionally, even when empty. A config without a routing URL therefore clears
      // the old one, and buildUrl switches to the API host form.
      setGlobalRoutingUrl(config.globalRoutingUrl);

      // Set new config
      setApiKey(config.apiKey);
      setAccountToken(config.accountToken);
      setProjectId(config.projectId);

      // The full config is saved as JSON last; getActiveConfig reads it back, and onSuccess2
      // compares fetched configs against it.
      saveConfig(config);
    }
  }

  /**
   * Returns null when nothing is stored or when the stored JSON cannot be parsed. hasActiveConfig
   * can therefore be true while this is null.
   */
  public PushConfig2 getActiveConfig() {
    final String activeConfig = preferences.getString("config_active");
    if (!TextUtils.isEmpty(activeConfig)) {

      try {
        return new PushConfig2(activeConfig);
      } catch (Exception ex) {
        Logger.verbose("PIOConfM gSC " + ex.getMessage());
      }
    }

    return null;
  }

  public boolean hasActiveConfig() {
    // Checks only that the key exists, not that its JSON parses.
    return preferences.hasKey("config_active");
  }

  public void saveConfig(PushConfig2 config) {
    final String activeConfig = config.toJson();
    preferences.saveString("config_active", activeConfig);
  }

  // Reads an asset file line by line; returns an empty string if it cannot be read.
  public final String readAssetFile(String fileName) {

    BufferedReader bufferedReader = null;

    final StringBuilder buf = new StringBuilder();

    try {
      bufferedReader = new BufferedReader(
          new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));

      String str;
      while ((str = bufferedReader.readLine()) != null) {
        buf.append(str);
        buf.append("\n");
      }
    } catch (Exception ex) {
      Logger.verbose("PIOConfM rCF " + ex.getMessage());

      if (ex instanceof FileNotFoundException) {
        Logger.verbose(String.format("Local %s not found. Ensure that you have " +
            "downloaded the %s from Responsys -> Mobile App Console, and included it in the assets directory.", fileName, fileName));
        Logger.verbose("You can also use `EvdeNorManager.configure( )` to configure the SDK");
      }
    } finally {
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (IOException ex) {
          Logger.verbose("PIOConfM rCF " + ex.getMessage());
        }
      }
    }

    return buf.toString();
  }

  public String getAppName() {
    return appName;
  }

  public void setAccountToken(String accountToken) {
    preferences.saveString("accountToken", accountToken);
  }

  public String getAccountToken() {
    return preferences.getString("accountToken");
  }

  public void setAccount(String account) {
    preferences.saveString("account", account);
  }

  public String getAccount() {
    return preferences.getString("account");
  }

  public void setRiAppId(String riAppId) {
    preferences.saveString("riAppId", riAppId);
  }

  public String getRiAppId() {
    return preferences.getString("riAppId");
  }

  public void setProjectId(String projectId) {
    preferences.saveString("project_id", projectId);
  }

  public String getProjectId() {
    return preferences.getString("project_id");
  }

  public void setConversionUrl(String conversionUrl) {
    preferences.saveString("conversionUrl", conversionUrl);
  }

  @RuntimeMarker
  public String getConversionUrl() {
    return preferences.getString("conversionUrl");
  }

  public void setGlobalRoutingUrl(String globalRoutingUrl) {
    preferences.saveString("globalRoutingUrl", globalRoutingUrl);
  }

  public String getGlobalRoutingUrl() {
    return preferences.getString("globalRoutingUrl");
  }

  public void setApiHost(String apiHost) {
    preferences.saveString("apiHost", apiHost);
  }

  /**
   * The system property evdenor.api.host, when set, replaces the configured host, so that
   * requests can be pointed at another machine.
   */
  public String getApiHost() {
    // When the stored value is null and the property is unset, this returns null, and buildApiUrl
    // then gives up with a null URL.
    return System.getProperty("evdenor.api.host", preferences.getString("apiHost"));
  }

  public void setApiKey(String apiKey) {
    preferences.saveString("apiKey", apiKey);
  }

  public String getApiKey() {
    return preferences.getString("apiKey");
  }

  @RuntimeMarker
  public void setUseLocation(boolean useLocation) {
    preferences.saveBoolean("useLocation", useLocation);
  }

  public boolean isUseLocation() {
    // Defaults to false until setUseLocation stores a value.
    return preferences.getBoolean("useLocation", false);
  }

  public void setNotificationService(String notificationService) {
    preferences.saveString("notification_service", notificationService);
  }

  public String getNotificationService() {
    return preferences.getString("notification_service");
  }

  @RuntimeMarker
  public void setPushPermission(boolean pushPermission) {
    preferences.saveBoolean("push_notification_permission", pushPermission);
  }

  @RuntimeMarker
  public boolean isPushNotificationEnabled() {
    // Unlike location, push permission defaults to true when nothing has been saved.
    return preferences.getBoolean("push_notification_permission", true);
  }

  @RuntimeMarker
  public void requestPermission(PermissionType newPermission) {
    Logger.verbose("PIOConfM rP Need " + newPermission);

    if (newPermission != null) {
      // Recreates the list when requestPermission runs before init.
      if (permissions == null) {
        permissions = new CopyOnWriteArrayList<>();
      }

      if (!permissions.contains(newPermission)) {
        Logger.verbose("PIOConfM rP Adding permission: " + newPermission);
        permissions.add(newPermission);
      } else {
        Logger.verbose(
            "PIOConfM rP " + newPermission + " already added");
      }
    } else {
      Logger.verbose("PIOConfM rP Permission is null");
    }
  }

  /**
   * Returns an empty array when nothing has been requested, in the same order as
   * getPermissionNames.
   */
  public String[] getPermissionNameArray() {
    List<String> permissionNames = getPermissionNames();
    return permissionNames.toArray(new String[0]);
  }

  public List<String> getPermissionNames() {
    List<String> permissionNames = new ArrayList<>();

    if (permissions != null && !permissions.isEmpty()) {
      for (PermissionType each : permissions) {
        permissionNames.add(each.permissionName);
      }
    }

    return permissionNames;
  }

  /**
   * Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK. The names
   * travel in the "permission" extra, and a missing activity is only logged.
   */
  public void launchPermissionsActivity(String[] permissionNames) {
    Intent permissionsActivity = new Intent(context, PIOPermissionsActivity.class);

    permissionsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    permissionsActivity.putExtra("permission", permissionNames);

    try {
      context.startActivity(permissionsActivity);
    } catch (ActivityNotFoundException ex) {
      Logger.verbose("PIOConfM rP Permissions Activity not found:  " + ex.getMessage());
    }
  }

  public void addConfigListener(String identifier, ExceptionCallback listener) {
    Logger.verbose("PIOConfM Adding config listener for " + identifier);

    // Ignored before init, for a null listener, and for an empty identifier. A second listener
    // under the same identifier replaces the first.
    if (configListeners != null && listener != null && !TextUtils.isEmpty(identifier)) {
      configListeners.put(identifier, listener);
    }
  }

  public void clearPermissions() {
    if (permissions != null) {
      permissions.clear();
    }
  }

  @RuntimeMarker
  public final synchronized void notifyListener(String identifier, boolean isConfigured) {
    Exception exp = null;

    if (!isConfigured) {
      exp = new Exception("SDK configuration failed");
    }

    if (configListeners != null) {
      // A listener may also be registered under the device id.
      DeviceRegistrar.INSTANCE.init(context);
      String deviceId = DeviceRegistrar.INSTANCE.getDeviceId();

      // The listener stored under the device id is called but not removed, so it hears every
      // configuration result.
      if (configListeners.containsKey(deviceId)) {
        ExceptionCallback registrationListener =
            configListeners.get(deviceId);

        if (registrationListener != null) {
          registrationListener.onError(exp);
        }
      }

      // Notify config listener.
      ExceptionCallback listener = configListeners.remove(identifier);
      if (listener != null) {
        listener.onError(exp);
      }
    }
  }

  @RuntimeMarker
  public final void notifyErrorCode(ConfigError error, ExceptionCallback listener) {
    // Turns a ConfigError into its message and delivers it like any other failure; a null listener
    // means nothing happens.
    notifyFailure(error.message, listener);
  }

  @RuntimeMarker
  public final void notifyFailure(String message, ExceptionCallback listener) {
    if (listener != null) {
      listener.onError(new Exception(message));
    }
  }

  @RuntimeMarker
  public final boolean shouldFetchConfig(@NonNull String key) {
    final Date lastFetchDT = getLastFetchTime(key);
    final Date currentDT = new Date();

    Logger.verbose("PIOConfM iTFF lastFetchDT: " + lastFetchDT +
        " | currentDT: " + currentDT);

    boolean shouldRequest = true;

    if (lastFetchDT != null) {
      final long timeElapsed =
          PushUtils.getTimeDifference(lastFetchDT, currentDT, TimeUnit.HOURS);

      // Example: last fetch at 10:00 yesterday and now 09:00 gives 23 hours, so the fetch is
      // skipped; at 10:00 it gives 24 and fetching is allowed.
      final boolean invoke = timeElapsed >= 24L;

      if (!invoke) {
        shouldRequest = false;
        Logger.verbose("PIOConfM iTFF Skipping config fetch");
      }
    }

    return shouldRequest;
  }

  public Date getLastFetchTime(@NonNull String key) {
    // The key is account token plus API key, and the value is the ISO-8601 timestamp that
    // onSuccess2 stores after a fetch.
    final String lastFetchTS = preferences.getString(key);
    Logger.verbose("PIOConfM gLFTS lastFetchTS: " + lastFetchTS);

    Date date = null;

    if (!TextUtils.isEmpty(lastFetchTS)) {
      try {
        date = PushUtils.parseDate(lastFetchTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
      } catch (ParseException ex) {
        Logger.verbose("PIOConfM gLFTS " + ex.getMessage());
      }
    }

    return date;
  }

  public void storeValue(@NonNull String key, String value) {
    preferences.saveString(key, value);
  }

  /**
   * A non-empty global routing URL takes precedence over the API host for every request type.
   */
  public String buildUrl(PushRequestType requestType) {
    String url;

    final String globalRoutingUrl = getGlobalRoutingUrl();
    if (!TextUtils.isEmpty(globalRoutingUrl)) {
      url = buildGlobalRoutingUrl(requestType);
    } else {
      url = buildApiUrl(requestType);
    }

    return url;
  }

  /**
   * Builds routing, token and key joined by "/", then a suffix. Example: routing R, token T1, key
   * K1 and TYPE_REGISTER give "R/T1/K1/reg". A type with no case here gets an empty suffix,
   * leaving a trailing "/".
   */
  public String buildGlobalRoutingUrl(PushRequestType requestType) {
    if (requestType == null) {
      return null;
    }

    Logger.verbose("PIOConfM gGRUFRT requestType: " + requestType);

    String urlSuffix = "";

    StringBuilder urlBuilder = new StringBuilder();

    String url = getGlobalRoutingUrl();

    if (TextUtils.isEmpty(url)) {
      Logger.verbose("PIOConfM gGRUFRT globalRoutingUrl not set");
      return null;
    }

    urlBuilder.append(url).append("/");
    urlBuilder.append(getAccountToken()).append("/");
    urlBuilder.append(getApiKey()).append("/");

    switch (requestType) {
      case TYPE_REGISTER:
        urlSuffix = "reg";
        break;

      case TYPE_UNREGISTER:
        urlSuffix = "del";
        break;

      case TYPE_CONFIG:
        urlSuffix = "fc/";
        break;

      case TYPE_ENGAGEMENT:
        urlSuffix = "open";
        break;

      case TYPE_CONVERSION:
      case TYPE_PUSH_CONVERSION:
        urlSuffix = "conv";
        break;

      case TYPE_MESSAGE_CENTER:
        urlSuffix = "ibox";
        break;

      case TYPE_GEOFENCE_BEACON:
        urlSuffix = "geo";
        break;

      case TYPE_MSG_CENTER_BADGE:
        urlSuffix = "bcnt";
        break;

      case TYPE_BATCH:
        urlSuffix = "rei";
        break;

      case TYPE_CRASH_REPORT:
        urlSuffix = "clog";
        break;

      case TYPE_INAPP_MSG:
        urlSuffix = "inapp";
        break;

      case TYPE_MC_DISPLAY_EVENT:
        urlSuffix = "iboxdisplayed";
        break;

      case TYPE_MC_OPEN_EVENT:
        urlSuffix = "iboxopened";
        break;

      case TYPE_DEVICE_TOKEN:
        urlSuffix = "devicetoken/";
        break;

      case TYPE_MC_RICH_CONTENT:
        urlSuffix = "rcont";
        break;

      // An email conversion returns the configured conversion URL as it stands, without the
      // routing, token or key parts.
      case TYPE_EMAIL_CONVERSION:
        final String conversionUrl = getConversionUrl();

        Logger.verbose("PIOConfM gUFRT conversion url: " + conversionUrl);
        if (TextUtils.isEmpty(conversionUrl)) {
          urlSuffix = "conv";
        } else {
          return conversionUrl;
        }

        break;
    }

    urlBuilder.append(urlSuffix);

    Logger.verbose("PIOConfM gGRUFRT url: " + urlBuilder.toString());

    return urlBuilder.toString();
  }

  public String buildApiUrl(PushRequestType requestType) {
    if (requestType == null) {
      return null;
    }

    Logger.verbose("PIOConfM gUFRT requestType: " + requestType);

    String urlSuffix = "";

    final String urlPrefix = "https://";

    StringBuilder urlBuilder = new StringBuilder();
    urlBuilder.append(urlPrefix);

    String apiHost = getApiHost();

    if (TextUtils.isEmpty(apiHost)) {
      Logger.verbose("PIOConfM gUFRT apiHost not set");
      return null;
    }

    urlBuilder.append(apiHost).append("/");

    // Without an account token, message center and batch requests are not built.
    String accToken = getAccountToken();
    if (TextUtils.isEmpty(accToken)) {
      if (requestType == PushRequestType.TYPE_MESSAGE_CENTER ||
          requestType == PushRequestType.TYPE_BATCH) {
        return null;
      }
    } else {
      urlBuilder.append("v2").append("/");
      urlBuilder.append(accToken).append("/");
    }

    switch (requestType) {
      case TYPE_REGISTER:
        urlSuffix = "r/";
        break;

      case TYPE_UNREGISTER:
        urlSuffix = "d/";
        break;

      case TYPE_CONFIG:
        urlSuffix = "fc/";
        break;

      case TYPE_ENGAGEMENT:
        urlSuffix = "e/";
        break;

      case TYPE_CONVERSION:
      case TYPE_PUSH_CONVERSION:
        urlSuffix = "e/";
        break;

      case TYPE_MESSAGE_CENTER:
        urlSuffix = "i/";
        break;

      case TYPE_GEOFENCE_BEACON:
      case TYPE_BATCH:
        urlSuffix = "events/";
        break;

      case TYPE_MSG_CENTER_BADGE:
        urlSuffix = "ub/";
        break;

      case TYPE_CRASH_REPORT:
        urlSuffix = "ce/";
        break;

      case TYPE_INAPP_MSG:
        urlSuffix = "iam/";
        break;

      case TYPE_MC_DISPLAY_EVENT:
        urlSuffix = "id/";
        break;

      case TYPE_MC_OPEN_EVENT:
        urlSuffix = "io/";
        break;

      case TYPE_DEVICE_TOKEN:
        urlSuffix = "devicetoken/";
        break;

      // A configured conversion URL is returned before the API key check below, so it is returned
      // even when no key is stored.
      case TYPE_EMAIL_CONVERSION:
        final String conversionUrl = getConversionUrl();

        Logger.verbose("PIOConfM gUFRT conversion url: " + conversionUrl);
        if (TextUtils.isEmpty(conversionUrl)) {
          urlSuffix = "e/";
        } else {
          return conversionUrl;
        }

        break;
    }

    urlBuilder.append(urlSuffix);
    // Every other built URL ends in the API key, so an empty key yields null rather than a URL
    // lacking it.
    if (!TextUtils.isEmpty(getApiKey())) {
      urlBuilder.append(getApiKey());

      Logger.verbose("PIOConfM gUFRT url: " + urlBuilder.toString());
      return urlBuilder.toString();
    } else {
      return null;
    }
  }

  public String buildConfirmDeliveryUrl(String event) {
    String globalRoutingUrl = getGlobalRoutingUrl();

    Logger.verbose("PIOConfM cCDU requestUrl: " + globalRoutingUrl);

    String baseUrl = null;

    try {
      URL url = new URL(globalRoutingUrl);
      baseUrl = url.getProtocol() + "://" + url.getHost();

      Logger.verbose("PIOConfM cCDU requestUrl: " + baseUrl);
    } catch (MalformedURLException e) {
      Logger.verbose("PIOConfM cCDU " + e.getMessage());
      return null;
    }

    if (TextUtils.isEmpty(baseUrl)) {
      Logger.debug("[PIONotification] Unable to create URL for Confirm Delivery");
      return null;
    }

    StringBuilder urlBuilder = new StringBuilder();
    urlBuilder.append(baseUrl);
    urlBuilder.append("/pushreceipt/api/");
    urlBuilder.append(event);
    urlBuilder.append("/confirmdelivery/");


    Logger.verbose("PIOConfM cIAMCU url: " + urlBuilder.toString());

    return urlBuilder.toString();
  }

  /**
   * A null or empty base URL returns null before requestType is dereferenced. Query parameters are
   * added only for TYPE_INAPP_MSG; other types get the bare base URL.
   */
  public String buildInAppUrl(Context context, PushRequestType requestType) {
    String baseUrl = buildUrl(requestType);

    if (TextUtils.isEmpty(baseUrl)) {

      Logger.debug("[PIOInApp] Unable to create URL for InApp message");
      return null;
    }

    StringBuilder urlBuilder = new StringBuilder();

    urlBuilder.append(baseUrl);

    if (requestType.equals(PushRequestType.TYPE_INAPP_MSG)) {
      DeviceRegistrar deviceRegistrar = DeviceRegistrar.INSTANCE;
      deviceRegistrar.init(context);

      urlBuilder.append("?");

      urlBuilder.append("deviceId=").append(deviceRegistrar.getDeviceId());

      // The date is formatted in UTC and then URL-encoded, because its offset part may contain
      // characters that are not valid in a query.
      final Date modifiedSince = InAppManager.getInstance(context).getModifiedSince();

      //Adding this modifiedSince field in url
      if (modifiedSince != null) {
        final String modifiedSinceString =
            PushUtils.formatDateUtc(modifiedSince, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");

        try {
          urlBuilder.append("&modifiedSince=").append(
              URLEncoder.encode(modifiedSinceString, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
          Logger.debug("PIOConfM cIAMCU " + e.getMessage());
        }
      }
    }

    Logger.verbose("PIOConfM cIAMCU url: " + urlBuilder.toString());

    return urlBuilder.toString();
  }

  /**
   * For TYPE_MESSAGE_CENTER the query always carries ver, deviceId and userID, and it ends with an
   * empty inbox parameter.
   */
  public String buildMessageCenterUrl(Context context, PushRequestType requestType) {
    String baseUrl = buildUrl(requestType);

    if (TextUtils.isEmpty(baseUrl)) {
      return null;
    }

    StringBuilder urlBuilder = new StringBuilder();

    urlBuilder.append(baseUrl);

    if (requestType.equals(PushRequestType.TYPE_MESSAGE_CENTER)) {
      UserIdentity userIdentity = UserIdentity.INSTANCE;
      userIdentity.init(context);

      DeviceRegistrar deviceRegistrar = DeviceRegistrar.INSTANCE;
      deviceRegistrar.init(context);

      //first parameter must starts with ?
      urlBuilder.append("?ver=2").append("&");

      urlBuilder.append("deviceId=").append(deviceRegistrar.getDeviceId());

      String userId = userIdentity.getUserId();
      // An unset user id still produces "&userID=" with an empty value. When encoding fails, the
      // id is appended unencoded.
      if (TextUtils.isEmpty(userId)) {
        userId = "";
      } else {
        try {
          userId = URLEncoder.encode(userId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
          Logger.debug("PIOConfM cMCU encoding error for " + userId);
          Logger.debug("PIOConfM cMCU error:  " + e.getMessage());
        }
      }

      urlBuilder.append("&userID=").append(userId);

      // Added only when a verified user id exists; if encoding fails, the raw value is appended.
      String verifiedUserId = UserIdentity.INSTANCE.getVerifiedUserId();
      if (!TextUtils.isEmpty(verifiedUserId)) {
        try {
          verifiedUserId = URLEncoder.encode(verifiedUserId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        urlBuilder.append("&verifiedUserId=").append(verifiedUserId);
      }

      final Date modifiedSince = MessageCenterManager.getInstance(context).getModifiedSince();

      //Adding this modifiedSince field in url
      if (modifiedSince != null) {
        final String modifiedSinceString =
            PushUtils.formatDateUtc(modifiedSince, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");

        try {
          urlBuilder.append("&modifiedSince=").append(
              URLEncoder.encode(modifiedSinceString, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
          Logger.debug("PIOConfM cMCU " + e.getMessage());
        }
      }

      urlBuilder.append("&inbox=");
    }

    Logger.verbose("PIOConfM cMCU url: " + urlBuilder.toString());

    return urlBuilder.toString();
  }

  public String buildMsgCenterBadgeUrl(Context context, PushRequestType requestType) {
    // Accepts only the badge type; any other non-null type returns null before a URL is built.
    if (!requestType.equals(PushRequestType.TYPE_MSG_CENTER_BADGE)) {
      Logger.verbose("PIOConfM cMCBU Invalid requestType: " + requestType);
      return null;
    }

    String baseUrl = buildUrl(requestType);

    if (TextUtils.isEmpty(baseUrl)) {
      return null;
    }

    DeviceRegistrar deviceRegistrar = DeviceRegistrar.INSTANCE;
    deviceRegistrar.init(context);

    StringBuilder urlBuilder = new StringBuilder();
    urlBuilder.append(baseUrl);
    urlBuilder.append("?");
    // The device id goes into the "di" parameter; the base URL already ends in the API key or the
    // routing suffix.
    urlBuilder.append("di=").append(deviceRegistrar.getDeviceId());

    Logger.verbose("PIOConfM cIAMCU url: " + urlBuilder.toString());

    return urlBuilder.toString();
  }

  @RuntimeMarker
  public final Map<String, String> getCommonParams() {
    HashMap<String, String> commonParams = new HashMap<>();

    commonParams.put("app_name", appName);
    commonParams.put("evdenor_api_key", getApiKey());
    commonParams.put("ri_app_id", getRiAppId());

    return commonParams;
  }

  @RuntimeMarker
  public final Map<String, String> getLibraryParams() {
    HashMap<String, String> libraryParams = new HashMap<>();

    // Contains only the library version, under "libv".
    libraryParams.put("libv", getVersion());

    return libraryParams;
  }

  @Override
  @RuntimeMarker
  public Map<String, String> convert(EventType object) {
    // Only REGISTER and CONVERSION events get parameters; every other event type yields null.
    switch (object) {
      case REGISTER:
        return getLibraryParams();

      case CONVERSION:
        return getCommonParams();

      default:
        return null;
    }
  }

  @Override
  @RuntimeMarker
  public void onFailure2(NetworkResult result) {
    Logger.verbose("PIOConfM oF response: " + result);
    // The error message is used as a preference key, and storeValue writes null under it.
    final String resHeader = result.getErrorMessage();

    if (!TextUtils.isEmpty(resHeader)) {
      storeValue(resHeader, null);
    }
  }

  @Override
  @RuntimeMarker
  public void onSuccess2(NetworkResult result) {
    Logger.verbose("PIOConfM oS response: " + result);

    // The response body is read from getUrl and parsed as a config JSON.
    final String jsonString = result.getUrl();

    if (!TextUtils.isEmpty(jsonString)) {
      try {
        PushConfig2 config = new PushConfig2(jsonString);

        PushConfig2 activeConfig = getActiveConfig();
        // The fetched config is applied only when it differs from the stored active config, which
        // avoids rewriting identical values.
        if (!config.equals(activeConfig)) {
          applyConfig(config);
        }

        // Store the current fetch date.
        storeValue(config.accountToken + config.apiKey, PushUtils.getCurrentDateIso8601());
      } catch (Exception e) {
        Logger.verbose("PIOConfM oS " + e.getMessage());
      }
    } else {
      Logger.verbose("PIOConfM oS Empty config-json received");
    }
  }

  @Override
  @RuntimeMarker
  public void onEvent(EngagementEvent engagementEvent) {
    Logger.verbose("PIOConfM oET " + engagementEvent);

    if (engagementEvent != null) {
      // Only the three app-open event types trigger a refresh; every other type is ignored.
      switch (engagementEvent.getType()) {
        case "$PushAppOpen":
        case "$ExplicitAppOpen":
        case "$DeepLinkAppOpen":
          refreshConfig();
          break;
      }
    }
  }

  /**
   * When the app is opened 24 hours after last fetch, resend the fetchConfig request.
   */
  @RuntimeMarker
  public final void refreshConfig() {
    // Uses the stored active config, not the separate key and token preferences, and does nothing
    // when that config is missing or unreadable.
    PushConfig2 config = getActiveConfig();

    Logger.verbose("PIOConfM fC " + config);

    if (config != null) {
      String apiKey = config.apiKey;
      String accountToken = config.accountToken;

      if (shouldFetchConfig(accountToken + apiKey)) {
        ConfigRequest configRequest = ConfigRequest.getInstance();
        configRequest.requestConfig(accountToken, apiKey);
      }
    }
  }

  /**
   * This and the following getters return fixed values that do not depend on any stored
   * configuration.
   */
  @RuntimeMarker
  public int getRetryLimit() {
    return 2;
  }

  @RuntimeMarker
  public int getRetryDelay() {
    return 1;
  }

  @RuntimeMarker
  public int getMaxCacheSize() {
    return 10;
  }

  @RuntimeMarker
  public int getBatchSize() {
    return 5;
  }

  @RuntimeMarker
  public int getMaxQueueSize() {
    return 100;
  }
}
