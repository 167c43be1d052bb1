/*
 * Plain holder for one in-app message: an engagement id, start and expiry timestamps kept as
 * strings, an action Uri and an event type, with a getter and setter for each and a readable
 * toString.
 */
package app.push;

import android.net.Uri;

public class InAppMessage {
    public String engagementId;
    public String startTimestamp;
    public String expiryTimestamp;
    public Uri actionUri;
    public String eventType;

    /**
     * The labels differ from the field names, string fields are wrapped in single quotes while
     * actionUri is not, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "PIOInAppMessage{" +
                "engagementID='" + engagementId + '\'' +
                ", iamStartTS='" + startTimestamp + '\'' +
                ", iamExpiryTS='" + expiryTimestamp + '\'' +
                ", iamActionUri=" + actionUri +
                ", iamEventType='" + eventType + '\'' +
                '}';
    }

    public String getEngagementId() {
        return engagementId;
    }

    public Uri getActionUri() {
        return actionUri;
    }

    public String getEventType() {
        return eventType;
    }

    public String getExpiryTimestamp() {
        return expiryTimestamp;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setEngagementId(String engagementId) {
        this.engagementId = engagementId;
    }

    public void setActionUri(Uri actionUri) {
        this.actionUri = actionUri;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setExpiryTimestamp(String expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
