/*
 * Decodes a MaskedWallet from a parcel. It reads field ids 1 to 7 (strings, card info, a user
 * address, instrument details and a Bundle) and hands them to the MaskedWallet constructor in id
 * order.
 */
package app.wallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

import safeparcel.SafeParcelReader;

public final class MaskedWalletCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String str = null;
      CardInfo cardInfo = null;
      UserAddress userAddress = null;
      InstrumentDetails instrumentDetails = null;
      String str2 = null;
      Bundle bundle = null;
      String str3 = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch(65535 & header) {
         case 1:
            str = SafeParcelReader.createString(parcel, header);
            continue;
         case 2:
            cardInfo = SafeParcelReader.createParcelable(parcel, header, CardInfo.CREATOR);
            continue;
         case 3:
            userAddress = SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
            continue;
         case 4:
            instrumentDetails = SafeParcelReader.createParcelable(parcel, header, InstrumentDetails.CREATOR);
            continue;
         case 5:
            str2 = SafeParcelReader.createString(parcel, header);
            continue;
         case 6:
            // The whole Bundle is stored as one field, so its keys are decoded by createBundle and
            // never pass through this switch.
            bundle = SafeParcelReader.createBundle(parcel, header);
            continue;
         case 7:
            str3 = SafeParcelReader.createString(parcel, header);
            continue;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
            // Skipping uses the size held in the header's upper bits, so an unknown field of any
            // length is passed over.
            continue;
         }
      }

      // Throws if the loop ended anywhere but exactly at end, as a malformed field size would
      // cause.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Fields missing from the parcel arrive as null.
      return new MaskedWallet(str, cardInfo, userAddress, instrumentDetails, str2, bundle, str3);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MaskedWallet[size];
   }
}
