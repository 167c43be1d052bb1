/*
 * Changes to one card by id: details, fields, transactions to add or delete, and opened/archived
 * flags.
 */
package com.ixlenex.android.models.sync;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.ajax.response.details.UpdateCardDetails;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class UpdatedCard {
    private String id;
    @SerializedName("updated_details")
    private UpdateCardDetails updatedDetails;
    @SerializedName("updated_card_fields")
    private UpdatedCardFields updatedFields;
    @SerializedName("added_transactions")
    private List<Transaction> addedTransactions = new ArrayList<>();
    @SerializedName("deleted_transaction_ids")
    private List<String> deletedTransactions = new ArrayList<>();
    /**
     * Boxed, so null means unset; Lombok generates getOpened rather than isOpened.
     */
    private Boolean opened;
    private Boolean archived;
}
