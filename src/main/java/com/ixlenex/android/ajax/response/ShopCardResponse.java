/*
 * Response envelope whose details hold a list of ShopCard entries.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.orm.ShopCard;

import java.util.List;

public class ShopCardResponse extends GyftResponse<List<ShopCard>> {

}
