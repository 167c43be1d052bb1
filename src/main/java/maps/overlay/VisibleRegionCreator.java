/*
 * Rebuilds a VisibleRegion from a safe-parcel record. Once the object header gives the end
 * position, it reads one field header at a time and uses its low 16 bits as the field id. Ids 2 to
 * 5 are the four corner LatLngs (near left, near right, far left, far right), id 6 is the
 * LatLngBounds, and other ids are skipped. A field that never appears stays null in the result.
 */
package maps.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class VisibleRegionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng nearLeft = null;
        LatLng nearRight = null;
        LatLng farLeft = null;
        LatLng farRight = null;
        LatLngBounds bounds = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The nested ifs act as a switch on the id. For example, id 5 fails the tests for 2, 3
            // and 4, then the test for 5 sends it to farRight.
            int fieldId = (char) header;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            if (fieldId != 6) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                bounds = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            }
                        } else {
                            farRight = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                        }
                    } else {
                        farLeft = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    }
                } else {
                    nearRight = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                }
            } else {
                nearLeft = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VisibleRegion[size];
    }
}
