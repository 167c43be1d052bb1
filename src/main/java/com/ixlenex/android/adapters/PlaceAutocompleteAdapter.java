/*
 * Feeds an AutoCompleteTextView with Places predictions for the typed text. Android's Filter runs
 * performFiltering on a worker thread, and that calls getAutocomplete, which blocks on the Places
 * query. publishResults then runs on the UI thread and swaps in the new list. getCount, getItem
 * and getView read mResultList rather than ArrayAdapter's own list, and choosing a row puts the
 * prediction's plain primary text in the box.
 */
package com.ixlenex.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixlenex.android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Address suggestions for an AutoCompleteTextView from the Places autocomplete API. Each typed text
 * is sent through the Places client; while the client is not connected no suggestion is shown.
 */
public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {
    private static final Log mLog = Log.getLogger(PlaceAutocompleteAdapter.class);
    /**
     * One span shared by every row; getPrimaryText and getSecondaryText use it to bold the parts
     * that match the query.
     */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);

    /**
     * May be null or disconnected; getAutocomplete checks both before each query.
     */
    private final GoogleApiClient mGoogleApiClient;
    private final LatLngBounds mBounds;
    private final AutocompleteFilter mPlaceFilter;
    /**
     * Only ever replaced whole, never changed in place. It starts empty, so the count is 0 before
     * the first query.
     */
    private List<AutocompletePrediction> mResultList = new ArrayList<>();

    public PlaceAutocompleteAdapter(Context context, GoogleApiClient googleApiClient, LatLngBounds bounds,
                                    AutocompleteFilter filter) {
        // The layout has two lines, text1 and text2; getView fills both.
        super(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses the row and puts the item's toString in text1, which
        // the next line overwrites.
        View row = super.getView(position, convertView, parent);
        AutocompletePrediction item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getPrimaryText(STYLE_BOLD));
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.getSecondaryText(STYLE_BOLD));
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint, such as after the text is cleared, skips the query and leaves
                // results empty with count 0.
                List<AutocompletePrediction> predictions = constraint == null ? null : getAutocomplete(constraint);
                if (predictions != null) {
                    results.values = predictions;
                    results.count = predictions.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With no predictions (no text, no connection, a failed query or an empty answer)
                // mResultList keeps its old entries, and the view is only told the data is
                // invalid.
                if (results != null && results.count > 0) {
                    mResultList = (List<AutocompletePrediction>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    // Plain text without bold spans, so the chosen row puts unstyled text in the
                    // box.
                    return ((AutocompletePrediction) resultValue).getPrimaryText(null);
                }
                return super.convertResultToString(resultValue);
            }
        };
    }

    /**
     * Asks the Places API for predictions of the text, waiting up to 60 seconds. Returns null when
     * the client is not connected or the query fails.
     */
    private List<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        // Returning null gives empty results, so the view shows no suggestions.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            mLog.warn("Places client not connected, no autocomplete for {}", constraint);
            return null;
        }
        // await blocks the filtering thread for up to 60 seconds; on timeout it returns a buffer
        // whose status is not a success.
        AutocompletePredictionBuffer buffer = Places.GeoDataApi
                .getAutocompletePredictions(mGoogleApiClient, constraint.toString(), mBounds, mPlaceFilter)
                .await(60, TimeUnit.SECONDS);
        if (!buffer.getStatus().isSuccess()) {
            mLog.warn("Places autocomplete failed: {}", buffer.getStatus().toString());
            // The buffer must be released on both paths to free its data.
            buffer.release();
            return null;
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (AutocompletePrediction prediction : buffer) {
            // freeze copies each prediction out of the buffer, so it stays valid after the buffer
            // is released below.
            predictions.add(prediction.freeze());
        }
        buffer.release();
        return predictions;
    }
}
