/*
 * Holds one engagement event as five strings, passed between components as an Android Parcel or by
 * Java serialization, or turned into a JSON body for reporting. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR is how the platform reaches
 * that constructor. toJson puts the event in a one-element events array beside a global block with
 * send time and device id.
 */
package app.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evdenor.manager.DeviceRegistrar;

public class EngagementEvent implements Parcelable, Serializable {

    public String id;
    public String type;
    public String extra;
    public String sessionId;
    public String timestamp;


    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Android rebuilds instances through this field; newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<EngagementEvent> CREATOR = new Creator<EngagementEvent>() {
        @Override
        @RuntimeMarker
        public EngagementEvent createFromParcel(Parcel in) {
            return new EngagementEvent(in);
        }

        @Override
        @RuntimeMarker
        public EngagementEvent[] newArray(int size) {
            return new EngagementEvent[size];
        }
    };

    @Override
    public String toString() {
        // Null fields print as the text null, e.g. PIOE 7 | open | null | s1 | t.
        return "PIOE " + id + " | " + type + " | " + extra + " | " + sessionId + " | " + timestamp;
    }


    public EngagementEvent() {
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, type, extra, sessionId, timestamp; the Parcel constructor must read in
        // exactly this order or fields get swapped.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(extra);
        dest.writeString(sessionId);
        dest.writeString(timestamp);
    }

    public EngagementEvent(Parcel source) {
        this.id = source.readString();
        this.type = source.readString();
        this.extra = source.readString();
        this.sessionId = source.readString();
        this.timestamp = source.readString();
    }

    /**
     * Converts the engagement event object to json with the required st attributes.
     *
     * @return json representation for the notification engagement event.
     */
    public String toJson() {
        try {
            final JSONObject st = new JSONObject();

            final JSONObject global = new JSONObject();
            // sent_at is the moment toJson runs, separate from the event's own timestamp field.
            global.put("sent_at", PushUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"));
            global.put("client_id", DeviceRegistrar.INSTANCE.getDeviceId());

            final JSONArray events = new JSONArray();
            //-- events

            final JSONObject stEvent = new JSONObject();
            // org.json drops a key whose value is null, so unset fields are left out rather than
            // written as null.
            stEvent.put("type", getType());
            stEvent.put("id", getId());
            stEvent.put("timestamp", getTimestamp());
            stEvent.put("session_id", getSessionId());

            final String extras = getExtra();
            Logger.verbose("PIOE cJFE extra: " + extras);
            if (!TextUtils.isEmpty(extras)) {
                //Converting query string to json object
                final java.util.Map<String, Object> jsonString = PushUtils.parseTypedQueryParams(extras);
                // Each parsed parameter becomes one member of attributes; with empty extras the
                // attributes key is absent.
                final JSONObject extraJson = new JSONObject(jsonString);
                stEvent.put("attributes", extraJson);
            }
            //Adding the engagement event to the list.
            events.put(stEvent);
            // tag it to the root.
            st.put("global", global);
            st.put("events", events);
            Logger.verbose("PIOE cJFE " + st.toString());
            return st.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException above, so callers must handle a null body.
        return null;
    }


}
