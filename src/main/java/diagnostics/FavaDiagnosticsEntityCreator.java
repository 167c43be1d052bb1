package diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

/**
 * Rebuilds a FavaDiagnosticsEntity from a header followed by tagged fields.
 */
public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = ParcelReader.readHeader(parcel);
        int j = 0;
        String s = null;
        int k = 0;
        // The header value is the end position of this object's fields, and reading stops there.
        while (parcel.dataPosition() < i) {
            int l = parcel.readInt();
            // Only the low 16 bits of each field header select the field. Unknown ids are skipped
            // instead of failing.
            switch ((char) l) {
                default:
                    ParcelReader.skipUnknownField(parcel, l);
                    break;

                case 1: // '\001'
                    j = ParcelReader.readInt32(parcel, l);
                    break;

                case 2: // '\002'
                    s = ParcelReader.readString(parcel, l);
                    break;

                case 3: // '\003'
                    k = ParcelReader.readInt32(parcel, l);
                    break;
            }
        }
        ParcelReader.validateHeader(parcel, i);
        // Absent fields reach the constructor as 0 or null.
        return new FavaDiagnosticsEntity(j, s, k);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FavaDiagnosticsEntity[i];
    }
}
