/*
 * One titled settings page made of sections; MenuOption submenus nest further screens.
 */
package com.ixlenex.android.ajax.config;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SettingScreen implements Serializable {
    private String title;
    private List<Section> sections;
}
