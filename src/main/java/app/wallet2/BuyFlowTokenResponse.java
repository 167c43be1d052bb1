/*
 * Holds one byte-array token for transport over Binder. writeToParcel writes the token as field 2
 * inside an object header, and CREATOR is a BuyFlowTokenResponseCreator that reads it back.
 */
package app.wallet2;

import android.os.Parcel;
import android.os.Parcelable;

import app.noop.AbstractSafeParcelable;
import app.noop.ParcelableFields;
import app.noop.ParcelWriter;

@ParcelableFields.Class(creator = "GetBuyFlowInitializationTokenResponseCreator")
@ParcelableFields.Version(1)
public final class BuyFlowTokenResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator<BuyFlowTokenResponse> CREATOR
            = new BuyFlowTokenResponseCreator();

    @ParcelableFields.Field(id = 2)
    public byte[] buyFlowToken;

    @ParcelableFields.Constructor
    public BuyFlowTokenResponse(@ParcelableFields.Param(id = 2) byte[] buyFlowToken) {
        this.buyFlowToken = buyFlowToken;
    }

    /**
     * Starts with an empty array rather than null, so a default instance always has a token array
     * to write.
     */
    public BuyFlowTokenResponse() {
        this(new byte[0]);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned value goes back unchanged to finishObjectHeader, and every field write must
        // sit between the two calls.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeByteArray(parcel, 2, this.buyFlowToken, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
