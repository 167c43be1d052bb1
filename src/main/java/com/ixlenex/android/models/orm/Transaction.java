package com.ixlenex.android.models.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

import lombok.Data;

import org.joda.time.DateTime;

/**
 * Contains details for every card transaction
 */
@DatabaseTable(tableName = "transactions")
@Data
public class Transaction {

    /**
     * Unique id of each transaction
     */
    @DatabaseField(id = true)
    private String id;

    /**
     * The total amount of the transaction
     */
    @DatabaseField(canBeNull = false)
    private BigDecimal amount;

    /**
     * The latitude coordinate that the transaction occurred
     */
    @DatabaseField
    private Double latitude;

    /**
     * The longtitude coordinate that the transaction occurred
     */
    @DatabaseField
    private Double longtitude;

    /**
     * Whether the transaction is synced or not
     */
    @DatabaseField(canBeNull = false)
    private SyncStatus syncStatus;

    /**
     * The moment the transaction took place
     */
    @DatabaseField
    private DateTime created;

    /**
     * Determines whether the transaction was deleted
     */
    @DatabaseField
    private boolean deleted;

    /**
     * Determines whether the transaction was performed offline
     */
    @DatabaseField
    private boolean offline;

    /**
     * The card id of the card the user used in the transaction
     */
    @DatabaseField(columnName = "card_id")
    private String cardId;


    /**
     * ORMLite stores enums by constant name by default. Renaming a constant leaves existing rows
     * unreadable.
     */
    public static enum SyncStatus {
        Synced,
        Unsynced
    }
}
