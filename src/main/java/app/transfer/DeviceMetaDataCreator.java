/*
 * Rebuilds DeviceMetaData from a parcel. It reads tagged fields until the end position and
 * dispatches on the low 16 bits of each header: 1 is the int user id, 2 and 4 the two booleans,
 * and 3 the long age. Any other id is skipped.
 */
package app.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public final class DeviceMetaDataCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = c4.b_2.i0(parcel);
        // A missing id leaves its default of 0, false or 0L, and unlike AccountTransferDataCreator
        // no record is kept of which fields arrived.
        int userId = 0;
        boolean lockScreenSolved = false;
        boolean challengeAllowed = false;
        long minAgeOfLockScreen = 0L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            c4.b_2.h0(parcel, header);
                        } else {
                            challengeAllowed = c4.b_2.P(parcel, header);
                        }
                    } else {
                        minAgeOfLockScreen = c4.b_2.c0(parcel, header);
                    }
                } else {
                    lockScreenSolved = c4.b_2.P(parcel, header);
                }
            } else {
                userId = c4.b_2.Z(parcel, header);
            }
        }
        // N receives the parcel and end after the loop and before the object is built.
        c4.b_2.N(parcel, end);
        return new DeviceMetaData(userId, lockScreenSolved, minAgeOfLockScreen, challengeAllowed);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DeviceMetaData[size];
    }
}
