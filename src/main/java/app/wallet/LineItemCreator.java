/*
 * Rebuilds a LineItem from a parcel in the SafeParcel format. The header check gives the end
 * position, each field is read by its id until that end, and the collected values go to the
 * LineItem constructor.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the ids 2 to 7 that LineItem.writeToParcel writes; other ids are skipped. A missing role
 * stays 0, which is LineItemRole.REGULAR.
 */
public final class LineItemCreator implements Parcelable.Creator<LineItem>
{
    @Override
    public final LineItem createFromParcel( Parcel parcel )
    {
        // Fields absent from the parcel stay null.
        String description = null;
        String quantity = null;
        String unitPrice = null;
        String totalPrice = null;
        int role = 0;
        String currencyCode = null;
        // validateObjectHeader returns the position where this object's data ends, so the loop
        // stops there even if more data follows in the parcel.
        int end = SafeParcelReader.validateObjectHeader( parcel );

        while ( parcel.dataPosition( ) < end )
        {
            // Each field begins with a header holding its id and size, and the id picks the
            // reader.
            int header = SafeParcelReader.readHeader( parcel );
            switch ( SafeParcelReader.getFieldId( header ) )
            {
                case 2:
                    description = SafeParcelReader.createString( parcel, header );
                    break;
                case 3:
                    quantity = SafeParcelReader.createString( parcel, header );
                    break;
                case 4:
                    unitPrice = SafeParcelReader.createString( parcel, header );
                    break;
                case 5:
                    totalPrice = SafeParcelReader.createString( parcel, header );
                    break;
                case 6:
                    role = SafeParcelReader.readInt( parcel, header );
                    break;
                case 7:
                    currencyCode = SafeParcelReader.createString( parcel, header );
                    break;
                default:
                    SafeParcelReader.skipUnknownField( parcel, header );
                    break;
            }
        }

        // ensureAtEnd throws if reading did not stop exactly at end, so a field length that
        // overruns the object is caught here.
        SafeParcelReader.ensureAtEnd( parcel, end );
        return new LineItem( description, quantity, unitPrice, totalPrice, role, currencyCode );
    }

    @Override
    public final LineItem[] newArray( int size )
    {
        return new LineItem[size];
    }
}
