/*
 * Models one entry in a balance history: a transaction kind, an amount, an order id, a creation
 * time and, for gifts, the nested BalanceGift. Gson fills it from JSON, and Lombok's @Data
 * supplies accessors and toString. equals, hashCode and canEqual are written out here and cover
 * the same five fields, so equal objects always hash alike.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

import org.joda.time.DateTime;

@Data
public class BalanceTransaction implements Serializable {

    public enum TransactionType {

        REWARD, SPEND, REFUND, TRIALPAYREWARD, CANCEL, EXPIRE, PURCHASE, PURCHASE_RECEIVE;
    }

    /**
     * type and amount have no SerializedName, so their JSON keys follow the Gson instance's naming
     * policy.
     */
    private TransactionType type;

    private Integer amount;

    @SerializedName("gf_order_id")
    private String orderId;

    @SerializedName("created_when")
    private DateTime createdWhen;

    @SerializedName("gifted_card")
    private BalanceGift gift;

    public BalanceTransaction(TransactionType type, Integer amount, String orderId, DateTime createdWhen, BalanceGift gift) {

        this.type = type;
        this.amount = amount;
        this.orderId = orderId;
        this.createdWhen = createdWhen;
        this.gift = gift;
    }

    /**
     * Public so a subclass can override it to refuse equality with plain instances. equals calls
     * it on the other object, so the check holds in both directions.
     */
    public boolean canEqual(Object o) {
        return o instanceof BalanceTransaction;
    }

    // amount is compared and hashed before type
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so null and foreign types return false here.
        if (!(o instanceof BalanceTransaction)) {
            return false;
        }
        BalanceTransaction transaction = (BalanceTransaction) o;
        if (!transaction.canEqual(this)) {
            return false;
        }
        Integer amount = getAmount();
        Integer amount1 = transaction.getAmount();
        // Each field pair counts as equal when both values are null or when equals agrees, and the
        // first mismatch returns false.
        if (amount == null ? amount1 != null : !amount.equals(amount1)) {
            return false;
        }
        TransactionType type = getType();
        TransactionType type1 = transaction.getType();
        if (type == null ? type1 != null : !type.equals(type1)) {
            return false;
        }
        String orderId = getOrderId();
        String orderId1 = transaction.getOrderId();
        if (orderId == null ? orderId1 != null : !orderId.equals(orderId1)) {
            return false;
        }
        DateTime createdWhen = getCreatedWhen();
        DateTime createdWhen1 = transaction.getCreatedWhen();
        if (createdWhen == null ? createdWhen1 != null : !createdWhen.equals(createdWhen1)) {
            return false;
        }
        BalanceGift gift = getGift();
        BalanceGift gift1 = transaction.getGift();
        // The nested gift is compared with BalanceGift's generated equals, so all ten gift fields
        // must match as well.
        if (gift == null ? gift1 != null : !gift.equals(gift1)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer amount = getAmount();
        // Starting with 59 plus the amount's hash gives the same result as 1*59 + hash, and each
        // null field contributes 43. For example, amount 5 with all other fields null gives 64,
        // then 64*59+43=3819, then 3819*59+43=225364, and so on, with int overflow wrapping.
        int result = (amount == null ? 43 : amount.hashCode()) + 59;
        TransactionType type = getType();
        result = result * 59 + (type == null ? 43 : type.hashCode());
        String orderId = getOrderId();
        result = result * 59 + (orderId == null ? 43 : orderId.hashCode());
        DateTime createdWhen = getCreatedWhen();
        result = result * 59 + (createdWhen == null ? 43 : createdWhen.hashCode());
        BalanceGift gift = getGift();
        return result * 59 + (gift != null ? gift.hashCode() : 43);
    }
}
