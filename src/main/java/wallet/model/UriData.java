/*
 * Holds a URI string with a description, carried as fields 2 and 3 of one parcel object. The uri
 * is kept as a plain String and is not parsed.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.noop.AbstractSafeParcelable;
import app.noop.ParcelableFields;
import app.noop.ParcelWriter;

@ParcelableFields.Class(creator = "UriDataCreator")
@ParcelableFields.Version(1)
public final class UriData extends AbstractSafeParcelable {

    public static final Parcelable.Creator<UriData> CREATOR = new UriDataCreator();

    @ParcelableFields.Field(id = 2)
    public String uri;
    @ParcelableFields.Field(id = 3)
    public String description;

    /** Returns the description. */
    public final String getDescription() {
        return this.description;
    }

    /** Returns the URI. */
    public final String getUri() {
        return this.uri;
    }

    /**
     * Leaves uri and description null.
     */
    public UriData() {}

    @ParcelableFields.Constructor
    public UriData(@ParcelableFields.Param(id = 2) String uri, @ParcelableFields.Param(id = 3) String description) {
        this.uri = uri;
        this.description = description;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        // Ids 2 and 3 here must match the @Field and @Param ids, or a reader puts uri and
        // description in the wrong slots.
        ParcelWriter.writeString(parcel, 2, this.uri, false);
        ParcelWriter.writeString(parcel, 3, this.description, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
