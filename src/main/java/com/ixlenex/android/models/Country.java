package com.ixlenex.android.models;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One entry of the country picker: the ISO code and the name shown to the user.
 */
@Data
@AllArgsConstructor
public class Country {
    private String code;
    private String name;
}
