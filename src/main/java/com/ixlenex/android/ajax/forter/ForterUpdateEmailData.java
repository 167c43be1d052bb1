/*
 * Serializable data object of four strings; Lombok generates accessors, equals and hashCode, and
 * canEqual limits equality to this type.
 */
package com.ixlenex.android.ajax.forter;

import java.io.Serializable;

import lombok.Data;

@Data
public class ForterUpdateEmailData implements Serializable {
    private String operation;
    private String email;
    private String accountID;
    private String changedValues;

    public boolean canEqual(Object other) {
        return other instanceof ForterUpdateEmailData;
    }
}
