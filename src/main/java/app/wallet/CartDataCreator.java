/*
 * Rebuilds a CartData from a parcel: field 1 is an Integer list, fields 2 and 3 are booleans,
 * field 4 is an int, and any other id is skipped.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import java.util.ArrayList;

public final class CartDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList<Integer> integers = null;
        // These are the values used when a field is absent: the list stays null, the second flag
        // true, the third flag false and the int 0.
        boolean secondFlag = true;
        boolean thirdFlag = false;
        int intValue = 0;

        int end = ParcelReader.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header pick the field, and a later copy of an id
            // replaces the earlier value.
            char fieldId = (char) header;
            if (fieldId != 0x1) {
                if (fieldId != 0x2) {
                    if (fieldId != 0x3) {
                        if (fieldId != 0x4) {
                            ParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }

                        intValue = ParcelReader.readInt(parcel, header);
                        continue;
                    }

                    thirdFlag = ParcelReader.readBoolean(parcel, header);
                    continue;
                }

                secondFlag = ParcelReader.readBoolean(parcel, header);
                continue;
            }

            integers = ParcelReader.readIntegerList(parcel, header);
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new CartData(integers, secondFlag, thirdFlag, intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CartData[size];
    }
}
