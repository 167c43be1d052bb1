/*
 * Response envelope whose details hold a list of Merchant entries.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.orm.Merchant;

import java.util.List;

public class GetCustomMerchantsResponse extends GyftResponse<List<Merchant>> {

}
