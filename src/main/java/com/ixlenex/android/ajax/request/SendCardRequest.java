/*
 * Carries the data for sending a card as a request. Recipient contact, message, delivery date,
 * shop card and location fields map to JSON keys through SerializedName. The remaining fields hold
 * client-side state such as recipient kind, send mode, cover image and video. Lombok generates the
 * accessors. Equality ignores inherited VideoRequest fields, while toString includes them.
 */
package com.ixlenex.android.ajax.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.orm.ShopCard;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.joda.time.LocalDate;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class SendCardRequest extends VideoRequest implements Serializable {
    /**
     * Selects which operation the request drives. It is stored in sendType, which has no JSON key
     * of its own.
     */
    public enum SendType {
        SendCard, GenerateOrder, ResendCard
    }

    /**
     * Records which recipient channel was chosen; setFacebookRecipient sets it to
     * FacebookRecipient.
     */
    public enum RecipientType {
        GyftRecipient, FacebookRecipient, ContactRecipient
    }

    @SerializedName("facebook_access_token")
    private String fbAccessToken;
    @SerializedName("to_email")
    private String email;
    @SerializedName("to_mobile_number")
    private String mobileNumber;
    @SerializedName("to_facebook_id")
    private String fbId;

    @SerializedName("message_from")
    private String from; //sender's first and last name
    @SerializedName("message_body")
    private String message;
    @SerializedName("message_to")
    private String to; //Recipient's first and last name
    @SerializedName("reciprocated_gf_card_id")
    private String reciprocatedCardId;

    @SerializedName("from_gf_user_card_id")
    private String cardId;
    @SerializedName("delivery_date")
    private LocalDate deliveryDate;

    @SerializedName("to_mobile_number_locale")
    private String locale;
    
    @SerializedName("gf_shop_card_id")
    private long shopCardId;

    /**
     * Defaults to true, so the flag stays true unless a caller clears it.
     */
    @SerializedName("is_gyfted_card")
    private boolean isGyftedCard = true;
    @SerializedName("resend_immediately")
    private boolean resendImmediately = false;
    
    @Expose(serialize = false, deserialize = false)
    private String coverImageUrl;
    
    //Location
    private float latitude;
    private float longitude;

    @Expose(serialize = false, deserialize = false)
    private boolean buyForSelf = false;
    
    @Expose(serialize = false, deserialize = false)
    private ShopCard shopCard;

    @Expose(serialize = false, deserialize = false)
    private RecipientType recipientType;

    @Expose(serialize = false, deserialize = false)
    private SendType sendType;

    @Expose(serialize = false, deserialize = false)
    private String contactId;
    
    @Expose(serialize = false, deserialize = false)
    private String videoFilePath;
    
    @Expose(serialize = false, deserialize = false)
    private int videoLength;
    
    /**
     * Returns the text before the first space of the recipient name, so "Ann Lee" gives "Ann". A
     * name with a leading space gives an empty string, and an unset name gives null.
     */
    public String getRecipientFirstName(){
    	if (to == null){
    		return null;
    	}
    	
    	return to.split(" ")[0];
    }
    
    /**
     * Uses the same first-space split as the recipient name, applied to the sender's name.
     */
    public String getSenderFirstName(){
    	if (from == null){
    		return null;
    	}
    	
    	return from.split(" ")[0];
    }
    
    /**
     * Sets id, display name and recipient kind together so the three stay consistent.
     */
    public void setFacebookRecipient(String name, String id){
    	fbId = id;
    	to = name;
    	recipientType = RecipientType.FacebookRecipient;
    }
}
