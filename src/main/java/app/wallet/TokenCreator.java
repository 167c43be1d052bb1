package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class TokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String value = null;

        // Only id 2 is read, as the single string, and other ids are skipped. A parcel without id
        // 2 gives a null value.
        int end = ParcelReader.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != 0x2) {
                ParcelReader.skipUnknownField(parcel, header);
                continue;
            }

            value = ParcelReader.readString(parcel, header);
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new CountrySpecification(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CountrySpecification[size];
    }
}
