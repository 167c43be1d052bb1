/*
 * Response envelope whose details payload is typed as MerchantDatabaseDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.MerchantDatabaseDetails;

public class MerchantDatabaseResponse extends GyftResponse<MerchantDatabaseDetails> {

}
