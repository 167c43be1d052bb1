/*
 * Rebuilds a CreateWalletObjectsRequest from a parcel written by its writeToParcel. It reads
 * fields by id until the object's end offset, then passes them to the four-argument constructor.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class CreateWalletObjectsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel parcel2 = parcel;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LoyaltyWalletObject loyaltyWalletObject = null;
        GiftCardWalletObject giftCardWalletObject = null;
        OfferWalletObject offerWalletObject = null;
        int i = 0;
        // Fields may arrive in any order. The low 16 bits of each header are the field id, so
        // header 0x00040005 selects id 5.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 2:
                    loyaltyWalletObject = SafeParcelReader.createParcelable(parcel2, readInt, LoyaltyWalletObject.CREATOR);
                    break;
                case 3:
                    giftCardWalletObject = SafeParcelReader.createParcelable(parcel2, readInt, GiftCardWalletObject.CREATOR);
                    break;
                case 4:
                    offerWalletObject = SafeParcelReader.createParcelable(parcel2, readInt, OfferWalletObject.CREATOR);
                    break;
                case 5:
                    i = SafeParcelReader.readInt(parcel2, readInt);
                    break;
                // Unknown ids, including reserved id 1, are skipped so that parcels carrying extra
                // fields still decode.
                default:
                    SafeParcelReader.skipUnknownField(parcel2, readInt);
                    break;
            }
        }
        // Fails if the read position did not land exactly on end.
        SafeParcelReader.ensureAtEnd(parcel2, end);
        // Absent fields keep their defaults, null objects and flags 0, and the Builder's
        // one-object check does not run on this path.
        return new CreateWalletObjectsRequest(loyaltyWalletObject, giftCardWalletObject, offerWalletObject, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CreateWalletObjectsRequest[i];
    }
}
