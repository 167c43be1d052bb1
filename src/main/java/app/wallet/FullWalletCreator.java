/*
 * Decodes a FullWallet from a parcel. It walks field headers up to the object's end and reads
 * strings, nested parcelables, a string array and a typed array for ids 2 through 12. The values
 * are then passed positionally to the FullWallet constructor. Any id not listed is skipped, and
 * any field that never appears stays null.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.wallet.FullWallet;

import safeparcel.SafeParcelReader;

public final class FullWalletCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String str = null;
      String str2 = null;
      ProxyInfo proxyInfo = null;
      String str3 = null;
      WalletAddress walletAddress = null;
      WalletAddress walletAddress2 = null;
      String[] strings = null;
      UserAddress userAddress = null;
      UserAddress userAddress2 = null;
      InstrumentInfo[] instrumentInfos = null;
      InstrumentDetails instrumentDetails = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Ids 6 and 7 both decode a WalletAddress, and ids 9 and 10 both decode a UserAddress, so
         // only their position in the constructor call tells each pair apart.
         switch(65535 & header) {
         case 2:
            str = SafeParcelReader.createString(parcel, header);
            continue;
         case 3:
            str2 = SafeParcelReader.createString(parcel, header);
            continue;
         case 4:
            proxyInfo = SafeParcelReader.createParcelable(parcel, header, ProxyInfo.CREATOR);
            continue;
         case 5:
            str3 = SafeParcelReader.createString(parcel, header);
            continue;
         case 6:
            walletAddress = SafeParcelReader.createParcelable(parcel, header, WalletAddress.CREATOR);
            continue;
         case 7:
            walletAddress2 = SafeParcelReader.createParcelable(parcel, header, WalletAddress.CREATOR);
            continue;
         case 8:
            strings = SafeParcelReader.createStringArray(parcel, header);
            continue;
         case 9:
            userAddress = SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
            continue;
         case 10:
            userAddress2 = SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
            continue;
         case 11:
            // Builds the InstrumentInfo array element by element using the given CREATOR.
            instrumentInfos = SafeParcelReader.createTypedArray(parcel, header, InstrumentInfo.CREATOR);
            continue;
         case 12:
            instrumentDetails = SafeParcelReader.createParcelable(parcel, header, InstrumentDetails.CREATOR);
            continue;
         default:
            // Unknown ids, including 1, are skipped using the size stored in the header, so extra
            // fields from a newer writer do not break decoding.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Fields that never appeared are passed as null rather than as empty values.
      return new FullWallet(str, str2, proxyInfo, str3, walletAddress, walletAddress2, strings, userAddress, userAddress2, instrumentInfos, instrumentDetails);
   }

   @Override
   public final Object[] newArray(int size) {
      return new FullWallet[size];
   }
}
