/*
 * Describes one dated exception to regular hours: a year, month and day, a start and end time, a
 * status int and a list of BusinessHoursInterval entries. The object is built once through the
 * annotated constructor and every field is final. writeToParcel serializes the seven fields under
 * ids 1 to 7 in SafeParcel form, so that the CREATOR can rebuild the object in another process.
 */
package app.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "ExceptionalHoursCreator")
@SafeParcelable.Reserved(1000)
public final class ExceptionalHours extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ExceptionalHours> CREATOR = new PlaceLikelihoodListCreator();

    @SafeParcelable.Field(id = 1)
    public final int year;
    @SafeParcelable.Field(id = 2)
    public final int month;
    @SafeParcelable.Field(id = 3)
    public final int day;
    @SafeParcelable.Field(id = 4)
    public final int startTime;
    @SafeParcelable.Field(id = 5)
    public final int endTime;
    @SafeParcelable.Field(id = 6)
    public final int status;
    @SafeParcelable.Field(id = 7)
    public final List<BusinessHoursInterval> intervals;

    @SafeParcelable.Constructor
    public ExceptionalHours(@SafeParcelable.Param(id = 1) int year, @SafeParcelable.Param(id = 2) int month, @SafeParcelable.Param(id = 3) int day, @SafeParcelable.Param(id = 4) int startTime,
            @SafeParcelable.Param(id = 5) int endTime, @SafeParcelable.Param(id = 6) int status, @SafeParcelable.Param(id = 7) List<BusinessHoursInterval> intervals) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        // The list is wrapped read-only, so code holding this object cannot change it, although
        // later changes to the passed-in list still show through. A null argument makes
        // Collections.unmodifiableList throw NullPointerException.
        this.intervals = Collections.unmodifiableList(intervals);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.year);
        SafeParcelWriter.writeInt(dest, 2, this.month);
        SafeParcelWriter.writeInt(dest, 3, this.day);
        SafeParcelWriter.writeInt(dest, 4, this.startTime);
        SafeParcelWriter.writeInt(dest, 5, this.endTime);
        SafeParcelWriter.writeInt(dest, 6, this.status);
        // Each interval is written through its own writeToParcel as part of a typed list. Because
        // of the false flag, a null list writes no field at all.
        SafeParcelWriter.writeTypedList(dest, 7, this.intervals, false);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }

}
