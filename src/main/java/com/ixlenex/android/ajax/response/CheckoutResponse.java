/*
 * Response envelope whose details payload is typed as CheckoutDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.CheckoutDetails;

public class CheckoutResponse extends GyftResponse<CheckoutDetails> {

}
