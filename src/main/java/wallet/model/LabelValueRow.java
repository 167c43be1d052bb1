/*
 * Groups LabelValue entries under a deprecated title and subtitle and carries them across Binder
 * as fields 2, 3 and 4. The builder is an inner class tied to one LabelValueRow. newBuilder
 * creates an empty row, each setter or add call changes that row directly, and build returns the
 * same object rather than a copy.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.noop.AbstractSafeParcelable;
import app.noop.ParcelableFields;
import app.noop.ParcelWriter;

import java.util.ArrayList;
import java.util.Collection;

@ParcelableFields.Class(creator = "LabelValueRowCreator")
@ParcelableFields.Version(1)
public final class LabelValueRow extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LabelValueRow> CREATOR = new LabelValueRowCreator();

    @Deprecated @ParcelableFields.Field(id = 2) public String title;
    @Deprecated @ParcelableFields.Field(id = 3) public String subtitle;
    /**
     * The declared default for id 4 is a new empty list, which matches what the no-argument
     * constructor sets up.
     */
    @ParcelableFields.Field(defaultValueUnchecked =
            "com.google.android.gms.common.util.ArrayUtils.newArrayList()", id = 4)
    public ArrayList<LabelValue> rows;

    /**
     * Starts with an empty list so that addRow and addRows can append without a null check.
     */
    public LabelValueRow() {
        this.rows = new ArrayList<>();
    }

    /** Returns the rows associated with this LabelValueRow. */
    public final ArrayList<LabelValue> getRows() {
        return this.rows;
    }

    @Deprecated
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Deprecated
    public final String getTitle() {
        return this.title;
    }

    @ParcelableFields.Constructor
    public LabelValueRow(@ParcelableFields.Param(id = 2) String title,
            @ParcelableFields.Param(id = 3) String subtitle,
            @ParcelableFields.Param(id = 4) ArrayList<LabelValue> rows) {
        this.title = title;
        this.subtitle = subtitle;
        // Stores the passed list itself, so later changes made to that list show up in this row.
        this.rows = rows;
    }

    public final class LabelValueRowBuilder {
        public LabelValueRowBuilder() {}

        @Deprecated
        public final LabelValueRowBuilder setTitle(String title) {
            LabelValueRow.this.title = title;
            return this;
        }

        @Deprecated
        public final LabelValueRowBuilder setSubtitle(String subtitle) {
            LabelValueRow.this.subtitle = subtitle;
            return this;
        }

        public final LabelValueRowBuilder addRows(Collection<LabelValue> rows) {
            LabelValueRow.this.rows.addAll(rows);
            return this;
        }

        public final LabelValueRowBuilder addRow(LabelValue row) {
            LabelValueRow.this.rows.add(row);
            return this;
        }

        public final LabelValueRow build() {
            // Returns the row the builder has been editing, so setter calls made after build still
            // change the returned row.
            return LabelValueRow.this;
        }
    }

    public static LabelValueRowBuilder newBuilder() {
        return new LabelValueRow().new LabelValueRowBuilder();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, this.title, false);
        ParcelWriter.writeString(parcel, 3, this.subtitle, false);
        // Writes each LabelValue of the list as field 4, after the two strings.
        ParcelWriter.writeTypedList(parcel, 4, this.rows, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
