/*
 * Holds instrument-details reply data: string keys, int codes, a RemoteViews and raw bytes.
 * writeToParcel writes them as safe-parcel fields 1 to 4. InstrumentDetailsResponseCreator reads
 * the same ids back through the annotated constructor. Changing an id here without the matching
 * case in the creator would make that field silently skipped and left null.
 */
package app.wallet2;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import app.safeparcel.AbstractSafeParcelable;
import app.safeparcel.ParcelWriter;
import app.safeparcel.ParcelableFields;

@ParcelableFields.ClassInfo(creator = "GetSaveInstrumentDetailsResponseCreator")
public final class InstrumentDetailsResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator<InstrumentDetailsResponse> CREATOR = new InstrumentDetailsResponseCreator();

    @ParcelableFields.Field(id = 1)
    public String[] keys;

    @ParcelableFields.Field(id = 2)
    public int[] codes;

    @ParcelableFields.Field(id = 3)
    public RemoteViews remoteViews;

    @ParcelableFields.Field(id = 4)
    public byte[] data;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned offset must be passed to finishObjectHeader so the object's total length is
        // recorded. The reader uses that length to find where fields stop.
        int oid = ParcelWriter.beginObjectHeader(dest);

        ParcelWriter.writeStringArray(dest, 1, keys, false);
        ParcelWriter.writeIntArray(dest, 2, codes, false);
        ParcelWriter.writeParcelable(dest, 3, remoteViews, flags, false);
        ParcelWriter.writeByteArray(dest, 4, data, false);

        // This must run after the last field. Any field written after it would fall outside the
        // recorded length.
        ParcelWriter.finishObjectHeader(dest, oid);
    }

    @ParcelableFields.Constructor
    public InstrumentDetailsResponse(

        @ParcelableFields.Param(id = 1) String[] keys,
        @ParcelableFields.Param(id = 2) int[] codes,
        @ParcelableFields.Param(id = 3) RemoteViews remoteViews,
        @ParcelableFields.Param(id = 4) byte[] data

    ) {
        this.keys = keys;
        this.codes = codes;
        this.remoteViews = remoteViews;
        this.data = data;
    }

    /**
     * Leaves every field null; the creator uses the four-argument constructor instead.
     */
    public InstrumentDetailsResponse() {}

}
