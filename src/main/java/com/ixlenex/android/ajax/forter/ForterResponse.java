/*
 * Holds the status, message and param strings of a reply; Lombok supplies accessors and equality.
 */
package com.ixlenex.android.ajax.forter;

import java.io.Serializable;

import lombok.Data;

@Data
public class ForterResponse implements Serializable {
    private String status;
    private String message;
    private String param;

    public boolean canEqual(Object other) {
        return other instanceof ForterResponse;
    }
}
