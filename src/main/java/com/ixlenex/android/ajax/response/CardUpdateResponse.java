/*
 * Response envelope whose details payload is typed as CardUpdateDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.CardUpdateDetails;

public class CardUpdateResponse extends GyftResponse<CardUpdateDetails> {

}
