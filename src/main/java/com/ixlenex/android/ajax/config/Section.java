/*
 * Groups menu options under one heading, which Gson reads from the JSON key sectionHeading.
 */
package com.ixlenex.android.ajax.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Section implements Serializable {
    @SerializedName("sectionHeading")
    private String title;
    private List<MenuOption> menuOptions;
}
