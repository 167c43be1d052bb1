/*
 * Holds one string-to-int pair from a StringToIntConverter in parcel form. The version is field 1,
 * the key string is field 2 and the int is field 3. StringToIntConverterEntryCreator reads those
 * same ids back into the three-argument constructor.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AbstractSafeParcelable;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableFields;

@ParcelableFields.Class(creator = "StringToIntConverterEntryCreator") public final class StringToIntConverterEntry extends AbstractSafeParcelable {
   public static final Parcelable.Creator<StringToIntConverterEntry> CREATOR;
   @ParcelableFields.VersionField(id = 1) public final int versionCode;
   @ParcelableFields.Field(id = 2) public final String key;
   @ParcelableFields.Field(id = 3) public final int value;

   /**
    * Used when reading from a parcel, so it keeps whatever version was stored.
    */
   @ParcelableFields.Constructor public StringToIntConverterEntry(@ParcelableFields.ConstructorParam(id = 1) int stored, @ParcelableFields.ConstructorParam(id = 2) String key, @ParcelableFields.ConstructorParam(id = 3) int value) {
      this.versionCode = stored;
      this.key = key;
      this.value = value;
   }

   /**
    * Field ids here must match the cases read by StringToIntConverterEntryCreator.
    */
   @Override public final void writeToParcel(Parcel dest, int flags) {
      int a = ParcelWriter.beginObjectHeader(dest);
      ParcelWriter.writeInt(dest, 1, this.versionCode);
      ParcelWriter.writeString(dest, 2, this.key, false);
      ParcelWriter.writeInt(dest, 3, this.value);
      ParcelWriter.finishObjectHeader(dest, a);
   }

   /**
    * Used when StringToIntConverter writes its map, so the version is always 1.
    */
   public StringToIntConverterEntry(String key, int value) {
      this.versionCode = 1;
      this.key = key;
      this.value = value;
   }

   static {
      CREATOR = new StringToIntConverterEntryCreator();
   }
}
