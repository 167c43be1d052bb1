/*
 * A stand-in for the device data collector SDK behind com.jalvafen.api (its DataCollector entry
 * point), which can't be had. Written from its callers (com.jalvafen.api.analytics
 * DeviceDataCollector and AnalyticsCollector): it gathers on the device the values that
 * DeviceDataCollector.formatDeviceData reads, under the same keys, and reports the session
 * through the CompletionHandler. It sends nothing itself; the analytics code posts the result.
 */
package com.jalvafen.api;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DataCollector {

    public enum LocationConfig { COLLECT, SKIP }

    /** Why a collection failed. */
    public enum Error { NO_CONTEXT, INVALID_MERCHANT, INVALID_SESSION, RUNTIME_FAILURE }

    public interface CompletionHandler {
        void completed(String sessionID);

        void failed(String sessionID, Error error);
    }

    static final String SDK_TYPE = "ANDROID";
    static final String SDK_VERSION = "1.0";
    private static final String PREFS = "com.jalvafen.api.collector";
    private static final String COOKIE = "device_cookie";

    private static DataCollector instance;

    private Context context;
    private int merchantId;
    private int environment;
    private LocationConfig locationConfig = LocationConfig.SKIP;
    private volatile Hashtable<String, String> deviceData;

    public static synchronized DataCollector getInstance() {
        if (instance == null) {
            instance = new DataCollector();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setMerchantID(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public void setLocationCollectorConfig(LocationConfig locationConfig) {
        this.locationConfig = locationConfig;
    }

    /** The values of the last completed collection, or null before one has completed. */
    public Hashtable<String, String> getDeviceData() {
        return deviceData;
    }

    /**
     * Collects on a background thread and then calls the handler there. A missing context,
     * merchant id or session id fails at once.
     */
    public void collectForSession(final String sessionId, final CompletionHandler handler) {
        final Context ctx = context;
        final LocationConfig location = locationConfig;
        if (ctx == null) {
            handler.failed(sessionId, Error.NO_CONTEXT);
        } else if (merchantId <= 0) {
            handler.failed(sessionId, Error.INVALID_MERCHANT);
        } else if (sessionId == null || sessionId.isEmpty()) {
            handler.failed(sessionId, Error.INVALID_SESSION);
        } else {
            new Thread(() -> {
                Hashtable<String, String> data;
                try {
                    data = collect(ctx, location == LocationConfig.COLLECT);
                } catch (RuntimeException e) {
                    handler.failed(sessionId, Error.RUNTIME_FAILURE);
                    return;
                }
                deviceData = data;
                handler.completed(sessionId);
            }, "DataCollector").start();
        }
    }

    private static Hashtable<String, String> collect(Context ctx, boolean withLocation) {
        long start = System.nanoTime();
        Hashtable<String, String> data = new Hashtable<>();

        long t = System.nanoTime();
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cookie = prefs.getString(COOKIE, null);
        if (cookie == null) {
            cookie = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(COOKIE, cookie).apply();
        }
        data.put("dc", cookie);
        data.put("dc_et", ms(t));

        long system = System.nanoTime();
        data.put("st", SDK_TYPE);
        data.put("sv", SDK_VERSION);
        t = System.nanoTime();
        data.put("mdl", String.valueOf(Build.MODEL));
        data.put("mdl_et", ms(t));
        t = System.nanoTime();
        data.put("os", String.valueOf(Build.VERSION.RELEASE));
        data.put("os_et", ms(t));
        t = System.nanoTime();
        data.put("ln", Locale.getDefault().toLanguageTag());
        data.put("ln_et", ms(t));
        if (Build.VERSION.SDK_INT >= 26) {
            data.put("fst", String.valueOf(ctx.getPackageManager().isInstantApp()));
        }
        t = System.nanoTime();
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        data.put("sa", metrics.widthPixels + "x" + metrics.heightPixels);
        data.put("sa_et", ms(t));
        t = System.nanoTime();
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            data.put("dmm", String.valueOf(memoryInfo.totalMem));
            data.put("dmm_et", ms(t));
        }
        // Offsets from UTC in minutes: now, and on 1 February and 1 August of this year (daylight
        // saving shows as a difference between the two).
        TimeZone zone = TimeZone.getDefault();
        t = System.nanoTime();
        data.put("t0", String.valueOf(zone.getOffset(System.currentTimeMillis()) / 60000));
        data.put("t0_et", ms(t));
        t = System.nanoTime();
        data.put("tf", String.valueOf(zone.getOffset(dayOfYear(Calendar.FEBRUARY)) / 60000));
        data.put("tf_et", ms(t));
        t = System.nanoTime();
        data.put("ta", String.valueOf(zone.getOffset(dayOfYear(Calendar.AUGUST)) / 60000));
        data.put("ta_et", ms(t));
        data.put("system_et", ms(system));

        if (withLocation) {
            collectLocation(ctx, data);
        }

        data.put("e", String.valueOf((System.nanoTime() - start) / 1_000_000L));
        return data;
    }

    private static void collectLocation(Context ctx, Hashtable<String, String> data) {
        if (ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        long t = System.nanoTime();
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (locationManager != null) {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (best == null) {
            return;
        }
        data.put("lat", String.valueOf(best.getLatitude()));
        data.put("lon", String.valueOf(best.getLongitude()));
        data.put("ltm", String.valueOf(best.getTime()));
        data.put("location_et", ms(t));

        if (!Geocoder.isPresent()) {
            return;
        }
        t = System.nanoTime();
        try {
            List<Address> addresses = new Geocoder(ctx, Locale.getDefault())
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                putIfSet(data, "city", address.getLocality());
                putIfSet(data, "region", address.getAdminArea());
                putIfSet(data, "country", address.getCountryName());
                putIfSet(data, "iso_country_code", address.getCountryCode());
                putIfSet(data, "postal_code", address.getPostalCode());
                putIfSet(data, "street", address.getThoroughfare());
            }
        } catch (java.io.IOException | IllegalArgumentException e) {
            // no address for this place: the location alone is kept
        }
        data.put("geocoding_et", ms(t));
    }

    private static void putIfSet(Hashtable<String, String> data, String key, String value) {
        if (value != null) {
            data.put(key, value);
        }
    }

    private static long dayOfYear(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), month, 1, 12, 0, 0);
        return calendar.getTimeInMillis();
    }

    /** Milliseconds since the given System.nanoTime() value. */
    private static String ms(long since) {
        return String.valueOf((System.nanoTime() - since) / 1_000_000.0);
    }
}
