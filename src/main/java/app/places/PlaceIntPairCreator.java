package app.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PlaceIntPairCreator implements Parcelable.Creator {
   public PlaceIntPairCreator() {
   }

   @Override public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      int x = 0;
      int y = 0;

      while(in.dataPosition() < end) {
         int z = in.readInt();
         switch((char)z) {
         case '\u0001':
            x = SafeParcelReader.readInt(in, z);
            break;
         case '\u0002':
            y = SafeParcelReader.readInt(in, z);
            break;
         default:
            SafeParcelReader.skipUnknownField(in, z);
         }
      }

      SafeParcelReader.ensureAtEnd(in, end);
      return new BusinessHoursInterval(x, y);
   }

   @Override public final Object[] newArray(int size) {
      return new BusinessHoursInterval[size];
   }
}
