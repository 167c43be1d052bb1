/*
 * Rebuilds a BuyFlowTokenResponse from a parcel. It walks the field headers inside the object's
 * header, keeps field 2 and skips every other id.
 */
package app.wallet2;

import android.os.Parcel;
import android.os.Parcelable;

import app.noop.ParcelReader;

public final class BuyFlowTokenResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Stays null when the parcel carries no field 2, and the response is then built with a
        // null token.
        byte[] buyFlowToken = null;

        int objectHeader = ParcelReader.readHeader(parcel);
        // objectHeader is compared with the read position, so fields are read until that position
        // is reached; unknown ids are skipped rather than rejected.
        while (parcel.dataPosition() < objectHeader) {
            int fieldHeader = parcel.readInt();
            // the field id is kept in the low 16 bits of the header
            switch ((char) fieldHeader) {
                case 2:
                    buyFlowToken = ParcelReader.readByteArray(parcel, fieldHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        ParcelReader.validateObjectHeader(parcel, objectHeader);
        return new BuyFlowTokenResponse(buyFlowToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BuyFlowTokenResponse[size];
    }
}
