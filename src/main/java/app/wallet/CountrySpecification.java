/*
 * Wraps a single country code string as a SafeParcelable so it can cross process boundaries;
 * writeToParcel emits it inside an object header, and the TokenCreator named in the annotation
 * rebuilds the object on the reading side.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Class;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Constructor;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Field;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Param;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Reserved;

/**
 * Field id 2 must match what TokenCreator reads. Id 1 is reserved and must not be
 * reused for a new field.
 */
@Class(creator = "TokenCreator")
@Deprecated
@Reserved(1)
public class CountrySpecification extends AbstractSafeParcelable {
   public static final Parcelable.Creator<CountrySpecification> CREATOR = new TokenCreator();
   @Field(id = 2)
   public String countryCode;

   @Constructor
   public CountrySpecification(@Param(id = 2) String countryCode) {
      this.countryCode = countryCode;
   }

   public String getCountryCode() {
      return this.countryCode;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // beginObjectHeader returns the header position that finishObjectHeader needs to back-fill
      // the object length, so these two calls must bracket every field write.
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      // The false argument means a null countryCode is left out instead of written as an explicit
      // null, so the reader finds no field 2 at all.
      SafeParcelWriter.writeString(parcel, 2, this.countryCode, false);
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }
}
