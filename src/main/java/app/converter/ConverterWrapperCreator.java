package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class ConverterWrapperCreator implements Parcelable.Creator {
   public ConverterWrapperCreator() {
   }

   @Override public final Object createFromParcel(Parcel in) {
      int end = ParcelReader.readHeader(in);
      int x = 0;
      StringToIntConverter converter = null;

      while(in.dataPosition() < end) {
         int a = in.readInt();
         switch((char)a) {
         case '\u0001':
            x = ParcelReader.readInt(in, a);
            break;
         case '\u0002':
            converter = ParcelReader.createParcelable(in, a, StringToIntConverter.CREATOR);
            break;
         default:
            ParcelReader.skipUnknownField(in, a);
         }
      }

      ParcelReader.ensureAtEnd(in, end);
      return new ConverterWrapper(x, converter);
   }

   @Override public final Object[] newArray(int size) {
      return new ConverterWrapper[size];
   }
}
