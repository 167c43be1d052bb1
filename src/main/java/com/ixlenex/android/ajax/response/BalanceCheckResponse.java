/*
 * Response envelope whose details payload is typed as BalanceCheckDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.BalanceCheckDetails;

public class BalanceCheckResponse extends GyftResponse<BalanceCheckDetails> {

}
