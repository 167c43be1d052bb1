/*
 * Rebuilds an OfferWalletObject from a safe-parcel encoded Parcel. It finds the end of the object
 * from its header, then reads tagged fields in any order until that end. It keeps a
 * CommonWalletObject at id 2, strings at ids 3, 4, 5, 7 and 9, and longs at ids 6 and 8, and
 * passes them to the constructor in id order.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

import com.google.android.gms.wallet.wobs.CommonWalletObject;

public final class WalletObjectCreator implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel( Parcel parcel )
    {
        // Fields that never appear keep the starting values below: null for the object and
        // strings, 0 for the longs.
        int end = SafeParcelReader.validateObjectHeader( parcel );
        CommonWalletObject commonwalletobject = null;
        String field3 = null;
        String field4 = null;
        String requestId = null;
        long field6 = 0L;
        String merchantTransactionId = null;
        long field8 = 0L;
        String field9 = null;

        // Fields are matched by id, so they may arrive in any order; if an id repeats, the last
        // value read wins.
        while ( parcel.dataPosition( ) < end )
        {
            int fieldId = parcel.readInt( );
            // The low 16 bits of the header hold the field id
            switch ( ( char )fieldId )
            {
                case 2:
                    commonwalletobject = SafeParcelReader.createParcelable( parcel, fieldId, CommonWalletObject.CREATOR );
                    break;

                case 3:
                    field3 = SafeParcelReader.createString( parcel, fieldId );
                    break;

                case 4:
                    field4 = SafeParcelReader.createString( parcel, fieldId );
                    break;

                case 5:
                    requestId = SafeParcelReader.createString( parcel, fieldId );
                    break;

                case 6:
                    field6 = SafeParcelReader.readLong( parcel, fieldId );
                    break;

                case 7:
                    merchantTransactionId = SafeParcelReader.createString( parcel, fieldId );
                    break;

                case 8:
                    field8 = SafeParcelReader.readLong( parcel, fieldId );
                    break;

                case 9:
                    field9 = SafeParcelReader.createString( parcel, fieldId );
                    break;

                default:
                    SafeParcelReader.skipUnknownField( parcel, fieldId );
                    // Here continue works like break, since nothing follows the switch in the loop
                    // body.
                    continue;
            }
        }

        SafeParcelReader.ensureAtEnd( parcel, end );

        return new OfferWalletObject( commonwalletobject, field3, field4, requestId, field6, merchantTransactionId, field8, field9 );
    }

    @Override
    public final Object[] newArray( int i )
    {
        return new OfferWalletObject[i];
    }
}
