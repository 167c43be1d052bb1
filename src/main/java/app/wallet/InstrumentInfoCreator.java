package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class InstrumentInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel( Parcel parcel )
    {
        String instrumentType = null;
        int cardClass = 0;
        String instrumentDetails = null;
        int end = SafeParcelReader.validateObjectHeader( parcel );

        while ( parcel.dataPosition( ) < end )
        {
            int header = parcel.readInt( );
            // The low 16 bits of the header hold the field id
            switch ( ( char )header )
            {
                case '\u0002':
                    instrumentType = SafeParcelReader.createString( parcel, header );
                    break;
                case '\u0003':
                    instrumentDetails = SafeParcelReader.createString( parcel, header );
                    break;
                case '\u0004':
                    cardClass = SafeParcelReader.readInt( parcel, header );
                    break;
                default:
                    SafeParcelReader.skipUnknownField( parcel, header );
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd( parcel, end );
        return new InstrumentInfo( instrumentType, instrumentDetails, cardClass );
    }

    @Override
    public final Object[] newArray( int size )
    {
        return new InstrumentInfo[size];
    }
}
