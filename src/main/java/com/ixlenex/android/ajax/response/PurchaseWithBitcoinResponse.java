/*
 * Response envelope whose details payload is typed as PurchaseWithBitcoinDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.PurchaseWithBitcoinDetails;

public class PurchaseWithBitcoinResponse extends GyftResponse<PurchaseWithBitcoinDetails> {

}
