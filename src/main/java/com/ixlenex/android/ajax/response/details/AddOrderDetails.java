/*
 * Holds the integer id of an added order, with Lombok-generated accessors.
 */
package com.ixlenex.android.ajax.response.details;

import lombok.Data;

@Data
public class AddOrderDetails {
    private Integer id;
}
