/*
 * Response envelope whose details payload is typed as PurchaseWithPaypalDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.PurchaseWithPaypalDetails;

public class PurchaseWithPaypalResponse extends GyftResponse<PurchaseWithPaypalDetails> {

}
