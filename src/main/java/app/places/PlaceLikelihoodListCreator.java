package app.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PlaceLikelihoodListCreator implements Parcelable.Creator {
   public PlaceLikelihoodListCreator() {
   }

   @Override public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      int x = 0;
      int y = 0;
      int z = 0;
      int a = 0;
      int b = 0;
      int w = 0;
      ArrayList list = null;

      while(in.dataPosition() < end) {
         int c = in.readInt();
         switch((char)c) {
         case '\u0001':
            x = SafeParcelReader.readInt(in, c);
            break;
         case '\u0002':
            y = SafeParcelReader.readInt(in, c);
            break;
         case '\u0003':
            z = SafeParcelReader.readInt(in, c);
            break;
         case '\u0004':
            a = SafeParcelReader.readInt(in, c);
            break;
         case '\u0005':
            b = SafeParcelReader.readInt(in, c);
            break;
         case '\u0006':
            w = SafeParcelReader.readInt(in, c);
            break;
         case '\u0007':
            list = SafeParcelReader.createTypedList(in, c, BusinessHoursInterval.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(in, c);
         }
      }

      SafeParcelReader.ensureAtEnd(in, end);
      return new ExceptionalHours(x, y, z, a, b, w, list);
   }

   @Override public final Object[] newArray(int size) {
      return new ExceptionalHours[size];
   }
}
