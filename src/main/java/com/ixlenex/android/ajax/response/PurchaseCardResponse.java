/*
 * Response envelope with PurchaseCardDetails details, declaring Serializable as the base class
 * also does.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.PurchaseCardDetails;

import java.io.Serializable;

public class PurchaseCardResponse extends GyftResponse<PurchaseCardDetails> implements Serializable {

}
