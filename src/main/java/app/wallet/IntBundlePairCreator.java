package app.wallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class IntBundlePairCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel( Parcel parcel )
    {
        Bundle instrumentDetails = null;
        int end = SafeParcelReader.validateObjectHeader( parcel );
        int instrumentType = 0;
        while ( parcel.dataPosition( ) < end )
        {
            int header = parcel.readInt( );
            // The low 16 bits of the header hold the field id
            switch ( ( char )header )
            {
                case '\u0002':
                    instrumentType = SafeParcelReader.readInt( parcel, header );
                    break;
                case '\u0003':
                    instrumentDetails = SafeParcelReader.createBundle( parcel, header );
                    break;
                default:
                    SafeParcelReader.skipUnknownField( parcel, header );
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd( parcel, end );
        return new Instrument( instrumentType, instrumentDetails );
    }

    @Override
    public final Object[] newArray( int i )
    {
        return new Instrument[i];
    }
}
