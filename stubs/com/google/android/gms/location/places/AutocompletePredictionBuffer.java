/*
 * Stand-in for com.google.android.gms.location.places.AutocompletePredictionBuffer
 * (play-services-places, not served by Maven Central): the predictions of one query with its status.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Nothing adds predictions, so every buffer here is empty; the real one holds the query's results.
 */
public class AutocompletePredictionBuffer implements Result, Iterable<AutocompletePrediction> {
    private final Status mStatus;
    private final List<AutocompletePrediction> mPredictions = new ArrayList<>();

    public AutocompletePredictionBuffer(Status status) {
        mStatus = status;
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }

    public int getCount() {
        return mPredictions.size();
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return mPredictions.iterator();
    }

    public void release() {
        mPredictions.clear();
    }
}
