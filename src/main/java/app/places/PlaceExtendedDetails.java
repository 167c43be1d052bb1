/*
 * Holds extra attributes of a place: its type ids, phone number, website Uri, rating and price
 * level. The object is immutable once built and writes itself as five SafeParcel fields numbered 1
 * to 5. PlaceExtendedDetailsCreator reads those same ids back and calls the annotated constructor
 * with them.
 */
package app.places;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import app.resources.Place;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "PlaceExtendedDetailsEntityCreator")
public final class PlaceExtendedDetails extends AbstractSafeParcelable implements Place.PlaceMarker {

    public static final Parcelable.Creator<PlaceExtendedDetails> CREATOR = new PlaceExtendedDetailsCreator();

    @SafeParcelable.Field(getter = "getPlaceTypes", id = 1)
    public final List<Integer> placeTypes;

    @SafeParcelable.Field(getter = "getPhoneNumber", id = 2)
    public final String phoneNumber;

    @SafeParcelable.Field(getter = "getWebsiteUri", id = 3)
    public final Uri websiteUri;

    @SafeParcelable.Field(getter = "getRating", id = 4)
    public final float rating;

    @SafeParcelable.Field(getter = "getPriceLevel", id = 5)
    public final int priceLevel;

    /**
     * Constructs PlaceExtendedDetails.
     */
    @SafeParcelable.Constructor
    public PlaceExtendedDetails(@SafeParcelable.Param(id = 1) List<Integer> placeTypes, @SafeParcelable.Param(id = 2) String phoneNumber, @SafeParcelable.Param(id = 3) Uri websiteUri,
            @SafeParcelable.Param(id = 4) float rating, @SafeParcelable.Param(id = 5) int priceLevel) {
        // placeTypes must not be null, since Collections.unmodifiableList throws
        // NullPointerException on null. The wrapper blocks edits made through this object only,
        // not edits made to the caller's original list.
        this.placeTypes = Collections.unmodifiableList(placeTypes);
        this.phoneNumber = phoneNumber;
        this.websiteUri = websiteUri;
        this.rating = rating;
        this.priceLevel = priceLevel;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The field ids must match both the @Field annotations and the switch cases in
        // PlaceExtendedDetailsCreator. The Uri is written as a nested parcelable using the
        // caller's flags. Because of the false flag, a null phone number or null Uri writes no
        // field.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeIntegerList(dest, 1, this.placeTypes, false);
        SafeParcelWriter.writeString(dest, 2, this.phoneNumber, false);
        SafeParcelWriter.writeParcelable(dest, 3, this.websiteUri, flags, false);
        SafeParcelWriter.writeFloat(dest, 4, this.rating);
        SafeParcelWriter.writeInt(dest, 5, this.priceLevel);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }

}
