/*
 * Holds SDK credentials and endpoints, and moves them between three forms: a JSON string, an
 * Android Parcel, and plain setters. toJson and the String constructor share one nested layout.
 * writeToParcel and the Parcel constructor share one fixed field order. toJson writes only the
 * fields that are set, while the String constructor requires apiKey and projectId, so toJson
 * output from a config lacking either cannot be parsed back.
 */
package app.push;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * SDK credentials and endpoints. In JSON, projectId sits under "google" and every other field
 * under "evdenor".
 */
public final class PushConfig2 implements Parcelable {
  public String apiKey;
  public String apiHost;
  public String accountToken;
  public String account;
  public String conversionUrl;
  public String riAppId;
  public String projectId;
  public String globalRoutingUrl;

  /**
   * Lets Android rebuild the object from a Parcel through the Parcel constructor, and allocate
   * typed arrays.
   */
  public static final Parcelable.Creator<PushConfig2> CREATOR = new Parcelable.Creator<PushConfig2>() {
    @Override
    @Instrumented
    public PushConfig2 createFromParcel(Parcel source) {
      return new PushConfig2(source);
    }

    @Override
    @Instrumented
    public PushConfig2[] newArray(int size) {
      return new PushConfig2[size];
    }
  };

  /**
   * Converts this config to a Json string
   *
   * @return json string representing this config
   */
  public String toJson() {
    try {
      JSONObject config = new JSONObject();
      JSONObject evdenorObj = new JSONObject();
      JSONObject googleObj = new JSONObject();

      // putOpt skips null values, so unset fields are left out rather than written as JSON null,
      // and the String constructor reads them back as null.
      evdenorObj.putOpt("apiKey", apiKey);
      evdenorObj.putOpt("accountToken", accountToken);
      evdenorObj.putOpt("conversionUrl", conversionUrl);
      evdenorObj.putOpt("riAppId", riAppId);
      evdenorObj.putOpt("account", account);
      evdenorObj.putOpt("apiHost", apiHost);
      evdenorObj.putOpt("globalRoutingUrl", globalRoutingUrl);
      googleObj.putOpt("projectId", projectId);

      config.put("evdenor", evdenorObj);
      config.put("google", googleObj);

      return config.toString();
    } catch (Exception e) {
      Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("PIOConf aJS ")));
    }
    return null;
  }

  @Override
  @NonNull
  public String toString() {
    // Shows only accountToken and apiKey, separated by " | ".
    return accountToken + " | " + apiKey;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are set.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The Parcel constructor must read in exactly this order, so a new field has to go at the same
    // position in both places.
    dest.writeString(apiKey);
    dest.writeString(apiHost);
    dest.writeString(accountToken);
    dest.writeString(account);
    dest.writeString(conversionUrl);
    dest.writeString(riAppId);
    dest.writeString(projectId);
    dest.writeString(globalRoutingUrl);
  }

  /**
   * Reads fields in the order writeToParcel writes them; a mismatch would shift every later value.
   */
  public PushConfig2(Parcel src) {
    apiKey = src.readString();
    apiHost = src.readString();
    accountToken = src.readString();
    account = src.readString();
    conversionUrl = src.readString();
    riAppId = src.readString();
    projectId = src.readString();
    globalRoutingUrl = src.readString();
  }


  /**
   * Throws when "evdenor", "google", "apiKey" or "projectId" is missing; all other fields default
   * to null.
   */
  public PushConfig2(@NonNull final String json) throws Exception {
    JSONObject config = new JSONObject(json);
    final JSONObject evdenorJson = config.getJSONObject("evdenor");
    final JSONObject googleJson = config.getJSONObject("google");

    this.apiKey = evdenorJson.getString("apiKey");
    // A null default means an absent optional key leaves the field null rather than throwing.
    this.accountToken = PushUtils.optStringOrDefault(evdenorJson, "accountToken", null);
    this.projectId = googleJson.getString("projectId");

    this.conversionUrl = PushUtils.optStringOrDefault(evdenorJson, "conversionUrl", null);
    this.riAppId = PushUtils.optStringOrDefault(evdenorJson, "riAppId", null);
    this.account = PushUtils.optStringOrDefault(evdenorJson, "account", null);
    this.apiHost = PushUtils.optStringOrDefault(evdenorJson, "apiHost", null);
    this.globalRoutingUrl = PushUtils.optStringOrDefault(evdenorJson, "globalRoutingUrl", null);
  }

  /**
   * Empty config for building with setters; every field starts null.
   */
  public PushConfig2() {
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  public void setApiHost(String apiHost) {
    this.apiHost = apiHost;
  }

  public void setAccountToken(String accountToken) {
    this.accountToken = accountToken;
  }

  public String getAccount() {
    return account;
  }

  public String getApiHost() {
    return apiHost;
  }

  public String getAccountToken() {
    return accountToken;
  }

  public String getApiKey() {
    return apiKey;
  }

  public void setProjectId(String projectId) {
    this.projectId = projectId;
  }

  public String getConversionUrl() {
    return conversionUrl;
  }

  public void setConversionUrl(String conversionUrl) {
    this.conversionUrl = conversionUrl;
  }

  public String getRiAppId() {
    return riAppId;
  }

  public void setRiAppId(String riAppId) {
    this.riAppId = riAppId;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public String getProjectId() {
    return projectId;
  }

  public String getGlobalRoutingUrl() {
    return globalRoutingUrl;
  }

  public void setGlobalRoutingUrl(String globalRoutingUrl) {
    this.globalRoutingUrl = globalRoutingUrl;
  }
}
