/*
 * Describes one cart line: description, quantity, unit price and total price as strings, plus a
 * role and a currency code, written as safe-parcel ids 2 to 7 and read back through CREATOR.
 * Values can be set through the parcel constructor, the public fields, or a LineItemBuilder
 * obtained from newBuilder. The builder is an inner class whose setters write straight into the
 * enclosing LineItem, so build returns that same object rather than a copy. No value is checked or
 * converted on the way in or out.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class( creator = "LineItemCreator" )
@SafeParcelable.Reserved( 1 )
public final class LineItem extends AbstractSafeParcelable
{
    public interface LineItemRole
    {
        int REGULAR = 0;
        int ROLE_1 = 1;
        int ROLE_2 = 2;
    }

    /**
     * Each builder is bound to one LineItem, and its setters return this for chaining. Calling a
     * setter after build still changes the item that build already returned.
     */
    public final class LineItemBuilder
    {

        public final LineItemBuilder setCurrencyCode( String currencyCode )
        {
            LineItem.this.currencyCode = currencyCode;
            return this;
        }

        public final LineItemBuilder setDescription( String description )
        {
            LineItem.this.description = description;
            return this;
        }

        public final LineItemBuilder setQuantity( String quantity )
        {
            LineItem.this.quantity = quantity;
            return this;
        }

        public final LineItemBuilder setRole( int role )
        {
            LineItem.this.role = role;
            return this;
        }

        public final LineItemBuilder setTotalPrice( String totalPrice )
        {
            LineItem.this.totalPrice = totalPrice;
            return this;
        }

        public final LineItemBuilder setUnitPrice( String unitPrice )
        {
            LineItem.this.unitPrice = unitPrice;
            return this;
        }

        /**
         * Calling build twice returns the same instance, not two separate items.
         */
        public final LineItem build( )
        {
            return LineItem.this;
        }

    }

    public static final Parcelable.Creator<LineItem> CREATOR = new LineItemCreator( );

    @SafeParcelable.Field ( id = 2 )
    public String description;

    @SafeParcelable.Field ( id = 3 )
    public String quantity;

    @SafeParcelable.Field ( id = 4 )
    public String unitPrice;

    @SafeParcelable.Field ( id = 5 )
    public String totalPrice;

    /**
     * Holds 0, the REGULAR role, unless another value is given.
     */
    @SafeParcelable.Field ( id = 6, defaultValueUnchecked = "com.google.android.gms.wallet.LineItem.Role.REGULAR" )
    public int role;

    @SafeParcelable.Field ( id = 7 )
    public String currencyCode;

    @SafeParcelable.Constructor
    public LineItem( @SafeParcelable.Param( id = 2 ) String description, @SafeParcelable.Param( id = 3 ) String quantity, @SafeParcelable.Param( id = 4 ) String unitPrice,
                     @SafeParcelable.Param ( id = 5 ) String totalPrice, @SafeParcelable.Param ( id = 6 ) int role, @SafeParcelable.Param ( id = 7 ) String currencyCode )
    {
        this.description = description;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.totalPrice = totalPrice;
        this.role = role;
        this.currencyCode = currencyCode;
    }

    /**
     * Used by newBuilder: the strings start null and the role starts as REGULAR.
     */
    public LineItem( )
    {
        role = 0;
    }

    public static LineItemBuilder newBuilder( )
    {
        // The qualified new creates a builder tied to the freshly made LineItem.
        return new LineItem( ).new LineItemBuilder( );
    }

    @Override
    public final void writeToParcel( Parcel dest, int i )
    {
        int headerPosition = SafeParcelWriter.beginObjectHeader( dest );
        // Because the last argument is false, null strings are left out of the parcel, while the
        // role at id 6 is always written.
        SafeParcelWriter.writeString( dest, 2, this.description, false );
        SafeParcelWriter.writeString( dest, 3, this.quantity, false );
        SafeParcelWriter.writeString( dest, 4, this.unitPrice, false );
        SafeParcelWriter.writeString( dest, 5, this.totalPrice, false );
        SafeParcelWriter.writeInt( dest, 6, this.role );
        SafeParcelWriter.writeString( dest, 7, this.currencyCode, false );
        SafeParcelWriter.finishObjectHeader( dest, headerPosition );
    }

    public final String getDescription( )
    {
        return this.description;
    }

    public final String getCurrencyCode( )
    {
        return this.currencyCode;
    }

    public final String getQuantity( )
    {
        return this.quantity;
    }

    /**
     * Returns the stored role as is, including values other than the LineItemRole constants.
     */
    public final int getRole( )
    {
        return this.role;
    }

    public final String getTotalPrice( )
    {
        return this.totalPrice;
    }

    public final String getUnitPrice( )
    {
        return this.unitPrice;
    }

}
