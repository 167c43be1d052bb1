/*
 * Deprecated buffer result whose rows are read as Place objects. It also carries a status and an
 * optional attributions string. Both are taken from the DataHolder once, in the constructor, and
 * stay fixed afterwards.
 */
package app.resources;

import android.os.BaseBundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import api.Result;
import data.AbstractDataBuffer;

@Deprecated
public class PlaceBuffer extends AbstractDataBuffer<Place> implements Result {
    /**
     * Null when the holder has no extras bundle or when the bundle has no attributions key.
     */
    public final String attributions;
    public final Status status;

    public PlaceBuffer(DataHolder dataholder) {
        super(dataholder);
        status = StatusConverter.toStatus(dataholder.y);
        // The holder's extras bundle may be absent. The check below keeps getString from being
        // called on null.
        BaseBundle bundle = dataholder.z;
        if (bundle != null) {
            attributions = bundle.getString("com.google.android.gms.location.places.PlaceBuffer.ATTRIBUTIONS_EXTRA_KEY");
            return;
        } else {
            attributions = null;
            return;
        }
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Place get(int i) {
        // Each call builds a new row view over the shared holder at index i. Nothing is cached.
        return new com.google.android.gms.location.places.internal.a_2(dataHolder, i);
    }

    @Nullable
    public CharSequence getAttributions() {
        return attributions;
    }
}
