/*
 * Decodes a GiftCardWalletObject from a parcel. Field 1 maps to an int, fields 2 and 3 to strings,
 * and field 4 to a nested CommonWalletObject, and all four go to the constructor.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.wobs.CommonWalletObject;

import safeparcel.SafeParcelReader;

public final class GiftCardWalletObjectCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel parcel2 = parcel;
        CommonWalletObject commonWalletObject = null;
        int i = 0;
        String str = null;
        String str2 = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    // Unlike in CreateWalletObjectsRequest, field 1 carries data here; it stays 0
                    // when absent.
                    i = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel2, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel2, readInt);
                    break;
                case 4:
                    commonWalletObject = SafeParcelReader.createParcelable(parcel2, readInt, CommonWalletObject.CREATOR);
                    break;
                default:
                    // Any id outside 1 to 4 is skipped, so the loop still advances to end.
                    SafeParcelReader.skipUnknownField(parcel2, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel2, end);
        // Arguments follow field ids 1 to 4 in order, and any field that was missing stays 0 or
        // null.
        return new GiftCardWalletObject(i, str, str2, commonWalletObject);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GiftCardWalletObject[i];
    }
}
