/*
 * Holds one row of the shop_card table, with Gson names for the gf_ JSON keys so parsed cards can
 * be stored as they are. Cards sort by opening balance through compareTo. They move between
 * Android components as a Parcelable: writeToParcel and the Parcel constructor, reached through
 * CREATOR, must handle the fields in the same order.
 */
package com.ixlenex.android.models.orm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Details of a shop card
 */
@DatabaseTable(tableName = "shop_card")
@Data
public class ShopCard implements Comparable<ShopCard>, Serializable, Parcelable {

    private static final long serialVersionUID = -1468366752220561431L;

    /**
     * The id of the shop card
     */
    @DatabaseField(id = true)
    private Integer id;

    /**
     * The id of the merchant
     */
    @SerializedName("gf_merchant_id")
    @DatabaseField(columnName = "merchant_id")
    private String merchantId;

    /**
     * Price of the shop card
     */
    @DatabaseField
    private BigDecimal price;

    /**
     * The id of the card's template
     */
    @SerializedName("gf_merchant_card_template_id")
    @DatabaseField(columnName = "merchant_card_template_id")
    private String merchantCardTemplateId;

    /**
     * Opening balance
     */
    @SerializedName("opening_balance")
    @DatabaseField(columnName = "opening_balance")
    private BigDecimal openingBalance;

    public ShopCard() {}

    @Override
    public int compareTo( ShopCard shopCard ) {

        // A null argument counts as equal. Otherwise a null balance sorts before any set one, so a
        // card with 10 compared to one with no balance gives 1.
        if ( shopCard == null ) {
            return 0;
        } else if ( shopCard.getOpeningBalance() == null ) {
            return 1;
        } else if ( this.openingBalance == null ) {
            return -1;
        }

        // BigDecimal comparison ignores scale, so 10.0 against 10.00 gives 0.
        return this.openingBalance.compareTo( shopCard.getOpeningBalance() );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel parcel, int flags ) {

        // writeInt unboxes id, so id must be set before parceling; writeValue below also accepts
        // null amounts.
        parcel.writeInt( this.id );
        parcel.writeString( this.merchantId );
        parcel.writeValue( this.price );
        parcel.writeString( this.merchantCardTemplateId );
        parcel.writeValue( this.openingBalance );
    }

    /**
     * Android looks up this static field by name to rebuild cards from a Parcel.
     */
    public static final Parcelable.Creator<ShopCard> CREATOR = new Parcelable.Creator<ShopCard>() {

        @Override
        public ShopCard createFromParcel( Parcel in ) {
            return new ShopCard( in );
        }

        @Override
        public ShopCard[] newArray( int size ) {
            return new ShopCard[size];
        }
    };

    public ShopCard( Parcel parcel ) {
        // Reads in the exact order writeToParcel wrote.
        this.id = parcel.readInt();
        this.merchantId = parcel.readString();
        this.price = (BigDecimal) parcel.readValue( BigDecimal.class.getClassLoader() );
        this.merchantCardTemplateId = parcel.readString();
        this.openingBalance = (BigDecimal) parcel.readValue( BigDecimal.class.getClassLoader() );
    }

}
