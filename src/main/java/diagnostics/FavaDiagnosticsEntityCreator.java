/*
 * Rebuilds a FavaDiagnosticsEntity from a safe parcel. It reads ids 1 and 3 as ints and id 2 as a
 * string, and skips any other id. ensureAtEnd then confirms the read stopped at the object's end
 * before the entity is constructed.
 */
package diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end offset of this object's payload, which bounds the loop below.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        // The int fields default to 0 and the string to null when their ids are missing.
        int j = 0;
        String s = null;
        int k = 0;
        while (parcel.dataPosition() < i) {
            int l = parcel.readInt();
            // The field id is the low 16 bits of the header, taken by the char cast.
            switch ((char) l) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, l);
                    break;

                case 1: // '\001'
                    j = SafeParcelReader.readInt(parcel, l);
                    break;

                case 2: // '\002'
                    s = SafeParcelReader.createString(parcel, l);
                    break;

                case 3: // '\003'
                    k = SafeParcelReader.readInt(parcel, l);
                    break;
            }
        }
        // Throws a parse exception if the reads did not end exactly at i, so a malformed parcel
        // fails here instead of producing an object.
        SafeParcelReader.ensureAtEnd(parcel, i);
        // The arguments follow ids 1, 2 and 3 in that order.
        return new FavaDiagnosticsEntity(j, s, k);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FavaDiagnosticsEntity[i];
    }
}
