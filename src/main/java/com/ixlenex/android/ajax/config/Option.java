package com.ixlenex.android.ajax.config;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One choice of a multi-value setting. Two options are equal when their values are, so a probe
 * holding only a value finds its option in a list.
 */
@Data
@EqualsAndHashCode(of = "value")
public class Option implements Serializable {

    private String value;

    /**
     * Text shown for the choice; the value is shown when the configuration gives none.
     */
    private String label;

    @Override
    public String toString() {
        return label != null ? label : value;
    }
}
