/*
 * Holds the header and body strings of a text module. They are sent across Binder as fields 2 and
 * 3 of one object, and the annotated constructor takes them back under the same ids.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.noop.AbstractSafeParcelable;
import app.noop.ParcelableFields;
import app.noop.ParcelWriter;

@ParcelableFields.Class(creator = "TextModuleDataCreator")
@ParcelableFields.Version(1)
public final class TextModuleData extends AbstractSafeParcelable {

    public static final Parcelable.Creator<TextModuleData> CREATOR = new TextModuleDataCreator();

    @ParcelableFields.Field(id = 2) public String header;
    @ParcelableFields.Field(id = 3) public String body;

    /**
     * Leaves the header and body null until they are assigned.
     */
    public TextModuleData() {}

    /** Returns the body text. */
    public final String getBody() {
        return this.body;
    }

    /** Returns the header text. */
    public final String getHeader() {
        return this.header;
    }

    @ParcelableFields.Constructor
    public TextModuleData(@ParcelableFields.Param(id = 2) String header,
            @ParcelableFields.Param(id = 3) String body) {
        this.header = header;
        this.body = body;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value is named objectHeader because header is already a field here. It must go back
        // unchanged to finishObjectHeader after both strings are written.
        int objectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, this.header, false);
        ParcelWriter.writeString(parcel, 3, this.body, false);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
