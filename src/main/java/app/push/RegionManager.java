/*
 * Reports beacon and geofence entry and exit events and sends each listener's outcome back to it.
 * An enter or exit call runs validateRegion, stores the listener in callbacks under the beacon or
 * fence id, builds a query-string report with the matching build method and passes it to
 * sendPayload. sendPayload wraps the report in a JSON EngagementEvent and hands it to the
 * RegionRequestSender this object registered itself with. The sender calls onRegionResponse, and
 * dispatchResponse removes and invokes the stored listener, so each stored listener fires at most
 * once. The callbacks map and the instance created by getInstance are shared by all these calls.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evdenor.manager.EventManager;

import java.util.HashMap;
import java.util.Map;

public class RegionManager implements RegionCallback {
    /**
     * Created by the first getInstance call; the context passed to later calls is ignored.
     */
    public static RegionManager instance = null;
    public RegionRequestSender sender;
    /**
     * Pending listeners keyed by beacon id or fence id; a second request with the same id replaces
     * the earlier listener, so only the latest one is notified.
     */
    public HashMap<String, RegionResponseListener> callbacks;

    public RegionManager(Context context) {
        if (callbacks == null) {
            callbacks = new HashMap<>();
        }
        // The sender must be initialized before addListener, because initialize creates its
        // listener list; without that, addListener only logs and this manager would never receive
        // responses.
        this.sender = new RegionRequestSender();
        this.sender.initialize(context);
        this.sender.addListener(this);
    }

    /**
     * Returns the shared instance, building it with this context only when none exists yet.
     */
    public static RegionManager getInstance(Context context) {
        if (instance == null) {
            instance = new RegionManager(context);
        }
        return instance;
    }

    @Override
    public void onRegionResponse(NetworkResult result, String id, RegionEventType type, ErrorCode error) {
        Logger.verbose("PIORM oRRC " + result.getStatusCode() +
                " for regionId: " + id + " and regionEventType: " + type);
        dispatchResponse(id, type, error);
    }

    /**
     * Each call makes a new EngagementEvent with a millisecond timestamp and zone offset, a fresh
     * session id, the event type's name and the next event id from EventManager. The event's JSON
     * is what is sent. regionId and type go to the sender as well so it can key the payload for
     * retries and tag the request.
     */
    public final void sendPayload(String regionId, RegionEventType type,
                             String requestPayload) {
        EngagementEvent event = new EngagementEvent();
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
        event.timestamp = PushUtils.getCurrentDate(dateFormat);
        String sessionId = IdGenerator.INSTANCE.newUuid();
        event.sessionId = sessionId;
        event.extra = requestPayload;
        event.type = type.toString();
        event.id = EventManager.INSTANCE.nextEventId();
        String payload = event.toJson();
        Logger.verbose("PIORM cSER payload: " + payload);
        sender.sendRequest(payload, regionId, type);
    }

    /**
     * Copies the beacon's fields into RSYS_BEN_* keys: key, label and value of the request model
     * become source, zone id and zone name, and major and minor are stored as integers. The time
     * uses a seconds-precision pattern, unlike sendPayload's millisecond one.
     */
    public final String buildBeaconEntryPayload(BeaconRegion region, Map<String, String> headers) {
        Map reportData = new HashMap<>();
        reportData.put("RSYS_BEN_TIME",
                PushUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        reportData.put("RSYS_BEN_SOURCE", region.getKey());
        reportData.put("RSYS_BEN_ZONE_ID", region.getLabel());
        reportData.put("RSYS_BEN_ZONE_NAME", region.getValue());
        reportData.put("RSYS_BEN_BEACON_ID", region.getBeaconId());
        reportData.put("RSYS_BEN_BEACON_NAME", region.getBeaconName());
        reportData.put("RSYS_BEN_BEACON_TAG", region.getBeaconTag());
        reportData.put("RSYS_BEN_IBEACON_UUID", region.getUuid());
        reportData.put("RSYS_BEN_IBEACON_MAJOR", region.getMajor());
        reportData.put("RSYS_BEN_IBEACON_MINOR", region.getMinor());
        reportData.put("RSYS_BEN_EDDY_ID1", region.getEddyId1());
        reportData.put("RSYS_BEN_EDDY_ID2", region.getEddyId2());
        reportData.put("RSYS_BEN_PROXIMITY", region.getProximity());
        // putAll runs last, so a custom header whose name equals one of the RSYS keys replaces the
        // value built above.
        if (headers != null) {
            reportData.putAll(headers);
        }
        return PushUtils.mapToQueryString(reportData, false);
    }

    /**
     * Same shape as the entry report but with RSYS_BEX_* keys and no proximity; the dwell time is
     * taken from getStatusCode.
     */
    public final String buildBeaconExitPayload(BeaconRegion region, Map<String, String> headers) {
        Map reportData = new HashMap<>();
        reportData.put("RSYS_BEX_TIME",
                PushUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        reportData.put("RSYS_BEX_SOURCE", region.getKey());
        reportData.put("RSYS_BEX_ZONE_ID", region.getLabel());
        reportData.put("RSYS_BEX_ZONE_NAME", region.getValue());
        reportData.put("RSYS_BEX_BEACON_ID", region.getBeaconId());
        reportData.put("RSYS_BEX_BEACON_NAME", region.getBeaconName());
        reportData.put("RSYS_BEX_BEACON_TAG", region.getBeaconTag());
        reportData.put("RSYS_BEX_IBEACON_UUID", region.getUuid());
        reportData.put("RSYS_BEX_IBEACON_MAJOR", region.getMajor());
        reportData.put("RSYS_BEX_IBEACON_MINOR", region.getMinor());
        reportData.put("RSYS_BEX_EDDY_ID1", region.getEddyId1());
        reportData.put("RSYS_BEX_EDDY_ID2", region.getEddyId2());
        reportData.put("RSYS_BEX_DWELL_TIME", region.getStatusCode());
        if (headers != null) {
            reportData.putAll(headers);
        }
        return PushUtils.mapToQueryString(reportData, false);
    }

    /**
     * Geofence entry report with RSYS_GEN_* keys; speed and bearing go in as doubles, unlike the
     * string fields.
     */
    public final String buildGeofenceEntryPayload(GeofenceRegion region, Map<String, String> headers) {
        Map reportData = new HashMap<>();
        reportData.put("RSYS_GEN_TIME",
                PushUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        reportData.put("RSYS_GEN_SOURCE", region.getKey());
        reportData.put("RSYS_GEN_ZONE_ID", region.getLabel());
        reportData.put("RSYS_GEN_ZONE_NAME", region.getValue());
        reportData.put("RSYS_GEN_FENCE_ID", region.getFenceId());
        reportData.put("RSYS_GEN_FENCE_NAME", region.getFenceName());
        reportData.put("RSYS_GEN_DEVICE_SPEED", region.getSpeed());
        reportData.put("RSYS_GEN_DEVICE_BEARING", region.getBearing());
        if (headers != null) {
            reportData.putAll(headers);
        }
        return PushUtils.mapToQueryString(reportData, false);
    }

    /**
     * Geofence exit report with RSYS_GEX_* keys, no speed or bearing, and the dwell time from
     * getStatusCode.
     */
    public final String buildGeofenceExitPayload(GeofenceRegion region, Map<String, String> headers) {
        Map reportData = new HashMap<>();
        reportData.put("RSYS_GEX_TIME",
                PushUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        reportData.put("RSYS_GEX_SOURCE", region.getKey());
        reportData.put("RSYS_GEX_ZONE_ID", region.getLabel());
        reportData.put("RSYS_GEX_ZONE_NAME", region.getValue());
        reportData.put("RSYS_GEX_FENCE_ID", region.getFenceId());
        reportData.put("RSYS_GEX_FENCE_NAME", region.getFenceName());
        reportData.put("RSYS_GEX_DWELL_TIME", region.getStatusCode());
        if (headers != null) {
            reportData.putAll(headers);
        }
        return PushUtils.mapToQueryString(reportData, false);
    }

    /**
     * Checks every string field of the geofence or beacon, then every header value, with
     * isWithinLimit. Header keys are not checked, and a header value that is not a String throws
     * ClassCastException. Any other RequestModel subtype passes unchecked.
     */
    public final boolean hasValidLengths(@NonNull RequestModel model) {
        if (model instanceof GeofenceRegion) {
            GeofenceRegion g = (GeofenceRegion) model;
            if (isWithinLimit(g.getFenceName()) && isWithinLimit(g.getFenceId()) &&
                    isWithinLimit(g.getValue()) && isWithinLimit(g.getLabel()) && isWithinLimit(g.getKey())) {
                if (g.getHeaders() != null) {
                    for (Object entry : g.getHeaders().entrySet()) {
                        if (!isWithinLimit((String) ((Map.Entry) entry).getValue())) {
                            return false;
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        } else if (model instanceof BeaconRegion) {
            BeaconRegion b = (BeaconRegion) model;
            if (isWithinLimit(b.getBeaconName()) && isWithinLimit(b.getBeaconId()) &&
                    isWithinLimit(b.getValue()) && isWithinLimit(b.getLabel()) && isWithinLimit(b.getKey()) &&
                    isWithinLimit(b.getProximity()) && isWithinLimit(b.getBeaconTag()) &&
                    isWithinLimit(b.getEddyId1()) && isWithinLimit(b.getEddyId2()) &&
                    isWithinLimit(b.getUuid())) {
                if (b.getHeaders() != null) {
                    for (Object entry : b.getHeaders().entrySet()) {
                        if (!isWithinLimit((String) ((Map.Entry) entry).getValue())) {
                            return false;
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        }
        return true;

    }

    /**
     * Null counts as within the limit; e.g. a 255-character string passes and a 256-character one
     * fails.
     */
    public final boolean isWithinLimit(String s) {
        return s == null || s.length() < 256;
    }

    /**
     * The listener is removed before it is called, so a repeated response for the same id finds
     * nothing; an id with no stored listener, including null, is ignored.
     */
    public final void dispatchResponse(String id, RegionEventType type, ErrorCode error) {
        if (callbacks != null) {
            RegionResponseListener listener = callbacks.remove(id);
            if (listener != null) {
                listener.handleResponse(id, type, error);
            }
        }
    }

    /**
     * When validation fails, the listener is called at once with a null id and ERROR_INVALID_DATA,
     * nothing is stored or sent, and customMessage stays set on that shared ERROR_INVALID_DATA
     * object.
     */
    public void enterBeacon(@NonNull BeaconRegion region, RegionResponseListener listener) {
        RegionEventType type = RegionEventType.BEACON_ENTRY;
        String error = validateRegion(region, type);
        if (!TextUtils.isEmpty(error)) {
            Logger.verbose("PIORM oBRE Invalid data: " + error);
            ErrorCode errorCode = ErrorCode.ERROR_INVALID_DATA;
            errorCode.customMessage = "Error Response: " + error;
            if (listener != null) {
                listener.handleResponse(null, type, errorCode);
            }
            return;
        }
        // The listener is stored before sending so that it is already in callbacks when
        // onRegionResponse arrives.
        String requestId = region.getBeaconId();
        if (listener != null) {
            callbacks.put(requestId, listener);
        }
        sendPayload(requestId, type, buildBeaconEntryPayload(region,
                region.getHeaders()));
    }

    /**
     * Same flow as enterBeacon, using BEACON_EXIT and the exit report.
     */
    public void exitBeacon(@NonNull BeaconRegion region, RegionResponseListener listener) {
        RegionEventType type = RegionEventType.BEACON_EXIT;
        String error = validateRegion(region, type);
        if (!TextUtils.isEmpty(error)) {
            Logger.verbose("PIORM oBRE Invalid data: " + error);
            ErrorCode errorCode = ErrorCode.ERROR_INVALID_DATA;
            errorCode.customMessage = "Error Response: " + error;
            if (listener != null) {
                listener.handleResponse(null, type, errorCode);
            }
            return;
        }
        String requestId = region.getBeaconId();
        if (listener != null) {
            callbacks.put(requestId, listener);
        }
        sendPayload(requestId, type, buildBeaconExitPayload(region,
                region.getHeaders()));
    }

    /**
     * Same flow as the beacon methods, with the fence id as the request id and the geofence entry
     * report.
     */
    public void enterGeofence(@NonNull GeofenceRegion region, RegionResponseListener listener) {
        RegionEventType type = RegionEventType.GEOFENCE_ENTRY;
        String error = validateRegion(region, type);
        if (!TextUtils.isEmpty(error)) {
            Logger.verbose("PIORM oGRE Invalid data: " + error);
            ErrorCode errorCode = ErrorCode.ERROR_INVALID_DATA;
            errorCode.customMessage = "Error Response: " + error;
            if (listener != null) {
                listener.handleResponse(null, type, errorCode);
            }
            return;
        }
        String requestId = region.getFenceId();
        if (listener != null) {
            callbacks.put(requestId, listener);
        }
        sendPayload(requestId, type, buildGeofenceEntryPayload(region,
                region.getHeaders()));
    }

    /**
     * Same flow as enterGeofence, using GEOFENCE_EXIT and the exit report.
     */
    public void exitGeofence(@NonNull GeofenceRegion region, RegionResponseListener listener) {
        RegionEventType type = RegionEventType.GEOFENCE_EXIT;
        String error = validateRegion(region, type);
        if (!TextUtils.isEmpty(error)) {
            Logger.verbose("PIORM oGRE Invalid data: " + error);
            ErrorCode errorCode = ErrorCode.ERROR_INVALID_DATA;
            errorCode.customMessage = "Error Response: " + error;
            if (listener != null) {
                listener.handleResponse(null, type, errorCode);
            }
            return;
        }
        String requestId = region.getFenceId();
        if (listener != null) {
            callbacks.put(requestId, listener);
        }
        sendPayload(requestId, type, buildGeofenceExitPayload(
                region, region.getHeaders()));
    }

    /**
     * Returns null when the region passes, or the message of the first failing check, tested in
     * this order: null region, missing id or name, too many headers, over-long strings. The cast
     * assumes the type matches the region's class, which the four public callers guarantee. A type
     * matching no case also returns null.
     */
    public final String validateRegion(RequestModel region, RegionEventType type) {
        if (region == null) {
            Logger.verbose("PIORM vD region is null");
            return "Region object should not be empty";
        }
        switch (type) {
            case BEACON_ENTRY:
            case BEACON_EXIT: {
                BeaconRegion br = (BeaconRegion) region;
                if (TextUtils.isEmpty(br.getBeaconId()) || TextUtils.isEmpty(br.getBeaconName())) {
                    return "Mandatory parameters are missing";
                }
                // Up to five headers pass; e.g. five is accepted and six is rejected.
                if (br.getHeaders() != null && br.getHeaders().size() > 5) {
                    return "Custom Parameters should be less than 5";
                }
                if (!hasValidLengths(br)) {
                    return "Maximum String length allowed is 256";
                }
                break;
            }
            case GEOFENCE_ENTRY:
            case GEOFENCE_EXIT: {
                GeofenceRegion gr = (GeofenceRegion) region;
                if (TextUtils.isEmpty(gr.getFenceId()) || TextUtils.isEmpty(gr.getFenceName())) {
                    return "Mandatory parameters are missing";
                }
                if (gr.getHeaders() != null && gr.getHeaders().size() > 5) {
                    return "Custom Parameters should be less than 5";
                }
                if (!hasValidLengths(gr)) {
                    return "Maximum String length allowed is 256";
                }
                break;
            }
        }
        return null;
    }
}
