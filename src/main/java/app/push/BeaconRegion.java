package app.push;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Data for one beacon event. beaconId and beaconName must be non-empty to pass validation, and
 * beaconId is the key under which the response listener is kept.
 */
public class BeaconRegion extends RequestModel {

    public String beaconId;
    public String beaconName;
    /**
     * Proximity is sent only in the entry payload and is length-checked when non-null.
     */
    public String proximity;
    public String beaconTag;
    public String eddyId1;
    public String eddyId2;
    /**
     * Major and minor are ints, are not length-checked, and are sent only on entry.
     */
    public int major;
    public int minor;
    public String uuid;

    /**
     * Method to fetch the status code of the request
     *
     * @return int {@link #statusCode}
     */
    @Override
    public int getStatusCode() {
        // The exit payload sends this value as RSYS_BEX_DWELL_TIME.
        return statusCode;
    }

    /**
     * Method to fetch the headers for the request
     *
     * @return {@link Map<String, String>} {@link #headers}
     */
    @Override
    public Map getHeaders() {
        // Merged into the payload after the built-in keys, so a header can replace one. Validation
        // allows at most five entries, each with a String value under 256 characters.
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

    public String getBeaconId() {
        return beaconId;
    }

    public String getBeaconName() {
        return beaconName;
    }

    public String getProximity() {
        return proximity;
    }

    public String getBeaconTag() {
        return beaconTag;
    }

    public String getEddyId1() {
        return eddyId1;
    }

    public String getEddyId2() {
        return eddyId2;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The annotation is not enforced here. An empty or null id is rejected later by
     * validateRegion.
     */
    public void setBeaconId(@NonNull String beaconId) {
        this.beaconId = beaconId;
    }

    public void setBeaconName(@NonNull String beaconName) {
        this.beaconName = beaconName;
    }

    public void setProximity(String proximity) {
        this.proximity = proximity;
    }

    public void setEddyId2(String eddyId2) {
        this.eddyId2 = eddyId2;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setBeaconTag(String beaconTag) {
        this.beaconTag = beaconTag;
    }

    public void setEddyId1(String eddyId1) {
        this.eddyId1 = eddyId1;
    }
}
