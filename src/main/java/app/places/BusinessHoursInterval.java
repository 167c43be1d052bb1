/*
 * Pairs a day-of-week int with a time int as an immutable value that can cross process boundaries
 * in SafeParcel form. writeToParcel emits both values under field ids 1 and 2, and the CREATOR
 * instance rebuilds the object on the reading side.
 */
package app.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "BusinessHoursIntervalCreator")
@SafeParcelable.Reserved(1000)
public final class BusinessHoursInterval extends AbstractSafeParcelable {

    public static final Parcelable.Creator<BusinessHoursInterval> CREATOR = new PlaceIntPairCreator();

    @SafeParcelable.Field(id = 1)
    public final int dayOfWeek;
    @SafeParcelable.Field(id = 2)
    public final int time;

    @SafeParcelable.Constructor
    public BusinessHoursInterval(@SafeParcelable.Param(id = 1) int dayOfWeek, @SafeParcelable.Param(id = 2) int time) {
        this.dayOfWeek = dayOfWeek;
        this.time = time;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header start is kept so that finishObjectHeader can fill in the total length once
        // both ints are written. The ids passed to each write must match the @Field ids above.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.dayOfWeek);
        SafeParcelWriter.writeInt(dest, 2, this.time);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }

}
