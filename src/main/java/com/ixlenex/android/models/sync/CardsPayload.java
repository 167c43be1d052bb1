/*
 * Holds three card lists read from snake_case JSON keys: added cards, updated cards and id/version
 * states.
 */
package com.ixlenex.android.models.sync;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class CardsPayload {
    /**
     * These empty defaults survive a missing key, but an explicit JSON null still replaces them.
     */
    @SerializedName("added_cards")
    private List<AddedCard> addedCards = new ArrayList<>();

    @SerializedName("updated_cards")
    private List<UpdatedCard> updatedCards = new ArrayList<>();

    @SerializedName("last_synch_state")
    private List<CardSyncState> lastSyncState = new ArrayList<>();
}
