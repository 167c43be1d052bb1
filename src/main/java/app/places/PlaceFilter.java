/*
 * Holds a query string, a min and max length pair, a hint and a priority, and turns them into a
 * prediction request through the shared Places.GeoDataApi entry point. fetchPredictions uses the
 * stored min and max, while fetchPredictionsWithin lets the caller override them. Equality and
 * hashing use min, max, query and hint, and leave priority out of both.
 */
package app.places;

import java.util.Arrays;

import api.GoogleApiClient;
import api.PendingResult;
import common.Objects;
import resources.PlaceFilterSpec;
import resources.PlaceResult;
import resources.Places;

public final class PlaceFilter implements PlaceFilterSpec {

    public final CharSequence hint;
    public final String query;
    public final int minLength;
    public final int maxLength;
    public final int priority;

    /**
     * subBiasStart and subBiasEnd are stored as minLength and maxLength without any range check,
     * so min may be larger than max.
     */
    public PlaceFilter(String query, int subBiasStart, int subBiasEnd, CharSequence hint, int priority) {
        this.query = query;
        this.minLength = subBiasStart;
        this.maxLength = subBiasEnd;
        this.hint = hint;
        this.priority = priority;
    }

    @Override
    public final int getMinLength() {
        return this.minLength;
    }

    @Override
    public final int getMaxLength() {
        return this.maxLength;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getQuery() {
        return this.query;
    }

    @Override
    public final CharSequence getHint() {
        return this.hint;
    }

    @Override
    public final PendingResult<PlaceResult> fetchPredictions(GoogleApiClient client) {
        return fetchPredictionsWithin(client, this.minLength, this.maxLength);
    }

    @Override
    public final PendingResult<PlaceResult> fetchPredictionsWithin(GoogleApiClient client, int min, int max) {
        // Places.GeoDataApi must be a PlacesApiClient, or the cast throws ClassCastException. This
        // filter itself is passed along with the chosen min and max.
        return ((PlacesApiClient) Places.GeoDataApi).fetchPredictions(client, this, min, max);
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof PlaceFilter)) {
            return false;
        }
        PlaceFilter placeFilter = (PlaceFilter) that;

        // Objects.equal treats two null queries, or two null hints, as equal. Priority is ignored,
        // so filters that differ only in priority compare equal.
        return placeFilter.minLength == this.minLength
                && placeFilter.maxLength == this.maxLength
                && Objects.equal(placeFilter.query, this.query)
                && Objects.equal(placeFilter.hint, this.hint);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal filters always share a hash
        // code. The ints are boxed to fit the Object array.
        return Arrays.hashCode(new Object[]{this.minLength, this.maxLength, this.query, this.hint});
    }

    @Override
    public final Object freeze() {
        // Returns itself, since every field is final and no separate snapshot is needed.
        return this;
    }

    @Override
    public final boolean isDataValid() {
        return true;
    }

}
