package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel.ParcelReader;

public final class StringToIntConverterCreator implements Parcelable.Creator {
   public StringToIntConverterCreator() {
   }

   @Override public final Object createFromParcel(Parcel in) {
      int end = ParcelReader.readHeader(in);
      int x = 0;
      ArrayList list = null;

      while(in.dataPosition() < end) {
         int a = in.readInt();
         switch((char)a) {
         case '\u0001':
            x = ParcelReader.readInt(in, a);
            break;
         case '\u0002':
            list = ParcelReader.createTypedList(in, a, StringToIntConverterEntry.CREATOR);
            break;
         default:
            ParcelReader.skipUnknownField(in, a);
         }
      }

      ParcelReader.ensureAtEnd(in, end);
      return new StringToIntConverter(x, list);
   }

   @Override public final Object[] newArray(int size) {
      return new StringToIntConverter[size];
   }
}
