/*
 * Presents one row of a DataHolder as PlaceLikelihoodData without copying it. freeze copies the
 * row into a PlaceLikelihood that no longer depends on the holder.
 */
package app.places;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.places.internal.PlaceEntity;

import app.signin.internal.Preconditions;
import app.resources.Place;
import resources.PlaceLikelihoodData;

public final class PlaceLikelihoodBuffer extends DataBufferRow implements PlaceLikelihoodData {

    public PlaceLikelihoodBuffer(DataHolder dataHolder, int dataRow) {
        super(dataHolder, dataRow);
    }

    @Override
    public final Place getPlace() {
        // Builds a new row-backed place object on every call.
        return new com.google.android.gms.location.places.internal.a_2(this.dataHolder, this.dataRow);
    }

    @Override
    public final float getLikelihood() {
        return getFloat("place_likelihood", -1.0f);
    }

    @Override
    public final Object freeze() {
        PlaceEntity placeEntity = (PlaceEntity) getPlace().freeze();
        float likelihood = getLikelihood();
        // checkNotNull throws NullPointerException if the place froze to null, so the result
        // always carries a place.
        return new PlaceLikelihood(Preconditions.checkNotNull(placeEntity), likelihood);
    }
}
