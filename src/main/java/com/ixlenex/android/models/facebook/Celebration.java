/*
 * Holds one dated celebration with a numeric reason code; Gson reads the reason from the
 * "celebration_reason" JSON key, and Lombok generates the accessors.
 */
package com.ixlenex.android.models.facebook;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

import org.joda.time.LocalDate;

@Data
public class Celebration implements Serializable {

    private static final long serialVersionUID = -5633280354590765488L;

    @SerializedName("celebration_reason")
    private int reason;
    private LocalDate date;

}
