/*
 * Lombok data holder carrying one boolean flag reporting whether something was updated.
 */
package com.ixlenex.android.ajax.response.details;

import lombok.Data;

@Data
public class UpdatedDetails {

    private boolean updated;

}
