/*
 * Holds the two URLs for a Facebook post, each read from its own JSON key.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class FacebookPostDetails {

    @SerializedName("facebook_gift_card_url")
    private String facebookGiftCardUrl;

    /**
     * The JSON key names the HD cover image, but the field drops that suffix.
     */
    @SerializedName("cover_image_url_hd")
    private String coverImageUrl;
}
