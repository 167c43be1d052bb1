/*
 * Rebuilds a CountrySpecification from a parcel with the Play services SafeParcelReader, keeping
 * only the string in field 2.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Stays null when field 2 is missing; if field 2 appears more than once, the last copy
        // wins.
        String value = null;

        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Every other field id is skipped without being read.
            if ((char) header != 0x2) {
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
            }

            value = SafeParcelReader.createString(parcel, header);
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CountrySpecification(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CountrySpecification[size];
    }
}
