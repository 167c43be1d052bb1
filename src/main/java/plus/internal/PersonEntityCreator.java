/*
 * Rebuilds an n_2 from a Parcel that holds tagged fields. The loop reads one header at a time and
 * uses the header's low 16 bits as a field id to choose which local takes the value. The locals
 * then go to a single constructor call, so any field missing from the parcel stays null or 0. The
 * platform Parcelable machinery calls createFromParcel once per object and newArray when it needs
 * a typed array.
 */
package plus.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.plus.internal.PlusCommonExtras;

import c4.b_2;
import plus.internal.n_2;

public final class PersonEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String[] strArr = null;
        // The loop below stops once the parcel position reaches this returned value, which bounds
        // how far fields are read for this one object.
        int validateObjectHeader = b_2.i0(parcel);
        int i = 0;
        String str = null;
        String[] strArr2 = null;
        String[] strArr3 = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        PlusCommonExtras plusCommonExtras = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, so a header whose low 16
            // bits are 9 picks case 9 whatever its upper bits hold.
            switch ((char) readHeader) {
                case 1:
                    str = b_2.G(parcel, readHeader);
                    break;
                case 2:
                    strArr = b_2.H(parcel, readHeader);
                    break;
                case 3:
                    strArr2 = b_2.H(parcel, readHeader);
                    break;
                case 4:
                    strArr3 = b_2.H(parcel, readHeader);
                    break;
                case 5:
                    str2 = b_2.G(parcel, readHeader);
                    break;
                case 6:
                    str3 = b_2.G(parcel, readHeader);
                    break;
                case 7:
                    str4 = b_2.G(parcel, readHeader);
                    break;
                case 8:
                    str5 = b_2.G(parcel, readHeader);
                    break;
                case 9:
                    plusCommonExtras = (PlusCommonExtras) b_2.C(parcel, readHeader, PlusCommonExtras.CREATOR);
                    break;
                // Id 1000 carries the int that becomes the constructor's first argument.
                case 1000:
                    i = b_2.Z(parcel, readHeader);
                    break;
                // An id not listed here is passed to h0 along with its header, and the loop then
                // goes on with the next header.
                default:
                    b_2.h0(parcel, readHeader);
                    break;
            }
        }
        // N gets the same end value, once the loop is done and before the object is built.
        b_2.N(parcel, validateObjectHeader);
        return new n_2(i, str, strArr, strArr2, strArr3, str2, str3, str4, str5, plusCommonExtras);
    }

    @Override
    public final Object[] newArray(int i) {
        // Every slot of the new array starts as null.
        return new n_2[i];
    }
}
