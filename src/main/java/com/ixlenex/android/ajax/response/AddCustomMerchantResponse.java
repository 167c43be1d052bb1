/*
 * Response envelope whose details payload is typed as a Merchant.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.orm.Merchant;

public class AddCustomMerchantResponse extends GyftResponse<Merchant> {

}
