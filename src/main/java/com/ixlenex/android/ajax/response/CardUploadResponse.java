/*
 * Response envelope whose details payload is typed as a Card.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.orm.Card;

public class CardUploadResponse extends GyftResponse<Card> {

}
