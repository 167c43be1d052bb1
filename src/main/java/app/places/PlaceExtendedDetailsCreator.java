/*
 * Rebuilds PlaceExtendedDetails from a SafeParcel stream by walking field headers up to the
 * object's end position, keeping the last value seen for each known id. Fields absent from the
 * stream keep their defaults of null, 0.0f and 0. A missing field 1 leaves the list null, which
 * the constructor rejects.
 */
package app.places;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class PlaceExtendedDetailsCreator implements Parcelable.Creator<PlaceExtendedDetails> {

    @Override // android.os.Parcelable.Creator
    public final PlaceExtendedDetails createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end offset of this object's payload, which bounds the
        // loop below.
        int dataPosition = SafeParcelReader.validateObjectHeader(parcel);
        float x = 0.0f;
        String str = null;
        Uri uri = null;
        ArrayList<Integer> arrayList = null;
        int i = 0;
        while (parcel.dataPosition() < dataPosition) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id. For
            // example, a header of 0x00040004 casts to 4 and takes the float branch.
            switch ((char) header) {
                case 1:
                    arrayList = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    x = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a stream written with extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than the end offset, which catches a field that
        // overran its length.
        SafeParcelReader.ensureAtEnd(parcel, dataPosition);
        return new PlaceExtendedDetails(arrayList, str, uri, x, i);
    }

    @Override // android.os.Parcelable.Creator
    public final PlaceExtendedDetails[] newArray(int i) {
        return new PlaceExtendedDetails[i];
    }
}
