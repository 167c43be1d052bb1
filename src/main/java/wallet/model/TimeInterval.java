/*
 * Stores start and end exactly as given, with no ordering check, and writes them as fields 2 and 3
 * of one parcel object.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.noop.AbstractSafeParcelable;
import app.noop.ParcelableFields;
import app.noop.ParcelWriter;

@ParcelableFields.Class(creator = "TimeIntervalCreator")
@ParcelableFields.Version(1)
public final class TimeInterval extends AbstractSafeParcelable {

    public static final Parcelable.Creator<TimeInterval> CREATOR = new TimeIntervalCreator();

    @ParcelableFields.Field(id = 2)
    public long start;
    @ParcelableFields.Field(id = 3)
    public long end;

    /**
     * Both ends default to 0.
     */
    public TimeInterval() {}

    /** Returns the end time. */
    public final long getEnd() {
        return this.end;
    }

    /** Returns the start time. */
    public final long getStart() {
        return this.start;
    }

    @ParcelableFields.Constructor
    public TimeInterval(@ParcelableFields.Param(id = 2) long start, @ParcelableFields.Param(id = 3) long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeLong(parcel, 2, this.start);
        ParcelWriter.writeLong(parcel, 3, this.end);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
