/*
 * Adds a version and string id to FacebookPostDetails; equality and toString include inherited
 * fields.
 */
package com.ixlenex.android.ajax.response.details;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
public class CardUpdateDetails extends FacebookPostDetails {

    private String version;

    private String id;
}
