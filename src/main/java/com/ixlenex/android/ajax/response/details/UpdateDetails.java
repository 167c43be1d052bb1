/*
 * Gson/Lombok holder for a single boolean telling whether an update happened.
 */
package com.ixlenex.android.ajax.response.details;

import lombok.Data;

@Data
public class UpdateDetails {

    private boolean updated;

}
