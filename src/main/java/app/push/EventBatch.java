/*
 * Parcelable holder for a batch of EngagementEvent objects plus first and last markers, a batch
 * size and retry counters, so a batch can cross Android process or component boundaries. The
 * Parcel constructor and writeToParcel form a pair: one reads fields in exactly the order the
 * other writes them, and CREATOR uses the constructor to rebuild instances. setEvents is the only
 * method that derives state; all other members read or write a single field.
 */
package app.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EventBatch implements Parcelable {

    public int batchSize;
    public List<EngagementEvent> events;
    public String firstTimestamp;
    public String lastTimestamp;
    public int retryCount;
    public int maxRetries;

    public EventBatch() {
        // Nothing
    }

    /**
     * Reads batchSize, events, firstTimestamp, lastTimestamp, retryCount and maxRetries in the
     * same order writeToParcel writes them; changing the order or types in only one of the two
     * corrupts every field read after the change.
     */
    @KeepMember
    public EventBatch(Parcel in) {
        batchSize = in.readInt();
        events = in.createTypedArrayList(EngagementEvent.CREATOR);
        firstTimestamp = in.readString();
        lastTimestamp = in.readString();
        retryCount = in.readInt();
        maxRetries = in.readInt();
    }

    public int getBatchSize() {
        return batchSize;
    }

    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public List<EngagementEvent> getEvents() {
        return events;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public String getFirstTimestamp() {
        return firstTimestamp;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @KeepMember
    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setFirstTimestamp(String firstTimestamp) {
        this.firstTimestamp = firstTimestamp;
    }

    /**
     * Also copies getId of the first and last event into firstTimestamp and lastTimestamp, e.g.
     * events with ids a, b, c give first a and last c; a null or empty list leaves both unchanged,
     * and batchSize is never recomputed here.
     */
    @KeepMember
    public void setEvents(List<EngagementEvent> events) {
        this.events = events;
        if (events != null && !events.isEmpty()) {
            this.firstTimestamp = events.get(0).getId();
            this.lastTimestamp = events.get(events.size() - 1).getId();
        }
    }

    @Override
    @KeepMember
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    @KeepMember
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(batchSize);
        // The list is written with writeTypedList, so the constructor must read it back with
        // createTypedArrayList and EngagementEvent.CREATOR.
        dest.writeTypedList(events);
        dest.writeString(firstTimestamp);
        dest.writeString(lastTimestamp);
        dest.writeInt(retryCount);
        dest.writeInt(maxRetries);
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild EventBatch objects and typed arrays
     * of them from a Parcel.
     */
    public static final Creator<EventBatch> CREATOR = new Creator<EventBatch>() {
        @Override
        @KeepMember
        public EventBatch createFromParcel(Parcel in) {
            return new EventBatch(in);
        }

        @Override
        @KeepMember
        public EventBatch[] newArray(int size) {
            return new EventBatch[size];
        }
    };
}
