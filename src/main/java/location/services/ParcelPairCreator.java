package location.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelPairCreator implements Parcelable.Creator<ParcelPair> {
    @Override
    public final ParcelPair createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        int first = 0;
        int second = 0;
        while (parcel.dataPosition() < validate) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case '\u0001':
                    first = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case '\u0002':
                    second = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validate);
        return new ParcelPair(first, second);
    }

    @Override
    public final ParcelPair[] newArray(int size) {
        return new ParcelPair[size];
    }
}
