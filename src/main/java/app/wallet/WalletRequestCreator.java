/*
 * Decodes a parcel into a PreAuthRequest. It reads ten fields by id and passes them to the
 * constructor in id order. Every boolean except field 9 defaults to false, the objects, the list
 * and the string default to null, and unknown ids are skipped.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class WalletRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      BillingInfo billingInfo = null;
      ArrayList<Integer> list = null;
      Instrument instrument = null;
      PaymentMethod paymentMethod = null;
      CartData cartData = null;
      // field 9 defaults to true when absent from the parcel
      boolean booleanField9 = true;
      // These three booleans default to false, so a parcel that omits them reads as false, unlike
      // field 9.
      boolean booleanField4 = false;
      boolean booleanField1 = false;
      boolean booleanField2 = false;
      String stringField10 = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch(65535 & header) {
         case 1:
            booleanField1 = SafeParcelReader.readBoolean(parcel, header);
            continue;
         case 2:
            booleanField2 = SafeParcelReader.readBoolean(parcel, header);
            continue;
         case 3:
            paymentMethod = SafeParcelReader.createParcelable(parcel, header, PaymentMethod.CREATOR);
            continue;
         case 4:
            booleanField4 = SafeParcelReader.readBoolean(parcel, header);
            continue;
         case 5:
            instrument = SafeParcelReader.createParcelable(parcel, header, Instrument.CREATOR);
            continue;
         case 6:
            // Field 6 becomes an ArrayList of boxed Integers.
            list = SafeParcelReader.createIntegerList(parcel, header);
            continue;
         case 7:
            cartData = SafeParcelReader.createParcelable(parcel, header, CartData.CREATOR);
            continue;
         case 8:
            billingInfo = SafeParcelReader.createParcelable(parcel, header, BillingInfo.CREATOR);
            continue;
         case 9:
            booleanField9 = SafeParcelReader.readBoolean(parcel, header);
            continue;
         case 10:
            stringField10 = SafeParcelReader.createString(parcel, header);
            continue;
         default:
            // Skipping unknown ids keeps the read position aligned for the next header.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Argument order follows field ids 1 to 10; for example, field 4's boolean is the fourth
      // argument and field 5's Instrument is the fifth.
      return new PreAuthRequest(booleanField1, booleanField2, paymentMethod, booleanField4, instrument, list, cartData, billingInfo, booleanField9, stringField10);
   }

   @Override
   public final Object[] newArray(int size) {
      // Sizes a PreAuthRequest array to match the type createFromParcel returns.
      return new PreAuthRequest[size];
   }
}
