package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class StringToIntConverterEntryCreator implements Parcelable.Creator {
   public StringToIntConverterEntryCreator() {
   }

   @Override public final Object createFromParcel(Parcel in) {
      int end = ParcelReader.readHeader(in);
      String x = null;
      int y = 0;
      int z = 0;

      while(in.dataPosition() < end) {
         int a = in.readInt();
         switch((char)a) {
         case '\u0001':
            y = ParcelReader.readInt(in, a);
            break;
         case '\u0002':
            x = ParcelReader.createString(in, a);
            break;
         case '\u0003':
            z = ParcelReader.readInt(in, a);
            break;
         default:
            ParcelReader.skipUnknownField(in, a);
         }
      }

      ParcelReader.ensureAtEnd(in, end);
      return new StringToIntConverterEntry(y, x, z);
   }

   @Override public final Object[] newArray(int size) {
      return new StringToIntConverterEntry[size];
   }
}
