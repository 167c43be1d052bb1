/*
 * A loyalty program entry made of a name, a LoyaltyPointsBalance and a deprecated validity
 * TimeInterval, written as fields 2, 3 and 5; no field uses id 4. The class is marked with
 * versions 1 and 4. Its inner builder edits the instance that newBuilder created, and build hands
 * back that same object.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.noop.AbstractSafeParcelable;
import app.noop.ParcelableFields;
import app.noop.ParcelWriter;

@ParcelableFields.Class(creator = "LoyaltyPointsCreator")
@ParcelableFields.Version({1, 4})
public final class LoyaltyPoints extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LoyaltyPoints> CREATOR = new LoyaltyPointsCreator();

    @ParcelableFields.Field(id = 2) public String programName;
    @ParcelableFields.Field(id = 3) public LoyaltyPointsBalance balance;
    @Deprecated @ParcelableFields.Field(id = 5) public TimeInterval validity;

    // Leaves all three fields null until they are set through the builder or the public fields.
    public LoyaltyPoints() {}

    /** Returns the program name. */
    public final String getProgramName() {
        return this.programName;
    }

    /** Returns the balance. */
    public final LoyaltyPointsBalance getBalance() {
        return this.balance;
    }

    /** Always returns null. */
    @Deprecated
    public final String getLegacyProgramName() {
        return null;
    }

    @Deprecated
    public final TimeInterval getValidity() {
        return this.validity;
    }

    @ParcelableFields.Constructor
    public LoyaltyPoints(@ParcelableFields.Param(id = 2) String programName,
            @ParcelableFields.Param(id = 3) LoyaltyPointsBalance balance,
            @ParcelableFields.Param(id = 5) TimeInterval validity) {
        this.programName = programName;
        this.balance = balance;
        this.validity = validity;
    }

    public final class LoyaltyPointsBuilder {
        public LoyaltyPointsBuilder() {}

        /** Ignores the given name. */
        @Deprecated
        public final LoyaltyPointsBuilder setLegacyProgramName(String legacyProgramName) {
            return this;
        }

        public final LoyaltyPointsBuilder setProgramName(String programName) {
            LoyaltyPoints.this.programName = programName;
            return this;
        }

        public final LoyaltyPointsBuilder setBalance(LoyaltyPointsBalance balance) {
            // Keeps a reference to the given balance, so later builder calls on that balance
            // change what this entry writes.
            LoyaltyPoints.this.balance = balance;
            return this;
        }

        @Deprecated
        public final LoyaltyPointsBuilder setValidity(TimeInterval validity) {
            LoyaltyPoints.this.validity = validity;
            return this;
        }

        public final LoyaltyPoints build() {
            // Returns the object under construction, not a snapshot of it.
            return LoyaltyPoints.this;
        }
    }

    public static LoyaltyPointsBuilder newBuilder() {
        // Creates a new LoyaltyPoints with null fields and a builder tied to it, so each call
        // starts a separate entry.
        return new LoyaltyPoints().new LoyaltyPointsBuilder();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, this.programName, false);
        // Nested objects go through writeParcelable with the caller's flags, so balance and
        // validity are each written through their own writeToParcel inside this object.
        ParcelWriter.writeParcelable(parcel, 3, this.balance, flags, false);
        ParcelWriter.writeParcelable(parcel, 5, this.validity, flags, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
