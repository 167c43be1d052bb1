/*
 * Parses PlaceOpeningHours from SafeParcel form by walking field headers up to the end offset that
 * validateObjectHeader returns. Field 1 becomes the business-hours list and field 2 the
 * exceptional-hours list, each decoded by its element class's CREATOR. Any other id is skipped.
 */
package app.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PlaceOpeningHoursCreator implements Parcelable.Creator<PlaceOpeningHours> {
    @Override // android.os.Parcelable.Creator
    public final PlaceOpeningHours createFromParcel(Parcel parcel) {
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        // These are raw ArrayList types, so element types are not checked at compile time. A
        // missing field leaves its list null.
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        while (parcel.dataPosition() < readHeader) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                arrayList = SafeParcelReader.createTypedList(parcel, header, BusinessHoursInterval.CREATOR);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                arrayList2 = SafeParcelReader.createTypedList(parcel, header, ExceptionalHours.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new PlaceOpeningHours(arrayList, arrayList2);
    }

    @Override // android.os.Parcelable.Creator
    public final PlaceOpeningHours[] newArray(int i) {
        return new PlaceOpeningHours[i];
    }
}
