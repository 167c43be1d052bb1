/*
 * Holds a named setting's raw string value, with comma-list and boolean views of it.
 */
package com.ixlenex.android.ajax.config;

import com.ixlenex.android.util.core.Splitter;

import java.util.List;

import lombok.Data;

@Data
public class Setting {
    private String name;
    private String value;

    public List<String> getValueAsList() {
        return Splitter.on(',').split(value);
    }

    /**
     * True only for "true" in any case; null or "yes" give false.
     */
    public boolean getValueAsBool() {
        return Boolean.parseBoolean(value);
    }
}
