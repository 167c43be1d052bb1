package app.places;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

import app.parcel.ParcelReader;

public final class PlaceEntityCreator implements Parcelable.Creator {
   public PlaceEntityCreator() {
   }

   @Override public final Object createFromParcel(Parcel in) {
      int end = ParcelReader.readHeader(in);
      String id = null;
      ArrayList placeTypes = null;
      String locale = null;
      String name = null;
      String address = null;
      ArrayList attributions = null;
      LatLng latLng = null;
      LatLngBounds viewport = null;
      String phoneNumber = null;
      Uri websiteUri = null;
      PlaceOpeningHours openingHours = null;
      PlaceExtendedDetails extendedDetails = null;
      String description = null;
      float rating = 0.0F;
      float rankBoost = 0.0F;
      boolean permanentlyClosed = false;
      int priceLevel = 0;

      while(in.dataPosition() < end) {
         int pos = in.readInt();
         switch((char)pos) {
         case '\u0001':
            id = ParcelReader.createString(in, pos);
            break;
         case '\u0004':
            latLng = ParcelReader.createParcelable(in, pos, LatLng.CREATOR);
            break;
         case '\u0005':
            rating = ParcelReader.readFloat(in, pos);
            break;
         case '\u0006':
            viewport = ParcelReader.createParcelable(in, pos, LatLngBounds.CREATOR);
            break;
         case '\u0007':
            phoneNumber = ParcelReader.createString(in, pos);
            break;
         case '\b':
            websiteUri = ParcelReader.createParcelable(in, pos, Uri.CREATOR);
            break;
         case '\t':
            permanentlyClosed = ParcelReader.readBoolean(in, pos);
            break;
         case '\n':
            rankBoost = ParcelReader.readFloat(in, pos);
            break;
         case '\u000b':
            priceLevel = ParcelReader.readInt(in, pos);
            break;
         case '\u000e':
            name = ParcelReader.createString(in, pos);
            break;
         case '\u000f':
            address = ParcelReader.createString(in, pos);
            break;
         case '\u0011':
            attributions = ParcelReader.createStringList(in, pos);
            break;
         case '\u0013':
            locale = ParcelReader.createString(in, pos);
            break;
         case '\u0014':
            placeTypes = ParcelReader.createIntegerList(in, pos);
            break;
         case '\u0015':
            openingHours = ParcelReader.createParcelable(in, pos, PlaceOpeningHours.CREATOR);
            break;
         case '\u0016':
            extendedDetails = ParcelReader.createParcelable(in, pos, PlaceExtendedDetails.CREATOR);
            break;
         case '\u0017':
            description = ParcelReader.createString(in, pos);
            break;
         default:
            ParcelReader.skipUnknownField(in, pos);
         }
      }

      ParcelReader.ensureAtEnd(in, end);
      return new PlaceEntity(id, placeTypes, locale, name, address, attributions, latLng, rating, viewport, phoneNumber, websiteUri, permanentlyClosed, rankBoost, priceLevel, openingHours, extendedDetails, description);
   }

   @Override public final Object[] newArray(int size) {
      return new PlaceEntity[size];
   }
}
