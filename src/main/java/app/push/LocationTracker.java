/*
 * Collects the device location for SDK requests. init stores the context and the LocationManager.
 * start checks which location permission the manifest declares, then either asks every provider
 * for updates or asks ConfigManager to request that permission. The first fix delivered to
 * onLocationChanged is stored in lastLocation and updates are removed, so each start tracks only
 * once. convert turns lastLocation into string parameters, a reverse-geocoded address and a
 * permission level under "loc". init must run before start, requestUpdates or convert can reach
 * the location manager.
 */
package app.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import android.annotation.SuppressLint;

public enum LocationTracker implements MapConverter, LocationListener {

    INSTANCE;

    public Context context;
    public LocationManager locationManager;
    /**
     * Written by onLocationChanged and by the last-known fallback in buildLocationParams; read by
     * getAddressJson.
     */
    public Location lastLocation;

    LocationTracker() {
    }

    public static LocationTracker[] allValues() {
        return new LocationTracker[]{INSTANCE};
    }

    @Override
    public Map<String, String> convert(EventType eventType) {
        switch (eventType) {
            case EVENT:
            case REGISTER:
                return buildLocationParams();
        }
        return null;
    }

    /**
     * Reverse-geocodes lastLocation to at most one address and returns its areas, city, postal
     * code and country code as a JSON string. A null address field leaves that key out. Returns
     * null when there is no location or no address, and lets Geocoder's IOException escape.
     */
    public final String getAddressJson() throws IOException, JSONException {
        if (lastLocation != null) {
            Geocoder gcd = new Geocoder(context);
            List<Address> addressList = gcd.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
            if (addressList != null && !addressList.isEmpty()) {
                Address address = addressList.get(0);

                Logger.verbose("PIOLocM gLAJ address: " + address);

                JSONObject dloc = new JSONObject();
                dloc.put("admin_area1", address.getAdminArea());
                dloc.put("admin_area2", address.getSubAdminArea());
                dloc.put("city", address.getLocality());
                dloc.put("postal_code", address.getPostalCode());
                dloc.put("country_code", address.getCountryCode());

                final String addressStr = dloc.toString();

                Logger.verbose(app.glide.StringConcat.concat("PIOLocM gLAJ dloc = ", addressStr));

                return addressStr;
            }
        }

        Logger.verbose("PIOLocM gLAJ Location is null");
        return null;
    }

