/*
 * Mutable holder for one request's key, label, value, status code, headers and region callback
 * type, read and written through plain accessors with no checks.
 */
package app.push;

import java.util.Map;

/**
 * Model class holding the data of a request.
 */
public class RequestModel {

    public String key;
    public String label;
    public String value;
    /**
     * Stays 0 until setStatusCode is called.
     */
    public int statusCode;
    /**
     * setHeaders stores the passed map itself, so later changes to that map show through
     * getHeaders.
     */
    public Map<String, String> headers;
    /**
     * Null until setCallback is called.
     */
    public RegionEventType callback;


    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RegionEventType getCallback() {
        return callback;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setStatusCode (int value) {
        statusCode = value;
    }

    public void setHeaders(Map<String,String> value) {
        headers = value;
    }

    /**
     * Sets the callback type for the request
     *
     * @param value <code>RegionEventType</code> Type of request
     */
    public void setCallback (RegionEventType value) {
        callback = value;
    }

    public void setKey(String value) {
        key = value;
    }

    public void setLabel(String value) {
        label = value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
