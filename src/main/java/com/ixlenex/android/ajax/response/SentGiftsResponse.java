/*
 * Response envelope whose details hold a list of SentGift entries.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.SentGift;

import java.util.List;

public class SentGiftsResponse extends GyftResponse<List<SentGift>> {

}
