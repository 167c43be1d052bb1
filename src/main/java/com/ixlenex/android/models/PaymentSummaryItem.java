/*
 * Serializable holder pairing an amount of any type with its description.
 */
package com.ixlenex.android.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class PaymentSummaryItem<T> implements Serializable {
    private T amount;
    private String description;
}
