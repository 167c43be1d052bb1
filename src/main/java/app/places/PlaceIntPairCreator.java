package app.places;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class PlaceIntPairCreator implements Parcelable.Creator {
   public PlaceIntPairCreator() {
   }

   @Override public final Object createFromParcel(Parcel in) {
      int end = ParcelReader.readHeader(in);
      int x = 0;
      int y = 0;

      while(in.dataPosition() < end) {
         int z = in.readInt();
         switch((char)z) {
         case '\u0001':
            x = ParcelReader.readInt(in, z);
            break;
         case '\u0002':
            y = ParcelReader.readInt(in, z);
            break;
         default:
            ParcelReader.skipUnknownField(in, z);
         }
      }

      ParcelReader.ensureAtEnd(in, end);
      return new BusinessHoursInterval(x, y);
   }

   @Override public final Object[] newArray(int size) {
      return new BusinessHoursInterval[size];
   }
}
