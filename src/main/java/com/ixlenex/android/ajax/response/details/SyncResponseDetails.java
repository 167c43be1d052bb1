/*
 * Holds a sync response: updated user cards, a cards version string, custom merchants and ids from
 * the unknown_card_ids key.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.sync.UserCard;

import java.util.List;

import lombok.Data;

@Data
public class SyncResponseDetails
{
    /**
     * Each list stays null, not empty, when its key is absent.
     */
    @SerializedName("updated_cards") private List<UserCard> updatedCards;
    @SerializedName("cards_version") private String cardsVersion;
    @SerializedName("custom_merchants") private List<Merchant> merchants;
    @SerializedName("unknown_card_ids") private List<String> unknownCardIds;
}
