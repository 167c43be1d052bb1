/*
 * Wraps one client-token byte array for Binder transport. writeToParcel writes it as field 2
 * inside a single object header, and CREATOR is a ClientTokenResponseCreator.
 */
package app.wallet2;

import android.os.Parcel;
import android.os.Parcelable;

import app.noop.AbstractSafeParcelable;
import app.noop.ParcelableFields;
import app.noop.ParcelWriter;

@ParcelableFields.Class(creator = "GetClientTokenResponseCreator")
@ParcelableFields.Version(1)
public final class ClientTokenResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ClientTokenResponse> CREATOR
            = new ClientTokenResponseCreator();

    @ParcelableFields.Field(id = 2)
    public byte[] clientToken;

    @ParcelableFields.Constructor
    public ClientTokenResponse(@ParcelableFields.Param(id = 2) byte[] clientToken) {
        this.clientToken = clientToken;
    }

    /**
     * Defaults to an empty array, not null, so a bare instance still holds a token array when it
     * is written or read through clientToken.
     */
    public ClientTokenResponse() {
        this(new byte[0]);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeByteArray(parcel, 2, this.clientToken, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
