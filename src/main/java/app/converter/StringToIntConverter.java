/*
 * Keeps a two-way mapping between strings and integers: add fills a HashMap from string to int and
 * a SparseArray from int to string together. convert looks a string up forward and falls back to
 * the value stored under "gms_unknown"; convertBack looks an int up in reverse and falls back to
 * the "gms_unknown" string itself when that key exists. For parceling, only the forward map is
 * written, as StringToIntConverterEntry items in field 2 beside the version in field 1. The parcel
 * constructor replays those entries through add, which rebuilds both maps.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.annotation.KeepAnnotation;
import app.parcel.AbstractSafeParcelable;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableFields;
import app.response.FieldResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@ParcelableFields.Class(creator = "StringToIntConverterCreator") @KeepAnnotation public final class StringToIntConverter extends AbstractSafeParcelable implements FieldResponse.FieldConverter<String, Integer> {
   @NonNull public static final Parcelable.Creator<StringToIntConverter> CREATOR;
   @ParcelableFields.VersionField(id = 1) public final int versionCode;
   public final HashMap stringToInt;
   public final SparseArray intToString;

   @KeepAnnotation public StringToIntConverter() {
      this.versionCode = 1;
      this.stringToInt = new HashMap();
      this.intToString = new SparseArray();
   }

   /**
    * Fixed type codes reported to the field-conversion framework; the values are constants and
    * never depend on the mappings.
    */
   @Override public final int getTypeIn() {
      return 7;
   }

   @Override public final int getTypeOut() {
      return 0;
   }

   /**
    * When there is no reverse entry, "gms_unknown" is returned only if it was added as a key.
    * Otherwise the null lookup result is returned.
    */
   @Override @NonNull public final Object convertBack(@NonNull Object value) {
      String string = (String)this.intToString.get(((Integer)value).intValue());
      return string == null && this.stringToInt.containsKey("gms_unknown") ? "gms_unknown" : string;
   }

   /**
    * Neither map removes old pairs. After add("a", 1) then add("b", 1), convert("a") is still 1
    * but convertBack(1) gives "b".
    */
   @NonNull @CanIgnoreReturnValue @KeepAnnotation public StringToIntConverter add(@NonNull String s, int value) {
      this.stringToInt.put(s, value);
      this.intToString.put(value, s);
      return this;
   }

   /**
    * Returns null when neither the string nor "gms_unknown" is mapped.
    */
   @Override @Nullable public final Object convert(@NonNull Object value) {
      Integer integer = (Integer)this.stringToInt.get((String)value);
      return integer == null ? (Integer)this.stringToInt.get("gms_unknown") : integer;
   }

   @Override public final void writeToParcel(@NonNull Parcel dest, int flags) {
      int a = ParcelWriter.beginObjectHeader(dest);
      ParcelWriter.writeInt(dest, 1, this.versionCode);
      // Entry order follows HashMap iteration, so the parcel order is not fixed.
      ArrayList list = new ArrayList();
      Iterator keys = this.stringToInt.keySet().iterator();

      while(keys.hasNext()) {
         String s = (String)keys.next();
         list.add(new StringToIntConverterEntry(s, (Integer)this.stringToInt.get(s)));
      }

      ParcelWriter.writeTypedList(dest, 2, list, false);
      ParcelWriter.finishObjectHeader(dest, a);
   }

   @ParcelableFields.Constructor public StringToIntConverter(@ParcelableFields.ConstructorParam(id = 1) int stored, @ParcelableFields.ConstructorParam(id = 2) ArrayList entries) {
      this.versionCode = stored;
      this.stringToInt = new HashMap();
      this.intToString = new SparseArray();
      int k = entries.size();

      // A later entry with the same key overwrites the earlier one, exactly as repeated add calls
      // would.
      for(int i = 0; i < k; ++i) {
         StringToIntConverterEntry entry = (StringToIntConverterEntry)entries.get(i);
         this.add(entry.key, entry.value);
      }

   }

   static {
      CREATOR = new StringToIntConverterCreator();
   }
}
