/*
 * Reads a PlaceLikelihood back from SafeParcel form, taking field 1 as a nested PlaceEntity and
 * field 2 as a float, and skipping any other id. A missing field leaves the place null or the
 * likelihood at 0.0f.
 */
package app.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.PlaceEntity;

import safeparcel.SafeParcelReader;

public final class PlaceLikelihoodCreator implements Parcelable.Creator<PlaceLikelihood> {

    @Override // android.os.Parcelable.Creator
    public final PlaceLikelihood createFromParcel(Parcel parcel) {
        int dataPosition = SafeParcelReader.validateObjectHeader(parcel);
        PlaceEntity placeEntity = null;
        float x = 0.0f;
        while (parcel.dataPosition() < dataPosition) {
            int header = parcel.readInt();
            // The char cast keeps the field id from the low 16 bits. The branches check for id 1
            // first, then skip any id other than 2, and otherwise read field 2.
            char c = (char) header;
            if (c == 1) {
                placeEntity = SafeParcelReader.createParcelable(parcel, header, PlaceEntity.CREATOR);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                x = SafeParcelReader.readFloat(parcel, header);
            }
        }
        // Throws if reading overshot or fell short of the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, dataPosition);
        return new PlaceLikelihood(placeEntity, x);
    }

    @Override // android.os.Parcelable.Creator
    public final PlaceLikelihood[] newArray(int i) {
        return new PlaceLikelihood[i];
    }
}
