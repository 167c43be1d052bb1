/*
 * Describes one settings-menu entry read from JSON via Gson: a section, a submenu holding a nested
 * SettingScreen, or a boolean or multi-valued setting with default, dependency and choices. Lombok
 * @Data supplies accessors; the hand-written default getter replaces its generated one.
 */
package com.ixlenex.android.ajax.config;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.util.core.Splitter;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;

@Data
public class MenuOption implements Serializable {

    public enum ObjectType {
        MULTI_VALUE_SETTING,
        MENU_SECTION,
        SUBMENU,
        BOOLEAN_SETTING
    }

    public enum SettingType {
        BOOLEAN,
        OPTIONS,
        OPTIONS_MULTI,
    }

    private ObjectType objectType;

    private String labelText;

    @SerializedName("submenuScreen")
    private SettingScreen subMenuScreen;

    private String settingName;

    @SerializedName("default")
    private String defaultValue;

    @SerializedName("depends_on")
    private String dependsOn;

    @SerializedName("settingTypeEnumValue")
    private SettingType settingType;

    private List<Option> valueOptions;

    public String getDefaultValue() {
        return defaultValue;
    }

    public List<String> getDefaultValueAsList() {
        return Splitter.on(',').split(defaultValue);
    }

    /**
     * Same comma split as getDefaultValueAsList, but the HashSet drops repeated entries and any
     * order.
     */
    public Set<String> getDefaultValueAsSet() {
        return new HashSet<>(Splitter.on(',').split(defaultValue));
    }
}
