/*
 * Pairs a PlaceEntity with a float likelihood as a standalone, parcelable value.
 * PlaceLikelihoodBuffer.freeze builds one of these from a data row, and PlaceLikelihoodCreator
 * rebuilds one from the two SafeParcel fields that writeToParcel emits. Equality, hashing and
 * toString all use the place and the likelihood together.
 */
package app.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.PlaceEntity;

import java.util.Arrays;

import common.Objects;
import app.resources.Place;
import resources.PlaceLikelihoodData;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "PlaceLikelihoodEntityCreator")
@SafeParcelable.Reserved(1000)
public final class PlaceLikelihood extends AbstractSafeParcelable implements PlaceLikelihoodData {

    public static final Parcelable.Creator<PlaceLikelihood> CREATOR = new PlaceLikelihoodCreator();

    @SafeParcelable.Field(id = 1)
    public final PlaceEntity place;
    @SafeParcelable.Field(id = 2)
    public final float likelihood;

    @SafeParcelable.Constructor
    public PlaceLikelihood(@SafeParcelable.Param(id = 1) PlaceEntity place, @SafeParcelable.Param(id = 2) float likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    @Override
    public final Place getPlace() {
        return place;
    }

    @Override
    public final float getLikelihood() {
        return likelihood;
    }

    @Override
    public final boolean isDataValid() {
        return true;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof PlaceLikelihood)) {
            return false;
        }
        PlaceLikelihood placeLikelihood = (PlaceLikelihood) that;
        // Likelihoods are compared with ==, so a NaN likelihood never matches another instance,
        // even one that also holds NaN. place.equals is called on this object's place, so that
        // place must be non-null.
        return this.place.equals(placeLikelihood.place)
                && this.likelihood == placeLikelihood.likelihood;
    }

    @Override
    public final int hashCode() {
        // Boxing the float lets Arrays.hashCode use Float's hash and combine it with the place's
        // hash in a fixed order.
        return Arrays.hashCode(new Object[]{this.place, Float.valueOf(this.likelihood)});
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this).add("place", this.place).add("likelihood", Float.valueOf(this.likelihood)).toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        // The place is written as a nested parcelable under id 1 and the likelihood under id 2;
        // PlaceLikelihoodCreator reads exactly these ids.
        SafeParcelWriter.writeParcelable(dest, 1, this.place, flags, false);
        SafeParcelWriter.writeFloat(dest, 2, this.likelihood);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }

    /**
     * The object is already immutable, so its frozen form is itself.
     */
    @Override
    public final Object freeze() {
        return this;
    }

}
