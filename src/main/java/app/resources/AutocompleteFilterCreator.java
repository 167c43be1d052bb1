/*
 * Rebuilds an AutocompleteFilter from a parcel of tagged fields. It reads the header to learn
 * where this object's data ends, then reads field headers until it reaches that position. Fields
 * it knows are kept and all others are skipped. It checks against the end position before it
 * constructs the filter.
 */
package app.resources;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.location.places.AutocompleteFilter;

import java.util.ArrayList;

public final class AutocompleteFilterCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // i is the end position of this object's data in the parcel, not a field count.
        int i = ParcelReader.readHeader(parcel);
        // A field that is absent from the parcel keeps its default: 0 for j, false for flag, and
        // null for the list and the string.
        int j = 0;
        ArrayList<Integer> arraylist = null;
        String s = null;
        boolean flag = false;
        while (parcel.dataPosition() < i) {
            int k = parcel.readInt();
            // Casting to char keeps the low 16 bits of the field header, which the cases match as
            // the field id.
            switch ((char) k) {
                default:
                    // Id 1000 is the only id handled outside the cases, and it becomes the first
                    // constructor argument. Every other unknown id is stepped over, so its bytes
                    // are not misread as a later field.
                    if ((char) k != 1000) {
                        ParcelReader.skipUnknownField(parcel, k);
                    } else {
                        j = ParcelReader.readInt32(parcel, k);
                    }
                    break;

                case 1: // '\001'
                    flag = ParcelReader.readBoolean(parcel, k);
                    break;

                case 2: // '\002'
                    arraylist = ParcelReader.readIntegerList(parcel, k);
                    break;

                case 3: // '\003'
                    s = ParcelReader.readString(parcel, k);
                    break;
            }
        }
        ParcelReader.validateHeader(parcel, i);
        return new AutocompleteFilter(j, flag, arraylist, s);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array factory required by Parcelable.Creator; every element starts as null.
        return new AutocompleteFilter[i];
    }
}
