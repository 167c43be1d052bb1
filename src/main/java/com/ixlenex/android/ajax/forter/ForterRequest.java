/*
 * Models a serializable event request: the constructor records the creation time both as Unix
 * seconds and as a formatted local string, along with the caller's type and payload, while setAuth
 * separately copies both ids from the authentication manager.
 */
package com.ixlenex.android.ajax.forter;

import com.ixlenex.android.preferences.AuthenticationManager;

import java.io.Serializable;

import lombok.Data;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

@Data
public class ForterRequest implements Serializable {
    private String mobileUID;
    private String accountID;
    private long timestamp;
    private String localTime;
    private String type;
    private Object data;

    public ForterRequest(String eventType, Object data) {
        this.timestamp = System.currentTimeMillis() / 1000;
        this.localTime = new DateTime().toString(DateTimeFormat.forPattern("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (zz)"));
        this.type = eventType;
        this.data = data;
    }

    /**
     * Until this is called, mobileUID and accountID remain null.
     */
    public void setAuth(AuthenticationManager authManager) {
        this.mobileUID = authManager.getForterId();
        this.accountID = authManager.getId();
    }

    public boolean canEqual(Object other) {
        return other instanceof ForterRequest;
    }
}
