/*
 * A loyalty balance that can hold points, display text, a monetary amount or an expiry, with
 * balanceType recording which of these the builder set last. The no-argument constructor sets
 * points, amount and type to -1, which is UNDEFINED for the type. Each builder setter stores its
 * value and overwrites balanceType, and build returns the edited instance. writeToParcel sends all
 * six fields as ids 2 to 7 whatever the type, so the type is what tells which value was set.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.noop.AbstractSafeParcelable;
import app.noop.ParcelableFields;
import app.noop.ParcelWriter;

@ParcelableFields.Class(creator = "LoyaltyPointsBalanceCreator")
@ParcelableFields.Version(1)
public final class LoyaltyPointsBalance extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LoyaltyPointsBalance> CREATOR
            = new LoyaltyPointsBalanceCreator();

    @ParcelableFields.Field(id = 2) public int points;
    @ParcelableFields.Field(id = 3) public String displayText;
    @ParcelableFields.Field(id = 4) public double monetaryAmount;
    @ParcelableFields.Field(id = 5) public String expiryText;
    @ParcelableFields.Field(id = 6) public long expiryTime;
    /**
     * The declared default for id 7 names the UNDEFINED type, which matches -1 in
     * LoyaltyPointsBalanceType.
     */
    @ParcelableFields.Field(defaultValueUnchecked = "com.google.android.gms.wallet.wobs.LoyaltyPointsBalance.Type.UNDEFINED", id = 7)
    public int balanceType;

    public LoyaltyPointsBalance() {
        // -1 serves as the not-set marker for points and amount, so a balance made this way
        // reports type UNDEFINED, points -1 and amount -1.0; expiryTime stays 0 and the strings
        // stay null.
        this.balanceType = -1;
        this.points = -1;
        this.monetaryAmount = -1.0d;
    }

    /** Returns the balance type. */
    public final int getType() {
        return this.balanceType;
    }

    /** Returns the expiry text. */
    public final String getExpiryText() {
        return this.expiryText;
    }

    /** Returns the expiry time. */
    public final long getExpiryTime() {
        return this.expiryTime;
    }

    /** Returns the monetary amount. */
    public final double getMonetaryAmount() {
        return this.monetaryAmount;
    }

    /** Returns the number of points. */
    public final int getPoints() {
        return this.points;
    }

    /** Returns the display text. */
    public final String getDisplayText() {
        return this.displayText;
    }

    @ParcelableFields.Constructor
    public LoyaltyPointsBalance(@ParcelableFields.Param(id = 2) int points,
            @ParcelableFields.Param(id = 3) String displayText,
            @ParcelableFields.Param(id = 4) double monetaryAmount,
            @ParcelableFields.Param(id = 5) String expiryText,
            @ParcelableFields.Param(id = 6) long expiryTime,
            @ParcelableFields.Param(id = 7) int balanceType) {
        this.points = points;
        this.displayText = displayText;
        this.monetaryAmount = monetaryAmount;
        this.expiryText = expiryText;
        this.expiryTime = expiryTime;
        this.balanceType = balanceType;
    }

    public final class LoyaltyPointsBalanceBuilder {
        public LoyaltyPointsBalanceBuilder() {}

        /**
         * Setting points switches the type to POINTS (0) even if another kind was set before. For
         * example, setMonetaryAmount(5.0) followed by setPoints(10) leaves type 0, while
         * monetaryAmount still holds 5.0.
         */
        public final LoyaltyPointsBalanceBuilder setPoints(int points) {
            LoyaltyPointsBalance.this.points = points;
            LoyaltyPointsBalance.this.balanceType = 0;
            return this;
        }

        public final LoyaltyPointsBalanceBuilder setDisplayText(String displayText) {
            LoyaltyPointsBalance.this.displayText = displayText;
            LoyaltyPointsBalance.this.balanceType = 1;
            return this;
        }

        /**
         * Expiry text and time are set together, and together they make the type EXPIRY (3).
         */
        public final LoyaltyPointsBalanceBuilder setExpiry(String expiryText, long expiryTime) {
            LoyaltyPointsBalance.this.expiryText = expiryText;
            LoyaltyPointsBalance.this.expiryTime = expiryTime;
            LoyaltyPointsBalance.this.balanceType = 3;
            return this;
        }

        public final LoyaltyPointsBalanceBuilder setMonetaryAmount(double monetaryAmount) {
            LoyaltyPointsBalance.this.monetaryAmount = monetaryAmount;
            LoyaltyPointsBalance.this.balanceType = 2;
            return this;
        }

        public final LoyaltyPointsBalance build() {
            return LoyaltyPointsBalance.this;
        }
    }

    /**
     * These values match what the builder setters store in balanceType: points 0, text 1, monetary
     * 2 and expiry 3, plus -1 from the no-argument constructor.
     */
    public interface LoyaltyPointsBalanceType {
        public static final int POINTS = 0;
        public static final int TEXT = 1;
        public static final int MONETARY = 2;
        public static final int EXPIRY = 3;
        public static final int UNDEFINED = -1;
    }

    public static LoyaltyPointsBalanceBuilder newBuilder() {
        return new LoyaltyPointsBalance().new LoyaltyPointsBalanceBuilder();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        // Every field is written whatever the type, so unset ones go out at their defaults. For
        // example, a text balance built through the builder still writes points -1 and amount
        // -1.0.
        ParcelWriter.writeInt(parcel, 2, this.points);
        ParcelWriter.writeString(parcel, 3, this.displayText, false);
        ParcelWriter.writeDouble(parcel, 4, this.monetaryAmount);
        ParcelWriter.writeString(parcel, 5, this.expiryText, false);
        ParcelWriter.writeLong(parcel, 6, this.expiryTime);
        ParcelWriter.writeInt(parcel, 7, this.balanceType);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
