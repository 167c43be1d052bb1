/*
 * Describes a boolean or option setting read from JSON, with choices, a dependency and typed views
 * of its default.
 */
package com.ixlenex.android.ajax.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

import lombok.Data;

@Data
public class SettingGroup {
    public enum Type {
        Bool,
        Options
    }

    private String name;
    private Type type;
    private String label;
    @SerializedName("default")
    private String defaultValue;
    private boolean multiple;
    private List<Option> options;
    @SerializedName("depends_on")
    private String dependsOn;

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean getDefaultValueAsBoolean() {
        return Boolean.parseBoolean(getDefaultValue());
    }

    public List<String> getDefaultValuesAsList() {
        // String.split drops trailing empties, so "a,b," gives [a, b]; the list is fixed-size and
        // defaultValue must be non-null.
        return Arrays.asList(defaultValue.split(","));
    }
}
