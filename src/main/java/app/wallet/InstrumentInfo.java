/*
 * Holds a payment instrument's type, details and card class, and writes them as safe-parcel fields
 * 2, 3 and 4, which InstrumentInfoCreator reads back through CREATOR. The card class is normalised
 * on the way out: getCardClass maps any value other than the three known classes to CLASS_UNKNOWN,
 * and writeToParcel writes that normalised value rather than the raw field.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SafeParcelable.Class( creator = "InstrumentInfoCreator" )
@SafeParcelable.Reserved( 1 )
public final class InstrumentInfo extends AbstractSafeParcelable
{
    @Retention( RetentionPolicy.SOURCE )
    public @interface MarkerAnnotation
    {
    }

    public static final Parcelable.Creator<InstrumentInfo> CREATOR = new InstrumentInfoCreator( );

    @SafeParcelable.Field( id = 2, getter = "getInstrumentType" )
    public String instrumentType;
    @SafeParcelable.Field( id = 3, getter = "getInstrumentDetails" )
    public String instrumentDetails;
    @SafeParcelable.Field( id = 4, getter = "getCardClass" )
    public int cardClass;

    public static final int CLASS_CREDIT = 2;
    public static final int CLASS_DEBIT = 3;
    public static final int CLASS_PREPAID = 1;
    public static final int CLASS_UNKNOWN = 0;

    @SafeParcelable.Constructor
    public InstrumentInfo( @SafeParcelable.Param( id = 2 ) String instrumentType, @SafeParcelable.Param( id = 3 ) String instrumentDetails, @SafeParcelable.Param( id = 4 ) int cardClass )
    {
        this.instrumentType = instrumentType;
        this.instrumentDetails = instrumentDetails;
        this.cardClass = cardClass;
    }

    /**
     * Leaves both strings null and the card class 0, which getCardClass reports as CLASS_UNKNOWN.
     */
    public InstrumentInfo( )
    {

    }

    @Override
    public final void writeToParcel( Parcel dest, int i )
    {
        int headerPosition = SafeParcelWriter.beginObjectHeader( dest );
        // With the last argument false, a null string is not written at all, so the creator keeps
        // its null default for that id.
        SafeParcelWriter.writeString( dest, 2, this.instrumentType, false );
        SafeParcelWriter.writeString( dest, 3, this.instrumentDetails, false );
        // Goes through the getter, so a stored class of 7 is written as 0 and reads back as
        // CLASS_UNKNOWN.
        SafeParcelWriter.writeInt( dest, 4, getCardClass( ) );
        SafeParcelWriter.finishObjectHeader( dest, headerPosition );
    }

    public final int getCardClass( )
    {
        int cardClass2 = this.cardClass;
        if ( cardClass2 == 1 || cardClass2 == 2 || cardClass2 == 3 )
        {
            return cardClass2;
        }
        // Any unrecognised value is reported as CLASS_UNKNOWN
        return 0;
    }

    public final String getInstrumentDetails( )
    {
        return this.instrumentDetails;
    }

    public final String getInstrumentType( )
    {
        return this.instrumentType;
    }
}
