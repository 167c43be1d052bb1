/*
 * Response envelope whose details payload is typed as BalanceDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.BalanceDetails;

public class BalanceResponse extends GyftResponse<BalanceDetails> {

}
