package app.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.evdenor.manager.ConfigManager;
import push.PushManager;

import app.ad.model.PlacementType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushUtils {

  /** Returns true if the permission is granted. */
  public static boolean hasPermission(Context context, PermissionType permission) {
    return isPermissionGranted(context, permission.permissionName);
  }

  /**
   * Method to signify if the error code passed as param signifies a server error.
   *
   * @param responseCode The error response code returned from the server.
   * @return True if the error response is a server error. False if not.
   */
  public static boolean isServerErrorCode(int responseCode) {
    // Only 500 to 504 count, so 505 and above return false.
    Integer[] errorCodes = new Integer[] {500, 501, 502, 503, 504};
    List<Integer> errors = Arrays.asList(errorCodes);
    return errors.contains(responseCode);
  }

  /** Returns true if the passed in appId matches the sdk token of the configuration. */
  public static boolean matchesAppId(Context context, String appId) {
    PushManager manager = PushManager.getInstance(context);
    String sdkToken = manager.getSdkToken();
    Logger.verbose("CU apiKey: " + sdkToken);

    // With no token on the manager, the config asset is loaded and the token read again. When an
    // account is set, the asset name is prefixed as "<account>_" plus the config file name.
    if (TextUtils.isEmpty(sdkToken)) {
      String config = PushConstants.EVDENOR_CONFIG_FILE_NAME;

      // Load sdk token from config file
      ConfigManager configMgr = ConfigManager.INSTANCE;
      String acct = configMgr.getAccount();
      if (!TextUtils.isEmpty(acct)) {
        config = acct + "_" + PushConstants.EVDENOR_CONFIG_FILE_NAME;
      }
      configMgr.init(context);
      configMgr.configureFromAsset(config, null);
      sdkToken = manager.getSdkToken();
    }

    String appId2;
    if (!TextUtils.isEmpty(sdkToken)) {
      // A token with an underscore is compared by its part before the underscore, and a token
      // without one is compared whole. A token with more than one underscore yields null here and
      // so never matches.
      if (sdkToken.contains("_")) {
        appId2 = extractAppId(sdkToken);
      } else {
        appId2 = sdkToken;
      }

      Logger.verbose("CU appId: " + appId2);

      if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appId2)) {
        return false;
      }

      return appId2.equals(appId);
    } else {
      return false;
    }
  }

  /** True if a permission is requested by the app, false otherwise. */
  public static boolean hasRequestedPermission(Context context, String permissionName) {
    if (context == null) {
      Logger.verbose("PIOCU iPD context is null");
      return false;
    }
    final PackageManager pm = context.getPackageManager();
    try {
      final PackageInfo packageInfo =
          pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
      if (packageInfo != null) {
        final String[] requestedPermissions = packageInfo.requestedPermissions;
        PushUtils.logArray(requestedPermissions);
        if (requestedPermissions != null && requestedPermissions.length > 0) {
          for (String requestedPermission : requestedPermissions) {
            // This checks that the permission is declared in the manifest, ignoring case, not that
            // it is granted.
            if (requestedPermission.equalsIgnoreCase(permissionName)) {
              return true;
            }
          }
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      Logger.verbose(
          "PIOCU iPD Error listing permissions for package: " + context.getPackageName());
      Logger.verbose("PIOCU iPD " + e.getMessage());
    }
    return false;
  }

  /** Validates url scheme for tracking sdk usage. */
  public static boolean isSchemeValid(Context context, String urlScheme) {

    try {
      // extract schemeAppId from urlScheme
      String schemeAppId = extractSchemeAppId(urlScheme);

      if (TextUtils.isEmpty(schemeAppId)) {
        return false;
      }

      if (matchesAppId(context, schemeAppId)) {
        return true;
      }
    } catch (Exception e) {
      Logger.verbose("PIOCU Invalid scheme: " + urlScheme);
      Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("PIOCU ")));
    }

    return false;
  }

  /*
   * Function validates if a string is not empty and is a number.
   */
  public static boolean isNumeric(String str) {
    DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
    boolean rtl = isDefaultLocaleRtl();
    char minus = dfs.getMinusSign();
    // Only the first character may be the locale's minus sign. The rest must be digits with at
    // most one locale decimal separator, so "1.2.3" fails where '.' is the separator.
    if (!TextUtils.isEmpty(str) && (Character.isDigit(str.charAt(0)) || str.charAt(0) == minus)) {
      char dec = dfs.getDecimalSeparator();
      boolean seenDecimalSep = false;
      char value[] = str.substring(1).toCharArray();
      for (char c : value) {
        if (!Character.isDigit(c)) {
          if (c != dec) {
            return false;
          } else if (seenDecimalSep) {
            return false;
          }
          seenDecimalSep = true;
        }
      }
      return true;
    }
    return false;
  }

  public static boolean isInAppMessageUri(Context context, Uri uri) {
    Logger.verbose("CU iVAU: " + uri);

    if (uri == null) {
      return false;
    }

    String scheme = uri.getScheme();
    Logger.verbose("CU scheme: " + scheme);

    // match scheme
    boolean isValidScheme = isSchemeValid(context, scheme);

    if (!isValidScheme) {
      return false;
    }

    Logger.verbose("CU iSV");

    // get content url
    String contUrl = uri.toString();

    // get url authority
    String authority = uri.getAuthority();
    Logger.verbose("CU uri_auth: " + authority);

    if (TextUtils.isEmpty(authority)) {
      return false;
    }

    // additional checks
    if (authority.equals("show_iam")) {
      if (TextUtils.isEmpty(contUrl)) {
        return false;
      }

      return true;
    }

    return false;
  }

  /**
   * Converts json string to hash map. Note that only the property names and corresponding values
   * are retrieved.
   *
   * @param json The json string to convert.
   * @return A hash map of properties decoded from the json string.
   * @throws JSONException
   */
  public static HashMap<String, String> parseJsonToMap(@NonNull String json) throws JSONException {
    return jsonToMap(new JSONObject(json));
  }

  /** Converts json object to the hash map. */
  public static HashMap<String, String> jsonToMap(@NonNull JSONObject obj) {
    HashMap<String, String> map = new HashMap<>();

    Iterator<String> keys = obj.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      map.put(key, obj.optString(key));
    }
    return map;
  }

  /** Converts the hash map of string,string type to json string object */
  public static String mapToJson(Map<String, String> map) {
    try {
      return new JSONObject(map).toString();
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * Converts a set of (key, value) pairs to a string using the format "key1=value1&key2=value2..."
   *
   * @param includeNullOrEmptyValues Indicates whether parameter values that are either null or are
   *     empty will be added to the query string.
   */
  public static String mapToQueryString(Map<String, ?> params, boolean includeNullOrEmptyValues) {
    if (params == null) {
      return null;
    }
    StringBuilder querybuf = new StringBuilder();
    for (Map.Entry<String, ?> e : params.entrySet()) {
      Object value = e.getValue();
      if (!includeNullOrEmptyValues) {
        if (value == null || TextUtils.isEmpty(value.toString())) {
          continue;
        }
      }
      if (querybuf.length() > 0) {
        querybuf.append("&");
      }
      try {
        String encodedVal = "";
        // Keys and values are UTF-8 form-encoded, so a space becomes "+". A null or empty value
        // that is kept is written as "key=". For example, {a="x y", b=null} with false gives
        // "a=x+y".
        if (value != null && !TextUtils.isEmpty(value.toString())) {
          encodedVal = URLEncoder.encode(value.toString(), "UTF-8");
        }
        String encodedKey = URLEncoder.encode(e.getKey(), "UTF-8");
        querybuf.append(String.format("%s=%s", encodedKey, encodedVal));
      } catch (UnsupportedEncodingException ex) {
        ex.printStackTrace();
      }
    }

    Logger.verbose("PIOCU mTUQS  extra: " + querybuf.toString());
    return querybuf.toString();
  }

  /** Retrieves string value from json object when the value is not null */
  public static String optStringOrNull(JSONObject json, String name) {
    return optStringOrDefault(json, name, null);
  }

  /** Retrieves string value from json object when the value is not null */
  public static String optStringOrDefault(JSONObject json, String name, String defValue) {
    String val = null;

    // A missing key and an explicit JSON null both give defValue.
    if (json != null && !json.isNull(name)) {
      val = json.optString(name, null);
    } else {
      val = defValue;
    }

    return val;
  }

  /** Breaks up large message into parts and logs each part in a separate line */
  public static void logLongMessage(String msg) {
    int pos = 0;
    int chunk = 1000;
    // Logs 1000-character slices, so a 2500-character message logs 1000, 1000 and 500. An empty
    // message logs nothing.
    while (pos < msg.length()) {
      Logger.verbose(msg.substring(pos, Math.min(msg.length(), pos + chunk)));
      pos += chunk;
    }
  }

  /** Joins a list of strings into a single string by inserting a character between. */
  public static String joinList(List<String> list, char ch) {
    StringBuilder sb = new StringBuilder();

    // A null list gives "", and no delimiter is added after the last item, e.g. ["a","b"] gives
    // "a,b".
    if (list != null) {
      for (int i = 0; i < list.size(); i++) {
        sb.append(list.get(i));
        if (i != list.size() - 1) {
          sb.append(ch);
        }
      }
    }

    return sb.toString();
  }

  /**
   * Using the same method from joinList, a specialization that joins a list of strings into a
   * single string using a comma delimiter.
   */
  public static String joinWithComma(List<String> list) {
    return joinList(list, ',');
  }

  /**
   * Using the same method from joinList, a specialization that joins an array of strings into a
   * single string using a comma delimiter.
   */
  public static String joinArrayWithComma(String[] array) {
    return joinWithComma(Arrays.asList(array));
  }

  public static Map<String, Object> parseTypedQueryParams(String query) {

    HashMap<String, Object> map = new HashMap<>();
    String[] pairs = query.split("&");

    for (String pair : pairs) {
      int idx = pair.indexOf("=");
      String key;
      String value = null;
      try {
        key = URLDecoder.decode(idx < 0 ? pair : pair.substring(0, idx), "UTF-8");

        if (idx >= 0 && !pair.endsWith("=")) {
          value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
        }

        // A value becomes a Number when numeric, a Boolean for "true" or "false" in any case, and
        // otherwise stays a String. A key ending in "=" maps to null. For example, "a=5&b=TRUE&d="
        // gives {a=5, b=true, d=null}.
        if (PushUtils.isNumeric(value)) {
          Number number = parseNumber(value);
          if (number != null) {
            map.put(key, number);
          } else {
            map.put(key, value);
          }
        } else if (PushUtils.isBooleanString(value)) {
          map.put(key, Boolean.parseBoolean(value));
        } else {
          map.put(key, value);
        }
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }

    return map;
  }

  public static Map<String, String> parseQueryParams(String query) {

    HashMap<String, String> map = new HashMap<>();
    String[] pairs = query.split("&");

    for (String pair : pairs) {
      int idx = pair.indexOf("=");
      String key;
      String value;
      try {
        key = URLDecoder.decode(idx < 0 ? pair : pair.substring(0, idx), "UTF-8");

        // Keys with an empty value are left out entirely, and a later duplicate key overwrites an
        // earlier one.
        if (idx >= 0 && !pair.endsWith("=")) {
          value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
          map.put(key, value);
        }
      } catch (UnsupportedEncodingException e) {
        Logger.verbose("PIOCU uQSTM " + e.getMessage());
      }
    }

    return map;
  }

  public static boolean isBooleanString(String str) {
    boolean ret = false;
    if (!TextUtils.isEmpty(str)) {
      if ("true".equalsIgnoreCase(str) || "false".equalsIgnoreCase(str)) {
        ret = true;
      }
    }

    return ret;
  }

  /** Formats the given date in the given format using the UTC time zone. */
  public static String formatDateUtc(Date d, String format) {
    return formatDate(d, format, TimeZone.getTimeZone("UTC"));
  }

  /**
   * Compares two dates.
   *
   * @return 0, 1, -1
   */
  @Nullable
  public static Integer compareDates(Date d1, Date d2) {
    // Date.compareTo yields -1, 0 or 1.
    return d1.compareTo(d2);
  }

  /**
   * Compares two dates given as strings in the expected date format.
   *
   * @return 0, 1, -1, or null if a date could not be parsed
   */
  @Nullable
  public static Integer compareDateStrings(final String d1, final String d2) {
    Integer ret = null;
    try {
      // Both strings must match the pattern used by getCurrentDateIso8601, and a parse failure in
      // either gives null.
      Date date1 = parseDate(d1, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
      Date date2 = parseDate(d2, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
      ret = compareDates(date1, date2);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return ret;
  }

  /** Reads the whole stream line by line and closes it. */
  public static String readStream(InputStream is) throws IOException {
    BufferedReader br = new BufferedReader(new InputStreamReader(is));
    StringBuilder sb = new StringBuilder();
    String line = null;
    while ((line = br.readLine()) != null) {
      // Every line gets "\n" appended, so CRLF becomes LF and non-empty output always ends in a
      // newline.
      sb.append(line + "\n");
    }
    is.close();
    return sb.toString();
  }

  public static Intent resolvePushService(Context context, Intent intent) {
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> infos = pm.queryIntentServices(intent, 0);

    if (infos == null || infos.size() < 1) {
      return null;
    }

    Intent ret = null;

    for (ResolveInfo info : infos) {
      String pkgName = info.serviceInfo.packageName;

      // Returns a copy of the intent made explicit for the first service from either messaging
      // package, and null when neither package offers one.
      if (pkgName != null
          && (pkgName.equals("com.google.android.gms")
              || pkgName.equals("com.amazon.device.messaging"))) {
        String serviceName = info.serviceInfo.name;
        ComponentName component = new ComponentName(pkgName, serviceName);
        ret = new Intent(intent);
        ret.setComponent(component);

        return ret;
      }
    }

    return ret;
  }

  public static String[] splitCommaSeparated(String str) {
    String[] parts = null;

    // A null or empty input gives null rather than an empty array. Parts are not trimmed, so "a,
    // b" gives "a" and " b".
    if (!TextUtils.isEmpty(str)) {
      parts = str.split(",");
    }

    return parts;
  }

  public static int dpToPx(Context context, int dp) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 3 dp at
    // density 1.5 gives 4.5 + 0.5, which is 5.
    int px = (int) ((dp * displayMetrics.density) + 0.5);
    return px;
  }

  public static void logArray(Object[] array) {
    if (array == null) {
      return;
    }

    Logger.verbose("PIOCU dA dumping array...");
    int len = array.length;

    for (int i = 0; i < len; i++) {
      Logger.verbose("PIOCU dA " + String.valueOf(array[i]));
    }
  }

  public static void logIntent(Intent intent) {
    if (intent == null) {
      return;
    }

    Logger.verbose("PIOCU dI dumping intent...");
    Logger.verbose("PIOCU dI Action: " + intent.getAction());
    Logger.verbose("PIOCU dI Data: " + intent.getDataString());
    Logger.verbose("PIOCU dI Type: " + intent.getType());
    Logger.verbose("PIOCU dI Package: " + intent.getPackage());
    Logger.verbose("PIOCU dI Scheme: " + intent.getScheme());
    Logger.verbose("PIOCU dI --- ---");

    Set<String> categories = intent.getCategories();

    if (categories != null) {
      Iterator<String> categoryIter = categories.iterator();
      Logger.verbose("PIOCU dI dumping categories...");
      while (categoryIter.hasNext()) {
        Logger.verbose("PIOCU dI [ " + categoryIter.next() + " ]");
      }
      Logger.verbose("PIOCU dI --- ---");
    }

    Bundle extras = intent.getExtras();

    if (extras != null) {
      Iterator<String> extraIter = extras.keySet().iterator();
      Logger.verbose("PIOCU dI dumping extras...");
      while (extraIter.hasNext()) {
        String extraName = extraIter.next();
        Logger.verbose("PIOCU dI [" + extraName + " = " + extras.get(extraName) + "]");
      }
    }
  }

  public static <K, V> void logMap(Map<K, V> map) {
    if (map == null) {
      return;
    }

    Logger.verbose("PIOCU dM dumping map...");
    for (Map.Entry<K, V> entry : map.entrySet()) {
      Logger.verbose("PIOCU dM " + entry.getKey() + " : " + entry.getValue());
    }
  }

  public static void logRemoteMessage(RemoteMessage msg) {
    Logger.verbose("PIOCU dMsg -- New Message --");
    Logger.verbose("PIOCU dMsg ID: " + msg.getMessageId());
    Logger.verbose("PIOCU dMsg Type: " + msg.getMessageType());
    Logger.verbose("PIOCU dMsg From: " + msg.getFrom());
    Logger.verbose("PIOCU dMsg To: " + msg.getTo());
    Logger.verbose("PIOCU dMsg Collapse Key: " + msg.getCollapseKey());
    Logger.verbose("PIOCU dMsg Sent time: " + msg.getSentTime());
    Logger.verbose("PIOCU dMsg Priority: " + msg.getPriority());

    logMap(msg.getData());

    Logger.verbose("PIOCU dMsg --- ---");
  }

  public static String getQueryParameter(Uri uri, String key, Context context) {
    String queryParam = null;
    try {
      if (uri != null && isInAppMessageUri(context, uri)) {
        String query = uri.getEncodedQuery();
        String[] params = query != null ? query.split("&") : new String[0];
        for (String param : params) {
          int idx = param.indexOf("=");
          if (idx < 0) {
            continue;
          }
          String name = param.substring(0, idx);
          String value = Uri.decode(param.substring(idx + 1));

          if (!TextUtils.isEmpty(name)) {
            // Names are compared without decoding and ignoring case. The loop keeps going, so the
            // last matching parameter wins. Returns null for any URI that is not an in-app message
            // URI.
            if (key.equalsIgnoreCase(name)) {
              queryParam = value;
              continue;
            }
          }
        }
      }
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return queryParam;
  }

  /** Extracts appId from given apiKey. */
  public static String extractAppId(String apiKey) {
    // Only a key with exactly one underscore yields an appId, e.g. "abc_def" gives "abc". Both
    // "a_b_c" and "abc_" give null, since split drops the trailing empty part.
    String[] parts = apiKey.split("_");
    // valid parts array length is 2
    if (parts.length == 2) {
      return parts[0];
    } else {
      return null;
    }
  }

  /** Extracts appId from given url scheme. */
  public static String extractSchemeAppId(String urlScheme) {

    if (TextUtils.isEmpty(urlScheme)) {
      return null;
    }

    // The match is case-sensitive and the prefix is 4 characters long, so "pio-123" gives "123"
    // and a bare "pio-" gives null.
    if (urlScheme.startsWith("pio-")) {
      // nothing follows the prefix
      if (urlScheme.length() <= 4) {
        return null;
      } else {
        String schemeAppId =
            urlScheme.substring(urlScheme.indexOf("pio-") + "pio-".length(), urlScheme.length());
        Logger.verbose("PIOCU schemeAppId: " + schemeAppId);

        return schemeAppId;
      }
    }

    return null;
  }

  /**
   * Returns the current date and time in the default time zone, formatted as ISO 8601.
   *
   * @return String representing the current date
   */
  public static String getCurrentDateIso8601() {
    return getCurrentDate("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
  }

  /** Returns the current date as a string using the format specified. */
  public static String getCurrentDate(String format) {
    String dt = formatDateLocal(new Date(), format);
    Logger.verbose("PIOCU gCDS dt: " + dt);
    return dt;
  }

  /** Parse input of type String in its presentation to a Date representation in expected format. */
  public static Date parseDate(String dt, String format) throws ParseException {
    Date d = new SimpleDateFormat(format, Locale.getDefault()).parse(dt);
    Logger.verbose("PIOCU gD dt: " + d.getTime());
    return d;
  }

  /** Format input date in give format and timezone */
  public static String formatDate(Date date, String toFormat, TimeZone timeZone) {
    SimpleDateFormat format = new SimpleDateFormat(toFormat, Locale.getDefault());
    format.setTimeZone(timeZone);

    String dt = format.format(date);
    Logger.verbose("PIOCU gDAS dt: " + dt);
    return dt;
  }

  public static String formatDateLocal(Date date, String format) {
    return formatDate(date, format, TimeZone.getDefault());
  }

  /** Calculate time difference between two date */
  public static long getTimeDifference(Date firstDate, Date secondDate, TimeUnit timeUnit) {

    // Stays -1 when either date is null.
    long timeDiff = -1;

    if (firstDate != null && secondDate != null) {
      long firstEpoch = firstDate.getTime();
      long secondEpoch = secondDate.getTime();

      // The result is positive when secondDate is later. convert truncates, so 90000 ms in MINUTES
      // gives 1.
      long timeDiffInMillis = secondEpoch - firstEpoch;
      timeDiff = timeUnit.convert(timeDiffInMillis, TimeUnit.MILLISECONDS);
    }

    return timeDiff;
  }

  /** Searches for the display type string and returns the corresponding enum value */
  public static PlacementType parseDisplayType(String displayType) {
    if (displayType.equalsIgnoreCase(PlacementType.ALERT.toString())) {
      return PlacementType.ALERT;
    }

    if (displayType.equalsIgnoreCase(PlacementType.FULLSCREEN.toString())) {
      return PlacementType.FULLSCREEN;
    }

    // Banner types are matched by these literal names rather than by the enum's toString. Matching
    // ignores case, and an unknown name gives null.
    if (displayType.equalsIgnoreCase("bannerHeader")) {
      return PlacementType.BANNER_HEADER;
    }

    if (displayType.equalsIgnoreCase("bannerFooter")) {
      return PlacementType.BANNER_FOOTER;
    }

    if (displayType.equalsIgnoreCase(PlacementType.INTERSTITIAL.toString())) {
      return PlacementType.INTERSTITIAL;
    }

    return null;
  }

  /** Converts String type value of number to the appropriate Number type */
  public static Number parseNumber(String numStr) {
    Number value = null;
    try {
      // The locale parser yields a Long for whole numbers and a Double otherwise, e.g. "1.5" gives
      // 1.5 where '.' is the decimal separator, and null on parse failure.
      value = NumberFormat.getInstance(Locale.getDefault()).parse(numStr);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return value;
  }

  public static boolean isEnabled() {

    return true;
  }

  public static Map<String, String> getUrlQueryParams(URL url) {
    Map<String, String> queryParams = new HashMap<>();
    String query = url.getQuery();

    // Returns null, not an empty map, when the URL has no query.
    if (TextUtils.isEmpty(query)) {
      Logger.verbose("PIOCU gQPAM query params not found");
      return null;
    }

    String[] pairs = query.split("&");
    for (String pair : pairs) {
      int idx = pair.indexOf("=");
      try {
        String key = null;
        if (idx > 0) {
          key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
        } else {
          key = pair;
        }

        String value = null;

        if (idx > 0 && (pair.length() > (idx + 1))) {
          value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
        }

        // The first occurrence of a key wins. A pair without "=" is stored whole as an undecoded
        // key with a null value.
        if (!queryParams.containsKey(key)) {
          queryParams.put(key, value);
        }
      } catch (UnsupportedEncodingException e) {
        Logger.verbose("PIOCU gQPAM " + e.getMessage());
      }
    }

    return queryParams;
  }

  /**
   * Checks if given runtime permission is granted
   *
   * @return true if the argument permission is granted otherwise false
   */
  public static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Returns whether the default locale is right-to-left
   *
   * @return true if default locale is rtl other wise false
   */
  public static boolean isDefaultLocaleRtl() {
    return isRtlLocale(Locale.getDefault());
  }

  public static boolean isRtlLocale(Locale locale) {
    // The direction is judged by the first character of the locale's display name.
    byte direction = Character.getDirectionality(locale.getDisplayName().charAt(0));
    return direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT
      || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
  }

  /**
   * Determines if a location permission is granted
   * @return false if no location permission is granted otherwise true
   */
  public static boolean hasLocationPermission(Context context) {
    // Either fine or coarse location is enough.
    return hasPermission(context, PermissionType.LOCATION_FINE)
            || hasPermission(context, PermissionType.LOCATION_COARSE);
  }

  /**
   * Base delay doubles per attempt from 500 ms, plus 100 to 899 ms of random jitter (the upper
   * bound of nextInt is exclusive). For example, attempts 3 gives 8 * 500 = 4000, so 4100 to 4899
   * ms, and attempts 0 gives 600 to 1399 ms.
   */
  public static long calculateBackoffDelay(final int attempts) {
    double maxDelay = (long) Math.pow(2, attempts) * 500L;
    return new Double(maxDelay + ThreadLocalRandom.current().nextInt(100, 900)).longValue();
  }
}
