/*
 * Response envelope whose details payload is typed as UpdatedDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.UpdatedDetails;

public class UpdatedResponse extends GyftResponse<UpdatedDetails> {

}
