/*
 * Rebuilds a PlaceFilter from a parcel of tagged fields. It reads ids 1, 3, 4 and 6 and skips all
 * others. It validates the end position, then passes the four values to the constructor in an
 * order that differs from the ids.
 */
package app.resources;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import java.util.ArrayList;

public final class PlaceFilterCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // i is the end position of this object's data in the parcel.
        int i = ParcelReader.readHeader(parcel);
        ArrayList<Integer> arraylist = null;
        ArrayList arraylist1 = null;
        boolean flag = false;
        ArrayList<String> arraylist2 = null;
        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();
            // The low 16 bits of the header are the field id. Ids 2 and 5 are not read and fall to
            // the skip branch like any unknown id.
            char c = (char) j;
            if (c == '\001') {
                arraylist = ParcelReader.readIntegerList(parcel, j);
            } else if (c == '\003') {
                flag = ParcelReader.readBoolean(parcel, j);
            } else if (c == '\004') {
                // Each element of id 4 is built with PlaceFilterEntry.CREATOR.
                arraylist1 = ParcelReader.readTypedList(parcel, j, PlaceFilterEntry.CREATOR);
            } else if (c == '\006') {
                arraylist2 = ParcelReader.readStringList(parcel, j);
            } else {
                ParcelReader.skipUnknownField(parcel, j);
            }
        }
        ParcelReader.validateHeader(parcel, i);
        // The constructor order is type list (id 1), flag (id 3), string list (id 6), then entry
        // list (id 4). A missing list is passed as null, and a missing flag as false.
        return new PlaceFilter(arraylist, flag, arraylist2, arraylist1);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlaceFilter[i];
    }
}
