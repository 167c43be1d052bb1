package com.ixlenex.android.models.orm;

import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

import org.joda.time.DateTime;

import lombok.Data;

/**
 * The cards of one wallet entry: all cards of a merchant, or a single gift or special card (then
 * the id is the card's id instead of the merchant's). Sums and dates are gathered in addCard.
 */
@DatabaseTable(tableName = "card_group")
@Data
public class CardGroup {

    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private int count;

    @DatabaseField
    private boolean gift;

    @DatabaseField
    private boolean special;

    @DatabaseField(columnName = "total_value")
    private BigDecimal totalValue = BigDecimal.ZERO;

    @DatabaseField(columnName = "most_recent_addition")
    private DateTime mostRecentAddition;

    @DatabaseField(columnName = "most_recent_purchase")
    private DateTime mostRecentPurchase;

    @DatabaseField(columnName = "most_recent_use")
    private DateTime mostRecentUse;

    /**
     * The card itself for gift and special groups.
     */
    private Card giftCard;

    CardGroup() {
        // for ORMLite
    }

    public CardGroup(String id) {
        this.id = id;
    }

    /**
     * Counts the card, adds its current balance (including offline transactions) to the total and
     * moves the most recent added, purchased and used dates forward.
     */
    public void addCard(Card card, DatabaseHelper helper) {
        count++;
        totalValue = totalValue.add(card.getCurrentBalance(helper));

        mostRecentAddition = later(mostRecentAddition, card.getCreated());
        if (card.getSource() == Card.Source.Purchased || card.getSource() == Card.Source.PurchasedPOS) {
            mostRecentPurchase = later(mostRecentPurchase, card.getCreated());
        }
        for (Transaction transaction : helper.getTransactionDao().getActiveTransactionsForCardId(card.getId())) {
            mostRecentUse = later(mostRecentUse, transaction.getCreated());
        }
    }

    private static DateTime later(DateTime current, DateTime candidate) {
        if (candidate == null || (current != null && !candidate.isAfter(current))) {
            return current;
        }
        return candidate;
    }
}
