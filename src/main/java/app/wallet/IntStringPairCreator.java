package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class IntStringPairCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel( Parcel param )
    {
        String outData = null;
        int end = SafeParcelReader.validateObjectHeader( param );
        int responseCode = 0;
        while ( param.dataPosition( ) < end )
        {
            int header = param.readInt( );
            // The low 16 bits of the header hold the field id
            switch ( ( char )header )
            {
                case '\u0002':
                    responseCode = SafeParcelReader.readInt( param, header );
                    break;
                case '\u0003':
                    outData = SafeParcelReader.createString( param, header );
                    break;
                default:
                    SafeParcelReader.skipUnknownField( param, header );
            }
        }
        SafeParcelReader.ensureAtEnd( param, end );
        return new InstrumentInfo2( responseCode, outData );
    }

    @Override
    public final Object[] newArray( int i )
    {
        return new InstrumentInfo2[i];
    }
}
