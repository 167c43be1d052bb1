/*
 * Rebuilds a Cart from a parcel by reading tagged fields until the object's end position. It keeps
 * two strings and a list of LineItem entries and skips unknown ids.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.Cart;

import app.parcel.ParcelReader;

import java.util.ArrayList;

public final class CartCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String firstValue = null;
        String secondValue = null;

        int end = ParcelReader.readObjectHeader(parcel);
        // Starts as an empty list rather than null, so a parcel without field 4 still yields a
        // non-null list.
        ArrayList lineItems = new ArrayList();
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits, so header 0x00080003 gives id 3. A
            // repeated id overwrites the earlier value.
            char fieldId = (char) header;
            if (fieldId != 0x2) {
                if (fieldId != 0x3) {
                    if (fieldId != 0x4) {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }

                    lineItems = ParcelReader.readTypedList(parcel, header, LineItem.CREATOR);
                    continue;
                }

                secondValue = ParcelReader.readString(parcel, header);
                continue;
            }

            firstValue = ParcelReader.readString(parcel, header);
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new Cart(firstValue, secondValue, lineItems);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Cart[size];
    }
}
