/*
 * Rebuilds a PlaceEntity from a parcel of tagged fields. It finds the end of this object's data,
 * reads field headers up to that position, keeps ids 1 to 6 and skips every other id. It then
 * checks against the end position and passes the six values to the constructor in id order.
 */
package app.resources;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class PlaceEntityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // i is the end position of this object's data in the parcel.
        int i = ParcelReader.readHeader(parcel);
        // Every field starts as null, so any id missing from the parcel reaches the constructor as
        // null.
        String s = null;
        LatLng latlng = null;
        String s1 = null;
        ArrayList<Integer> list = null;
        String s2 = null;
        Uri uri = null;
        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();
            // The field id is the low 16 bits of the header, taken by the char cast.
            switch ((char) j) {
                default:
                    // Ids other than 1 to 6 are skipped by their stored length, so reading stays
                    // aligned with the next field.
                    ParcelReader.skipUnknownField(parcel, j);
                    break;

                case 1: // '\001'
                    s = ParcelReader.readString(parcel, j);
                    break;

                case 2: // '\002'
                    // Ids 2 and 6 hold nested parcelables, built here through the LatLng and Uri
                    // creators.
                    latlng = ParcelReader.readParcelable(parcel, j, LatLng.CREATOR);
                    break;

                case 3: // '\003'
                    s1 = ParcelReader.readString(parcel, j);
                    break;

                case 4: // '\004'
                    list = ParcelReader.readIntegerList(parcel, j);
                    break;

                case 5: // '\005'
                    // The three string fields have ids 1, 3 and 5 and are stored in s, s1 and s2
                    // respectively.
                    s2 = ParcelReader.readString(parcel, j);
                    break;

                case 6: // '\006'
                    uri = ParcelReader.readParcelable(parcel, j, Uri.CREATOR);
                    break;
            }
        }
        ParcelReader.validateHeader(parcel, i);
        // The arguments follow ids 1 to 6: string, LatLng, string, type list, string, Uri.
        return new PlaceEntity(s, latlng, s1, list, s2, uri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlaceEntity[i];
    }
}
