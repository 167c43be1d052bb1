/*
 * Groups a place's regular business-hour intervals with its list of exceptional dates, both held
 * as read-only lists. writeToParcel emits the two lists as typed SafeParcel fields 1 and 2.
 * PlaceOpeningHoursCreator reads them back using the element classes' CREATOR objects.
 */
package app.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "PlaceOpeningHoursEntityCreator")
@SafeParcelable.Reserved(1000)
public final class PlaceOpeningHours extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlaceOpeningHours> CREATOR = new PlaceOpeningHoursCreator();

    @SafeParcelable.Field(id = 1)
    public final List<BusinessHoursInterval> businessHours;

    @SafeParcelable.Field(id = 2)
    public final List<ExceptionalHours> exceptionalHours;

    @SafeParcelable.Constructor
    public PlaceOpeningHours(@SafeParcelable.Param(id = 1) List<BusinessHoursInterval> businessHours, @SafeParcelable.Param(id = 2) List<ExceptionalHours> exceptionalHours) {
        // Both lists must be non-null, since Collections.unmodifiableList throws on null. A parcel
        // missing either field therefore cannot be rebuilt.
        this.businessHours = Collections.unmodifiableList(businessHours);
        this.exceptionalHours = Collections.unmodifiableList(exceptionalHours);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int newIntArrayHeader = SafeParcelWriter.beginObjectHeader(dest);
        // Each element is written through its own writeToParcel, so the BusinessHoursInterval and
        // ExceptionalHours field ids carry over unchanged.
        SafeParcelWriter.writeTypedList(dest, 1, this.businessHours, false);
        SafeParcelWriter.writeTypedList(dest, 2, this.exceptionalHours, false);
        SafeParcelWriter.finishObjectHeader(dest, newIntArrayHeader);
    }

}
