/*
 * A parcelable pair of label and value strings. writeToParcel writes the label as field 2 and the
 * value as field 3 inside one object header, and the annotated constructor takes its parameters
 * under the same ids.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.noop.AbstractSafeParcelable;
import app.noop.ParcelableFields;
import app.noop.ParcelWriter;

@ParcelableFields.Class(creator = "LabelValueCreator")
@ParcelableFields.Version(1)
public final class LabelValue extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LabelValue> CREATOR = new LabelValueCreator();

    @ParcelableFields.Field(id = 2)
    public String label;
    @ParcelableFields.Field(id = 3)
    public String value;

    /**
     * Leaves both strings null until they are assigned through the public fields.
     */
    public LabelValue() {}

    @ParcelableFields.Constructor
    public LabelValue(@ParcelableFields.Param(id = 2) String label,
            @ParcelableFields.Param(id = 3) String value) {
        this.label = label;
        this.value = value;
    }

    /** Returns the label. */
    public final String getLabel() {
        return this.label;
    }

    /** Returns the value. */
    public final String getValue() {
        return this.value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        // These ids must match the @Field and @Param ids, or the writer and reader sides of the
        // parcel map the two strings to different slots.
        ParcelWriter.writeString(parcel, 2, this.label, false);
        ParcelWriter.writeString(parcel, 3, this.value, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
