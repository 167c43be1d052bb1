/*
 * Rebuilds a PlusCommonExtras from a tagged-field Parcel, using the same header loop as
 * PersonEntityCreator. Ids 1 and 2 carry strings, id 1000 carries an int, and any other id goes to
 * h0. A field missing from the parcel stays null or 0.
 */
package plus.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.plus.internal.PlusCommonExtras;

import c4.b_2;

public final class PlusCommonExtrasCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int validateObjectHeader = b_2.i0(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case 1:
                    // Id 1 fills str2, which the constructor takes before str, so the argument
                    // order follows field ids and not variable names.
                    str2 = b_2.G(parcel, readHeader);
                    break;
                case 2:
                    str = b_2.G(parcel, readHeader);
                    break;
                case 1000:
                    i = b_2.Z(parcel, readHeader);
                    break;
                default:
                    b_2.h0(parcel, readHeader);
                    break;
            }
        }
        b_2.N(parcel, validateObjectHeader);
        // The arguments are the id 1000 int, then field 1, then field 2.
        return new PlusCommonExtras(i, str2, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlusCommonExtras[i];
    }
}
