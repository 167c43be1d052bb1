package location.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelTripleCreator implements Parcelable.Creator<ParcelTriple> {
    @Override
    public final ParcelTriple createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        int first = 0, second = 0;
        long third = 0;
        while (parcel.dataPosition() < validate) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case '\u0001':
                    first = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case '\u0002':
                    second = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case '\u0003':
                    third = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validate);
        return new ParcelTriple(first, second, third);
    }

    @Override
    public final ParcelTriple[] newArray(int size) {
        return new ParcelTriple[size];
    }
}
