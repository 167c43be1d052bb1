/*
 * Rebuilds a PlaceReport from a parcel of tagged fields. It finds the end of this object's data
 * and reads id 1 as an int and ids 2 to 4 as strings, skipping any other id. It then checks
 * against the end position and constructs the report.
 */
package app.resources;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.location.places.PlaceReport;

public final class PlaceReportCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = ParcelReader.readHeader(parcel);
        // If id 1 is absent, j stays 0. Missing strings stay null.
        int j = 0;
        String s = null;
        String s1 = null;
        String s2 = null;
        while (parcel.dataPosition() < i) {
            int k = parcel.readInt();
            // The field id is the low 16 bits of the header, taken by the char cast.
            switch ((char) k) {
                default:
                    ParcelReader.skipUnknownField(parcel, k);
                    break;

                case 1: // '\001'
                    j = ParcelReader.readInt32(parcel, k);
                    break;

                case 2: // '\002'
                    s = ParcelReader.readString(parcel, k);
                    break;

                case 3: // '\003'
                    // Id 3 goes into s2 and id 4 into s1. The constructor therefore still receives
                    // the strings in id order: s (id 2), s2 (id 3), s1 (id 4).
                    s2 = ParcelReader.readString(parcel, k);
                    break;

                case 4: // '\004'
                    s1 = ParcelReader.readString(parcel, k);
                    break;
            }
        }
        ParcelReader.validateHeader(parcel, i);
        return new PlaceReport(j, s, s2, s1);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlaceReport[i];
    }
}
