/*
 * Response envelope whose details payload is typed as AddOrderDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.AddOrderDetails;

public class AddOrderResponse extends GyftResponse<AddOrderDetails> {

}
