package app.push;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Data for one geofence event. fenceId and fenceName must be non-empty to pass validation, and
 * fenceId is the key under which the response listener is kept.
 */
public class GeofenceRegion extends RequestModel {

    public String fenceId;
    public String fenceName;
    /**
     * Bearing and speed default to 0.0, are not length-checked, and appear only in the entry
     * payload.
     */
    public double bearing;
    public double speed;

    /**
     * Method to fetch the status code of the request
     *
     * @return int {@link #statusCode}
     */
    @Override
    public int getStatusCode() {
        // The exit payload sends this value as RSYS_GEX_DWELL_TIME.
        return statusCode;
    }

    /**
     * Method to fetch the headers for the request
     *
     * @return {@link Map<String, String>} {@link #headers}
     */
    @Override
    public Map getHeaders() {
        // Merged into the payload after the built-in keys. Validation allows at most five entries,
        // each with a String value under 256 characters.
        return headers;
    }

    /**
     * Method to fetch the callback of the request
     *
     * @return {@link #callback}
     */
    @Override
    public RegionEventType getCallback() {
        return callback;
    }

    /**
     * Method to fetch the key of the request
     *
     * @return {@link #key}
     */
    @Override
    public String getKey() {
        return key;
    }

    /**
     * Method to fetch the label of the request
     *
     * @return String {@link #label}
     */
    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Method to fetch the value of the request
     *
     * @return String {@link #value}
     */
    @Override
    public String getValue() {
        return value;
    }

    /**
     * Method to set the {@link #statusCode}
     *
     * @param statusCode {@link #statusCode}
     */
    @Override
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Method to set the {@link #headers} of the request
     *
     * @param headers {@link #headers}
     */
    @Override
    public void setHeaders(Map headers) {
        this.headers = headers;
    }

    /**
     * Method to set the {@link #callback}  of the request
     *
     * @param callback {@link #callback}
     */
    @Override
    public void setCallback(RegionEventType callback) {
        this.callback = callback;
    }

    /**
     * Method to set the {@link #key} of the request
     *
     * @param key {@link #key}
     */
    @Override
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Method to set the {@link #label} of the request
     *
     * @param label {@link #label}
     */
    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Method to set the {@link #value} of the request
     *
     * @param value {@link #value}
     */
    @Override
    public void setValue(String value) {
        this.value = value;
    }

    public double getBearing() {
        return bearing;
    }

    public double getSpeed() {
        return speed;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    /**
     * The annotation is not enforced here. An empty or null id is rejected later by
     * validateRegion.
     */
    public void setFenceId(@NonNull String fenceId) {
        this.fenceId = fenceId;
    }

    public void setFenceName(@NonNull String fenceName) {
        this.fenceName = fenceName;
    }
}
