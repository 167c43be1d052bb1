/*
 * Outcome of a sync step: OK or FAIL, with the server response when a caller supplies it, else
 * null. Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.ixlenex.android.services.sync;

import com.ixlenex.android.ajax.response.GyftResponse;

import java.io.Serializable;

import lombok.Data;

@Data
public class Result implements Serializable {
    public static enum Status {
        OK, FAIL;
    }

    private Status status;

    private GyftResponse response;

    public Result(Status status, GyftResponse response) {
        this.status = status;
        this.response = response;
    }

    public Result(Status status) {
        this.status = status;
    }


}
