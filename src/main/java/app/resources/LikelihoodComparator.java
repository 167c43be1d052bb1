/*
 * Comparator that sorts PlaceLikelihood objects so that the highest likelihood comes first.
 */
package app.resources;

import app.places.PlaceLikelihood;

import java.util.Comparator;

public final class LikelihoodComparator implements Comparator {

    // orders by descending likelihood
    @Override
    public final int compare(Object obj, Object obj1) {
        PlaceLikelihood placelikelihood = (PlaceLikelihood) obj;
        PlaceLikelihood placelikelihood1 = (PlaceLikelihood) obj1;
        // Negating Float.compare reverses the natural order, so 0.9 sorts before 0.4. An argument
        // that is not a PlaceLikelihood throws ClassCastException at the cast.
        return -Float.compare(placelikelihood.likelihood, placelikelihood1.likelihood);
    }
}
