/*
 * Rebuilds a ClientTokenResponse from a safe-parcel blob. It reads field headers until the end
 * offset from validateObjectHeader, keeps the byte array in field 2 and skips everything else.
 */
package app.wallet2;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.ParcelReader;

public final class ByteArrayCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);

        byte[] data = null;

        while (parcel.dataPosition() < end) {
            int attr = parcel.readInt();

            // The char cast keeps the low 16 bits of the header as the field id; for example,
            // 0x00100002 becomes 2. If field 2 appears twice, the last copy wins. If it is absent,
            // data stays null.
            if ((char) attr != 2) {
                ParcelReader.skipUnknownField(parcel, attr);
                continue;
            }

            data = ParcelReader.createByteArray(parcel, attr);
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new ClientTokenResponse(data);
    }

    @Override
    public final Object[] newArray(int amount) {
        return new ClientTokenResponse[amount];
    }

}
