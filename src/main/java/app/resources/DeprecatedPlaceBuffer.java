/*
 * Deprecated buffer result that shows the rows of a DataHolder as LegacyPlace entries. Its status
 * is taken from the same holder.
 */
package app.resources;

import app.places.PlaceDataEntry;
import app.signin.internal.ObjectHelper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import api.Result;
import data.AbstractDataBuffer;

@Deprecated
public class DeprecatedPlaceBuffer extends AbstractDataBuffer<LegacyPlace> implements Result {

    public DeprecatedPlaceBuffer(DataHolder dataholder) {
        super(dataholder);
    }

    @Override
    public Status getStatus() {
        // The status is converted from the holder's y field on every call, whereas PlaceBuffer
        // converts it once in its constructor.
        return StatusConverter.toStatus(dataHolder.y);
    }

    @Override
    public String toString() {
        return ObjectHelper.toStringHelper(this).add("status", getStatus()).toString();
    }

    @Override
    public LegacyPlace get(int i) {
        // Each call wraps row i in a new PlaceDataEntry over the same holder. Nothing is cached,
        // so two calls with the same index return different objects.
        return new PlaceDataEntry(dataHolder, i);
    }
}