    @Instrumented
    public final String getLocationPermission() {
        if (context == null) {
            Logger.verbose("PIOLocM gLPDIM context is null");
            return null;
        }

        String matchedLocationPermission = null;

        PackageManager pkgManager = context.getPackageManager();
        try {
            PackageInfo info = pkgManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info != null) {
                String[] permissions = info.requestedPermissions;

                PushUtils.logArray(permissions);

                // If both location permissions are declared, the one listed later wins; for
                // example, [FINE, COARSE] gives COARSE.
                if (permissions != null && permissions.length > 0) {
                    for (String perm : permissions) {
                        if (perm.equalsIgnoreCase("android.permission.ACCESS_COARSE_LOCATION")) {
                            matchedLocationPermission = "android.permission.ACCESS_COARSE_LOCATION";
                        } else if (perm.equalsIgnoreCase("android.permission.ACCESS_FINE_LOCATION")) {
                            matchedLocationPermission = "android.permission.ACCESS_FINE_LOCATION";
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.verbose("PIOLocM gLPDIM Error listing permissions for package: " + context.getPackageName());
            Logger.verbose("PIOLocM gLPDIM " + e.getMessage());
        }

        // Null when context is null, the package info is unavailable, or neither location
        // permission is requested.
        return matchedLocationPermission;
    }

    /**
     * Get the latest location info
     *
     * @return map containing location and device state info
     */
    @SuppressLint("MissingPermission")
    @Instrumented
    public final Map<String, String> buildLocationParams() {
        if (context == null) {
            Logger.warn("PIOLocM gRC context is null, call init first.");
            return null;
        }

        final Map<String, String> locParams = new HashMap<>();

        // Coordinates and address are added only when ConfigManager enables location use; the
        // "loc" level below is added either way.
        if(com.evdenor.manager.ConfigManager.INSTANCE.isUseLocation()) {
            if (lastLocation == null) {
                try {
                    final List<String> providers = locationManager.getProviders(false);
                    if (providers != null) {
                        for (final String provider : providers) {
                            // Each provider's last known location overwrites the previous one. The
                            // value kept is the one from the last provider in the list, which may
                            // be null.
                            lastLocation = locationManager.getLastKnownLocation(provider);
                        }
                    }
                } catch (final SecurityException se) {
                    Logger.warn("PIOLocM gRC Requested Last Known Location without permission:  " + se.getMessage());
                }
            }

            if (lastLocation != null) {
                // Values are turned into strings with + "", so a latitude of 41.5 becomes "41.5".
                // "lt" is the fix time in milliseconds since the epoch, as Location.getTime
                // returns it.
                locParams.put("lat", lastLocation.getLatitude() + "");
                locParams.put("lon", lastLocation.getLongitude() + "");
                locParams.put("acc", lastLocation.getAccuracy() + "");
                locParams.put("alt", lastLocation.getAltitude() + "");
                locParams.put("lt", lastLocation.getTime() + "");

                try {
                    // dloc is stored as null when geocoding finds no address.
                    locParams.put("dloc", getAddressJson());
                } catch (IOException | JSONException e) {
                    Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("PIOLocM gRC Unable to add dloc ")));
                }
            }
        }

        if ((PushUtils.hasPermission(context, PermissionType.LOCATION_FINE)
                || PushUtils.hasPermission(context, PermissionType.LOCATION_COARSE))) {
            // Above API 28, background location is a separate permission, so fine or coarse alone
            // gives "W". For example, API 30 with fine but no background gives "W", API 28 with
            // coarse gives "A", and no fine or coarse gives "N" at any level.
            if (android.os.Build.VERSION.SDK_INT > 28) {
                // check if background permission is available
                if(PushUtils.hasPermission(context, PermissionType.LOCATION_BACKGROUND)) {
                    locParams.put("loc", "A"); //At anytime
                } else {
                    locParams.put("loc", "W"); //While using app
                }
            } else {
                locParams.put("loc", "A"); //At anytime
            }
        } else {
            locParams.put("loc", "N"); //None
        }

        return locParams;
    }

    /**
     * Initialize LocationTracker by {@link Context}
     *
     * @param context {@link Context}
     */
    public void init(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Starts location tracking
     */
    @Instrumented
    public void start() {

        Logger.verbose("PIOLocM sLFLU Android Version: " + android.os.Build.VERSION.SDK_INT);

        // Only a permission declared in the manifest can be checked or requested; otherwise
        // nothing is started.
        String permission = getLocationPermission();
        if (!TextUtils.isEmpty(permission)) {
            if (PushUtils.isPermissionGranted(context, permission)) {
                requestUpdates();
            } else {
                com.evdenor.manager.ConfigManager.INSTANCE.requestPermission(PermissionType.fromPermissionName(permission));
            }
        } else {
            Logger.verbose("PIOLocM rLU Location permission(s) not defined in Manifest");
        }
    }

    @SuppressLint("MissingPermission")
    @Instrumented
    public void requestUpdates() {
        try {
            final List<String> providers = locationManager.getProviders(false);
            if (providers != null) {
                for (final String provider : providers) {
                    // Zero minimum time and distance ask each provider for updates as soon as
                    // possible. Callbacks run on the main looper, so the calling thread needs no
                    // Looper of its own.
                    locationManager.requestLocationUpdates(provider, 0L,
                            0.0F, this, Looper.getMainLooper());
                }
            }
        } catch (final SecurityException se) {
            Logger.verbose("PIOLocM sLFLU Requested location without permission:  " + se.getMessage());
        }
    }

    /**
     * Stops location tracking
     */
    @SuppressLint("MissingPermission")
    @Instrumented
    public void stopUpdates() {
        if (locationManager != null) {
            try {
                // Any IllegalArgumentException from removeUpdates is logged and ignored.
                locationManager.removeUpdates(this);
            } catch (IllegalArgumentException ex) {
                Logger.verbose("PIOLocM stLFLU listener is null");
            }
        }
    }

    @Instrumented
    @Override
    public void onLocationChanged(Location location) {
        Logger.verbose("PIOLocM oLC Location: " + location.toString());
        this.lastLocation = location;
        // Stopping after the first fix means each start yields one location. A later start is
        // needed to refresh lastLocation.
        stopUpdates();
    }

    @Instrumented
    @Override
    public void onProviderDisabled(String provider) { }

    @Instrumented
    @Override
    public void onProviderEnabled(String provider) { }

    @Instrumented
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }
}
