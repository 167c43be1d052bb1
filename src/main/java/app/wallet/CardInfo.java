/*
 * Parcelable holder for a card's display name, network, last four digits, class code and billing
 * address. writeToParcel writes the five fields under ids 1 to 5 inside one object header, and
 * CREATOR turns parcels back into instances. The getters return the fields as stored, except
 * getCardClass, which narrows the code.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.identity.intents.model.UserAddress;

import app.parcel.AbstractSafeParcelable;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableFields;
import app.parcel.ParcelableFields.ConstructorAnnotation;
import app.parcel.ParcelableFields.FieldAnnotation;
import app.parcel.ParcelableFields.ParamAnnotation;

@ParcelableFields.ClassAnnotation(creator = "CardInfoCreator")
public final class CardInfo extends AbstractSafeParcelable {

    /**
     * The field ids this creator reads must match the ids that writeToParcel uses.
     */
    public final static Parcelable.Creator<CardInfo> CREATOR = new CardInfoCreator();

    @FieldAnnotation(id = 1)
    public String displayName;

    @FieldAnnotation(id = 2)
    public String cardNetwork;

    @FieldAnnotation(id = 3)
    public String lastFour;

    @FieldAnnotation(id = 4)
    public int cardClass;

    @FieldAnnotation(id = 5)
    public UserAddress billingAddress;

    @ConstructorAnnotation
    public CardInfo(@ParamAnnotation(id = 1) String displayName,
                    @ParamAnnotation(id = 2) String cardNetwork,
                    @ParamAnnotation(id = 3) String lastFour,
                    @ParamAnnotation(id = 4) int cardClass,
                    @ParamAnnotation(id = 5) UserAddress billingAddress) {
        this.displayName = displayName;
        this.cardNetwork = cardNetwork;
        this.lastFour = lastFour;
        this.cardClass = cardClass;

        this.billingAddress = billingAddress;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start is handed back to finishObjectHeader, so every field write must stay between these
        // two calls.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, this.displayName, false);
        ParcelWriter.writeString(parcel, 2, this.cardNetwork, false);
        ParcelWriter.writeString(parcel, 3, this.lastFour, false);
        ParcelWriter.writeInt(parcel, 4, this.cardClass);
        // flags are passed through, so the nested address is written with the same parcel flags.
        ParcelWriter.writeParcelable(parcel, 5, this.billingAddress, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Leaves the strings and the address null and cardClass at 0.
     */
    public CardInfo() {
    }

    @Nullable
    public final UserAddress getBillingAddress() {
        return this.billingAddress;
    }

    public final int getCardClass() {
        int value = this.cardClass;
        // Only 1, 2 and 3 are returned as stored; any other value, such as 7 or -1, becomes 0.
        return (value == 1 || value == 2 || value == 3) ? value : 0;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getLastFour() {
        return this.lastFour;
    }

    public final String getCardNetwork() {
        return this.cardNetwork;
    }
}
