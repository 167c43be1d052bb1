/*
 * Rebuilds a FullWalletRequest from a safe-parcel encoded Parcel. It reads the object header to
 * find where the fields end, then reads one tagged field at a time up to that position, keeping
 * the Google transaction id, the merchant transaction id and the cart.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.FullWalletRequest;

public final class FullWalletRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel( Parcel parcel )
    {
        // This is the position where this object's fields end, and the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader( parcel );
        String googleTransactionId = null;
        String merchantTransactionId = null;
        Cart cart = null;

        while ( parcel.dataPosition( ) < end )
        {
            int header = parcel.readInt( );
            // The low 16 bits of the header hold the field id
            switch ( ( char )header )
            {
                case 2:
                    googleTransactionId = SafeParcelReader.createString( parcel, header );
                    break;
                case 3:
                    merchantTransactionId = SafeParcelReader.createString( parcel, header );
                    break;
                case 4:
                    cart = SafeParcelReader.createParcelable( parcel, header, Cart.CREATOR );
                    break;
                // Unrecognised ids are skipped. Any field that never appears stays null in the
                // request.
                default:
                    SafeParcelReader.skipUnknownField( parcel, header );
                    break;
            }
        }

        // Checks that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd( parcel, end );
        return new FullWalletRequest( googleTransactionId, merchantTransactionId, cart );
    }

    @Override
    public final Object[] newArray( int n )
    {
        return new FullWalletRequest[n];
    }
}
