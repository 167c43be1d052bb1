/*
 * Month and year pair; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.ixlenex.android.util;

import lombok.Data;

@Data
public class ExpiryDate {

    private int month;
    private int year;
}
